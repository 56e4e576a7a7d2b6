// Stand-in for Minecraft's HalfTransparentBlock (not the real class): a see-through block like ice or glass; a plain block here.
package net.minecraft.world.level.block;

public class HalfTransparentBlock extends Block {
    public HalfTransparentBlock(Properties properties) { super(properties); }
}
