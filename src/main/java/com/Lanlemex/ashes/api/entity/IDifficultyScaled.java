/*
 * Picks a value for the current world difficulty from an array indexed by the difficulty's
 * ordinal. The float, int and double overloads share the same lookup.
 */
package com.Lanlemex.ashes.api.entity;

import net.minecraft.world.entity.LivingEntity;

public interface IDifficultyScaled {
    default float getDifficultyValue(LivingEntity entity, float[] values) {
        // The index is clamped to the last element, so a shorter array reuses its last entry for
        // higher difficulties. An empty array gives index -1 and fails.
        int i = Math.min(entity.m_9236_().m_46791_().ordinal(), values.length - 1);
        return values[i];
    }

    default int getDifficultyValue(LivingEntity entity, int[] values) {
        int i = Math.min(entity.m_9236_().m_46791_().ordinal(), values.length - 1);
        return values[i];
    }

    default double getDifficultyValue(LivingEntity entity, double[] values) {
        int i = Math.min(entity.m_9236_().m_46791_().ordinal(), values.length - 1);
        return values[i];
    }
}
