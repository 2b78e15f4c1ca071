// Stand-in for Forge 47's NetworkHooks.openScreen (plain stand-in of the host), in Forge's order:
// the server builds its menu first, then the client builds its menu from the MenuType's factory and
// the written buffer, and opens the screen bound by MenuScreens.
package net.minecraftforge.network;

import io.netty.buffer.Unpooled;

import java.util.function.Consumer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;

public final class NetworkHooks {
    private NetworkHooks() {
    }

    public static void openScreen(ServerPlayer player, MenuProvider provider, BlockPos pos) {
        openScreen(player, provider, buf -> buf.m_130064_(pos));
    }

    /**
     * Unlike Forge, this builds the client menu within the same call, sets no 32600-byte cap on
     * the extra data and posts no PlayerContainerEvent.Open.
     */
    public static void openScreen(ServerPlayer player, MenuProvider provider, Consumer<FriendlyByteBuf> extraData) {
        if (player.f_36096_ != null) {
            player.m_6915_();
        }
        int containerId = player.m_9217_();
        AbstractContainerMenu menu = provider.m_7208_(containerId, player.m_150109_(), player);
        if (menu == null) {
            return;
        }
        FriendlyByteBuf buffer = new FriendlyByteBuf(Unpooled.buffer());
        extraData.accept(buffer);
        Component title = provider.m_5446_();
        player.f_36096_ = menu;
        openOnClient(menu.m_6772_(), containerId, title, buffer);
        player.m_143399_(menu);
    }

    private static <T extends AbstractContainerMenu> void openOnClient(MenuType<T> type, int containerId,
                                                                       Component title, FriendlyByteBuf buffer) {
        Minecraft minecraft = Minecraft.m_91087_();
        MenuScreens.getScreenFactory(type, minecraft, containerId, title).ifPresent(factory -> {
            T clientMenu = type.create(containerId, minecraft.f_91074_.m_150109_(), buffer);
            minecraft.f_91074_.f_36096_ = clientMenu;
            minecraft.m_91152_(factory.m_96214_(clientMenu, minecraft.f_91074_.m_150109_(), title));
        });
    }
}
