/*
 * Registers six world-generation feature types under the "ashes" namespace. Three are built around
 * a configuration CODEC, which decodes their settings from configured-feature data. The other two
 * use NoneFeatureConfiguration and take no settings. register(bus) binds the queue to the mod
 * event bus, so the suppliers run during registry setup.
 */
package com.Lanlemex.ashes.server.commons.init;

import com.Lanlemex.ashes.server.world.feature.AdaptiveScarletBudFeature;
import com.Lanlemex.ashes.server.world.feature.AshesShriekerFeature;
import com.Lanlemex.ashes.server.world.feature.CustomTreeFeature;
import com.Lanlemex.ashes.server.world.feature.LargePointedRedstoneFeature;
import com.Lanlemex.ashes.server.world.feature.PointedScarletStoneBlockClusterFeature;
import com.Lanlemex.ashes.server.world.feature.PointedScarletStoneBlockFeature;
import com.Lanlemex.ashes.server.world.feature.configuration.CustomTreeConfiguration;
import com.Lanlemex.ashes.server.world.feature.configuration.LargeScarletStoneBlockConfiguration;
import com.Lanlemex.ashes.server.world.feature.configuration.PointedScarletStoneBlockClusterConfiguration;
import com.Lanlemex.ashes.server.world.feature.configuration.PointedScarletStoneBlockConfiguration;

import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModFeatures {
    /**
     * Each supplier runs once, so a single Feature object per entry is shared by every placement
     * that names it.
     */
    public static final DeferredRegister<Feature<?>> FEATURE_REGISTRY = DeferredRegister.create(ForgeRegistries.FEATURES, "ashes");

    public static final RegistryObject<Feature<PointedScarletStoneBlockConfiguration>> POINTED_SCARLET_STONE = FEATURE_REGISTRY.register(
            "pointed_scarlet_stone",
            () -> new PointedScarletStoneBlockFeature(
                    PointedScarletStoneBlockConfiguration.CODEC
            )
    );

    /**
     * It is built from LargeScarletStoneBlockConfiguration.CODEC, so any configured feature naming
     * "ashes:large_pointed_scarlet_stone" must supply data that this codec can decode.
     */
    public static final RegistryObject<Feature<LargeScarletStoneBlockConfiguration>> LARGE_POINTED_SCARLET_STONE = FEATURE_REGISTRY.register(
            "large_pointed_scarlet_stone",
            () -> new LargePointedRedstoneFeature(LargeScarletStoneBlockConfiguration.CODEC)
    );

    public static final RegistryObject<Feature<PointedScarletStoneBlockClusterConfiguration>> POINTED_SCARLET_STONE_CLUSTER = FEATURE_REGISTRY.register(
            "pointed_scarlet_stone_cluster",
            () -> new PointedScarletStoneBlockClusterFeature(PointedScarletStoneBlockClusterConfiguration.CODEC)
    );

    /**
     * A constructor reference can serve as the supplier here because these two features are built
     * with no arguments; with NoneFeatureConfiguration, configured entries pass no settings.
     */
    public static final RegistryObject<Feature<NoneFeatureConfiguration>> ASHES_SHRIEKER = FEATURE_REGISTRY.register(
            "ashes_shrieker",
            AshesShriekerFeature::new
    );

    public static final RegistryObject<Feature<NoneFeatureConfiguration>> ADAPTIVE_SCARLET_BUD = FEATURE_REGISTRY.register(
            "adaptive_scarlet_bud",
            AdaptiveScarletBudFeature::new
    );

    public static final RegistryObject<Feature<CustomTreeConfiguration>> CUSTOM_TREE = FEATURE_REGISTRY.register(
            "custom_tree",
            () -> new CustomTreeFeature(CustomTreeConfiguration.CODEC)
    );

    /**
     * This has to run while the mod event bus still accepts listeners, before registry events
     * fire; calling it loads the class first, so all six entries are queued.
     */
    public static void register(IEventBus bus){
        FEATURE_REGISTRY.register(bus);
    }
}
