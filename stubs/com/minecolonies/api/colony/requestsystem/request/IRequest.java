// Stand-in for MineColonies' IRequest (small working replacement): a token, a state and the
// requested requestable.
package com.minecolonies.api.colony.requestsystem.request;

import com.minecolonies.api.colony.requestsystem.requestable.IRequestable;
import com.minecolonies.api.colony.requestsystem.token.IToken;

public interface IRequest<R extends IRequestable> {
    IToken<?> getId();

    RequestState getState();

    /** Host hook: moves the request to another state. */
    void setState(RequestState state);

    R getRequest();
}
