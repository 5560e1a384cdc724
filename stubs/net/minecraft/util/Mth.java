// Stand-in for Minecraft: only what the mod calls, with plain bodies.
package net.minecraft.util;

import java.util.function.IntPredicate;

public class Mth {
    public static final float DEG_TO_RAD = (float) Math.PI / 180.0F;

    /**
     * Exact Math.sin here, unlike Minecraft, which reads a precomputed lookup table, so results
     * can differ slightly; the cosine below likewise.
     */
    public static float m_14031_(float value) {
        return (float) Math.sin(value);
    }

    public static float sin(float value) {
        return m_14031_(value);
    }

    public static float m_14089_(float value) {
        return (float) Math.cos(value);
    }

    public static float cos(float value) {
        return m_14089_(value);
    }

    public static float m_14116_(float value) {
        return (float) Math.sqrt(value);
    }

    public static int m_14143_(float value) {
        int i = (int) value;
        return value < (float) i ? i - 1 : i;
    }

    public static int m_14107_(double value) {
        int i = (int) value;
        return value < (double) i ? i - 1 : i;
    }

    public static long m_14134_(double value) {
        long i = (long) value;
        return value < (double) i ? i - 1L : i;
    }

    public static int m_14167_(float value) {
        int i = (int) value;
        return value > (float) i ? i + 1 : i;
    }

    public static int m_14165_(double value) {
        int i = (int) value;
        return value > (double) i ? i + 1 : i;
    }

    public static int m_14045_(int value, int min, int max) {
        return Math.min(Math.max(value, min), max);
    }

    public static int clamp(int value, int min, int max) {
        return m_14045_(value, min, max);
    }

    public static float m_14036_(float value, float min, float max) {
        return value < min ? min : Math.min(value, max);
    }

    public static double m_14008_(double value, double min, double max) {
        return value < min ? min : Math.min(value, max);
    }

    public static double m_14005_(double a, double b) {
        return Math.max(Math.abs(a), Math.abs(b));
    }

    public static float m_14177_(float value) {
        float f = value % 360.0F;
        if (f >= 180.0F) f -= 360.0F;
        if (f < -180.0F) f += 360.0F;
        return f;
    }

    /** Interpolates an angle in degrees the short way round. */
    public static float m_14189_(float delta, float start, float end) {
        return start + delta * m_14177_(end - start);
    }

    public static double m_14139_(double delta, double start, double end) {
        return start + delta * (end - start);
    }

    public static float m_14179_(float delta, float start, float end) {
        return start + delta * (end - start);
    }

    public static double m_14136_(double y, double x) {
        return Math.atan2(y, x);
    }

    public static int m_14049_(int min, int max, IntPredicate predicate) {
        int i = max - min;
        while (i > 0) {
            int j = i / 2;
            int k = min + j;
            if (predicate.test(k)) {
                i = j;
            } else {
                min = k + 1;
                i -= j + 1;
            }
        }
        return min;
    }

    public static float m_216244_(float delta, float p0, float p1, float p2, float p3) {
        return 0.5F * (2.0F * p1 + (p2 - p0) * delta + (2.0F * p0 - 5.0F * p1 + 4.0F * p2 - p3) * delta * delta
                + (3.0F * p1 - p0 - 3.0F * p2 + p3) * delta * delta * delta);
    }

    public static double m_216263_(RandomSource random, double min, double max) {
        return min >= max ? min : random.m_188500_() * (max - min) + min;
    }

    /**
     * No min >= max check here, unlike Minecraft, which then returns min; here min 5, max 3 gives
     * a value between 3 and 5.
     */
    public static float m_216283_(RandomSource random, float min, float max) {
        return random.m_188501_() * (max - min) + min;
    }

    /**
     * No min >= max check, unlike Minecraft, which returns min; min 5, max 3 makes the bound -1,
     * and java.util.Random throws.
     */
    public static int m_216287_(RandomSource random, int min, int max) {
        return random.m_188503_(max - min + 1) + min;
    }
}
