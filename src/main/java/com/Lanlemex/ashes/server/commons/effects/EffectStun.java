/*
 * Defines a neutral stun effect that acts only through its attribute modifiers; its per-tick
 * method is empty, so the every-tick check changes nothing.
 */
package com.Lanlemex.ashes.server.commons.effects;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;

public class EffectStun extends MobEffect {
    public EffectStun() {
        super(MobEffectCategory.NEUTRAL, 0x999999);
        // Both modifiers are flat ADDITION: 0.65 and 60 are subtracted from the two attributes.
        this.m_19472_(Attributes.f_22279_, "eb7842c5-88f4-4108-b143-1ba8d7292897", -0.65D, AttributeModifier.Operation.ADDITION);
        this.m_19472_(Attributes.f_22277_, "2aacf439-b915-48fc-8afd-08239a92a0b7", -60D, AttributeModifier.Operation.ADDITION);
    }

    @Override
    public void m_6742_(LivingEntity entity, int amplifier) {
        //不需要实现具体逻辑
    }

    @Override
    public boolean m_6584_(int duration, int amplifier) {
        return duration > 0; // 效果持续期间每tick触发
    }
}
