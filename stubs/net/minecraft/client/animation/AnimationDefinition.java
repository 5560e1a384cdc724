// Stand-in for Minecraft: only what the mod calls, with plain bodies.
package net.minecraft.client.animation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** A keyframed animation: its length in seconds, whether it loops, and the channels of each named bone. */
public record AnimationDefinition(float f_232255_, boolean f_232256_, Map<String, List<AnimationChannel>> f_232257_) {
    public static class Builder {
        private final float length;
        private boolean looping;
        private final Map<String, List<AnimationChannel>> animationByBone = new HashMap<>();

        private Builder(float length) {
            this.length = length;
        }

        public static AnimationDefinition.Builder m_232275_(float lengthInSeconds) {
            return new AnimationDefinition.Builder(lengthInSeconds);
        }

        public AnimationDefinition.Builder m_232274_() {
            this.looping = true;
            return this;
        }

        public AnimationDefinition.Builder m_232279_(String bone, AnimationChannel channel) {
            this.animationByBone.computeIfAbsent(bone, b -> new ArrayList<>()).add(channel);
            return this;
        }

        public AnimationDefinition m_232282_() {
            return new AnimationDefinition(this.length, this.looping, this.animationByBone);
        }
    }
}
