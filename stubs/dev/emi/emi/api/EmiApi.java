// Stand-in for EMI's EmiApi: displayRecipes records what it was asked to show.
package dev.emi.emi.api;

import dev.emi.emi.api.stack.EmiIngredient;
import dev.emi.emi.api.stack.EmiStack;

import net.minecraft.world.item.ItemStack;

public final class EmiApi {
    private static volatile ItemStack lastShown = ItemStack.f_41583_;

    /**
     * This only records the stack, unlike EMI, which opens its recipe screen.
     */
    public static void displayRecipes(EmiIngredient ingredient) {
        if (ingredient instanceof EmiStack stack) {
            lastShown = stack.getItemStack().m_41777_();
        }
    }

    /** Host hook: the last shown stack, or the empty stack. */
    public static ItemStack lastShown() {
        return lastShown;
    }

    /** Host hook. */
    public static void resetShown() {
        lastShown = ItemStack.f_41583_;
    }
}
