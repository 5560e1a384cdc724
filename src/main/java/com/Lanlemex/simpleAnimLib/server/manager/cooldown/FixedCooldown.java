/*
 * Gives a cooldown spread evenly around a fixed base, with a random offset of up to variance
 * either way.
 */
package com.Lanlemex.simpleAnimLib.server.manager.cooldown;

import net.minecraft.world.entity.LivingEntity;

public class FixedCooldown implements Cooldown {
    private final int base;
    private final int variance;

    public FixedCooldown(int base, int variance) {
        this.base = base;
        this.variance = variance;
    }

    @Override
    public int get(LivingEntity entity) {
        // For base 40 and variance 5 the bound is 11, so the result is 40 + (0..10) - 5, which
        // falls in 35..45.
        return base + entity.m_217043_().m_188503_(variance * 2 + 1) - variance;
    }
}
