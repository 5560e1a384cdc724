// Stand-in for Minecraft: only what the mod calls, with plain bodies.
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.monster.RangedAttackMob;

public class RangedAttackGoal extends Goal {
    private final Mob mob;
    private final RangedAttackMob rangedAttackMob;
    private final double speedModifier;
    private final int attackInterval;
    private final float attackRadius;
    private int attackTime = -1;

    public RangedAttackGoal(RangedAttackMob rangedAttackMob, double speedModifier, int attackInterval, float attackRadius) {
        this.rangedAttackMob = rangedAttackMob;
        this.mob = (Mob)rangedAttackMob;
        this.speedModifier = speedModifier;
        this.attackInterval = attackInterval;
        this.attackRadius = attackRadius;
    }

    public boolean m_8036_() {
        LivingEntity target = this.mob.m_5448_();
        return target != null && target.m_6084_();
    }

    public void m_8041_() {
        this.attackTime = -1;
    }

    /** Walks in until the target is in range and seen, then shoots once per interval, harder the farther it is. */
    public void m_8037_() {
        LivingEntity target = this.mob.m_5448_();
        if (target == null) {
            return;
        }
        double distance = Math.sqrt(this.mob.m_20280_(target));
        // Minecraft halts the mob only after the target has been seen in range for 20 ticks, while
        // this stub halts it at once.
        boolean inRange = distance <= this.attackRadius && this.mob.m_21574_().m_148306_(target);
        if (inRange) {
            this.mob.m_21573_().m_26573_();
        } else {
            this.mob.m_21573_().m_5624_(target, this.speedModifier);
        }
        this.mob.m_21563_().m_24960_(target, 30.0F, 30.0F);
        if (--this.attackTime <= 0 && inRange) {
            this.rangedAttackMob.m_6504_(target, Math.max(0.1F, Math.min(1.0F, (float)distance / this.attackRadius)));
            this.attackTime = this.attackInterval;
        }
    }
}
