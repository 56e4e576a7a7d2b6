// Stand-in for Forge's EnergyStorage (not the real class): an FE buffer with capacity and per-call transfer limits.
package net.minecraftforge.energy;

import net.minecraft.nbt.IntTag;
import net.minecraft.nbt.Tag;

public class EnergyStorage implements IEnergyStorage {
    protected int energy;
    protected int capacity;
    protected int maxReceive;
    protected int maxExtract;

    public EnergyStorage(int capacity, int maxReceive, int maxExtract) {
        this.capacity = capacity;
        this.maxReceive = maxReceive;
        this.maxExtract = maxExtract;
    }

    /** Takes up to maxReceive per call and no more than the room left; simulate only reports. */
    @Override
    public int receiveEnergy(int toReceive, boolean simulate) {
        if (!canReceive()) return 0;
        int received = Math.max(0, Math.min(capacity - energy, Math.min(maxReceive, toReceive)));
        if (!simulate) energy += received;
        return received;
    }

    /** Gives up to maxExtract per call and no more than is stored; nothing when maxExtract is 0. */
    @Override
    public int extractEnergy(int toExtract, boolean simulate) {
        if (!canExtract()) return 0;
        int extracted = Math.max(0, Math.min(energy, Math.min(maxExtract, toExtract)));
        if (!simulate) energy -= extracted;
        return extracted;
    }

    @Override public int getEnergyStored() { return energy; }

    @Override public int getMaxEnergyStored() { return capacity; }

    @Override public boolean canExtract() { return maxExtract > 0; }

    @Override public boolean canReceive() { return maxReceive > 0; }

    public Tag serializeNBT() { return IntTag.valueOf(energy); }

    public void deserializeNBT(Tag nbt) {
        if (!(nbt instanceof IntTag intTag)) throw new IllegalArgumentException("Can not deserialize to an instance that isn't the default implementation");
        energy = intTag.getAsInt();
    }
}
