// Stand-in for Minecraft's Screen (not the real class): a titled screen of a given size; no widgets.
package net.minecraft.client.gui.screens;

import net.minecraft.client.gui.*;
import net.minecraft.network.chat.Component;

public abstract class Screen {
    protected final Component f_96539_;
    protected Font f_96547_ = new Font();
    public int width, height;

    protected Screen(Component title) {
        this.f_96539_ = title;
    }

    /** The host opens a screen on a window of this size (the real one also takes the Minecraft instance). */
    public void init(int width, int height) {
        this.width = width;
        this.height = height;
        init();
    }

    protected void init() {
    }

    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
    }

    /** The dark in-world backdrop over the whole window. */
    public void m_280273_(GuiGraphics graphics) {
        graphics.m_280509_(0, 0, width, height, 0xC0101010);
    }
}
