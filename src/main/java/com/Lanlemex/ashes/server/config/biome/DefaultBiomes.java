/*
 * Holds fixed spawn biome lists, one static SpawnBiomeData per mob group, each built once at class
 * load by chaining addBiomeEntry calls on a fresh instance. Every entry matches a vanilla Nether
 * biome by its registry name. The second argument is false throughout, and the final int counts up
 * from 0 within each chain.
 */
package com.Lanlemex.ashes.server.config.biome;

public class DefaultBiomes {
    /**
     * Created with no entries at all, unlike every other field here.
     */
    public static final SpawnBiomeData EMPTY = new SpawnBiomeData();

    /**
     * Each addBiomeEntry call returns a SpawnBiomeData, so the field stores the result of the
     * whole chain; for three biomes the numbers run 0, 1, 2.
     */
    public static final SpawnBiomeData ASHES_TAMEABLE_MOB = new SpawnBiomeData()
            .addBiomeEntry(BiomeEntryType.registry_name, false, "minecraft:basalt_deltas", 0)
            .addBiomeEntry(BiomeEntryType.registry_name, false, "minecraft:warped_forest", 1)
            .addBiomeEntry(BiomeEntryType.registry_name, false, "minecraft:nether_wastes", 2);

    public static final SpawnBiomeData ASHES_ROAMER_SPAWN = new SpawnBiomeData()
            .addBiomeEntry(BiomeEntryType.registry_name, false, "minecraft:basalt_deltas", 0)
            .addBiomeEntry(BiomeEntryType.registry_name, false, "minecraft:crimson_forest", 1)
            .addBiomeEntry(BiomeEntryType.registry_name, false, "minecraft:nether_wastes", 2);

    /**
     * This is the longest list, with four biomes, so its last entry takes 3.
     */
    public static final SpawnBiomeData ASHES_MAGMA_CUBE_SPAWN = new SpawnBiomeData()
            .addBiomeEntry(BiomeEntryType.registry_name, false, "minecraft:basalt_deltas", 0)
            .addBiomeEntry(BiomeEntryType.registry_name, false, "minecraft:soul_sand_valley", 1)
            .addBiomeEntry(BiomeEntryType.registry_name, false, "minecraft:nether_wastes", 2)
            .addBiomeEntry(BiomeEntryType.registry_name, false, "minecraft:crimson_forest", 3);

    public static final SpawnBiomeData ASHES_WOLVES_SPAWN = new SpawnBiomeData()
            .addBiomeEntry(BiomeEntryType.registry_name, false, "minecraft:warped_forest", 0)
            .addBiomeEntry(BiomeEntryType.registry_name, false, "minecraft:soul_sand_valley", 1)
            .addBiomeEntry(BiomeEntryType.registry_name, false, "minecraft:nether_wastes", 2);

    public static final SpawnBiomeData ASHES_CREEPER_SPAWN = new SpawnBiomeData()
            .addBiomeEntry(BiomeEntryType.registry_name, false, "minecraft:nether_wastes", 0)
            .addBiomeEntry(BiomeEntryType.registry_name, false, "minecraft:soul_sand_valley", 1)
            .addBiomeEntry(BiomeEntryType.registry_name, false, "minecraft:basalt_deltas", 2);

    /**
     * Single-entry lists such as this one and the reaper list use only 0.
     */
    public static final SpawnBiomeData ASHES_ALLAY_SPAWN = new SpawnBiomeData()
            .addBiomeEntry(BiomeEntryType.registry_name, false, "minecraft:nether_wastes", 0);

    public static final SpawnBiomeData ASHES_SKELETON_SPAWN = new SpawnBiomeData()
            .addBiomeEntry(BiomeEntryType.registry_name, false, "minecraft:warped_forest", 0)
            .addBiomeEntry(BiomeEntryType.registry_name, false, "minecraft:soul_sand_valley", 1)
            .addBiomeEntry(BiomeEntryType.registry_name, false, "minecraft:nether_wastes", 2);

    /**
     * Like the allay list, this one names a single biome.
     */
    public static final SpawnBiomeData ASHES_REAPER_SPAWN = new SpawnBiomeData()
            .addBiomeEntry(BiomeEntryType.registry_name, false, "minecraft:soul_sand_valley", 0);
}
