// Stand-in for Forge's ForgeRegistry (not the real class): ids to objects in registration order, and objects to ids.
package net.minecraftforge.registries;

import java.util.Collection;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

/**
 * Unlike Forge's, this registry is never frozen, so register works at any time, and it keeps no
 * numeric ids or default entry.
 */
public class ForgeRegistry<T> implements IForgeRegistry<T> {
    private final ResourceKey<Registry<T>> key;
    private final Map<ResourceLocation, T> byId = new LinkedHashMap<>();
    private final Map<T, ResourceLocation> ids = new IdentityHashMap<>();

    public ForgeRegistry(ResourceKey<Registry<T>> key) { this.key = key; }

    @Override public ResourceKey<Registry<T>> getRegistryKey() { return key; }

    @Override
    public void register(ResourceLocation id, T value) {
        if (byId.containsKey(id)) throw new IllegalStateException("Duplicate registration " + id + " in " + key.m_135782_());
        byId.put(id, value);
        ids.put(value, id);
    }

    /** null when nothing is registered under id. */
    @Override public T getValue(ResourceLocation id) { return byId.get(id); }

    @Override public ResourceLocation getKey(T value) { return ids.get(value); }

    @Override public boolean containsKey(ResourceLocation id) { return byId.containsKey(id); }

    @Override public Collection<T> getValues() { return Collections.unmodifiableCollection(byId.values()); }
}
