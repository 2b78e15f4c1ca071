// Stand-in for Refined Storage 1.12's INetwork (small working replacement).
package com.refinedmods.refinedstorage.api.network;

import com.refinedmods.refinedstorage.api.autocrafting.ICraftingManager;
import com.refinedmods.refinedstorage.api.storage.cache.IStorageCache;
import com.refinedmods.refinedstorage.api.util.Action;

import net.minecraft.core.BlockPos;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.energy.IEnergyStorage;

/** A storage network: items, energy, autocrafting and its connected nodes. */
public interface INetwork {
    /** Inserts size of the stack; returns what does not fit (ItemStack.f_41583_ when all fit). */
    ItemStack insertItem(ItemStack stack, int size, Action action);

    /** Extracts up to size of the stack (item and tag match); returns what was or would be taken. */
    ItemStack extractItem(ItemStack stack, int size, Action action);

    /** True while the network has energy for its nodes. */
    boolean canRun();

    /** Draws the nodes' energy and advances crafting; called once per tick by the controller. */
    void update();

    IStorageCache<ItemStack> getItemStorageCache();

    ICraftingManager getCraftingManager();

    IEnergyStorage getEnergyStorage();

    INetworkNodeGraph getNodeGraph();

    Level getLevel();

    BlockPos getPosition();
}
