// Stand-in for Minecraft: only what the mod calls, with plain bodies.
package net.minecraft.world.entity.ai.goal.target;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.Goal;

public abstract class TargetGoal extends Goal {
    protected final Mob f_26135_;
    protected LivingEntity f_26137_;

    public TargetGoal(Mob mob, boolean mustSee) {
        this.f_26135_ = mob;
    }

    /** The goal goes on while the mob's target is alive and within its follow range. */
    public boolean m_8045_() {
        LivingEntity target = this.f_26135_.m_5448_() != null ? this.f_26135_.m_5448_() : this.f_26137_;
        double range = this.f_26135_.m_21133_(Attributes.f_22277_);
        if (target == null || !target.m_6084_() || this.f_26135_.m_20280_(target) > range * range) {
            return false;
        }
        this.f_26135_.m_6710_(target);
        return true;
    }

    /** The mob drops its target when the goal stops. */
    public void m_8041_() {
        this.f_26135_.m_6710_(null);
        this.f_26137_ = null;
    }
}
