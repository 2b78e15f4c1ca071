// Stand-in for Refined Storage 1.12's NetworkNodeGraph (small working replacement).
package com.refinedmods.refinedstorage.apiimpl.network;

import com.refinedmods.refinedstorage.api.network.INetworkNodeGraph;
import com.refinedmods.refinedstorage.api.network.node.INetworkNode;

import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

/** The nodes that joined the network, in joining order; adding a node twice keeps one. */
public class NetworkNodeGraph implements INetworkNodeGraph {
    private final Set<INetworkNode> nodes = new LinkedHashSet<>();

    @Override
    public Collection<INetworkNode> all() {
        return Collections.unmodifiableSet(nodes);
    }

    @Override
    public void add(INetworkNode node) {
        nodes.add(node);
    }

    @Override
    public void remove(INetworkNode node) {
        nodes.remove(node);
    }
}
