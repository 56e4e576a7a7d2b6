// Stand-in for Minecraft's LevelAccessor (not the real interface): reads and writes a level's blocks, height and difficulty.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.Difficulty;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;

public interface LevelAccessor extends BlockGetter {
    boolean m_7731_(BlockPos pos, BlockState state, int flags);

    boolean m_46859_(BlockPos pos);

    int m_141937_();

    int m_151558_();

    int m_6924_(Heightmap.Types type, int x, int z);

    boolean m_45527_(BlockPos pos);

    int m_46803_(BlockPos pos);

    Difficulty m_46791_();

    DifficultyInstance m_6436_(BlockPos pos);
}
