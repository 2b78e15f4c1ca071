// Stand-in for Refined Storage 1.12's INetworkNodeManager (small working replacement).
package com.refinedmods.refinedstorage.api.network.node;

import java.util.Collection;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;

import org.jetbrains.annotations.Nullable;

/** The nodes of one level, by position. */
public interface INetworkNodeManager {
    @Nullable
    INetworkNode getNode(BlockPos pos);

    void setNode(BlockPos pos, INetworkNode node);

    /** Removes the node at pos, disconnecting it from its network. */
    void removeNode(BlockPos pos);

    Collection<INetworkNode> all();

    /**
     * Writes every node into tag under "Nodes": a list of {Id: node id, Pos: {X, Y, Z},
     * Data: node.write(new CompoundTag())}; returns tag. (Real RS saves this as level data.)
     */
    CompoundTag save(CompoundTag tag);

    /**
     * Replaces the nodes with those in a tag written by save: each is rebuilt by the registry's
     * factory for its Id (entries with an unknown Id are skipped).
     */
    void load(CompoundTag tag);
}
