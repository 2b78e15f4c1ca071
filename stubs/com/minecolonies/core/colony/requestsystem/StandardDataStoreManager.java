// Stand-in for MineColonies' StandardDataStoreManager (small working replacement): holds the
// request identities store.
package com.minecolonies.core.colony.requestsystem;

import com.minecolonies.api.colony.requestsystem.data.IDataStoreManager;

public final class StandardDataStoreManager implements IDataStoreManager {
    private final StandardRequestIdentitiesDataStore requestIdentities = new StandardRequestIdentitiesDataStore();

    @Override
    public StandardRequestIdentitiesDataStore getRequestIdentitiesDataStore() {
        return requestIdentities;
    }
}
