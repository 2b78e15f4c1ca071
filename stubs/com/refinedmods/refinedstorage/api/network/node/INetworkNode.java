// Stand-in for Refined Storage 1.12's INetworkNode.
package com.refinedmods.refinedstorage.api.network.node;

import com.refinedmods.refinedstorage.api.network.INetwork;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;

public interface INetworkNode {
    ResourceLocation getId();

    int getEnergyUsage();

    void onConnected(INetwork network);

    void onDisconnected(INetwork network);

    INetwork getNetwork();

    boolean isActive();

    CompoundTag write(CompoundTag tag);

    BlockPos getPos();
}
