/*
 * Main-hand enchantment for the MAUL category that sets only rarity, cost numbers and a level
 * limit of 5; it has no hit logic of its own.
 */
package com.Lanlemex.ashes.server.commons.enchantments;

import com.Lanlemex.ashes.server.commons.init.ModEnchantments;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.enchantment.Enchantment;

import org.jetbrains.annotations.NotNull;

public class MaulExplodeEnchantment extends Enchantment {
    public MaulExplodeEnchantment() {
        super(Rarity.VERY_RARE,
                ModEnchantments.Category.MAUL,
                new EquipmentSlot[]{EquipmentSlot.MAINHAND});
    }

    @Override
    public int m_6183_(int pEnchantmentLevel) {
        // Level 1 gives 12 and level 5 gives 20. The fixed 40 from m_6175_ stays above this for
        // every level up to 5.
        return 10 + pEnchantmentLevel * 2;
    }

    public boolean m_6591_() {
        return true;
    }

    public int m_6175_(int pEnchantmentLevel) {
        return 40;
    }

    @Override
    public int m_6586_() {
        return 5;
    }

    @Override
    protected boolean m_5975_(@NotNull Enchantment pOther) {// 无互斥冲突
        return super.m_5975_(pOther);
    }
}
