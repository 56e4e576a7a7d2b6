// Stand-in for Minecraft's TagKey (not the real class): a tag id whose members come from data/<ns>/tags/<folder>/<path>.json on the classpath.
package net.minecraft.tags;

import com.google.gson.JsonElement;
import java.util.*;
import net.minecraft.core.Registry;
import net.minecraft.resources.*;

public record TagKey<T>(ResourceKey<? extends Registry<T>> registry, ResourceLocation location) {
    private static final Map<TagKey<?>, Set<ResourceLocation>> MEMBERS = new HashMap<>();

    public static <T> TagKey<T> m_203882_(ResourceKey<? extends Registry<T>> registry, ResourceLocation location) {
        return new TagKey<>(registry, location);
    }

    /** Whether the entry with this registry id is in the tag (all copies of the tag file, #tag references followed). */
    public boolean contains(ResourceLocation id) {
        return members().contains(id);
    }

    private Set<ResourceLocation> members() {
        synchronized (MEMBERS) {
            Set<ResourceLocation> set = MEMBERS.get(this);
            if (set != null) return set;
            set = new HashSet<>();
            MEMBERS.put(this, set);
            String name = "data/" + location.getNamespace() + "/tags/" + folder() + "/" + location.m_135815_() + ".json";
            for (JsonElement file : ClasspathResources.readAll(name)) {
                for (JsonElement v : file.getAsJsonObject().getAsJsonArray("values")) {
                    String ref = v.isJsonObject() ? v.getAsJsonObject().get("id").getAsString() : v.getAsString();
                    if (ref.startsWith("#")) set.addAll(new TagKey<>(registry, new ResourceLocation(ref.substring(1))).members());
                    else set.add(new ResourceLocation(ref));
                }
            }
            return set;
        }
    }

    private String folder() {
        String path = registry.m_135782_().m_135815_();
        return switch (path) {
            case "block", "item", "entity_type", "fluid", "game_event" -> path + "s";
            default -> path;
        };
    }
}
