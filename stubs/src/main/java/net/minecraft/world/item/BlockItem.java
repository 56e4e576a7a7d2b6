// Stand-in for Minecraft's BlockItem (not the real class): places its block against the clicked face, after
// BlockEvent.EntityPlaceEvent (cancelled: nothing placed).
package net.minecraft.world.item;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.level.BlockEvent;

public class BlockItem extends Item {
    private final Block block;

    public BlockItem(Block block, Item.Properties properties) {
        super(properties);
        this.block = block;
    }

    @Override
    public InteractionResult m_6225_(UseOnContext context) {
        Level level = context.m_43725_();
        // Always places beside the clicked face, while vanilla places into the clicked block when
        // that block is replaceable, checks survival and collisions, and plays the place sound.
        BlockPos pos = context.m_8083_().m_121945_(context.getClickedFace());
        ItemStack stack = context.m_43722_();
        if (stack.m_41619_() || !level.m_8055_(pos).m_60795_()) return InteractionResult.FAIL;
        Player player = context.m_43723_();
        BlockState state = block.m_49966_();
        if (MinecraftForge.EVENT_BUS.post(new BlockEvent.EntityPlaceEvent(level, pos, player))) {
            return InteractionResult.FAIL;
        }
        level.m_7731_(pos, state, 11);
        block.setPlacedBy(level, pos, state, player, stack);
        if (player == null || !player.m_150110_().f_35937_) stack.m_41774_(1);
        return InteractionResult.m_19078_(level.m_5776_());
    }
}
