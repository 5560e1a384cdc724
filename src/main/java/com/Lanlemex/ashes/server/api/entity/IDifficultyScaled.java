/*
 * Picks a per-difficulty value from an array indexed by the ordinal of the level's m_46791_
 * result; the float, int and double overloads share the same logic.
 */
package com.Lanlemex.ashes.server.api.entity;

import net.minecraft.world.entity.LivingEntity;

/**
 * 允许某事物基于游戏难度设置进行缩放.
 */
public interface IDifficultyScaled {
    /**
     * 获取基于难度设置缩放的浮点值.
     *
     */
    default float getDifficultyValue(LivingEntity entity, float[] values) {
        // The index is clamped to the last element, so {1,2} at ordinal 3 returns 2; an empty
        // array gives index -1 and throws ArrayIndexOutOfBoundsException.
        int difficultyIndex = Math.min(entity.m_9236_().m_46791_().ordinal(), values.length - 1);
        return values[difficultyIndex];
    }

    /**
     * 获取基于难度设置缩放的整数。.
     *
     */
    default int getDifficultyValue(LivingEntity entity,int[] values) {
        int difficultyIndex = Math.min(entity.m_9236_().m_46791_().ordinal(), values.length - 1);
        return values[difficultyIndex];
    }

    /**
     * 获取基于难度设置缩放的双精度值.
     *
     */
    default double getDifficultyValue(LivingEntity entity, double[] values) {
        int difficultyIndex = Math.min(entity.m_9236_().m_46791_().ordinal(), values.length - 1);
        return values[difficultyIndex];
    }
}
