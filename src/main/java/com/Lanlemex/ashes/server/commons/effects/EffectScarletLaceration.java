/*
 * Defines a harmful bleeding effect that, on the server, damages living targets on a
 * tickCount-paced interval, using the mod's bleeding damage source. Every tick it strips one
 * effect. Players in the special mode are exempt. The effect also lowers HEALING_EFFECTIVE by 5%
 * while it lasts.
 */
package com.Lanlemex.ashes.server.commons.effects;

import com.Lanlemex.ashes.server.commons.init.ModAttributes;
import com.Lanlemex.ashes.server.config.AMConfig;
import com.Lanlemex.ashes.server.util.AshesModDamageTypes;
import com.Lanlemex.ashes.server.util.EntityUtils;
import com.Lanlemex.ashes.server.util.MathUtil;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.level.Level;

public class EffectScarletLaceration extends MobEffect {
    public EffectScarletLaceration() {
        super(MobEffectCategory.HARMFUL, 0xFF2727);

        this.m_19472_(ModAttributes.HEALING_EFFECTIVE.get(), "3bc989e6-7e8a-48db-be30-336b85c33f21", -0.05, AttributeModifier.Operation.MULTIPLY_TOTAL);

    }

    @Override
    public void m_6742_(LivingEntity entityIn, int amplifier) {
        if (entityIn.m_9236_().f_46443_) return;

        //校验实体状态
        if (entityIn.m_21224_() || entityIn.m_21223_() <= 0.0F || entityIn.m_213877_()) {
            return;
        }

        // 特殊模式玩家不受该效果影响
        if (EntityUtils.entitySetting.isSpecialModePlayer(entityIn)) {
            return;
        }

        if (entityIn.m_21023_(MobEffects.f_19605_)) {
            entityIn.m_21195_(MobEffects.f_19605_);
        }

        // The interval shortens with amplifier, and the hit grows with max health scaled through
        // MathUtil.scalingReduceByHundred, never dropping below 0.1.
        if (applyDamageTick(entityIn, amplifier)) {
            double healthDamageFactor = AMConfig.ScarletEffectHpDamage + amplifier * 0.1;
            float damage = 0.1f + entityIn.m_21233_() * MathUtil.scalingReduceByHundred(healthDamageFactor);
            // 最小伤害为0.1
            damage = Math.max(0.1f, damage);
            Level level = entityIn.m_9236_();
            DamageSource bleeding = AshesModDamageTypes.getDamageSource(level, AshesModDamageTypes.BLEEDING);
            entityIn.m_6469_(bleeding, damage);
        }
    }

    @Override
    public boolean m_6584_(int duration, int amplifier) {
        return duration > 0; // 效果持续期间每tick触发
    }

    /**
     * The pace comes from the entity's age rather than the remaining duration. Amplifier 0 hits
     * every 40 ticks and amplifier 5 every 20, and the 2-tick floor holds from amplifier 10 up.
     */
    private boolean applyDamageTick(LivingEntity entity, int amplifier) {
        // 每级减少4ticks周期，最小间隔2ticks
        int tickInterval = Math.max(2, 40 - (amplifier * 4));
        return entity.f_19797_ % tickInterval == 0;
    }
}
