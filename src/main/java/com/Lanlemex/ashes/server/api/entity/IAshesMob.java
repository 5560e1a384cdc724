/*
 * Shared default behaviour for the mod's ash mobs: damage scaling by source, particle spawning,
 * effect and damage-source filters, and periodic healing. Every method takes the entity or source
 * it acts on as a parameter and keeps no state of its own. The timed methods test the entity's
 * tick counter f_19797_, so they fire only on calls made on matching ticks. healOnTick routes
 * through healSetting using getHealTicks and getHealAmount, which implementers can override to
 * change the rate.
 */
package com.Lanlemex.ashes.server.api.entity;

import com.Lanlemex.ashes.server.api.damageSource.IDamageSource;
import com.Lanlemex.ashes.server.commons.init.ModEffects;
import com.Lanlemex.ashes.server.commons.init.ModParticles;
import com.Lanlemex.ashes.server.commons.init.ModTags;
import com.Lanlemex.ashes.server.util.AshesModDamageTypes;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;

import org.jetbrains.annotations.NotNull;

public interface IAshesMob {
    /**
     * Multiplies damage by the first matching branch among three DamageTypes constants (0.33, 1.2,
     * 0.04) and by 0.95 for any other source; e.g. 10 damage from f_268493_ returns 0.4, while an
     * unlisted source returns 9.5.
     */
    default float getReduceDamage(DamageSource pSource, float dureDamage){
        if (pSource.m_276093_(DamageTypes.f_268515_)) {
            dureDamage *= 0.33f;
        } else if (pSource.m_276093_(DamageTypes.f_268444_)) {
            // This is the only branch that raises damage above its raw value.
            dureDamage *= 1.2f;
        } else if (pSource.m_276093_(DamageTypes.f_268493_)) {
            dureDamage *= 0.04f;
        } else {
            dureDamage *= 0.95f;
        }
        return dureDamage;
    }
    /**
     * Same spawning as showParticles, but does nothing unless m_5776_ on the entity's level
     * returns true.
     */
    default void showParticles$isClientSet(@NotNull LivingEntity livingEntity){
        if (livingEntity.m_9236_().m_5776_()){
            // Two passes each add one ModParticles.ASH particle with zero velocity and spread 0.5;
            // on ticks where f_19797_ is a multiple of 4, each pass also adds one f_123783_
            // particle with spread 0.6, so those ticks add two extra particles.
            for (int i = 0; i < 2; ++i) {
                livingEntity.m_9236_().m_7106_((ParticleOptions) ModParticles.ASH.get(), livingEntity.m_20208_(0.5), livingEntity.m_20187_(), livingEntity.m_20262_(0.5), 0, 0, 0);
                if (livingEntity.f_19797_ % 4 == 0) {
                    livingEntity.m_9236_().m_7106_(ParticleTypes.f_123783_, livingEntity.m_20208_(0.6), livingEntity.m_20187_(), livingEntity.m_20262_(0.6), 0, 0, 0);
                }
            }
        }
    }
    /**
     * Unguarded variant that spawns on whichever side calls it.
     */
    default void showParticles(@NotNull LivingEntity livingEntity){
        for (int i = 0; i < 2; ++i) {
            livingEntity.m_9236_().m_7106_((ParticleOptions) ModParticles.ASH.get(), livingEntity.m_20208_(0.5), livingEntity.m_20187_(), livingEntity.m_20262_(0.5), 0, 0, 0);
            if (livingEntity.f_19797_ % 4 == 0) {
                livingEntity.m_9236_().m_7106_(ParticleTypes.f_123783_, livingEntity.m_20208_(0.6), livingEntity.m_20187_(), livingEntity.m_20262_(0.6), 0, 0, 0);
            }
        }
    }
    /**
     * Returns true when the effect is not in ASHES_MOB_IMMUNE_LOOKUP, so true means the effect may
     * apply and listed effects give false.
     */
    default boolean immuneEffects(MobEffectInstance pPotioneffect){
        return !ModTags.MobEffectTags.ASHES_MOB_IMMUNE_LOOKUP.contains(pPotioneffect.m_19544_());
    }
    /**
     * True for ASHES_DAMAGE sources or when the IDamageSource view reports ashes$isAshesFire; the
     * cast throws ClassCastException for any source that does not implement IDamageSource.
     */
    default boolean isImmutableDamageSource(DamageSource pDamageSource){
        return pDamageSource.m_276093_(AshesModDamageTypes.ASHES_DAMAGE) ||
                ((IDamageSource)pDamageSource).ashes$isAshesFire();
    }
    default void lavaHeal(LivingEntity livingEntity){
        // Heals one percent of m_21233_ every 20 ticks; e.g. 200 gives 2 per 20 ticks.
        if (livingEntity.f_19797_ % 20 == 0) livingEntity.m_5634_(livingEntity.m_21233_()*0.01f);
    }
    default void removeErosionEffects(LivingEntity livingEntity){
        if (livingEntity.m_21023_(ModEffects.EFFECT_ASH_EROSION.get()))
            livingEntity.m_21195_(ModEffects.EFFECT_ASH_EROSION.get());
    }
    /**
     * per must be non-zero or the modulo throws ArithmeticException; per of 1 heals on every call.
     */
    default void healSetting(LivingEntity livingEntity,int per,float amount){
        if (livingEntity.f_19797_ % per == 0) livingEntity.m_5634_(amount);
    }
    default void healOnTick(LivingEntity livingEntity){
        healSetting(livingEntity,getHealTicks(),getHealAmount());
    };
    /**
     * Defaults heal 2 every 20 ticks; override these rather than healOnTick to change the rate.
     */
    default int getHealTicks(){return 20;}
    default float getHealAmount(){return 2f;}
}
