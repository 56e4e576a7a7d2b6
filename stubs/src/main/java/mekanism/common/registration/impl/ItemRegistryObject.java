// Stand-in for Mekanism's ItemRegistryObject (not the real class): wraps a Forge RegistryObject of an item.
package mekanism.common.registration.impl;

import net.minecraft.world.item.Item;
import net.minecraftforge.registries.RegistryObject;

public class ItemRegistryObject<I extends Item> {
    private final RegistryObject<I> inner;

    public ItemRegistryObject(RegistryObject<I> inner) { this.inner = inner; }

    public I get() { return inner.get(); }
}
