// Stand-in for Minecraft: only what the mod calls, with plain bodies.
package net.minecraft.world.level.biome;

public class Climate {
    public static ParameterPoint m_186798_(Parameter temperature, Parameter humidity, Parameter continentalness, Parameter erosion, Parameter depth, Parameter weirdness, float offset) {
        return new ParameterPoint(temperature, humidity, continentalness, erosion, depth, weirdness, (long) (offset * 10000.0F));
    }

    public record Parameter(long min, long max) {
        public static Parameter m_186820_(float value) { return m_186822_(value, value); }

        public static Parameter m_186822_(float min, float max) {
            if (min > max) throw new IllegalArgumentException("min > max: " + min + " " + max);
            return new Parameter((long) (min * 10000.0F), (long) (max * 10000.0F));
        }
    }

    public record ParameterPoint(Parameter temperature, Parameter humidity, Parameter continentalness, Parameter erosion, Parameter depth, Parameter weirdness, long offset) {
    }
}
