package com.Lanlemex.ashes.server.api.damageAmount.config;

import net.minecraft.world.entity.LivingEntity;

/**
 * 加成因子提供者函数式接口
 */
@FunctionalInterface
public interface BonusFactorsProvider {
    /**
     * 获取加成因子数组
     *
     * @param entity 目标实体
     * @return 加成因子数组
     */
    float[] getFactors(LivingEntity entity);
}
