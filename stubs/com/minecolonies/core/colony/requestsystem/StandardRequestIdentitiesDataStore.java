// Stand-in for MineColonies' StandardRequestIdentitiesDataStore (small working replacement): token
// to request, in filing order.
package com.minecolonies.core.colony.requestsystem;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import com.minecolonies.api.colony.requestsystem.data.IRequestIdentitiesDataStore;
import com.minecolonies.api.colony.requestsystem.request.IRequest;
import com.minecolonies.api.colony.requestsystem.token.IToken;

public final class StandardRequestIdentitiesDataStore implements IRequestIdentitiesDataStore {
    private final Map<IToken<?>, IRequest<?>> identities = new LinkedHashMap<>();

    @Override
    public Map<IToken<?>, IRequest<?>> getIdentities() {
        return Collections.unmodifiableMap(identities);
    }

    void put(IRequest<?> request) {
        identities.put(request.getId(), request);
    }
}
