/*
 * Writes a colony terminal button action as one enum value and reads it back, so decode must
 * mirror encode exactly.
 */
package com.welsatia.network;

import net.minecraft.network.FriendlyByteBuf;

public final class ColonyDemandActionPacket {

    public enum Action { REFRESH, CYCLE_COLONY, COPY_DEFICIT, CRAFT_DEFICITS }

    private ColonyDemandActionPacket() {}

    public static void encode(Action action, FriendlyByteBuf buf) {
        buf.m_130068_(action);
    }

    public static Action decode(FriendlyByteBuf buf) {
        return buf.m_130066_(Action.class);
    }
}
