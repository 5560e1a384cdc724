/*
 * Lets wither roses be placed on the mod's WITHER_GRASS and ASHES_DIRT blocks as well as on
 * whatever vanilla mayPlaceOn accepts.
 */
package com.Lanlemex.ashes.server.mixin.enject;

import com.Lanlemex.ashes.server.commons.init.ModBlocks;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.WitherRoseBlock;
import net.minecraft.world.level.block.state.BlockState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(WitherRoseBlock.class)
public abstract class   WitherRoseBlockMixin {

    /**
     * At TAIL, the result is only ever changed to true. Anything vanilla allows stays allowed.
     */
    @Inject(method = "mayPlaceOn",at = @At("TAIL"),cancellable = true)
    public void addCanPlaceOn(BlockState pState, BlockGetter pLevel, BlockPos pPos, CallbackInfoReturnable<Boolean> cir){
        // pLevel and pPos are unused, so only the block of the supporting state matters.
        if(pState.m_60713_(ModBlocks.WITHER_GRASS.get())||pState.m_60713_(ModBlocks.ASHES_DIRT.get())){
            cir.setReturnValue(true);
        }
    }
}
