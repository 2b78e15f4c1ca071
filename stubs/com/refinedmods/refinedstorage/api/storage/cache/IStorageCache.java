// Stand-in for Refined Storage 1.12's IStorageCache.
package com.refinedmods.refinedstorage.api.storage.cache;

import com.refinedmods.refinedstorage.api.util.IStackList;

public interface IStorageCache<T> {
    IStackList<T> getList();
}
