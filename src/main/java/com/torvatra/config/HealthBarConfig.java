/*
 * Client settings, held as static values from one builder; SPEC is declared last so that build()
 * sees every define made before it.
 */
package com.torvatra.config;

import net.minecraftforge.common.ForgeConfigSpec;

public class HealthBarConfig {

    private static final ForgeConfigSpec.Builder BUILDER = new ForgeConfigSpec.Builder();

    public static final ForgeConfigSpec.ConfigValue<String> HUD_POSITION = BUILDER.define("hudPosition", "TOP_RIGHT");
    /**
     * Defaults to 32 and is bounded to the range 1 through 128.
     */
    public static final ForgeConfigSpec.DoubleValue RENDER_RANGE = BUILDER.defineInRange("renderRange", 32.0, 1.0, 128.0);
    public static final ForgeConfigSpec.BooleanValue SHOW_FOR_PLAYERS = BUILDER.define("showForPlayers", true);
    public static final ForgeConfigSpec.BooleanValue SHOW_FOR_MOBS = BUILDER.define("showForMobs", true);

    public static final ForgeConfigSpec SPEC = BUILDER.build();
}
