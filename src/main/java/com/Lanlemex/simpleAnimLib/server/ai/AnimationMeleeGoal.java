/*
 * Melee goal that plays a random animation from a fixed list in place of a plain attack. It is
 * gated by a customFlag predicate that defaults to the mob's m_21515_ result. The goal keeps its
 * own ticksUntilNextAttack cooldown, which counts down only while no animation plays. Each time an
 * attack animation starts, the cooldown is reset from attackInterval through m_183277_.
 */
package com.Lanlemex.simpleAnimLib.server.ai;

import com.Lanlemex.simpleAnimLib.server.animate.Animation;
import com.Lanlemex.simpleAnimLib.server.api.SimpleAnimEntity;

import java.util.function.Predicate;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;

import org.jetbrains.annotations.NotNull;

public class AnimationMeleeGoal<T extends PathfinderMob & SimpleAnimEntity> extends MeleeAttackGoal {
    protected T attacker;
    protected final double speed;
    protected int ticksUntilNextAttack;
    protected final Animation[] animations;
    protected final Predicate<T> customFlag;
    /**
     * Defaults to 10; constructors that take an interval set it after delegating.
     */
    protected int attackInterval = 10;

    public AnimationMeleeGoal(T attacker, double speed, Animation... animations) {
        this(attacker, speed, entity -> ((Mob)entity).m_21515_(), animations);
    }

    public AnimationMeleeGoal(T attacker, double speed, int attackInterval, Animation... animations) {
        this(attacker, speed, entity -> ((Mob)entity).m_21515_(), animations);
        this.attackInterval = attackInterval;
    }

    public AnimationMeleeGoal(T attacker, double speed ,int attackInterval ,Predicate<T> customFlag, Animation... animations) {
        this(attacker, speed,customFlag, animations);
        this.attackInterval = attackInterval;
    }

    public AnimationMeleeGoal(T attacker, double speed, Predicate<T> customFlag, Animation... animations) {
        super(attacker, speed, true);
        this.attacker = attacker;
        this.speed = speed;
        this.customFlag = customFlag;
        this.animations = animations;
    }
    @Override
    public boolean m_8036_() {
        // customFlag is checked first, so a false result blocks the goal without asking the
        // parent.
        if (!customFlag.test(attacker)) {
            return false;
        }
        return super.m_8036_();
    }

    @Override
    public boolean m_8045_() {
        if (!customFlag.test(attacker)) {
            return false;
        }
        return super.m_8045_();
    }

    @Override
    public void m_8037_() {
        if (attacker.m_5448_() != null) {
            // The cooldown stays put while any animation plays, so only idle ticks count toward
            // the next attack.
            if (((SimpleAnimEntity) attacker).isNoAnimation()) {
                ticksUntilNextAttack = Math.max(this.ticksUntilNextAttack - 1, 0);
            }
        }
        super.m_8037_();
    }

    protected void m_6739_(@NotNull LivingEntity target, double distToEnemySqr) {
        if (((SimpleAnimEntity) attacker).isNoAnimation()) {
            // An attack fires only when idle, off cooldown, and m_142593_(target) is at least the
            // squared distance passed in.
            if (this.ticksUntilNextAttack == 0 && this.attacker.m_142593_(target) >= distToEnemySqr) {
                // The cooldown is reset before playing, so the next attack waits a full interval.
                this.ticksUntilNextAttack = this.m_25566_();
                playRandom();
            }
        }
    }

    protected int m_25566_() {
        // attackInterval goes through m_183277_ instead of being returned as it is.
        return this.m_183277_(attackInterval);
    }

    private void playRandom(){
        // A null or empty list plays nothing, even though the caller has already reset the
        // cooldown; otherwise the index comes from m_188503_(animations.length).
        if (animations == null || animations.length == 0) {return;}
        ((SimpleAnimEntity)attacker).play(animations[attacker.m_217043_().m_188503_(animations.length)]);
    }

}
