package jalnebex.dontgoup.entities;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

/**
 * Icy Touch: the shared "frosted by touch" effect for icy melee strikes. Each hit advances a
 * persistent freeze progress value by {@link #FREEZE_ON_HIT} (capped at 1.0) and pairs it with a
 * brief slowness.
 */
public class IcyTouch {

    /**
     * This key is stored in the entity's persistent data. Writes keep its value at or below 1.0.
     */
    private static final String TAG_PROGRESS = "dgu_freeze";
    /** each hit adds a quarter — four landed hits fill the freeze track */
    private static final float FREEZE_ON_HIT = 0.25f;

    public static void apply(Entity target) {
        if (!(target instanceof LivingEntity living)) return;
        float progress = living.getPersistentData().m_128457_(TAG_PROGRESS);
        // Example: 0.75 + 0.25 = 1.0, and any further hits leave it at 1.0.
        living.getPersistentData().m_128350_(TAG_PROGRESS, Math.min(1.0f, progress + FREEZE_ON_HIT));
        // brief slowness alongside the freeze progress
        living.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 100, 1));
    }
}
