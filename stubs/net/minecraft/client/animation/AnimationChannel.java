// Stand-in for Minecraft: only what the mod calls, with plain bodies.
package net.minecraft.client.animation;

import net.minecraft.client.model.geom.ModelPart;
import org.joml.Vector3f;

/** The keyframes of one property (position, rotation or scale) of a bone. */
public record AnimationChannel(AnimationChannel.Target f_232211_, Keyframe... f_232212_) {
    public interface Target {
        void m_232247_(ModelPart part, Vector3f value);
    }

    public static class Targets {
        public static final AnimationChannel.Target f_232248_ = ModelPart::m_252854_;
        public static final AnimationChannel.Target f_232249_ = ModelPart::m_252899_;
        public static final AnimationChannel.Target f_232250_ = ModelPart::m_253072_;
    }

    public interface Interpolation {
        Vector3f m_232222_(Vector3f dest, float alpha, Keyframe[] keyframes, int current, int next, float scale);
    }

    public static class Interpolations {
        /** Straight between the two keyframes. */
        public static final AnimationChannel.Interpolation f_232229_ = (dest, alpha, keyframes, current, next, scale) ->
                keyframes[current].f_232285_().lerp(keyframes[next].f_232285_(), alpha, dest).mul(scale);
    }
}
