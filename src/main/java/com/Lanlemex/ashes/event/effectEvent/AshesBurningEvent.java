/*
 * Registers one HIGHEST-priority LivingDamageEvent handler that passes the event to
 * AshesEffectsUtil.applyEffectDamageModifiers with the ash burning effect and the constants 0.1,
 * 0.5 and 3.
 */
package com.Lanlemex.ashes.event.effectEvent;

import com.Lanlemex.ashes.init.ModEffects;
import com.Lanlemex.ashes.util.AshesEffectsUtil;

import net.minecraftforge.event.entity.living.LivingDamageEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "ashes", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class AshesBurningEvent {

    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public static void ashesBurning$onLivingDamage(LivingDamageEvent event){
        // At HIGHEST this runs before the ash erosion handler, which calls the same helper at
        // HIGH.
        AshesEffectsUtil.applyEffectDamageModifiers(event, ModEffects.EFFECT_ASH_BURNING.get(), 0.1f, 0.5f, 3f);
    }
}
