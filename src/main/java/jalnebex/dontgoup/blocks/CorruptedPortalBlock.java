/*
 * Defines the portal block: an axis-dependent thin shape, white and blue particles, collapse once
 * its frame breaks, and a 10-tick dwell before teleport. Each entity's persistent data holds the
 * last tick it was counted and its run of consecutive ticks. Once the run reaches 10, the count is
 * reset and CorruptedPortal.teleport takes over.
 */
package jalnebex.dontgoup.blocks;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.level.material.PushReaction;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

import org.joml.Vector3f;

public class CorruptedPortalBlock extends Block {

    /**
     * Set by CorruptedPortal.placePortal; it selects the collision shape and the horizontal
     * neighbours checked by isFramed.
     */
    public static final EnumProperty<Direction.Axis> AXIS = BlockStateProperties.f_61364_;

    /**
     * Stored on the entity itself, so the dwell count follows it from block to block within one
     * portal.
     */
    private static final String TAG_PORTAL_TIME = "dgu_portal_time";
    private static final String TAG_PORTAL_TICK = "dgu_portal_tick";

    /**
     * Each shape is a 4-pixel-thick sheet centred in the block (6 to 10 of 16) across the axis,
     * spanning the full block along it.
     */
    private static final VoxelShape X_SHAPE = Block.m_49796_(0, 0, 6, 16, 16, 10);
    private static final VoxelShape Z_SHAPE = Block.m_49796_(6, 0, 0, 10, 16, 16);

    private static final DustParticleOptions WHITE_DUST = new DustParticleOptions(new Vector3f(0.92f, 0.96f, 1.0f), 1.0f);
    private static final DustParticleOptions BLUE_DUST = new DustParticleOptions(new Vector3f(0.28f, 0.55f, 1.0f), 1.0f);

    public CorruptedPortalBlock() {
        super(BlockBehaviour.Properties.m_284310_()
                .m_284180_(MapColor.f_283743_)
                .m_60910_()
                .m_222994_()
                .m_60978_(-1.0F)
                .m_60918_(SoundType.f_56744_)
                .m_60953_(state -> 11)
                .m_278166_(PushReaction.BLOCK));
        // Defaults to X axis; placePortal always sets the axis explicitly.
        this.m_49959_(this.m_49966_().m_61124_(AXIS, Direction.Axis.X));
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(AXIS);
    }

    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        // Only the Z axis gets Z_SHAPE; every other value falls back to X_SHAPE.
        return state.m_61143_(AXIS) == Direction.Axis.Z ? Z_SHAPE : X_SHAPE;
    }

    @Override
    public void m_214162_(BlockState state, Level level, BlockPos pos, RandomSource random) {
        for (int i = 0; i < 3; i++) {
            double x = pos.m_123341_() + random.m_188500_();
            double y = pos.m_123342_() + random.m_188500_();
            double z = pos.m_123343_() + random.m_188500_();
            // With a random value in [0,1), (r - 0.5) * 0.4 gives a speed in [-0.2, 0.2) on each
            // axis.
            double vx = (random.m_188500_() - 0.5) * 0.4;
            double vy = (random.m_188500_() - 0.5) * 0.4;
            double vz = (random.m_188500_() - 0.5) * 0.4;
            level.m_7106_(random.m_188499_() ? WHITE_DUST : BLUE_DUST, x, y, z, vx, vy, vz);
        }
        if (random.m_188503_(3) == 0) {
            level.m_7106_(ParticleTypes.f_175821_,
                    pos.m_123341_() + random.m_188500_(),
                    pos.m_123342_() + random.m_188500_(),
                    pos.m_123343_() + random.m_188500_(),
                    0.0, 0.03, 0.0);
        }
    }

    /**
     * Any neighbour change re-checks the frame. When one portal cell turns to air, its portal
     * neighbours then fail isFramed and clear in turn, so the whole sheet empties outward.
     */
    @Override
    public BlockState m_7417_(BlockState state, Direction direction, BlockState neighborState, LevelAccessor level, BlockPos pos, BlockPos neighborPos) {
        // The portal collapses as soon as its frame is broken
        if (!isFramed(level, pos, state.m_61143_(AXIS))) {
            return Blocks.f_50016_.m_49966_();
        }
        return super.m_7417_(state, direction, neighborState, level, pos, neighborPos);
    }

    /**
     * Checks the four neighbours in the portal's plane: above, below and the two sides along the
     * axis. Edge cells pass through the ice border, inner cells through neighbouring portal cells,
     * and any other block fails.
     */
    public static boolean isFramed(LevelAccessor level, BlockPos pos, Direction.Axis axis) {
        BlockPos[] neighbours = axis == Direction.Axis.X
                ? new BlockPos[]{pos.m_7494_(), pos.m_7495_(), pos.m_122029_(), pos.m_122024_()}
                : new BlockPos[]{pos.m_7494_(), pos.m_7495_(), pos.m_122012_(), pos.m_122019_()};
        for (BlockPos neighbour : neighbours) {
            BlockState state = level.m_8055_(neighbour);
            if (!state.m_60713_(ModBlocks.CORRUPTED_PORTAL.get())
                    && !state.m_60713_(ModBlocks.CORRUPTED_ICE_BLOCK.get())) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void m_7892_(BlockState state, Level level, BlockPos pos, Entity entity) {
        // Only the server counts or teleports, and entities failing any of the three entity checks
        // are ignored.
        if (level.m_5776_() || !(level instanceof ServerLevel serverLevel)) return;
        if (!entity.m_6072_() || entity.m_20159_() || entity.m_20160_()) return;

        // While m_20092_ holds, the entity is held back and m_20091_ is renewed on every tick it
        // stays inside; m_20091_ is also called just before teleporting.
        if (entity.m_20092_()) {
            entity.m_20091_();
            return;
        }

        // Entities must stay inside the portal for 10 ticks before being sent across
        CompoundTag data = entity.getPersistentData();
        // Counted once per tick, however many portal blocks the entity's box touches, and
        // started again when the entity was out of the portal on the tick before.
        long lastTick = data.m_128454_(TAG_PORTAL_TICK);
        // An entity touching several portal blocks gets one call per block each tick, and this
        // stored-tick check makes only the first call count.
        if (lastTick == level.m_46467_()) return;
        data.m_128356_(TAG_PORTAL_TICK, level.m_46467_());
        // Example: entering at tick 100 gives 1; tick 101 sees lastTick 100 and gives 2; tick 109
        // reaches 10 and teleports. Leaving after tick 104 and returning at 107 finds lastTick
        // 104, not 106, and restarts at 1.
        int time = (lastTick == level.m_46467_() - 1 ? data.m_128451_(TAG_PORTAL_TIME) : 0) + 1;
        if (time >= 10) {
            // The count is reset before the entity leaves, so its next visit starts again from
            // zero.
            data.m_128405_(TAG_PORTAL_TIME, 0);
            entity.m_20091_();
            CorruptedPortal.teleport(entity, serverLevel);
        } else {
            data.m_128405_(TAG_PORTAL_TIME, time);
        }
    }
}
