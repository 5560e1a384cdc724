/*
 * Computes boosted explosion damage from a LivingDamageEvent using one of two ExplosionPreset
 * configs. Both public methods pass their preset and bonusAdd to calculateExplosionDamage. It sums
 * the event amount, the config's formula term and attribute bonuses, then scales them by summed
 * factors plus an explosion bonus and by a difficulty bonus. Finally it applies the config's post
 * effect to the damaged entity and returns the value without modifying the event.
 */
package com.Lanlemex.ashes.server.api.damageAmount;

import com.Lanlemex.ashes.server.api.damageAmount.config.AttributeEntry;
import com.Lanlemex.ashes.server.api.damageAmount.config.ExplosionConfig;
import com.Lanlemex.ashes.server.api.damageAmount.config.ExplosionPreset;
import com.Lanlemex.ashes.server.util.MathUtil;

import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraftforge.event.entity.living.LivingDamageEvent;

public class entitySkillsDamage {
    public static double ultimateExplosion$ashes(LivingDamageEvent event,float bonusAdd){
        return calculateExplosionDamage(event, ExplosionPreset.ASHES_CREEPER.getConfig(), bonusAdd);
    }

    public static double ultimateExplosion(LivingDamageEvent event,float bonusAdd){
        return calculateExplosionDamage(event, ExplosionPreset.SIMPLE.getConfig(), bonusAdd);
    }

    private static double calculateExplosionDamage(LivingDamageEvent event, ExplosionConfig config, float bonusAdd) {
        // When the level's f_46443_ flag is set, the event amount is returned as is and no post
        // effect is applied.
        if(event.getEntity().m_9236_().f_46443_){
            return event.getAmount();
        }
        LivingEntity entity = event.getEntity();
        double maxHealth = entity.m_21233_();//最大生命值
        double currentHealth = entity.m_21223_();//当前生命值
        double damagedHealth = maxHealth - currentHealth;//已损失生命值
        float damage = event.getAmount();//原有伤害
        double[] attributeDamages = new double[config.getAttributes().size()]; // 属性值附加伤害
        for (int i = 0; i < config.getAttributes().size(); i++) {
            AttributeEntry entry = config.getAttributes().get(i);
            double value = getAttributeValue(entity, entry.getAttribute());//获取目标用自身属性值
            // Attributes are read from the damaged entity. Example: value 10 and coefficient 0.25
            // give 2.5, rounded up to 3.
            attributeDamages[i] = Math.ceil(value * entry.getCoefficient());
        }
        float diff = diffIncreaseDamage(entity, bonusAdd, config.getDifficultyMultipliers());//根据当前难度调整加成
        double adds = config.getAddsFormula().compute(damage, maxHealth, damagedHealth, entity); //获取加法

        float[] factors = config.getBonusFactorsProvider().getFactors(entity);//乘法区
        float sumFactors = 0;
        for (float factor : factors) {
            sumFactors += factor;
        }

        float explosionAdd = 0f;
        if (event.getSource().m_276093_(DamageTypes.f_268565_)) {
            explosionAdd = config.getExplosionBonusProvider().compute(maxHealth, diff);//获取爆炸加成
        }
        // Example: factors 0.2 and 0.3 with explosionAdd 0.1 give all = 0.6; explosionAdd stays 0
        // unless the source is of type f_268565_.
        float all = sumFactors + explosionAdd;//汇总
        double sumX = MathUtil.addAllNum(attributeDamages);
        double dmg = Math.min(MathUtil.multiplyAllNum(MathUtil.addAllNum(damage, adds,sumX ), 1 + all, 1 + diff), Double.MAX_VALUE);//(原伤害 + 加区 + 属性加成) * (1 + 乘区汇总) * (1 + 难度加成)，上限 Double.MAX_VALUE

        // 后效果
        MobEffectInstance postEffect = config.getPostEffectProvider().getEffect(entity);
        // The provider may return null, in which case no effect is added.
        if (postEffect != null) {
            entity.m_7292_(postEffect);
        }

        return dmg;
    }

    private static double getAttributeValue(LivingEntity entity, Attribute attribute) {
        // A missing attribute, where m_21051_ is null, counts as 0, so presets may list attributes
        // the entity lacks.
        return entity.m_21051_(attribute) != null ? entity.m_21133_(attribute) : 0;
    }

    private static float diffIncreaseDamage(LivingEntity entity, float baseBonus, float[] difficultyMultipliers) {//难度伤害增益
        // difficultyMultipliers needs at least three entries, used for EASY, NORMAL and HARD in
        // that order; any other difficulty returns baseBonus unscaled.
        return switch (entity.m_9236_().m_46791_()) {
            case EASY -> baseBonus * difficultyMultipliers[0];
            case NORMAL -> baseBonus * difficultyMultipliers[1];
            case HARD -> baseBonus * difficultyMultipliers[2];
            default -> baseBonus;
        };
    }

}
