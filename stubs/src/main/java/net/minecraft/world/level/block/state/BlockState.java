// Stand-in for Minecraft's BlockState (not the real class): a block with one set of property values; asks its block for behaviour.
package net.minecraft.world.level.block.state;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraftforge.registries.ForgeRegistries;

public class BlockState {
    private final Block block;
    private final Map<Property<?>, Comparable<?>> values;

    public BlockState(Block block, Map<Property<?>, Comparable<?>> values) {
        this.block = block;
        this.values = values;
    }

    public Block m_60734_() { return block; }

    public boolean m_60713_(Block b) { return block == b; }

    public boolean m_204336_(TagKey<Block> tag) {
        ResourceLocation id = ForgeRegistries.BLOCKS.getKey(block);
        return id != null && tag.contains(id);
    }

    @SuppressWarnings("unchecked")
    public <T extends Comparable<T>> T m_61143_(Property<T> property) {
        Comparable<?> v = values.get(property);
        if (v == null) throw new IllegalArgumentException("No property " + property + " on " + this);
        return (T) v;
    }

    public <T extends Comparable<T>, V extends T> BlockState m_61124_(Property<T> property, V value) {
        if (!values.containsKey(property)) throw new IllegalArgumentException("No property " + property + " on " + this);
        Map<Property<?>, Comparable<?>> next = new HashMap<>(values);
        next.put(property, value);
        BlockState s = block.getStateDefinition().lookup(next);
        if (s == null) throw new IllegalArgumentException(value + " is not allowed for " + property);
        return s;
    }

    public boolean m_60795_() { return block.properties.air; }

    public FluidState m_60819_() { return block.getFluidState(this); }

    public SoundType getSoundType() { return block.properties.soundType; }

    public float m_60800_(BlockGetter level, BlockPos pos) { return block.properties.destroyTime; }

    public VoxelShape m_60812_(BlockGetter level, BlockPos pos) {
        return block.getCollisionShape(this, level, pos, CollisionContext.empty());
    }

    /** Solid for redstone and sealing: a full, occluding, colliding block. */
    public boolean m_60804_(BlockGetter level, BlockPos pos) {
        if (!block.properties.canOcclude || !block.properties.hasCollision) return false;
        var boxes = block.m_5940_(this, level, pos, CollisionContext.empty()).toAabbs();
        if (boxes.size() != 1) return false;
        AABB b = boxes.get(0);
        return b.f_82288_ <= 0 && b.f_82289_ <= 0 && b.f_82290_ <= 0 && b.f_82291_ >= 1 && b.f_82292_ >= 1 && b.f_82293_ >= 1;
    }

    /**
     * This is just whether the block has collision; vanilla uses the state's solidity flag and
     * excludes cobweb and bamboo sapling.
     */
    public boolean blocksMotion() { return block.properties.hasCollision; }

    public BlockState updateShape(Direction direction, BlockState neighborState, LevelAccessor level, BlockPos pos,
                                  BlockPos neighborPos) {
        return block.m_7417_(this, direction, neighborState, level, pos, neighborPos);
    }

    public void entityInside(Level level, BlockPos pos, Entity entity) { block.m_7892_(this, level, pos, entity); }

    public void onRemove(Level level, BlockPos pos, BlockState newState, boolean moved) {
        block.m_6810_(this, level, pos, newState, moved);
    }

    @Override public String toString() { return ForgeRegistries.BLOCKS.getKey(block) + (values.isEmpty() ? "" : values.toString()); }
}
