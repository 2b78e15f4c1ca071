// Stand-in for Refined Storage 1.12's NetworkNode (small working replacement).
package com.refinedmods.refinedstorage.apiimpl.network.node;

import com.refinedmods.refinedstorage.api.network.INetwork;
import com.refinedmods.refinedstorage.api.network.node.INetworkNode;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

/**
 * Base node. onConnected(network) joins that network's node graph (leaving any other network
 * first; joining the same network again does nothing; null just disconnects), so the network
 * draws getEnergyUsage() from its energy on every update. The base update() and read() do nothing;
 * write() returns the tag unchanged.
 */
public abstract class NetworkNode implements INetworkNode {
    protected final Level level;
    protected final BlockPos pos;
    @Nullable
    protected INetwork network;

    protected NetworkNode(Level level, BlockPos pos) {
        this.level = level;
        this.pos = pos;
    }

    @Override
    public abstract ResourceLocation getId();

    @Override
    public abstract int getEnergyUsage();

    @Override
    public void update() {
    }

    @Override
    public void onConnected(@Nullable INetwork network) {
        if (this.network == network) {
            return;
        }
        if (this.network != null) {
            onDisconnected(this.network);
        }
        if (network != null) {
            this.network = network;
            network.getNodeGraph().add(this);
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

    @Nullable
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
        return tag;
    }

    /** Reads data written by write. */
    public void read(CompoundTag tag) {
    }

    @Override
    public Level getLevel() {
        return level;
    }

    @Override
    public BlockPos getPos() {
        return pos;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{" + getId() + " at " + pos + "}";
    }
}
