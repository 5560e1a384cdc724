/*
 * Goal that keeps a SimpleAnimEntity chasing its target, claiming LOOK and MOVE, while no
 * animation plays. It can start only on a target that passes m_6084_, while isNoAnimation holds
 * and extraUseCond agrees. It starts navigation on the path given through setPath, and each tick
 * it faces the target and at intervals calls m_5624_ toward it. When it stops it halts navigation
 * and clears the target if EntitySelector.f_20406_ rejects it.
 */
package com.Lanlemex.simpleAnimLib.server.ai;

import com.Lanlemex.simpleAnimLib.server.api.SimpleAnimEntity;

import java.util.EnumSet;

import net.minecraft.world.entity.EntitySelector;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.pathfinder.Path;

public class AnimEntityAttackMoveGoal<T extends PathfinderMob & SimpleAnimEntity> extends Goal {
    private final T mob;
    private final boolean followingTargetEvenIfNotSeen;
    private Path path;
    /**
     * Ticks left before the next m_5624_ attempt; m_8037_ counts it down.
     */
    private int delayCounter;
    protected final double moveSpeed;

    public AnimEntityAttackMoveGoal(T boss, double moveSpeed, boolean followingTargetEvenIfNotSeen) {
        this.mob = boss;
        this.followingTargetEvenIfNotSeen = followingTargetEvenIfNotSeen;
        this.moveSpeed = moveSpeed;
        this.m_7021_(EnumSet.of(Flag.LOOK, Flag.MOVE));
    }

    public boolean m_8036_() {
        LivingEntity target = this.mob.m_5448_();
        if (target == null || !target.m_6084_()) {
            return false;
        } else if (!((SimpleAnimEntity) mob).isNoAnimation()) {
            return false;
        }
            return this.extraUseCond();
    }

    /**
     * Hook for subclasses; the base class always allows use.
     */
    public boolean extraUseCond() {
        return true;
    }

    public void m_8041_() {
        this.mob.m_21573_().m_26573_();
        LivingEntity livingentity = this.mob.m_5448_();
        // The target is cleared only when EntitySelector.f_20406_ rejects it; otherwise it is
        // kept.
        if (!EntitySelector.f_20406_.test(livingentity)) {
            this.mob.m_6710_((LivingEntity)null);
        }

        this.mob.m_21561_(false);
    }

    public boolean m_8045_() {
        LivingEntity target = this.mob.m_5448_();
        if (target == null) {
            return false;
        } else if (!target.m_6084_()) {
            return false;
        } else if (!((SimpleAnimEntity) mob).isNoAnimation()) {
            return false;
        } else if (!this.followingTargetEvenIfNotSeen) {
            // With following-unseen off, the goal lasts only while m_26571_ on the navigation
            // returns false.
            return !this.mob.m_21573_().m_26571_();
        } else if (!this.mob.m_21444_(target.m_20183_())) {
            return false;
        } else {
            // Non-player targets always pass; a Player passes only if both m_5833_ and m_7500_ are
            // false.
            return !(target instanceof Player) || !target.m_5833_() && !((Player)target).m_7500_();
        }
    }

    public void m_8056_() {
        // path is whatever setPath stored last and is null until setPath is called.
        this.mob.m_21573_().m_26536_(path, this.moveSpeed);
        this.mob.m_21561_(true);
    }


    public boolean m_183429_() {
        return true;
    }

    public void m_8037_() {
        LivingEntity livingentity = this.mob.m_5448_();
        if (livingentity != null){
            this.mob.m_21563_().m_24960_(livingentity, 30.0F, 30.0F);
            double d0 = this.mob.m_20275_(livingentity.m_20185_(), livingentity.m_20191_().f_82289_, livingentity.m_20189_());

            --this.delayCounter;
            if (this.delayCounter <= 0) {
                // The delay resets to 4 plus m_188503_(7); if that returns 3, the next attempt
                // comes 7 ticks later.
                this.delayCounter = 4 + this.mob.m_217043_().m_188503_(7);
                // d0 is compared with the square of the f_22277_ attribute value, so a value of 16
                // makes the threshold 256.
                if (d0 > Math.pow(this.mob.m_21051_(Attributes.f_22277_).m_22135_(), 2)) {
                    // Beyond that range the attempt uses speed 1.0, and it waits 5 extra ticks
                    // when m_21691_ is false and m_5624_ returns false.
                    if (!this.mob.m_21691_() && !this.mob.m_21573_().m_5624_(livingentity, 1.0D)) {
                        this.delayCounter += 5;
                    }
                } else {this.mob.m_21573_().m_5624_(livingentity, this.moveSpeed);}
            }
        }
    }

    public void setPath(Path path){
        this.path = path;
    }

}
