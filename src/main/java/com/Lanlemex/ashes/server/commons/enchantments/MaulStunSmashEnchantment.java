/*
 * Main-hand enchantment for the MAUL category that stuns a living target for four seconds on every
 * hit at level 1 or above. The stun goes through the target's IForceEffectAdder forced path. It
 * cannot combine with MAUL_EXPLODE or THUNDER_ECHO.
 */
package com.Lanlemex.ashes.server.commons.enchantments;

import com.Lanlemex.ashes.server.api.IForceEffectAdder;
import com.Lanlemex.ashes.server.commons.init.ModEffects;
import com.Lanlemex.ashes.server.commons.init.ModEnchantments;
import com.Lanlemex.ashes.server.util.MathUtil;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.enchantment.Enchantment;

import org.jetbrains.annotations.NotNull;

public class MaulStunSmashEnchantment extends Enchantment {
    public MaulStunSmashEnchantment() {
        super(Rarity.VERY_RARE,
                ModEnchantments.Category.MAUL,
                new EquipmentSlot[]{EquipmentSlot.MAINHAND});
    }

    @Override
    public int m_6183_(int pEnchantmentLevel) {
        // Level 1 gives 16, equal to the fixed m_6175_ value, and level 2 gives 22.
        return 10 + pEnchantmentLevel * 6;
    }

    public int m_6175_(int pEnchantmentLevel) {
        return 16;
    }

    public void m_7677_(LivingEntity attacker, Entity target, int level) {
        // Targets that are not living or do not implement IForceEffectAdder are not stunned.
        if (target instanceof LivingEntity livingentity && livingentity instanceof IForceEffectAdder adder) {
            if (level > 0) {
                // Level changes nothing here: a fresh amplifier-0 instance of four seconds
                // (converted to ticks by MathUtil) is built on each hit, so repeated hits do not
                // stack.
                adder.ashes$forceAddEffectUnchecked(new MobEffectInstance(ModEffects.EFFECT_STUN.get()
                        , MathUtil.secondToMinecraftGameTicks(4), 0, false, false, true));
            }
        }
    }

    @Override
    protected boolean m_5975_(@NotNull Enchantment pOther) {
        // The registry entries are read with get() on each call, so they are looked up when the
        // check runs, not when the class loads.
        return super.m_5975_(pOther)
                && pOther != ModEnchantments.MAUL_EXPLODE.get()
                && pOther != ModEnchantments.THUNDER_ECHO.get();
    }
}
