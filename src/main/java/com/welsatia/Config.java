/*
 * Declares the mod's common settings on one shared builder and freezes them into SPEC, which the
 * mod constructor registers as the COMMON config. Each value carries a default and an inclusive
 * allowed range, grouped by the block it tunes. Static fields initialise top to bottom, so every
 * value is defined on the builder before SPEC calls build().
 */
package com.welsatia;

import net.minecraftforge.common.ForgeConfigSpec;

/**
 * Single common config for WelsaTia.
 */
public class Config {

    /**
     * Shared by every value below; it has to stay declared first, because later static
     * initialisers call methods on it.
     */
    private static final ForgeConfigSpec.Builder BUILDER = new ForgeConfigSpec.Builder();

    // ── Network Interface ─────────────────────────────────────────────────────

    public static final ForgeConfigSpec.IntValue NETWORK_INTERFACE_ENERGY = BUILDER
        .comment("Energy consumption (FE/t) for the Network Interface block.")
        .defineInRange("networkInterfaceEnergy", 2, 0, 100);

    /**
     * Default 2000 ms, so a cached item list is reused for two seconds; the range keeps it between
     * a quarter second and thirty seconds.
     */
    public static final ForgeConfigSpec.IntValue SLOT_CACHE_MS = BUILDER
        .comment("Milliseconds to cache RS item lists for pipes and interfaces.")
        .defineInRange("slotCacheMs", 2000, 250, 30000);

    /**
     * Defaults to 256 item types, bounded to 16 through 4096.
     */
    public static final ForgeConfigSpec.IntValue MAX_EXPOSED_ITEM_SLOTS = BUILDER
        .comment("How many RS item types Create pipes can see at once.")
        .defineInRange("maxExposedItemSlots", 256, 16, 4096);

    // ── Colony Demand Terminal ────────────────────────────────────────────────

    public static final ForgeConfigSpec.IntValue COLONY_SCAN_RADIUS = BUILDER
        .comment("Maximum distance to auto-detect a MineColonies colony.")
        .defineInRange("colonyScanRadius", 256, 16, 1024);

    /**
     * Default 40 ticks is two seconds at the normal twenty ticks per second; the floor of 5 keeps
     * refreshes from running every tick.
     */
    public static final ForgeConfigSpec.IntValue COLONY_REFRESH_TICKS = BUILDER
        .comment("Ticks between automatic colony request refreshes.")
        .defineInRange("colonyRefreshTicks", 40, 5, 600);

    public static final ForgeConfigSpec.IntValue COLONY_TERMINAL_ENERGY = BUILDER
        .comment("Energy consumption (FE/t) for the Colony Demand Terminal.")
        .defineInRange("colonyTerminalEnergy", 1, 0, 100);

    public static final ForgeConfigSpec.IntValue COLONY_MAX_DISPLAY_ENTRIES = BUILDER
        .comment("Maximum colony request rows shown in the GUI.")
        .defineInRange("colonyMaxDisplayEntries", 50, 5, 200);

    // ── Wireless Colony Terminal ──────────────────────────────────────────────

    public static final ForgeConfigSpec.IntValue WIRELESS_TERMINAL_RANGE = BUILDER
        .comment("RS connection scan range for the wireless colony terminal.")
        .defineInRange("wirelessTerminalRange", 8, 2, 32);

    public static final ForgeConfigSpec.IntValue WIRELESS_TERMINAL_ENERGY = BUILDER
        .comment("Energy consumption (FE/t) for the wireless colony terminal.")
        .defineInRange("wirelessTerminalEnergy", 4, 0, 100);

    /**
     * Built last so it captures every value defined above; package-private because only the mod
     * constructor reads it.
     */
    static final ForgeConfigSpec SPEC = BUILDER.build();
}
