// Stand-in for Refined Storage 1.12's BlockEntitySynchronizationSpec (small working replacement).
package com.refinedmods.refinedstorage.blockentity.data;

/** Which block entity values RS syncs to open screens; no parameters are modelled here. */
public class BlockEntitySynchronizationSpec {
    private BlockEntitySynchronizationSpec() {
    }

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        private Builder() {
        }

        public BlockEntitySynchronizationSpec build() {
            return new BlockEntitySynchronizationSpec();
        }
    }
}
