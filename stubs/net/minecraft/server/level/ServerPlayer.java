// Stand-in for Minecraft 1.20.1's ServerPlayer (plain stand-in of the host): its chat messages and
// its open menu's changes go to the single-player client.
package net.minecraft.server.level;

import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.network.Connection;
import net.minecraft.network.chat.Component;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerSynchronizer;
import net.minecraft.world.item.ItemStack;

public class ServerPlayer extends Player {
    public final ServerGamePacketListenerImpl f_8906_ = new ServerGamePacketListenerImpl(new Connection());
    private int containerCounter;

    /**
     * Copies each change into the local client's open menu when the container ids match, else
     * drops it; Minecraft sends packets over the connection instead.
     */
    private final ContainerSynchronizer synchronizer = new ContainerSynchronizer() {
        @Override
        public void m_142074_(AbstractContainerMenu menu, int slot, ItemStack stack) {
            AbstractContainerMenu client = clientMenu(menu);
            if (client != null) {
                client.m_182406_(slot, 0, stack);
            }
        }

        @Override
        public void m_142529_(AbstractContainerMenu menu, ItemStack carried) {
            AbstractContainerMenu client = clientMenu(menu);
            if (client != null) {
                client.m_142503_(carried);
            }
        }

        @Override
        public void m_142145_(AbstractContainerMenu menu, int id, int value) {
            AbstractContainerMenu client = clientMenu(menu);
            if (client != null) {
                client.m_7511_(id, value);
            }
        }
    };

    public ServerPlayer(ServerLevel level, UUID uuid) {
        super(level, uuid);
    }

    private static AbstractContainerMenu clientMenu(AbstractContainerMenu serverMenu) {
        Minecraft minecraft = Minecraft.m_91087_();
        AbstractContainerMenu client = minecraft.f_91074_ == null ? null : minecraft.f_91074_.f_36096_;
        return client != null && client.f_38840_ == serverMenu.f_38840_ ? client : null;
    }

    public int m_9217_() {
        containerCounter = containerCounter % 100 + 1;
        return containerCounter;
    }

    public void m_143399_(AbstractContainerMenu menu) {
        menu.m_150416_(synchronizer);
    }

    @Override
    public void m_5661_(Component message, boolean actionBar) {
        // Ignores actionBar and always adds to chat; Minecraft shows an action-bar message above
        // the hotbar.
        Minecraft.m_91087_().f_91065_.m_93076_().m_93785_(message);
    }
}
