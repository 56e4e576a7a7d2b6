// Stand-in for Mekanism's ModuleRegistryObject (not the real class): the id of a registered module type.
package mekanism.common.registration.impl;

import mekanism.api.gear.ICustomModule;
import mekanism.api.providers.IModuleDataProvider;
import net.minecraft.resources.ResourceLocation;

public class ModuleRegistryObject<M extends ICustomModule<M>> implements IModuleDataProvider<M> {
    private final ResourceLocation id;

    public ModuleRegistryObject(ResourceLocation id) { this.id = id; }

    @Override
    public ResourceLocation getRegistryName() { return id; }
}
