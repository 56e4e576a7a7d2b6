/*
 * Keeps one saved set per level of block positions packed as longs, written to the save under the
 * key placed. get loads or creates it, add and remove mark it dirty only when the set actually
 * changes, and isPlaced answers membership for the siege goals.
 */
package jalnebex.dontgoup.siege;

import it.unimi.dsi.fastutil.longs.LongOpenHashSet;
import it.unimi.dsi.fastutil.longs.LongSet;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.saveddata.SavedData;

/**
 * Tracks the positions of placed blocks. Siege goals only ever break blocks found in this set,
 * so untracked blocks are never touched.
 */
public class PlacedBlockData extends SavedData {
    public static final String NAME = "dontgoup_placed";

    private final LongSet placed = new LongOpenHashSet();

    public static PlacedBlockData create() { return new PlacedBlockData(); }

    public static PlacedBlockData load(CompoundTag tag) {
        PlacedBlockData d = new PlacedBlockData();
        // Rebuilds the set from the stored long array.
        for (long l : tag.m_128467_("placed")) d.placed.add(l);
        return d;
    }

    @Override
    public CompoundTag m_7176_(CompoundTag tag) {
        tag.m_128388_("placed", placed.toLongArray());
        return tag;
    }

    public void add(BlockPos pos) {
        // Adding a position already present changes nothing, so no save is triggered.
        if (placed.add(pos.m_121878_())) m_77762_();
    }

    public void remove(BlockPos pos) {
        if (placed.remove(pos.m_121878_())) m_77762_();
    }

    public boolean isPlaced(BlockPos pos) {
        return placed.contains(pos.m_121878_());
    }

    public static PlacedBlockData get(ServerLevel level) {
        // Returns the level's instance, loading it from disk or creating an empty one on first
        // use.
        return level.m_8895_().m_164861_(PlacedBlockData::load, PlacedBlockData::create, NAME);
    }
}
