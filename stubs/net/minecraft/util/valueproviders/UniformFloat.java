// Stand-in for Minecraft: only what the mod calls, with plain bodies.
package net.minecraft.util.valueproviders;

import net.minecraft.util.RandomSource;

public class UniformFloat extends FloatProvider {
    private final float minInclusive;
    private final float maxExclusive;

    private UniformFloat(float minInclusive, float maxExclusive) {
        this.minInclusive = minInclusive;
        this.maxExclusive = maxExclusive;
    }

    /**
     * Minecraft throws IllegalArgumentException unless max exceeds min; this stub never checks.
     */
    public static UniformFloat m_146605_(float minInclusive, float maxExclusive) {
        return new UniformFloat(minInclusive, maxExclusive);
    }

    @Override
    public float m_214084_(RandomSource random) {
        return this.minInclusive + random.m_188501_() * (this.maxExclusive - this.minInclusive);
    }
}
