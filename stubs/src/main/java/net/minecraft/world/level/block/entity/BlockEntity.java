// Stand-in for Minecraft's BlockEntity (not the real class): data attached to one block position, saved and loaded as a tag.
package net.minecraft.world.level.block.entity;

import javax.annotation.Nullable;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.common.util.LazyOptional;

public abstract class BlockEntity implements ICapabilityProvider {
    private final BlockEntityType<?> type;
    @Nullable protected Level f_58857_;
    protected final BlockPos f_58858_;
    private boolean removed;

    /**
     * The state argument is dropped here, while vanilla keeps it for getBlockState; the position
     * is stored immutable as in vanilla.
     */
    public BlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        this.type = type;
        this.f_58858_ = pos.m_7949_();
    }

    public BlockEntityType<?> getType() { return type; }

    public void setLevel(Level level) { f_58857_ = level; }

    public BlockPos getBlockPos() { return f_58858_; }

    public void m_142466_(CompoundTag tag) {}

    protected void m_183515_(CompoundTag tag) {}

    public CompoundTag saveWithoutMetadata() {
        CompoundTag tag = new CompoundTag();
        m_183515_(tag);
        return tag;
    }

    /** Marks the data changed; the stand-in keeps no per-chunk save state, so nothing more to do. */
    public void m_6596_() {}

    public void m_7651_() { removed = true; }

    public boolean isRemoved() { return removed; }

    public CompoundTag m_5995_() { return new CompoundTag(); }

    @Nullable public Packet<ClientGamePacketListener> m_58483_() { return null; }

    /**
     * Always empty here, whereas Forge returns capabilities attached through its events.
     */
    @Override
    public <T> LazyOptional<T> getCapability(Capability<T> cap, @Nullable Direction side) { return LazyOptional.empty(); }
}
