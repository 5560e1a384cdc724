/*
 * Static numeric helpers: converting seconds to ticks, percentages to fractions, rounding through
 * a format string, sums and products of varargs, integer tests on doubles, a clamped ratio, and a
 * direction vector from pitch and yaw.
 */
package com.Lanlemex.ashes.server.util;

import net.minecraft.world.phys.Vec3;

import java.util.Locale;

public class MathUtil {
    public static final int TICKS_PER_SECOND = 20;

    // 秒转游戏刻: 1.5 -> 30
    public static int secondToMinecraftGameTicks(double seconds) {
        // Rounds to the nearest tick, so 0.03 seconds is 0.6 ticks and becomes 1.
        return (int) Math.round(seconds * TICKS_PER_SECOND);
    }

    // 百分数转小数: 5 -> 0.05
    public static float scalingReduceByHundred(double num) {
        return (float) (num / 100.0D);
    }

    // 按格式保留小数: ("%.1f", 0.325) -> 0.3
    public static double numFormat(String format, double num) {
        // Locale.ROOT keeps the decimal separator a dot, so parseDouble can read the text back
        // under any default locale.
        return Double.parseDouble(String.format(Locale.ROOT, format, num));
    }

    /**
     * An empty argument list gives 0.
     */
    public static float addAllNum(float... nums) {
        float sum = 0.0F;
        for (float num : nums) sum += num;
        return sum;
    }

    public static double addAllNum(double... nums) {
        double sum = 0.0D;
        for (double num : nums) sum += num;
        return sum;
    }

    /**
     * An empty argument list gives 1.
     */
    public static float multiplyAllNum(float... nums) {
        float product = 1.0F;
        for (float num : nums) product *= num;
        return product;
    }

    public static double multiplyAllNum(double... nums) {
        double product = 1.0D;
        for (double num : nums) product *= num;
        return product;
    }

    // 只有整数才可能是质数
    public static boolean isPrime(double num) {
        // Non-integers and values below 2 are rejected before trial division up to the square
        // root. For 9, the loop fails at i = 3.
        if (num != Math.floor(num) || num < 2) return false;
        long n = (long) num;
        for (long i = 2; i * i <= n; i++) {
            if (n % i == 0) return false;
        }
        return true;
    }

    // 只有整数才可能是偶数
    public static boolean isEvenNum(double num) {
        // Negative even integers pass too: -4 % 2 is -0.0, which equals 0.
        return num == Math.floor(num) && num % 2 == 0;
    }

    // 以最大值为镜面翻转: (3, 16) -> 13
    public static float mirror(float value, float max) {
        return max - value;
    }

    // 当前值占最大值的比例，限制在0~1
    public static float getTickFactor(float value, float max) {
        // A non-positive max counts as full, which avoids dividing by zero. For (5, 20) the result
        // is 0.25.
        if (max <= 0) return 1.0F;
        return Math.max(0.0F, Math.min(1.0F, value / max));
    }

    // 由俯仰角与偏航角计算朝向向量
    public static Vec3 calculateViewVector(float xRot, float yRot) {
        // Pitch 0 and yaw 0 give (0, 0, 1), and pitch 90 gives roughly (0, -1, 0), so a positive
        // pitch points downwards.
        float f = xRot * ((float) Math.PI / 180F);
        float f1 = -yRot * ((float) Math.PI / 180F);
        float f2 = (float) Math.cos(f1);
        float f3 = (float) Math.sin(f1);
        float f4 = (float) Math.cos(f);
        float f5 = (float) Math.sin(f);
        return new Vec3(f3 * f4, -f5, f2 * f4);
    }
}
