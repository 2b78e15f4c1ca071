// Stand-in for Refined Storage 1.12's INetworkNode (small working replacement).
package com.refinedmods.refinedstorage.api.network.node;

import com.refinedmods.refinedstorage.api.network.INetwork;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

/** A block's part of a network: it draws energy from the network it is connected to. */
public interface INetworkNode {
    /** The id its factory is registered under in the node registry. */
    ResourceLocation getId();

    /** Energy drawn from the network on every network update while connected. */
    int getEnergyUsage();

    /** Per-tick node work, called by the node's block entity. */
    void update();

    void onConnected(INetwork network);

    void onDisconnected(INetwork network);

    @Nullable
    INetwork getNetwork();

    /** True while connected to a network that can run. */
    boolean isActive();

    /** Writes the node's data into the tag and returns it. */
    CompoundTag write(CompoundTag tag);

    Level getLevel();

    BlockPos getPos();
}
