/*
 * Retaliation goal that, when the mob has an attacker, spreads that attacker to living nearby mobs
 * of the hurt mob's own runtime class. The search box is widened by alertRange horizontally and 10
 * vertically. Mobs of an ignored class, the attacker itself and mobs that already have a target
 * are skipped, and each remaining mob is handed the attacker through m_5766_.
 */
package com.Lanlemex.ashes.server.commons.entity.ai;

import com.Lanlemex.ashes.server.config.AMConfig;

import java.util.List;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.phys.AABB;

public class AshesMobsWhenHurtByTargetGoal extends HurtByTargetGoal {
    /**
     * Read from AMConfig once per goal instance, so a later config change affects only goals
     * created afterwards.
     */
    private final double alertRange = AMConfig.AshesMobsAllyAlertRange;
    private final Class<?>[] toIgnoreAlert;

    public AshesMobsWhenHurtByTargetGoal(PathfinderMob pMob, Class<?>... pToIgnoreDamage) {
        super(pMob, pToIgnoreDamage);
        // The same classes go to m_26044_ and into toIgnoreAlert, which the alert loop below
        // checks on its own.
        this.m_26044_(pToIgnoreDamage);
        this.toIgnoreAlert = pToIgnoreDamage;
    }

    protected void m_26047_() {
        LivingEntity attacker = this.f_26135_.m_21188_();
        if (attacker == null) return;

        AABB aabb = this.f_26135_.m_20191_().m_82377_(this.alertRange, 10, alertRange);
        List<? extends Mob> list = this.f_26135_.m_9236_().m_6443_(this.f_26135_.getClass(), aabb, e -> e != this.f_26135_ && e.m_6084_());

        for(Mob nearby : list) {
            boolean skip = false;

            for(var ignore : toIgnoreAlert) {
                // isAssignableFrom also skips subclasses of an ignored type.
                if (ignore.isAssignableFrom(nearby.getClass())) {
                    skip = true;
                    break;
                }
            }

            // Mobs whose m_5448_ is already set keep that target instead of being redirected.
            if (!skip && nearby != attacker && nearby.m_5448_() == null) {
                this.m_5766_(nearby, attacker);
            }
        }
    }
}
