/*
 * Scarlet ashesite axe that sets the parent's damage constants and adds a costly attack hook. On
 * each hit, a living attacker hurts itself by 6 percent of its max health; if that self-hit lands,
 * the amount is added to the damage and also raises the multiplier. The same hook wounds the
 * target. Players take a bleeding hit of 1 percent of their max health. Other entities lose 2
 * percent of their max health through the attribute's base value, and their current health is
 * clamped to the new cap. The extra-event hook applies a stun, and the tooltip shows the 6 percent
 * cost.
 */
package com.Lanlemex.ashes.server.commons.item.smithing.scarlet;

import com.Lanlemex.ashes.server.api.damageSource.IDamageSourceInject;
import com.Lanlemex.ashes.server.commons.init.ModEffects;
import com.Lanlemex.ashes.server.commons.init.ModTiers;
import com.Lanlemex.ashes.server.commons.item.AshesiteAxeItem;
import com.Lanlemex.ashes.server.util.MathUtil;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;
import net.minecraftforge.event.entity.living.LivingDamageEvent;

import org.jetbrains.annotations.NotNull;

public class ScarletAshesiteAxeItem extends AshesiteAxeItem {
    public ScarletAshesiteAxeItem() {
        super(ModTiers.SCARLET_ASHESITE, 0.45f, -2.885f, new Item.Properties().m_41486_().m_41497_(Rarity.EPIC));
    }

    @Override
    protected float getCritDamage() {
        return 1.25F;
    }

    @Override
    protected double getBasicAllDamageBonus() {
        return 0.065;
    }

    @Override
    public float getBaseDamageBonus() {
        return 0.18F;
    }

    @Override
    public float getDamageBonusPerLevel() {
        return 0.1F;
    }

    @Override
    public float getMaxDamageBonus() {
        return 0.48F;
    }

    @Override
    public float getDamagePerLevel() {
        return 0.075F;
    }

    private float getHurtPer() {
        return 0.06f;
    }

    @Override
    protected void extraEvent(LivingEntity entity) {
        // The stun lasts 200 ticks, which is ten seconds at the standard 20 ticks per second, at
        // amplifier 4. The three true flags make it ambient, visible and shown with an icon.
        entity.m_7292_(new MobEffectInstance(ModEffects.EFFECT_STUN.get(), 200, 4, true, true, true));
    }

    @Override
    protected float getAttackDamage(LivingDamageEvent event, float damage) {
        Entity source = event.getSource().m_7639_();
        LivingEntity target = event.getEntity();
        float damageMultiplier = 1;
        float bonusDamage = 0;
        if (source instanceof LivingEntity livingEntity) {
            float hpDamage = livingEntity.m_21233_() * getHurtPer();
            // The self-hit is capped at current health minus 1, so the cost alone cannot kill the
            // wielder. The bonus below still uses the uncapped hpDamage.
            boolean hurt = livingEntity.m_6469_(livingEntity.m_269291_().m_269251_(),
                    Math.min(livingEntity.m_21223_() - 1, hpDamage));
            if (hurt) {
                bonusDamage = hpDamage;
                // Each point of self-damage adds 4 percent. A wielder with 40 max health pays 2.4,
                // so 10 damage becomes (10 + 2.4) * 1.096, about 13.59.
                damageMultiplier += bonusDamage * 0.04f;
            }
        }
        if (target instanceof Player player) {
            player.m_6469_(((IDamageSourceInject) player.m_269291_()).ashes$Bleeding(),
                    player.m_21233_() * 0.01f);
        } else {
            // The loss compounds on repeated hits: a max of 100 becomes 98, then 96.04.
            double reducedMaxHealth = target.m_21233_() - (target.m_21233_() * 0.02f);
            target.m_21051_(Attributes.f_22276_).m_22100_(reducedMaxHealth);
            // This clamp keeps current health from staying above the lowered maximum.
            if (target.m_21223_() > target.m_21233_()) {
                target.m_21153_(target.m_21233_());
            }
        }
        return (damage + bonusDamage) * damageMultiplier;
    }

    @Override
    public void shiftDownText(@NotNull List<Component> tooltip, int smithingLevel, int maxSmithingLevel) {
        super.shiftDownText(tooltip, smithingLevel, maxSmithingLevel);
        tooltip.add(Component.m_237115_("item.equ.desc").m_130940_(ChatFormatting.GOLD));
        // 2
        tooltip.add(Component.m_237115_("item.scarlet_equment_lore.desc").m_130940_(ChatFormatting.AQUA));
        // 3
        tooltip.add(Component.m_237110_("item.scarlet_sword_lore.desc", MathUtil.numFormat("%.1f",
                        getHurtPer() * 100f))
                .m_130940_(ChatFormatting.LIGHT_PURPLE));
    }
}
