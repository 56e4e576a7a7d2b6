/*
 * Names two damage types in the mod's namespace and builds DamageSource objects for them. The
 * source helper looks a key up in the given level's own registry access, so it needs a live level.
 */
package jalnebex.dontgoup;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

public class ModDamageTypes {

    public static final ResourceKey<DamageType> ABOMINABALL =
            ResourceKey.m_135785_(Registries.f_268580_,
                    new ResourceLocation(DontGoUp.MODID, "abominaball"));

    public static final ResourceKey<DamageType> ABOMINABALL_UNARMORED =
            ResourceKey.m_135785_(Registries.f_268580_,
                    new ResourceLocation(DontGoUp.MODID, "abominaball_unarmored"));

    /**
     * Gets the holder for key from the level's damage type registry and attributes the damage to
     * attacker, which becomes the source's entity.
     */
    public static DamageSource source(Level level, ResourceKey<DamageType> key, Entity attacker) {
        return new DamageSource(level.m_9598_()
                .m_175515_(Registries.f_268580_)
                .m_246971_(key), attacker);
    }
}
