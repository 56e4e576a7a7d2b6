/*
 * Runs a freeze mechanic for living entities in configured freeze dimensions. Each entity's
 * progress, kept in its persistent data, rises while it is in the zone and falls otherwise;
 * players update every tick and other entities every 40 ticks at the same rate per second. Full
 * progress damages players at an interval and turns other entities into statues, which thaw back
 * once progress drops. Non-players ignore attacks from DamageTypeTags.f_268419_ sources, statues
 * make sounds when hit by players and on death, and HeatSources is cleared when the server stops.
 */
package jalnebex.dontgoup.freeze;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.tags.EntityTypeTags;
import net.minecraft.tags.FluidTags;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.animal.WaterAnimal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.server.ServerStoppedEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

import jalnebex.dontgoup.ModTags;
import jalnebex.dontgoup.config.ConfigSetup;

public class FreezeManager {

    private static final int UPDATE_INTERVAL = 10; // ticks between requalification

    /**
     * Freeze progress float, kept between 0 and 1; reaching 1 freezes.
     */
    private static final String TAG_PROGRESS = "dgu_freeze";

    private static final String TAG_IN_ZONE = "dgu_zone";

    /**
     * Set while an entity is a statue; the sound handlers and the thaw path read it.
     */
    private static final String TAG_STATUE = "dgu_statue";

    /**
     * Previous flags are saved on freezing so the thaw restores only what the statue changed.
     */
    private static final String TAG_PREV_NO_AI = "dgu_prev_no_ai";

    private static final String TAG_PREV_SILENT = "dgu_prev_silent";

    @SubscribeEvent
    public void onServerStopped(ServerStoppedEvent event) {
        HeatSources.clearAll();
    }

    @SubscribeEvent
    public void onFreezeAttack(LivingAttackEvent event) {
        // Players are not covered, so their freeze damage at full progress still lands.
        if (event.getEntity() instanceof Player) {
            return;
        }
        if (event.getSource().m_269533_(DamageTypeTags.f_268419_)) {
            event.setCanceled(true);
        }
    }

    /** Plays a hit sound when a player strikes a frozen statue. */
    @SubscribeEvent
    public void onStatueHurt(LivingHurtEvent event) {
        LivingEntity victim = event.getEntity();
        if (victim.m_9236_().m_5776_() || !victim.getPersistentData().m_128471_(TAG_STATUE)) {
            return;
        }
        if (event.getSource().m_7639_() instanceof Player) { // only player hits
            Level level = victim.m_9236_();
            level.m_6263_(null, victim.m_20185_(), victim.m_20186_(), victim.m_20189_(),
                SoundEvents.f_11985_, SoundSource.HOSTILE, 0.9F,
                0.9F + level.f_46441_.m_188501_() * 0.2F);
        }
    }

    @SubscribeEvent
    public void onStatueDeath(LivingDeathEvent event) {
        LivingEntity victim = event.getEntity();
        if (victim.m_9236_().m_5776_() || !victim.getPersistentData().m_128471_(TAG_STATUE)) {
            return;
        }
        Level level = victim.m_9236_();
        level.m_6263_(null, victim.m_20185_(), victim.m_20186_(), victim.m_20189_(),
            SoundEvents.f_11983_, SoundSource.HOSTILE, 1.1F,
            0.8F + level.f_46441_.m_188501_() * 0.2F);
    }

    /**
     * Accumulates freeze progress; players get the frozen overlay and freeze
     * damage, other mobs turn into statues.
     */
    @SubscribeEvent
    public void onLivingTick(LivingEvent.LivingTickEvent event) {
        LivingEntity entity = event.getEntity();
        Level level = entity.m_9236_();
        if (level.m_5776_()) {
            return;
        }
        boolean player = entity instanceof Player;
        // Non-players update 40 times less often but take 40-tick steps, so both freeze at the
        // same speed: with secondsToFreeze 10, a player gains 1/200 per tick and a mob 40/200 =
        // 0.2 every 40 ticks, each 0.1 per second.
        int step = player ? 1 : 40;
        if (!player && entity.f_19797_ % step != 0) {
            return;
        }
        CompoundTag data = entity.getPersistentData();
        boolean outside = !ConfigSetup.freezeEnabled.get() || !isFreezeDimension(level) || isExempt(entity);
        // A statue outside the freeze still runs on, as out of the zone, so that it thaws.
        if (outside && !data.m_128471_(TAG_STATUE)) {
            return;
        }

        boolean inZone;
        if (outside) {
            inZone = false;
        } else if (player && entity.f_19797_ % UPDATE_INTERVAL != 0) {
            inZone = data.m_128471_(TAG_IN_ZONE); // reuse between requalifications
        } else {
            // Heat sources and lava are checked only once computeInZone passes; the result is
            // stored under TAG_IN_ZONE for the cached player path.
            inZone = computeInZone(entity)
                && !HeatSources.isHeated(level, entity.m_20183_())
                && !isNearLava(entity);
            data.m_128379_(TAG_IN_ZONE, inZone);
        }

        float progress = data.m_128457_(TAG_PROGRESS);
        // Config times are in seconds, multiplied by 20 ticks; e.g. secondsToThaw 5 gives a player
        // -1/100 per tick, so full progress melts to 0 in 100 ticks.
        float delta = inZone
            ? step / (ConfigSetup.secondsToFreeze.get() * 20f)
            : -step / (ConfigSetup.secondsToThaw.get() * 20f);
        float updated = Mth.m_14036_(progress + delta, 0f, 1f);
        // Only a changed value is written back, so an entity resting at 0 or 1 leaves its data as
        // it is.
        if (updated != progress) {
            data.m_128350_(TAG_PROGRESS, updated);
        }
        progress = updated;

        if (player) {
            // Keep the vanilla frozen overlay in step with the freeze progress.
            if (progress > 0f) {
                // Scaled by m_146891_: with progress 0.5 and m_146891_ returning 140, this sets
                // 72.
                entity.m_146917_(Math.round(progress * entity.m_146891_()) + 2);
            }

            // Damage also needs the tick count to be divisible by freezeDamageInterval; with 20, a
            // fully frozen player is hurt once every 20 ticks.
            if (progress >= 1f
                && entity.f_19797_ % ConfigSetup.freezeDamageInterval.get() == 0) {
                entity.m_6469_(entity.m_269291_().m_269109_(),
                    ConfigSetup.freezeDamage.get().floatValue());
            }
            return;
        }

        if (progress >= 1f) {
            // enterStatue does nothing for an existing statue, so prior flags are saved only on
            // the first freeze, while the lines below repeat on each update.
            enterStatue(entity, data);
            // Stay frozen for as long as we want to be frozen
            entity.m_146917_(entity.m_146891_() + 40);
            // Both outer components are zeroed and the middle one is capped at 0, keeping it only
            // when it is not positive.
            entity.m_20334_(0, Math.min(0, entity.m_20184_().f_82480_), 0);
            entity.m_20095_();
        } else if (data.m_128471_(TAG_STATUE)) {
            exitStatue(entity, data);
            // Clears the frozen ticks
            entity.m_146917_(0);
        }
    }

    /**
     * Freezes a mob into a statue: silent and, for mobs, without AI, remembering
     * the previous flags.
     */
    private static void enterStatue(LivingEntity entity, CompoundTag data) {
        if (data.m_128471_(TAG_STATUE)) {
            return;
        }
        data.m_128379_(TAG_STATUE, true);
        data.m_128379_(TAG_PREV_SILENT, entity.m_20067_());
        entity.m_20225_(true);

        // Mobs must not try to move.
        if (entity instanceof Mob mob) {
            data.m_128379_(TAG_PREV_NO_AI, mob.m_21525_());
            mob.m_21557_(true);
            mob.m_5616_(mob.m_146908_()); // lock rotation
            mob.m_21573_().m_26573_();
        }
    }

    /** Melts the statue: restores sound and AI unless they were off before. */
    private static void exitStatue(LivingEntity entity, CompoundTag data) {
        data.m_128379_(TAG_STATUE, false);
        if (!data.m_128471_(TAG_PREV_SILENT)) {
            entity.m_20225_(false);
        }
        if (entity instanceof Mob mob && !data.m_128471_(TAG_PREV_NO_AI)) {
            mob.m_21557_(false);
        }
    }

    private static boolean isExempt(LivingEntity entity) {
        // Any single true check exempts the entity; exempt statues still run in onLivingTick so
        // they thaw.
        if (entity.m_5833_()) {
            return true;
        }
        if (entity instanceof Player player && player.m_7500_()) {
            return true;
        }
        // Water animals are exempt.
        if (entity instanceof WaterAnimal) {
            return true;
        }
        // So are mobs in the water spawn categories.
        MobCategory category = entity.m_6095_().m_20674_();
        if (category == MobCategory.WATER_CREATURE
            || category == MobCategory.WATER_AMBIENT
            || category == MobCategory.UNDERGROUND_WATER_CREATURE
            || category == MobCategory.AXOLOTLS) {
            return true;
        }
        if (entity.m_6095_().m_204039_(EntityTypeTags.f_144294_)
            || entity.m_6095_().m_204039_(ModTags.FREEZE_IMMUNE)) {
            return true;
        }
        return FreezeProtection.isProtected(entity);
    }

    private static boolean isFreezeDimension(Level level) {
        return ConfigSetup.freezeDimensions.get()
            .contains(level.m_46472_().m_135782_().toString());
    }

    /** The freeze radius for this dimension, falling back to the global setting. */
    private static int radiusFor(Level level) {
        String dim = level.m_46472_().m_135782_().toString();
        for (String entry : ConfigSetup.freezeDimensionRadii.get()) {
            // Entries have the form dim=number with the key trimmed; the first whose key equals
            // this dimension wins, e.g. 'ns:path = 12' gives 12, a negative number gives 0 and a
            // non-number gives the global freezeRadius. Entries with no '=' or starting with it
            // are skipped.
            int eq = entry.indexOf('=');
            if (eq > 0 && entry.substring(0, eq).trim().equals(dim)) {
                try {
                    return Math.max(0, Integer.parseInt(entry.substring(eq + 1).trim()));
                } catch (NumberFormatException ignored) {
                    return ConfigSetup.freezeRadius.get();
                }
            }
        }
        return ConfigSetup.freezeRadius.get();
    }

    private static boolean isNearLava(LivingEntity entity) {
        // Scans a cube of side 2r+1, e.g. 343 positions for r=3, and stops at the first fluid in
        // FluidTags.f_13132_; r of 0 or less turns the check off.
        int radius = ConfigSetup.lavaHeatRadius.get();
        if (radius <= 0) {
            return false;
        }
        Level level = entity.m_9236_();
        BlockPos center = entity.m_20183_();
        BlockPos.MutableBlockPos pos = new BlockPos.MutableBlockPos();
        for (int dx = -radius; dx <= radius; dx++) {
            for (int dy = -radius; dy <= radius; dy++) {
                for (int dz = -radius; dz <= radius; dz++) {
                    pos.m_122178_(
                        center.m_123341_() + dx,
                        center.m_123342_() + dy,
                        center.m_123343_() + dz
                    );
                    if (level.m_6425_(pos).m_205070_(FluidTags.f_13132_)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    private static boolean computeInZone(LivingEntity entity) {
        Level level = entity.m_9236_();
        int radius = radiusFor(level);
        int radiusSq = radius * radius;
        BlockPos center = entity.m_20183_();
        double y = entity.m_20186_();

        int surfaceHere = level.m_6924_(
            Heightmap.Types.MOTION_BLOCKING, center.m_123341_(), center.m_123343_());

        // An entity more than radius below the MOTION_BLOCKING top of its own column is out at
        // once.
        if (y < surfaceHere - radius) {
            return false;
        }

        // Otherwise the entity is in the zone if some loaded column within the square is within
        // radius in 3D, counting only height above the entity. E.g. radius 4, y 60, a column at dx
        // 2, dz 0 with top 62: 4 + 4 = 8 <= 16, so in.
        for (int dx = -radius; dx <= radius; dx++) {
            for (int dz = -radius; dz <= radius; dz++) {
                int x = center.m_123341_() + dx;
                int z = center.m_123343_() + dz;
                if (!level.m_151577_(x, z)) {
                    continue;
                }
                int top = level.m_6924_(Heightmap.Types.MOTION_BLOCKING, x, z);

                // A top at or below y counts as 0; with radius 0 only the entity's own column
                // counts, and only when its top is not above y.
                double dy = Math.max(0.0, top - y);
                if (dx * dx + dz * dz + dy * dy <= radiusSq) {
                    return true;
                }
            }
        }
        return false;
    }
}
