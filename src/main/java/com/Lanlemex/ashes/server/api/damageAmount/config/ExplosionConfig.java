package com.Lanlemex.ashes.server.api.damageAmount.config;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import net.minecraft.world.entity.ai.attributes.Attribute;

/**
 * 爆炸伤害配置类
 * 封装所有爆炸伤害计算参数，提供流畅的构建器 API
 * <p>
 * 使用方式：
 * <pre>
 * ExplosionConfig config = new ExplosionConfig.Builder()
 *     .addAttribute(Attributes.MAX_HEALTH, 0.95)
 *     .addsFormula((dmg, maxHp, damagedHp, entity) -> {
 *         // 自定义护盾公式
 *         return dmg + maxHp * 0.4;
 *     })
 *     .bonusFactors(entity -> new float[]{0.11f, 0.12f, 0.13f, 0.01f})
 *     .explosionBonus((maxHp, diff) -> (float)(maxHp * 0.05 + maxHp * 1.5 * (diff * 0.145)))
 *     .postEffect(entity -> new MobEffectInstance(...))
 *     .difficultyMultipliers(new float[]{1.5F, 2.75F, 6.35F})
 *     .build();
 * </pre>
 */
public class ExplosionConfig {

    // ==================== 实例字段 ====================

    /**
     * 自定义属性条目列表
     */
    private final List<AttributeEntry> attributes;

    /**
     * 护盾公式函数（必须提供）
     */
    private final AddsFormula addsFormula;

    /**
     * 加成因子提供者（可选，默认返回空数组）
     */
    private final BonusFactorsProvider bonusFactorsProvider;

    /**
     * 爆炸加成提供者（可选，默认返回0）
     */
    private final ExplosionBonusProvider explosionBonusProvider;

    /**
     * 后置效果提供者（可选，默认返回null）
     */
    private final PostEffectProvider postEffectProvider;

    /**
     * 难度乘数三元组 [简单, 普通, 困难]
     */
    private final float[] difficultyMultipliers;

    // ==================== 私有构造器 ====================

    private ExplosionConfig(Builder builder) {
        // Copies the builder's list into an unmodifiable one, so addAttribute calls after build()
        // don't reach this config. Entries are never null, since addAttribute always wraps its
        // arguments.
        this.attributes = List.copyOf(builder.attributes);
        // addsFormula is the only required part: build() throws NullPointerException if it was
        // never set.
        this.addsFormula = Objects.requireNonNull(builder.addsFormula, "addsFormula must be set");
        // Optional providers are taken as they are. Passing null to a setter replaces the default
        // with null.
        this.bonusFactorsProvider = builder.bonusFactorsProvider;
        this.explosionBonusProvider = builder.explosionBonusProvider;
        this.postEffectProvider = builder.postEffectProvider;
        // Copied so later edits to the caller's array don't change the config. A null array from
        // difficultyMultipliers(null) throws here. The length is not checked against the three
        // expected slots.
        this.difficultyMultipliers = builder.difficultyMultipliers.clone();
    }

    // ==================== Getter 方法 ====================

    public List<AttributeEntry> getAttributes() {
        // The list is unmodifiable, so adding or removing entries throws
        // UnsupportedOperationException.
        return this.attributes;
    }

    public AddsFormula getAddsFormula() {
        return this.addsFormula;
    }

    public BonusFactorsProvider getBonusFactorsProvider() {
        return this.bonusFactorsProvider;
    }

    public ExplosionBonusProvider getExplosionBonusProvider() {
        return this.explosionBonusProvider;
    }

    public PostEffectProvider getPostEffectProvider() {
        return this.postEffectProvider;
    }

    public float[] getDifficultyMultipliers() {
        // Returns a fresh copy on each call, so callers can't change the stored multipliers.
        return this.difficultyMultipliers.clone();
    }

    // ==================== Builder 静态类 ====================

    /**
     * 流畅构建器
     */
    public static class Builder {
        private final List<AttributeEntry> attributes;
        private AddsFormula addsFormula;
        private BonusFactorsProvider bonusFactorsProvider;
        private ExplosionBonusProvider explosionBonusProvider;
        private PostEffectProvider postEffectProvider;
        private float[] difficultyMultipliers;

        public Builder() {
            this.attributes = new ArrayList<>();
            // 设置默认值
            this.bonusFactorsProvider = (entity) -> new float[]{};
            this.explosionBonusProvider = (maxhealth, diff) -> 0.0f;
            this.postEffectProvider = (entity) -> null;
            // These are the same values both presets pass explicitly: easy 1.5, normal 2.75, hard
            // 6.35.
            this.difficultyMultipliers = new float[]{1.5F, 2.75F, 6.35F};
        }

        /**
         * 添加属性及其系数
         *
         * @param attribute   属性
         * @param coefficient 系数
         * @return Builder 自身（支持链式调用）
         */
        public Builder addAttribute(Attribute attribute, double coefficient) {
            this.attributes.add(new AttributeEntry(attribute, coefficient));
            return this;
        }

        /**
         * 设置护盾公式（必须）
         *
         * @param formula 护盾公式
         * @return Builder 自身（支持链式调用）
         */
        public Builder addsFormula(AddsFormula formula) {
            this.addsFormula = formula;
            return this;
        }

        /**
         * 设置加成因子提供者（可选）
         *
         * @param provider 加成因子提供者
         * @return Builder 自身（支持链式调用）
         */
        public Builder bonusFactors(BonusFactorsProvider provider) {
            this.bonusFactorsProvider = provider;
            return this;
        }

        /**
         * 设置爆炸加成提供者（可选）
         *
         * @param provider 爆炸加成提供者
         * @return Builder 自身（支持链式调用）
         */
        public Builder explosionBonus(ExplosionBonusProvider provider) {
            this.explosionBonusProvider = provider;
            return this;
        }

        /**
         * 设置后置效果提供者（可选）
         *
         * @param provider 后置效果提供者
         * @return Builder 自身（支持链式调用）
         */
        public Builder postEffect(PostEffectProvider provider) {
            this.postEffectProvider = provider;
            return this;
        }

        /**
         * 设置难度乘数
         *
         * @param multipliers 难度乘数数组 [简单, 普通, 困难]
         * @return Builder 自身（支持链式调用）
         */
        public Builder difficultyMultipliers(float[] multipliers) {
            // Keeps the reference. The copy happens only in build(), so edits to the array before
            // build() still count.
            this.difficultyMultipliers = multipliers;
            return this;
        }

        /**
         * 构建配置
         *
         * @return ExplosionConfig 配置实例
         */
        public ExplosionConfig build() {
            // The builder stays usable after this call. Each build() snapshots its current state,
            // so one builder can yield several configs.
            return new ExplosionConfig(this);
        }
    }
}
