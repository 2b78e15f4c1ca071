// Stand-in for Refined Storage 1.12's INetworkNodeManager.
package com.refinedmods.refinedstorage.api.network.node;

import java.util.Collection;

import net.minecraft.core.BlockPos;

public interface INetworkNodeManager {
    INetworkNode getNode(BlockPos pos);

    void setNode(BlockPos pos, INetworkNode node);

    /** Also disconnects the node. */
    void removeNode(BlockPos pos);

    Collection<INetworkNode> all();
}
