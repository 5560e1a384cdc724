package com.Lanlemex.simpleAnimLib.client.animation.keyframe;

import com.Lanlemex.simpleAnimLib.client.animation.AnimationDefinition;
import com.Lanlemex.simpleAnimLib.client.animation.channels.AnimationChannel;
import com.Lanlemex.simpleAnimLib.client.model.AnimateModel;

import java.util.Optional;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.util.Mth;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import org.joml.Vector3f;

/**
 * All methods for applying keyframe animations.
 */
@OnlyIn(Dist.CLIENT)
public class KeyframeAnimations {

    /**
     * One scratch vector is shared by every applyChannel call, so each result is applied before
     * the next channel runs.
     */
    private static final Vector3f CACHE = new Vector3f();

    /**
     * Animate the given model based on the animation definition.
     *
     * @param model           The model to apply the animation to.
     * @param animationDefinition The animation definition to apply.
     * @param accumulatedTime The current time in the animation.
     * @param scale           Motion intensity.
     */
    public static void animate(final AnimateModel<?> model, final AnimationDefinition animationDefinition, final long accumulatedTime, final float scale) {
        // Time arrives in milliseconds and is converted to seconds. When looping it wraps into the
        // clip length, e.g. 2500 ms with length 2 gives 0.5. Non-looping time is not wrapped.
        float f = accumulatedTime / 1000F;
        if (animationDefinition.looping()) {
            f %= animationDefinition.length();
        }

        for (final var entry : animationDefinition.channels().entrySet()) {
            // Channels naming a bone the model lacks are skipped.
            final Optional<ModelPart> part = model.getAnyDescendantWithName(entry.getKey());
            // The lambda needs an effectively final copy of the wrapped time.
            final float finalF = f;
            part.ifPresent(x -> {
                for (final AnimationChannel channel : entry.getValue()) {
                    applyChannel(x, channel, finalF, scale, CACHE);
                }
            });
        }
    }

    private static void applyChannel(final ModelPart part, final AnimationChannel channel, final float time, final float scale, final Vector3f vector3f) {
        final Keyframe[] keyframes = channel.keyframes();
        // A channel with no keyframes changes nothing.
        if (keyframes.length == 0) return;
        // The outer max keeps the index from going below 0.
        final int i = Math.max(0, Mth.m_14049_(0, keyframes.length, t -> time <= keyframes[t].timestamp()) - 1);
        // j is clamped to the last index, so past the final keyframe both ends are the same
        // keyframe and it holds.
        final int j = Math.min(keyframes.length - 1, i + 1);
        final Keyframe keykeyframeA = keyframes[i];
        final Keyframe keykeyframeB = keyframes[j];
        // When both ends are the same keyframe the fraction is 0, which also avoids dividing by a
        // zero time span.
        final float f = keykeyframeA == keykeyframeB ? 0
                : Mth.m_14036_((time - keykeyframeA.timestamp()) / (keykeyframeB.timestamp() - keykeyframeA.timestamp()), 0F, 1F);
        // The earlier keyframe's interpolation governs the whole segment up to the next keyframe.
        final AnimationChannel.Interpolations interpolation = keykeyframeA.interpolations();
        final Vector3f result = interpolation.interpolate(vector3f, f, keyframes, i, j, scale);
        channel.target().apply(part, result);
    }

    /**
     * Convert a translation vector, flipping the Y axis.
     *
     * @param x X translation value
     * @param y Y translation value
     * @param z Z translation value
     * @return A translation vector with Y negated
     */
    public static Vector3f posVec(final float x, final float y, final float z) {
        // Y is negated, so a keyframe y of 2 becomes -2.
        return new Vector3f(x, -y, z);
    }

    /**
     * Convert a rotation from degrees to radians.
     *
     * @param x X rotation angle in degrees
     * @param y Y rotation angle in degrees
     * @param z Z rotation angle in degrees
     * @return A vector containing the rotation in radians
     */
    public static Vector3f degreeVec(final float x, final float y, final float z) {
        // Degrees to radians: 90 gives about 1.5708.
        return new Vector3f(x * 0.017453292F, y * 0.017453292F, z * 0.017453292F);
    }

    /**
     * Convert a scale value to an offset from the default scale of 1.
     *
     * @param x X scale value
     * @param y Y scale value
     * @param z Z scale value
     * @return A vector containing the scale values minus one
     */
    public static Vector3f scaleVec(final double x, final double y, final double z) {
        // Scale keyframes are stored as offsets from 1, so 1.0 becomes 0 and 1.5 becomes 0.5.
        return new Vector3f((float) x - 1.0F, (float) y - 1.0F, (float) z - 1.0F);
    }
}
