/*
 * Adds four lines to the heater item's tooltip, showing storage capacity, input rate, base cost
 * and per-block cost taken from the config. Hard-coded fallback values stand in whenever reading
 * the config throws.
 */
package jalnebex.dontgoup.blocks;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;

import jalnebex.dontgoup.config.ConfigSetup;

/** Item whose tooltip shows the heater's numbers straight from the config. */
public class HeaterBlockItem extends BlockItem {

    public HeaterBlockItem(Block block, Item.Properties props) {
        super(block, props);
    }

    @Override
    public void m_7373_(ItemStack stack, Level level, List<Component> tooltip, TooltipFlag flag) {
        super.m_7373_(stack, level, tooltip, flag);
        // Fallbacks used only if any config read below throws; a partial read keeps whichever
        // values were already assigned before the failure.
        int cap = 2_000_000;
        int in = 20_000;
        int base = 400;
        int perBlock = 2;
        try {
            cap = ConfigSetup.heaterCapacity.get();
            in = ConfigSetup.heaterMaxReceive.get();
            base = ConfigSetup.heaterEnergyBase.get();
            perBlock = ConfigSetup.heaterEnergyPerBlock.get();
        } catch (Throwable ignored) {
            // Config not available; keep the fallback values.
        }
        tooltip.add(Component.m_237115_("tooltip.dontgoup.heater.desc").m_130940_(ChatFormatting.GRAY));
        // The "%,d" format groups digits by the default locale, so 2000000 shows as "2,000,000" in
        // an English locale. The per-block cost is passed as a plain int with no grouping.
        tooltip.add(Component.m_237110_("tooltip.dontgoup.heater.stored", String.format("%,d", cap))
                .m_130940_(ChatFormatting.DARK_GRAY));
        tooltip.add(Component.m_237110_("tooltip.dontgoup.heater.input", String.format("%,d", in))
                .m_130940_(ChatFormatting.DARK_GRAY));
        tooltip.add(Component.m_237110_("tooltip.dontgoup.heater.uses", String.format("%,d", base), perBlock)
                .m_130940_(ChatFormatting.DARK_GRAY));
    }
}
