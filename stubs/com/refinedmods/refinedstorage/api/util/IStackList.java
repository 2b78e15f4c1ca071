// Stand-in for Refined Storage 1.12's IStackList (small working replacement).
package com.refinedmods.refinedstorage.api.util;

import java.util.Collection;

import org.jetbrains.annotations.Nullable;

/** Distinct stacks with their counts; stacks that match (item and tag) share one entry. */
public interface IStackList<T> {
    /** Adds size of the stack, merging with a matching entry. */
    void add(T stack, int size);

    /** Removes up to size of the stack; returns how many were removed. An entry reaching 0 is dropped. */
    int remove(T stack, int size);

    /** The stored count of the matching entry (0 when absent), at most Integer.MAX_VALUE. */
    int getCount(T stack);

    /** The stack of the matching entry, or null. */
    @Nullable
    T get(T stack);

    /** The entries, a read-only view. */
    Collection<StackListEntry<T>> getStacks();

    /** The number of distinct entries. */
    int size();

    boolean isEmpty();

    void clear();
}
