/*
 * Declares the decoded settings record for the large spike feature. Each field is required in the
 * data, since every entry uses fieldOf and none has a default, and each is range-checked while
 * decoding.
 */
package com.Lanlemex.ashes.server.world.feature.configuration;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.util.valueproviders.FloatProvider;
import net.minecraft.util.valueproviders.IntProvider;
import net.minecraft.world.level.levelgen.feature.configurations.FeatureConfiguration;

/**
 * Settings of one large scarlet stone spike pair: how far floor and ceiling are searched, the
 * column radius and height scale, how blunt the hanging and standing halves are, and the wind
 * that bends spikes wide and blunt enough.
 */
public record LargeScarletStoneBlockConfiguration(int floorToCeilingSearchRange, IntProvider columnRadius, FloatProvider heightScale, float maxColumnRadiusToCaveHeightRatio, FloatProvider stalactiteBluntness, FloatProvider stalagmiteBluntness, FloatProvider windSpeed, int minRadiusForWind, float minBluntnessForWind) implements FeatureConfiguration {
    /**
     * The entries must stay in the same order as the record's components, because apply hands the
     * decoded values to the constructor by position. The integer and float range codecs reject
     * values outside their bounds, so a decode fails rather than clamps. Examples are a search
     * range above 512 or a column-radius-to-cave-height ratio below 0.1. Each provider codec takes
     * a lower and upper bound for its provider in the same way, for example 1 to 60 for the column
     * radius and 0.1 to 10 for each bluntness.
     */
    public static final Codec<LargeScarletStoneBlockConfiguration> CODEC = RecordCodecBuilder.create(instance -> instance.group(
            Codec.intRange(1, 512).fieldOf("floor_to_ceiling_search_range").forGetter(LargeScarletStoneBlockConfiguration::floorToCeilingSearchRange),
            IntProvider.m_146545_(1, 60).fieldOf("column_radius").forGetter(LargeScarletStoneBlockConfiguration::columnRadius),
            FloatProvider.m_146505_(0.0F, 20.0F).fieldOf("height_scale").forGetter(LargeScarletStoneBlockConfiguration::heightScale),
            Codec.floatRange(0.1F, 1.0F).fieldOf("max_column_radius_to_cave_height_ratio").forGetter(LargeScarletStoneBlockConfiguration::maxColumnRadiusToCaveHeightRatio),
            FloatProvider.m_146505_(0.1F, 10.0F).fieldOf("stalactite_bluntness").forGetter(LargeScarletStoneBlockConfiguration::stalactiteBluntness),
            FloatProvider.m_146505_(0.1F, 10.0F).fieldOf("stalagmite_bluntness").forGetter(LargeScarletStoneBlockConfiguration::stalagmiteBluntness),
            FloatProvider.m_146505_(0.0F, 2.0F).fieldOf("wind_speed").forGetter(LargeScarletStoneBlockConfiguration::windSpeed),
            Codec.intRange(0, 100).fieldOf("min_radius_for_wind").forGetter(LargeScarletStoneBlockConfiguration::minRadiusForWind),
            Codec.floatRange(0.0F, 5.0F).fieldOf("min_bluntness_for_wind").forGetter(LargeScarletStoneBlockConfiguration::minBluntnessForWind)
    ).apply(instance, LargeScarletStoneBlockConfiguration::new));
}
