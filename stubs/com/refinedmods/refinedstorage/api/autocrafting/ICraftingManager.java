// Stand-in for Refined Storage 1.12's ICraftingManager (small working replacement).
package com.refinedmods.refinedstorage.api.autocrafting;

import com.refinedmods.refinedstorage.api.autocrafting.task.ICraftingTask;

import java.util.Collection;

import net.minecraft.world.item.ItemStack;

import org.jetbrains.annotations.Nullable;

/** The network's patterns and running crafting tasks. */
public interface ICraftingManager {
    Collection<ICraftingPattern> getPatterns();

    /** The running tasks (read-only view). */
    Collection<ICraftingTask> getTasks();

    /** The first pattern that makes the stack (item and tag match), or null. */
    @Nullable
    ICraftingPattern getPattern(ItemStack stack);

    /**
     * Starts a task crafting amount of the stack when a known pattern makes it; returns the task,
     * or null (no pattern makes it, empty stack or amount below 1).
     */
    @Nullable
    ICraftingTask request(Object source, ItemStack stack, int amount);
}
