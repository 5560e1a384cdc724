/*
 * Immutable keyframe holding a timestamp, a target vector and an interpolation mode; the
 * two-argument constructor fills in LINEAR, and KeyframeAnimations picks neighbouring keyframes by
 * timestamp.
 */
package com.Lanlemex.simpleAnimLib.client.animation.keyframe;

import com.Lanlemex.simpleAnimLib.client.animation.channels.AnimationChannel;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import org.joml.Vector3f;

@OnlyIn(Dist.CLIENT)
public record Keyframe(float timestamp, Vector3f target, AnimationChannel.Interpolations interpolations) {
    public Keyframe(float timestamp, Vector3f target) {
        this(timestamp, target, AnimationChannel.Interpolations.LINEAR);
    }

}
