/*
 * A minimal attack goal timed by an id and a tick held outside it. It may start when the target is
 * alive, m_20270_ to it lies in [attackOuterRange, attackRange) and getId() equals
 * currentAttackType; it continues while getId() equals attackType and getAttackTick() is below
 * attackMaxTick. m_8056_ triggers the named animation through IAnimable, each tick faces the
 * target until attackSeeTick, and m_8041_ stops the animation. Base getId and getAttackTick return
 * 0, so subclasses supply real values.
 */
package com.Lanlemex.ashes.entity.ai.animated;

import com.Lanlemex.ashes.api.entity.IAnimable;

import java.util.EnumSet;

import net.minecraft.world.entity.EntitySelector;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.goal.Goal;

public class SimpleAnimationAttackGoal<T extends Mob & IAnimable> extends Goal {
    // 公用属性
    protected final Mob entity;
    protected final String animControllerName;
    protected final String animName;
    // 最核心的!
    protected final int currentAttackType;
    protected final int attackType;
    protected final int attackEndType;
    // 公用设定属性
    protected final int attackMaxTick;
    protected final int attackSeeTick;
    protected final float attackOuterRange;
    protected final float attackRange;

    public SimpleAnimationAttackGoal(
            T entity,
            String controllerName, String animName, int currentAttackType, int attackType, int attackEndType,
            int attackMaxTick, int attackSeeTick, float attackOuterRange, float attackRange, EnumSet<Goal.Flag> pFlagSet
    ) {
        this.entity = entity;
        m_7021_(pFlagSet);

        this.animControllerName = controllerName;
        this.animName = animName;
        this.currentAttackType = currentAttackType;
        this.attackType = attackType;
        this.attackEndType = attackEndType;
        this.attackMaxTick = attackMaxTick;
        this.attackSeeTick = attackSeeTick;
        this.attackOuterRange = attackOuterRange;
        this.attackRange = attackRange;
    }

    @Override
    public boolean m_8036_() {
        LivingEntity target = entity.m_5448_();
        // Example with range 0 to 128: a target at 5 passes, one at exactly 128 fails because the
        // upper bound is strict.
        return (target != null && target.m_6084_()) && entity.m_20270_(target) < attackRange && entity.m_20270_(target) >= attackOuterRange && getId() == currentAttackType && extraUse();
    }

    /**
     * Subclass hook for extra start conditions; the base returns true so only the checks above
     * decide.
     */
    public boolean extraUse() {
        return true;
    }

    @Override
    public void m_8056_() {
        // The animation is sent only if the entity implements IAnimable; the field is typed Mob,
        // hence the check.
        if (entity instanceof IAnimable animable)
            animable.sendAnimMessage(animControllerName, animName, false);
        entity.m_21573_().m_26573_();
    }

    @Override
    public void m_8041_() {
        LivingEntity target = entity.m_5448_();
        // A target failing EntitySelector.f_20406_, null included, is cleared; then
        // m_21561_(false) runs only if no target remains.
        if (!EntitySelector.f_20406_.test(target))                     entity.m_6710_(null);
        entity.m_21573_().m_26573_();
        if (entity.m_5448_() == null) { entity.m_21561_(false); }
        if (entity instanceof IAnimable animable)
            animable.sendAnimMessage(animControllerName, animName, true);
    }

    @Override
    public boolean m_8045_() {
        // Example: attackType 3 and attackMaxTick 40 keep the goal while the id is 3 and the tick
        // is 0 to 39.
        return getId() == attackType && getAttackTick() < attackMaxTick;
    }

    protected int getId() {
        return 0; // 子类实现
    }

    protected int getAttackTick() {
        return 0; // 子类实现
    }

    @Override
    public void m_8037_() {
        LivingEntity target = entity.m_5448_();
        // Example: attackSeeTick 10 keeps facing the target on ticks 0 to 9; after that, or with
        // no target, m_146922_ is given f_19859_ each tick.
        if (getAttackTick() < attackSeeTick && target != null) {
            entity.m_21391_(target, headYaw(), headPitch());
            entity.m_21563_().m_24960_(target, headYaw(), headPitch());
            lookMethod();
        }
        else
            entity.m_146922_(entity.f_19859_);
        // Repeats the same m_21573_().m_26573_() call made in m_8056_ and m_8041_, on every tick.
        entity.m_21573_().m_26573_();
    }

    // 看向目标
    protected void lookMethod() {
        // 子类重写
    }

    // 看向目标
    protected float headYaw() {
        return 30F;
    }
    // 看向目标
    protected float headPitch() {
        return 30F;
    }

    @Override
    public boolean m_183429_() {
        return true;
    }

}
