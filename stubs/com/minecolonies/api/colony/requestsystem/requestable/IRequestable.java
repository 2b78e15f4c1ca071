// Stand-in for MineColonies' IRequestable.
package com.minecolonies.api.colony.requestsystem.requestable;

public interface IRequestable {
}
