/*
 * Maps the entity's missing fraction, one minus the ratio of its two values, onto a cooldown that
 * falls from max toward min.
 */
package com.Lanlemex.simpleAnimLib.server.manager.cooldown;

import net.minecraft.world.entity.LivingEntity;

public class HealthCooldown implements Cooldown {
    private final int max;

    private final int min;

    private final float threshold;

    public HealthCooldown(int max, int min, float threshold) {
        this.max = max;
        this.min = min;
        this.threshold = threshold;
    }

    @Override
    public int get(LivingEntity entity) {
        float missing = 1 - (entity.m_21223_() / entity.m_21233_());
        float factor = Math.min(missing, threshold);

        // The cooldown falls linearly until the missing fraction reaches threshold, then stays at
        // min. With max 100, min 20, threshold 0.5 and missing 0.25, this gives 100 - 0.5*80 = 60.
        return (int) (max - (factor / threshold) * (max - min));
    }
}
