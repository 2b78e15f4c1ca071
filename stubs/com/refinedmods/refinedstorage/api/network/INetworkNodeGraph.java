// Stand-in for Refined Storage 1.12's INetworkNodeGraph (small working replacement).
package com.refinedmods.refinedstorage.api.network;

import com.refinedmods.refinedstorage.api.network.node.INetworkNode;

import java.util.Collection;

/**
 * The nodes connected to a network. Real RS finds them by scanning cables; here a node joins with
 * INetworkNode.onConnected, which calls add, and leaves with onDisconnected, which calls remove.
 */
public interface INetworkNodeGraph {
    /** The connected nodes in joining order (read-only view). */
    Collection<INetworkNode> all();

    void add(INetworkNode node);

    void remove(INetworkNode node);
}
