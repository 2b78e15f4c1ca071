// Stand-in for Refined Storage 1.12's INetworkNodeFactory.
package com.refinedmods.refinedstorage.api.network.node;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.Level;

public interface INetworkNodeFactory {
    INetworkNode create(CompoundTag tag, Level level, BlockPos pos);
}
