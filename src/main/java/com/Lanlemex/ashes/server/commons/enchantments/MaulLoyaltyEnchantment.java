/*
 * Uncommon main-hand enchantment for the MAUL category that defines cost numbers and one extra
 * exclusion. Without an m_6586_ override, the parent's value applies.
 */
package com.Lanlemex.ashes.server.commons.enchantments;

import com.Lanlemex.ashes.server.commons.init.ModEnchantments;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.Enchantments;

import org.jetbrains.annotations.NotNull;

public class MaulLoyaltyEnchantment extends Enchantment {
    public MaulLoyaltyEnchantment() {
        super(Rarity.UNCOMMON,
                ModEnchantments.Category.MAUL,
                new EquipmentSlot[]{EquipmentSlot.MAINHAND});
    }

    @Override
    public int m_6183_(int pEnchantmentLevel) {
        // Level 1 gives 12 and level 3 gives 26, against a fixed 50 from m_6175_.
        return 5 + pEnchantmentLevel * 7;
    }

    public int m_6175_(int pEnchantmentLevel) {
        return 50;
    }

    @Override
    protected boolean m_5975_(@NotNull Enchantment pOther) {
        // Besides the parent's rules, it cannot combine with Enchantments.f_44955_.
        return super.m_5975_(pOther) && pOther != Enchantments.f_44955_;
    }
}
