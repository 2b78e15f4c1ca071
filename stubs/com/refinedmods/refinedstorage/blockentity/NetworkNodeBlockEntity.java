// Stand-in for Refined Storage 1.12's NetworkNodeBlockEntity.
package com.refinedmods.refinedstorage.blockentity;

import com.refinedmods.refinedstorage.api.network.node.INetworkNode;
import com.refinedmods.refinedstorage.api.network.node.INetworkNodeManager;
import com.refinedmods.refinedstorage.apiimpl.API;
import com.refinedmods.refinedstorage.apiimpl.network.node.NetworkNode;
import com.refinedmods.refinedstorage.blockentity.data.BlockEntitySynchronizationSpec;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

/** Its node lives in its level's node manager (without a ServerLevel, in itself). */
public abstract class NetworkNodeBlockEntity<N extends NetworkNode> extends BlockEntity {
    private final Class<N> nodeClass;
    private N localNode;

    protected NetworkNodeBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state,
                                     BlockEntitySynchronizationSpec spec, Class<N> nodeClass) {
        // The synchronization spec is ignored here, so no parameter reaches the client, unlike
        // Refined Storage, whose block entities sync the spec's parameters.
        super(type, pos, state);
        this.nodeClass = nodeClass;
    }

    public abstract N createNode(Level level, BlockPos pos);

    public N getNode() {
        if (!(f_58857_ instanceof ServerLevel serverLevel)) {
            if (localNode == null) {
                localNode = createNode(f_58857_, f_58858_);
            }
            return localNode;
        }
        INetworkNodeManager manager = API.instance().getNetworkNodeManager(serverLevel);
        INetworkNode node = manager.getNode(f_58858_);
        if (!nodeClass.isInstance(node)) {
            manager.removeNode(f_58858_);
            node = createNode(serverLevel, f_58858_);
            manager.setNode(f_58858_, node);
        }
        return nodeClass.cast(node);
    }

    @Override
    public void onLoad() {
        super.onLoad();
        if (f_58857_ instanceof ServerLevel) {
            getNode();
        }
    }

    @Override
    public void m_7651_() {
        super.m_7651_();
        if (f_58857_ instanceof ServerLevel serverLevel) {
            INetworkNodeManager manager = API.instance().getNetworkNodeManager(serverLevel);
            if (nodeClass.isInstance(manager.getNode(f_58858_))) {
                manager.removeNode(f_58858_);
            }
        }
    }

    public CompoundTag writeUpdate(CompoundTag tag) {
        return tag;
    }

    public void readUpdate(CompoundTag tag) {
    }
}
