/*
 * Schedules a delayed revival when a living killer holding the Abominaball fang kills a vanilla
 * zombie, skeleton or stray, then spawns the matching icy type at the recorded position and yaw.
 * onDeath appends a Pending entry to its dimension's list in PENDING. onLevelTick for that same
 * dimension removes each entry that is due and hands it to resurrect. The pending lists live only
 * in memory and are cleared by onServerStopped.
 */
package jalnebex.dontgoup.entities;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.server.ServerStoppedEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

import jalnebex.dontgoup.items.ModItems;
import jalnebex.dontgoup.setup.ModEntities;

/**
 * A kill made while holding the Abominaball fang brings the mob back: a matching icy body returns
 * after {@link #DELAY_TICKS} ticks at the same position, facing the same way.
 * The wait clock is server game time.
 */
public class FangResurrection {

    /**
     * A delay in game ticks: a kill at game time 1000 is due at 1060.
     */
    private static final int DELAY_TICKS = 60;

    /** a death to revive: when, which icy body, where, and which way it was facing */
    private record Pending(long at, EntityType<? extends Mob> type, Vec3 pos, float yRot) {}

    /**
     * Keyed by dimension so each level's tick scans only its own deaths; a list is created on
     * first use and is kept once it is empty.
     */
    private static final Map<ResourceKey<Level>, List<Pending>> PENDING = new HashMap<>();

    @SubscribeEvent
    public void onDeath(LivingDeathEvent event) {
        LivingEntity victim = event.getEntity();
        if (!(victim.m_9236_() instanceof ServerLevel level)) return;
        Entity source = event.getSource().m_7639_();
        if (!(source instanceof LivingEntity killer)) return;
        if (!killer.m_21205_().m_150930_(ModItems.ABOMINABALL_FANG.get())) return;

        // Any type other than the three exact matches, including the icy types themselves, gets no
        // entry.
        EntityType<? extends Mob> icy = icyCounterpart(victim.m_6095_());
        if (icy == null) return;
        PENDING.computeIfAbsent(level.m_46472_(), key -> new ArrayList<>())
                .add(new Pending(level.m_46467_() + DELAY_TICKS, icy,
                        victim.m_20182_(), victim.m_146908_()));
    }

    /** which icy body a kill revives — exact vanilla types only */
    private static EntityType<? extends Mob> icyCounterpart(EntityType<?> type) {
        if (type == EntityType.f_20501_) return ModEntities.ICY_ZOMBIE.get();
        if (type == EntityType.f_20524_) return ModEntities.ICY_SKELETON.get();
        if (type == EntityType.f_20481_) return ModEntities.ICY_STRAY.get();
        return null;
    }

    @SubscribeEvent
    public void onLevelTick(TickEvent.LevelTickEvent event) {
        if (event.phase != TickEvent.Phase.END) return;
        if (!(event.level instanceof ServerLevel level)) return;
        List<Pending> pending = PENDING.get(level.m_46472_());
        if (pending == null || pending.isEmpty()) return;

        long now = level.m_46467_();
        Iterator<Pending> it = pending.iterator();
        while (it.hasNext()) {
            Pending entry = it.next();
            // Entries that are not yet due stay in the list; a due entry is removed before
            // resurrect runs, so a failed revival is never retried.
            if (now < entry.at()) continue;
            it.remove();
            resurrect(level, entry);
        }
    }

    private static void resurrect(ServerLevel level, Pending entry) {
        BlockPos pos = BlockPos.m_274446_(entry.pos());
        if (!level.m_46749_(pos)) return; // deferred-skip: dropped, never retried
        Mob mob = entry.type().m_20615_(level);
        if (mob == null) return;
        // Reuses the exact death coordinates and yaw, with pitch reset to 0.
        mob.m_7678_(entry.pos().f_82479_, entry.pos().f_82480_, entry.pos().f_82481_, entry.yRot(), 0f);
        // Finalised as a CONVERSION spawn, where DifficultySpawner uses NATURAL.
        mob.m_6518_(level, level.m_6436_(pos), MobSpawnType.CONVERSION, null, null);
        level.m_7967_(mob);

        // The particles and the sound play only after the mob has been added.
        level.m_8767_(ParticleTypes.f_175821_,
                entry.pos().f_82479_, entry.pos().f_82480_ + 1.0, entry.pos().f_82481_, 40, 0.5, 0.8, 0.5, 0.02);
        level.m_5594_(null, pos, SoundEvents.f_11983_, SoundSource.HOSTILE, 1.0f, 0.6f);
    }

    /** clear pending clocks between worlds */
    @SubscribeEvent
    public void onServerStopped(ServerStoppedEvent event) {
        // Any death still waiting when the server stops is discarded, because nothing here saves
        // it.
        PENDING.clear();
    }
}
