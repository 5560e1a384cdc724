// Stand-in for Minecraft: only what the mod calls, with plain bodies.
package net.minecraft.world.item.enchantment;

import java.util.Map;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobType;
import net.minecraft.world.item.ItemStack;

public class EnchantmentHelper {
    public static int m_44843_(Enchantment enchantment, ItemStack stack) {
        return stack.m_41619_() ? 0 : stack.getEnchantmentLevel(enchantment);
    }

    public static Map<Enchantment, Integer> m_44831_(ItemStack stack) {
        return stack.getAllEnchantments();
    }

    public static void m_44865_(Map<Enchantment, Integer> enchantments, ItemStack stack) {
        enchantments.forEach(stack::m_41663_);
    }

    public static void m_44823_(LivingEntity user, Entity target) {
    }

    public static void m_44896_(LivingEntity user, Entity attacker) {
    }

    public static float m_44833_(ItemStack stack, MobType mobType) {
        return 0.0F;
    }

    public static int m_44856_(Iterable<ItemStack> stacks, DamageSource source) {
        return 0;
    }

    public static Map.Entry<EquipmentSlot, ItemStack> m_44906_(Enchantment enchantment, LivingEntity entity) {
        return null;
    }

    public static int m_44894_(LivingEntity entity) {
        return 0;
    }

    public static int m_44914_(LivingEntity entity) {
        return 0;
    }

    // Forge addition.
    public static int getTagEnchantmentLevel(Enchantment enchantment, ItemStack stack) {
        return m_44843_(enchantment, stack);
    }

    // Mapped-name form, called so by one mod file.
    public static void setEnchantments(Map<Enchantment, Integer> enchantments, ItemStack stack) {
        m_44865_(enchantments, stack);
    }
}
