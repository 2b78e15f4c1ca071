/*
 * Carries a colony terminal snapshot from server to client: the need entries, the colony name, two
 * status flags and the colony id. encode writes the entry count, then each entry through
 * ColonyNeedEntry, then the scalar fields, and decode reads them in exactly that order. Any added
 * field must go at the same position in both.
 */
package com.welsatia.network;

import com.welsatia.colony_terminal.ColonyNeedEntry;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.FriendlyByteBuf;

public final class ColonyDemandSyncPacket {
    public record Data(
            List<ColonyNeedEntry> entries,
            String colonyName,
            boolean networkActive,
            boolean minecoloniesPresent,
            int colonyId) {}

    private ColonyDemandSyncPacket() {}

    public static void encode(Data data, FriendlyByteBuf buf) {
        buf.m_130130_(data.entries.size());
        for (ColonyNeedEntry entry : data.entries) {
            ColonyNeedEntry.encode(entry, buf);
        }
        buf.m_130070_(data.colonyName);
        buf.writeBoolean(data.networkActive);
        buf.writeBoolean(data.minecoloniesPresent);
        buf.m_130130_(data.colonyId);
    }

    public static Data decode(FriendlyByteBuf buf) {
        int size = buf.m_130242_();
        // The list is presized from the received count, and a count of zero yields an empty list.
        List<ColonyNeedEntry> entries = new ArrayList<>(size);
        for (int i = 0; i < size; i++) {
            entries.add(ColonyNeedEntry.decode(buf));
        }
        return new Data(
                entries,
                buf.m_130277_(),
                buf.readBoolean(),
                buf.readBoolean(),
                buf.m_130242_());
    }
}
