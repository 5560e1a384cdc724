/*
 * Describes one animated property of a model part: the record pairs a Target, which writes a
 * vector onto a ModelPart, with the keyframes that vector is taken from. Targets has three Target
 * constants, each forwarding the vector to a single ModelPart method. Interpolations computes the
 * vector between the keyframes at indices i and j for a progress value delta, multiplies it by
 * scale and writes it into the caller's out vector, which is also returned.
 */
package com.Lanlemex.simpleAnimLib.client.animation.channels;

import com.Lanlemex.simpleAnimLib.client.animation.keyframe.Keyframe;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.util.Mth;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import org.joml.Vector3f;

/**
 * An animation channel is a channel for a specific property of a model.
 * It contains the property it targets and the keyframes that define the animation.
 */
@OnlyIn(Dist.CLIENT)
public record AnimationChannel(Target target, Keyframe... keyframes) {
    public interface Target {
        void apply(ModelPart part, Vector3f vec3);
    }

    @OnlyIn(Dist.CLIENT)
    public enum Targets implements Target {
        POSITION {
            public void apply(ModelPart modelPart, Vector3f v) {
                modelPart.m_252854_(v);
            }
        },
        ROTATION {
            public void apply(ModelPart modelPart, Vector3f v) {
                modelPart.m_252899_(v);
            }
        },
        SCALE {
            public void apply(ModelPart modelPart, Vector3f v) {
                modelPart.m_253072_(v);
            }
        };
    }

    @OnlyIn(Dist.CLIENT)
    public enum Interpolations {
        LINEAR {
            public Vector3f interpolate(Vector3f out, float delta, Keyframe[] frames, int i, int j, float scale) {
                Vector3f start = frames[i].target();
                Vector3f end = frames[j].target();
                // JOML's lerp with a destination writes start + (end - start) * delta into out and
                // leaves start unchanged, so keyframe targets are not altered. For example, start
                // (0,0,0), end (10,0,0), delta 0.25 and scale 2 give (5,0,0).
                start.lerp(end, delta, out);
                return out.mul(scale);
            }
        },
        CATMULLROM {
            public Vector3f interpolate(Vector3f out, float delta, Keyframe[] frames, int i, int j, float scale) {
                // Neighbour indices are clamped to the array, so at i = 0, p0 repeats frames[0],
                // and when j is the last index, p3 repeats frames[j]. With three frames, i = 1 and
                // j = 2 use frames 0, 1, 2 and 2.
                Vector3f p0 = frames[Math.max(0, i - 1)].target();
                Vector3f p1 = frames[i].target();
                Vector3f p2 = frames[j].target();
                Vector3f p3 = frames[Math.min(frames.length - 1, j + 1)].target();
                // Each axis is computed separately by Mth.m_216244_ from delta and the four
                // points' values on that axis, then multiplied by scale.
                out.set(Mth.m_216244_(delta, p0.x(), p1.x(), p2.x(), p3.x()) * scale, Mth.m_216244_(delta, p0.y(), p1.y(), p2.y(), p3.y()) * scale, Mth.m_216244_(delta, p0.z(), p1.z(), p2.z(), p3.z()) * scale);
                return out;
            }
        };

        public abstract Vector3f interpolate(Vector3f out, float delta, Keyframe[] frames, int i, int j, float scale);
    }
}
