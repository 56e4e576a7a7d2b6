/*
 * Defines a half-transparent, ice-sounding block whose settings are all fixed in its constructor;
 * it is the material for portal walls and frames.
 */
package jalnebex.dontgoup.blocks;

import net.minecraft.world.level.block.HalfTransparentBlock;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.MapColor;

public class CorruptedIceBlock extends HalfTransparentBlock {
    /**
     * CorruptedPortal needs a solid 7x7 wall of this block to light a portal, and
     * CorruptedPortalBlock.isFramed accepts it as a framing neighbour.
     */
    public CorruptedIceBlock() {
        super(BlockBehaviour.Properties.m_284310_()
                .m_284180_(MapColor.f_283828_)
                .m_60911_(0.98F)
                .m_60978_(0.5F)
                .m_60918_(SoundType.f_56744_)
                .m_60955_()
                // No mob may spawn on this block
                .m_60922_((state, level, pos, type) -> false));
    }
}
