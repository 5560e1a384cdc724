package com.Lanlemex.ashes.server.commons.block;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.PointedDripstoneBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

/**
 * 猩红石锥，形态与行为同滴水石锥
 */
public class PointedScarletStoneBlock extends PointedDripstoneBlock {
    public PointedScarletStoneBlock(BlockBehaviour.Properties pProperties) {
        super(pProperties);
    }

    /**
     * Held up by a sturdy face behind the tip, or by another piece of this block pointing the same
     * way, so a column of several pieces stays in place.
     */
    @Override
    public boolean m_7898_(BlockState pState, LevelReader pLevel, BlockPos pPos) {
        Direction tip = pState.m_61143_(f_154009_);
        BlockPos supportPos = pPos.m_121945_(tip.m_122424_());
        BlockState support = pLevel.m_8055_(supportPos);
        return support.m_60783_(pLevel, supportPos, tip)
                || support.m_60713_(this) && support.m_61143_(f_154009_) == tip;
    }
}
