// Stand-in for MineColonies' request implementation (small working replacement): a token, a
// requestable and a state the host can change.
package com.minecolonies.core.colony.requestsystem;

import com.minecolonies.api.colony.requestsystem.request.IRequest;
import com.minecolonies.api.colony.requestsystem.request.RequestState;
import com.minecolonies.api.colony.requestsystem.requestable.IRequestable;
import com.minecolonies.api.colony.requestsystem.token.IToken;

public final class StandardRequest<R extends IRequestable> implements IRequest<R> {
    private final IToken<?> id;
    private final R requestable;
    private volatile RequestState state;

    public StandardRequest(IToken<?> id, R requestable, RequestState state) {
        this.id = id;
        this.requestable = requestable;
        this.state = state;
    }

    @Override
    public IToken<?> getId() {
        return id;
    }

    @Override
    public RequestState getState() {
        return state;
    }

    @Override
    public void setState(RequestState state) {
        this.state = state;
    }

    @Override
    public R getRequest() {
        return requestable;
    }

    @Override
    public String toString() {
        return "Request{" + id + ", " + state + ", " + requestable + "}";
    }
}
