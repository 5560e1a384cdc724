/*
 * Launches the server in an empty temporary game directory and checks the printed lines that start
 * with "Region ": the ashes:nether region must add three biomes at given climate points. It then
 * asks TerraBlender's SurfaceRuleManager for the Nether rules. The test checks that the fallback
 * it passed stays the base, and that the ashes namespace has a rule whose text names each added
 * biome.
 */
package com.Lanlemex.ashes.server.world.region;

import com.Lanlemex.ashes.server.world.biome.ModBiomes;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.List;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.levelgen.SurfaceRules;
import net.minecraftforge.fml.loading.StandInLauncher;

import org.junit.jupiter.api.Test;

import terrablender.api.SurfaceRuleManager;
import terrablender.worldgen.surface.NamespacedSurfaceRuleSource;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

class AshesNetherRegionTest {
    @Test
    void theServerStartBuildsTheNetherRegionsBiomesAndItsSurfaceRulesCoverThem() throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        PrintStream console = System.out;
        System.setOut(new PrintStream(out, true));
        try {
            StandInLauncher.start("server", Files.createTempDirectory("ashes-run"));
        } finally {
            System.setOut(console);
        }

        // Each expected line embeds point(...), whose twelve arguments are min and max pairs in
        // printed parameter order.
        assertEquals(List.of(
                "Region ashes:nether (NETHER) adds ashes:ash_plains at " + point(5000, 10000, -10000, 0, 0, 10000, 0, 10000, 0, 0, 0, 10000),
                "Region ashes:nether (NETHER) adds ashes:ash_rift at " + point(6000, 8000, -7000, 6000, 0, 10000, 2000, 10000, 2000, 8000, 2000, 10000),
                "Region ashes:nether (NETHER) adds ashes:scarlet_abyss at " + point(4000, 8000, -2500, 5000, 0, 10000, 0, 10000, -3500, -3500, 3000, 10000)),
                out.toString().lines().filter(l -> l.startsWith("Region ")).toList());

        SurfaceRules.RuleSource fallback = SurfaceRules.m_189390_(Blocks.f_50134_.m_49966_());
        // The cast only holds if the manager returns a NamespacedSurfaceRuleSource. assertSame
        // then checks that it kept the very fallback object as its base.
        NamespacedSurfaceRuleSource rules = (NamespacedSurfaceRuleSource) SurfaceRuleManager.getNamespacedRules(SurfaceRuleManager.RuleCategory.NETHER, fallback);
        assertSame(fallback, rules.base());
        // The map is keyed by namespace, so the mod's rules are found under ashes.
        SurfaceRules.RuleSource ashes = rules.sourceMap().get("ashes");
        assertNotNull(ashes);
        // Every biome the region adds has a branch of its own in the rules.
        for (ResourceKey<Biome> biome : List.of(ModBiomes.ASH_PLAINS, ModBiomes.ASH_RIFT, ModBiomes.SCARLET_ABYSS)) {
            // The check matches text, so it relies on the rule's toString containing each biome
            // key's toString. The method reference builds the failure message only when it is
            // needed.
            assertTrue(ashes.toString().contains(biome.toString()), biome::toString);
        }
    }

    /** A climate point as printed: the min and max of temperature, humidity, continentalness, erosion, depth and weirdness, scaled by 10000; no offset. */
    private static String point(long... bounds) {
        // Pair i is bounds[2i] and bounds[2i+1]; fewer than twelve values throw
        // ArrayIndexOutOfBoundsException. For example, point(5000, 10000, ...) begins
        // ParameterPoint[temperature=Parameter[min=5000, max=10000], .
        String[] names = {"temperature", "humidity", "continentalness", "erosion", "depth", "weirdness"};
        StringBuilder point = new StringBuilder("ParameterPoint[");
        for (int i = 0; i < names.length; i++) {
            point.append(names[i]).append("=Parameter[min=").append(bounds[2 * i]).append(", max=").append(bounds[2 * i + 1]).append("], ");
        }
        // The loop leaves a comma and space after weirdness, which offset=0] completes.
        return point.append("offset=0]").toString();
    }
}
