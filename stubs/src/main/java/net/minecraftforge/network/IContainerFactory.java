// Stand-in for Forge's IContainerFactory (not the real interface): builds a menu from a window id, an inventory and extra data.
package net.minecraftforge.network;

import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;

public interface IContainerFactory<T extends AbstractContainerMenu> {
    /** data stands for the opening packet's extra buffer. */
    T create(int windowId, Inventory inv, Object data);
}
