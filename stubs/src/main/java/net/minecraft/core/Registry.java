// Stand-in for Minecraft's Registry (not the real class): a map from keys to holders of values.
package net.minecraft.core;

import java.util.*;
import net.minecraft.resources.ResourceKey;

public class Registry<T> {
    private final Map<ResourceKey<T>, Holder.Reference<T>> byKey = new LinkedHashMap<>();

    public void register(ResourceKey<T> key, T value) {
        byKey.put(key, new Holder.Reference<>(key, value));
    }

    public Holder.Reference<T> m_246971_(ResourceKey<T> key) {
        Holder.Reference<T> ref = byKey.get(key);
        if (ref == null) throw new IllegalStateException("Missing key in registry: " + key);
        return ref;
    }
}
