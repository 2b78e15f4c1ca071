// Stand-in for MineColonies' IDataStoreManager (small working replacement): holds the request
// identities store.
package com.minecolonies.api.colony.requestsystem.data;

public interface IDataStoreManager {
    IRequestIdentitiesDataStore getRequestIdentitiesDataStore();
}
