// Stand-in for Forge 47's EnergyStorage (plain stand-in of the host).
package net.minecraftforge.energy;

/**
 * Unlike Forge's class, this stub has no separate receive and extract limits and no
 * getMaxEnergyStored.
 */
public class EnergyStorage implements IEnergyStorage {
    protected int energy;
    protected final int capacity;

    public EnergyStorage(int capacity) {
        this.capacity = capacity;
    }

    @Override
    public int receiveEnergy(int maxReceive, boolean simulate) {
        int received = Math.min(capacity - energy, Math.max(0, maxReceive));
        if (!simulate) {
            energy += received;
        }
        return received;
    }

    @Override
    public int extractEnergy(int maxExtract, boolean simulate) {
        int extracted = Math.min(energy, Math.max(0, maxExtract));
        if (!simulate) {
            energy -= extracted;
        }
        return extracted;
    }

    @Override
    public int getEnergyStored() {
        return energy;
    }
}
