// Stand-in for Refined Storage 1.12's CraftingManager.
package com.refinedmods.refinedstorage.apiimpl.autocrafting;

import com.refinedmods.refinedstorage.api.autocrafting.ICraftingManager;
import com.refinedmods.refinedstorage.api.autocrafting.ICraftingPattern;
import com.refinedmods.refinedstorage.api.autocrafting.task.ICraftingRequestInfo;
import com.refinedmods.refinedstorage.api.autocrafting.task.ICraftingTask;
import com.refinedmods.refinedstorage.api.network.INetwork;
import com.refinedmods.refinedstorage.api.util.Action;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import net.minecraft.world.item.ItemStack;

public class CraftingManager implements ICraftingManager {
    private final INetwork network;
    private final List<Pattern> patterns = new ArrayList<>();
    private final List<ICraftingTask> tasks = new ArrayList<>();

    public CraftingManager(INetwork network) {
        this.network = network;
    }

    /** Its count is what one craft makes. */
    public ICraftingPattern addPattern(ItemStack output) {
        if (output.m_41619_()) {
            throw new IllegalArgumentException("A pattern needs an output");
        }
        Pattern pattern = new Pattern(output.m_41777_());
        patterns.add(pattern);
        return pattern;
    }

    @Override
    public Collection<ICraftingPattern> getPatterns() {
        return Collections.unmodifiableCollection(patterns);
    }

    @Override
    public Collection<ICraftingTask> getTasks() {
        return Collections.unmodifiableList(tasks);
    }

    @Override
    public ICraftingTask request(Object source, ItemStack stack, int amount) {
        for (Pattern pattern : patterns) {
            if (amount > 0 && stack != null && !stack.m_41619_() && ItemStack.m_150942_(pattern.output, stack)) {
                Task task = new Task(stack.m_255036_(1), amount, pattern.output);
                tasks.add(task);
                return task;
            }
        }
        return null;
    }

    public void update() {
        tasks.removeIf(ICraftingTask::update);
    }

    private record Pattern(ItemStack output) implements ICraftingPattern {
    }

    private final class Task implements ICraftingTask {
        private final ItemStack requested;
        private ItemStack pending;

        /** Crafts ceil(quantity / output count) times. */
        Task(ItemStack requested, int quantity, ItemStack output) {
            this.requested = requested;
            long crafts = (quantity + (long) output.m_41613_() - 1) / output.m_41613_();
            this.pending = output.m_255036_((int) Math.min(crafts * output.m_41613_(), Integer.MAX_VALUE));
        }

        @Override
        public ICraftingRequestInfo getRequested() {
            return requested::m_41777_;
        }

        @Override
        public boolean update() {
            if (!pending.m_41619_()) {
                // The task puts its output straight into the network, taking no ingredients and
                // using no crafter, unlike Refined Storage, whose tasks use up a pattern's inputs
                // and craft through crafters.
                pending = network.insertItem(pending, pending.m_41613_(), Action.PERFORM);
            }
            return pending.m_41619_();
        }
    }
}
