/*
 * On each onTick, adds a short MobEffects.f_19607_ instance when m_21023_ reports the player lacks
 * it.
 */
package com.Lanlemex.ashes.custom.applyEffects;

import com.Lanlemex.ashes.custom.api.CustomEffect;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class FireResistanceEffect implements CustomEffect {

    @Override
    public void onTick(Player player, ItemStack stack) {
        // The new instance lasts 40 ticks at amplifier 0 with its three flags false. A present
        // instance is left alone, so a new one is added only once m_21023_ turns false.
        if (!player.m_21023_(MobEffects.f_19607_))
            player.m_7292_(new MobEffectInstance(MobEffects.f_19607_, 40, 0, false, false, false));
    }
}
