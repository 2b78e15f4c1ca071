/*
 * Decides whether an item stack gets through a whitelist or blacklist filter list, comparing each
 * non-empty filter with the stack through ItemStack.m_150942_.
 */
package com.welsatia.filter;

import com.welsatia.network_interface.FilterMode;

import java.util.List;

import net.minecraft.world.item.ItemStack;

public final class ItemFilterUtil {
    private ItemFilterUtil() {
    }

    public static boolean passes(FilterMode mode, List<ItemStack> filters, ItemStack stack) {
        if (stack.m_41619_() || mode == FilterMode.NONE) {
            return true;
        }

        // A list holding only empty stacks counts as no filter at all, so even WHITELIST lets
        // everything through.
        boolean hasActiveFilters = filters.stream().anyMatch(filter -> !filter.m_41619_());
        if (!hasActiveFilters) {
            return true;
        }

        boolean matchesFilter = filters.stream()
                .anyMatch(filter -> !filter.m_41619_() && ItemStack.m_150942_(filter, stack));

        // With filters A and B, a stack matching B passes under WHITELIST and is rejected under
        // BLACKLIST.
        return switch (mode) {
            case WHITELIST -> matchesFilter;
            case BLACKLIST -> !matchesFilter;
            case NONE -> true;
        };
    }
}
