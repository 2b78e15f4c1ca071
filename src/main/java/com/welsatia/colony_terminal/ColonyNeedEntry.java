package com.welsatia.colony_terminal;

import java.util.Objects;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.item.ItemStack;

/**
 * Packet form: the stack followed by three varints, in the same order that decode reads them.
 */
public record ColonyNeedEntry(ItemStack stack, int needed, int inRs, int deficit) {
    public static void encode(ColonyNeedEntry entry, FriendlyByteBuf buffer) {
        buffer.m_130055_(entry.stack);
        buffer.m_130130_(entry.needed);
        buffer.m_130130_(entry.inRs);
        buffer.m_130130_(entry.deficit);
    }

    public static ColonyNeedEntry decode(FriendlyByteBuf buffer) {
        return new ColonyNeedEntry(buffer.m_130267_(), buffer.m_130242_(), buffer.m_130242_(), buffer.m_130242_());
    }

    /**
     * Stacks compare by item, tag and count, since ItemStack itself only compares by identity; the
     * terminal re-syncs open menus only when its entries differ this way.
     */
    @Override
    public boolean equals(Object other) {
        return other instanceof ColonyNeedEntry entry && ItemStack.m_41728_(stack, entry.stack)
                && needed == entry.needed && inRs == entry.inRs && deficit == entry.deficit;
    }

    @Override
    public int hashCode() {
        return Objects.hash(stack.m_41720_(), needed, inRs, deficit);
    }
}
