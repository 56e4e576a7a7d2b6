package jalnebex.dontgoup.freeze;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.tags.EntityTypeTags;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

import jalnebex.dontgoup.ModTags;

/**
 * Frostbite: a timed marker in the entity's persistent data. While it lasts the
 * entity is kept fully frozen; it also gets slowness for the same duration.
 */
public class Frostbite {

    /** How long a snowball marks a mob for. */
    public static final int SNOWBALL_TICKS = 200;
    /** How long an Abominaball fang marks a mob for. */
    public static final int FANG_TICKS = 200;

    /**
     * Holds an absolute game time, not a countdown.
     */
    private static final String TAG_UNTIL = "dgu_frostbite";

    /** Mark a living entity with frostbite for the given number of ticks. */
    public static void apply(Entity target, int ticks) {
        // Non-living targets are ignored, so callers can pass any hit entity.
        if (!(target instanceof LivingEntity living)) return;
        if (living.m_9236_().m_5776_()) return;
        // Freeze-immune entity types are skipped.
        if (living.m_6095_().m_204039_(ModTags.FREEZE_IMMUNE)
                || living.m_6095_().m_204039_(EntityTypeTags.f_144294_)) return;
        // Expiry is the current game time plus ticks, e.g. 1000 + 200 gives 1200. A new call
        // overwrites the old value, so a shorter hit can shorten an existing mark.
        living.getPersistentData().m_128356_(TAG_UNTIL, living.m_9236_().m_46467_() + ticks);
        // Amplifier 1 is the second level of the effect.
        living.m_7292_(new MobEffectInstance(MobEffects.f_19597_, ticks, 1));
    }

    /**
     * Not static, so an instance has to be registered for this handler to run.
     */
    @SubscribeEvent
    public void onLivingTick(LivingEvent.LivingTickEvent event) {
        LivingEntity entity = event.getEntity();
        if (entity.m_9236_().m_5776_()) return;

        CompoundTag data = entity.getPersistentData();
        if (!data.m_128441_(TAG_UNTIL)) return;

        // The marker is removed on the first tick at or after the stored time.
        if (entity.m_9236_().m_46467_() >= data.m_128454_(TAG_UNTIL)) {
            data.m_128473_(TAG_UNTIL);
            return;
        }
        // Keep the entity at least fully frozen until the marker expires.
        entity.m_146917_(Math.max(entity.m_146888_(),
                entity.m_146891_() + 2));
    }
}
