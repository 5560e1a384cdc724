/*
 * Registers the mod's three ash biomes into the biome bootstrap context. Each biome is built by
 * AshesBiomeBuilder from placed-feature and configured-carver getters taken from the same context.
 */
package com.Lanlemex.ashes.server.datagen.biomes;

import com.Lanlemex.ashes.server.world.biome.AshesBiomeBuilder;
import com.Lanlemex.ashes.server.world.biome.ModBiomes;

import net.minecraft.core.HolderGetter;
import net.minecraft.core.registries.Registries;
import net.minecraft.data.worldgen.BootstapContext;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.levelgen.carver.ConfiguredWorldCarver;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;

public class AshesBiomeBootstrap {

    public static void bootstrap(BootstapContext<Biome> context) {
        // Both getters are fetched first because every builder call below takes the pair of them.
        HolderGetter<PlacedFeature> placedFeatures = context.m_255420_(Registries.f_256988_);
        HolderGetter<ConfiguredWorldCarver<?>> worldCarvers = context.m_255420_(Registries.f_257003_);

        // Each biome goes in under its own ModBiomes key, with ash plains first, then ash rift,
        // then scarlet abyss.
        context.m_255272_(ModBiomes.ASH_PLAINS, AshesBiomeBuilder.ashPlains(placedFeatures, worldCarvers));
        context.m_255272_(ModBiomes.ASH_RIFT, AshesBiomeBuilder.ashRift(placedFeatures, worldCarvers));
        context.m_255272_(ModBiomes.SCARLET_ABYSS, AshesBiomeBuilder.scarletAbyss(placedFeatures, worldCarvers));
    }
}
