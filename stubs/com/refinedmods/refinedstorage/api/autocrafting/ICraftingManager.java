// Stand-in for Refined Storage 1.12's ICraftingManager.
package com.refinedmods.refinedstorage.api.autocrafting;

import com.refinedmods.refinedstorage.api.autocrafting.task.ICraftingTask;

import java.util.Collection;

import net.minecraft.world.item.ItemStack;

public interface ICraftingManager {
    Collection<ICraftingPattern> getPatterns();

    Collection<ICraftingTask> getTasks();

    /** Null unless a pattern makes the stack and amount > 0. */
    ICraftingTask request(Object source, ItemStack stack, int amount);
}
