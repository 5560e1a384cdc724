// Stand-in for Minecraft: only what the mod calls, with plain bodies.
package net.minecraft.world.item.enchantment;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class EnchantmentHelper {
    public static int m_44843_(Enchantment enchantment, ItemStack stack) {
        return stack.m_41619_() ? 0 : stack.getEnchantmentLevel(enchantment);
    }

    /** The stack's tag's Enchantments list as a map, each id looked up in the enchantment registry (unknown ones left out). */
    public static Map<Enchantment, Integer> m_44831_(ItemStack stack) {
        Map<Enchantment, Integer> enchantments = new LinkedHashMap<>();
        for (Tag entry : enchantmentTags(stack)) {
            ResourceLocation id = ResourceLocation.m_135820_(((CompoundTag) entry).m_128461_("id"));
            Enchantment enchantment = BuiltInRegistries.f_256876_.m_7745_(id);
            if (enchantment != null) {
                enchantments.put(enchantment, ((CompoundTag) entry).m_128451_("lvl"));
            }
        }
        return enchantments;
    }

    /** Replaces the stack's tag's Enchantments list with the map's entries (no list when the map is empty). */
    public static void m_44865_(Map<Enchantment, Integer> enchantments, ItemStack stack) {
        if (stack.m_41783_() != null) {
            stack.m_41783_().m_128473_("Enchantments");
        }
        enchantments.forEach(stack::m_41663_);
    }

    private static ListTag enchantmentTags(ItemStack stack) {
        return stack.m_41783_() == null ? new ListTag() : stack.m_41783_().m_128437_("Enchantments", 10);
    }

    /** Post-hurt hooks of the hurt entity's gear, and of the attacking player's main hand. */
    public static void m_44823_(LivingEntity user, Entity attacker) {
        if (user != null) {
            for (ItemStack stack : allSlots(user)) {
                stack.getAllEnchantments().forEach((enchantment, level) -> enchantment.m_7675_(user, attacker, level));
            }
        }
        if (attacker instanceof Player player) {
            player.m_21205_().getAllEnchantments().forEach((enchantment, level) -> enchantment.m_7675_(user, attacker, level));
        }
    }

    /** Post-attack hooks of the attacker's gear, and again of a player's main hand. */
    public static void m_44896_(LivingEntity user, Entity target) {
        if (user != null) {
            for (ItemStack stack : allSlots(user)) {
                stack.getAllEnchantments().forEach((enchantment, level) -> enchantment.m_7677_(user, target, level));
            }
        }
        if (user instanceof Player) {
            user.m_21205_().getAllEnchantments().forEach((enchantment, level) -> enchantment.m_7677_(user, target, level));
        }
    }

    private static List<ItemStack> allSlots(LivingEntity entity) {
        List<ItemStack> stacks = new ArrayList<>();
        for (EquipmentSlot slot : EquipmentSlot.values()) {
            stacks.add(entity.m_6844_(slot));
        }
        return stacks;
    }

    /** The damage bonus of each of the stack's enchantments against the mob type, summed. */
    public static float m_44833_(ItemStack stack, MobType mobType) {
        float bonus = 0.0F;
        for (Map.Entry<Enchantment, Integer> entry : stack.getAllEnchantments().entrySet()) {
            bonus += entry.getKey().m_7335_(entry.getValue(), mobType);
        }
        return bonus;
    }

    public static int m_44856_(Iterable<ItemStack> stacks, DamageSource source) {
        return 0;
    }

    /** A random one of the entity's items that carries the enchantment in a slot it works in. */
    public static Map.Entry<EquipmentSlot, ItemStack> m_44906_(Enchantment enchantment, LivingEntity entity) {
        List<Map.Entry<EquipmentSlot, ItemStack>> found = new ArrayList<>();
        for (Map.Entry<EquipmentSlot, ItemStack> entry : enchantment.m_44684_(entity).entrySet()) {
            if (m_44843_(enchantment, entry.getValue()) > 0) {
                found.add(entry);
            }
        }
        return found.isEmpty() ? null : found.get(entity.m_217043_().m_188503_(found.size()));
    }

    /** The knockback level of the main hand. */
    public static int m_44894_(LivingEntity entity) {
        return m_44843_(Enchantments.f_44980_, entity.m_21205_());
    }

    /** The fire aspect level of the main hand. */
    public static int m_44914_(LivingEntity entity) {
        return m_44843_(Enchantments.f_44981_, entity.m_21205_());
    }

    // Forge addition: the level of the first entry of the enchantment's id in the stack's tag's Enchantments list, else 0.
    public static int getTagEnchantmentLevel(Enchantment enchantment, ItemStack stack) {
        ResourceLocation id = BuiltInRegistries.f_256876_.m_7981_(enchantment);
        for (Tag entry : enchantmentTags(stack)) {
            if (id != null && id.equals(ResourceLocation.m_135820_(((CompoundTag) entry).m_128461_("id")))) {
                return ((CompoundTag) entry).m_128451_("lvl");
            }
        }
        return 0;
    }

    // Mapped-name form, called so by one mod file.
    public static void setEnchantments(Map<Enchantment, Integer> enchantments, ItemStack stack) {
        m_44865_(enchantments, stack);
    }
}
