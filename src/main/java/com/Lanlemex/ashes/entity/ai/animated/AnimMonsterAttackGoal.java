/*
 * Binds the generic timed attack goal to a monster that stores its own attack id and attack tick,
 * so the base class reads both through getId and getAttackTick. m_8056_ writes attackType into the
 * monster before the base triggers the animation, and m_8041_ writes attackEndType and zeroes the
 * tick before the base stops the animation. The base keeps the goal running only while the
 * monster's id equals attackType and its tick stays below attackMaxTick, and this class never
 * advances that tick itself. The shorter constructors fill in defaults and all lead to the full
 * one.
 */
package com.Lanlemex.ashes.entity.ai.animated;

import com.Lanlemex.ashes.entity.types.animatableEntity.AbstractAnimatableAshesMonster;

import java.util.EnumSet;

import net.minecraft.world.entity.ai.goal.Goal;

public class AnimMonsterAttackGoal extends SimpleAnimationAttackGoal<AbstractAnimatableAshesMonster> {

    /**
     * The same object the base stores as a plain Mob, kept with its concrete type so setAttackId,
     * setAttackTick and getAttackId can be called without casts.
     */
    private final AbstractAnimatableAshesMonster monster;

    // 简易版AI
    public AnimMonsterAttackGoal(
            AbstractAnimatableAshesMonster entity,
            String controllerName, String animName,
            int currentAttackType, int attackType, int attackEndType,
            int attackMaxTick, int attackSeeTick, float attackOuterRange,
            float attackRange, EnumSet<Flag> pFlagSet
    ) {
        super(entity, controllerName, animName, currentAttackType, attackType, attackEndType, attackMaxTick, attackSeeTick, attackOuterRange, attackRange, pFlagSet);
        this.monster = entity;
    }

    /**
     * Defaults the flag set to MOVE, LOOK and JUMP, which the base passes to m_7021_.
     */
    public AnimMonsterAttackGoal(
            AbstractAnimatableAshesMonster entity,
            String controllerName, String animName, int currentAttackTypeId, int enterAttackTypeId, int NextAttackTypeId, int attackMaxTick,
            int attackSeeTick, float attackOuterRange, float attackRange
    ) {
        this(
                entity,
                controllerName,
                animName,
                currentAttackTypeId,
                enterAttackTypeId,
                NextAttackTypeId,
                attackMaxTick,
                attackSeeTick,
                attackOuterRange,
                attackRange,
                EnumSet.of(Flag.MOVE, Flag.LOOK, Flag.JUMP)
        );
    }

    /**
     * Uses outer range 0 and inner range 128, so the base's start check accepts a target while
     * m_20270_ to it is at least 0 and below 128.
     */
    public AnimMonsterAttackGoal(
            AbstractAnimatableAshesMonster entity,
            String controllerName, String animName, int currentAttackTypeId, int enterAttackTypeId, int NextAttackTypeId, int attackMaxTick,
            int attackSeeTick
    ) {
        this(
                entity,
                controllerName,
                animName,
                currentAttackTypeId,
                enterAttackTypeId,
                NextAttackTypeId,
                attackMaxTick,
                attackSeeTick,
                0,
                128
        );
    }

    /**
     * Same 0 to 128 range defaults as above, but keeps the caller's flag set.
     */
    public AnimMonsterAttackGoal(
            AbstractAnimatableAshesMonster entity,
            String controllerName, String animName, int currentAttackTypeId, int enterAttackTypeId, int NextAttackTypeId, int attackMaxTick,
            int attackSeeTick, EnumSet<Flag> pFlagSet
    ) {
        this(
                entity,
                controllerName,
                animName,
                currentAttackTypeId,
                enterAttackTypeId,
                NextAttackTypeId,
                attackMaxTick,
                attackSeeTick,
                0,
                128,
                pFlagSet
        );
    }

    /**
     * Only the upper range is given; the lower bound is 0 and the flags default through the
     * ten-argument constructor.
     */
    public AnimMonsterAttackGoal(
            AbstractAnimatableAshesMonster entity,
            String controllerName, String animName, int currentAttackTypeId, int enterAttackTypeId, int NextAttackTypeId, int attackMaxTick,
            int attackSeeTick, float attackRange
    ) {
        this(
                entity,
                controllerName,
                animName,
                currentAttackTypeId,
                enterAttackTypeId,
                NextAttackTypeId,
                attackMaxTick,
                attackSeeTick,
                0,
                attackRange
        );
    }

    @Override
    public void m_8056_() {
        // The id must equal attackType for the base m_8045_ to keep the goal alive, so it is
        // written before the base sends the animation.
        monster.setAttackId(attackType);
        super.m_8056_();
    }

    @Override
    public void m_8041_() {
        // Moving the id to attackEndType lets a goal whose currentAttackType equals that value
        // pass its own m_8036_ check next, and zeroing the tick makes that goal count from the
        // start.
        monster.setAttackId(attackEndType);
        monster.setAttackTick(0);
        super.m_8041_();
    }

    @Override
    protected int getId() {
        // Compared with currentAttackType in m_8036_ and with attackType in m_8045_.
        return monster.getAttackId();
    }

    @Override
    protected int getAttackTick() {
        // Compared with attackSeeTick to decide whether to keep facing the target and with
        // attackMaxTick to end the goal.
        return monster.getAttackTick();
    }
}
