// Stand-in for Minecraft's ChunkSource (not the real class): hands out a level's loaded chunks.
package net.minecraft.world.level.chunk;

import javax.annotation.Nullable;
import net.minecraft.world.level.Level;

public class ChunkSource {
    private final Level level;

    public ChunkSource(Level level) { this.level = level; }

    /** The chunk if loaded, else null (nothing is generated). */
    @Nullable
    public LevelChunk m_7131_(int x, int z) { return level.hasChunk(x, z) ? level.m_6325_(x, z) : null; }
}
