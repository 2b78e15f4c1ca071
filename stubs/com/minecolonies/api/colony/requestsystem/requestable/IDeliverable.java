// Stand-in for MineColonies' IDeliverable (marker for requestables that are delivered as items).
package com.minecolonies.api.colony.requestsystem.requestable;

public interface IDeliverable extends IRequestable {
}
