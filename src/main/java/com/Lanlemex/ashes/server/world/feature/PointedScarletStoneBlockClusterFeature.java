/*
 * Walks every cell of a rectangle around the origin, with half-widths drawn at random, and rolls a
 * chance for each cell. The chance is highest away from the edges and is scaled by density. For a
 * chosen cell, placeColumn uses scan to find the ceiling and floor, thickens both with a scarlet
 * stone layer, may turn the floor into water, and grows hanging and standing pointed stones that
 * shorten away from the centre. Success means at least one column grew. scan is package-visible
 * and is also used by the other features.
 */
package com.Lanlemex.ashes.server.world.feature;

import com.Lanlemex.ashes.server.world.feature.configuration.PointedScarletStoneBlockClusterConfiguration;
import com.mojang.serialization.Codec;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.FeaturePlaceContext;

/**
 * Covers a round patch of floor and ceiling around the origin with a layer of scarlet stone and
 * grows pointed scarlet stones from both. Spikes thin out towards the edge and are longer towards
 * the centre; where a hanging and a standing spike reach each other they merge.
 */
public class PointedScarletStoneBlockClusterFeature extends Feature<PointedScarletStoneBlockClusterConfiguration> {
    /**
     * This is used only by isWalledIn, which tests the block below separately.
     */
    private static final Direction[] HORIZONTAL = {Direction.NORTH, Direction.EAST, Direction.SOUTH, Direction.WEST};

    public PointedScarletStoneBlockClusterFeature(Codec<PointedScarletStoneBlockClusterConfiguration> codec) {
        super(codec);
    }

    @Override
    public boolean m_142674_(FeaturePlaceContext<PointedScarletStoneBlockClusterConfiguration> context) {
        WorldGenLevel level = context.m_159774_();
        BlockPos origin = context.m_159777_();
        RandomSource random = context.m_225041_();
        PointedScarletStoneBlockClusterConfiguration config = context.m_159778_();
        if (!PointedScarletStoneBlockFeature.isEmptyOrWater(level, origin)) {
            return false;
        }
        // Height, wetness and density are drawn once, so every column in one patch shares them.
        // The two radii are drawn separately, so the patch is a rectangle.
        int height = config.height().m_214085_(random);
        float wetness = config.wetness().m_214084_(random);
        float density = config.density().m_214084_(random);
        int radiusX = config.radius().m_214085_(random);
        int radiusZ = config.radius().m_214085_(random);
        boolean placed = false;
        for (int dx = -radiusX; dx <= radiusX; dx++) {
            for (int dz = -radiusZ; dz <= radiusZ; dz++) {
                // This is the distance to the nearest side. With radiusX 3, radiusZ 5, dx 2 and dz
                // 0, it is min(1, 5) = 1.
                int edgeDistance = Math.min(radiusX - Math.abs(dx), radiusZ - Math.abs(dz));
                float edgeFactor = Mth.m_14036_((float) edgeDistance / config.maxDistanceFromEdgeAffectingChanceOfColumn(), 0.0F, 1.0F);
                // This blends linearly from the configured edge chance up to 1. For example, an
                // edge chance of 0.4 and edgeFactor 0.5 give 0.7.
                float chance = config.chanceOfColumnAtMaxDistanceFromCenter() + (1.0F - config.chanceOfColumnAtMaxDistanceFromCenter()) * edgeFactor;
                // The cell is skipped unless the roll is below chance times density, so density 0
                // skips every cell.
                if (random.m_188501_() >= chance * density) {
                    continue;
                }
                placed |= placeColumn(level, random, origin.m_7918_(dx, 0, dz), dx, dz, height, wetness, config);
            }
        }
        return placed;
    }

    private boolean placeColumn(WorldGenLevel level, RandomSource random, BlockPos pos, int dx, int dz, int height, float wetness, PointedScarletStoneBlockClusterConfiguration config) {
        // Each column starts at the origin's height, so a cell whose start block is taken gets
        // nothing.
        if (!PointedScarletStoneBlockFeature.isEmptyOrWater(level, pos)) {
            return false;
        }
        int range = config.floorToCeilingSearchRange();
        BlockPos ceiling = scan(level, pos, Direction.UP, range);
        BlockPos floor = scan(level, pos, Direction.DOWN, range);
        // One surface is enough: a column with only a floor or only a ceiling still grows from
        // that side.
        if (ceiling == null && floor == null) {
            return false;
        }
        int thickness = config.scarletStoneBlockLayerThickness().m_214085_(random);
        if (ceiling != null) {
            // The layer starts on the found block and goes outwards into the rock. It stops at the
            // first block placeBaseIfPossible refuses.
            placeLayer(level, ceiling, Direction.UP, thickness);
        }
        if (floor != null) {
            placeLayer(level, floor, Direction.DOWN, thickness);
            // A wet column leaves water on the floor where it is walled in on every side.
            if (random.m_188501_() < wetness && isWalledIn(level, floor)) {
                // Clearing floor means no standing stone grows from the water, and the gap split
                // below is skipped.
                level.m_7731_(floor, Blocks.f_49990_.m_49966_(), 2);
                floor = null;
            }
        }
        // Columns near the centre get the full height; towards the edge they shrink.
        int centreDistance = Math.max(Math.abs(dx), Math.abs(dz));
        // bias is 1 at the centre and 0 at maxDistanceFromCenterAffectingHeightBias and beyond.
        float bias = 1.0F - Mth.m_14036_((float) centreDistance / config.maxDistanceFromCenterAffectingHeightBias(), 0.0F, 1.0F);
        // Example: height 6, bias 0.5 and heightDeviation 1 give round(4.5) = 5, plus a draw from
        // -1 to 1, so the length is 4 to 6, never below 0.
        int length = Math.max(0, Math.round(height * (0.5F + 0.5F * bias)) + random.m_188503_(config.heightDeviation() * 2 + 1) - config.heightDeviation());
        int diff = config.maxStalagmiteStalactiteHeightDiff();
        int down = ceiling != null ? length : 0;
        // The standing stone's length differs from the hanging one's by up to diff in either
        // direction.
        int up = floor != null ? Math.max(0, length + random.m_188503_(diff * 2 + 1) - diff) : 0;
        boolean merge = false;
        if (ceiling != null && floor != null) {
            // gap counts the open cells between the two surfaces. A ceiling at y 10 and a floor at
            // y 4 give 5.
            int gap = ceiling.m_123342_() - floor.m_123342_() - 1;
            if (down + up >= gap) {
                // When the two stones would touch or overlap, they split the gap and the hanging
                // one takes the odd cell, so a gap of 5 gives down 3 and up 2.
                down = gap / 2 + gap % 2;
                up = gap / 2;
                // A gap of one leaves the hanging stone alone, with no tip to merge with.
                merge = up > 0;
            }
        }
        int grown = 0;
        if (down > 0) {
            // ceiling is non-null here, because down is positive only when a ceiling was found.
            // The same holds for floor below.
            grown += PointedScarletStoneBlockFeature.growColumn(level, ceiling.m_7495_(), Direction.DOWN, down, merge);
        }
        if (up > 0) {
            grown += PointedScarletStoneBlockFeature.growColumn(level, floor.m_7494_(), Direction.UP, up, merge);
        }
        // Only the counts from growColumn decide the result. Layers and water placed alone do not
        // count.
        return grown > 0;
    }

    /**
     * Returns the first solid block met within range steps from pos, or null.
     */
    static BlockPos scan(WorldGenLevel level, BlockPos pos, Direction direction, int range) {
        BlockPos current = pos;
        for (int i = 0; i < range; i++) {
            current = current.m_121945_(direction);
            // Below the level's minimum height the scan gives up.
            if (current.m_123342_() < level.m_141937_()) {
                return null;
            }
            if (PointedScarletStoneBlockFeature.isSolid(level, current)) {
                return current;
            }
            // A block that is neither solid nor open ends the search without a result.
            if (!PointedScarletStoneBlockFeature.isEmptyOrWater(level, current)) {
                return null;
            }
        }
        return null;
    }

    /**
     * Writes up to thickness blocks, starting with start itself.
     */
    private static void placeLayer(WorldGenLevel level, BlockPos start, Direction direction, int thickness) {
        BlockPos pos = start;
        for (int i = 0; i < thickness; i++) {
            if (!PointedScarletStoneBlockFeature.placeBaseIfPossible(level, pos)) {
                return;
            }
            pos = pos.m_121945_(direction);
        }
    }

    /**
     * True only when all four horizontal neighbours and the block below are solid, so water placed
     * here has no open side or floor.
     */
    private static boolean isWalledIn(WorldGenLevel level, BlockPos pos) {
        for (Direction direction : HORIZONTAL) {
            if (!PointedScarletStoneBlockFeature.isSolid(level, pos.m_121945_(direction))) {
                return false;
            }
        }
        return PointedScarletStoneBlockFeature.isSolid(level, pos.m_7495_());
    }
}
