package com.Lanlemex.ashes.server.config.biome;

/**
 * How an entry of a SpawnBiomeData names its biome. The constant names are written to the config
 * files as they are.
 */
public enum BiomeEntryType {
    /**
     * The value is a biome registry name such as "minecraft:nether_wastes".
     */
    registry_name
}
