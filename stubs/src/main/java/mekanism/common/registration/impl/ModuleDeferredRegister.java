// Stand-in for Mekanism's ModuleDeferredRegister (not the real class): a Forge DeferredRegister on Mekanism's module registry.
package mekanism.common.registration.impl;

import java.util.function.Supplier;
import java.util.function.UnaryOperator;
import mekanism.api.gear.ICustomModule;
import mekanism.api.gear.ModuleData;
import mekanism.api.providers.IItemProvider;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;

public class ModuleDeferredRegister {
    private final String modid;
    private final DeferredRegister<ModuleData<?>> modules;

    public ModuleDeferredRegister(String modid) {
        this.modid = modid;
        modules = DeferredRegister.create(ResourceKey.createRegistryKey(new ResourceLocation("mekanism", "module")), modid);
    }

    public <M extends ICustomModule<M>> ModuleRegistryObject<M> register(String name, Supplier<M> factory,
            IItemProvider item, UnaryOperator<ModuleData.ModuleDataBuilder<M>> builder) {
        modules.register(name, () -> new ModuleData<>(builder.apply(new ModuleData.ModuleDataBuilder<>(factory, item))));
        // The result holds only the id; Mekanism's wraps the registered entry, so its module data
        // can be fetched.
        return new ModuleRegistryObject<>(new ResourceLocation(modid, name));
    }

    public void register(IEventBus bus) { modules.register(bus); }
}
