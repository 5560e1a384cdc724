/*
 * Each tick call adds a 40-tick, amplifier-0 MobEffects.f_19607_ instance with its three boolean
 * flags false. This happens only when the player's m_21205_ result is this exact stack. The effect
 * therefore lasts only while ticks keep renewing it.
 */
package com.Lanlemex.ashes.custom.applyEffects.meleeOnly;

import com.Lanlemex.ashes.custom.api.CustomEffect;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class FireResistanceWhileHoldingEffect implements CustomEffect {
    @Override
    public void onTick(Player player, ItemStack stack) {
        // A stack returned only by m_21206_ does not qualify.
        if (player.m_21205_() == stack) {
            player.m_7292_(new MobEffectInstance(
                    MobEffects.f_19607_,
                    40,
                    0,
                    false,
                    false,
                    false
            ));
        }
    }
}
