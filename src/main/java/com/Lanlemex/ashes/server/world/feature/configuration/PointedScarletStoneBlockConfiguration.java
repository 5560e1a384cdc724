package com.Lanlemex.ashes.server.world.feature.configuration;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.world.level.levelgen.feature.configurations.FeatureConfiguration;

/**
 * Chances for a single pointed scarlet stone: growing two blocks long, and spreading its scarlet
 * stone base sideways at radius 1, 2 and 3. Every value is a chance from 0 to 1.
 */
public record PointedScarletStoneBlockConfiguration(float chanceOfTallerStone, float chanceOfDirectionalSpread, float chanceOfSpreadRadius2, float chanceOfSpreadRadius3) implements FeatureConfiguration {
    public static final Codec<PointedScarletStoneBlockConfiguration> CODEC = RecordCodecBuilder.create(instance -> instance.group(
            Codec.floatRange(0.0F, 1.0F).fieldOf("chance_of_taller_stone").forGetter(PointedScarletStoneBlockConfiguration::chanceOfTallerStone),
            Codec.floatRange(0.0F, 1.0F).fieldOf("chance_of_directional_spread").forGetter(PointedScarletStoneBlockConfiguration::chanceOfDirectionalSpread),
            Codec.floatRange(0.0F, 1.0F).fieldOf("chance_of_spread_radius2").forGetter(PointedScarletStoneBlockConfiguration::chanceOfSpreadRadius2),
            Codec.floatRange(0.0F, 1.0F).fieldOf("chance_of_spread_radius3").forGetter(PointedScarletStoneBlockConfiguration::chanceOfSpreadRadius3)
    ).apply(instance, PointedScarletStoneBlockConfiguration::new));
}
