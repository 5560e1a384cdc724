/*
 * Lets armor enchanted with CINDER_WARD absorb a hit that would reach zero health by spending
 * durability. Qualifying pieces split the overflow damage evenly. Each piece converts its share
 * into a durability cost at a rate set by its enchantment level. The event amount is then lowered
 * to at most currentHealth - 1. Bosses and ForceKill damage pass through unchanged.
 */
package com.Lanlemex.ashes.server.commons.event.itemEvent;

import com.Lanlemex.ashes.server.api.damageSource.IDamageSource;
import com.Lanlemex.ashes.server.commons.entity.types.base.AbstractBossMonster;
import com.Lanlemex.ashes.server.commons.init.ModEnchantments;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.damagesource.DamageSource;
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
public class CinderWardHandler {

    /**
     * LOWEST priority lets every other listener adjust the amount first, so the lethality test
     * sees the final figure.
     */
    @SubscribeEvent(priority = EventPriority.LOWEST)
    public void onLivingDamage(LivingDamageEvent event) {
        LivingEntity entity = event.getEntity();

        // 客户端不处理
        if (entity.m_9236_().f_46443_) return;

        float damage = event.getAmount();
        float currentHealth = entity.m_21223_();

        // 伤害未超过血量，不处理
        if (damage < currentHealth) return;

        // 释界者/首领：直接豁免
        if (entity instanceof AbstractBossMonster) return;

        // 豁免特判：ForceKill 伤害
        DamageSource damageSource = event.getSource();
        if (damageSource instanceof IDamageSource ids && ids.ashes$ForceKill()) return;

        // 读取所有盔甲的灰烬护符附魔等级（只处理耐久未耗尽的护甲）
        List<ArmorInfo> armorInfoList = new ArrayList<>();

        // 遍历所有装备栏位，只保留护甲
        for (EquipmentSlot slot : EquipmentSlot.values()) {
            if (slot.m_20743_() != EquipmentSlot.Type.ARMOR) continue;

            ItemStack armor = entity.m_6844_(slot);
            int enchantLevel = EnchantmentHelper.getTagEnchantmentLevel(ModEnchantments.CINDER_WARD.get(), armor);
            // 有附魔 + 可损耗 + 耐久未耗尽 → 才纳入处理
            if (enchantLevel > 0 && armor.m_41763_()) {
                int currentDamage = armor.m_41773_();
                int maxDamage = armor.m_41776_();
                if (currentDamage < maxDamage) { // 耐久未耗尽才处理
                    armorInfoList.add(new ArmorInfo(slot, armor, enchantLevel));
                }
            }
        }

        // 无可用护甲 → 正常死亡
        if (armorInfoList.isEmpty()) return;

        // 计算每个护甲的分摊
        float overflowDamage = damage - currentHealth;
        // Example: 30 damage at 10 health gives an overflow of 20, so two qualifying pieces take
        // 10 each.
        float perArmorDamage = overflowDamage / armorInfoList.size();
        float totalProtectedDamage = 0.0f;

        // 遍历护甲计算同步后的耐久扣除
        for (ArmorInfo info : armorInfoList) {
            ItemStack armor = info.armor;
            int maxDamage = armor.m_41776_();
            int currentDamage = armor.m_41773_();
            int durabilityLeft = maxDamage - currentDamage; // 剩余耐久（必>0）
            float damageRatio = getDurabilityRatio(info.enchantLevel); // 灰烬护符：1单位伤害→N耐久

            // 1. 计算理论耐久消耗（固定damage，不随耐久变化）
            int theoreticalDurabilityCost = Math.max(1, Math.round(perArmorDamage * damageRatio));
            // 2. 实际耐久消耗：不超过剩余耐久（耗完为止）
            int actualDurabilityCost = Math.min(theoreticalDurabilityCost, durabilityLeft);
            // 3. 实际丰盛护罩伤害：基于实际消耗的耐久换算（保证逻辑闭环）
            float actualProtected = Math.min(actualDurabilityCost / damageRatio, Float.MAX_VALUE);
            // Durability is spent in whole points, and protection is counted from the points
            // actually spent. Rounding and the 1-point minimum can therefore make protection
            // exceed the share: a share of 0.2 at ratio 1 still costs 1 point and counts 1.0
            // protected.
            totalProtectedDamage = Math.min(totalProtectedDamage + actualProtected, Float.MAX_VALUE);

            // 扣除耐久（仅当有消耗时执行）
            if (actualDurabilityCost > 0) {
                armor.m_41622_(actualDurabilityCost, entity, (e) -> e.m_21166_(info.slot));
            }
        }

        // 最终计算实体实际受伤
        float finalDamage = (currentHealth - 1.0f) + (overflowDamage - totalProtectedDamage);
        if (finalDamage < 0) finalDamage = 0;
        event.setAmount(Math.min(damage, Math.min(currentHealth - 1.0f, finalDamage)));
    }

    /**
     * 获取耐久抵消比例（灰烬护符：I=3, II=2, III=1）
     */
    private static float getDurabilityRatio(int level) {
        if (level <= 0) return 1.0F;
        float ratio = (float) Math.max(Math.pow(2, (3 - level)), Float.MIN_VALUE);
        if (level == 1) {
            ratio -= 1.0F;
        }
        return ratio;
    }

    // 护甲+附魔信息封装类
    private record ArmorInfo(EquipmentSlot slot, ItemStack armor, int enchantLevel) {
    }
}
