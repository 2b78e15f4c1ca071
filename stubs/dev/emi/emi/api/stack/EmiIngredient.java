// Stand-in for EMI's EmiIngredient (plain stand-in: what recipes can be shown for).
package dev.emi.emi.api.stack;

public interface EmiIngredient {
}
