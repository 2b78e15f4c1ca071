// Stand-in for Refined Storage 1.12's ControllerBlockEntity (small working replacement).
package com.refinedmods.refinedstorage.blockentity;

import com.refinedmods.refinedstorage.api.network.node.INetworkNode;
import com.refinedmods.refinedstorage.apiimpl.network.Network;
import com.refinedmods.refinedstorage.block.ControllerBlock;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Holds the network of a ControllerBlock, with that block's item and energy capacities. The
 * network is made on first use (onLoad or getNetwork), once the level is known. The block's
 * ticker calls getNetwork().update() every server tick. Removing the block entity disconnects
 * every node. Nothing is saved (real RS keeps items on disks, not in the controller).
 */
public class ControllerBlockEntity extends BlockEntity {
    private final int itemCapacity;
    private final int energyCapacity;
    private Network network;

    public ControllerBlockEntity(BlockPos pos, BlockState state) {
        super(typeOf(state), pos, state);
        ControllerBlock block = (ControllerBlock) state.m_60734_();
        this.itemCapacity = block.getItemCapacity();
        this.energyCapacity = block.getEnergyCapacity();
    }

    private static BlockEntityType<?> typeOf(BlockState state) {
        if (!(state.m_60734_() instanceof ControllerBlock block)) {
            throw new IllegalArgumentException("A controller block entity needs a ControllerBlock state, got " + state.m_60734_());
        }
        return block.getBlockEntityType();
    }

    public Network getNetwork() {
        if (network == null) {
            network = new Network(f_58857_, f_58858_, itemCapacity, energyCapacity);
        }
        return network;
    }

    @Override
    public void onLoad() {
        super.onLoad();
        getNetwork();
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
