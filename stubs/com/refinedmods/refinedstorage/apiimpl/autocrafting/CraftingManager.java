// Stand-in for Refined Storage 1.12's CraftingManager (small working replacement).
package com.refinedmods.refinedstorage.apiimpl.autocrafting;

import com.refinedmods.refinedstorage.api.autocrafting.ICraftingManager;
import com.refinedmods.refinedstorage.api.autocrafting.ICraftingPattern;
import com.refinedmods.refinedstorage.api.autocrafting.task.ICraftingTask;
import com.refinedmods.refinedstorage.api.network.INetwork;
import com.refinedmods.refinedstorage.apiimpl.autocrafting.task.CraftingTask;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import net.minecraft.world.item.ItemStack;

import org.jetbrains.annotations.Nullable;

/**
 * Patterns come from the host (addPattern; real RS reads them from crafters). Tasks run in
 * update(), which the network calls while it can run: a task delivers its items on the first
 * update after it was requested and is then removed.
 */
public class CraftingManager implements ICraftingManager {
    private final INetwork network;
    private final List<ICraftingPattern> patterns = new ArrayList<>();
    private final List<ICraftingTask> tasks = new ArrayList<>();

    public CraftingManager(INetwork network) {
        this.network = network;
    }

    /** Adds a pattern that makes the given stack (its count is the amount one craft makes). */
    public ICraftingPattern addPattern(ItemStack output) {
        return addPattern(new CraftingPattern(List.of(output)));
    }

    public ICraftingPattern addPattern(ICraftingPattern pattern) {
        patterns.add(pattern);
        return pattern;
    }

    public void removePattern(ICraftingPattern pattern) {
        patterns.remove(pattern);
    }

    @Override
    public Collection<ICraftingPattern> getPatterns() {
        return Collections.unmodifiableList(patterns);
    }

    @Override
    public Collection<ICraftingTask> getTasks() {
        return Collections.unmodifiableList(tasks);
    }

    @Nullable
    @Override
    public ICraftingPattern getPattern(ItemStack stack) {
        if (stack == null || stack.m_41619_()) {
            return null;
        }
        for (ICraftingPattern pattern : patterns) {
            if (pattern.getOutputCount(stack) > 0) {
                return pattern;
            }
        }
        return null;
    }

    @Nullable
    @Override
    public ICraftingTask request(Object source, ItemStack stack, int amount) {
        if (amount <= 0) {
            return null;
        }
        ICraftingPattern pattern = getPattern(stack);
        if (pattern == null) {
            return null;
        }
        ICraftingTask task = new CraftingTask(network, pattern, stack, amount, source);
        tasks.add(task);
        return task;
    }

    /** Runs every task once; finished tasks are removed. */
    public void update() {
        tasks.removeIf(ICraftingTask::update);
    }
}
