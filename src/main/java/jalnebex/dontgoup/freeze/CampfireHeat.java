package jalnebex.dontgoup.freeze;

import it.unimi.dsi.fastutil.longs.LongOpenHashSet;
import it.unimi.dsi.fastutil.longs.LongSet;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.CampfireBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.server.ServerStoppedEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

import jalnebex.dontgoup.config.ConfigSetup;

/**
 * Keeps freeze-dimension campfires registered in {@link HeatSources} while any
 * player is near them, with a heat zone around each fire. Entries are refreshed
 * on each scan and removed once the fire is no longer found near any player.
 */
public class CampfireHeat {

    /** How often the campfire scan runs. */
    private static final int INTERVAL = 100;
    /** Radius of the fallback heat sphere around a campfire. */
    private static final int OPEN_RADIUS = 2;
    /** Largest flood before the space counts as open and the sphere fallback is used. */
    private static final int SEALED_MAX = 64;
    /** Block radius around each player checked for campfires. */
    private static final int PLAYER_SCAN = 8;

    /**
     * Cached once, because an enum's values() returns a new array on every call.
     */
    private static final Direction[] DIRS = Direction.values();

    /** Campfires each dimension heated on the most recent scan. */
    private final Map<ResourceKey<Level>, Set<BlockPos>> registered = new HashMap<>();

    @SubscribeEvent
    public void onServerStopped(ServerStoppedEvent event) {
        // The map is keyed only by dimension, so fires from one server run must not be compared
        // against the next.
        registered.clear();
    }

    @SubscribeEvent
    public void onLevelTick(TickEvent.LevelTickEvent event) {
        if (event.phase != TickEvent.Phase.END || !(event.level instanceof ServerLevel level)) {
            return;
        }
        // Scans only when level.m_46467_() is a multiple of INTERVAL (100).
        if (level.m_46467_() % INTERVAL != 0) {
            return;
        }
        if (!ConfigSetup.freezeEnabled.get()
            || !ConfigSetup.freezeDimensions.get().contains(level.m_46472_().m_135782_().toString())) {
            return;
        }

        // One set is shared by all players, so a fire near two players is stored and updated once.
        Set<BlockPos> found = new HashSet<>();
        for (Player player : level.m_6907_()) {
            scanAround(level, player.m_20183_(), found);
        }

        // Every found fire is recomputed on each scan, so changes around it reshape its zone.
        for (BlockPos campfire : found) {
            HeatSources.update(level, campfire, computeHeat(level, campfire));
        }
        // Fires from the last scan that were not found now lose their zone. A dimension with no
        // record has nothing to remove.
        Set<BlockPos> previous = registered.getOrDefault(level.m_46472_(), Set.of());
        for (BlockPos old : previous) {
            if (!found.contains(old)) {
                HeatSources.remove(level, old);
            }
        }
        // Replaced rather than merged, so the next scan compares only against this one.
        registered.put(level.m_46472_(), found);
    }

    /** Collects lit campfires within range of one player. */
    private void scanAround(ServerLevel level, BlockPos center, Set<BlockPos> found) {
        BlockPos.MutableBlockPos pos = new BlockPos.MutableBlockPos();
        // A 17×17×17 cube: 4913 block reads per player on every scan.
        for (int dx = -PLAYER_SCAN; dx <= PLAYER_SCAN; dx++) {
            for (int dy = -PLAYER_SCAN; dy <= PLAYER_SCAN; dy++) {
                for (int dz = -PLAYER_SCAN; dz <= PLAYER_SCAN; dz++) {
                    pos.m_122178_(
                        center.m_123341_() + dx,
                        center.m_123342_() + dy,
                        center.m_123343_() + dz
                    );
                    if (isLitCampfire(level.m_8055_(pos))) {
                        // pos changes on every iteration, so the stored value is m_7949_(), not
                        // pos itself.
                        found.add(pos.m_7949_());
                    }
                }
            }
        }
    }

    private static boolean isLitCampfire(BlockState state) {
        return state.m_60734_() instanceof CampfireBlock
            && state.m_61143_(CampfireBlock.f_51227_);
    }

    /**
     * Flood-fills the campfire's connected non-solid space; solid blocks seal it.
     *
     * <p>If the flood grows past {@link #SEALED_MAX} positions, the space counts as
     * open and a small sphere around the campfire is used instead.</p>
     */
    private static LongSet computeHeat(Level level, BlockPos campfire) {
        LongSet visited = new LongOpenHashSet();
        Deque<BlockPos> frontier = new ArrayDeque<>();
        // The campfire is marked visited without a solidity test, so it is always in the zone.
        frontier.add(campfire);
        visited.add(campfire.m_121878_());

        boolean overflow = false;
        while (!frontier.isEmpty()) {
            // Checked before each poll. One expansion adds up to 6 positions, so a sealed space
            // that empties its frontier can return up to 70.
            if (visited.size() > SEALED_MAX) {
                overflow = true;
                break;
            }
            BlockPos current = frontier.poll();
            for (Direction dir : DIRS) {
                BlockPos next = current.m_121945_(dir);
                long packed = next.m_121878_();
                if (visited.contains(packed)) {
                    continue;
                }
                // Solid neighbours are not marked visited, so they are tested again from other
                // sides and never enter the zone.
                if (level.m_8055_(next).m_60804_(level, next)) {
                    continue; // solid: sealed
                }
                visited.add(packed);
                frontier.add(next);
            }
        }

        if (overflow) {
            // The partial flood is discarded; an open space always gets the fixed sphere.
            return openSphere(campfire);
        }
        return visited;
    }

    /**
     * Fallback heat zone: all positions within {@link #OPEN_RADIUS} of the campfire.
     */
    private static LongSet openSphere(BlockPos center) {
        // With radius 2 this keeps 33 positions: 1 + 6 + 12 + 8 + 6 for squared distances 0 to 4.
        int radiusSq = OPEN_RADIUS * OPEN_RADIUS;
        LongSet result = new LongOpenHashSet();
        for (int dx = -OPEN_RADIUS; dx <= OPEN_RADIUS; dx++) {
            for (int dy = -OPEN_RADIUS; dy <= OPEN_RADIUS; dy++) {
                for (int dz = -OPEN_RADIUS; dz <= OPEN_RADIUS; dz++) {
                    if (dx * dx + dy * dy + dz * dz <= radiusSq) {
                        result.add(center.m_7918_(dx, dy, dz).m_121878_());
                    }
                }
            }
        }
        return result;
    }
}
