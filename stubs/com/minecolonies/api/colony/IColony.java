// Stand-in for MineColonies' IColony (small working replacement): id, name, centre, level and the
// colony's request manager.
package com.minecolonies.api.colony;

import com.minecolonies.api.colony.requestsystem.manager.IRequestManager;
import com.minecolonies.api.colony.requestsystem.request.IRequest;
import com.minecolonies.api.colony.requestsystem.request.RequestState;
import com.minecolonies.api.colony.requestsystem.requestable.IRequestable;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.Level;

public interface IColony {
    int getID();

    String getName();

    BlockPos getCenter();

    ResourceKey<Level> getDimension();

    Level getWorld();

    IRequestManager getRequestManager();

    /** Host hook: files a request for the requestable in the given state. */
    <R extends IRequestable> IRequest<R> addRequest(R requestable, RequestState state);
}
