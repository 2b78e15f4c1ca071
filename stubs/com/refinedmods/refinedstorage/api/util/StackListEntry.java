// Stand-in for Refined Storage 1.12's StackListEntry.
package com.refinedmods.refinedstorage.api.util;

public class StackListEntry<T> {
    private final T stack;
    private long count;

    public StackListEntry(T stack, long count) {
        this.stack = stack;
        this.count = count;
    }

    public T getStack() {
        return stack;
    }

    public long getCount() {
        return count;
    }

    public void setCount(long count) {
        this.count = count;
    }
}
