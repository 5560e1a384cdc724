/*
 * Calls the custom-enchantment hooks on each LivingDamageEvent. onDamageEvent$hurt runs once per
 * distinct enchantment on the victim's armor, then onDamageEvent$attack runs once per distinct
 * enchantment on a living attacker's hand items. getHighestLevelEnchantments collapses an
 * enchantment found in several slots to the single stack with the highest level, so a hook never
 * runs twice for one enchantment on one side. Enchantments that are not IEnchantment are collected
 * but ignored.
 */
package com.Lanlemex.ashes.server.commons.event.itemEvent;

import com.Lanlemex.ashes.server.api.item.IEnchantment;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraftforge.event.entity.living.LivingDamageEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "ashes", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class EnchantmentEventHandler {

    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public static void onLivingDamage(LivingDamageEvent event) {
        // 处理受伤方的护甲附魔
        LivingEntity hurtEntity = event.getEntity();
        Map<Enchantment, ItemStack> hurtEnchants = getHighestLevelEnchantments(
                hurtEntity,
                EquipmentSlot.Type.ARMOR
        );

        // HashMap iteration order is unspecified, so hooks for one entity run in no fixed order
        // and must not depend on each other.
        for (Map.Entry<Enchantment, ItemStack> entry : hurtEnchants.entrySet()) {
            Enchantment enchant = entry.getKey();
            if (enchant instanceof IEnchantment custom) {
                custom.onDamageEvent$hurt(event, enchant, entry.getValue());
            }
        }

        // 处理攻击方的手持物品附魔
        if (event.getSource().m_7639_() instanceof LivingEntity attackEntity) {
            Map<Enchantment, ItemStack> attackEnchants = getHighestLevelEnchantments(
                    attackEntity,
                    EquipmentSlot.Type.HAND
            );

            for (Map.Entry<Enchantment, ItemStack> entry : attackEnchants.entrySet()) {
                Enchantment enchant = entry.getKey();
                if (enchant instanceof IEnchantment custom) {
                    custom.onDamageEvent$attack(event, enchant, entry.getValue());
                }
            }
        }
    }

    private static Map<Enchantment, ItemStack> getHighestLevelEnchantments(
            LivingEntity entity,
            EquipmentSlot.Type slotType
    ) {
        Map<Enchantment, ItemStack> result = new HashMap<>();

        for (EquipmentSlot slot : EquipmentSlot.values()) {
            if (slot.m_20743_() != slotType) {
                continue;
            }
            ItemStack stack = entity.m_6844_(slot);
            if (stack.m_41619_()) {
                continue;
            }

            // Each stack contributes every enchantment it carries, vanilla or custom; the
            // IEnchantment filter is applied later by the caller.
            Map<Enchantment, Integer> enchants = EnchantmentHelper.m_44831_(stack);
            for (Map.Entry<Enchantment, Integer> entryEnchant : enchants.entrySet()) {
                Enchantment ench = entryEnchant.getKey();
                int currentLevel = entryEnchant.getValue();

                ItemStack existingStack = result.get(ench);
                if (existingStack == null) {
                    result.put(ench, stack);
                } else {
                    int existingLevel = EnchantmentHelper.getTagEnchantmentLevel(ench, existingStack);
                    // Only a strictly higher level replaces the kept stack, so on a tie the slot
                    // met first in EquipmentSlot.values() wins. Example: boots with Protection II
                    // come before a chestplate with Protection IV, and the chestplate replaces
                    // them.
                    if (currentLevel > existingLevel) {
                        result.put(ench, stack);
                    }
                }
            }
        }

        return result;
    }
}
