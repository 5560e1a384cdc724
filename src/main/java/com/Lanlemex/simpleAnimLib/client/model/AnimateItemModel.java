/*
 * Model base for animating item stacks rather than entities: isNoAnim returns true so the entity
 * setup pass does nothing, and subclasses drive keyframes from setupAnim(ItemStack, float) through
 * animateItem, whose per-stack time comes from ItemAnimationUtils.
 */
package com.Lanlemex.simpleAnimLib.client.model;

import com.Lanlemex.simpleAnimLib.client.animation.AnimationDefinition;
import com.Lanlemex.simpleAnimLib.client.animation.keyframe.KeyframeAnimations;
import com.Lanlemex.simpleAnimLib.client.util.ItemAnimationUtils;
import com.Lanlemex.simpleAnimLib.server.api.SimpleAnimEntity;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public abstract class AnimateItemModel<E extends Entity & SimpleAnimEntity> extends AnimateModel<E> {
    @Override
    protected boolean isNoAnim() {
        return true;
    }

    public abstract void setupAnim(ItemStack itemStack, float ageInTicks);

    protected void animateItem(final ItemStack itemStackIn, final AnimationDefinition animationDefinition, final float ageInTicks, final float scale) {
        animateItem(itemStackIn, animationDefinition, ageInTicks, 1.0F, scale);
    }

    protected void animateItem(final ItemStack itemStackIn, final AnimationDefinition animationDefinition, final float ageInTicks, final float speed, final float scale) {
        if (ItemAnimationUtils.update(itemStackIn, ageInTicks, speed)) {
            final long accumulatedTime = ItemAnimationUtils.getAccumulatedTime(itemStackIn);
            // Both sides are in ticks, so this tests elapsed seconds past length(): with length
            // 2.0, 2100 ms gives 42 > 40 and stops the stack without applying a pose, while
            // exactly 2000 ms still animates.
            if ((accumulatedTime / 1000F) * 20f > animationDefinition.length() * 20f) {
                ItemAnimationUtils.stop(itemStackIn);
                return;
            }
            KeyframeAnimations.animate(this, animationDefinition, accumulatedTime, scale);
        }
    }
}
