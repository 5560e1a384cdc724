/*
 * On first class load, configure runs the AMCommonConfig constructor on a fresh builder, returning
 * the value holder and the finished spec together.
 */
package com.Lanlemex.ashes.server.config;

import net.minecraftforge.common.ForgeConfigSpec;

import org.apache.commons.lang3.tuple.Pair;

public class AMConfigHolder {

    public static final ForgeConfigSpec CONFIG_SPEC;
    public static final AMCommonConfig CONFIG;

    static {
        final Pair<AMCommonConfig, ForgeConfigSpec> specPair = new ForgeConfigSpec.Builder().configure(AMCommonConfig::new);
        CONFIG = specPair.getLeft();
        CONFIG_SPEC = specPair.getRight();
    }
}
