// Stand-in for Refined Storage 1.12's INetworkNodeGraph.
package com.refinedmods.refinedstorage.api.network;

import com.refinedmods.refinedstorage.api.network.node.INetworkNode;

import java.util.Collection;

/** Nodes join with onConnected, not by a cable scan. */
public interface INetworkNodeGraph {
    Collection<INetworkNode> all();

    void add(INetworkNode node);

    void remove(INetworkNode node);
}
