/*
 * Equipment and item helpers for living entities: checking for zero armor, building the
 * translation key of a potion variant, and testing armor slots for Ashesite or Cinder Iron pieces.
 * Every method is static and reads only the entity or potion passed in.
 */
package com.Lanlemex.ashes.server.util;

import com.Lanlemex.ashes.server.commons.item.AshesiteArmorItem;
import com.Lanlemex.ashes.server.commons.item.CinderIronArmorItem;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.alchemy.Potion;

public class toolUtil
{
    public static boolean isNoArmor(LivingEntity livingEntity) {
        // An entity without this attribute instance yields false, not true.
        if (livingEntity.m_21051_(Attributes.f_22284_) != null) {
            return livingEntity.m_21133_(Attributes.f_22284_) <= 0;
        }
        return false;
    }
    public static String potionName(Potion potion, int type){
        // 类型：1 喷溅药水 2 滞留药水 3 药箭 其他 普通药水
        String potion_type = "potion";
        switch(type){
            case 1: potion_type = "splash_potion";break;
            case 2: potion_type = "lingering_potion";break;
            case 3: potion_type = "tipped_arrow";break;

        }
        // For example, type 1 and a potion whose registry key has m_135815_ equal to swiftness
        // give item.minecraft.splash_potion.effect.swiftness.
        String potionName = "item.minecraft."+potion_type+".effect."+ BuiltInRegistries.f_256980_.m_7981_(potion).m_135815_();
        return potionName;
    }
    // 判断是否以专属装备
    public static boolean isWearingAshesiteHelmet(LivingEntity mob) {
        ItemStack helmet = mob.m_6844_(EquipmentSlot.HEAD);
        // The emptiness check runs first, so an empty stack is rejected before its item is
        // inspected; the other single-slot checks follow the same pattern.
        return !helmet.m_41619_() && helmet.m_41720_() instanceof AshesiteArmorItem;
    }
    public static boolean isWearingAshesiteChestplate(LivingEntity mob) {
        ItemStack chestplate = mob.m_6844_(EquipmentSlot.CHEST);
        return !chestplate.m_41619_() && chestplate.m_41720_() instanceof AshesiteArmorItem;
    }
    public static boolean isWearingAshesiteLeggings(LivingEntity mob) {
        ItemStack leggings = mob.m_6844_(EquipmentSlot.LEGS);
        return !leggings.m_41619_() && leggings.m_41720_() instanceof AshesiteArmorItem;
    }
    public static boolean isWearingAshesiteBoots(LivingEntity mob) {
        ItemStack boots = mob.m_6844_(EquipmentSlot.FEET);
        return !boots.m_41619_() && boots.m_41720_() instanceof AshesiteArmorItem;
    }


    public static boolean isAshesiteArmored(LivingEntity mob) {
        try {
            // Every slot whose type is ARMOR must hold an AshesiteArmorItem; the first empty or
            // different one returns false, and slots of other types are ignored.
            for (EquipmentSlot slot : EquipmentSlot.values()) {
                if (slot.m_20743_() == EquipmentSlot.Type.ARMOR) {
                    ItemStack armor = mob.m_6844_(slot);
                    if (armor.m_41619_() || !(armor.m_41720_() instanceof AshesiteArmorItem)) {
                        return false;
                    }
                }
            }
            return true;
        } catch (NullPointerException e) {
            return false;
        }
    }
    /**
     * Same all-armor-slots rule as isAshesiteArmored but for CinderIronArmorItem, and without the
     * catch, so a NullPointerException here reaches the caller.
     */
    public static boolean isCinderIronArmored(LivingEntity mob) {
        for (EquipmentSlot slot : EquipmentSlot.values()) {
            if (slot.m_20743_() == EquipmentSlot.Type.ARMOR) {
                ItemStack armor = mob.m_6844_(slot);
                if (armor.m_41619_() || !(armor.m_41720_() instanceof CinderIronArmorItem)) {
                    return false;
                }
            }
        }
        return true;
    }
}
