// Stand-in for MineColonies' Stack requestable (small working replacement): a request for one item
// stack.
package com.minecolonies.api.colony.requestsystem.requestable;

import net.minecraft.world.item.ItemStack;

public class Stack implements IDeliverable {
    private final ItemStack stack;

    /** Keeps a copy of the stack; its count is the requested amount. */
    public Stack(ItemStack stack) {
        this.stack = stack.m_41777_();
    }

    public ItemStack getStack() {
        return stack;
    }

    @Override
    public String toString() {
        return "Stack{" + stack + "}";
    }
}
