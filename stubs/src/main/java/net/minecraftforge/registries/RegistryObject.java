// Stand-in for Forge's RegistryObject (not the real class): a registry entry looked up by id once registered.
package net.minecraftforge.registries;

import java.util.function.Supplier;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public final class RegistryObject<T> implements Supplier<T> {
    private final ResourceLocation id;
    private final ResourceKey<? extends Registry<?>> registryKey;

    RegistryObject(ResourceLocation id, ResourceKey<? extends Registry<?>> registryKey) {
        this.id = id;
        this.registryKey = registryKey;
    }

    public ResourceLocation getId() { return id; }

    /** The registered value; throws before its RegisterEvent has run. */
    @Override
    @SuppressWarnings("unchecked")
    public T get() {
        Object v = registry().getValue(id);
        if (v == null) throw new NullPointerException("Registry Object not present: " + id);
        return (T) v;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private IForgeRegistry<?> registry() { return ForgeRegistries.byKey((ResourceKey) registryKey); }
}
