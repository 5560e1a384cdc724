/*
 * Adds bonus damage in proportion to the health the target has lost, m_21233_ minus m_21223_,
 * scaled by MathUtil.scalingReduceByHundred of the strength value. The Entity overload treats
 * non-living targets as having lost nothing and returns their damage unchanged.
 */
package com.Lanlemex.ashes.server.api.entity;

import com.Lanlemex.ashes.server.util.MathUtil;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

public interface IDamagedHealthBonus {
    /**
     * 基于生物当前的生命状态添加额外的伤害.
     * 公式：{@code damage + damagedHealth * scalingReduceByHundred(damagedHealthBonusStrength)}
     *
     * @param target 要基于该生物的生命状态添加额外伤害。
     * @param damage 添加额外伤害之前的伤害。
     * @param damagedHealthBonusStrength 为增强生物已损失的生命而添加额外伤害的程度，基于100。
     * @return 添加额外伤害后的伤害。
     */
    default float damageBonus(LivingEntity target, float damage, float damagedHealthBonusStrength){
        float damagedHealth = target.m_21233_() - target.m_21223_();
        // Only positive lost health adds a bonus; a target at full health passes damage through
        // unchanged.
        if (damagedHealth > 0.f) {
            return damage + damagedHealth * MathUtil.scalingReduceByHundred(damagedHealthBonusStrength);
        } else {
            return damage;
        }
    }
    default float damageBonus(Entity target, float damage, float damagedHealthBonusStrength){
        float damagedHealth = 0.0F;
        if (target instanceof LivingEntity livingEntity ) damagedHealth = livingEntity.m_21233_() - livingEntity.m_21223_();
        if (damagedHealth > 0.f) {
            return damage + damagedHealth * MathUtil.scalingReduceByHundred(damagedHealthBonusStrength);
        } else {
            return damage;
        }
    }

}
