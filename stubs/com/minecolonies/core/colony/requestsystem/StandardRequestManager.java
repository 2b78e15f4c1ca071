// Stand-in for MineColonies' StandardRequestManager (small working replacement): files requests
// into its request identities store.
package com.minecolonies.core.colony.requestsystem;

import com.minecolonies.api.colony.requestsystem.manager.IRequestManager;
import com.minecolonies.api.colony.requestsystem.request.IRequest;
import com.minecolonies.api.colony.requestsystem.request.RequestState;
import com.minecolonies.api.colony.requestsystem.requestable.IRequestable;
import com.minecolonies.api.colony.requestsystem.token.StandardToken;

public final class StandardRequestManager implements IRequestManager {
    private final StandardDataStoreManager dataStoreManager = new StandardDataStoreManager();

    @Override
    public StandardDataStoreManager getDataStoreManager() {
        return dataStoreManager;
    }

    public <R extends IRequestable> IRequest<R> addRequest(R requestable, RequestState state) {
        StandardRequest<R> request = new StandardRequest<>(new StandardToken(), requestable, state);
        dataStoreManager.getRequestIdentitiesDataStore().put(request);
        return request;
    }
}
