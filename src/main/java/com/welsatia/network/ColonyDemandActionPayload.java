/*
 * A payload identified as welsatia:colony_demand_action that carries one colony terminal action,
 * serialized as a single enum value.
 */
package com.welsatia.network;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;

public record ColonyDemandActionPayload(ColonyDemandActionPayload.Action action) implements CustomPacketPayload {
    public static final CustomPacketPayload.Type<ColonyDemandActionPayload> TYPE = new CustomPacketPayload.Type<>(
        ResourceLocation.fromNamespaceAndPath("welsatia", "colony_demand_action")
    );
    public static final StreamCodec<RegistryFriendlyByteBuf, ColonyDemandActionPayload> STREAM_CODEC = StreamCodec.of(
        ColonyDemandActionPayload::encode,
        ColonyDemandActionPayload::decode
    );

    private static ColonyDemandActionPayload decode(RegistryFriendlyByteBuf buffer) {
        return new ColonyDemandActionPayload(buffer.readEnum(Action.class));
    }

    private static void encode(RegistryFriendlyByteBuf buffer, ColonyDemandActionPayload payload) {
        buffer.writeEnum(payload.action);
    }

    @Override
    public CustomPacketPayload.Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    /**
     * readEnum and writeEnum send the ordinal as a VarInt, so both sides need this exact order;
     * CYCLE_COLONY travels as 1, and inserting a constant above it changes what 1 means.
     */
    public enum Action {
        REFRESH,
        CYCLE_COLONY,
        COPY_DEFICIT,
        CRAFT_DEFICITS
    }
}
