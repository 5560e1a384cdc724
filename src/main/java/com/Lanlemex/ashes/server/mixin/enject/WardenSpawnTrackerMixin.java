/*
 * Widens WardenSpawnTracker's nearby-warden test so that an AshesWarden in range counts the same
 * as a vanilla Warden. If neither is found, no value is set and the vanilla method performs its
 * own check.
 */
package com.Lanlemex.ashes.server.mixin.enject;

import com.Lanlemex.ashes.server.commons.entity.mob.hostile.AshesWarden.AshesWarden;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.monster.warden.Warden;
import net.minecraft.world.entity.monster.warden.WardenSpawnTracker;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(WardenSpawnTracker.class)
public class WardenSpawnTrackerMixin {


    @Inject(method = "hasNearbyWarden",at = @At("HEAD"),cancellable = true)
    private static void hasAshesWarden(ServerLevel pLevel, BlockPos pPos, CallbackInfoReturnable<Boolean> cir) {
    // The box is built from pPos with 48 on each axis. Both searches below use it.
    AABB aabb = AABB.m_165882_(Vec3.m_82512_(pPos), 48.0D, 48.0D, 48.0D);
        // Vanilla wardens are searched first, and the AshesWarden search runs only when none is
        // found. Either hit returns true and skips the vanilla body.
        if(!pLevel.m_45976_(Warden.class, aabb).isEmpty()
        ||!pLevel.m_45976_(AshesWarden.class, aabb).isEmpty() ){
            cir.setReturnValue(true);
        }
    }
}
