/*
 * Main-hand weapon enchantment (axes included) that sets a living target on fire on hit, wears its
 * armor and stacks erosion or burning. The target must implement IForceEffectAdder, and the effect
 * goes through its forced path. Then, with a level-scaled chance, the wielder pays a price: armor
 * wear, damage of 10% of max health from a bypass-all source, and ash burning. damageArmor and
 * upgradeEffectLv come from a supertype.
 */
package com.Lanlemex.ashes.server.commons.enchantments;

import com.Lanlemex.ashes.server.api.IForceEffectAdder;
import com.Lanlemex.ashes.server.api.damageSource.IDamageSource;
import com.Lanlemex.ashes.server.api.item.IEnchantment;
import com.Lanlemex.ashes.server.commons.init.ModEffects;
import com.Lanlemex.ashes.server.commons.init.ModTags;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobType;
import net.minecraft.world.item.AxeItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentCategory;
import net.minecraft.world.item.enchantment.Enchantments;

import org.jetbrains.annotations.NotNull;

public class ErosionFireEnchantment extends Enchantment implements IEnchantment {
    public ErosionFireEnchantment() {
        super(Rarity.VERY_RARE, EnchantmentCategory.WEAPON, new EquipmentSlot[] { EquipmentSlot.MAINHAND });
    }

    @Override
    public int m_6183_(int pEnchantmentLevel) {
        // Level 1 gives 40 and level 10 gives 94; m_6175_ adds 80 on top.
        return 40 + (pEnchantmentLevel - 1) * 6;
    }

    public float m_7335_(int pLevel, MobType pCreatureType) {
        // The value is clamped so levels of 1 or below give 1.5. Each level above 1 adds 0.5, so
        // level 3 gives 2.5.
        int t = Math.max(0, pLevel - 1);
        return 1.5F + (float) t * 0.5F;
    }

    public int m_6175_(int pEnchantmentLevel) {
        return this.m_6183_(pEnchantmentLevel) + 80;
    }

    public void m_7677_(LivingEntity attacker, Entity target, int level) {
        // Both patterns must match: a living target that does not implement IForceEffectAdder gets
        // nothing at all.
        if (target instanceof LivingEntity livingentity && livingentity instanceof IForceEffectAdder adder) {
            if (level > 0) {
                // One second per level, so level 3 passes 3 to m_20254_.
                int duration = level;
                damageArmor(livingentity, 0.005 * (level + 1), 0.055);
                livingentity.m_20254_(duration);
                // Tagged ASHES_MOBS get ash burning instead of erosion, the same split as the
                // thorns counterattack.
                if (!livingentity.m_6095_().m_204039_(ModTags.EntityTypeTags.ASHES_MOBS)) {
                    adder.ashes$forceAddEffectUnchecked(upgradeEffectLv(livingentity, ModEffects.EFFECT_ASH_EROSION.get(), level));
                } else {
                    adder.ashes$forceAddEffectUnchecked(upgradeEffectLv(livingentity, ModEffects.EFFECT_ASH_BURNING.get(), level));
                }
                // Level 1 gives a 0.36 chance and level 10 gives 0.9. The check is inclusive (<=).
                float chance = 0.3F + (float) level * 0.06F;
                if (attacker.m_9236_().f_46441_.m_188501_() <= chance) {
                    double DURABILITY_DAMAGE_PERCENT = 0.0025 * (level + 1);
                    double MAX = 0.1;
                    damageArmor(attacker, DURABILITY_DAMAGE_PERCENT, MAX);
                    // The source is flagged bypass-all before m_6469_, so the self-damage of 10%
                    // max health (2 for a wielder with 20 max health) is applied with that flag
                    // set.
                    DamageSource starve = attacker.m_269291_().m_269251_();
                    ((IDamageSource) (Object) starve).ashes$setBypassesAll(true);
                    attacker.m_6469_(starve, attacker.m_21233_() * 0.1F);
                    // The wielder's burning uses the regular m_7292_ call, not a forced path.
                    attacker.m_7292_(upgradeEffectLv(attacker, ModEffects.EFFECT_ASH_BURNING.get(), level));
                }
            }
        }
    }

    @Override
    public boolean m_6589_() {
        return true;
    }

    public boolean m_6591_() {
        return true;
    }

    public boolean m_6594_() {
        return false;
    }

    @Override
    protected boolean m_5975_(@NotNull Enchantment pOther) {
        return super.m_5975_(pOther) && pOther != Enchantments.f_44981_ && pOther != Enchantments.f_44975_ && pOther != Enchantments.f_44963_ && pOther != Enchantments.f_44962_;
    }

    @Override
    public int m_6586_() {
        return 10;
    }

    @Override
    public boolean m_6081_(ItemStack pStack) {
        // Axes qualify in addition to whatever the parent accepts.
        return pStack.m_41720_() instanceof AxeItem || super.m_6081_(pStack);
    }

}
