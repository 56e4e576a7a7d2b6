// Stand-in for Minecraft's RegistryAccess (not the real class): gives the damage type registry (vanilla types + data/*/damage_type/*.json).
package net.minecraft.core;

import com.google.gson.JsonObject;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.*;
import net.minecraft.world.damagesource.DamageType;

public class RegistryAccess {
    // id:message_id:exhaustion of the vanilla damage types the stand-in uses
    private static final String VANILLA = "generic:generic:0 freeze:freeze:0 on_fire:onFire:0 drown:drown:0 fall:fall:0 "
            + "mob_attack:mob:0.1 player_attack:player:0.1 arrow:arrow:0.1 thrown:thrown:0.1";
    private static Registry<DamageType> damageTypes;

    @SuppressWarnings("unchecked")
    public <E> Registry<E> m_175515_(ResourceKey<? extends Registry<? extends E>> key) {
        // Only the damage type registry exists here, so any other key throws, though Minecraft's
        // registry access holds many registries.
        if ((Object) key != Registries.f_268580_) throw new IllegalStateException("Missing registry: " + key);
        return (Registry<E>) damageTypes();
    }

    private static synchronized Registry<DamageType> damageTypes() {
        if (damageTypes == null) {
            Registry<DamageType> r = new Registry<>();
            // Only nine vanilla damage types are registered, far fewer than Minecraft has.
            for (String entry : VANILLA.split(" ")) {
                String[] p = entry.split(":");
                add(r, new ResourceLocation(p[0]), p[1], Float.parseFloat(p[2]));
            }
            for (String name : ClasspathResources.find("data/[^/]+/damage_type/.+\\.json")) {
                String[] p = name.split("/", 4);
                JsonObject json = ClasspathResources.readAll(name).get(0).getAsJsonObject();
                add(r, new ResourceLocation(p[1], p[3].substring(0, p[3].length() - 5)),
                        json.get("message_id").getAsString(), json.has("exhaustion") ? json.get("exhaustion").getAsFloat() : 0f);
            }
            damageTypes = r;
        }
        return damageTypes;
    }

    private static void add(Registry<DamageType> r, ResourceLocation id, String msgId, float exhaustion) {
        r.register(ResourceKey.m_135785_(Registries.f_268580_, id), new DamageType(msgId, exhaustion));
    }
}
