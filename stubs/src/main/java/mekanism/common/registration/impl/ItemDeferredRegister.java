// Stand-in for Mekanism's ItemDeferredRegister (not the real class): a Forge item DeferredRegister with module items.
package mekanism.common.registration.impl;

import mekanism.common.item.ItemModule;
import net.minecraft.world.item.Item;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;

public class ItemDeferredRegister {
    private final DeferredRegister<Item> items;

    public ItemDeferredRegister(String modid) { items = DeferredRegister.create(ForgeRegistries.ITEMS, modid); }

    public ItemRegistryObject<ItemModule> registerModule(ModuleRegistryObject<?> module) {
        return new ItemRegistryObject<>(items.register("module_" + module.getRegistryName().m_135815_(),
                () -> new ItemModule(module, new Item.Properties())));
    }

    public void register(IEventBus bus) { items.register(bus); }
}
