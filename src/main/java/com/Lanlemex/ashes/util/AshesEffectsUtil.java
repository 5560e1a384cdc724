package com.Lanlemex.ashes.util;

import com.Lanlemex.ashes.api.damageSource.IDamageSource;
import com.Lanlemex.ashes.init.ModEffects;

import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobType;
import net.minecraft.world.entity.animal.WaterAnimal;
import net.minecraftforge.event.entity.living.LivingDamageEvent;

/**
 * <p>This class
 * contains some auxiliary modifiers
 * to provide simple Ashes simulation damage.</p>
 *
 */
public class AshesEffectsUtil {

    /**
     * <p>A modifier to simulate
     * damage applied by Ashes</p>
     * @param event the live damage event instance
     * @param effect the Ashes effect that added new damage
     * @param starDamageFactor default damage multiplier
     */
    public static void applyEffectDamageModifiers(LivingDamageEvent event, MobEffect effect, float starDamageFactor, float limit, float fireMultiplier) {
        float attackDamage = event.getAmount();
        // The result is 0 when the effect is absent, so the factor 1 + effectBonus leaves the
        // damage unchanged.
        float effectBonus = getDamageMultiplierWithEffects(event.getEntity(), effect, starDamageFactor);
        float[] multipliers = new float[]{1f, 1f};

        // This limits the maximum effect damage.
        if (limit > 0) {
            effectBonus = Math.min(effectBonus, limit);
        }

        // Check and apply fire damage.
        if (event.getEntity().m_21023_(effect)
                && (event.getSource().m_269533_(DamageTypeTags.f_268745_) || ((IDamageSource) event.getSource()).ashes$isFireUpgrade())
                && (event.getEntity().m_20070_()
                || ((Object) event.getEntity()) instanceof WaterAnimal
                || event.getEntity().m_6336_() == MobType.f_21644_)) {
            multipliers[0] = fireMultiplier;
            multipliers[1] = 2f;
        }

        // For example, damage 10 with amplifier 1 and factor 0.5 gives a bonus of 1, so 10 × 2 =
        // 20. With the fire case and fireMultiplier 1.5, this becomes 60. An infinite product is
        // clamped to Float.MAX_VALUE.
        float trueDamage = Math.min(Float.MAX_VALUE, MathUtil.multiplyAllNum(new float[]{attackDamage, 1f + effectBonus}) * multipliers[0] * multipliers[1]);

        event.setAmount(trueDamage);

        // Remove the stun effect when this hit is lethal.
       if (event.getEntity().m_21223_() <= trueDamage && isStunned(event.getEntity())) {
           event.getEntity().m_21195_(ModEffects.EFFECT_STUN.get());
       }
    }

    /**
     * <p>Retrieves a damage multiplier for a player
     * that is affected by a mob effect</p>
     * @param player the player instance
     * @param effect the mob effect instance
     * @param basicMultiplier damage multiplier
     * @return multiplier
     */
    public static float getDamageMultiplierWithEffects(LivingEntity player, MobEffect effect, float basicMultiplier) {
        if (player.m_21023_(effect)) {
            MobEffectInstance instance = player.m_21124_(effect);
            if (instance != null) {
                // The amplifier is zero-based, so the weakest level still yields basicMultiplier.
                return ((instance.m_19564_() + 1) * basicMultiplier);
            }
        }
        return 0f;
    }

    /**
     * Check if the entity is currently under a stun effect
     * using a helper method from {@link LivingEntity} class.
     * @param entity the entity that needs to be checked.
     * @return whether the entity is stunned.
     */
    public static boolean isStunned(LivingEntity entity) {
        return entity != null && entity.m_21023_(ModEffects.EFFECT_STUN.get());
    }
}
