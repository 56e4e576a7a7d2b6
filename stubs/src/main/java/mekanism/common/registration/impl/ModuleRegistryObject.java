// Stand-in for Mekanism's ModuleRegistryObject (not the real class): a registered module type and its id.
package mekanism.common.registration.impl;

import mekanism.api.gear.ICustomModule;
import mekanism.api.gear.ModuleData;
import mekanism.api.providers.IModuleDataProvider;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.RegistryObject;

public class ModuleRegistryObject<M extends ICustomModule<M>> implements IModuleDataProvider<M> {
    private final ResourceLocation id;
    private final RegistryObject<ModuleData<?>> inner;

    public ModuleRegistryObject(ResourceLocation id, RegistryObject<ModuleData<?>> inner) { this.id = id; this.inner = inner; }

    public ModuleData<?> getModuleData() { return inner.get(); }

    @Override
    public ResourceLocation getRegistryName() { return id; }
}
