// Stand-in for MineColonies' RequestState (the real constants in the real order).
package com.minecolonies.api.colony.requestsystem.request;

public enum RequestState {
    CREATED,
    REPORTED,
    ASSIGNING,
    ASSIGNED,
    IN_PROGRESS,
    RESOLVED,
    FOLLOWUP_IN_PROGRESS,
    COMPLETED,
    OVERRULED,
    CANCELLED,
    RECEIVED,
    FINALIZING,
    FAILED
}
