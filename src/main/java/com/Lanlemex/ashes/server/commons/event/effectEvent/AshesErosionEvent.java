/*
 * Gives the ash erosion effect two hooks. A removal guard cancels removing a high-level erosion
 * effect while the entity meets an item-use condition. A damage hook applies the shared effect
 * damage modifiers with erosion's own constants.
 */
package com.Lanlemex.ashes.server.commons.event.effectEvent;

import com.Lanlemex.ashes.server.commons.init.ModEffects;
import com.Lanlemex.ashes.server.util.AshesEffectsUtil;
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
    public void ashesErosion$onEffectRemove(MobEffectEvent.Remove event) {
        if (event.getEffect() == ModEffects.EFFECT_ASH_EROSION.get()) {
            LivingEntity entity = event.getEntity();
            // The instance is re-read from the entity rather than from the event. A null result
            // skips the guard, so the removal goes ahead.
            MobEffectInstance effectInstance = entity.m_21124_(ModEffects.EFFECT_ASH_EROSION.get());
            
            // 当Erosion等级为8及以上时，正在使用该物品期间阻止效果被移除
            if (effectInstance != null && effectInstance.m_19564_() >= 7) {
                // Both tests must pass: entity.m_6117_() must be true, and the item from
                // m_21211_() must be Items.f_42455_. Otherwise removal is left alone.
                if (entity.m_6117_() && entity.m_21211_().m_41720_() == Items.f_42455_) {
                    event.setCanceled(true);
                }
            }
        }
    }

    @SubscribeEvent(priority = EventPriority.HIGH)
    public void ashesErosion$onLivingDamage(LivingDamageEvent event) {
        // Erosion passes -1.0f where burning passes 0.5f, and uses 0.15f and 5f for the other two
        // constants.
        AshesEffectsUtil.applyEffectDamageModifiers(
            event,
            ModEffects.EFFECT_ASH_EROSION.get(),
            0.15f,
            -1.0f,
            5f
        );
    }
}
