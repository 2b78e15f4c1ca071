// Stand-in for Refined Storage 1.12's Action.
package com.refinedmods.refinedstorage.api.util;

public enum Action {
    SIMULATE,
    PERFORM
}
