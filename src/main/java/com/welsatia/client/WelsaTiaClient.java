/*
 * Binds each of the mod's two menu types to the client screen that draws it, so opening one of
 * them shows ColonyDemandScreen or NetworkInterfaceScreen; the class only holds the static setup
 * handler.
 */
package com.welsatia.client;

import com.welsatia.WelsaTia;
import com.welsatia.client.gui.colony_terminal.ColonyDemandScreen;
import com.welsatia.client.gui.network_interface.NetworkInterfaceScreen;
import com.welsatia.colony_terminal.ColonyDemandMenu;
import com.welsatia.network_interface.NetworkInterfaceMenu;

import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;

@Mod.EventBusSubscriber(modid = "welsatia", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class WelsaTiaClient {
    private WelsaTiaClient() {
    }

    @SubscribeEvent
    public static void onClientSetup(FMLClientSetupEvent event) {
        // Client setup may run off the main thread, so both registrations are queued with
        // enqueueWork; each factory builds its screen from the menu, the player's inventory and
        // the title.
        event.enqueueWork(() -> {
            MenuScreens.m_96206_(WelsaTia.COLONY_DEMAND_MENU.get(),
                    (ColonyDemandMenu menu, net.minecraft.world.entity.player.Inventory inventory,
                            net.minecraft.network.chat.Component title) -> new ColonyDemandScreen(menu, inventory,
                            title));
            MenuScreens.m_96206_(WelsaTia.NETWORK_INTERFACE_MENU.get(),
                    (NetworkInterfaceMenu menu, net.minecraft.world.entity.player.Inventory inventory,
                            net.minecraft.network.chat.Component title) -> new NetworkInterfaceScreen(menu,
                            inventory, title));
        });
    }
}
