// Stand-in for MineColonies' IToken (identifies one request).
package com.minecolonies.api.colony.requestsystem.token;

public interface IToken<T> {
    T getIdentifier();
}
