/*
 * Scales the damage in a LivingDamageEvent by the level of one chosen mob effect. It applies an
 * extra environmental multiplier to fire-type hits on certain targets. applyEffectDamageModifiers
 * reads the bonus through getDamageMultiplierWithEffects and writes the new amount back into the
 * event. It then uses isStunned to decide whether to drop the stun effect from a target whose
 * health the hit reaches.
 */
package com.Lanlemex.ashes.server.util;

import com.Lanlemex.ashes.server.api.damageSource.IDamageSource;
import com.Lanlemex.ashes.server.commons.init.ModEffects;

import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobType;
import net.minecraft.world.entity.animal.WaterAnimal;
import net.minecraftforge.event.entity.living.LivingDamageEvent;

public class AshesEffectsUtil {
    //辅助方法
    public static void applyEffectDamageModifiers(LivingDamageEvent event,
                                                  MobEffect effect,
                                                  float additiveFactor,
                                                  float additiveCap,
                                                  float specialBaseMultiplier)
    {
        float damage = event.getAmount();
        // The bonus is (amplifier + 1) × additiveFactor, or 0 when the effect is absent, so
        // amplifier 1 with factor 0.2 gives 0.4.
        float effectBonus = getDamageMultiplierWithEffects(event.getEntity(), effect, additiveFactor);
        float[] envModifier = {1.0F, 1.0F};

        // A cap of zero or below means no cap; with a cap of 0.3 the 0.4 bonus above becomes 0.3.
        if (additiveCap > 0.0F) {
            effectBonus = Math.min(effectBonus, additiveCap);
        }

        // Both environmental factors stay 1 unless three things hold: the entity has the effect,
        // the source is fire-tagged or marked as a fire upgrade, and the entity passes one of the
        // three target checks. In that case the base factor becomes specialBaseMultiplier and a
        // fixed 2 is applied on top.
        if (event.getEntity().m_21023_(effect)) {
            if (event.getSource().m_269533_(DamageTypeTags.f_268745_) || ((IDamageSource)event.getSource()).ashes$isFireUpgrade()) {
                if (event.getEntity().m_20070_() || event.getEntity() instanceof WaterAnimal || event.getEntity().m_6336_() == MobType.f_21644_) {
                    envModifier[0] = specialBaseMultiplier;
                    envModifier[1] = 2.0F;
                }
            }
        }

        // Clamped to Float.MAX_VALUE so the event never receives a value above the largest finite
        // float.
        float finalDamage = Math.min(
                Float.MAX_VALUE,
                MathUtil.multiplyAllNum(new float[]{damage, 1.00f + effectBonus}) *
                        envModifier[0] *
                        envModifier[1]
        );

        event.setAmount(finalDamage);

        // Compared against the already-scaled damage, so a hit that meets or exceeds a stunned
        // entity's health clears the stun.
        if (event.getEntity().m_21223_() <= finalDamage && isStunned(event.getEntity())) {
            event.getEntity().m_21195_(ModEffects.EFFECT_STUN.get());
        }
    }

    public static float getDamageMultiplierWithEffects(LivingEntity entity, MobEffect effect, float multiplier) {
        if (entity.m_21023_(effect)) {
            MobEffectInstance effectInstance = entity.m_21124_(effect);
            if (effectInstance != null) return (effectInstance.m_19564_() + 1) * multiplier;
        }
        return 0F;
    }

    /**
     * Returns false for a null entity instead of failing.
     */
    public static boolean isStunned(LivingEntity entity) {
        return entity != null && entity.m_21023_(ModEffects.EFFECT_STUN.get());
    }
}
