package com.Lanlemex.ashes.server.world.feature;

import com.Lanlemex.ashes.server.world.feature.configuration.CustomTreeConfiguration;
import com.mojang.serialization.Codec;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.FeaturePlaceContext;

/**
 * Grows a tree of plain blocks from the ground block: a trunk four to seven high, two to four
 * branches that reach out and climb from its top, and a light hung under each branch end. It grows
 * only through air and the blocks the configuration lets it replace.
 */
public class CustomTreeFeature extends Feature<CustomTreeConfiguration> {
    public CustomTreeFeature(Codec<CustomTreeConfiguration> codec) {
        super(codec);
    }

    @Override
    public boolean m_142674_(FeaturePlaceContext<CustomTreeConfiguration> context) {
        WorldGenLevel level = context.m_159774_();
        BlockPos origin = context.m_159777_();
        RandomSource random = context.m_225041_();
        CustomTreeConfiguration config = context.m_159778_();
        BlockPos ground = origin.m_7495_();
        if (config.placeOnAnyGround()) {
            if (!PointedScarletStoneBlockFeature.isSolid(level, ground)) {
                return false;
            }
        } else if (!level.m_8055_(ground).m_60713_(config.groundState().m_60734_())) {
            return false;
        }
        int height = 4 + random.m_188503_(4);
        for (int i = 0; i < height; i++) {
            if (!canGrowInto(level, origin.m_6630_(i), config)) {
                return false;
            }
        }
        if (config.placeOnAnyGround()) {
            level.m_7731_(ground, config.groundState(), 2);
        }
        for (int i = 0; i < height; i++) {
            level.m_7731_(origin.m_6630_(i), config.trunkState(), 2);
        }
        List<Direction> directions = new ArrayList<>(List.of(Direction.NORTH, Direction.EAST, Direction.SOUTH, Direction.WEST));
        int branches = 2 + random.m_188503_(3);
        BlockPos top = origin.m_6630_(height - 1);
        for (int b = 0; b < branches && !directions.isEmpty(); b++) {
            Direction direction = directions.remove(random.m_188503_(directions.size()));
            growBranch(level, random, top, direction, config);
        }
        return true;
    }

    /**
     * A branch steps outwards one to three times and climbs one block on every second step. Its
     * light hangs from the last branch block placed.
     */
    private void growBranch(WorldGenLevel level, RandomSource random, BlockPos top, Direction direction, CustomTreeConfiguration config) {
        int length = 1 + random.m_188503_(3);
        BlockPos pos = top;
        BlockPos end = null;
        for (int step = 1; step <= length; step++) {
            pos = pos.m_121945_(direction);
            if (step % 2 == 0) {
                pos = pos.m_7494_();
            }
            if (!canGrowInto(level, pos, config)) {
                break;
            }
            level.m_7731_(pos, config.branchState(), 2);
            end = pos;
        }
        if (end != null && canGrowInto(level, end.m_7495_(), config)) {
            level.m_7731_(end.m_7495_(), config.lightState(), 2);
        }
    }

    private static boolean canGrowInto(WorldGenLevel level, BlockPos pos, CustomTreeConfiguration config) {
        return level.m_8055_(pos).m_60795_() || config.replaceable().test(level, pos);
    }
}
