/*
 * Defines the state an animated entity must expose and default methods that start, stop and query
 * animations through AnimateSender. That state covers the current animation and its tick, the full
 * animation list, and maps of AnimationState and overlap ticks. The array from getAllAnimations
 * gives each animation its index in sync packets, so an animation missing from it is sent as -1.
 */
package com.Lanlemex.simpleAnimLib.server.api;

import com.Lanlemex.simpleAnimLib.server.animate.Animation;
import com.Lanlemex.simpleAnimLib.server.handler.AnimateSender;

import java.util.Map;

import net.minecraft.world.entity.AnimationState;
import net.minecraft.world.entity.Entity;

/**
 * 使用Animation确定服务端动画的接口
 */
public interface SimpleAnimEntity {
    /**
     * Shared sentinel with duration 0 that stands for no animation; play ignores it and
     * isNoAnimation tests identity against it.
     */
    Animation NO_ANIMATION = new Animation.Builder(0).build();

    /**
     * 获取当前动画
     */
    Animation getCurrentAnimation();
    /**
     * 设置当前动画
     */
    void setCurrentAnimation(Animation animation);

    /**
     * 获取当前动画tick
     */
    int getAnimationTick();
    /**
     * 设置当前动画tick
     */
    void setAnimationTick(int tick);

    /**
     * @return 设置的所有动画
     */
    Animation[] getAllAnimations();

    AnimationState getOverlapAnimState(Animation animation);

    AnimationState getAnimationState(Animation animation);

    /**
     * 获取正在覆盖播放的动画
     */
    Map<Animation, AnimationState> getOverlapAnimStates();

    /**
     * 获取每个重叠播放动画的游戏刻(重叠播放动画为无覆盖动画)
     */
    Map<Animation, Integer> getOverlapTicks();

    /**
     * 开始播放动画，已重置动画tick与动画
     * @see #NO_ANIMATION
     */
    default void play(Animation anim) {
        // Null and the sentinel are ignored, so play cannot clear the current animation; stop does
        // that.
        if (anim == null || anim == NO_ANIMATION) return;
        var self = (Entity) this;
        // The current animation and its tick are reset even when the new animation is an overlap
        // one.
        setCurrentAnimation(anim);
        setAnimationTick(0);
        if (anim.isOverlap()){
            // The overlap tick entry starts at 0 only when m_9236_().f_46443_ is false, and
            // tickAnimation in AnimateSender then advances it.
            if(!self.m_9236_().f_46443_) {
                getOverlapTicks().put(anim, 0);
            }
            AnimateSender.INSTANCE.sendOverlapAnimation(self, anim);
        }else {
            AnimateSender.INSTANCE.sendAnimation(self, anim);
        }
    }

    /**
     * 停止动画，onlyOverlap为true时只停止重叠播放的动画
     *
     * @see #NO_ANIMATION
     */
    default void stop(boolean onlyOverlap) {
        AnimateSender.INSTANCE.stopAnimation((Entity) this, onlyOverlap);
    }

    default float getAnimationSpeed(Animation anim) {
        return anim.getSpeed();
    }

    default boolean isNoAnimation() {
        return this.getCurrentAnimation() == NO_ANIMATION;
    }

    default float getAnimationScale(Animation anim){
        return anim.getScale();
    }
}
