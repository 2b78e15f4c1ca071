/*
 * Wireless variant of the colony demand terminal: it reuses all terminal behaviour and only swaps
 * in its own block entity type and a wireless network node.
 */
package com.welsatia.colony_terminal;

import com.welsatia.WelsaTia;
import com.welsatia.colony_terminal.rs.WirelessColonyDemandTerminalNetworkNode;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public class WirelessColonyDemandTerminalBlockEntity extends ColonyDemandTerminalBlockEntity {
    public WirelessColonyDemandTerminalBlockEntity(BlockPos pos, BlockState state) {
        super(WelsaTia.WIRELESS_COLONY_DEMAND_TERMINAL_BLOCK_ENTITY.get(), pos, state,
                WirelessColonyDemandTerminalNetworkNode.class);
    }

    /**
     * Supplies the wireless node in place of the plain terminal node.
     */
    @Override
    public WirelessColonyDemandTerminalNetworkNode createNode(Level level, BlockPos pos) {
        return new WirelessColonyDemandTerminalNetworkNode(level, pos);
    }
}
