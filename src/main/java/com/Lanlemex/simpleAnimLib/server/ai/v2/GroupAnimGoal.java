/*
 * Lets a goal own a group of animations and chain them. test accepts any animation from the group
 * by identity, and the next overloads switch the entity from one animation to another once a
 * condition holds. The two- and three-argument forms of next reduce to the varargs form, which
 * plays a pick only while the entity's current animation is still the given one.
 */
package com.Lanlemex.simpleAnimLib.server.ai.v2;

import com.Lanlemex.simpleAnimLib.server.ai.SimpleAnimGoal;
import com.Lanlemex.simpleAnimLib.server.animate.Animation;
import com.Lanlemex.simpleAnimLib.server.api.SimpleAnimEntity;

import java.util.Arrays;
import java.util.EnumSet;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.goal.Goal;

/**
 * 提供切换组动画功能的AI
 */
public class GroupAnimGoal<T extends Mob & SimpleAnimEntity> extends SimpleAnimGoal<T> {
    /**
     * The group is matched by reference, so an equal-looking but separately built Animation is not
     * part of it.
     */
    protected final Animation[] animations;

    /**
     * @param entity     被操控实体
     * @param animations 控制组动画
     */
    public GroupAnimGoal(T entity, Animation... animations) {
        super(entity);
        this.animations = animations;
    }

    /**
     * @param entity      被操控实体
     * @param canStopGoal 是否可终止AI
     * @param animations  控制组动画
     */
    public GroupAnimGoal(T entity, boolean canStopGoal, Animation... animations) {
        super(entity, canStopGoal);
        this.animations = animations;
    }

    /**
     * @param entity             被操控实体
     * @param interruptFlagTypes 打断当前AI的AI类型
     * @param animations         控制组动画
     * @see Goal.Flag
     */
    public GroupAnimGoal(T entity, EnumSet<Goal.Flag> interruptFlagTypes, Animation... animations) {
        // Passes false for canStopGoal and registers the given flags with m_7021_ instead.
        super(entity, false);
        this.animations = animations;
        this.m_7021_(interruptFlagTypes);
    }

    @Override
    protected boolean test(Animation animation) {
        return Arrays.stream(animations).anyMatch(d -> animation == d);
    }

    protected void next(Animation now, Animation next) {
        // Switches on the last tick of now: with a duration of 20, the switch happens once
        // getAnimationTick() reaches 19.
        this.next(now, next, now.getDuration() - 1);
    }

    protected void next(Animation now, Animation next, int lastTick) {
        this.next(now, next, entity.getAnimationTick() >= lastTick);
    }

    protected void next(Animation now, Animation next, boolean flag) {
        this.next(now, flag, next);
    }

    /**
     * 使实体无间断切换成给定的下一个动画
     *
     * @param now            需要切换的当前动画
     * @param flag           触发无间断切换的条件
     * @param nextAnimations 待切换的下一个动画
     * @return 是否执行了动画设置方法play()
     */
    protected boolean next(Animation now, boolean flag, Animation... nextAnimations) {
        // A null or empty set of choices plays nothing and returns false.
        if (nextAnimations == null || nextAnimations.length == 0) return false;
        if (entity.getCurrentAnimation() == now && flag) {
            // The index comes from m_188503_(length), so a single choice is always the one played.
            entity.play(nextAnimations[entity.m_217043_().m_188503_(nextAnimations.length)]);
            return true;
        }
        return false;
    }
}
