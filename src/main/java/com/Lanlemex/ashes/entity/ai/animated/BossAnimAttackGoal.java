/*
 * Binds the generic timed attack goal to a boss whose current skill id and attack tick drive it,
 * so the base class reads them through getId and getAttackTick. m_8056_ stores attackType as the
 * skill id before the base triggers the animation, and m_8041_ stores attackEndType and zeroes the
 * tick before the base stops it. The goal lasts while the skill id equals attackType and the
 * boss's attack tick is below attackMaxTick. The shorter constructors supply flag and range
 * defaults.
 */
package com.Lanlemex.ashes.entity.ai.animated;

import com.Lanlemex.ashes.entity.types.base.AbstractBossMonster;

import java.util.EnumSet;

import net.minecraft.world.entity.ai.goal.Goal;

public class BossAnimAttackGoal extends SimpleAnimationAttackGoal<AbstractBossMonster> {

    /**
     * The same object as the base's entity, typed as the boss so skill and tick accessors need no
     * cast.
     */
    private final AbstractBossMonster boss;

    // 简易版AI
    public BossAnimAttackGoal(
            AbstractBossMonster entity,
            String controllerName, String animName,
            int currentAttackType, int attackType, int attackEndType,
            int attackMaxTick, int attackSeeTick, float attackOuterRange,
            float attackRange, EnumSet<Goal.Flag> pFlagSet
    ) {
        super(entity, controllerName, animName, currentAttackType, attackType, attackEndType, attackMaxTick, attackSeeTick, attackOuterRange, attackRange, pFlagSet);
        this.boss = entity;
    }

    public BossAnimAttackGoal(
            AbstractBossMonster entity,
            String controllerName, String animName, int currentAttackTypeId, int enterAttackTypeId, int NextAttackTypeId, int attackMaxTick,
            int attackSeeTick, float attackOuterRange, float attackRange
    ) {
        // Defaults the flags to MOVE, LOOK and JUMP.
        this(entity, controllerName, animName, currentAttackTypeId, enterAttackTypeId, NextAttackTypeId, attackMaxTick, attackSeeTick, attackOuterRange, attackRange,
                EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK, Goal.Flag.JUMP));
    }

    public BossAnimAttackGoal(
            AbstractBossMonster entity,
            String controllerName, String animName, int currentAttackTypeId, int enterAttackTypeId, int NextAttackTypeId, int attackMaxTick,
            int attackSeeTick, float attackRange
    ) {
        // Outer range 0, so only attackRange limits the start distance.
        this(
                entity, controllerName, animName, currentAttackTypeId, enterAttackTypeId, NextAttackTypeId, attackMaxTick, attackSeeTick,
                0, attackRange
        );
    }

    public BossAnimAttackGoal(
            AbstractBossMonster entity,
            String controllerName, String animName, int currentAttackTypeId, int enterAttackTypeId, int NextAttackTypeId, int attackMaxTick,
            int attackSeeTick
    ) {
        // Range 0 to 128, so a target with m_20270_ below 128 qualifies.
        this(entity, controllerName, animName, currentAttackTypeId, enterAttackTypeId, NextAttackTypeId, attackMaxTick, attackSeeTick, 0, 128);
    }

    public BossAnimAttackGoal(
            AbstractBossMonster entity,
            String controllerName, String animName, int currentAttackTypeId, int enterAttackTypeId, int NextAttackTypeId, int attackMaxTick,
            int attackSeeTick, EnumSet<Goal.Flag> pFlagSet
    ) {
        // Same 0 to 128 range, with the caller's flags.
        this(entity, controllerName, animName, currentAttackTypeId, enterAttackTypeId, NextAttackTypeId, attackMaxTick, attackSeeTick, 0, 128, pFlagSet);
    }

    @Override
    public void m_8056_() {
        // Must equal attackType for the base m_8045_ to keep running, so it is set before the base
        // sends the animation.
        boss.setSkillID(attackType);
        super.m_8056_();
    }

    @Override
    public void m_8041_() {
        // Switching to attackEndType lets a goal whose currentAttackType equals it start next; the
        // zeroed tick gives that goal a fresh count.
        boss.setSkillID(attackEndType);
        boss.setAttackTick(0);
        super.m_8041_();
    }

    @Override
    protected int getId() {
        // Reads the field directly, while writes go through setSkillID.
        return boss.skillID;
    }

    @Override
    protected int getAttackTick() {
        // Compared with attackSeeTick for facing and attackMaxTick for ending.
        return boss.getAttackTick();
    }
}
