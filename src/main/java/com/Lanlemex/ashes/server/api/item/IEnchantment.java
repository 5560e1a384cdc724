/*
 * Gives enchantments two overridable no-op callbacks, one for when the wearer is hurt and one for
 * when the holder attacks. It also gives adapters that feed those callbacks from a
 * LivingDamageEvent, using the enchantment level read from the given stack. Two helpers sit
 * alongside: damageArmor damages each armor-slot stack that is not immune by a fraction of its
 * maximum durability. upgradeEffectLv builds an effect instance whose level and duration grow from
 * any instance of that effect the entity already holds, with getEffectSeconds as the per-level
 * time base.
 */
package com.Lanlemex.ashes.server.api.item;

import com.Lanlemex.ashes.server.commons.item.AshesiteArmorItem;
import com.Lanlemex.ashes.server.util.MathUtil;

import net.minecraft.util.Mth;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraftforge.event.entity.living.LivingDamageEvent;

public interface IEnchantment {

    default void doPostHurtV2(LivingEntity target, Entity attacker, int level) {
    }

    default void doPostAttackV2(LivingEntity attacker, Entity target, int level) {
    }

    default void onDamageEvent$hurt(LivingDamageEvent event, Enchantment enchantment, ItemStack stack) {
        // The entity from m_7639_ is passed on unfiltered, so implementers must accept any Entity
        // type. The level is 0 when the stack does not carry the enchantment.
        doPostHurtV2(
                event.getEntity(),
                event.getSource().m_7639_(),
                EnchantmentHelper.getTagEnchantmentLevel(enchantment, stack)
        );
    }

    default void onDamageEvent$attack(LivingDamageEvent event, Enchantment enchantment, ItemStack stack) {
        Entity source = event.getSource().m_7639_();
        // Unlike the hurt adapter, sources that are not a LivingEntity skip the callback entirely.
        if (source instanceof LivingEntity attacker) {
            doPostAttackV2(
                    attacker,
                    event.getEntity(),
                    EnchantmentHelper.getTagEnchantmentLevel(enchantment, stack)
            );
        }
    }

    /**
     * Being private, this logic cannot be overridden; overriding damageArmor replaces the whole
     * behaviour.
     */
    private void damageArmorSetting(LivingEntity living, double durabilityRatio, double timesScale) {
        for (EquipmentSlot slot : EquipmentSlot.values()) {
            if (slot.m_20743_() == EquipmentSlot.Type.ARMOR) {
                ItemStack armorStack = living.m_6844_(slot);
                // Stacks for which immuneBreak returns true are never damaged here.
                if (!armorStack.m_41619_() && armorStack.m_41763_() && !immuneBreak(armorStack)) {
                    int maxDurability = armorStack.m_41776_();
                    // The smaller of the two ratios wins, and the amount never drops below 1.
                    // Example: max 200, timesScale 0.1, ratio 0.05 gives 10. Max 100 with ratio
                    // 0.005 gives 0.5, which is raised to 1, and fractions such as 2.7 truncate to
                    // 2.
                    int damageAmount = (int) Math.max(1, (maxDurability * Math.min(timesScale, durabilityRatio)));
                    armorStack.m_41622_(damageAmount, living, (e) -> e.m_21166_(slot));
                }
            }
        }
    }

    default void damageArmor(LivingEntity living, double durabilityRatio, double timesScale) {
        damageArmorSetting(living, durabilityRatio, timesScale);
    }

    /**
     * By default only AshesiteArmorItem pieces are exempt; override to exempt more items.
     */
    default boolean immuneBreak(ItemStack itemStack) {
        return itemStack.m_41720_() instanceof AshesiteArmorItem;
    }

    default MobEffectInstance upgradeEffectLv(LivingEntity livingentity, MobEffect effect, int exLv) {
        return upgradeEffectSetting(livingentity, effect, exLv);
    }

    /**
     * Seconds of effect time per level in updateEffectTicks.
     */
    default int getEffectSeconds() {
        return 1;
    }

    private MobEffectInstance upgradeEffectSetting(LivingEntity livingentity, MobEffect effect, int exLv) {
        MobEffectInstance effectInstance = livingentity.m_21124_(effect);
        int lv = 1;
        // Ticks are computed before the m_6234_ call below, so updateEffectTicks still sees the
        // existing instance and adds its m_19557_ value.
        int i = updateEffectTicks(livingentity, effect, exLv);

        if (effectInstance != null) {
            lv += effectInstance.m_19564_();
            livingentity.m_6234_(effect);
        } else {
            // With no existing instance the level starts at 0. With an existing instance whose
            // m_19564_ is 1, lv becomes 2 before Mth.m_14045_ with bounds 0 and exLv.
            lv = lv - 1;
        }

        lv = Mth.m_14045_(lv, 0, exLv);

        // The instance is only built and returned, with i as duration and lv as amplifier;
        // applying it is up to the caller.
        return new MobEffectInstance(effect, i, lv, false, false, true);
    }

    private int updateEffectTicks(LivingEntity livingentity, MobEffect effect, int exLv) {
        MobEffectInstance effectInstance = livingentity.m_21124_(effect);
        // Example: exLv 3 gives three times the ticks for getEffectSeconds().
        int i = MathUtil.secondToMinecraftGameTicks(getEffectSeconds()) * exLv;
        // A zero or negative exLv falls back to a single unit, so the base duration stays
        // positive.
        if (exLv <= 0) {
            i = MathUtil.secondToMinecraftGameTicks(getEffectSeconds());
        }

        if (effectInstance != null) {
            i += effectInstance.m_19557_();
        }

        return i;
    }

}
