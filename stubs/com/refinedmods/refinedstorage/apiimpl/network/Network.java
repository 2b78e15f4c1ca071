// Stand-in for Refined Storage 1.12's Network.
package com.refinedmods.refinedstorage.apiimpl.network;

import com.refinedmods.refinedstorage.api.network.INetwork;
import com.refinedmods.refinedstorage.api.network.INetworkNodeGraph;
import com.refinedmods.refinedstorage.api.network.node.INetworkNode;
import com.refinedmods.refinedstorage.api.storage.cache.IStorageCache;
import com.refinedmods.refinedstorage.api.util.Action;
import com.refinedmods.refinedstorage.api.util.IStackList;
import com.refinedmods.refinedstorage.api.util.StackListEntry;
import com.refinedmods.refinedstorage.apiimpl.autocrafting.CraftingManager;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.energy.EnergyStorage;

/** Starts with no energy; canRun() is false once an update cannot pay the nodes' usage. */
public class Network implements INetwork {
    private final int itemCapacity;
    private final EnergyStorage energy;
    private final Items items = new Items();
    private final CraftingManager craftingManager = new CraftingManager(this);
    private final Set<INetworkNode> nodes = new LinkedHashSet<>();
    private final INetworkNodeGraph nodeGraph = new INetworkNodeGraph() {
        @Override
        public Collection<INetworkNode> all() {
            return Collections.unmodifiableSet(nodes);
        }

        @Override
        public void add(INetworkNode node) {
            nodes.add(node);
        }

        @Override
        public void remove(INetworkNode node) {
            nodes.remove(node);
        }
    };
    private boolean starved;

    /**
     * Level and position are ignored in this stub.
     */
    public Network(Level level, BlockPos pos, int itemCapacity, int energyCapacity) {
        this.itemCapacity = itemCapacity;
        this.energy = new EnergyStorage(energyCapacity);
    }

    @Override
    public ItemStack insertItem(ItemStack stack, int size, Action action) {
        if (stack == null || stack.m_41619_() || size <= 0) {
            return ItemStack.f_41583_;
        }
        // All items share one capacity counter here, unlike Refined Storage, whose network keeps
        // items in disks and other storages, each with its own capacity and priority.
        int inserted = (int) Math.min(size, Math.max(0, itemCapacity - items.total));
        if (action == Action.PERFORM && inserted > 0) {
            items.add(stack, inserted);
        }
        return inserted < size ? stack.m_255036_(size - inserted) : ItemStack.f_41583_;
    }

    @Override
    public ItemStack extractItem(ItemStack stack, int size, Action action) {
        StackListEntry<ItemStack> entry = items.find(stack);
        if (entry == null || size <= 0) {
            return ItemStack.f_41583_;
        }
        int taken = (int) Math.min(size, entry.getCount());
        ItemStack result = entry.getStack().m_255036_(taken);
        if (action == Action.PERFORM) {
            items.add(stack, -taken);
        }
        return result;
    }

    @Override
    public boolean canRun() {
        return !starved && energy.getEnergyStored() > 0;
    }

    @Override
    public void update() {
        long usage = nodes.stream().mapToLong(node -> Math.max(0, node.getEnergyUsage())).sum();
        starved = energy.getEnergyStored() < usage;
        energy.extractEnergy((int) Math.min(usage, Integer.MAX_VALUE), false);
        if (canRun()) {
            craftingManager.update();
        }
    }

    @Override
    public IStorageCache<ItemStack> getItemStorageCache() {
        return () -> items;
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
    public INetworkNodeGraph getNodeGraph() {
        return nodeGraph;
    }

    /** An entry's stack is a copy whose count follows the entry's. */
    private static final class Items implements IStackList<ItemStack> {
        private final List<StackListEntry<ItemStack>> entries = new ArrayList<>();
        private long total;

        StackListEntry<ItemStack> find(ItemStack stack) {
            return stack == null || stack.m_41619_() ? null : entries.stream()
                    .filter(entry -> ItemStack.m_150942_(entry.getStack(), stack)).findFirst().orElse(null);
        }

        /** A negative size removes; an entry reaching 0 is dropped. */
        void add(ItemStack stack, int size) {
            StackListEntry<ItemStack> entry = find(stack);
            total += size;
            if (entry == null) {
                entries.add(new StackListEntry<>(stack.m_255036_(size), size));
                return;
            }
            entry.setCount(entry.getCount() + size);
            entry.getStack().m_41764_((int) Math.min(entry.getCount(), Integer.MAX_VALUE));
            if (entry.getCount() <= 0) {
                entries.remove(entry);
            }
        }

        @Override
        public int getCount(ItemStack stack) {
            StackListEntry<ItemStack> entry = find(stack);
            return entry == null ? 0 : (int) Math.min(entry.getCount(), Integer.MAX_VALUE);
        }

        @Override
        public Collection<StackListEntry<ItemStack>> getStacks() {
            return Collections.unmodifiableList(entries);
        }

        @Override
        public int size() {
            return entries.size();
        }
    }
}
