// Stand-in for Refined Storage 1.12's API (small working replacement).
package com.refinedmods.refinedstorage.apiimpl;

import com.refinedmods.refinedstorage.api.network.node.INetworkNodeManager;
import com.refinedmods.refinedstorage.api.network.node.INetworkNodeRegistry;
import com.refinedmods.refinedstorage.apiimpl.network.NetworkNodeManager;
import com.refinedmods.refinedstorage.apiimpl.network.node.NetworkNodeRegistry;

import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.server.level.ServerLevel;

/** The entry point: one node registry, and one node manager per server level. */
public final class API {
    private static final API INSTANCE = new API();

    private final INetworkNodeRegistry networkNodeRegistry = new NetworkNodeRegistry();
    private final Map<ServerLevel, INetworkNodeManager> networkNodeManagers = new WeakHashMap<>();

    private API() {
    }

    public static API instance() {
        return INSTANCE;
    }

    public INetworkNodeRegistry getNetworkNodeRegistry() {
        return networkNodeRegistry;
    }

    public INetworkNodeManager getNetworkNodeManager(ServerLevel level) {
        return networkNodeManagers.computeIfAbsent(level, l -> new NetworkNodeManager(l, networkNodeRegistry));
    }
}
