// Stand-in for Refined Storage 1.12's BlockEntitySynchronizationSpec (no parameters modelled).
package com.refinedmods.refinedstorage.blockentity.data;

public class BlockEntitySynchronizationSpec {
    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        public BlockEntitySynchronizationSpec build() {
            return new BlockEntitySynchronizationSpec();
        }
    }
}
