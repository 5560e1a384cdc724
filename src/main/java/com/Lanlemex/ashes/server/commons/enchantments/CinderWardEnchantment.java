/*
 * Armor enchantment defined only by cost numbers, a level limit and compatibility rules; it has no
 * hit logic of its own. It shuts out five vanilla enchantments and accepts only stacks that pass
 * both m_41763_ and the parent's check.
 */
package com.Lanlemex.ashes.server.commons.enchantments;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentCategory;
import net.minecraft.world.item.enchantment.Enchantments;

import org.jetbrains.annotations.NotNull;

public class CinderWardEnchantment extends Enchantment {
    private static final EquipmentSlot[] ARMOR_SLOTS = new EquipmentSlot[] {
            EquipmentSlot.HEAD,
            EquipmentSlot.CHEST,
            EquipmentSlot.LEGS,
            EquipmentSlot.FEET
    };

    public CinderWardEnchantment() {
        super(Rarity.VERY_RARE, EnchantmentCategory.ARMOR, ARMOR_SLOTS);
    }

    @Override
    public int m_44702_() {
        // Returns the parent's value unchanged.
        return super.m_44702_();
    }

    @Override
    public int m_6586_() {
        return 4;
    }

    @Override
    public int m_6183_(int pLevel) {
        // The cost is 5 + 15 * level, so level 4 gives 65, and m_6175_ adds 10 to reach 75.
        return 5 + pLevel * 15;
    }

    public int m_6175_(int pLevel) {
        return this.m_6183_(pLevel) + 10;
    }

    @Override
    protected boolean m_5975_(@NotNull Enchantment pOther) {
        // Combining is refused with five vanilla enchantments on top of the parent's own
        // exclusions.
        return super.m_5975_(pOther) && pOther != Enchantments.f_44965_ && pOther != Enchantments.f_44966_ && pOther != Enchantments.f_44968_ && pOther != Enchantments.f_44969_ && pOther != Enchantments.f_44967_;
    }
    public boolean m_6591_() {
        return true;
    }
    @Override
    public boolean m_6081_(ItemStack pStack) {
        // Unlike the other classes here, this uses AND, so it narrows the parent's check instead
        // of widening it.
        return pStack.m_41763_() && super.m_6081_(pStack);
    }

}
