// Stand-in for Refined Storage 1.12's ICraftingTask (small working replacement).
package com.refinedmods.refinedstorage.api.autocrafting.task;

import com.refinedmods.refinedstorage.api.autocrafting.ICraftingPattern;

import java.util.UUID;

/** A running crafting request. */
public interface ICraftingTask {
    UUID getId();

    ICraftingRequestInfo getRequested();

    /** How many of the requested item were asked for. */
    int getQuantity();

    ICraftingPattern getPattern();

    /** The source object given to request. */
    Object getSource();

    /** Advances the task (delivers its items into the network); returns true once it is done. */
    boolean update();
}
