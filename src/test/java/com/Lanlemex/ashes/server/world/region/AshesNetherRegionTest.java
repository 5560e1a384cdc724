package com.Lanlemex.ashes.server.world.region;

import com.Lanlemex.ashes.server.commons.init.TestRegistries;
import com.Lanlemex.ashes.server.world.biome.ModBiomes;
import com.Lanlemex.ashes.server.world.surface.AshesSurfaceRules;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.levelgen.SurfaceRules;

import org.junit.jupiter.api.Test;

import terrablender.api.Region;
import terrablender.api.RegionType;
import terrablender.api.Regions;
import terrablender.api.SurfaceRuleManager;
import terrablender.worldgen.surface.NamespacedSurfaceRuleSource;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

class AshesNetherRegionTest {
    @Test
    void commonSetupGivesTerraBlenderTheNetherRegionAndItsSurfaceRules() {
        TestRegistries.fill();
        // The world generation part of the work AshesModLoader's common setup enqueues.
        Regions.register(new AshesNetherRegion());
        AshesSurfaceRules.register();

        Region region = Regions.get(RegionType.NETHER).stream()
                .filter(r -> r instanceof AshesNetherRegion).findFirst().orElseThrow();
        List<ResourceKey<Biome>> biomes = new ArrayList<>();
        region.addBiomes(null, point -> biomes.add(point.getSecond()));
        assertEquals(List.of(ModBiomes.ASH_PLAINS, ModBiomes.ASH_RIFT, ModBiomes.SCARLET_ABYSS), biomes);

        SurfaceRules.RuleSource fallback = SurfaceRules.m_189390_(Blocks.f_50134_.m_49966_());
        NamespacedSurfaceRuleSource rules = (NamespacedSurfaceRuleSource) SurfaceRuleManager.getNamespacedRules(SurfaceRuleManager.RuleCategory.NETHER, fallback);
        assertSame(fallback, rules.base());
        SurfaceRules.RuleSource ashes = rules.sourceMap().get("ashes");
        assertNotNull(ashes);
        // Every biome the region adds has a branch of its own in the rules.
        for (ResourceKey<Biome> biome : biomes) {
            assertTrue(ashes.toString().contains(biome.toString()), biome::toString);
        }
    }
}
