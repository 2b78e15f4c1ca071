// Stand-in for Refined Storage 1.12's ControllerBlockEntity.
package com.refinedmods.refinedstorage.blockentity;

import com.refinedmods.refinedstorage.api.network.node.INetworkNode;
import com.refinedmods.refinedstorage.apiimpl.network.Network;
import com.refinedmods.refinedstorage.block.ControllerBlock;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

/** Its network is made on first use; nothing is saved. */
public class ControllerBlockEntity extends BlockEntity {
    private Network network;

    public ControllerBlockEntity(BlockPos pos, BlockState state) {
        super(((ControllerBlock) state.m_60734_()).getBlockEntityType(), pos, state);
    }

    public Network getNetwork() {
        if (network == null) {
            ControllerBlock block = (ControllerBlock) m_58900_().m_60734_();
            network = new Network(f_58857_, f_58858_, block.getItemCapacity(), block.getEnergyCapacity());
        }
        return network;
    }

    @Override
    public void m_7651_() {
        super.m_7651_();
        if (network != null) {
            for (INetworkNode node : List.copyOf(network.getNodeGraph().all())) {
                node.onDisconnected(network);
            }
        }
    }
}
