/*
 * Ground navigation whose path finder uses a WalkNodeEvaluator with a flag turned on. It accepts
 * lava and both fire path types, and it also passes m_6342_ for positions holding Blocks.f_49991_.
 */
package com.Lanlemex.ashes.server.commons.entity.ai;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.navigation.GroundPathNavigation;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.pathfinder.BlockPathTypes;
import net.minecraft.world.level.pathfinder.PathFinder;
import net.minecraft.world.level.pathfinder.WalkNodeEvaluator;

import org.jetbrains.annotations.NotNull;

public class WalkOnLavaPathNavigation extends GroundPathNavigation {
    public WalkOnLavaPathNavigation(PathfinderMob pathFinder, Level pLevel) {
        super(pathFinder, pLevel);
    }

    @Override
    protected @NotNull PathFinder m_5532_(int pMaxVisitedNodes) {
        // Stores a fresh evaluator in f_26508_ so the field and the returned PathFinder share one
        // instance, and m_77351_(true) applies to each path it builds.
        this.f_26508_ = new WalkNodeEvaluator();
        this.f_26508_.m_77351_(true);
        return new PathFinder(this.f_26508_, pMaxVisitedNodes);
    }

    @Override
    protected boolean m_7367_(BlockPathTypes pPathType) {
        // Adds LAVA, DAMAGE_FIRE and DANGER_FIRE to whatever the parent accepts, so these three
        // types always return true here.
        return pPathType == BlockPathTypes.LAVA
                || pPathType == BlockPathTypes.DAMAGE_FIRE
                || pPathType == BlockPathTypes.DANGER_FIRE
                || super.m_7367_(pPathType);
    }

    @Override
    public boolean m_6342_(BlockPos pPos) {
        // Checks the block state at pPos in f_26495_ first, and falls back to the parent only when
        // it is not Blocks.f_49991_.
        return this.f_26495_.m_8055_(pPos).m_60713_(Blocks.f_49991_) || super.m_6342_(pPos);
    }
}
