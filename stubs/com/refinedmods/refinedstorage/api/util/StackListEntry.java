// Stand-in for Refined Storage 1.12's StackListEntry (small working replacement).
package com.refinedmods.refinedstorage.api.util;

import java.util.UUID;

/** One distinct stack in a stack list, with its total count. */
public class StackListEntry<T> {
    private final UUID id;
    private final T stack;
    private long count;

    public StackListEntry(T stack, long count) {
        this.id = UUID.randomUUID();
        this.stack = stack;
        this.count = count;
    }

    public UUID getId() {
        return id;
    }

    public T getStack() {
        return stack;
    }

    public long getCount() {
        return count;
    }

    /** Changes the count; the owning list keeps the stack's own count in step. */
    public void setCount(long count) {
        this.count = count;
    }
}
