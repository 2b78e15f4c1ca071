/*
 * On the client, each time the player logs in to a server, reads this mod's own version from the
 * loaded mod list and hands it to an asynchronous update check; if the mod container is not found,
 * no check starts.
 */
package com.welsatia.client.update;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ClientPlayerNetworkEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "welsatia", bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
public final class VersionUpdateClient {
    private VersionUpdateClient() {
    }

    @SubscribeEvent
    public static void onLoggingIn(ClientPlayerNetworkEvent.LoggingIn event) {
        ModList.get().getModContainerById("welsatia").ifPresent(container -> {
            String version = container.getModInfo().getVersion().toString();
            VersionUpdateChecker.checkAsync(version);
        });
    }
}
