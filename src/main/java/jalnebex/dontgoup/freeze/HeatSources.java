/*
 * Tracks heated block positions, keyed first by dimension and then by the position of the heat
 * source that reported them. A position counts as heated if any source's set in that dimension
 * contains it. Sources publish with update, which replaces their previous set. remove drops one
 * source, and clearAll drops every dimension.
 */
package jalnebex.dontgoup.freeze;

import it.unimi.dsi.fastutil.longs.LongOpenHashSet;
import it.unimi.dsi.fastutil.longs.LongSet;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.Level;

/**
 * Heated block positions per dimension, one set per heat source. An update
 * from a source replaces that source's set.
 */
public class HeatSources {

    private static final Map<ResourceKey<Level>, Map<BlockPos, LongSet>> HEATED = new ConcurrentHashMap<>();

    public static boolean isHeated(Level level, BlockPos pos) {
        Map<BlockPos, LongSet> sources = HEATED.get(level.m_46472_());
        if (sources == null || sources.isEmpty()) return false;
        // Lookups use the packed long form of the position, so sources must pack their positions
        // the same way.
        long packed = pos.m_121878_();
        for (LongSet set : sources.values()) {
            if (set.contains(packed)) return true;
        }
        return false;
    }

    public static void update(Level level, BlockPos source, LongSet heated) {
        // The incoming set is copied, so later changes to the caller's set do not affect lookups.
        HEATED.computeIfAbsent(level.m_46472_(), k -> new ConcurrentHashMap<>())
                .put(source.m_7949_(), new LongOpenHashSet(heated));
    }

    public static void remove(Level level, BlockPos source) {
        Map<BlockPos, LongSet> sources = HEATED.get(level.m_46472_());
        if (sources != null) sources.remove(source);
    }

    public static void clearAll() {
        HEATED.clear();
    }
}
