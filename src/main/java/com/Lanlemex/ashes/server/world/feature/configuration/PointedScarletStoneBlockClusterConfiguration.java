package com.Lanlemex.ashes.server.world.feature.configuration;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.util.valueproviders.FloatProvider;
import net.minecraft.util.valueproviders.IntProvider;
import net.minecraft.world.level.levelgen.feature.configurations.FeatureConfiguration;

/**
 * Settings of a cluster of pointed scarlet stones over a round patch of floor and ceiling:
 * search range, spike height and patch radius, how far hanging and standing spikes may differ,
 * the thickness of the scarlet stone layer, how dense and how wet the patch is, and how the
 * chance of a spike and its height fall off towards the edge.
 */
public record PointedScarletStoneBlockClusterConfiguration(int floorToCeilingSearchRange, IntProvider height, IntProvider radius, int maxStalagmiteStalactiteHeightDiff, int heightDeviation, IntProvider scarletStoneBlockLayerThickness, FloatProvider density, FloatProvider wetness, float chanceOfColumnAtMaxDistanceFromCenter, int maxDistanceFromEdgeAffectingChanceOfColumn, int maxDistanceFromCenterAffectingHeightBias) implements FeatureConfiguration {
    public static final Codec<PointedScarletStoneBlockClusterConfiguration> CODEC = RecordCodecBuilder.create(instance -> instance.group(
            Codec.intRange(1, 512).fieldOf("floor_to_ceiling_search_range").forGetter(PointedScarletStoneBlockClusterConfiguration::floorToCeilingSearchRange),
            IntProvider.m_146545_(1, 128).fieldOf("height").forGetter(PointedScarletStoneBlockClusterConfiguration::height),
            IntProvider.m_146545_(1, 128).fieldOf("radius").forGetter(PointedScarletStoneBlockClusterConfiguration::radius),
            Codec.intRange(0, 64).fieldOf("max_stalagmite_stalactite_height_diff").forGetter(PointedScarletStoneBlockClusterConfiguration::maxStalagmiteStalactiteHeightDiff),
            Codec.intRange(1, 64).fieldOf("height_deviation").forGetter(PointedScarletStoneBlockClusterConfiguration::heightDeviation),
            IntProvider.m_146545_(0, 128).fieldOf("scarlet_stone_block_layer_thickness").forGetter(PointedScarletStoneBlockClusterConfiguration::scarletStoneBlockLayerThickness),
            FloatProvider.m_146505_(0.0F, 2.0F).fieldOf("density").forGetter(PointedScarletStoneBlockClusterConfiguration::density),
            FloatProvider.m_146505_(0.0F, 2.0F).fieldOf("wetness").forGetter(PointedScarletStoneBlockClusterConfiguration::wetness),
            Codec.floatRange(0.0F, 1.0F).fieldOf("chance_of_column_at_max_distance_from_center").forGetter(PointedScarletStoneBlockClusterConfiguration::chanceOfColumnAtMaxDistanceFromCenter),
            Codec.intRange(1, 64).fieldOf("max_distance_from_edge_affecting_chance_of_column").forGetter(PointedScarletStoneBlockClusterConfiguration::maxDistanceFromEdgeAffectingChanceOfColumn),
            Codec.intRange(1, 64).fieldOf("max_distance_from_center_affecting_height_bias").forGetter(PointedScarletStoneBlockClusterConfiguration::maxDistanceFromCenterAffectingHeightBias)
    ).apply(instance, PointedScarletStoneBlockClusterConfiguration::new));
}
