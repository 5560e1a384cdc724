/*
 * Drives a mob's melee attack by cycling through a fixed list of animations and moving it toward
 * its current target. The goal runs only while customFlag passes, the target is non-null, the
 * target passes m_6084_() and the attacker passes m_6779_(target). Each call to m_8037_ counts
 * down ticksUntilNextAttack to time the next animation, and separately counts down delayCounter to
 * decide when to issue a new path request. attackIndex and delayCounter keep their values between
 * calls.
 */
package com.Lanlemex.simpleAnimLib.server.ai.v2;

import com.Lanlemex.simpleAnimLib.server.ai.AnimationMeleeGoal;
import com.Lanlemex.simpleAnimLib.server.animate.Animation;
import com.Lanlemex.simpleAnimLib.server.api.SimpleAnimEntity;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.attributes.Attributes;

/**
 * v2近战攻击AI
 */
public class AnimationMeleeGoalV2<T extends PathfinderMob & SimpleAnimEntity> extends AnimationMeleeGoal<T> {
    /**
     * Position in the animation rotation; it grows by one per attack and is reduced with modulo
     * when read.
     */
    private int attackIndex;
    private int delayCounter;
    /**
     * Base wait between path requests; it stays 5 unless the second constructor sets it.
     */
    private int delay = 5;

    public AnimationMeleeGoalV2(T attacker, double speed, int attackInterval, Animation... animations) {
        // The flag passed to the parent tests the mob with m_21515_(), so m_8036_ also requires
        // that check.
        super(attacker, speed, attackInterval, mob -> ((Mob) mob).m_21515_(), animations);
    }

    public AnimationMeleeGoalV2(T attacker, double speed, int attackInterval, int delay, Animation... animations) {
        this(attacker, speed, attackInterval, animations);
        // Values below 1 become 1, so every reset gives delayCounter at least delay + 1 ticks.
        if (delay < 1) delay = 1;
        this.delay = delay;
    }

    @Override
    public boolean m_8036_() {
        LivingEntity target = attacker.m_5448_();
        return customFlag.test(attacker) && target != null && target.m_6084_() && attacker.m_6779_(target);
    }

    @Override
    public void m_8037_() {
        LivingEntity target = attacker.m_5448_();
        if (target != null) {
            attacker.m_21563_().m_24960_(target, 30f, 30f);

            var distSqr = attacker.m_20275_(target.m_20185_(), target.m_20191_().f_82289_, target.m_20189_());
            if (animations != null && animations.length != 0) {
                // The cooldown is floored at 0. An attack fires only on a call where it is 0 and
                // m_142593_(target) is at least the squared distance, and the cooldown then
                // restarts from m_25566_().
                this.ticksUntilNextAttack = Math.max(this.ticksUntilNextAttack - 1, 0);
                if (this.ticksUntilNextAttack == 0 && this.attacker.m_142593_(target) >= distSqr) {
                    this.ticksUntilNextAttack = this.m_25566_();
                    this.playRoll();
                    // Each attack pushes the next path request back by five ticks.
                    this.delayCounter += 5;
                }
            }
            if (--this.delayCounter <= 0) {
                distSqr = attacker.m_20275_(target.m_20185_(), target.m_20191_().f_82289_, target.m_20189_());
                // With delay 5, the counter restarts at 6 + m_188503_(5).
                this.delayCounter = this.delay + attacker.m_217043_().m_188503_(this.delay) + 1;
                if (distSqr > Math.pow(attacker.m_21133_(Attributes.f_22277_), 2)) {
                    // Beyond the squared f_22277_ attribute value, a path request at speed 1 is
                    // tried only when m_26571_() holds, and if that request fails the wait grows
                    // by another delay.
                    if (this.attacker.m_21573_().m_26571_() && !this.attacker.m_21573_().m_5624_(target, 1)) {
                        this.delayCounter += this.delay;
                    }
                }else {
                    attacker.m_21573_().m_5624_(target, speed);
                }
            }
        }
    }

    private void playRoll(){
        // attackIndex turns negative after integer overflow, which would make the modulo negative,
        // so resetting it to 0 keeps the array index in range. With three animations, successive
        // attacks play indices 0, 1, 2, 0.
        if (attackIndex < 0) attackIndex = 0;
        attacker.play(animations[(attackIndex++ % animations.length)]);
    }
}
