// Stand-in for Refined Storage 1.12's ItemStackList (small working replacement).
package com.refinedmods.refinedstorage.apiimpl.util;

import com.refinedmods.refinedstorage.api.util.IStackList;
import com.refinedmods.refinedstorage.api.util.StackListEntry;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import net.minecraft.world.item.ItemStack;

import org.jetbrains.annotations.Nullable;

/**
 * Item stacks matched by item and tag (ItemStack.m_150942_), in insertion order. Each entry's
 * stack is a private copy whose own count follows the entry's count (clamped to an int).
 */
public class ItemStackList implements IStackList<ItemStack> {
    private final List<StackListEntry<ItemStack>> entries = new ArrayList<>();

    @Nullable
    private StackListEntry<ItemStack> find(ItemStack stack) {
        if (stack == null || stack.m_41619_()) {
            return null;
        }
        for (StackListEntry<ItemStack> entry : entries) {
            if (ItemStack.m_150942_(entry.getStack(), stack)) {
                return entry;
            }
        }
        return null;
    }

    private static void setCount(StackListEntry<ItemStack> entry, long count) {
        entry.setCount(count);
        entry.getStack().m_41764_((int) Math.min(count, Integer.MAX_VALUE));
    }

    @Override
    public void add(ItemStack stack, int size) {
        if (stack == null || stack.m_41619_() || size <= 0) {
            return;
        }
        StackListEntry<ItemStack> entry = find(stack);
        if (entry == null) {
            entries.add(new StackListEntry<>(stack.m_255036_(size), size));
        } else {
            setCount(entry, entry.getCount() + size);
        }
    }

    @Override
    public int remove(ItemStack stack, int size) {
        StackListEntry<ItemStack> entry = find(stack);
        if (entry == null || size <= 0) {
            return 0;
        }
        int removed = (int) Math.min(size, entry.getCount());
        if (entry.getCount() - removed <= 0) {
            entries.remove(entry);
            setCount(entry, 0);
        } else {
            setCount(entry, entry.getCount() - removed);
        }
        return removed;
    }

    @Override
    public int getCount(ItemStack stack) {
        StackListEntry<ItemStack> entry = find(stack);
        return entry == null ? 0 : (int) Math.min(entry.getCount(), Integer.MAX_VALUE);
    }

    @Nullable
    @Override
    public ItemStack get(ItemStack stack) {
        StackListEntry<ItemStack> entry = find(stack);
        return entry == null ? null : entry.getStack();
    }

    @Override
    public Collection<StackListEntry<ItemStack>> getStacks() {
        return Collections.unmodifiableList(entries);
    }

    @Override
    public int size() {
        return entries.size();
    }

    @Override
    public boolean isEmpty() {
        return entries.isEmpty();
    }

    @Override
    public void clear() {
        entries.clear();
    }

    /** The sum of every entry's count. */
    public long getTotalCount() {
        long total = 0;
        for (StackListEntry<ItemStack> entry : entries) {
            total += entry.getCount();
        }
        return total;
    }
}
