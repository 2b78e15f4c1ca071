/*
 * Encodes and decodes the two parts of a network interface action: the action enum, then a
 * presence flag that is followed by a side only when one was given.
 */
package com.welsatia.network;

import net.minecraft.core.Direction;
import net.minecraft.network.FriendlyByteBuf;

import org.jetbrains.annotations.Nullable;

public final class NetworkInterfaceActionPacket {
    private NetworkInterfaceActionPacket() {}

    public static void encode(WelsaTiaNetworking.NetworkInterfaceAction action,
                              @Nullable Direction direction,
                              FriendlyByteBuf buf) {
        buf.m_130068_(action);
        // The flag lets a null direction round-trip. decodeDirection reads it and returns null
        // when it is false, so decodeAction must run before decodeDirection on the same buffer.
        buf.writeBoolean(direction != null);
        if (direction != null) {
            buf.m_130068_(direction);
        }
    }

    public static WelsaTiaNetworking.NetworkInterfaceAction decodeAction(FriendlyByteBuf buf) {
        return buf.m_130066_(WelsaTiaNetworking.NetworkInterfaceAction.class);
    }

    @Nullable
    public static Direction decodeDirection(FriendlyByteBuf buf) {
        return buf.readBoolean() ? buf.m_130066_(Direction.class) : null;
    }
}
