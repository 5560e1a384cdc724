/*
 * Handles the ash erosion effect in two ways. It can veto removal of the effect, and it feeds
 * damage events through the shared effect damage helper at HIGH priority, after the ash burning
 * handler at HIGHEST.
 */
package com.Lanlemex.ashes.event.effectEvent;

import com.Lanlemex.ashes.init.ModEffects;
import com.Lanlemex.ashes.util.AshesEffectsUtil;
import com.mojang.logging.LogUtils;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Items;
import net.minecraftforge.event.entity.living.LivingDamageEvent;
import net.minecraftforge.event.entity.living.MobEffectEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.slf4j.Logger;

@Mod.EventBusSubscriber(modid = "ashes", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class AshesErosionEvent {

    private final Logger LOGGER = LogUtils.getLogger();

    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public static void ashesErosion$onEffectRemove(MobEffectEvent.Remove event){
        if (event.getEffect() == ModEffects.EFFECT_ASH_EROSION.get()) {
            LivingEntity entity = event.getEntity();
            // The instance is read from the entity rather than from the event, and a null result
            // lets the removal proceed.
            MobEffectInstance effectInstance = entity.m_21124_(ModEffects.EFFECT_ASH_EROSION.get());
            if (effectInstance != null && effectInstance.m_19564_() >= 7){
                if (entity.m_6117_()){
                    if (entity.m_21211_().m_41720_() == Items.f_42455_){
                        event.setCanceled(true);
                    }
                }
            }
        }
    }
    @SubscribeEvent(priority = EventPriority.HIGH)
    public static void ashesErosion$onLivingDamage(LivingDamageEvent event) {
        // Passes -1.0 as the fourth argument where the burning handler passes 0.5. The helper
        // decides how that value is used.
        AshesEffectsUtil.applyEffectDamageModifiers(event,
                ModEffects.EFFECT_ASH_EROSION.get(),
                0.15f,
                -1.0f,
                5f);
    }
}
