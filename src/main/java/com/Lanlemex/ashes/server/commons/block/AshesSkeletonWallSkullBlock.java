/*
 * Wall variant of the ashes skull whose m_6402_ hands placement to the registered
 * ASHES_SKELETON_SKULL block, so both variants run the same boss check.
 */
package com.Lanlemex.ashes.server.commons.block;

import com.Lanlemex.ashes.server.commons.init.ModBlocks;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

public class AshesSkeletonWallSkullBlock extends ModWallSkullBlock {
    public AshesSkeletonWallSkullBlock(BlockBehaviour.Properties prop) {
        super(prop);
    }

    @Override
    public void m_6402_(Level pLevel, BlockPos pPos, BlockState pState, @Nullable LivingEntity pPlacer, ItemStack pStack) {
        // super is not called here; checkSpawn accepts this wall state because it also allows
        // WALL_ASHES_SKELETON_SKULL.
        ModBlocks.ASHES_SKELETON_SKULL.get().m_6402_(pLevel, pPos, pState, pPlacer, pStack);
    }
}
