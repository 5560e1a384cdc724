// Stand-in for Minecraft: only what the mod calls, with plain bodies.
package net.minecraft.util;

import java.util.Random;

public interface RandomSource {
    static RandomSource m_216327_() {
        // Backed by java.util.Random, unlike Minecraft's own generator, so the numbers drawn
        // follow other sequences.
        Random random = new Random();
        return new RandomSource() {
            @Override
            public int m_188503_(int bound) {
                return random.nextInt(bound);
            }

            @Override
            public float m_188501_() {
                return random.nextFloat();
            }

            @Override
            public double m_188500_() {
                return random.nextDouble();
            }

            @Override
            public boolean m_188499_() {
                return random.nextBoolean();
            }

            @Override
            public double m_188583_() {
                return random.nextGaussian();
            }
        };
    }

    int m_188503_(int bound);

    float m_188501_();

    double m_188500_();

    boolean m_188499_();

    double m_188583_();

    default int nextInt(int bound) {
        return m_188503_(bound);
    }

    default float nextFloat() {
        return m_188501_();
    }

    default double nextGaussian() {
        return m_188583_();
    }

    default double m_216328_(double center, double deviation) {
        return center + deviation * (m_188500_() - m_188500_());
    }
}
