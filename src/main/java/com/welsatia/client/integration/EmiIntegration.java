package com.welsatia.client.integration;

import dev.emi.emi.api.EmiApi;
import dev.emi.emi.api.stack.EmiStack;

import net.minecraft.world.item.ItemStack;
import net.minecraftforge.fml.ModList;

/**
 * EMI is optional: its classes are only touched from the nested class, which loads only when EMI is
 * present.
 */
public final class EmiIntegration {
    private EmiIntegration() {
    }

    /**
     * Does nothing without EMI, so callers need no check; only the nested class touches EMI's
     * types.
     */
    public static void showRecipesPreferred(ItemStack stack) {
        if (ModList.get().isLoaded("emi")) {
            Emi.showRecipes(stack);
        }
    }

    private static final class Emi {
        static void showRecipes(ItemStack stack) {
            EmiApi.displayRecipes(EmiStack.of(stack));
        }
    }
}
