// Stand-in for Refined Storage 1.12's API.
package com.refinedmods.refinedstorage.apiimpl;

import com.refinedmods.refinedstorage.api.network.node.INetworkNode;
import com.refinedmods.refinedstorage.api.network.node.INetworkNodeFactory;
import com.refinedmods.refinedstorage.api.network.node.INetworkNodeManager;
import com.refinedmods.refinedstorage.api.network.node.INetworkNodeRegistry;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;

public final class API {
    private static final API INSTANCE = new API();

    private final Map<ServerLevel, INetworkNodeManager> managers = new WeakHashMap<>();
    private final INetworkNodeRegistry registry = new INetworkNodeRegistry() {
        private final Map<ResourceLocation, INetworkNodeFactory> factories = new HashMap<>();

        @Override
        public void add(ResourceLocation id, INetworkNodeFactory factory) {
            factories.put(id, factory);
        }

        @Override
        public INetworkNodeFactory get(ResourceLocation id) {
            return factories.get(id);
        }
    };

    public static API instance() {
        return INSTANCE;
    }

    public INetworkNodeRegistry getNetworkNodeRegistry() {
        return registry;
    }

    public INetworkNodeManager getNetworkNodeManager(ServerLevel level) {
        // Nodes live only in this in-memory map, one map per level, whereas Refined Storage keeps
        // its node manager in saved level data, written to disk with the world.
        return managers.computeIfAbsent(level, key -> new INetworkNodeManager() {
            private final Map<BlockPos, INetworkNode> nodes = new LinkedHashMap<>();

            @Override
            public INetworkNode getNode(BlockPos pos) {
                return nodes.get(pos);
            }

            @Override
            public void setNode(BlockPos pos, INetworkNode node) {
                nodes.put(pos, node);
            }

            @Override
            public void removeNode(BlockPos pos) {
                INetworkNode node = nodes.remove(pos);
                if (node != null && node.getNetwork() != null) {
                    node.onDisconnected(node.getNetwork());
                }
            }

            @Override
            public Collection<INetworkNode> all() {
                return Collections.unmodifiableCollection(nodes.values());
            }
        });
    }
}
