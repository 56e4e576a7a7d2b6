package jalnebex.dontgoup.blocks;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.saveddata.SavedData;

/**
 * Saved set of corrupted portal anchor positions for a level. Entries are
 * self-healing: a stale anchor is pruned the first time it no longer holds
 * a portal.
 */
public class PortalData extends SavedData {

    private static final String NAME = "dontgoup_portals";

    private final Set<Long> anchors = new HashSet<>();

    public static PortalData get(ServerLevel level) {
        // This returns the saved instance stored under NAME, building a fresh empty one when none
        // exists.
        return level.m_8895_().m_164861_(
                PortalData::load, PortalData::new, NAME);
    }

    public static PortalData load(CompoundTag tag) {
        PortalData data = new PortalData();
        // Anchors are stored as one long array of packed positions.
        for (long packed : tag.m_128467_("anchors")) data.anchors.add(packed);
        return data;
    }

    @Override
    public CompoundTag m_7176_(CompoundTag tag) {
        tag.m_128388_("anchors", anchors.stream().mapToLong(Long::longValue).toArray());
        return tag;
    }

    public void add(BlockPos pos) {
        // The data is marked dirty only when the set actually changed, and the same holds for
        // remove.
        if (anchors.add(pos.m_121878_())) m_77762_();
    }

    public void remove(BlockPos pos) {
        if (anchors.remove(pos.m_121878_())) m_77762_();
    }

    /** The closest recorded anchor within {@code radius} of the given column that still holds a portal, or null. */
    public BlockPos findNear(ServerLevel level, int x, int z, int radius) {
        List<BlockPos> candidates = new ArrayList<>();
        for (long packed : anchors) {
            BlockPos pos = BlockPos.m_122022_(packed);
            long dx = pos.m_123341_() - x, dz = pos.m_123343_() - z;
            // The radius is squared as a long so that large radii do not overflow int. Height is
            // ignored, and only x and z count.
            if (dx * dx + dz * dz <= (long) radius * radius) candidates.add(pos);
        }
        // Candidates are tried nearest first by squared horizontal distance.
        candidates.sort((a, b) -> Long.compare(dist2(a, x, z), dist2(b, x, z)));
        for (BlockPos pos : candidates) {
            // The chunk holding the anchor is requested before its block is read. The shift by 4
            // turns block coordinates into chunk coordinates.
            level.m_6325_(pos.m_123341_() >> 4, pos.m_123343_() >> 4);
            if (level.m_8055_(pos).m_60713_(ModBlocks.CORRUPTED_PORTAL.get())) return pos;
            // Removal here modifies anchors, not the candidates list being iterated.
            remove(pos); // stale anchor: forget it
        }
        return null;
    }

    private static long dist2(BlockPos p, int x, int z) {
        long dx = p.m_123341_() - x, dz = p.m_123343_() - z;
        return dx * dx + dz * dz;
    }
}
