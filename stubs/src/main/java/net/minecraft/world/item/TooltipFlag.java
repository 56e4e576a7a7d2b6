// Stand-in for Minecraft's TooltipFlag (not the real interface): the kind of tooltip asked for (only the normal one here).
package net.minecraft.world.item;

public interface TooltipFlag {
    TooltipFlag NORMAL = new TooltipFlag() {};
}
