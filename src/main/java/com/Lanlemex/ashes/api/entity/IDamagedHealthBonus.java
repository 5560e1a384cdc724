/*
 * Raises a damage value by the target's lost health, which is max health minus current health,
 * scaled through MathUtil.scalingReduceByHundred of a percent argument.
 */
package com.Lanlemex.ashes.api.entity;

import com.Lanlemex.ashes.util.MathUtil;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

public interface IDamagedHealthBonus {
    /**
     * 在对方已损失的血量的基础上加成伤害
     * @param target 目标
     * @param damage 伤害
     * @param bonusPercent 加成百分比
     * @return 加成过的伤害
     */
    default float damageBonus(LivingEntity target, float damage, float bonusPercent) {
        float bonus = target.m_21233_() - target.m_21223_();// 获取已损失的血量
        // No bonus is added at full health or above, since lost health is then not positive.
        if (bonus > 0) damage += bonus * MathUtil.scalingReduceByHundred(bonusPercent);
        return damage;
    }

    default float damageBonus(Entity target, float damage, float bonusPercent) {
        float bonus = 0;
        // Non-living targets keep bonus at 0, so the damage comes back unchanged.
        if (target instanceof LivingEntity livingEntity) {
            bonus = livingEntity.m_21233_() - livingEntity.m_21223_();// 获取已损失的血量
        }
        if (bonus > 0) damage += bonus * MathUtil.scalingReduceByHundred(bonusPercent);
        return damage;
    }
}
