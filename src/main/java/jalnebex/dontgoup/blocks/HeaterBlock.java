package jalnebex.dontgoup.blocks;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.phys.BlockHitResult;

/**
 * The heater block. LIT mirrors whether its block entity is running; the entity ticks on the
 * server only, and using the block opens the entity's menu.
 */
public class HeaterBlock extends Block implements EntityBlock {

    public static final BooleanProperty LIT = BlockStateProperties.f_61443_;

    public HeaterBlock() {
        super(BlockBehaviour.Properties.m_284310_()
                .m_284180_(MapColor.f_283906_)
                .m_60978_(3.5F)
                .m_60918_(SoundType.f_56743_));
        // Unlit until the block entity first runs.
        this.m_49959_(this.m_49966_().m_61124_(LIT, false));
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(LIT);
    }

    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        return new HeaterBlockEntity(pos, state);
    }

    @Nullable
    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level level, BlockState state, BlockEntityType<T> type) {
        // Only the server runs the heater; clients just show the LIT state it writes back.
        if (level.m_5776_() || type != ModBlocks.HEATER_BLOCK_ENTITY.get()) return null;
        return (lvl, pos, st, be) -> HeaterBlockEntity.serverTick(lvl, pos, st, (HeaterBlockEntity) be);
    }

    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player,
                                     InteractionHand hand, BlockHitResult hit) {
        if (!level.m_5776_() && level.m_7702_(pos) instanceof HeaterBlockEntity heater) {
            player.m_5893_(heater);
        }
        return InteractionResult.m_19078_(level.m_5776_());
    }

    @Override
    public void m_6810_(BlockState state, Level level, BlockPos pos, BlockState newState, boolean moved) {
        // A LIT change keeps the same block; only a real removal drops the heat.
        if (!newState.m_60713_(this) && level.m_7702_(pos) instanceof HeaterBlockEntity heater) {
            heater.onRemoved();
        }
        super.m_6810_(state, level, pos, newState, moved);
    }
}
