package com.Lanlemex.ashes.server.world.feature;

import com.Lanlemex.ashes.server.commons.init.ModBlocks;
import com.Lanlemex.ashes.server.commons.init.ModTags;
import com.Lanlemex.ashes.server.world.feature.configuration.PointedScarletStoneBlockConfiguration;
import com.mojang.serialization.Codec;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.PointedDripstoneBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.DripstoneThickness;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.FeaturePlaceContext;

/**
 * Grows one pointed scarlet stone, one or two blocks long, from the ceiling or the floor next to
 * the origin, and turns the stone it hangs from (and, by chance, stone around it) into scarlet
 * stone. The static helpers are shared with the cluster and large spike features.
 */
public class PointedScarletStoneBlockFeature extends Feature<PointedScarletStoneBlockConfiguration> {
    private static final Direction[] HORIZONTAL = {Direction.NORTH, Direction.EAST, Direction.SOUTH, Direction.WEST};

    public PointedScarletStoneBlockFeature(Codec<PointedScarletStoneBlockConfiguration> codec) {
        super(codec);
    }

    @Override
    public boolean m_142674_(FeaturePlaceContext<PointedScarletStoneBlockConfiguration> context) {
        WorldGenLevel level = context.m_159774_();
        BlockPos origin = context.m_159777_();
        RandomSource random = context.m_225041_();
        PointedScarletStoneBlockConfiguration config = context.m_159778_();
        if (!isEmptyOrWater(level, origin)) {
            return false;
        }
        // A ceiling wins over a floor, so spikes hang wherever both are present.
        Direction tip;
        if (isSolid(level, origin.m_7494_())) {
            tip = Direction.DOWN;
        } else if (isSolid(level, origin.m_7495_())) {
            tip = Direction.UP;
        } else {
            return false;
        }
        BlockPos support = origin.m_121945_(tip.m_122424_());
        placeBaseIfPossible(level, support);
        // The base spreads sideways in a random direction, further with each chance that passes.
        if (random.m_188501_() < config.chanceOfDirectionalSpread()) {
            Direction side = HORIZONTAL[random.m_188503_(HORIZONTAL.length)];
            BlockPos spread = support.m_121945_(side);
            placeBaseIfPossible(level, spread);
            if (random.m_188501_() < config.chanceOfSpreadRadius2()) {
                spread = spread.m_121945_(side);
                placeBaseIfPossible(level, spread);
                if (random.m_188501_() < config.chanceOfSpreadRadius3()) {
                    placeBaseIfPossible(level, spread.m_121945_(side));
                }
            }
        }
        int length = random.m_188501_() < config.chanceOfTallerStone() ? 2 : 1;
        return growColumn(level, origin, tip, length, false) > 0;
    }

    /**
     * Stone counts as solid when it is neither air, water, lava nor a pointed scarlet stone.
     */
    static boolean isSolid(WorldGenLevel level, BlockPos pos) {
        BlockState state = level.m_8055_(pos);
        return !state.m_60795_() && !state.m_60713_(Blocks.f_49990_) && !state.m_60713_(Blocks.f_49991_)
                && !state.m_60713_(ModBlocks.POINTED_SCARLET_STONE.get());
    }

    static boolean isEmptyOrWater(WorldGenLevel level, BlockPos pos) {
        BlockState state = level.m_8055_(pos);
        return state.m_60795_() || state.m_60713_(Blocks.f_49990_);
    }

    /**
     * Only stone in the mod's replaceable tag is turned into scarlet stone.
     */
    static boolean placeBaseIfPossible(WorldGenLevel level, BlockPos pos) {
        if (level.m_8055_(pos).m_204336_(ModTags.BlockTags.ASHES_STONE_REPLACEABLE)) {
            level.m_7731_(pos, ModBlocks.SCARLET_STONE.get().m_49966_(), 2);
            return true;
        }
        return false;
    }

    static BlockState pointedState(Direction tip, DripstoneThickness thickness, boolean waterlogged) {
        return ModBlocks.POINTED_SCARLET_STONE.get().m_49966_()
                .m_61124_(PointedDripstoneBlock.f_154009_, tip)
                .m_61124_(PointedDripstoneBlock.f_154010_, thickness)
                .m_61124_(PointedDripstoneBlock.f_154011_, waterlogged);
    }

    /**
     * Places up to length pointed stones from start towards tip, stopping at the first block that
     * is neither air nor water. The last block placed is the tip (TIP_MERGE when mergeTip is set),
     * the one behind it a frustum, the first a base once the column is three long, and the rest
     * middles. Returns how many blocks were placed.
     */
    static int growColumn(WorldGenLevel level, BlockPos start, Direction tip, int length, boolean mergeTip) {
        int free = 0;
        BlockPos pos = start;
        while (free < length && isEmptyOrWater(level, pos)) {
            free++;
            pos = pos.m_121945_(tip);
        }
        pos = start;
        for (int i = 0; i < free; i++) {
            int fromTip = free - 1 - i;
            DripstoneThickness thickness;
            if (fromTip == 0) {
                thickness = mergeTip ? DripstoneThickness.TIP_MERGE : DripstoneThickness.TIP;
            } else if (fromTip == 1) {
                thickness = DripstoneThickness.FRUSTUM;
            } else if (i == 0) {
                thickness = DripstoneThickness.BASE;
            } else {
                thickness = DripstoneThickness.MIDDLE;
            }
            boolean water = level.m_8055_(pos).m_60713_(Blocks.f_49990_);
            level.m_7731_(pos, pointedState(tip, thickness, water), 2);
            pos = pos.m_121945_(tip);
        }
        return free;
    }
}
