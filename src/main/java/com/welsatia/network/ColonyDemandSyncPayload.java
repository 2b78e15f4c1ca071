/*
 * Sends a colony's need list together with status fields in one payload. encode writes an entry
 * count, each entry through ColonyNeedEntry's codec, then the colony name, two flags and the
 * colony ID; decode reads them back in that same order.
 */
package com.welsatia.network;

import com.welsatia.colony_terminal.ColonyNeedEntry;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;

public record ColonyDemandSyncPayload(
    List<ColonyNeedEntry> entries,
    String colonyName,
    boolean networkActive,
    boolean minecoloniesPresent,
    int colonyId
) implements CustomPacketPayload {

    public static final CustomPacketPayload.Type<ColonyDemandSyncPayload> TYPE = new CustomPacketPayload.Type<>(
        ResourceLocation.fromNamespaceAndPath("welsatia", "colony_demand_sync")
    );

    public static final StreamCodec<RegistryFriendlyByteBuf, ColonyDemandSyncPayload> STREAM_CODEC = StreamCodec.of(
        ColonyDemandSyncPayload::encode,
        ColonyDemandSyncPayload::decode
    );

    private static ColonyDemandSyncPayload decode(RegistryFriendlyByteBuf buffer) {
        // The count prefix sizes the list and bounds the loop, so a count of 0 gives an empty list
        // and no entry bytes are read.
        int size = buffer.readVarInt();
        List<ColonyNeedEntry> entries = new ArrayList<>(size);
        for (int i = 0; i < size; i++) {
            entries.add(ColonyNeedEntry.STREAM_CODEC.decode(buffer));
        }
        // Constructor arguments are evaluated left to right, so these reads follow the order
        // encode wrote them; swapping the two booleans here would silently exchange networkActive
        // and minecoloniesPresent.
        return new ColonyDemandSyncPayload(
            entries,
            buffer.readUtf(),
            buffer.readBoolean(),
            buffer.readBoolean(),
            buffer.readVarInt()
        );
    }

    /**
     * With two entries the layout is VarInt 2, entry one, entry two, colonyName as UTF,
     * networkActive, minecoloniesPresent, then colonyId as VarInt; any change must be mirrored in
     * decode.
     */
    private static void encode(RegistryFriendlyByteBuf buffer, ColonyDemandSyncPayload payload) {
        buffer.writeVarInt(payload.entries.size());
        for (ColonyNeedEntry entry : payload.entries) {
            ColonyNeedEntry.STREAM_CODEC.encode(buffer, entry);
        }
        buffer.writeUtf(payload.colonyName);
        buffer.writeBoolean(payload.networkActive);
        buffer.writeBoolean(payload.minecoloniesPresent);
        buffer.writeVarInt(payload.colonyId);
    }

    @Override
    public CustomPacketPayload.Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
