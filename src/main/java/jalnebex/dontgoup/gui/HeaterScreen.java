/*
 * Renders the heater menu as a flat 176×100 panel. It shows the title, an energy bar scaled to the
 * maximum, the energy numbers, a mode line and the heated-volume count. The background is drawn in
 * screen coordinates from the panel's left and top offsets. Labels use coordinates relative to the
 * panel. All values come from the menu's synced data.
 */
package jalnebex.dontgoup.gui;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;

public class HeaterScreen extends AbstractContainerScreen<HeaterMenu> {

    public HeaterScreen(HeaterMenu menu, Inventory inv, Component title) {
        super(menu, inv, title);
        // This width also sets the bar width: 176 − 16 = 160.
        this.f_97726_ = 176;
        this.f_97727_ = 100;
    }

    @Override
    protected void m_7286_(GuiGraphics graphics, float partialTick, int mouseX, int mouseY) {
        int x = this.f_97735_;
        int y = this.f_97736_;
        // An outer fill followed by an inner fill inset by one pixel leaves a one-pixel border.
        graphics.m_280509_(x, y, x + f_97726_, y + f_97727_, 0xFF3A3A44);
        graphics.m_280509_(x + 1, y + 1, x + f_97726_ - 1, y + f_97727_ - 1, 0xFF20202A);
    }

    @Override
    protected void m_280003_(GuiGraphics graphics, int mouseX, int mouseY) {
        graphics.m_280614_(this.f_96547_, this.f_96539_, 8, 6, 0xFFFFFF, false);

        int energy = f_97732_.getEnergy();
        int max = f_97732_.getMaxEnergy();

        // Energy bar.
        int barX = 8, barY = 24, barW = this.f_97726_ - 16, barH = 12;
        graphics.m_280509_(barX, barY, barX + barW, barY + barH, 0xFF000000);
        // A zero maximum, such as before sync, skips the fill so there is no division by zero.
        if (max > 0) {
            // The bar has an inner width of 158. For example, 5000 of 10000 gives 79 pixels. The
            // long cast keeps energy × 158 from overflowing int.
            int filled = (int) ((long) energy * (barW - 2) / max);
            graphics.m_280509_(barX + 1, barY + 1, barX + 1 + filled, barY + barH - 1, 0xFFE04030);
        }
        graphics.m_280056_(this.f_96547_, energy + " / " + max + " FE", barX, barY + barH + 4, 0xC0C0C0, false);

        // Heater mode.
        Component status = f_97732_.isRunning()
                ? (f_97732_.isSealed()
                        ? Component.m_237115_("gui.dontgoup.heater.sealed")
                        : Component.m_237115_("gui.dontgoup.heater.open"))
                : Component.m_237115_("gui.dontgoup.heater.off");
        // The running flag is checked first, and the sealed flag only chooses the text while the
        // heater runs.
        graphics.m_280614_(this.f_96547_, status, barX, barY + barH + 18, 0xA0D0FF, false);
        graphics.m_280614_(this.f_96547_, Component.m_237110_("gui.dontgoup.heater.volume", f_97732_.getHeatedCount()),
                barX, barY + barH + 32, 0xA0D0FF, false);
    }

    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        // The background is dimmed before the panel and slots are drawn, and tooltips come last so
        // they sit on top.
        this.m_280273_(graphics);
        super.m_88315_(graphics, mouseX, mouseY, partialTick);
        this.m_280072_(graphics, mouseX, mouseY);
    }
}
