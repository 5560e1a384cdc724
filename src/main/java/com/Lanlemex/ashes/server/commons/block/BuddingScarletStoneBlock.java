/*
 * Grows scarlet stone buds in stages, the way amethyst does. Each m_213898_ call continues only
 * one time in GROWTH_CHANCE, picks a random direction and advances the neighbour there one stage:
 * empty space to small, small to medium, medium to large, large to cluster. A bud advances only if
 * its FACING equals the chosen direction. The new block faces that direction and is waterlogged
 * when the replaced state held Fluids.f_76193_.
 */
package com.Lanlemex.ashes.server.commons.block;

import com.Lanlemex.ashes.server.commons.init.ModBlocks;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.Fluids;

/**
 * 基本原理与Amethyst相同，可以用来生长三个级别的绯红石晶
 */
public class BuddingScarletStoneBlock extends ScarletStoneBlock {
    public static final int GROWTH_CHANCE = 5;
    private static final Direction[] DIRECTIONS = Direction.values();

    public BuddingScarletStoneBlock(BlockBehaviour.Properties pProperties) {
        super(pProperties);
    }

    public void m_213898_(BlockState pState, ServerLevel pLevel, BlockPos pPos, RandomSource pRandom) {
        // m_188503_(5) gives 0 to 4 and only 0 continues, so one call in five can grow.
        if (pRandom.m_188503_(GROWTH_CHANCE) != 0) {
            return;
        }
        // Any of the six directions is equally likely.
        Direction direction = DIRECTIONS[pRandom.m_188503_(DIRECTIONS.length)];
        BlockPos blockpos = pPos.m_121945_(direction);
        BlockState blockstate = pLevel.m_8055_(blockpos);
        Block block = null;
        if (canClusterGrowAtState(blockstate)) {
            block = ModBlocks.SMALL_SCARLET_STONE_BUD.get();
        } else if (blockstate.m_60713_(ModBlocks.SMALL_SCARLET_STONE_BUD.get()) && blockstate.m_61143_(ScarletStoneClusterBlock.FACING) == direction) {
            block = ModBlocks.MEDIUM_SCARLET_STONE_BUD.get();
        } else if (blockstate.m_60713_(ModBlocks.MEDIUM_SCARLET_STONE_BUD.get()) && blockstate.m_61143_(ScarletStoneClusterBlock.FACING) == direction) {
            block = ModBlocks.LARGE_SCARLET_STONE_BUD.get();
        } else if (blockstate.m_60713_(ModBlocks.LARGE_SCARLET_STONE_BUD.get()) && blockstate.m_61143_(ScarletStoneClusterBlock.FACING) == direction) {
            block = ModBlocks.SCARLET_STONE_CLUSTER.get();
        }

        // block stays null when the neighbour is none of the accepted states, and nothing is
        // written.
        if (block != null) {
            BlockState blockstate1 = block.m_49966_()
                    .m_61124_(ScarletStoneClusterBlock.FACING, direction)
                    .m_61124_(ScarletStoneClusterBlock.WATERLOGGED, blockstate.m_60819_().m_76152_() == Fluids.f_76193_);
            pLevel.m_46597_(blockpos, blockstate1);
        }
    }

    public static boolean canClusterGrowAtState(BlockState pState) {
        // && binds before ||, so the amount check of 8 applies only to Blocks.f_49990_; any state
        // where m_60795_ is true qualifies on its own.
        return pState.m_60795_() || pState.m_60713_(Blocks.f_49990_) && pState.m_60819_().m_76186_() == 8;
    }
}
