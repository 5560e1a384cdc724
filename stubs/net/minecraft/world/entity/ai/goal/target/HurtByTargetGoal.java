// Stand-in for Minecraft: only what the mod calls, with plain bodies.
package net.minecraft.world.entity.ai.goal.target;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.ai.attributes.Attributes;

public class HurtByTargetGoal extends TargetGoal {
    private final Class<?>[] toIgnoreDamage;
    private Class<?>[] toIgnoreAlert;
    private boolean alertSameType;
    private int timestamp;

    public HurtByTargetGoal(PathfinderMob mob, Class<?>... toIgnoreDamage) {
        super(mob, true);
        this.toIgnoreDamage = toIgnoreDamage;
    }

    /** A hit not yet answered, by a living attacker of no ignored class that the mob may attack and is not allied to. */
    public boolean m_8036_() {
        LivingEntity attacker = this.f_26135_.m_21188_();
        if (attacker == null || this.f_26135_.m_21213_() == this.timestamp) {
            return false;
        }
        for (Class<?> ignored : this.toIgnoreDamage) {
            if (ignored.isAssignableFrom(attacker.getClass())) {
                return false;
            }
        }
        return this.f_26135_.m_6779_(attacker) && !this.f_26135_.m_7307_(attacker);
    }

    public void m_8056_() {
        this.f_26135_.m_6710_(this.f_26135_.m_21188_());
        this.f_26137_ = this.f_26135_.m_5448_();
        this.timestamp = this.f_26135_.m_21213_();
        if (this.alertSameType) {
            this.m_26047_();
        }
    }

    public HurtByTargetGoal m_26044_(Class<?>... reinforcementTypes) {
        this.alertSameType = true;
        this.toIgnoreAlert = reinforcementTypes;
        return this;
    }

    /** Mobs of the same class within follow range, of the same owner, with no target and not ignored, take on the attacker. */
    protected void m_26047_() {
        LivingEntity attacker = this.f_26135_.m_21188_();
        double range = this.f_26135_.m_21133_(Attributes.f_22277_);
        for (Mob other : this.f_26135_.m_9236_().m_6443_(this.f_26135_.getClass(), this.f_26135_.m_20191_().m_82377_(range, 10.0, range), e -> true)) {
            if (other == this.f_26135_ || other.m_5448_() != null || other.m_7307_(attacker)
                    || this.f_26135_ instanceof TamableAnimal tamable && tamable.m_269323_() != ((TamableAnimal)other).m_269323_()) {
                continue;
            }
            boolean ignored = false;
            for (Class<?> type : this.toIgnoreAlert) {
                ignored |= other.getClass() == type;
            }
            if (!ignored) {
                this.m_5766_(other, attacker);
            }
        }
    }

    protected void m_5766_(Mob mob, LivingEntity target) {
        mob.m_6710_(target);
    }
}
