package com.Lanlemex.ashes.server.api.damageAmount.config;

import net.minecraft.world.entity.LivingEntity;

/**
 * 护盾公式函数式接口
 */
@FunctionalInterface
public interface AddsFormula {
    /**
     * 计算护盾值
     *
     * @param value         伤害值
     * @param maxhealth     最大血量
     * @param damagedHealth 受损血量
     * @param entity        目标实体
     * @return 护盾值
     */
    double compute(float value, double maxhealth, double damagedHealth, LivingEntity entity);
}
