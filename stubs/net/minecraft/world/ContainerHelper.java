// Stand-in for Minecraft 1.20.1's ContainerHelper: stacks saved under "Items" with their slot (plain stand-in of the host).
package net.minecraft.world;

import java.util.List;

import net.minecraft.core.NonNullList;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.world.item.ItemStack;

public final class ContainerHelper {
    private ContainerHelper() {
    }

    public static ItemStack m_18969_(List<ItemStack> items, int slot, int amount) {
        // An index out of range throws here; Minecraft returns an empty stack.
        ItemStack stack = items.get(slot);
        if (stack.m_41619_() || amount <= 0) {
            return ItemStack.f_41583_;
        }
        ItemStack taken = stack.m_255036_(Math.min(amount, stack.m_41613_()));
        stack.m_41774_(taken.m_41613_());
        // Swaps the emptied stack for the shared empty one; Minecraft leaves the emptied stack in
        // the list.
        if (stack.m_41619_()) {
            items.set(slot, ItemStack.f_41583_);
        }
        return taken;
    }

    public static ItemStack m_18966_(List<ItemStack> items, int slot) {
        ItemStack stack = items.get(slot);
        items.set(slot, ItemStack.f_41583_);
        return stack;
    }

    public static CompoundTag m_18973_(CompoundTag tag, NonNullList<ItemStack> items) {
        ListTag list = new ListTag();
        for (int i = 0; i < items.size(); i++) {
            if (!items.get(i).m_41619_()) {
                CompoundTag itemTag = new CompoundTag();
                itemTag.m_128344_("Slot", (byte) i);
                items.get(i).m_41739_(itemTag);
                list.add(itemTag);
            }
        }
        tag.m_128365_("Items", list);
        return tag;
    }

    public static void m_18980_(CompoundTag tag, NonNullList<ItemStack> items) {
        ListTag list = tag.m_128437_("Items", 10);
        for (int i = 0; i < list.size(); i++) {
            CompoundTag itemTag = list.m_128728_(i);
            int slot = itemTag.m_128445_("Slot") & 255;
            if (slot < items.size()) {
                items.set(slot, ItemStack.m_41712_(itemTag));
            }
        }
    }
}
