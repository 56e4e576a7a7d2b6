// Stand-in for Minecraft's ItemBlockRenderTypes (not the real class): takes a render type per block and keeps none.
package net.minecraft.client.renderer;

import net.minecraft.world.level.block.Block;

public class ItemBlockRenderTypes {
    public static void setRenderLayer(Block block, RenderType type) {
    }
}
