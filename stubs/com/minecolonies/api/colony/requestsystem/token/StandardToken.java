// Stand-in for MineColonies' StandardToken (small working replacement): a token holding a UUID.
package com.minecolonies.api.colony.requestsystem.token;

import java.util.UUID;

public final class StandardToken implements IToken<UUID> {
    private final UUID id;

    public StandardToken(UUID id) {
        this.id = id;
    }

    public StandardToken() {
        this(UUID.randomUUID());
    }

    @Override
    public UUID getIdentifier() {
        return id;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof StandardToken token && token.id.equals(id);
    }

    @Override
    public int hashCode() {
        return id.hashCode();
    }

    @Override
    public String toString() {
        return "StandardToken{" + id + "}";
    }
}
