package jalnebex.dontgoup.blocks;

import it.unimi.dsi.fastutil.longs.LongOpenHashSet;
import it.unimi.dsi.fastutil.longs.LongSet;

import java.util.ArrayDeque;
import java.util.Deque;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.energy.EnergyStorage;
import net.minecraftforge.energy.IEnergyStorage;

import jalnebex.dontgoup.config.ConfigSetup;
import jalnebex.dontgoup.freeze.HeatSources;
import jalnebex.dontgoup.gui.HeaterMenu;

/**
 * Brain of the heater. Every server tick it charges the energy cost of the
 * heated region and keeps that region heated; the region itself is recomputed
 * periodically. Unpowered = nothing heats and the block drops out of LIT.
 */
public class HeaterBlockEntity extends BlockEntity implements MenuProvider {

    /** Ticks between recomputes of the heated region. */
    private static final int RECOMPUTE_INTERVAL = 100; // ticks (~5s)

    private static final Direction[] DIRS = Direction.values();

    /**
     * Capacity and receive rate are read from config once, when this entity is constructed. The
     * third argument is 0, so cables see an input-only buffer; the heater pays its own cost
     * through the extractEnergy override below.
     */
    private final EnergyStorage energy = new EnergyStorage(
            ConfigSetup.heaterCapacity.get(), ConfigSetup.heaterMaxReceive.get(), 0) {
        @Override
        public int receiveEnergy(int toReceive, boolean simulate) {
            int received = super.receiveEnergy(toReceive, simulate);
            // Only a real transfer of more than zero calls m_6596_(). Simulated offers and refused
            // energy leave the entity untouched.
            if (received > 0 && !simulate) m_6596_();
            return received;
        }

        @Override
        public int extractEnergy(int toExtract, boolean simulate) {
            int extracted = Math.min(energy, toExtract);
            if (!simulate) energy -= extracted;
            return extracted;
        }
    };
    private final LazyOptional<IEnergyStorage> energyCap = LazyOptional.of(() -> energy);

    private boolean running = false;
    private boolean sealed = false;
    private int heatedCount = 0;
    private LongSet heatedSet = new LongOpenHashSet();

    public HeaterBlockEntity(BlockPos pos, BlockState state) {
        super(ModBlocks.HEATER_BLOCK_ENTITY.get(), pos, state);
    }

    public static void serverTick(Level level, BlockPos pos, BlockState state, HeaterBlockEntity be) {
        be.tick(level, pos, state);
    }

    private void tick(Level level, BlockPos pos, BlockState state) {
        // The region is rebuilt only when m_46467_() is a multiple of 100. Until then, heatedSet
        // keeps its last value, which is empty after construction or load.
        boolean recompute = level.m_46467_() % RECOMPUTE_INTERVAL == 0;
        if (recompute) {
            heatedSet = computeHeated(level, pos);
        }

        // Charge: base cost plus a trickle per heated block.
        int cost = ConfigSetup.heaterEnergyBase.get()
                + heatedSet.size() * ConfigSetup.heaterEnergyPerBlock.get();
        // Heating needs the whole cost in storage. Any smaller amount counts as unpowered and
        // nothing is drawn.
        boolean powered = energy.getEnergyStored() >= cost;

        if (powered) {
            energy.extractEnergy(cost, false);
            // HeatSources is refreshed only when the region was just rebuilt or the heater is
            // switching on, not on every powered tick.
            if (recompute || !running) {
                HeatSources.update(level, pos, heatedSet);
            }
            heatedCount = heatedSet.size();
            running = true;
            m_6596_();
        } else {
            // The heat source is removed only on the transition from running to stopped.
            if (running) HeatSources.remove(level, pos);
            heatedCount = 0;
            running = false;
        }

        // The block state is written only when LIT disagrees with running, so steady ticks cause
        // no block updates.
        if (state.m_61143_(HeaterBlock.LIT) != running) {
            level.m_7731_(pos, state.m_61124_(HeaterBlock.LIT, running), 3);
        }
    }

    /**
     * Flood fill from the block above the heater through non-solid space.
     * @return the reachable cells, or an open sphere around the heater when the
     * space grows past the configured volume limit or the block above is solid.
     */
    private LongSet computeHeated(Level level, BlockPos pos) {
        int maxVolume = ConfigSetup.heaterMaxVolume.get();
        LongSet visited = new LongOpenHashSet();
        Deque<BlockPos> queue = new ArrayDeque<>();

        BlockPos start = pos.m_7494_();
        // If the cell above fails the m_60804_ test, nothing is queued. visited stays empty, and
        // the open sphere is used instead.
        if (!level.m_8055_(start).m_60804_(level, start)) {
            queue.add(start);
            visited.add(start.m_121878_());
        }

        boolean leaked = false;
        while (!queue.isEmpty()) {
            // The limit is checked once per dequeued cell. The six neighbours added per cell can
            // push visited a few entries past maxVolume before the fill stops.
            if (visited.size() > maxVolume) { leaked = true; break; }
            BlockPos cur = queue.poll();
            for (Direction d : DIRS) {
                BlockPos next = cur.m_121945_(d);
                long packed = next.m_121878_();
                if (visited.contains(packed)) continue;
                BlockState state = level.m_8055_(next);
                // Blocks that fail the solidity check belong to the volume.
                if (state.m_60804_(level, next)) continue;
                visited.add(packed);
                queue.add(next);
            }
        }

        // A leak and a blocked start are treated the same: unsealed, sphere-shaped region.
        if (leaked || visited.isEmpty()) {
            sealed = false;
            return openSphere(pos);
        }
        sealed = true;
        return visited;
    }

    private LongSet openSphere(BlockPos pos) {
        // Cells within radius r of the heater, including its own cell. For r = 1 that is 7 cells,
        // and for r = 2 it is 33.
        int r = ConfigSetup.heaterOpenRadius.get();
        int r2 = r * r;
        LongSet set = new LongOpenHashSet();
        for (int x = -r; x <= r; x++) {
            for (int y = -r; y <= r; y++) {
                for (int z = -r; z <= r; z++) {
                    if (x * x + y * y + z * z <= r2) {
                        set.add(pos.m_7918_(x, y, z).m_121878_());
                    }
                }
            }
        }
        return set;
    }

    /** Drops this heater's heat source so no ghost heat lingers. */
    public void onRemoved() {
        // This does nothing when no level is attached.
        if (f_58857_ != null) HeatSources.remove(f_58857_, f_58858_);
    }

    @Override
    public void m_7651_() {
        super.m_7651_();
        // Capability holders given energyCap see it invalidated once this entity is removed.
        energyCap.invalidate();
    }

    @Nonnull
    @Override
    public <T> LazyOptional<T> getCapability(@Nonnull Capability<T> cap, @Nullable Direction side) {
        if (cap == ForgeCapabilities.ENERGY) return energyCap.cast();
        return super.getCapability(cap, side);
    }

    @Override
    public void m_142466_(CompoundTag tag) {
        super.m_142466_(tag);
        // heatedSet is not stored. After loading, it is rebuilt on the next recompute tick.
        energy.deserializeNBT(tag.m_128423_("energy"));
        heatedCount = tag.m_128451_("heated");
        sealed = tag.m_128471_("sealed");
        running = tag.m_128471_("running");
    }

    @Override
    protected void m_183515_(CompoundTag tag) {
        super.m_183515_(tag);
        tag.m_128365_("energy", energy.serializeNBT());
        tag.m_128405_("heated", heatedCount);
        tag.m_128379_("sealed", sealed);
        tag.m_128379_("running", running);
    }

    @Override
    public CompoundTag m_5995_() {
        CompoundTag tag = super.m_5995_();
        // The update tag carries the same fields as the saved data.
        m_183515_(tag);
        return tag;
    }

    @Nullable
    @Override
    public Packet<ClientGamePacketListener> m_58483_() {
        return ClientboundBlockEntityDataPacket.m_195640_(this);
    }

    @Override
    public Component m_5446_() {
        return Component.m_237115_("block.dontgoup.heater");
    }

    @Nullable
    @Override
    public AbstractContainerMenu m_7208_(int windowId, Inventory inventory, Player player) {
        // The menu receives dataAccess, so the GUI reads the live values below.
        return new HeaterMenu(windowId, inventory, dataAccess);
    }

    /** Live sync slots polled by the open GUI. */
    public final ContainerData dataAccess = new ContainerData() {
        @Override
        public int m_6413_(int index) {
            // This index order is the slot layout the menu reads. Index 3 and index 4 are 1 for
            // true and 0 for false.
            return switch (index) {
                case 0 -> energy.getEnergyStored();
                case 1 -> energy.getMaxEnergyStored();
                case 2 -> heatedCount;
                case 3 -> sealed ? 1 : 0;
                case 4 -> running ? 1 : 0;
                default -> 0;
            };
        }

        @Override
        public void m_8050_(int index, int value) {
            // Server-authoritative; the GUI never writes to us.
        }

        @Override
        public int m_6499_() {
            // This must equal the number of cases above.
            return 5;
        }
    };
}
