package com.Lanlemex.ashes.server.world.feature;

import com.Lanlemex.ashes.server.commons.block.ScarletStoneClusterBlock;
import com.Lanlemex.ashes.server.commons.init.ModBlocks;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.FeaturePlaceContext;
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration;

/**
 * Places one scarlet bud that fits its spot: it grows away from the first solid neighbour (floor
 * first, then ceiling, then walls), and the more open space lies in front of it the larger it may
 * be. One free block allows a small bud, two a medium one, three a large bud or a cluster.
 */
public class AdaptiveScarletBudFeature extends Feature<NoneFeatureConfiguration> {
    private static final Direction[] SUPPORT_ORDER = {Direction.DOWN, Direction.UP, Direction.NORTH, Direction.EAST, Direction.SOUTH, Direction.WEST};

    public AdaptiveScarletBudFeature() {
        super(NoneFeatureConfiguration.f_67815_);
    }

    @Override
    public boolean m_142674_(FeaturePlaceContext<NoneFeatureConfiguration> context) {
        WorldGenLevel level = context.m_159774_();
        BlockPos origin = context.m_159777_();
        RandomSource random = context.m_225041_();
        if (!PointedScarletStoneBlockFeature.isEmptyOrWater(level, origin)) {
            return false;
        }
        for (Direction support : SUPPORT_ORDER) {
            if (!PointedScarletStoneBlockFeature.isSolid(level, origin.m_121945_(support))) {
                continue;
            }
            Direction facing = support.m_122424_();
            int space = 1;
            while (space < 3 && PointedScarletStoneBlockFeature.isEmptyOrWater(level, origin.m_5484_(facing, space))) {
                space++;
            }
            Block bud;
            if (space == 1) {
                bud = ModBlocks.SMALL_SCARLET_STONE_BUD.get();
            } else if (space == 2) {
                bud = random.m_188499_() ? ModBlocks.MEDIUM_SCARLET_STONE_BUD.get() : ModBlocks.SMALL_SCARLET_STONE_BUD.get();
            } else {
                bud = random.m_188499_() ? ModBlocks.LARGE_SCARLET_STONE_BUD.get() : ModBlocks.SCARLET_STONE_CLUSTER.get();
            }
            boolean water = level.m_8055_(origin).m_60713_(Blocks.f_49990_);
            return level.m_7731_(origin, bud.m_49966_()
                    .m_61124_(ScarletStoneClusterBlock.FACING, facing)
                    .m_61124_(ScarletStoneClusterBlock.WATERLOGGED, water), 2);
        }
        return false;
    }
}
