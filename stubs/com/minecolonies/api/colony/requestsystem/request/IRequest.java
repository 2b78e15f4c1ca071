// Stand-in for MineColonies' IRequest.
package com.minecolonies.api.colony.requestsystem.request;

import com.minecolonies.api.colony.requestsystem.requestable.IRequestable;

public interface IRequest<R extends IRequestable> {
    RequestState getState();

    /** Host hook. */
    void setState(RequestState state);

    R getRequest();
}
