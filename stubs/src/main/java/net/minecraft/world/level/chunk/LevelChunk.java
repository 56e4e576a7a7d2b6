// Stand-in for Minecraft's LevelChunk (not the real class): a 16x16 area's blocks by column and its block entities.
package net.minecraft.world.level.chunk;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;

public class LevelChunk {
    @SuppressWarnings("unchecked")
    private final TreeMap<Integer, BlockState>[] columns = new TreeMap[256];
    private final Map<BlockPos, BlockEntity> blockEntities = new HashMap<>();

    private TreeMap<Integer, BlockState> column(int bx, int bz, boolean create) {
        int i = (bx & 15) | (bz & 15) << 4;
        if (columns[i] == null && create) columns[i] = new TreeMap<>();
        return columns[i];
    }

    public BlockState getBlockState(BlockPos pos) {
        TreeMap<Integer, BlockState> col = column(pos.m_123341_(), pos.m_123343_(), false);
        BlockState s = col == null ? null : col.get(pos.m_123342_());
        return s == null ? Blocks.f_50016_.m_49966_() : s;
    }

    /** Stores the state (air is stored as nothing) and returns the one it replaced. */
    public BlockState setBlockState(BlockPos pos, BlockState state) {
        TreeMap<Integer, BlockState> col = column(pos.m_123341_(), pos.m_123343_(), true);
        // Unlike Minecraft's LevelChunk, which returns null when the new state equals the old one,
        // this stub always returns the replaced state, or air where nothing was stored.
        BlockState old = state.m_60795_() ? col.remove(pos.m_123342_()) : col.put(pos.m_123342_(), state);
        return old == null ? Blocks.f_50016_.m_49966_() : old;
    }

    public int getHeight(Heightmap.Types type, int bx, int bz, int floor) {
        TreeMap<Integer, BlockState> col = column(bx, bz, false);
        if (col == null) return floor;
        for (Map.Entry<Integer, BlockState> e : col.descendingMap().entrySet()) {
            if (type.isOpaque().test(e.getValue())) return e.getKey() + 1;
        }
        return floor;
    }

    public Map<BlockPos, BlockEntity> m_62954_() { return blockEntities; }
}
