package com.welsatia.colony_terminal.rs;

import com.refinedmods.refinedstorage.api.network.node.INetworkNode;
import com.refinedmods.refinedstorage.apiimpl.API;
import com.welsatia.Config;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;

/**
 * Terminal node without a cable: while it has no network, it joins the network of any node within
 * the configured range.
 */
public class WirelessColonyDemandTerminalNetworkNode extends ColonyDemandTerminalNetworkNode {
    public static final ResourceLocation ID = new ResourceLocation("welsatia", "wireless_colony_demand_terminal");

    public WirelessColonyDemandTerminalNetworkNode(Level level, BlockPos pos) {
        // getEnergyUsage reads the config each time it is asked rather than relying on the value
        // passed here.
        super(level, pos, Config.WIRELESS_TERMINAL_ENERGY.get());
    }

    @Override
    public ResourceLocation getId() {
        return ID;
    }

    @Override
    public int getEnergyUsage() {
        return Config.WIRELESS_TERMINAL_ENERGY.get();
    }

    @Override
    public void update() {
        super.update();
        // Only a node without a network searches; this class never disconnects it again, even if
        // nodes in range go away.
        if (getNetwork() == null && getLevel() instanceof ServerLevel serverLevel) {
            connectToNearbyNetwork(serverLevel);
        }
    }

    private void connectToNearbyNetwork(ServerLevel level) {
        // Compared as squared distances, so a range of 8 allows nodes up to 64 away squared.
        double maxDistanceSq = (double) Config.WIRELESS_TERMINAL_RANGE.get() * Config.WIRELESS_TERMINAL_RANGE.get();
        // The first node with a network in the manager's order wins; other networks in range are
        // ignored.
        for (INetworkNode node : API.instance().getNetworkNodeManager(level).all()) {
            if (node != this && node.getNetwork() != null && node.getPos().m_123331_(getPos()) <= maxDistanceSq) {
                onConnected(node.getNetwork());
                return;
            }
        }
    }
}
