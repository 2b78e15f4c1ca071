// Stand-in for Refined Storage 1.12's INetwork.
package com.refinedmods.refinedstorage.api.network;

import com.refinedmods.refinedstorage.api.autocrafting.ICraftingManager;
import com.refinedmods.refinedstorage.api.storage.cache.IStorageCache;
import com.refinedmods.refinedstorage.api.util.Action;

import net.minecraft.world.item.ItemStack;
import net.minecraftforge.energy.IEnergyStorage;

public interface INetwork {
    /** Returns what does not fit (ItemStack.f_41583_ when all fit). */
    ItemStack insertItem(ItemStack stack, int size, Action action);

    /** Returns what was (or would be) taken. */
    ItemStack extractItem(ItemStack stack, int size, Action action);

    boolean canRun();

    void update();

    IStorageCache<ItemStack> getItemStorageCache();

    ICraftingManager getCraftingManager();

    IEnergyStorage getEnergyStorage();

    INetworkNodeGraph getNodeGraph();
}
