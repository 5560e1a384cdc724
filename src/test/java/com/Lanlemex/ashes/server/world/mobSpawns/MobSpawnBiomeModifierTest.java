/*
 * Launches the server in a fresh temporary game directory whose config overrides one mob's spawn
 * biomes, captures what it prints to standard output, and checks the lines that start with "Spawns
 * added to ". The expected lines need both the spawns the mod ships and the biome list read from
 * the config file.
 */
package com.Lanlemex.ashes.server.world.mobSpawns;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.minecraftforge.fml.loading.StandInLauncher;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;

class MobSpawnBiomeModifierTest {
    @Test
    void theServerStartAddsTheSpawnsOfTheShippedModifierToTheBiomesOfTheSpawnBiomeFiles() throws Exception {
        // The player has moved the reaper from the soul sand valley to the plains.
        Path game = Files.createTempDirectory("ashes-run");
        // The file sits under config/ashes/spawn_biomes and is named after the mob whose biomes it
        // lists, here the reaper.
        Path reaper = game.resolve("config/ashes/spawn_biomes/ashes_reaper.json");
        Files.createDirectories(reaper.getParent());
        Files.writeString(reaper, """
                {"biomes": [{"type": "registry_name", "negate": false, "value": "minecraft:plains", "pool": 0}]}""");

        ByteArrayOutputStream out = new ByteArrayOutputStream();
        PrintStream console = System.out;
        // Autoflush is on, and the finally block restores the console even if start throws, so
        // later output is not swallowed.
        System.setOut(new PrintStream(out, true));
        try {
            StandInLauncher.start("server", game);
        } finally {
            System.setOut(console);
        }

        // Filtering keeps printed order, so the assertion also fixes the order in which the biomes
        // are reported.
        List<String> spawns = out.toString().lines().filter(l -> l.startsWith("Spawns added to ")).toList();
        // The reaper appears only under plains and not in the soul sand valley line, so the config
        // file's list replaces the reaper's biomes rather than adding to them.
        assertEquals(List.of(
                "Spawns added to minecraft:nether_wastes: {MONSTER=[ashes:ashes_magma_cube*(1-4):8, ashes:ashes_skeleton*(2-4):10, ashes:ashes_creeper*(1-2):10, ashes:ashes_allay*(1-2):5], CREATURE=[ashes:ashes_wolf*(2-3):60, ashes:ashes_roamer*(1-1):5]}",
                "Spawns added to minecraft:soul_sand_valley: {MONSTER=[ashes:ashes_magma_cube*(1-4):8, ashes:ashes_skeleton*(2-4):10, ashes:ashes_creeper*(1-2):10], CREATURE=[ashes:ashes_wolf*(2-3):60]}",
                "Spawns added to minecraft:crimson_forest: {MONSTER=[ashes:ashes_magma_cube*(1-4):8], CREATURE=[ashes:ashes_roamer*(1-1):5]}",
                "Spawns added to minecraft:warped_forest: {MONSTER=[ashes:ashes_skeleton*(2-4):10], CREATURE=[ashes:ashes_wolf*(2-3):60]}",
                "Spawns added to minecraft:basalt_deltas: {MONSTER=[ashes:ashes_magma_cube*(1-4):8, ashes:ashes_creeper*(1-2):10], CREATURE=[ashes:ashes_roamer*(1-1):5]}",
                "Spawns added to minecraft:plains: {MONSTER=[ashes:ashes_reaper*(1-1):3]}"), spawns);
    }
}
