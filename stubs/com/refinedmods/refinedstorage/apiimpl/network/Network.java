// Stand-in for Refined Storage 1.12's Network (small working replacement).
package com.refinedmods.refinedstorage.apiimpl.network;

import com.refinedmods.refinedstorage.api.network.INetwork;
import com.refinedmods.refinedstorage.api.network.node.INetworkNode;
import com.refinedmods.refinedstorage.api.storage.cache.IStorageCache;
import com.refinedmods.refinedstorage.api.util.Action;
import com.refinedmods.refinedstorage.apiimpl.autocrafting.CraftingManager;
import com.refinedmods.refinedstorage.apiimpl.util.ItemStackList;

import net.minecraft.core.BlockPos;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.energy.EnergyStorage;

import org.jetbrains.annotations.Nullable;

/**
 * A network with one item storage of itemCapacity items in total (all kinds together) and an
 * energy buffer of energyCapacity, starting empty: {@code new Network(level, pos, itemCapacity,
 * energyCapacity)}; level may be null. Energy goes in through getEnergyStorage().receiveEnergy,
 * patterns through getCraftingManager().addPattern, nodes join with node.onConnected(network).
 *
 * update() (once per tick, the controller's ticker calls it): draws the sum of the connected
 * nodes' getEnergyUsage(); when the buffer holds less than that, it is drained and the network
 * stops. canRun() is false when the buffer is empty or the last update could not pay the full
 * usage; a later update that can pay starts it again. While it can run, update() then runs the
 * crafting tasks (each delivers its items into storage and is removed).
 *
 * Insert and extract work whether or not the network can run (callers check canRun, as in RS).
 */
public class Network implements INetwork {
    @Nullable
    private final Level level;
    private final BlockPos pos;
    private final int itemCapacity;
    private final EnergyStorage energy;
    private final ItemStackList items = new ItemStackList();
    private final IStorageCache<ItemStack> itemCache = () -> items;
    private final CraftingManager craftingManager = new CraftingManager(this);
    private final NetworkNodeGraph nodeGraph = new NetworkNodeGraph();
    private boolean starved;

    public Network(@Nullable Level level, BlockPos pos, int itemCapacity, int energyCapacity) {
        this.level = level;
        this.pos = pos;
        this.itemCapacity = itemCapacity;
        this.energy = new EnergyStorage(energyCapacity);
    }

    @Override
    public ItemStack insertItem(ItemStack stack, int size, Action action) {
        if (stack == null || stack.m_41619_() || size <= 0) {
            return ItemStack.f_41583_;
        }
        long free = Math.max(0, itemCapacity - items.getTotalCount());
        int inserted = (int) Math.min(size, free);
        if (action == Action.PERFORM && inserted > 0) {
            items.add(stack, inserted);
        }
        int remainder = size - inserted;
        return remainder > 0 ? stack.m_255036_(remainder) : ItemStack.f_41583_;
    }

    @Override
    public ItemStack extractItem(ItemStack stack, int size, Action action) {
        if (stack == null || stack.m_41619_() || size <= 0) {
            return ItemStack.f_41583_;
        }
        ItemStack stored = items.get(stack);
        if (stored == null) {
            return ItemStack.f_41583_;
        }
        int taken = Math.min(size, items.getCount(stack));
        ItemStack result = stored.m_255036_(taken);
        if (action == Action.PERFORM) {
            items.remove(stack, taken);
        }
        return taken > 0 ? result : ItemStack.f_41583_;
    }

    @Override
    public boolean canRun() {
        return !starved && energy.getEnergyStored() > 0;
    }

    @Override
    public void update() {
        long usage = getEnergyUsage();
        if (energy.getEnergyStored() >= usage) {
            energy.extractEnergy((int) usage, false);
            starved = false;
        } else {
            energy.extractEnergy(energy.getEnergyStored(), false);
            starved = true;
        }
        if (canRun()) {
            craftingManager.update();
        }
    }

    /** The sum of the connected nodes' getEnergyUsage(). */
    public long getEnergyUsage() {
        long usage = 0;
        for (INetworkNode node : nodeGraph.all()) {
            usage += Math.max(0, node.getEnergyUsage());
        }
        return usage;
    }

    @Override
    public IStorageCache<ItemStack> getItemStorageCache() {
        return itemCache;
    }

    @Override
    public CraftingManager getCraftingManager() {
        return craftingManager;
    }

    @Override
    public EnergyStorage getEnergyStorage() {
        return energy;
    }

    @Override
    public NetworkNodeGraph getNodeGraph() {
        return nodeGraph;
    }

    /** The total item count the storage holds. */
    public int getItemCapacity() {
        return itemCapacity;
    }

    /** The total item count stored now. */
    public long getStoredItemCount() {
        return items.getTotalCount();
    }

    @Nullable
    @Override
    public Level getLevel() {
        return level;
    }

    @Override
    public BlockPos getPosition() {
        return pos;
    }

    @Override
    public String toString() {
        return "Network{pos=" + pos + ", items=" + items.getTotalCount() + "/" + itemCapacity
                + ", energy=" + energy.getEnergyStored() + "/" + energy.getMaxEnergyStored() + "}";
    }
}
