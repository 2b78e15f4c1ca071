// Stand-in for Refined Storage 1.12's IStorageCache (small working replacement).
package com.refinedmods.refinedstorage.api.storage.cache;

import com.refinedmods.refinedstorage.api.util.IStackList;

/** The network's view of everything it stores. */
public interface IStorageCache<T> {
    /** The stored stacks with their counts (live, read it, do not change it). */
    IStackList<T> getList();
}
