/*
 * Revenge-target goal with two additions. When the parent's start check fails and no attacker is
 * recorded, it re-applies the last target. While running, it drops the current target when the
 * latest attacker is nearer than it.
 */
package com.Lanlemex.ashes.server.commons.entity.ai;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;

/**
 * 根据攻击者与最后攻击目标之间的距离，选择优先攻击的目标，<br/>
 * 来自避免对盲目地一直死磕。<br/>
 * 如果要自定义攻击对象，记得重写canAttack函数。
 */
public class HurtByNearestTargetGoal extends HurtByTargetGoal {
    public HurtByNearestTargetGoal(PathfinderMob creatureIn, Class<?>... excludeReinforcementTypes) {
        super(creatureIn, excludeReinforcementTypes);
    }

    @Override
    public boolean m_8036_() {
        if (!super.m_8036_()) {
            LivingEntity lastTarget = f_26135_.m_21214_();
            // With no current attacker but a remembered last target, m_6703_ restores that target
            // before false is returned.
            if (lastTarget != null && f_26135_.m_21188_() == null) {
                f_26135_.m_6703_(lastTarget);
            }
            return false;
        }
        return true;
    }

    @Override
    public boolean m_8045_() {
        if (!super.m_8045_()) {
            return false;
        }
        LivingEntity revengeTarget = f_26135_.m_21188_();
        // Re-runs the parent's start check and requires both revengeTarget and f_26137_ to be
        // present and different.
        if (super.m_8036_() && revengeTarget != f_26137_ && f_26137_ != null && revengeTarget != null) {
            // 当前攻击目标与最后攻击过的目标
            if (f_26135_.m_20280_(revengeTarget) < f_26135_.m_20280_(f_26137_)) {
                // For example, an attacker at 4 by m_20280_ against a current target at 25:
                // f_26137_ is passed to m_21335_ and the goal ends.
                f_26135_.m_21335_(f_26137_);
                return false;
            }
            return true;
        }
        return true;
    }
}
