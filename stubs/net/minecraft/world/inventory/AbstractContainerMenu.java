// Stand-in for Minecraft 1.20.1's AbstractContainerMenu (plain stand-in of the host): slots and data
// slots, a pickup click, and broadcastChanges sending what changed to the synchronizer.
package net.minecraft.world.inventory;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

import org.jetbrains.annotations.Nullable;

public abstract class AbstractContainerMenu {
    private final MenuType<?> menuType;
    public final int f_38840_;
    public final List<Slot> f_38839_ = new ArrayList<>();
    private final List<DataSlot> dataSlots = new ArrayList<>();
    private final List<ItemStack> lastSlots = new ArrayList<>();
    private final List<Integer> lastData = new ArrayList<>();
    private ItemStack carried = ItemStack.f_41583_;
    private ItemStack lastCarried = ItemStack.f_41583_;
    private ContainerSynchronizer synchronizer;

    protected AbstractContainerMenu(@Nullable MenuType<?> menuType, int containerId) {
        this.menuType = menuType;
        this.f_38840_ = containerId;
    }

    public MenuType<?> m_6772_() {
        return menuType;
    }

    protected Slot m_38897_(Slot slot) {
        slot.f_40219_ = f_38839_.size();
        f_38839_.add(slot);
        lastSlots.add(ItemStack.f_41583_);
        return slot;
    }

    protected DataSlot m_38895_(DataSlot dataSlot) {
        dataSlots.add(dataSlot);
        lastData.add(0);
        return dataSlot;
    }

    protected void m_38884_(ContainerData data) {
        for (int i = 0; i < data.m_6499_(); i++) {
            m_38895_(DataSlot.m_39403_(data, i));
        }
    }

    public Slot m_38853_(int index) {
        return f_38839_.get(index);
    }

    /**
     * Sends only non-empty slots and all data values; Minecraft sends every slot, empty ones too,
     * plus the carried stack, at once.
     */
    public void m_150416_(ContainerSynchronizer synchronizer) {
        this.synchronizer = synchronizer;
        for (int i = 0; i < f_38839_.size(); i++) {
            lastSlots.set(i, ItemStack.f_41583_);
        }
        for (int i = 0; i < dataSlots.size(); i++) {
            lastData.set(i, Integer.MIN_VALUE);
        }
        m_38946_();
    }

    public void m_38946_() {
        if (synchronizer == null) {
            return;
        }
        for (int i = 0; i < f_38839_.size(); i++) {
            ItemStack current = f_38839_.get(i).m_7993_();
            if (!ItemStack.m_41728_(current, lastSlots.get(i))) {
                lastSlots.set(i, current.m_41777_());
                synchronizer.m_142074_(this, i, current.m_41777_());
            }
        }
        for (int i = 0; i < dataSlots.size(); i++) {
            int value = dataSlots.get(i).m_6501_();
            if (value != lastData.get(i)) {
                lastData.set(i, value);
                synchronizer.m_142145_(this, i, value);
            }
        }
        if (!ItemStack.m_41728_(carried, lastCarried)) {
            lastCarried = carried.m_41777_();
            synchronizer.m_142529_(this, carried.m_41777_());
        }
    }

    public void m_182406_(int slot, int stateId, ItemStack stack) {
        m_38853_(slot).m_5852_(stack);
    }

    public void m_7511_(int id, int value) {
        dataSlots.get(id).m_6422_(value);
    }

    public void m_142503_(ItemStack stack) {
        this.carried = stack;
    }

    /** Left button takes or places the whole stack, right button half of it or one item. */
    public void m_150399_(int slotId, int button, ClickType clickType, Player player) {
        // Clicks outside the slots are ignored; Minecraft drops the carried stack on a click
        // outside the window (slot -999).
        if (slotId < 0 || slotId >= f_38839_.size()) {
            return;
        }
        if (clickType == ClickType.QUICK_MOVE) {
            m_7648_(player, slotId);
            return;
        }
        Slot slot = f_38839_.get(slotId);
        ItemStack inSlot = slot.m_7993_();
        if (carried.m_41619_()) {
            if (!inSlot.m_41619_()) {
                int amount = button == 0 ? inSlot.m_41613_() : (inSlot.m_41613_() + 1) / 2;
                carried = slot.m_6201_(amount);
                slot.m_6654_();
            }
        } else if (slot.m_5857_(carried)) {
            if (inSlot.m_41619_() || ItemStack.m_150942_(inSlot, carried)) {
                // Caps by the slot's limit alone; Minecraft also caps by the item's own maximum
                // stack size.
                int amount = Math.min(button == 0 ? carried.m_41613_() : 1, slot.m_6641_() - inSlot.m_41613_());
                slot.m_5852_(carried.m_255036_(inSlot.m_41613_() + amount));
                carried.m_41774_(amount);
            } else {
                ItemStack previous = inSlot.m_41777_();
                slot.m_5852_(carried);
                carried = previous;
            }
        }
    }

    /**
     * Does nothing here; Minecraft gives the carried stack back to the player or drops it when the
     * menu closes.
     */
    public void m_6877_(Player player) {
    }

    public abstract ItemStack m_7648_(Player player, int index);

    public abstract boolean m_6875_(Player player);
}
