// Stand-in for Refined Storage 1.12's CraftingPattern (small working replacement).
package com.refinedmods.refinedstorage.apiimpl.autocrafting;

import com.refinedmods.refinedstorage.api.autocrafting.ICraftingPattern;

import java.util.List;

import net.minecraft.core.NonNullList;
import net.minecraft.world.item.ItemStack;

/** A pattern given by its outputs; crafting it consumes nothing. */
public class CraftingPattern implements ICraftingPattern {
    private final List<ItemStack> outputs;

    /** outputs: the stacks one craft makes (copied; empty stacks are dropped). */
    public CraftingPattern(List<ItemStack> outputs) {
        this.outputs = outputs.stream().filter(s -> !s.m_41619_()).map(ItemStack::m_41777_).toList();
        if (this.outputs.isEmpty()) {
            throw new IllegalArgumentException("A pattern needs at least one output");
        }
    }

    @Override
    public NonNullList<ItemStack> getOutputs() {
        NonNullList<ItemStack> copy = NonNullList.m_122780_(outputs.size(), ItemStack.f_41583_);
        for (int i = 0; i < outputs.size(); i++) {
            copy.set(i, outputs.get(i).m_41777_());
        }
        return copy;
    }

    @Override
    public int getOutputCount(ItemStack stack) {
        int count = 0;
        for (ItemStack output : outputs) {
            if (ItemStack.m_150942_(output, stack)) {
                count += output.m_41613_();
            }
        }
        return count;
    }

    @Override
    public String toString() {
        return "CraftingPattern" + outputs;
    }
}
