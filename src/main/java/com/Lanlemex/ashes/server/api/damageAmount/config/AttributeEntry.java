/*
 * Immutable pair of an Attribute and a double coefficient, created by
 * ExplosionConfig.Builder.addAttribute in the order called; neither value is checked for null or
 * range.
 */
package com.Lanlemex.ashes.server.api.damageAmount.config;

import net.minecraft.world.entity.ai.attributes.Attribute;

/**
 * 属性条目类
 * 存储一个属性及其对应的系数
 */
public class AttributeEntry {
    private final Attribute attribute;
    private final double coefficient;

    public AttributeEntry(Attribute attribute, double coefficient) {
        this.attribute = attribute;
        this.coefficient = coefficient;
    }

    public Attribute getAttribute() {
        return this.attribute;
    }

    public double getCoefficient() {
        return this.coefficient;
    }
}
