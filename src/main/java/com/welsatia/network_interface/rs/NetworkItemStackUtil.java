/*
 * Helpers that turn a long network count into an int stack count and copy a stack with that count.
 */
package com.welsatia.network_interface.rs;

import net.minecraft.world.item.ItemStack;

public final class NetworkItemStackUtil {
    public static final int VIRTUAL_SLOT_LIMIT = Integer.MAX_VALUE;

    private NetworkItemStackUtil() {
    }

    public static int countToInt(long count) {
        if (count <= 0) {
            return 0;
        }
        // Clamps into 0..Integer.MAX_VALUE: -3 gives 0, 42 gives 42, 5000000000 gives 2147483647.
        return count >= VIRTUAL_SLOT_LIMIT ? VIRTUAL_SLOT_LIMIT : (int) count;
    }

    public static ItemStack withNetworkCount(ItemStack stack, long count) {
        ItemStack copy = stack.m_41777_();
        copy.m_41764_(countToInt(count));
        return copy;
    }
}
