// Stand-in for MineColonies' IColony.
package com.minecolonies.api.colony;

import com.minecolonies.api.colony.requestsystem.request.IRequest;
import com.minecolonies.api.colony.requestsystem.request.RequestState;
import com.minecolonies.api.colony.requestsystem.requestable.IRequestable;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;

public interface IColony {
    int getID();

    String getName();

    BlockPos getCenter();

    Level getWorld();

    /** Host hook. */
    <R extends IRequestable> IRequest<R> addRequest(R requestable, RequestState state);
}
