/*
 * Adjusts LivingDamageEvent amounts in two passes tied to the ashen blood regeneration effect. The
 * LOW handler runs first and scales the incoming amount by a reduction value looked up for the
 * victim. The LOWEST handler runs after it, on that already reduced amount, and adds the
 * attacker's extra damage and bonus multiplier.
 */
package com.Lanlemex.ashes.event.effectEvent;

import com.Lanlemex.ashes.init.ModEffects;
import com.Lanlemex.ashes.util.AshesEffectsUtil;
import com.Lanlemex.ashes.util.MathUtil;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.boss.EnderDragonPart;
import net.minecraftforge.event.entity.living.LivingDamageEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "ashes", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class AshenBloodRegenerationEvent {

    @SubscribeEvent(priority = EventPriority.LOWEST)
    public static void ashenBloodRegeneration$extraApplyDamage(LivingDamageEvent event){
        LivingEntity attacker = null;
        Entity sourceEntity = event.getSource().m_7639_();
        if (sourceEntity instanceof EnderDragonPart dragonPart){
            attacker = dragonPart.f_31010_;
        }else if (sourceEntity instanceof LivingEntity livingSource){
            attacker = livingSource;
        }else {
            return;
        }
        float damage = event.getAmount();
        // exDmg is 10% of the attacker's m_21233_ value, and only while the attacker has the
        // effect; for example, 40 gives 4.0, and without the effect it is 0. The combined value is
        // then scaled by 1 + bonus, so a bonus of 0.1 multiplies it by 1.1.
        double exDmg = attacker.m_21023_(ModEffects.EFFECT_ASHEN_BLOOD_REGENERATION.get()) ? attacker.m_21233_() * 0.1 : 0;
        double bonus = AshesEffectsUtil.getDamageMultiplierWithEffects(attacker,ModEffects.EFFECT_ASHEN_BLOOD_REGENERATION.get(),0.05f);
        double finalDamage = MathUtil.addAllNum(damage,exDmg);
        finalDamage *= (1 + bonus);
        event.setAmount((float) finalDamage);
    }
    @SubscribeEvent(priority = EventPriority.LOW)
    public static void ashenBloodRegeneration$whenHurt(LivingDamageEvent event){
        float damage = event.getAmount();
        float Reduce = AshesEffectsUtil.getDamageMultiplierWithEffects(event.getEntity(),ModEffects.EFFECT_ASHEN_BLOOD_REGENERATION.get(),0.06f);
        // @formatter:off
        float finalDamage = MathUtil.multiplyAllNum(
                damage,
                (1.0f - Reduce));
        // @formatter:on
        finalDamage = Math.min(Float.MAX_VALUE, finalDamage);
        event.setAmount(finalDamage);
    }

}
