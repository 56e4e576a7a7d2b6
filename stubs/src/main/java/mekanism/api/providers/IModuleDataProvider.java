// Stand-in for Mekanism's IModuleDataProvider (not the real interface): names a module type.
package mekanism.api.providers;

import mekanism.api.gear.ICustomModule;
import net.minecraft.resources.ResourceLocation;

public interface IModuleDataProvider<M extends ICustomModule<M>> {
    ResourceLocation getRegistryName();
}
