// Stand-in for MineColonies' IRequestIdentitiesDataStore (small working replacement): every request
// of a colony by its token.
package com.minecolonies.api.colony.requestsystem.data;

import java.util.Map;

import com.minecolonies.api.colony.requestsystem.request.IRequest;
import com.minecolonies.api.colony.requestsystem.token.IToken;

public interface IRequestIdentitiesDataStore {
    /** Live view of token to request, in the order the requests were filed. */
    Map<IToken<?>, IRequest<?>> getIdentities();
}
