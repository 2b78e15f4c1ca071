/*
 * Refined Storage network node for the colony demand terminal. It reports the fixed ID as its id,
 * and it draws the energy amount from COLONY_TERMINAL_ENERGY. That config value is read afresh on
 * every getEnergyUsage call, so a changed setting applies without rebuilding the node.
 */
package com.welsatia.colony_terminal.rs;

import com.refinedmods.refinedstorage.apiimpl.network.node.NetworkNode;
import com.welsatia.Config;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.Level;

public class ColonyDemandTerminalNetworkNode extends NetworkNode {
    public static final ResourceLocation ID = new ResourceLocation("welsatia", "colony_demand_terminal");

    public ColonyDemandTerminalNetworkNode(Level level, BlockPos pos) {
        super(level, pos);
    }

    protected ColonyDemandTerminalNetworkNode(Level level, BlockPos pos, int usageEnergy) {
        super(level, pos);
    }

    @Override
    public ResourceLocation getId() {
        return ID;
    }

    @Override
    public int getEnergyUsage() {
        return Config.COLONY_TERMINAL_ENERGY.get();
    }
}
