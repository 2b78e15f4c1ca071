/*
 * Asks a node's Refined Storage network to autocraft a stack and reports the outcome as a
 * CraftResult that can produce a translated message. requestCraft runs its checks in a fixed order
 * and returns at the first one that fails.
 */
package com.welsatia.rs;

import com.refinedmods.refinedstorage.api.autocrafting.task.ICraftingTask;
import com.refinedmods.refinedstorage.api.network.INetwork;
import com.refinedmods.refinedstorage.apiimpl.network.node.NetworkNode;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;

public final class NetworkCraftingAccess {

    public enum CraftResult {
        STARTED,
        ALREADY_RUNNING,
        MISSING_PATTERN,
        NO_NETWORK,
        NO_AUTOCRAFTER,
        INVALID;

        /**
         * The key comes from the lowercased constant name, e.g. MISSING_PATTERN becomes
         * ...craft_result.missing_pattern, with amount and the stack's m_41786_ as arguments.
         */
        public Component messageComponent(ItemStack stack, int amount) {
            return Component.m_237110_("gui.welsatia.colony_demand.craft_result." + name().toLowerCase(), amount, stack.m_41786_());
        }
    }

    private NetworkCraftingAccess() {}

    public static CraftResult requestCraft(NetworkNode node, ItemStack stack, int amount, Object source) {
        if (stack.m_41619_() || amount <= 0) {
            return CraftResult.INVALID;
        }

        INetwork network = node != null && node.isActive() ? node.getNetwork() : null;
        if (network == null) {
            return CraftResult.NO_NETWORK;
        }
        if (network.getCraftingManager().getPatterns().isEmpty()) {
            return CraftResult.NO_AUTOCRAFTER;
        }

        // Any running task for a matching item blocks a new request, whatever amount it was
        // started for.
        for (ICraftingTask task : network.getCraftingManager().getTasks()) {
            if (ItemStack.m_150942_(task.getRequested().getItem(), stack)) {
                return CraftResult.ALREADY_RUNNING;
            }
        }

        // A copy is passed so the caller's stack is not handed to the crafting manager; a null
        // task maps to MISSING_PATTERN.
        ICraftingTask task = network.getCraftingManager().request(source, stack.m_41777_(), amount);
        return task != null ? CraftResult.STARTED : CraftResult.MISSING_PATTERN;
    }
}
