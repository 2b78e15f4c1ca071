/*
 * Static read helpers over a Refined Storage network's item storage cache: resolving a node's
 * network, listing stored stacks with their counts, and building and querying a per-item total
 * map. Each helper that takes a network treats null as empty storage.
 */
package com.welsatia.rs;

import com.refinedmods.refinedstorage.api.network.INetwork;
import com.refinedmods.refinedstorage.api.util.IStackList;
import com.refinedmods.refinedstorage.api.util.StackListEntry;
import com.refinedmods.refinedstorage.apiimpl.network.node.NetworkNode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.world.item.ItemStack;

public final class NetworkStorageAccess {

    private NetworkStorageAccess() {}

    public static INetwork getNetwork(NetworkNode node) {
        return node != null && node.isActive() ? node.getNetwork() : null;
    }

    /**
     * Returns its argument unchanged.
     */
    public static INetwork getNetwork(INetwork network) {
        return network;
    }

    public static List<ItemStack> getItemStacks(INetwork network) {
        if (network == null) {
            return List.of();
        }

        IStackList<ItemStack> list = network.getItemStorageCache().getList();
        List<ItemStack> items = new ArrayList<>(list.size());
        for (StackListEntry<ItemStack> entry : list.getStacks()) {
            ItemStack stack = entry.getStack().m_41777_();
            // Each copy gets the count the list holds for it; copies for which m_41619_ is then
            // true are dropped.
            stack.m_41764_(list.getCount(stack));
            if (!stack.m_41619_()) {
                items.add(stack);
            }
        }
        return items;
    }

    public static Map<ItemStack, Integer> buildItemTotals(INetwork network) {
        Map<ItemStack, Integer> totals = new HashMap<>();
        if (network == null) {
            return totals;
        }

        IStackList<ItemStack> list = network.getItemStorageCache().getList();
        for (StackListEntry<ItemStack> entry : list.getStacks()) {
            ItemStack key = entry.getStack().m_41777_();
            // Keys are normalised with m_41764_(1) and carry the total only as the map value.
            key.m_41764_(1);
            totals.put(key, list.getCount(entry.getStack()));
        }
        return totals;
    }

    public static int getStoredCount(Map<ItemStack, Integer> totals, ItemStack stack) {
        if (stack.m_41619_()) {
            return 0;
        }
        // Lookup is a linear scan with ItemStack.m_150942_ rather than a map get, so cost grows
        // with the number of stored item types; if several keys match, the one the HashMap
        // iterates first wins.
        for (Map.Entry<ItemStack, Integer> entry : totals.entrySet()) {
            if (ItemStack.m_150942_(entry.getKey(), stack)) {
                return entry.getValue();
            }
        }
        return 0;
    }
}
