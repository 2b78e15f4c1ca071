// Stand-in for Refined Storage 1.12's ICraftingRequestInfo.
package com.refinedmods.refinedstorage.api.autocrafting.task;

import net.minecraft.world.item.ItemStack;

public interface ICraftingRequestInfo {
    ItemStack getItem();
}
