// Stand-in for Refined Storage 1.12's Action (small working replacement).
package com.refinedmods.refinedstorage.api.util;

/** Whether an operation only reports what it would do (SIMULATE) or really does it (PERFORM). */
public enum Action {
    SIMULATE,
    PERFORM
}
