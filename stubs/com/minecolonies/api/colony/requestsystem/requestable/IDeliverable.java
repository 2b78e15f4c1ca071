// Stand-in for MineColonies' IDeliverable: requestables delivered as items.
package com.minecolonies.api.colony.requestsystem.requestable;

public interface IDeliverable extends IRequestable {
}
