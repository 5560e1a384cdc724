/*
 * Scarlet ashesite sword that sets the parent's damage constants and adds a self-costing attack
 * hook. A living attacker hurts itself by 5 percent of its max health, and a landed self-hit
 * raises the damage. The hook also swaps one effect on the attacker for another, keeping its
 * duration and level. The tooltip shows the 5 percent cost.
 */
package com.Lanlemex.ashes.server.commons.item.smithing.scarlet;

import com.Lanlemex.ashes.server.commons.init.ModTiers;
import com.Lanlemex.ashes.server.commons.item.AshesiteSwordItem;
import com.Lanlemex.ashes.server.util.MathUtil;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;
import net.minecraftforge.event.entity.living.LivingDamageEvent;

import org.jetbrains.annotations.NotNull;

public class ScarletAshesiteSwordItem extends AshesiteSwordItem {
    public ScarletAshesiteSwordItem() {
        super(ModTiers.SCARLET_ASHESITE, 3, -2.83f, new Item.Properties().m_41486_().m_41497_(Rarity.EPIC));
    }

    @Override
    public float getBaseDamageBonus() {
        return 0.28F;
    }

    @Override
    protected double getBasicAllDamageBonus() {
        return 0.055;
    }

    @Override
    public float getDamageBonusPerLevel() {
        return 0.03F;
    }

    @Override
    public float getMaxDamageBonus() {
        return 0.4F;
    }

    @Override
    public float getDamagePerLevel() {
        return 0.09f;
    }

    @Override
    protected float getCritDamage() {
        return 0.8F;
    }

    private float getHurtPer() {
        return 0.05f;
    }

    @Override
    protected float getAttackDamage(LivingDamageEvent event, float damage) {
        Entity source = event.getSource().m_7639_();
        float damageMultiplier = 1;
        float bonusDamage = 0;
        if (source instanceof LivingEntity livingEntity) {
            float hpDamage = livingEntity.m_21233_() * getHurtPer();
            // The cap keeps at least 1 health. A wielder with 20 max health pays 1.0, giving a
            // multiplier of 1.04, so 10 damage becomes (10 + 1) * 1.04 = 11.44.
            boolean hurt = livingEntity.m_6469_(livingEntity.m_269291_().m_269251_(),
                    Math.min(livingEntity.m_21223_() - 1, hpDamage));
            if (hurt) {
                bonusDamage = hpDamage;
                damageMultiplier += bonusDamage * 0.04f;
            }

            // The effect is converted rather than simply cleared: its amplifier and duration carry
            // over. If the instance lookup returns null, the new effect gets 0 for both.
            if (livingEntity.m_21023_(MobEffects.f_19613_)) {
                int lv = 0;
                int dur = 0;
                MobEffectInstance instance = livingEntity.m_21124_(MobEffects.f_19613_);
                if (instance != null) {
                    lv = instance.m_19564_();
                    dur = instance.m_19557_();
                }
                livingEntity.m_21195_(MobEffects.f_19613_);
                livingEntity.m_7292_(new MobEffectInstance(MobEffects.f_19600_, dur, lv));
            }
        }

        return (damage + bonusDamage) * damageMultiplier;
    }

    @Override
    public void shiftDownText(@NotNull List<Component> tooltip, int smithingLevel, int maxSmithingLevel) {
        // The extra lines follow the parent tooltip, and the lore line shows 5.0, taken from
        // getHurtPer.
        super.shiftDownText(tooltip, smithingLevel, maxSmithingLevel);
        // 1
        tooltip.add(Component.m_237115_("item.equ.desc").m_130940_(ChatFormatting.GOLD));
        // 2
        tooltip.add(Component.m_237115_("item.scarlet_equment_lore.desc").m_130940_(ChatFormatting.AQUA));
        // 3
        tooltip.add(Component.m_237110_("item.scarlet_axe_lore.desc",
                        MathUtil.numFormat("%.1f", getHurtPer() * 100f))
                .m_130940_(ChatFormatting.LIGHT_PURPLE));
    }
}
