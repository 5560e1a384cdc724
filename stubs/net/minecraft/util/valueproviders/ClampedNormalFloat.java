// Stand-in for Minecraft: only what the mod calls, with plain bodies.
package net.minecraft.util.valueproviders;

import net.minecraft.util.RandomSource;

public class ClampedNormalFloat extends FloatProvider {
    private final float mean;
    private final float deviation;
    private final float min;
    private final float max;

    private ClampedNormalFloat(float mean, float deviation, float min, float max) {
        this.mean = mean;
        this.deviation = deviation;
        this.min = min;
        this.max = max;
    }

    public static ClampedNormalFloat m_146423_(float mean, float deviation, float min, float max) {
        return new ClampedNormalFloat(mean, deviation, min, max);
    }

    @Override
    public float m_214084_(RandomSource random) {
        float value = this.mean + (float) random.m_188583_() * this.deviation;
        return Math.max(this.min, Math.min(this.max, value));
    }
}
