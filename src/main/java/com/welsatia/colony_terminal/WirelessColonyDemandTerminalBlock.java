package com.welsatia.colony_terminal;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Behaves as the wired terminal; only its block entity, and so its Refined Storage node, differ.
 */
public class WirelessColonyDemandTerminalBlock extends ColonyDemandTerminalBlock {
    /**
     * Only the block entity differs; ticking, opening and POWERED come from the wired block.
     */
    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        return new WirelessColonyDemandTerminalBlockEntity(pos, state);
    }
}
