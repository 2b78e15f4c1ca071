// Stand-in for Minecraft 1.20.1's LocalPlayer (plain stand-in of the host): the single-player
// client's player, paired with its player on the server, which follows its position and
// what it takes in hand.
package net.minecraft.client.player;

import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class LocalPlayer extends Player {
    private final ServerPlayer serverPlayer;

    public LocalPlayer(ClientLevel level, ServerPlayer serverPlayer) {
        super(level, serverPlayer.m_20148_());
        this.serverPlayer = serverPlayer;
    }

    public ServerPlayer serverPlayer() {
        return serverPlayer;
    }

    @Override
    public void m_6034_(double x, double y, double z) {
        super.m_6034_(x, y, z);
        if (serverPlayer != null) {
            serverPlayer.m_6034_(x, y, z);
        }
    }

    @Override
    public void m_21008_(InteractionHand hand, ItemStack stack) {
        super.m_21008_(hand, stack);
        serverPlayer.m_21008_(hand, stack.m_41777_());
    }

    @Override
    public void m_5661_(Component message, boolean actionBar) {
        // The actionBar flag is ignored here; the game shows those above the hotbar, not in chat.
        Minecraft.m_91087_().f_91065_.m_93076_().m_93785_(message);
    }

    /** Closes the menu on both sides, then the screen. */
    @Override
    public void m_6915_() {
        serverPlayer.m_6915_();
        super.m_6915_();
        Minecraft.m_91087_().m_91152_(null);
    }
}
