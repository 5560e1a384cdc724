package com.Lanlemex.simpleAnimLib.client.animation;

import com.Lanlemex.simpleAnimLib.client.animation.channels.AnimationChannel;
import com.google.common.collect.Maps;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

/**
 * A definition of an animation, containing all the necessary information to animate a model.
 * It can be looping, and can have multiple channels to target different parts of a model.
 */
@OnlyIn(Dist.CLIENT)
public record AnimationDefinition(float length, boolean looping, Map<String, List<AnimationChannel>> channels) {
    /**
     * The length is in seconds. The definition does not loop unless looping() is called.
     */
    public static Builder builder(float lengthSeconds) {
        return new Builder(lengthSeconds);
    }

    public static class Builder {
        private final float length;
        private final Map<String, List<AnimationChannel>> channelMap = Maps.newHashMap();
        private boolean looping;

        private Builder(float lengthSeconds) {
            this.length = lengthSeconds;
        }

        public Builder looping() {
            this.looping = true;
            return this;
        }

        /**
         * One part can take several channels. They are kept in the order added, but part order is
         * not kept because the map is a HashMap.
         */
        public Builder withChannel(String part, AnimationChannel channel) {
            this.channelMap.computeIfAbsent(part, k -> new ArrayList<>()).add(channel);
            return this;
        }

        /**
         * The builder's own map goes into the record as it is, so channels added after build()
         * also show up in definitions built earlier.
         */
        public AnimationDefinition build() {
            return new AnimationDefinition(this.length, this.looping, this.channelMap);
        }
    }
}
