/*
 * Sends every living damage event through AshesEffectsUtil.applyEffectDamageModifiers for the ash
 * burning effect, with the constants 0.1f, 0.5f and 3f.
 */
package com.Lanlemex.ashes.server.commons.event.effectEvent;

import com.Lanlemex.ashes.server.commons.init.ModEffects;
import com.Lanlemex.ashes.server.util.AshesEffectsUtil;

import net.minecraftforge.event.entity.living.LivingDamageEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "ashes", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class AshesBurningEvent {
    /**
     * HIGHEST runs ahead of the erosion hook at HIGH and the ashen blood hooks at LOW and LOWEST
     * on the same event.
     */
    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public void ashesBurning$onLivingDamage(LivingDamageEvent event) {
        AshesEffectsUtil.applyEffectDamageModifiers(
            event,
            ModEffects.EFFECT_ASH_BURNING.get(),
            0.1f,
            0.5f,
            3f
        );
    }
}
