/*
 * Carries a network interface action with an optional block side, written as the action enum, a
 * presence flag and, only when the flag is true, the Direction enum.
 */
package com.welsatia.network;

import net.minecraft.core.Direction;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;

import org.jetbrains.annotations.Nullable;

public record NetworkInterfaceActionPayload(NetworkInterfaceActionPayload.Action action, @Nullable Direction direction) implements CustomPacketPayload {

    public static final CustomPacketPayload.Type<NetworkInterfaceActionPayload> TYPE = new CustomPacketPayload.Type<>(
        ResourceLocation.fromNamespaceAndPath("welsatia", "network_interface_action")
    );

    public static final StreamCodec<RegistryFriendlyByteBuf, NetworkInterfaceActionPayload> STREAM_CODEC = StreamCodec.of(
        NetworkInterfaceActionPayload::encode,
        NetworkInterfaceActionPayload::decode
    );

    private static NetworkInterfaceActionPayload decode(RegistryFriendlyByteBuf buffer) {
        Action action = buffer.readEnum(Action.class);
        // A false flag means encode wrote nothing further for this payload, so direction stays
        // null and no extra bytes are consumed.
        Direction direction = buffer.readBoolean() ? buffer.readEnum(Direction.class) : null;
        return new NetworkInterfaceActionPayload(action, direction);
    }

    private static void encode(RegistryFriendlyByteBuf buffer, NetworkInterfaceActionPayload payload) {
        buffer.writeEnum(payload.action);
        // For example, (CYCLE_REDSTONE, null) writes ordinal 1 then false, while (CYCLE_SIDE, a
        // side) writes 0, true, then that side's ordinal.
        buffer.writeBoolean(payload.direction != null);
        if (payload.direction != null) {
            buffer.writeEnum(payload.direction);
        }
    }

    @Override
    public CustomPacketPayload.Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    /**
     * Sent by ordinal, so both ends must declare these constants in the same order.
     */
    public enum Action {
        CYCLE_SIDE,
        CYCLE_REDSTONE,
        CYCLE_FILTER
    }
}
