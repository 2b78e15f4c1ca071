// Stand-in for MineColonies' IRequestable (marker for anything a colony can request).
package com.minecolonies.api.colony.requestsystem.requestable;

public interface IRequestable {
}
