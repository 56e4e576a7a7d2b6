// Stand-in for Minecraft's ItemBlockRenderTypes (not the real class): the render type set per block, solid otherwise.
package net.minecraft.client.renderer;

import java.util.*;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public class ItemBlockRenderTypes {
    private static final Map<Block, RenderType> TYPES = new HashMap<>();

    public static void setRenderLayer(Block block, RenderType type) {
        TYPES.put(block, type);
    }

    public static RenderType getChunkRenderType(BlockState state) {
        return TYPES.getOrDefault(state.m_60734_(), RenderType.solid());
    }
}
