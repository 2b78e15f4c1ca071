// Stand-in for Refined Storage 1.12's ICraftingTask.
package com.refinedmods.refinedstorage.api.autocrafting.task;

public interface ICraftingTask {
    ICraftingRequestInfo getRequested();

    /** True once all items are delivered. */
    boolean update();
}
