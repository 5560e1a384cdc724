/*
 * Pins MathUtil's helpers to hand-checked values. Seconds become ticks at 20 per second, rounded
 * to the nearest tick. The tests also cover percentage scaling, formatting, products and sums,
 * prime and even checks that reject fractions, mirroring, a tick factor held to 0..1, and view
 * vectors from pitch and yaw.
 */
package com.Lanlemex.ashes.server.util;

import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

class MathUtilTest {
    @Test
    void ticksRoundToTheNearestTick() {
        // 1.5 * 20 = 30 ticks.
        assertEquals(30, MathUtil.secondToMinecraftGameTicks(1.5));
        // 3.05 * 20 can land a hair under 61 in double arithmetic, so rounding rather than
        // truncation is what gives 61.
        assertEquals(61, MathUtil.secondToMinecraftGameTicks(3.05));
    }

    @Test
    void percentagesAndFormats() {
        // 5 / 100 = 0.05.
        assertEquals(0.05F, MathUtil.scalingReduceByHundred(5), 1e-7);
        // One decimal keeps 0.3 of 0.325, and the result comes back as a double.
        assertEquals(0.3D, MathUtil.numFormat("%.1f", 0.325));
        // 18 * 1.5 * 1.2 = 32.4.
        assertEquals(32.4F, MathUtil.multiplyAllNum(18F, 1.5F, 1.2F), 1e-4);
        assertEquals(6D, MathUtil.addAllNum(1D, 2D, 3D));
    }

    @Test
    void onlyWholeNumbersArePrimeOrEven() {
        assertTrue(MathUtil.isPrime(7));
        assertFalse(MathUtil.isPrime(9));
        assertFalse(MathUtil.isPrime(1));
        assertFalse(MathUtil.isPrime(7.5));
        assertTrue(MathUtil.isEvenNum(4));
        assertFalse(MathUtil.isEvenNum(4.5));
        assertFalse(MathUtil.isEvenNum(3));
    }

    @Test
    void mirrorAndTickFactor() {
        // 16 - 3 = 13.
        assertEquals(13F, MathUtil.mirror(3F, 16F));
        // 5 / 10 = 0.5.
        assertEquals(0.5F, MathUtil.getTickFactor(5F, 10F));
        // 15 / 10 would be 1.5 and is held at 1, while -1 below is held at 0.
        assertEquals(1F, MathUtil.getTickFactor(15F, 10F));
        assertEquals(0F, MathUtil.getTickFactor(-1F, 10F));
    }

    @Test
    void viewVectorFollowsYaw() {
        Vec3 south = MathUtil.calculateViewVector(0, 0);
        // Pitch 0 and yaw 0 give a unit vector along +z.
        assertEquals(1D, south.f_82481_, 1e-6);
        // Yaw 90 turns the view to -x.
        Vec3 west = MathUtil.calculateViewVector(0, 90);
        assertEquals(-1D, west.f_82479_, 1e-6);
        // Pitch 90 points straight down, to -y.
        assertEquals(-1D, MathUtil.calculateViewVector(90, 0).f_82480_, 1e-6);
    }
}
