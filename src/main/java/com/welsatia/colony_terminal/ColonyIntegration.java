/*
 * Supplies the colony needs provider, created on first use and then reused: the no-op provider
 * when MineColonies is not loaded, otherwise the reflection bridge.
 */
package com.welsatia.colony_terminal;

import com.welsatia.integration.minecolonies.MineColoniesReflectionBridge;

import net.minecraftforge.fml.ModList;

public final class ColonyIntegration {
    private static ColonyNeedsProvider provider;

    private ColonyIntegration() {
    }

    public static ColonyNeedsProvider provider() {
        if (provider == null) {
            provider = createProvider();
        }
        return provider;
    }

    private static ColonyNeedsProvider createProvider() {
        if (!ModList.get().isLoaded("minecolonies")) {
            return ColonyNeedsProvider.NONE;
        }
        return new MineColoniesReflectionBridge();
    }
}
