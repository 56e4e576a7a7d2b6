// Stand-in for Forge's IContainerFactory (not the real interface): builds a menu, here with no extra data buffer.
package net.minecraftforge.network;

import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;

public interface IContainerFactory<T extends AbstractContainerMenu> extends MenuType.MenuSupplier<T> {
    /** data stands for the opening packet's extra buffer; the stand-in sends none, so it is null. */
    T create(int windowId, Inventory inv, Object data);

    @Override
    default T create(int windowId, Inventory inv) { return create(windowId, inv, null); }
}
