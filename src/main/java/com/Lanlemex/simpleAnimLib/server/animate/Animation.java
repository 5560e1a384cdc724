/*
 * Holds fixed playback settings for one animation, built through the nested Builder: a length in
 * game ticks, whether it loops, whether it may play over another animation, and a speed and a
 * scale. The other classes compare instances by identity, so each built object counts as a
 * distinct animation even when its settings match another's.
 */
package com.Lanlemex.simpleAnimLib.server.animate;

/**
 * 简化动画对象
 * @see com.Lanlemex.simpleAnimLib.server.api.SimpleAnimEntity
 */
public class Animation {
    private final int duration;
    private final boolean looping, overlap;
    private final float speed, scale;

    /**
     * Copies the builder's values once, so later calls on the builder do not change an Animation
     * already built.
     */
    private Animation(Builder builder) {
        duration = builder.duration;
        looping = builder.looping;
        overlap = builder.overlap;
        speed = builder.speed;
        scale = builder.scale;
    }

    public int getDuration() {
        return duration;
    }

    public boolean isLooping() {
        return looping;
    }

    public boolean isOverlap() {
        return overlap;
    }

    public float getSpeed() {
        return speed;
    }

    public float getScale() {
        return scale;
    }

    public static class Builder {
        private final int duration;
        private boolean looping, overlap;
        /**
         * Unless set, speed and scale stay 1 and both flags stay false.
         */
        private float speed = 1, scale = 1;
        //duration动画持续的时长,以gametick计算

        public Builder(int duration) {
            // The value is stored as given, with no range check.
            this.duration = duration;
        }

        /**
         * @return 循环播放
         */
        public Builder looping() {
            looping = true;
            return this;
        }

        /**
         * @return 允许本动画与其他动画同时播放
         */
        public Builder overlap() {
            overlap = true;
            return this;
        }

        /**
         * @param speed 播放动画速度
         */
        public Builder speed(float speed) {
            this.speed = speed;
            return this;
        }

        /**
         * @param scale 播放动画大小
         */
        public Builder scale(float scale) {
            this.scale = scale;
            return this;
        }

        public Animation build() {
            return new Animation(this);
        }
    }
}
