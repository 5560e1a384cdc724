/*
 * Static shortcuts for building animation data. rotation, position and scale each wrap the given
 * keyframes in an AnimationChannel with the matching Targets constant, and the keyframe overloads
 * build Keyframe objects.
 */
package com.Lanlemex.simpleAnimLib.client.animation.channels;

import com.Lanlemex.simpleAnimLib.client.animation.keyframe.Keyframe;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import org.joml.Vector3f;

@OnlyIn(Dist.CLIENT)
public class Channels {
    public static AnimationChannel rotation(Keyframe... timeline) {
        return new AnimationChannel(AnimationChannel.Targets.ROTATION, timeline);
    }

    public static AnimationChannel position(Keyframe... timeline) {
        return new AnimationChannel(AnimationChannel.Targets.POSITION, timeline);
    }

    public static AnimationChannel scale(Keyframe... timeline) {
        return new AnimationChannel(AnimationChannel.Targets.SCALE, timeline);
    }

    public static Keyframe keyframe(float time, Vector3f target) {
        return new Keyframe(time, target);
    }

    /**
     * The float overloads allocate a new Vector3f for each keyframe, while the Vector3f overloads
     * pass the given vector to Keyframe as is. Overloads without an Interpolations argument use
     * Keyframe's two-argument constructor.
     */
    public static Keyframe keyframe(float time, float x, float y, float z) {
        return new Keyframe(time, new Vector3f(x, y, z));
    }

    public static Keyframe keyframe(float time, Vector3f target, AnimationChannel.Interpolations interpolations) {
        return new Keyframe(time, target, interpolations);
    }

    public static Keyframe keyframe(float time, float x, float y, float z, AnimationChannel.Interpolations interpolations) {
        return new Keyframe(time, new Vector3f(x, y, z), interpolations);
    }
}
