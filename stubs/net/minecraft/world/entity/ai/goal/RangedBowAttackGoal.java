// Stand-in for Minecraft: only what the mod calls, with plain bodies.
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.monster.RangedAttackMob;
import net.minecraft.world.item.BowItem;

public class RangedBowAttackGoal<T extends PathfinderMob & RangedAttackMob> extends Goal {
    private final T mob;
    private final double speedModifier;
    private final int attackIntervalMin;
    private final float attackRadiusSqr;
    private int attackTime = -1;
    private int drawTicks;

    public RangedBowAttackGoal(T mob, double speedModifier, int attackIntervalMin, float attackRadius) {
        this.mob = mob;
        this.speedModifier = speedModifier;
        this.attackIntervalMin = attackIntervalMin;
        this.attackRadiusSqr = attackRadius * attackRadius;
    }

    /** A living target and a bow in the main hand. */
    public boolean m_8036_() {
        LivingEntity target = this.mob.m_5448_();
        return target != null && target.m_6084_() && this.mob.m_21205_().m_41720_() instanceof BowItem;
    }

    public void m_8056_() {
        this.mob.m_21561_(true);
    }

    public void m_8041_() {
        this.mob.m_21561_(false);
        this.attackTime = -1;
        this.drawTicks = 0;
        this.mob.m_5810_();
    }

    /** Walks in until the target is in range and seen, draws the bow for a second and shoots, then waits out the interval. */
    public void m_8037_() {
        LivingEntity target = this.mob.m_5448_();
        if (target == null) {
            return;
        }
        // Minecraft also strafes around the target and halts only after 20 ticks of sight, while
        // this stub just stops the mob.
        boolean inRange = this.mob.m_20280_(target) <= this.attackRadiusSqr && this.mob.m_21574_().m_148306_(target);
        if (inRange) {
            this.mob.m_21573_().m_26573_();
        } else {
            this.mob.m_21573_().m_5624_(target, this.speedModifier);
        }
        this.mob.m_21563_().m_24960_(target, 30.0F, 30.0F);
        if (this.mob.m_6117_()) {
            // This stub counts draw time itself, and only while in range, whereas Minecraft reads
            // the mob's item-use time.
            if (inRange && ++this.drawTicks >= 20) {
                this.mob.m_5810_();
                this.mob.m_6504_(target, BowItem.m_40661_(this.drawTicks));
                this.drawTicks = 0;
                this.attackTime = this.attackIntervalMin;
            }
        } else if (--this.attackTime <= 0 && inRange) {
            this.mob.m_6672_(InteractionHand.MAIN_HAND);
        }
    }
}
