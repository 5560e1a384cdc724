/*
 * Replaces the per-mob spawn biome sets when init() runs, building each one through load from its
 * JSON file. Until init() is called, the public fields hold the DefaultBiomes sets, so code that
 * reads them earlier sees the defaults. Each load call either writes the default as a new file and
 * returns it, or parses the existing file with Gson. Any read, write or parse failure is logged
 * and returns the default.
 */
package com.Lanlemex.ashes.server.config;

import com.Lanlemex.ashes.AshesModLoader;
import com.Lanlemex.ashes.server.config.biome.DefaultBiomes;
import com.Lanlemex.ashes.server.config.biome.SpawnBiomeData;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraftforge.fml.loading.FMLPaths;

/**
 * The biomes each of the mod's mobs spawns in. Every set is read from its own JSON file under
 * config/ashes/spawn_biomes/; a missing file is written with the set from DefaultBiomes, and a
 * file that cannot be read leaves the default in use.
 */
public class ModMosSpawnBiomeConfig {
    /**
     * Pretty printing writes the default files indented, one field per line.
     */
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    /**
     * These fields are public and mutable. init reassigns each one, so code that kept an earlier
     * reference still holds the old object.
     */
    public static SpawnBiomeData ashesRoamer = DefaultBiomes.ASHES_ROAMER_SPAWN;
    public static SpawnBiomeData ashesMagmaCube = DefaultBiomes.ASHES_MAGMA_CUBE_SPAWN;
    public static SpawnBiomeData ashesWolf = DefaultBiomes.ASHES_WOLVES_SPAWN;
    public static SpawnBiomeData ashesCreeper = DefaultBiomes.ASHES_CREEPER_SPAWN;
    public static SpawnBiomeData ashesAllay = DefaultBiomes.ASHES_ALLAY_SPAWN;
    public static SpawnBiomeData ashesSkeleton = DefaultBiomes.ASHES_SKELETON_SPAWN;
    public static SpawnBiomeData ashesReaper = DefaultBiomes.ASHES_REAPER_SPAWN;

    public static void init() {
        ashesRoamer = load("ashes_roamer", DefaultBiomes.ASHES_ROAMER_SPAWN);
        ashesMagmaCube = load("ashes_magma_cube", DefaultBiomes.ASHES_MAGMA_CUBE_SPAWN);
        ashesWolf = load("ashes_wolf", DefaultBiomes.ASHES_WOLVES_SPAWN);
        ashesCreeper = load("ashes_creeper", DefaultBiomes.ASHES_CREEPER_SPAWN);
        ashesAllay = load("ashes_allay", DefaultBiomes.ASHES_ALLAY_SPAWN);
        ashesSkeleton = load("ashes_skeleton", DefaultBiomes.ASHES_SKELETON_SPAWN);
        ashesReaper = load("ashes_reaper", DefaultBiomes.ASHES_REAPER_SPAWN);
    }

    private static SpawnBiomeData load(String name, SpawnBiomeData defaults) {
        // For name "ashes_wolf", this resolves to the config directory, then the mod id folder,
        // then spawn_biomes/ashes_wolf.json.
        Path file = FMLPaths.CONFIGDIR.get().resolve(AshesModLoader.MODID).resolve("spawn_biomes").resolve(name + ".json");
        try {
            if (!Files.exists(file)) {
                // The whole folder chain is created first, so the write does not fail in a fresh
                // config folder.
                Files.createDirectories(file.getParent());
                Files.writeString(file, GSON.toJson(defaults));
                // The object just written is returned, so a new file and the set in memory start
                // out identical.
                return defaults;
            }
            SpawnBiomeData data = GSON.fromJson(Files.readString(file), SpawnBiomeData.class);
            // Gson gives null for an empty file, which has no JSON value, so that case also keeps
            // the defaults.
            return data == null ? defaults : data;
        } catch (IOException | JsonParseException e) {
            AshesModLoader.LOGGER.error("Could not read spawn biome config {}, using the defaults", file, e);
            return defaults;
        }
    }
}
