// Stand-in for Refined Storage 1.12's ICraftingPattern.
package com.refinedmods.refinedstorage.api.autocrafting;

public interface ICraftingPattern {
}
