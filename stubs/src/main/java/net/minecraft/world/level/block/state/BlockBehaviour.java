// Stand-in for Minecraft's BlockBehaviour (not the real class): a block's overridable behaviour and its building properties.
package net.minecraft.world.level.block.state;

import java.util.function.ToIntFunction;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.level.material.PushReaction;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public abstract class BlockBehaviour {
    protected final Properties properties;

    protected BlockBehaviour(Properties properties) { this.properties = properties; }

    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return Shapes.block();
    }

    public VoxelShape getCollisionShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return properties.hasCollision ? m_5940_(state, level, pos, context) : Shapes.empty();
    }

    public BlockState m_7417_(BlockState state, Direction direction, BlockState neighborState, LevelAccessor level,
                              BlockPos pos, BlockPos neighborPos) {
        return state;
    }

    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand,
                                     BlockHitResult hit) {
        return InteractionResult.PASS;
    }

    public void m_7892_(BlockState state, Level level, BlockPos pos, Entity entity) {}

    /** Called by the level after the block at pos changed from state to newState (the old block entity still there). */
    public void m_6810_(BlockState state, Level level, BlockPos pos, BlockState newState, boolean moved) {}

    /**
     * The fluid comes from the properties here; vanilla's base always returns empty and leaves
     * fluid states to liquid block subclasses.
     */
    public FluidState getFluidState(BlockState state) {
        return (properties.fluid == null ? Fluids.EMPTY : properties.fluid).defaultFluidState();
    }

    public interface StateArgumentPredicate<A> {
        boolean test(BlockState state, BlockGetter level, BlockPos pos, A arg);
    }

    public static class Properties {
        float destroyTime;
        SoundType soundType = SoundType.STONE;
        boolean canOcclude = true, hasCollision = true, air;
        Fluid fluid;

        public static Properties m_284310_() { return new Properties(); }

        public Properties m_284180_(MapColor color) { return this; }
        public Properties m_60911_(float f) { return this; }
        /**
         * Sets only the destroy time; vanilla's strength also sets explosion resistance to the
         * same value.
         */
        public Properties m_60978_(float hardness) { destroyTime = hardness; return this; }
        public Properties m_60918_(SoundType sound) { soundType = sound; return this; }
        public Properties m_60955_() { canOcclude = false; return this; }
        public Properties m_60910_() { hasCollision = false; canOcclude = false; return this; }
        public Properties m_222994_() { return this; }
        /**
         * The light function is dropped, while vanilla keeps it for each state's light emission.
         */
        public Properties m_60953_(ToIntFunction<BlockState> light) { return this; }
        /**
         * The push reaction is ignored here; vanilla stores it for pistons.
         */
        public Properties m_278166_(PushReaction reaction) { return this; }
        public Properties m_60999_() { return this; }
        public Properties m_60922_(StateArgumentPredicate<EntityType<?>> predicate) { return this; }
        public Properties air() { air = true; return m_60910_(); }
        public Properties liquid(Fluid f) { fluid = f; return m_60910_().m_60978_(100F); }
    }
}
