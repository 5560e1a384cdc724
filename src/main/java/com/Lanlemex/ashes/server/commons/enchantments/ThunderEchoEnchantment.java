/*
 * Defines a rare enchantment for the MAUL category, applied through the main-hand slot, whose
 * level-based numbers and compatibility come from the overrides below.
 */
package com.Lanlemex.ashes.server.commons.enchantments;

import com.Lanlemex.ashes.server.commons.init.ModEnchantments;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.Enchantments;

import org.jetbrains.annotations.NotNull;

// 雷霆回响
public class ThunderEchoEnchantment extends Enchantment {
    public ThunderEchoEnchantment() {
        super(Enchantment.Rarity.RARE, ModEnchantments.Category.MAUL, new EquipmentSlot[]{EquipmentSlot.MAINHAND});
    }

    @Override
    public int m_6183_(int pEnchantmentLevel) {
        // Grows by 8 per level starting from 10, so level 1 gives 18 and level 4 gives 42.
        return 10 + 8 * pEnchantmentLevel;
    }

    @Override
    public int m_6175_(int pEnchantmentLevel) {
        // Fixed at 42 for every level, which equals the formula above at level 4 (10 + 8 * 4).
        return 42;
    }

    @Override
    public int m_6586_() {
        return 4;
    }

    @Override
    protected boolean m_5975_(@NotNull Enchantment pOther) {
        // Keeps every rule of the parent check and also rejects Enchantments.f_44958_.
        return super.m_5975_(pOther) && pOther != Enchantments.f_44958_;
    }
}
