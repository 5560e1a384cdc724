package com.Lanlemex.ashes.server.world.feature;

import com.Lanlemex.ashes.server.commons.init.ModBlocks;
import com.Lanlemex.ashes.server.world.feature.configuration.LargeScarletStoneBlockConfiguration;
import com.mojang.serialization.Codec;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.FeaturePlaceContext;

/**
 * Builds a large scarlet stone spike hanging from the ceiling and one rising from the floor of the
 * cave around the origin. Both are cones of scarlet stone, each at most half the cave high; wide
 * and blunt spikes lean with the wind.
 */
public class LargePointedRedstoneFeature extends Feature<LargeScarletStoneBlockConfiguration> {
    private static final Direction[] HORIZONTAL = {Direction.NORTH, Direction.EAST, Direction.SOUTH, Direction.WEST};

    public LargePointedRedstoneFeature(Codec<LargeScarletStoneBlockConfiguration> codec) {
        super(codec);
    }

    @Override
    public boolean m_142674_(FeaturePlaceContext<LargeScarletStoneBlockConfiguration> context) {
        WorldGenLevel level = context.m_159774_();
        BlockPos origin = context.m_159777_();
        RandomSource random = context.m_225041_();
        LargeScarletStoneBlockConfiguration config = context.m_159778_();
        if (!PointedScarletStoneBlockFeature.isEmptyOrWater(level, origin)) {
            return false;
        }
        BlockPos ceiling = PointedScarletStoneBlockClusterFeature.scan(level, origin, Direction.UP, config.floorToCeilingSearchRange());
        BlockPos floor = PointedScarletStoneBlockClusterFeature.scan(level, origin, Direction.DOWN, config.floorToCeilingSearchRange());
        if (ceiling == null || floor == null) {
            return false;
        }
        int caveHeight = ceiling.m_123342_() - floor.m_123342_() - 1;
        if (caveHeight < 4) {
            return false;
        }
        int maxRadius = Math.max(1, (int) (caveHeight * config.maxColumnRadiusToCaveHeightRatio()));
        int radius = Math.min(config.columnRadius().m_214085_(random), maxRadius);
        float heightScale = config.heightScale().m_214084_(random);
        Direction windDirection = HORIZONTAL[random.m_188503_(HORIZONTAL.length)];
        float windSpeed = config.windSpeed().m_214084_(random);
        int half = caveHeight / 2;
        boolean placed = placeSpike(level, ceiling.m_7495_(), Direction.DOWN, radius, heightScale, config.stalactiteBluntness().m_214084_(random), half, windDirection, windSpeed, config);
        placed |= placeSpike(level, floor.m_7494_(), Direction.UP, radius, heightScale, config.stalagmiteBluntness().m_214084_(random), half, windDirection, windSpeed, config);
        return placed;
    }

    /**
     * Fills a spike from base towards growth. Along the axis it is radius * heightScale * 2 blocks
     * long, capped at maxLength; a column at horizontal distance d is that length times
     * (1 - d / (radius + 1)) to the power 1 / bluntness, so blunt spikes stay full and sharp ones
     * taper fast. With wind, every layer shifts windSpeed blocks per block of height along
     * windDirection.
     */
    private boolean placeSpike(WorldGenLevel level, BlockPos base, Direction growth, int radius, float heightScale, float bluntness, int maxLength, Direction windDirection, float windSpeed, LargeScarletStoneBlockConfiguration config) {
        boolean windy = radius >= config.minRadiusForWind() && bluntness >= config.minBluntnessForWind();
        BlockState stone = ModBlocks.SCARLET_STONE.get().m_49966_();
        int axisLength = Math.min(maxLength, Math.round(radius * heightScale * 2.0F));
        boolean placed = false;
        for (int dx = -radius; dx <= radius; dx++) {
            for (int dz = -radius; dz <= radius; dz++) {
                double distance = Math.sqrt(dx * dx + dz * dz);
                if (distance > radius) {
                    continue;
                }
                int length = (int) Math.round(axisLength * Math.pow(1.0D - distance / (radius + 1.0D), 1.0D / Math.max(0.1F, bluntness)));
                for (int step = 0; step < length; step++) {
                    int shift = windy ? Math.round(windSpeed * step) : 0;
                    BlockPos pos = base.m_5484_(growth, step).m_7918_(dx + windDirection.m_122429_() * shift, 0, dz + windDirection.m_122431_() * shift);
                    if (!PointedScarletStoneBlockFeature.isEmptyOrWater(level, pos)) {
                        if (step == 0) {
                            continue;
                        }
                        break;
                    }
                    level.m_7731_(pos, stone, 2);
                    placed = true;
                }
            }
        }
        return placed;
    }
}
