// Stand-in for MineColonies' Stack requestable.
package com.minecolonies.api.colony.requestsystem.requestable;

import net.minecraft.world.item.ItemStack;

public class Stack implements IDeliverable {
    private final ItemStack stack;

    /** Keeps a copy; its count is the amount. */
    public Stack(ItemStack stack) {
        this.stack = stack.m_41777_();
    }

    public ItemStack getStack() {
        return stack;
    }
}
