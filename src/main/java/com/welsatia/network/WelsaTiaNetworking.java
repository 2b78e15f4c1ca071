/*
 * Sets up one network channel and routes three messages over it: colony terminal snapshots go from
 * server to client, and colony terminal and network interface button actions go from client to
 * server. Each handler marks its packet handled at once and defers the work to the main thread
 * through enqueueWork. The server handlers act only on the block behind the sender's currently
 * open menu, and only after that menu's check on the player passes. register must run before any
 * send method, because every send uses the channel it creates.
 */
package com.welsatia.network;

import com.welsatia.colony_terminal.ColonyDemandMenu;
import com.welsatia.colony_terminal.ColonyDemandTerminalBlockEntity;
import com.welsatia.network_interface.NetworkInterfaceBlockEntity;
import com.welsatia.network_interface.NetworkInterfaceMenu;

import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.core.Direction;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;

public final class WelsaTiaNetworking {
    /**
     * Both acceptance predicates compare against this string, so the two sides connect only when
     * they hold the same value.
     */
    private static final String PROTOCOL_VERSION = "1";
    private static final ResourceLocation CHANNEL_ID = new ResourceLocation("welsatia", "main");

    private static SimpleChannel channel;
    /**
     * Ids start at 0 and rise with each registration, giving sync 0, colony action 1 and interface
     * action 2, so both sides must register in this same order.
     */
    private static int packetId = 0;

    private WelsaTiaNetworking() {}

    public static void register() {
        channel = NetworkRegistry.newSimpleChannel(
                CHANNEL_ID,
                () -> PROTOCOL_VERSION,
                PROTOCOL_VERSION::equals,
                PROTOCOL_VERSION::equals);
        channel.registerMessage(nextId(), ColonyDemandSyncPacket.Data.class,
                ColonyDemandSyncPacket::encode, ColonyDemandSyncPacket::decode,
                WelsaTiaNetworking::handleSync);
        channel.registerMessage(nextId(), ColonyDemandActionPacket.Action.class,
                ColonyDemandActionPacket::encode, ColonyDemandActionPacket::decode,
                WelsaTiaNetworking::handleColonyAction);
        channel.registerMessage(nextId(), NetworkInterfaceActionMessage.class,
                NetworkInterfaceActionMessage::encode, NetworkInterfaceActionMessage::decode,
                WelsaTiaNetworking::handleNetworkInterfaceAction);
    }

    private static int nextId() {
        return packetId++;
    }

    /**
     * Pushes the snapshot to the one given player through that player's connection.
     */
    public static void sendColonyDemandSync(ServerPlayer player, ColonyDemandSyncPacket.Data payload) {
        channel.sendTo(payload, player.f_8906_.f_9742_, NetworkDirection.PLAY_TO_CLIENT);
    }

    public static void sendColonyDemandAction(ColonyDemandActionPacket.Action action) {
        channel.sendToServer(action);
    }

    /**
     * direction may be null for actions that need no side, because NetworkInterfaceActionPacket
     * writes a presence flag for it.
     */
    public static void sendNetworkInterfaceAction(NetworkInterfaceAction action,
                                                  Direction direction) {
        channel.sendToServer(new NetworkInterfaceActionMessage(action, direction));
    }

    private static void handleSync(ColonyDemandSyncPacket.Data payload, Supplier<NetworkEvent.Context> contextSupplier) {
        NetworkEvent.Context context = contextSupplier.get();
        // DistExecutor limits applySync to the client, so the client-only Minecraft class is never
        // touched on a dedicated server.
        context.enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT,
                () -> () -> applySync(payload)));
        context.setPacketHandled(true);
    }

    private static void applySync(ColonyDemandSyncPacket.Data payload) {
        Minecraft mc = Minecraft.m_91087_();
        // The snapshot is dropped unless a ColonyDemandMenu is open when it arrives, for example
        // after the player has already closed the terminal.
        if (mc.f_91074_ != null && mc.f_91074_.f_36096_ instanceof ColonyDemandMenu menu) {
            menu.applySync(payload.entries(), payload.colonyName(), payload.networkActive(),
                    payload.minecoloniesPresent(), payload.colonyId());
        }
    }

    private static void handleColonyAction(ColonyDemandActionPacket.Action action, Supplier<NetworkEvent.Context> contextSupplier) {
        NetworkEvent.Context context = contextSupplier.get();
        context.enqueueWork(() -> {
            ServerPlayer player = context.getSender();
            if (player != null && player.f_36096_ instanceof ColonyDemandMenu menu) {
                ColonyDemandTerminalBlockEntity terminal = menu.getTerminal();
                // If the menu's check on this player fails, the action is ignored and nothing
                // changes on the terminal.
                if (!menu.m_6875_(player)) return;
                switch (action) {
                    case REFRESH -> terminal.refreshNow(player);
                    case CYCLE_COLONY -> terminal.cycleColony(player);
                    case COPY_DEFICIT -> terminal.copyDeficitToChat(player);
                    case CRAFT_DEFICITS -> terminal.craftDeficits(player);
                }
            }
        });
        // The packet counts as handled straight away, even though the queued work runs later on
        // the server thread.
        context.setPacketHandled(true);
    }

    private static void handleNetworkInterfaceAction(NetworkInterfaceActionMessage message,
                                                     Supplier<NetworkEvent.Context> contextSupplier) {
        NetworkEvent.Context context = contextSupplier.get();
        context.enqueueWork(() -> {
            ServerPlayer player = context.getSender();
            if (player != null && player.f_36096_ instanceof NetworkInterfaceMenu menu) {
                NetworkInterfaceBlockEntity blockEntity = menu.getBlockEntity();
                if (!menu.m_6875_(player)) return;
                switch (message.action()) {
                    case CYCLE_SIDE -> {
                        // A side cycle that arrives without a direction does nothing, since the
                        // message is allowed to carry null.
                        if (message.direction() != null) {
                            blockEntity.cycleSideMode(message.direction());
                        }
                    }
                    case CYCLE_REDSTONE -> blockEntity.cyclePipeRedstoneMode();
                    case CYCLE_FILTER -> blockEntity.cycleFilterMode();
                }
            }
        });
        context.setPacketHandled(true);
    }

    public enum NetworkInterfaceAction {
        CYCLE_SIDE,
        CYCLE_REDSTONE,
        CYCLE_FILTER
    }

    /**
     * Joins the action and its optional side into one payload class so the channel can register
     * it, and hands serialization to NetworkInterfaceActionPacket.
     */
    public record NetworkInterfaceActionMessage(NetworkInterfaceAction action, Direction direction) {
        public static void encode(NetworkInterfaceActionMessage message, FriendlyByteBuf buf) {
            NetworkInterfaceActionPacket.encode(message.action(), message.direction(), buf);
        }

        public static NetworkInterfaceActionMessage decode(FriendlyByteBuf buf) {
            return new NetworkInterfaceActionMessage(
                    NetworkInterfaceActionPacket.decodeAction(buf),
                    NetworkInterfaceActionPacket.decodeDirection(buf));
        }
    }
}
