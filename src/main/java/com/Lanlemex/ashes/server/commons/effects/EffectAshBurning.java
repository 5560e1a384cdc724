/*
 * Defines a harmful effect that, on the server, periodically deals damage scaled by the target's
 * maximum health and then sets it burning. m_6584_ picks the firing ticks from the remaining
 * duration and amplifier, and m_6742_ then applies the hit. The constructor attaches attribute
 * modifiers that stay in force while the effect lasts.
 */
package com.Lanlemex.ashes.server.commons.effects;

import com.Lanlemex.ashes.server.api.damageSource.IDamageSourceInject;
import com.Lanlemex.ashes.server.commons.init.ModAttributes;
import com.Lanlemex.ashes.server.config.AMConfig;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;

public class EffectAshBurning extends MobEffect {
    public EffectAshBurning() {
        super(MobEffectCategory.HARMFUL, 4013373);

        // The first two attributes each lose 10% of their total, and VULNERABILITY gains 3%, all
        // as MULTIPLY_TOTAL.
        this.m_19472_(Attributes.f_22284_, "14fa5c46-aee8-49cd-9156-597337e785d1", -0.1, AttributeModifier.Operation.MULTIPLY_TOTAL);
        this.m_19472_(Attributes.f_22285_, "69fb09d1-6b7d-4939-b70f-55247545d082", -0.1, AttributeModifier.Operation.MULTIPLY_TOTAL);
        this.m_19472_(ModAttributes.VULNERABILITY.get(), "9f88aca3-86c6-4a8e-ba08-8f22af1e5519", 0.03, AttributeModifier.Operation.MULTIPLY_TOTAL);

    }

    @Override
    public void m_6742_(LivingEntity entityIn, int amplifier) {
        // Damage runs on the server only, so the client never applies a second hit.
        if (entityIn.m_9236_().f_46443_) return;

        //校验实体状态
        if (entityIn.m_21224_() || entityIn.m_21223_() <= 0.0F || entityIn.m_213877_()) {
            return;
        }

        // With AshesEffectHpDamage at 1.0 and amplifier 1 the factor is 1.1, so a target with 20
        // max health takes 20 * 1.1 * 0.01 = 0.22 on top of AshesEffectBaseDamage.
        double healthDamageFactor = AMConfig.AshesEffectHpDamage + amplifier * 0.1;
        float damage = (float) (AMConfig.AshesEffectBaseDamage + entityIn.m_21233_() * healthDamageFactor * 0.01);

        // 最小伤害安全检查
        damage = Math.max(0.1F, damage);
        // The entity's damage sources object is cast to the mod's injected interface to get the
        // mod's blast damage source.
        DamageSource ashBurnDamage = ((IDamageSourceInject) entityIn.m_269291_()).ashes$BlastDamage();
        entityIn.m_6469_(ashBurnDamage, damage);
        // Each hit also sets the target on fire for 3 seconds.
        entityIn.m_20254_(3);
    }

    /**
     * Uses the remaining duration, not the entity's age. Amplifier 0 fires every 50 ticks and
     * amplifier 4 every 30, and from amplifier 9 up the 5-tick floor holds.
     */
    @Override
    public boolean m_6584_(int duration, int amplifier) {
        // 计算触发间隔（刻单位），最小5刻（0.25秒），每级减少5刻
        int tickInterval = Math.max(5, 50 - (amplifier * 5));

        // 持续时间能被间隔整除时触发
        return duration % tickInterval == 0;
    }
}
