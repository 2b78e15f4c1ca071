/*
 * Refined Storage network node behind the network interface: it reports the fixed
 * welsatia:network_interface ID and an energy usage that getEnergyUsage reads from Config on each
 * call, so a changed setting takes effect without recreating the node.
 */
package com.welsatia.network_interface.rs;

import com.refinedmods.refinedstorage.apiimpl.network.node.NetworkNode;
import com.welsatia.Config;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.Level;

public class NetworkInterfaceNetworkNode extends NetworkNode {
    public static final ResourceLocation ID = new ResourceLocation("welsatia", "network_interface");

    public NetworkInterfaceNetworkNode(Level level, BlockPos pos) {
        super(level, pos);
    }

    @Override
    public ResourceLocation getId() {
        return ID;
    }

    @Override
    public int getEnergyUsage() {
        return Config.NETWORK_INTERFACE_ENERGY.get();
    }
}
