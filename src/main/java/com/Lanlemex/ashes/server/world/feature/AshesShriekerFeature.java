/*
 * From an origin that is empty or water, looks straight down for a solid block and sets a shrieker
 * state on the block above it. That block is waterlogged when it already holds water.
 */
package com.Lanlemex.ashes.server.world.feature;

import com.Lanlemex.ashes.server.commons.block.AshesShriekerBlock;
import com.Lanlemex.ashes.server.commons.init.ModBlocks;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.FeaturePlaceContext;
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration;

/**
 * Drops from the origin through open space to the first floor below and sets an ashes shrieker on
 * it. A shrieker placed by world generation can summon.
 */
public class AshesShriekerFeature extends Feature<NoneFeatureConfiguration> {
    /**
     * Only 32 steps are scanned. A longer drop places nothing.
     */
    private static final int MAX_DROP = 32;

    public AshesShriekerFeature() {
        super(NoneFeatureConfiguration.f_67815_);
    }

    @Override
    public boolean m_142674_(FeaturePlaceContext<NoneFeatureConfiguration> context) {
        WorldGenLevel level = context.m_159774_();
        BlockPos pos = context.m_159777_();
        if (!PointedScarletStoneBlockFeature.isEmptyOrWater(level, pos)) {
            return false;
        }
        // scan returns null below the level's minimum height, at a block that is neither solid nor
        // open, or after MAX_DROP steps without a floor.
        BlockPos floor = PointedScarletStoneBlockClusterFeature.scan(level, pos, Direction.DOWN, MAX_DROP);
        if (floor == null) {
            return false;
        }
        // The block above the floor is either the origin or an open cell the scan passed through,
        // so it is empty or water.
        BlockPos target = floor.m_7494_();
        boolean water = level.m_8055_(target).m_60713_(Blocks.f_49990_);
        BlockState shrieker = ModBlocks.ASHES_SHRIEKER_BLOCK.get().m_49966_()
                .m_61124_(AshesShriekerBlock.CAN_SUMMON, true)
                .m_61124_(AshesShriekerBlock.WATERLOGGED, water);
        // Flag 2 sends the change to clients without neighbour updates. The result says whether
        // the state was set.
        return level.m_7731_(target, shrieker, 2);
    }
}
