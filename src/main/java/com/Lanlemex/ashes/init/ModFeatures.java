/*
 * Registers five world-generation features lazily under the "ashes" namespace, and their
 * constructors run only after register attaches FEATURE_REGISTRY to the mod event bus. Three of
 * the features receive their configuration class's CODEC, which decodes the settings given in
 * worldgen data. The other two use no-argument constructors and are typed with
 * NoneFeatureConfiguration.
 */
package com.Lanlemex.ashes.init;

import com.Lanlemex.ashes.world.feature.AdaptiveScarletBudFeature;
import com.Lanlemex.ashes.world.feature.AshesShriekerFeature;
import com.Lanlemex.ashes.world.feature.LargePointedRedstoneFeature;
import com.Lanlemex.ashes.world.feature.PointedScarletStoneBlockClusterFeature;
import com.Lanlemex.ashes.world.feature.PointedScarletStoneBlockFeature;
import com.Lanlemex.ashes.world.feature.configuration.LargeScarletStoneBlockConfiguration;
import com.Lanlemex.ashes.world.feature.configuration.PointedScarletStoneBlockClusterConfiguration;
import com.Lanlemex.ashes.world.feature.configuration.PointedScarletStoneBlockConfiguration;

import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModFeatures {

	public static final DeferredRegister<Feature<?>> FEATURE_REGISTRY = DeferredRegister.create(ForgeRegistries.FEATURES, "ashes");

	/**
	 * The feature's type parameter must match the configuration whose CODEC is passed in, so that
	 * configured-feature data decoded with that codec reaches place() as the right type.
	 */
	public static final RegistryObject<Feature<PointedScarletStoneBlockConfiguration>> POINTED_SCARLET_STONE = FEATURE_REGISTRY.register("pointed_scarlet_stone", () -> {
		return new PointedScarletStoneBlockFeature(PointedScarletStoneBlockConfiguration.CODEC);
	});

	/**
	 * Worldgen data refers to this feature by the registry id ashes:large_pointed_scarlet_stone,
	 * whatever the Java class is called.
	 */
	public static final RegistryObject<Feature<LargeScarletStoneBlockConfiguration>> LARGE_POINTED_SCARLET_STONE = FEATURE_REGISTRY.register("large_pointed_scarlet_stone", () -> {
		return new LargePointedRedstoneFeature(LargeScarletStoneBlockConfiguration.CODEC);
	});

	public static final RegistryObject<Feature<PointedScarletStoneBlockClusterConfiguration>> POINTED_SCARLET_STONE_CLUSTER = FEATURE_REGISTRY.register("pointed_scarlet_stone_cluster", () -> {
		return new PointedScarletStoneBlockClusterFeature(PointedScarletStoneBlockClusterConfiguration.CODEC);
	});

	/**
	 * ASHES_SHRIEKER and ADAPTIVE_SCARLET_BUD take no settings, so their configured features can
	 * only use the empty configuration.
	 */
	public static final RegistryObject<Feature<NoneFeatureConfiguration>> ASHES_SHRIEKER = FEATURE_REGISTRY.register("ashes_shrieker", AshesShriekerFeature::new);

	public static final RegistryObject<Feature<NoneFeatureConfiguration>> ADAPTIVE_SCARLET_BUD = FEATURE_REGISTRY.register("adaptive_scarlet_bud", AdaptiveScarletBudFeature::new);

	public static void register(IEventBus eventBus) {
		FEATURE_REGISTRY.register(eventBus);
	}
}
