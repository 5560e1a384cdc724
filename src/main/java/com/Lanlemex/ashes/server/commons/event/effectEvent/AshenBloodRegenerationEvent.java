/*
 * Adjusts living damage for the ashen blood regeneration effect from both sides of a hit. One
 * handler raises the amount when the resolved attacker carries the effect. The other lowers it by
 * a factor taken from the damaged entity's own effect. Both read and overwrite the same event
 * amount. Forge runs LOW before LOWEST, so when both subscriptions fire, the reduction is applied
 * first and the attacker bonus is then computed on the already reduced amount.
 */
package com.Lanlemex.ashes.server.commons.event.effectEvent;

import com.Lanlemex.ashes.server.commons.init.ModEffects;
import com.Lanlemex.ashes.server.util.AshesEffectsUtil;
import com.Lanlemex.ashes.server.util.MathUtil;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.boss.EnderDragonPart;
import net.minecraftforge.event.entity.living.LivingDamageEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid="ashes", bus= Mod.EventBusSubscriber.Bus.FORGE)
public class AshenBloodRegenerationEvent {

    /**
     * 灰烬血再生触发伤害额外附加效果
     * @param event 攻击注入
     */
    @SubscribeEvent(priority= EventPriority.LOWEST)
    public void ashenBloodRegeneration$extraApplyDamage(LivingDamageEvent event) {
        Entity attackerEntity = event.getSource().m_7639_();
        LivingEntity attacker;

        // A dragon part is swapped for the entity held in its f_31010_ field, so the effect checks
        // run on a LivingEntity. Any other source that is not a LivingEntity, including null,
        // leaves the amount untouched.
        if(attackerEntity instanceof EnderDragonPart part) {
            attacker = part.f_31010_;
        }else if(attackerEntity instanceof LivingEntity entity) {
            attacker = entity;
        }else {
            return;
        }

        float damage = event.getAmount();
        // The flat bonus applies only while the attacker has the effect, and is 0.1 times
        // attacker.m_21233_(): a value of 20 adds 2.
        double exDmg = attacker.m_21023_(ModEffects.EFFECT_ASHEN_BLOOD_REGENERATION.get()) ? (attacker.m_21233_() * 0.1) : 0;
        double multiplyDmg = AshesEffectsUtil.getDamageMultiplierWithEffects(attacker, ModEffects.EFFECT_ASHEN_BLOOD_REGENERATION.get(), 0.05f);

        double finalDamage = MathUtil.addAllNum(damage, exDmg) ;
        // Worked example: damage 10, exDmg 2 and a returned multiplier of 0.05 give (10 + 2) *
        // 1.05 = 12.6.
        finalDamage *= (1 + multiplyDmg);

        event.setAmount((float) finalDamage);
    }

    /**
     * 灰烬血再生承受伤害效果
     * @param event 攻击注入
     */
    @SubscribeEvent(priority = EventPriority.LOW)
    public void ashenBloodRegeneration$whenHurt(LivingDamageEvent event)
    {
        float damage = event.getAmount();
        float Reduce = AshesEffectsUtil.getDamageMultiplierWithEffects(event.getEntity(), ModEffects.EFFECT_ASHEN_BLOOD_REGENERATION.get(), 0.06f);

        // The damage is scaled by 1 - Reduce. For example, a Reduce of 0.12 turns 10 into 8.8.
        float finalDamage = MathUtil.multiplyAllNum(damage, 1 - Reduce);
        // Caps a product that overflowed to positive infinity at the largest finite float.
        finalDamage = Math.min(Float.MAX_VALUE, finalDamage);

        event.setAmount(finalDamage);
    }
}
