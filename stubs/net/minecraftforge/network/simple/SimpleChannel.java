// Stand-in for Forge 47's SimpleChannel (plain stand-in of the host): each message is encoded into
// a FriendlyByteBuf with its id, decoded on the receiving side and handed to its handler; after a
// message to the server, the sender's open menu broadcasts its changes.
package net.minecraftforge.network.simple;

import io.netty.buffer.Unpooled;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.network.Connection;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;

public class SimpleChannel {
    private final List<Message<?>> messages = new ArrayList<>();

    private record Message<M>(int id, Class<M> type, BiConsumer<M, FriendlyByteBuf> encoder,
                              Function<FriendlyByteBuf, M> decoder,
                              BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {
    }

    public <M> void registerMessage(int id, Class<M> type, BiConsumer<M, FriendlyByteBuf> encoder,
                                    Function<FriendlyByteBuf, M> decoder,
                                    BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {
        messages.add(new Message<>(id, type, encoder, decoder, handler));
    }

    /**
     * Handles the message within this call, then has the sender's open menu broadcast its changes,
     * which Forge's SimpleChannel does not do.
     */
    public <M> void sendToServer(M message) {
        ServerPlayer sender = Minecraft.m_91087_().f_91074_.serverPlayer();
        deliver(message, new NetworkEvent.Context(sender));
        if (sender.f_36096_ != null) {
            sender.f_36096_.m_38946_();
        }
    }

    /**
     * Ignores the connection and direction; the context has no sender.
     */
    public <M> void sendTo(M message, Connection connection, NetworkDirection direction) {
        deliver(message, new NetworkEvent.Context(null));
    }

    @SuppressWarnings("unchecked")
    private <M> void deliver(M message, NetworkEvent.Context context) {
        FriendlyByteBuf buffer = new FriendlyByteBuf(Unpooled.buffer());
        // Picks the first registered type the message is an instance of, where Forge looks up its
        // exact class.
        Message<M> sent = (Message<M>) messages.stream().filter(m -> m.type().isInstance(message)).findFirst()
                .orElseThrow(() -> new IllegalArgumentException("Unregistered message " + message.getClass()));
        buffer.m_130130_(sent.id());
        sent.encoder().accept(message, buffer);
        int id = buffer.m_130242_();
        Message<Object> received = (Message<Object>) messages.stream().filter(m -> m.id() == id).findFirst().orElseThrow();
        Object decoded = received.decoder().apply(buffer);
        if (buffer.readableBytes() > 0) {
            throw new IllegalStateException("Message " + received.type() + " left " + buffer.readableBytes() + " bytes unread");
        }
        received.handler().accept(decoded, () -> context);
    }
}
