package com.welsatia.colony_terminal;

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
}
