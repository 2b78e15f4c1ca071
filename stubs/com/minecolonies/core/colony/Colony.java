// Stand-in for MineColonies' Colony (small working replacement): id, name, centre, level and a
// request manager.
package com.minecolonies.core.colony;

import com.minecolonies.api.colony.IColony;
import com.minecolonies.api.colony.requestsystem.request.IRequest;
import com.minecolonies.api.colony.requestsystem.request.RequestState;
import com.minecolonies.api.colony.requestsystem.requestable.IRequestable;
import com.minecolonies.core.colony.requestsystem.StandardRequestManager;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.Level;

public final class Colony implements IColony {
    private final int id;
    private final String name;
    private final BlockPos center;
    private final Level level;
    private final StandardRequestManager requestManager = new StandardRequestManager();

    public Colony(int id, String name, BlockPos center, Level level) {
        this.id = id;
        this.name = name;
        this.center = center;
        this.level = level;
    }

    @Override
    public int getID() {
        return id;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public BlockPos getCenter() {
        return center;
    }

    @Override
    public ResourceKey<Level> getDimension() {
        return level.m_46472_();
    }

    @Override
    public Level getWorld() {
        return level;
    }

    @Override
    public StandardRequestManager getRequestManager() {
        return requestManager;
    }

    @Override
    public <R extends IRequestable> IRequest<R> addRequest(R requestable, RequestState state) {
        return requestManager.addRequest(requestable, state);
    }

    @Override
    public String toString() {
        return "Colony{id=" + id + ", name=" + name + ", center=" + center + ", dimension=" + getDimension() + "}";
    }
}
