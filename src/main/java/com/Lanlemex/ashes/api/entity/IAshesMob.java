/*
 * Shared behavior for this mod's mobs: a damage multiplier per damage type, ash particle bursts,
 * an effect check against a tag lookup, detection of the mod's own damage type, and healing on a
 * tick interval. The healing and particle helpers time themselves from the entity's tick counter,
 * so they must be called once per tick for their intervals to hold. healOnTick feeds getHealTicks
 * and getHealAmount into healSetting, so an implementer changes the healing rate by overriding
 * those two.
 */
package com.Lanlemex.ashes.api.entity;

import com.Lanlemex.ashes.init.ModEffects;
import com.Lanlemex.ashes.init.ModParticles;
import com.Lanlemex.ashes.init.ModTags;
import com.Lanlemex.ashes.util.AshesModDamageTypes;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;

import org.jetbrains.annotations.NotNull;

public interface IAshesMob {
    /**
     * 按伤害类型计算减免后的伤害
     */
    default float getReduceDamage(DamageSource source, float origin) {
        // Only the first matching type applies: ×0.33, ×1.2, ×0.04, otherwise ×0.95. For example,
        // 10 damage of an unlisted type returns 9.5.
        if (source.m_276093_(DamageTypes.f_268515_)) {
            origin *= 0.33f;
        } else if (source.m_276093_(DamageTypes.f_268444_)) {
            origin *= 1.2f;
        } else if (source.m_276093_(DamageTypes.f_268493_)) {
            origin *= 0.04f;
        } else {
            origin *= 0.95f;
        }
        return origin;
    }

    /**
     * 显示灰烬粒子（仅客户端）
     */
    default void showParticles$isClientSet(@NotNull LivingEntity entity) {
        // Unlike showParticles, this variant checks for the client side itself, so it can be
        // called from shared tick code.
        if (entity.m_9236_().m_5776_()) {
            for (int i = 0; i < 2; ++i) {
                entity.m_9236_().m_7106_(ModParticles.ASH.get(), entity.m_20208_(0.5D), entity.m_20187_(), entity.m_20262_(0.5D), 0.0D, 0.0D, 0.0D);
                // Each call spawns two ash particles. On ticks divisible by 4, a second particle
                // type follows each one, giving four particles in total.
                if (entity.f_19797_ % 4 == 0) {
                    entity.m_9236_().m_7106_(ParticleTypes.f_123783_, entity.m_20208_(0.6D), entity.m_20187_(), entity.m_20262_(0.6D), 0.0D, 0.0D, 0.0D);
                }
            }
        }
    }

    /**
     * There is no side check here, so the caller must already be on the client for the particles
     * to appear.
     */
    default void showParticles(@NotNull LivingEntity entity) {
        for (int i = 0; i < 2; ++i) {
            entity.m_9236_().m_7106_(ModParticles.ASH.get(), entity.m_20208_(0.5D), entity.m_20187_(), entity.m_20262_(0.5D), 0.0D, 0.0D, 0.0D);
            if (entity.f_19797_ % 4 == 0) {
                entity.m_9236_().m_7106_(ParticleTypes.f_123783_, entity.m_20208_(0.6D), entity.m_20187_(), entity.m_20262_(0.6D), 0.0D, 0.0D, 0.0D);
            }
        }
    }

    default boolean immuneEffects(MobEffectInstance effect) {
        // Returns true only when the effect's type is absent from ASHES_MOB_IMMUNE_LOOKUP, and
        // false for listed effects.
        return !ModTags.MobEffectTags.ASHES_MOB_IMMUNE_LOOKUP.contains(effect.m_19544_());
    }

    default boolean isImmutableDamageSource(DamageSource source) {
        return source.m_276093_(AshesModDamageTypes.ASHES_DAMAGE);
    }

    /**
     * 每20tick回复1%最大生命值
     */
    default void lavaHeal(LivingEntity livingEntity) {
        // For example, a mob with 200 max health regains 2 health every 20 ticks.
        if (livingEntity.f_19797_ % 20 == 0) {
            livingEntity.m_5634_(livingEntity.m_21233_() * 0.01f);
        }
    }

    default void removeErosionEffects(LivingEntity livingEntity) {
        // Removal is skipped when the ash erosion effect is not present.
        if (livingEntity.m_21023_(ModEffects.EFFECT_ASH_EROSION.get())) {
            livingEntity.m_21195_(ModEffects.EFFECT_ASH_EROSION.get());
        }
    }

    /**
     * 回血设定，与{@link #healOnTick(LivingEntity)}搭配使用
     * @param per tick间隔
     * @param amount 回血量
     */
    default void healSetting(LivingEntity livingEntity, int per, float amount) {
        // per must be non-zero, or the modulo throws an ArithmeticException. amount is passed
        // straight to the heal call.
        if (livingEntity.f_19797_ % per == 0) {
            livingEntity.m_5634_(amount);
        }
    }

    /**
     * 回血动作，与{@link #healSetting(LivingEntity, int, float)}搭配使用
     */
    default void healOnTick(LivingEntity livingEntity) {
        // With the defaults, this heals 2.0 every 20 ticks.
        this.healSetting(livingEntity, getHealTicks(), getHealAmount());
    }

    /**
     * 每20tick回血
     */
    default int getHealTicks() {
        return 20;
    }

    default float getHealAmount() {
        return 2.0f;
    }
}
