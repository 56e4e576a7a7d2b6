// Stand-in for Mekanism's ItemModule (not the real class): the item that installs a module.
package mekanism.common.item;

import mekanism.api.providers.IModuleDataProvider;
import net.minecraft.world.item.Item;

public class ItemModule extends Item {
    public final IModuleDataProvider<?> module;

    public ItemModule(IModuleDataProvider<?> module, Item.Properties props) {
        super(props);
        this.module = module;
    }
}
