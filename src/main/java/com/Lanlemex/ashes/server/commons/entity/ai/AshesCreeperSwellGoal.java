/*
 * Goal that steers the creeper's swell direction. When it starts, it stops the creeper's
 * navigation and stores the current target. On each tick it then sets the direction to 1 or -1
 * from that stored target's distance and a sensing check. It claims only the MOVE flag.
 */
package com.Lanlemex.ashes.server.commons.entity.ai;

import com.Lanlemex.ashes.server.commons.entity.mob.hostile.AshesCreeper;

import java.util.EnumSet;

import javax.annotation.Nullable;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.goal.Goal;

public class AshesCreeperSwellGoal extends Goal {
    private final AshesCreeper creeper;
    @Nullable
    private LivingEntity target;

    public AshesCreeperSwellGoal(AshesCreeper pCreeper) {
        this.creeper = pCreeper;
        this.m_7021_(EnumSet.of(Flag.MOVE));
    }

    public boolean m_8036_() {
        LivingEntity livingentity = this.creeper.m_5448_();
        // An ongoing swell (direction above 0) keeps this true even with no target; otherwise it
        // needs a target closer than 9.0 by m_20280_.
        return this.creeper.getSwellDir() > 0 || livingentity != null && this.creeper.m_20280_(livingentity) < 9.0D;
    }

    public void m_8056_() {
        this.creeper.m_21573_().m_26573_();
        // The target is captured once here, and m_8037_ keeps using it until m_8041_ clears it.
        this.target = this.creeper.m_5448_();
    }

    public void m_8041_() {
        this.target = null;
    }

    @Override
    public boolean m_183429_() {
        return true;
    }

    public void m_8037_() {
        // Any failed check reverses the swell to -1. Because the cut-off of 49.0 is wider than the
        // 9.0 needed to start, a target at 20 keeps an existing swell going but cannot start one.
        if (this.target == null) {
            this.creeper.setSwellDir(-1);
        } else if (this.creeper.m_20280_(this.target) > 49.0D) {
            this.creeper.setSwellDir(-1);
        } else if (!this.creeper.m_21574_().m_148306_(this.target)) {
            this.creeper.setSwellDir(-1);
        } else {
            this.creeper.setSwellDir(1);
        }
    }
}
