// Stand-in for MineColonies' IRequestManager (small working replacement): gives access to the
// colony's request data stores.
package com.minecolonies.api.colony.requestsystem.manager;

import com.minecolonies.api.colony.requestsystem.data.IDataStoreManager;

public interface IRequestManager {
    IDataStoreManager getDataStoreManager();
}
