// Stand-in for Refined Storage 1.12's ICraftingPattern (small working replacement).
package com.refinedmods.refinedstorage.api.autocrafting;

import net.minecraft.core.NonNullList;
import net.minecraft.world.item.ItemStack;

/** A recipe the network can craft; only its outputs matter here (ingredients are not modelled). */
public interface ICraftingPattern {
    /** What one craft makes (copies). */
    NonNullList<ItemStack> getOutputs();

    /** How many of the stack (item and tag match) one craft makes; 0 when the pattern does not make it. */
    int getOutputCount(ItemStack stack);
}
