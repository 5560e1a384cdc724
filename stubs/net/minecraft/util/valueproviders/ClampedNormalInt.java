// Stand-in for Minecraft: only what the mod calls, with plain bodies.
package net.minecraft.util.valueproviders;

import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;

public class ClampedNormalInt extends IntProvider {
    private final float mean;
    private final float deviation;
    private final int minInclusive;
    private final int maxInclusive;

    private ClampedNormalInt(float mean, float deviation, int minInclusive, int maxInclusive) {
        this.mean = mean;
        this.deviation = deviation;
        this.minInclusive = minInclusive;
        this.maxInclusive = maxInclusive;
    }

    public static ClampedNormalInt m_185879_(float mean, float deviation, int minInclusive, int maxInclusive) {
        return new ClampedNormalInt(mean, deviation, minInclusive, maxInclusive);
    }

    @Override
    public int m_214085_(RandomSource random) {
        return (int) Mth.m_14036_((float) (mean + random.m_188583_() * deviation), minInclusive, maxInclusive);
    }
}
