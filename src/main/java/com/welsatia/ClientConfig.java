/*
 * Declares the client-side Forge config, a toggle for update checks plus two values kept between
 * update checks, and gathers them into SPEC.
 */
package com.welsatia;

import net.minecraftforge.common.ForgeConfigSpec;

public class ClientConfig {
    private static final ForgeConfigSpec.Builder BUILDER = new ForgeConfigSpec.Builder();

    public static final ForgeConfigSpec.BooleanValue UPDATE_CHECKS_ENABLED = BUILDER
        .comment("Check CurseForge for newly uploaded WelsaTia files when joining a world.")
        .translation("welsatia.configuration.updateChecksEnabled")
        .define("updateChecksEnabled", true);

    /**
     * The accepted range is 0 to Integer.MAX_VALUE, so negative IDs are outside it, and 0 is the
     * default until a file ID is stored.
     */
    public static final ForgeConfigSpec.IntValue KNOWN_RELEASE_FILE_ID = BUILDER
        .comment("Internal: last CurseForge file ID the client already knows about.")
        .defineInRange("knownReleaseFileId", 0, 0, Integer.MAX_VALUE);

    public static final ForgeConfigSpec.ConfigValue<String> INSTALLED_MOD_VERSION = BUILDER
        .comment("Internal: mod version from the last update check.")
        .define("installedModVersion", "");

    /**
     * Static fields initialize in source order, so build() must stay below every define call, and
     * any value defined after it would not be part of SPEC.
     */
    public static final ForgeConfigSpec SPEC = BUILDER.build();
}
