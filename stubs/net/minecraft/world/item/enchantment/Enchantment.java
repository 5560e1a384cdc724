// Stand-in for Minecraft: only what the mod calls, with plain bodies.
package net.minecraft.world.item.enchantment;

import java.util.EnumMap;
import java.util.Map;

import net.minecraft.Util;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobType;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;

public abstract class Enchantment {
    private final EquipmentSlot[] slots;
    private final Enchantment.Rarity rarity;
    public final EnchantmentCategory f_44672_;

    protected Enchantment(Enchantment.Rarity rarity, EnchantmentCategory category, EquipmentSlot[] slots) {
        this.rarity = rarity;
        this.f_44672_ = category;
        this.slots = slots;
    }

    public String m_44704_() {
        return Util.m_137492_("enchantment", ForgeRegistries.ENCHANTMENTS.getKey(this));
    }

    public int m_44702_() {
        return 1;
    }

    public int m_6586_() {
        return 1;
    }

    public int m_6183_(int level) {
        return 1 + level * 10;
    }

    public int m_6175_(int level) {
        return this.m_6183_(level) + 5;
    }

    protected boolean m_5975_(Enchantment other) {
        return this != other;
    }

    public boolean m_6081_(ItemStack stack) {
        // A null category gives false here, where Minecraft's check calls the category and would
        // throw.
        return this.f_44672_ != null && this.f_44672_.m_7454_(stack.m_41720_());
    }

    public float m_7335_(int level, MobType mobType) {
        return 0.0F;
    }

    public boolean m_6589_() {
        return false;
    }

    /** After its holder hits target: see EnchantmentHelper.m_44896_. */
    public void m_7677_(LivingEntity attacker, Entity target, int level) {
    }

    /** After its wearer is hurt by attacker: see EnchantmentHelper.m_44823_. */
    public void m_7675_(LivingEntity user, Entity attacker, int level) {
    }

    public Map<EquipmentSlot, ItemStack> m_44684_(LivingEntity entity) {
        Map<EquipmentSlot, ItemStack> map = new EnumMap<>(EquipmentSlot.class);
        for (EquipmentSlot slot : this.slots) {
            ItemStack stack = entity.m_6844_(slot);
            if (!stack.m_41619_()) {
                map.put(slot, stack);
            }
        }
        return map;
    }

    public enum Rarity {
        COMMON(10),
        UNCOMMON(5),
        RARE(2),
        VERY_RARE(1);

        private final int weight;

        Rarity(int weight) {
            this.weight = weight;
        }
    }
}
