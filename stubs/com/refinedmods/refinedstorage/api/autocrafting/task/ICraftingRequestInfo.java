// Stand-in for Refined Storage 1.12's ICraftingRequestInfo (small working replacement).
package com.refinedmods.refinedstorage.api.autocrafting.task;

import net.minecraft.world.item.ItemStack;

/** What a task was asked to craft. */
public interface ICraftingRequestInfo {
    /** The requested item (a copy with count 1). */
    ItemStack getItem();
}
