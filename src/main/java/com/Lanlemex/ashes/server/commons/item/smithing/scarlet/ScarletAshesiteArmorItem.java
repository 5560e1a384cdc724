/*
 * Scarlet ashesite armor piece that supplies its material, two effect lists and two damage hooks
 * to the parent armor class. The attack hook raises outgoing damage by how much health the
 * attacker is missing. If the attacker is at or below half health, it also passes 60 percent of
 * the damage to the attacker's m_5634_. The hurt hook scales its damage by 1.5. The private
 * threshold and ratio methods feed both the damage math and the tooltip text, so changing them
 * also changes the percentages the tooltip shows.
 */
package com.Lanlemex.ashes.server.commons.item.smithing.scarlet;

import com.Lanlemex.ashes.server.commons.init.ModArmorMaterials;
import com.Lanlemex.ashes.server.commons.init.ModEffects;
import com.Lanlemex.ashes.server.commons.item.AshesiteArmorItem;
import com.Lanlemex.ashes.server.util.MathUtil;

import java.util.Arrays;
import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraftforge.event.entity.living.LivingHurtEvent;

import org.jetbrains.annotations.NotNull;

public class ScarletAshesiteArmorItem extends AshesiteArmorItem {
    public ScarletAshesiteArmorItem(ArmorMaterial pMaterial, ArmorItem.Type pType) {
        super(pMaterial, pType);
    }

    @Override
    protected ArmorMaterial getArmorMaterials() {
        return ModArmorMaterials.SCARLET_ASHESITE;
    }

    @Override
    protected List<MobEffectInstance> getPlayerEffects() {
        // Players get three effect instances and mobs get the last two of them. Each instance
        // lasts 1 tick, and all three trailing flags are false, so it is not ambient, shows no
        // particles and has no icon.
        return Arrays.asList(new MobEffectInstance(MobEffects.f_19606_, 1, 0, false, false, false),
                new MobEffectInstance(ModEffects.EFFECT_ASHEN_BLOOD_REGENERATION.get(), 1, 1, false, false, false),
                new MobEffectInstance(MobEffects.f_19607_, 1, 1, false, false, false));
    }

    @Override
    protected List<MobEffectInstance> getMobEffects() {
        return List.of(new MobEffectInstance(ModEffects.EFFECT_ASHEN_BLOOD_REGENERATION.get(), 1, 1, false, false,
                false), new MobEffectInstance(MobEffects.f_19607_, 1, 1, false, false, false));
    }

    @Override
    protected float getAttackDamage(LivingHurtEvent event, float damage) {
        Entity normalizeAttacker = event.getSource().m_7639_();
        float curDmg = damage;
        float exMut = 0;

        if (normalizeAttacker instanceof LivingEntity sourceAttacker) {
            float maxHealth = sourceAttacker.m_21233_();
            float currentHealth = sourceAttacker.m_21223_();

            // This is the fraction of health missing: 0 at full health, and 0.5 for 10 of 20.
            float missingPercent = (maxHealth - currentHealth) / maxHealth;

            // The extra multiplier is the missing fraction times 1 percent of the damage, with a
            // floor of 0.01. For example, 10 damage at half health gives 0.5 * max(0.01, 0.1) =
            // 0.05, so the method returns 10 * 1.05 = 10.5.
            exMut = missingPercent * Math.max(0.01f, curDmg * 0.01f);

            // The recovery uses the damage before the bonus. A 10-damage hit at or below the 50
            // percent line passes 6 to the attacker.
            if (currentHealth <= maxHealth * lowHpLine()) {
                sourceAttacker.m_5634_(curDmg * recDamageForHp());
            }
        }

        return curDmg * (1 + exMut);
    }

    private float lowHpLine() {
        return 0.50f;
    }

    private float recDamageForHp() {
        return 0.60f;
    }

    @Override
    protected float getDamageLimitPercent() {
        return 0.25f;
    }

    @Override
    protected float getHurtDamage(LivingHurtEvent event, float damage) {
        // Whatever damage the parent hands in grows by half, so 8 becomes 12.
        return damage * 1.5f;
    }

    @Override
    public void shiftDownText(@NotNull List<Component> tooltip, int smithingLevel, int maxSmithingLevel) {
        super.shiftDownText(tooltip, smithingLevel, maxSmithingLevel);
        // The desc1 line is filled with lowHpLine and recDamageForHp shown as percentages, 50.0
        // and 60.0, so the text tracks the values the damage code uses.
        tooltip.add(Component.m_237115_("item.armor_effects.desc0").m_130940_(ChatFormatting.GRAY));
        // 2
        tooltip.add(Component.m_237115_("item.scarclet_armor_effects.desc0").m_130940_(ChatFormatting.RED));
        // 3
        tooltip.add(Component.m_237110_("item.scarclet_armor_effects.desc1", MathUtil.numFormat("%.1f",
                        lowHpLine() * 100f),
                MathUtil.numFormat("%.1f", recDamageForHp() * 100f)).m_130940_(ChatFormatting.AQUA));
        // 4
        tooltip.add(Component.m_237115_("item.equ.desc").m_130940_(ChatFormatting.GOLD));
        // 5 6
        tooltip.add(Component.m_237115_("item.scarclet_armor_effects.desc2").m_130940_(ChatFormatting.LIGHT_PURPLE));
        tooltip.add(Component.m_237115_("item.scarclet_armor_effects.desc3").m_130940_(ChatFormatting.LIGHT_PURPLE));
    }
}
