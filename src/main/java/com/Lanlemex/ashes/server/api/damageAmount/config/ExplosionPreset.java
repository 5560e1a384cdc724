/*
 * Builds two fixed ExplosionConfig presets, ASHES_CREEPER and SIMPLE, each made once when the enum
 * is initialized and then handed out through getConfig. Both register the same eight attributes in
 * the same order but with different coefficients, and both supply a shield formula, bonus factors,
 * an explosion bonus and the same difficulty multipliers. Only ASHES_CREEPER returns a post
 * effect. The lambdas read effect levels through getEffectAmplifier each time they run, so their
 * results follow the entity's effects at call time.
 */
package com.Lanlemex.ashes.server.api.damageAmount.config;

import com.Lanlemex.ashes.server.commons.init.ModEffects;

import java.util.Objects;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;

/**
 * 预设爆炸伤害配置枚举
 */
public enum ExplosionPreset {
    /**
     * 灰烬恐怖苦力怕爆炸预设
     */
    ASHES_CREEPER(createAshesConfig()),

    /**
     * 简单预设（通用护盾逻辑）
     */
    SIMPLE(createSimpleConfig());

    /**
     * One instance per constant, shared by every caller of getConfig.
     */
    private final ExplosionConfig config;

    ExplosionPreset(ExplosionConfig config) {
        this.config = config;
    }

    public ExplosionConfig getConfig() {
        return this.config;
    }

    // ==================== 灰烬预设 ====================

    private static ExplosionConfig createAshesConfig() {
        // Coefficients stay in the order added and duplicates are kept, because the builder
        // appends to a list.
        return new ExplosionConfig.Builder()
                // ========== 属性及系数 ==========
                .addAttribute(Attributes.f_22276_, 0.05)
                .addAttribute(Attributes.f_22281_, 0.45)
                .addAttribute(Attributes.f_22284_, 1.33)
                .addAttribute(Attributes.f_22285_, 1.15)
                .addAttribute(Attributes.f_22278_, 2.23)
                .addAttribute(Attributes.f_22283_, 4D)
                .addAttribute(Attributes.f_22280_, 3D)
                .addAttribute(Attributes.f_22279_, 3.1D)
                // ========== 护盾公式 ==========
                .addsFormula((dmg, maxhealth, damagedHealth, entity) -> {
                    // ModEffects lookups sit inside the lambdas, so they run per call rather than
                    // during enum initialization.
                    double burningAmp = getEffectAmplifier(entity, ModEffects.EFFECT_ASH_BURNING.get());
                    // Example: dmg 10, maxhealth 100, damagedHealth 40 gives 10 + 40 + max(15,
                    // 39.8) * 0.995 + 8.5 = 98.101, ceiled to 99.
                    double addsBase = Math.ceil(
                            dmg + maxhealth * 0.4 +
                                    Math.max(maxhealth * 0.15, damagedHealth * 0.995) * 0.995 +
                                    dmg * 0.85
                    );
                    // Burning amplifier 0 keeps 99, and amplifier 1 doubles it to 198.
                    return addsBase * (1 + burningAmp);
                })
                // ========== 加成因子 ==========
                .bonusFactors(entity -> {
                    double burningAmp = getEffectAmplifier(entity, ModEffects.EFFECT_ASH_BURNING.get());
                    double erosionAmp = getEffectAmplifier(entity, ModEffects.EFFECT_ASH_EROSION.get());
                    double resistanceAmp = getEffectAmplifier(entity, MobEffects.f_19606_);

                    // With the effect present at amplifier 0 the factor is 0, which is below the
                    // 0.1 used when the effect is absent.
                    float f = entity.m_21023_(ModEffects.EFFECT_ASH_BURNING.get()) ? (float) (0.15 * burningAmp) : 0.1F;
                    float f2 = entity.m_21023_(ModEffects.EFFECT_ASH_EROSION.get()) ? (float) (0.2 * erosionAmp) : 0.1F;
                    float f3 = entity.m_21023_(MobEffects.f_19606_) ? (float) (0.3 * resistanceAmp) : 0.05F;
                    // Starts at 0.01, so the fourth factor is never below that.
                    float f4 = 0.01F;
                    // Each entry adds (amplifier + 0.03) times 0.45 or 0.3975, depending on
                    // m_19486_. For example, one entry at amplifier 1 with m_19486_ true adds
                    // 0.4635, giving 0.4735.
                    for (MobEffectInstance mobeffectinstance : entity.m_21220_()) {
                        float s = (float) mobeffectinstance.m_19564_() + 0.03F;
                        if (mobeffectinstance.m_19544_().m_19486_()) {
                            s *= 0.45F;
                        } else {
                            s *= 0.3975F;
                        }
                        f4 += s;
                    }
                    // Four factors in a fixed order, so a consumer must read them by index.
                    return new float[]{f, f2, f3, f4};
                })
                // ========== 爆炸加成 ==========
                .explosionBonus((maxhealth, diff) -> {
                    double bonus = maxhealth * 0.05;
                    // Example: maxhealth 100 and diff 2.75 give 5 + 7.5 * 0.39875 = 7.990625.
                    double exBonus = bonus * 1.5 * (diff * 0.145);
                    return (float) (bonus + exBonus);
                })
                // ========== 后置效果 ==========
                .postEffect(entity -> new MobEffectInstance(
                        ModEffects.EFFECT_ASH_EROSION.get(), 240, 21, false, true, true
                ))
                // ========== 难度乘数 ==========
                .difficultyMultipliers(new float[]{1.5F, 2.75F, 6.35F})
                .build();
    }

    // ==================== 简单预设 ====================

    private static ExplosionConfig createSimpleConfig() {
        // Same attribute order as ASHES_CREEPER, with smaller coefficients.
        return new ExplosionConfig.Builder()
                // ========== 属性及系数 ==========
                .addAttribute(Attributes.f_22276_, 0.05)
                .addAttribute(Attributes.f_22281_, 0.30)
                .addAttribute(Attributes.f_22284_, 1.2)
                .addAttribute(Attributes.f_22285_, 1.1)
                .addAttribute(Attributes.f_22278_, 2.0)
                .addAttribute(Attributes.f_22283_, 3D)
                .addAttribute(Attributes.f_22280_, 2.5D)
                .addAttribute(Attributes.f_22279_, 2.51D)
                // ========== 护盾公式 ==========
                .addsFormula((dmg, maxhealth, damagedHealth, entity) -> {
                    double resistanceAmp = getEffectAmplifier(entity, MobEffects.f_19606_);
                    // Example: dmg 10, maxhealth 100, damagedHealth 40 gives 10 + 20 + max(12.5,
                    // 32) * 0.8 + 7 = 62.6, ceiled to 63 and then scaled by (1 + resistance
                    // amplifier).
                    double addsBase = Math.ceil(
                            dmg + maxhealth * 0.2 +
                                    Math.max(maxhealth * 0.125, damagedHealth * 0.8) * 0.8 +
                                    dmg * 0.7
                    );
                    return addsBase * (1 + resistanceAmp);
                })
                // ========== 加成因子 ==========
                .bonusFactors(entity -> {
                    double resistanceAmp = getEffectAmplifier(entity, MobEffects.f_19606_);

                    float f = entity.m_21023_(MobEffects.f_19606_) ? (float) (0.15 * resistanceAmp) : 0.1F;
                    // Unlike ASHES_CREEPER this returns one element, so readers cannot assume
                    // four.
                    return new float[]{f};
                })
                // ========== 爆炸加成 ==========
                .explosionBonus((maxhealth, diff) -> {
                    double bonus = maxhealth * 0.05;
                    // Example: maxhealth 100 and diff 2.75 give 5 + 7.5 * 0.275 = 7.0625.
                    double exBonus = bonus * 1.5 * (diff * 0.1);
                    return (float) (bonus + exBonus);
                })
                // ========== 后置效果 ==========
                .postEffect(entity -> null)  // 无后置效果
                // ========== 难度乘数 ==========
                .difficultyMultipliers(new float[]{1.5F, 2.75F, 6.35F})
                .build();
    }

    // ==================== 辅助方法 ====================

    private static double getEffectAmplifier(LivingEntity entity, MobEffect effect) {
        // Returns 0 when m_21023_ is false, otherwise m_19564_ of the instance from m_21124_.
        // requireNonNull throws NullPointerException if that instance is null even though m_21023_
        // was true.
        return entity.m_21023_(effect)
                ? Objects.requireNonNull(entity.m_21124_(effect)).m_19564_()
                : 0;
    }
}
