// Stand-in for Refined Storage 1.12's IStackList.
package com.refinedmods.refinedstorage.api.util;

import java.util.Collection;

/** Matching stacks (item and tag) share one entry. */
public interface IStackList<T> {
    int getCount(T stack);

    Collection<StackListEntry<T>> getStacks();

    int size();
}
