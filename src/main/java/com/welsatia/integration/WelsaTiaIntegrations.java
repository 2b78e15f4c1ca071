/*
 * Checks the loaded mod list: a loaded "computercraft" triggers CC registration, while
 * "create_factory_logistics" only produces a log line.
 */
package com.welsatia.integration;

import com.welsatia.WelsaTia;

import net.minecraftforge.fml.ModList;

public final class WelsaTiaIntegrations {

    private WelsaTiaIntegrations() {
    }

    public static void init() {
        if (ModList.get().isLoaded("computercraft")) {
            ComputerCraftIntegration.register();
        }
        if (ModList.get().isLoaded("create_factory_logistics")) {
            WelsaTia.LOGGER.info("[WelsaTia] Create Factory Logistics detected — pipe compatibility enabled");
        }
    }
}
