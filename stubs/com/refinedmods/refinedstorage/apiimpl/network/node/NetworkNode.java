// Stand-in for Refined Storage 1.12's NetworkNode.
package com.refinedmods.refinedstorage.apiimpl.network.node;

import com.refinedmods.refinedstorage.api.network.INetwork;
import com.refinedmods.refinedstorage.api.network.node.INetworkNode;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.Level;

/** onConnected leaves any other network first; null only leaves. */
public abstract class NetworkNode implements INetworkNode {
    protected final Level level;
    protected final BlockPos pos;
    protected INetwork network;

    protected NetworkNode(Level level, BlockPos pos) {
        this.level = level;
        this.pos = pos;
    }

    public void update() {
    }

    @Override
    public void onConnected(INetwork network) {
        if (this.network != network) {
            if (this.network != null) {
                onDisconnected(this.network);
            }
            this.network = network;
            if (network != null) {
                network.getNodeGraph().add(this);
            }
        }
    }

    @Override
    public void onDisconnected(INetwork network) {
        if (network != null) {
            network.getNodeGraph().remove(this);
        }
        if (this.network == network || network == null) {
            this.network = null;
        }
    }

    @Override
    public INetwork getNetwork() {
        return network;
    }

    @Override
    public boolean isActive() {
        return network != null && network.canRun();
    }

    @Override
    public CompoundTag write(CompoundTag tag) {
        // Nothing is written here, while Refined Storage's node saves its own state into the tag.
        return tag;
    }

    public void read(CompoundTag tag) {
    }

    public Level getLevel() {
        return level;
    }

    @Override
    public BlockPos getPos() {
        return pos;
    }
}
