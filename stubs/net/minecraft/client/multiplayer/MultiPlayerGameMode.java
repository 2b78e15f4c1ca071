// Stand-in for Minecraft 1.20.1's MultiPlayerGameMode (plain stand-in of the host): a right-click
// runs use on the client side, then on the server side with the server's player, as the game does;
// an inventory click runs on the server's menu, which then broadcasts its changes.
package net.minecraft.client.multiplayer;

import net.minecraft.client.player.LocalPlayer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

public class MultiPlayerGameMode {
    public InteractionResult m_233732_(LocalPlayer player, InteractionHand hand, BlockHitResult hit) {
        BlockState clientState = player.m_9236_().m_8055_(hit.m_82425_());
        // Only the block's use runs; the game falls back to the held item's useOn when the block
        // passes.
        InteractionResult client = clientState.m_60734_().m_6227_(clientState, player.m_9236_(), hit.m_82425_(), player, hand, hit);
        ServerPlayer serverPlayer = player.serverPlayer();
        BlockState serverState = serverPlayer.m_9236_().m_8055_(hit.m_82425_());
        serverState.m_60734_().m_6227_(serverState, serverPlayer.m_9236_(), hit.m_82425_(), serverPlayer, hand, hit);
        return client;
    }

    public InteractionResult m_233721_(Player player, InteractionHand hand) {
        LocalPlayer local = (LocalPlayer) player;
        InteractionResult client = local.m_21120_(hand).m_41720_().m_7203_(local.m_9236_(), local, hand).m_19089_();
        ServerPlayer serverPlayer = local.serverPlayer();
        serverPlayer.m_21120_(hand).m_41720_().m_7203_(serverPlayer.m_9236_(), serverPlayer, hand);
        return client;
    }

    public void m_171799_(int containerId, int slotId, int button, ClickType clickType, Player player) {
        ServerPlayer serverPlayer = ((LocalPlayer) player).serverPlayer();
        if (serverPlayer.f_36096_ != null && serverPlayer.f_36096_.f_38840_ == containerId) {
            serverPlayer.f_36096_.m_150399_(slotId, button, clickType, serverPlayer);
            serverPlayer.f_36096_.m_38946_();
        }
    }
}
