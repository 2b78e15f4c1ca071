/*
 * Exposes a Refined Storage network's item storage as a Forge IItemHandler with virtual slots.
 * Reads go through a time-limited snapshot of the network's stacks taken via NetworkStorageAccess,
 * where slot N is the Nth stack of that snapshot. Inserts ignore the slot and go straight into the
 * network, while extracts use the cached stack at that slot as the item to pull. A performed
 * insert or extract that moves items clears the snapshot's expiry, so the next read rebuilds it.
 */
package com.welsatia.network_interface.rs;

import com.refinedmods.refinedstorage.api.network.INetwork;
import com.refinedmods.refinedstorage.api.util.Action;
import com.welsatia.Config;
import com.welsatia.rs.NetworkStorageAccess;

import java.util.List;

import net.minecraft.world.item.ItemStack;
import net.minecraftforge.items.IItemHandler;

import org.jetbrains.annotations.NotNull;

public class NetworkItemHandler implements IItemHandler {
    private final NetworkInterfaceNetworkNode node;

    private List<ItemStack> cachedItems = List.of();
    /**
     * Wall-clock millisecond deadline for the snapshot; starting at 0 makes the first read
     * refresh.
     */
    private long cacheExpiresAt = 0L;

    public NetworkItemHandler(NetworkInterfaceNetworkNode node) {
        this.node = node;
    }

    @Override
    public int getSlots() {
        refreshCacheIfNeeded();
        // Example: with 300 stacks cached and a limit of 64, itemSlots is 64 and getSlots returns
        // 65; with nothing cached it returns 1.
        int itemSlots = Math.min(Config.MAX_EXPOSED_ITEM_SLOTS.get(), cachedItems.size());
        // One extra trailing slot is always exposed so there is room to insert
        return Math.max(1, itemSlots + 1);
    }

    @Override
    public int getSlotLimit(int slot) {
        return Integer.MAX_VALUE;
    }

    @Override
    public boolean isItemValid(int slot, ItemStack stack) {
        return getNetwork() != null;
    }

    private INetwork getNetwork() {
        return NetworkStorageAccess.getNetwork(node);
    }

    private void refreshCacheIfNeeded() {
        long now = System.currentTimeMillis();
        if (now < cacheExpiresAt) {
            return;
        }

        // Example: a refresh at 5000 ms with SLOT_CACHE_MS of 250 keeps the snapshot until 5250;
        // with no active network the snapshot is an empty list for that span.
        cacheExpiresAt = now + Config.SLOT_CACHE_MS.get();
        cachedItems = List.copyOf(NetworkStorageAccess.getItemStacks(getNetwork()));
    }

    private void invalidateCache() {
        cacheExpiresAt = 0L;
    }

    @NotNull
    @Override
    public ItemStack getStackInSlot(int slot) {
        if (slot < 0) {
            return ItemStack.f_41583_;
        }

        refreshCacheIfNeeded();
        if (slot >= cachedItems.size()) {
            return ItemStack.f_41583_;
        }

        ItemStack stack = cachedItems.get(slot);
        return NetworkItemStackUtil.withNetworkCount(stack, stack.m_41613_());
    }

    @NotNull
    @Override
    public ItemStack insertItem(int slot, @NotNull ItemStack stack, boolean simulate) {
        if (stack.m_41619_()) {
            return ItemStack.f_41583_;
        }

        INetwork network = getNetwork();
        if (network == null) {
            return stack;
        }

        // The slot argument is unused and the network decides where the stack goes; only a
        // performed call whose remainder's m_41613_ is below the input's clears the snapshot.
        ItemStack remainder = network.insertItem(stack, stack.m_41613_(), simulate ? Action.SIMULATE : Action.PERFORM);
        if (!simulate && remainder.m_41613_() < stack.m_41613_()) {
            invalidateCache();
        }
        return remainder;
    }

    @NotNull
    @Override
    public ItemStack extractItem(int slot, int amount, boolean simulate) {
        if (amount <= 0) {
            return ItemStack.f_41583_;
        }

        INetwork network = getNetwork();
        if (network == null || slot < 0) {
            return ItemStack.f_41583_;
        }

        refreshCacheIfNeeded();
        if (slot >= cachedItems.size()) {
            return ItemStack.f_41583_;
        }

        ItemStack prototype = cachedItems.get(slot);
        if (prototype.m_41619_()) {
            return ItemStack.f_41583_;
        }

        // The cached copy only names the item to pull; the network answers with what it actually
        // holds, up to amount.
        ItemStack extracted = network.extractItem(prototype, amount, simulate ? Action.SIMULATE : Action.PERFORM);
        if (!simulate && !extracted.m_41619_()) {
            invalidateCache();
        }
        return extracted;
    }
}
