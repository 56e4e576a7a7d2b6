// Stand-in for Mekanism's IItemProvider (not the real interface): gives an item and its registry name.
package mekanism.api.providers;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;

public interface IItemProvider {
    Item m_5456_();

    ResourceLocation getRegistryName();
}
