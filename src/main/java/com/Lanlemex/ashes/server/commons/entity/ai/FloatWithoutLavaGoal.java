/*
 * Jump goal that starts when the mob is in fluid tagged f_13131_ above its m_20204_ value, or in a
 * fluid type it can swim in deeper than that. While it runs, the mob jumps on most ticks. The
 * constructor also sets a flag on the mob's navigation.
 */
package com.Lanlemex.ashes.server.commons.entity.ai;

import java.util.EnumSet;

import net.minecraft.tags.FluidTags;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.goal.Goal;

public class FloatWithoutLavaGoal extends Goal {
    private final Mob mob;

    public FloatWithoutLavaGoal(Mob pMob) {
        this.mob = pMob;
        m_7021_(EnumSet.of(Goal.Flag.JUMP));
        pMob.m_21573_().m_7008_(true);
    }

    @Override
    public boolean m_8036_() {
        // Two paths lead to true: the fluid-tag height check, or any fluid type that
        // canSwimInFluidType accepts, deeper than m_20204_.
        return (this.mob.m_20069_() && this.mob.m_204036_(FluidTags.f_13131_) > this.mob.m_20204_())
                || this.mob.isInFluidType((fluidType, height) ->
                        this.mob.canSwimInFluidType(fluidType) && height > this.mob.m_20204_());
    }

    @Override
    public boolean m_183429_() {
        return true;
    }

    @Override
    public void m_8037_() {
        // Triggers a jump only when a random draw is below 0.8F, so jumps come often but not on
        // every tick.
        if (this.mob.m_217043_().m_188501_() < 0.8F) {
            this.mob.m_21569_().m_24901_();
        }
    }
}
