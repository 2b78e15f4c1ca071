/*
 * Wraps another IItemHandler for one side of the block and applies that side's access mode and
 * item filter on top of it. The activeSupplier is polled on every call, and while it returns false
 * the handler reports no slots, shows nothing, accepts nothing and extracts nothing. Inserts need
 * the side mode to allow insertion and the stack to pass ItemFilterUtil; reads and extracts need
 * the side mode to allow extraction and the visible stack to pass the same filter.
 */
package com.welsatia.network_interface.rs;

import com.welsatia.filter.ItemFilterUtil;
import com.welsatia.network_interface.FilterMode;
import com.welsatia.network_interface.SideAccessMode;

import java.util.List;
import java.util.function.BooleanSupplier;

import net.minecraft.core.Direction;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.items.IItemHandler;

import org.jetbrains.annotations.NotNull;

public class SideFilteredNetworkItemHandler implements IItemHandler {
    private final IItemHandler delegate;
    private final Direction side;
    private final SideAccessMode sideMode;
    private final FilterMode filterMode;
    /**
     * The list is held by reference, so later changes to the list passed in show up here.
     */
    private final List<ItemStack> filters;
    private final BooleanSupplier activeSupplier;

    public SideFilteredNetworkItemHandler(IItemHandler delegate, Direction side, SideAccessMode sideMode, FilterMode filterMode, List<ItemStack> filters, BooleanSupplier activeSupplier) {
        this.delegate = delegate;
        this.side = side;
        this.sideMode = sideMode;
        this.filterMode = filterMode;
        this.filters = filters;
        this.activeSupplier = activeSupplier;
    }

    private boolean isPipeActive() {
        return activeSupplier.getAsBoolean();
    }

    @Override
    public int getSlots() {
        return isPipeActive() ? delegate.getSlots() : 0;
    }

    @Override
    public int getSlotLimit(int slot) {
        // Not gated by the active state or side mode, so it reports the delegate's limit.
        return delegate.getSlotLimit(slot);
    }

    @Override
    public boolean isItemValid(int slot, ItemStack stack) {
        return isPipeActive()
                && sideMode.allowsInsert()
                && ItemFilterUtil.passes(filterMode, filters, stack)
                && delegate.isItemValid(slot, stack);
    }

    @NotNull
    @Override
    public ItemStack getStackInSlot(int slot) {
        if (!isPipeActive() || !sideMode.allowsExtract()) {
            return ItemStack.f_41583_;
        }

        ItemStack stack = delegate.getStackInSlot(slot);
        // Stacks for which m_41619_ is true are returned without a filter check; other stacks that
        // fail the filter are hidden.
        if (!stack.m_41619_() && !ItemFilterUtil.passes(filterMode, filters, stack)) {
            return ItemStack.f_41583_;
        }
        return stack;
    }

    @NotNull
    @Override
    public ItemStack insertItem(int slot, @NotNull ItemStack stack, boolean simulate) {
        if (!isPipeActive() || !sideMode.allowsInsert() || !ItemFilterUtil.passes(filterMode, filters, stack)) {
            // Rejection returns the whole input stack as the remainder, which callers read as
            // nothing inserted.
            return stack;
        }
        return delegate.insertItem(slot, stack, simulate);
    }

    @NotNull
    @Override
    public ItemStack extractItem(int slot, int amount, boolean simulate) {
        if (!isPipeActive() || !sideMode.allowsExtract()) {
            return ItemStack.f_41583_;
        }

        // The filter is checked against what the delegate shows in that slot rather than against
        // the result, so extraction is only attempted for items this side would also display.
        ItemStack visible = delegate.getStackInSlot(slot);
        if (visible.m_41619_() || !ItemFilterUtil.passes(filterMode, filters, visible)) {
            return ItemStack.f_41583_;
        }
        return delegate.extractItem(slot, amount, simulate);
    }

    public Direction getSide() {
        return side;
    }
}
