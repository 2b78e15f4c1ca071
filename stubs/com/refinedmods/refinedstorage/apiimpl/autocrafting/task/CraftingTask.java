// Stand-in for Refined Storage 1.12's CraftingTask (small working replacement).
package com.refinedmods.refinedstorage.apiimpl.autocrafting.task;

import com.refinedmods.refinedstorage.api.autocrafting.ICraftingPattern;
import com.refinedmods.refinedstorage.api.autocrafting.task.ICraftingRequestInfo;
import com.refinedmods.refinedstorage.api.autocrafting.task.ICraftingTask;
import com.refinedmods.refinedstorage.api.network.INetwork;
import com.refinedmods.refinedstorage.api.util.Action;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.world.item.ItemStack;

/**
 * Crafts ceil(quantity / pattern's output count of the item) times; each craft yields every output
 * of the pattern (so surplus and by-products end up in storage too, as in RS). update() inserts
 * everything still undelivered into the network; what does not fit waits for a later update.
 */
public class CraftingTask implements ICraftingTask {
    private final UUID id = UUID.randomUUID();
    private final INetwork network;
    private final ICraftingPattern pattern;
    private final ItemStack requested;
    private final int quantity;
    private final Object source;
    private final List<ItemStack> pending = new ArrayList<>();

    public CraftingTask(INetwork network, ICraftingPattern pattern, ItemStack requested, int quantity, Object source) {
        this.network = network;
        this.pattern = pattern;
        this.requested = requested.m_255036_(1);
        this.quantity = quantity;
        this.source = source;
        int perCraft = Math.max(1, pattern.getOutputCount(requested));
        long crafts = (quantity + (long) perCraft - 1) / perCraft;
        for (ItemStack output : pattern.getOutputs()) {
            long total = crafts * output.m_41613_();
            pending.add(output.m_255036_((int) Math.min(total, Integer.MAX_VALUE)));
        }
    }

    @Override
    public UUID getId() {
        return id;
    }

    @Override
    public ICraftingRequestInfo getRequested() {
        return requested::m_41777_;
    }

    @Override
    public int getQuantity() {
        return quantity;
    }

    @Override
    public ICraftingPattern getPattern() {
        return pattern;
    }

    @Override
    public Object getSource() {
        return source;
    }

    @Override
    public boolean update() {
        for (int i = 0; i < pending.size(); i++) {
            ItemStack stack = pending.get(i);
            if (!stack.m_41619_()) {
                pending.set(i, network.insertItem(stack, stack.m_41613_(), Action.PERFORM));
            }
        }
        return pending.stream().allMatch(ItemStack::m_41619_);
    }

    @Override
    public String toString() {
        return "CraftingTask{" + quantity + "x " + requested + ", source=" + source + "}";
    }
}
