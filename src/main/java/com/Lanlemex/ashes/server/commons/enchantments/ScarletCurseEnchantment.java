/*
 * Main-hand weapon enchantment (axes included) that makes each hit cost both sides. It wears the
 * target's armor, stacks scarlet laceration on target and wielder, and hurts the wielder through a
 * bypass-all source. The target is then punished by kind: players take bleeding damage, boss
 * monsters take direct damage, and other mobs have their max-health attribute rewritten. The
 * private damageArmor, upgradeEffectLv and addEffectDur methods supply the armor wear and the
 * effect stacking.
 */
package com.Lanlemex.ashes.server.commons.enchantments;

import com.Lanlemex.ashes.server.api.IForceEffectAdder;
import com.Lanlemex.ashes.server.api.damageSource.IDamageSource;
import com.Lanlemex.ashes.server.api.damageSource.IDamageSourceInject;
import com.Lanlemex.ashes.server.commons.entity.types.base.AbstractBossMonster;
import com.Lanlemex.ashes.server.commons.init.ModEffects;
import com.Lanlemex.ashes.server.commons.init.ModEnchantments;
import com.Lanlemex.ashes.server.commons.item.AshesiteArmorItem;
import com.Lanlemex.ashes.server.util.MathUtil;

import net.minecraft.util.Mth;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.AxeItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentCategory;
import net.minecraft.world.item.enchantment.Enchantments;

import org.jetbrains.annotations.NotNull;

public class ScarletCurseEnchantment extends Enchantment {
    public ScarletCurseEnchantment() {
        super(Rarity.VERY_RARE, EnchantmentCategory.WEAPON, new EquipmentSlot[] { EquipmentSlot.MAINHAND });
    }

    @Override
    public int m_6183_(int pEnchantmentLevel) {
        // Level 1 gives 20 and level 5 gives 44; m_6175_ adds 60.
        return 20 + (pEnchantmentLevel - 1) * 6;
    }

    public int m_6175_(int pEnchantmentLevel) {
        return this.m_6183_(pEnchantmentLevel) + 60;
    }

    public void m_7677_(LivingEntity attacker, Entity target, int level) {
        if (target instanceof LivingEntity livingentity && livingentity instanceof IForceEffectAdder adder) {
            if (level > 0) {
                damageArmor(livingentity, 0.005 * (level + 1), 0.055);
                adder.ashes$forceAddEffectUnchecked(
                        upgradeEffectLv(livingentity, ModEffects.EFFECT_SCARLET_LACERATION.get(), level));
                // The wielder's copy uses the regular m_7292_ call, while the target's copy is
                // forced.
                attacker.m_7292_(upgradeEffectLv(attacker, ModEffects.EFFECT_SCARLET_LACERATION.get(), level));
                DamageSource starve = attacker.m_269291_().m_269251_();
                ((IDamageSource) (Object) starve).ashes$setBypassesAll(true);
                // Example: 20 max health at level 3 costs the wielder 1 + 3 = 4.
                attacker.m_6469_(starve, attacker.m_21233_() * 0.05F + level);// 削减敌对实体生命值并且自己也会受扣生命
                if (livingentity instanceof Player player) {
                    // Players take bleeding damage of half the scaled share of their max health,
                    // while bosses below take the full share.
                    DamageSource bleeding = ((IDamageSourceInject) player.m_269291_()).ashes$Bleeding(player);
                    player.m_6469_(bleeding,
                            livingentity.m_21233_() * MathUtil.scalingReduceByHundred(level) * 0.5F);
                } else if (livingentity instanceof AbstractBossMonster bossMonster) {
                    bossMonster.m_6469_(bossMonster.m_269291_().m_269264_(),
                            bossMonster.m_21233_() * MathUtil.scalingReduceByHundred(level));
                } else {
                    // If the wielder has no attack attribute or the target no max-health
                    // attribute, this branch does nothing.
                    AttributeInstance attackInstance = attacker.m_21051_(Attributes.f_22281_);
                    AttributeInstance maxHealthInstance = livingentity.m_21051_(Attributes.f_22276_);
                    if (attackInstance != null && maxHealthInstance != null) {
                        // The new value is max health minus (attack + scaled share of max health).
                        // For example, with 40 max health and 5 attack, a scaling of 0.1 gives 40
                        // - (5 + 4) = 31.
                        double u = attackInstance.m_22135_()
                                + MathUtil.scalingReduceByHundred(level) * livingentity.m_21233_();
                        double fix = livingentity.m_21233_() - u;
                        maxHealthInstance.m_22100_(fix);
                        // Lowers current health to the new maximum so health does not sit above
                        // max health after the attribute is rewritten.
                        if (livingentity.m_21223_() > livingentity.m_21233_()) {
                            livingentity.m_21153_(livingentity.m_21233_());
                        }
                    }
                }
            }
        }
    }

    /**
     * Applies to each armor-type slot, skipping empty stacks, stacks that fail m_41763_ and
     * Ashesite armor. The callback breaks the item in its own slot.
     */
    private void damageArmor(LivingEntity living, double min, double max) {
        for (EquipmentSlot slot : EquipmentSlot.values()) {
            if (slot.m_20743_() == EquipmentSlot.Type.ARMOR) {
                ItemStack armorStack = living.m_6844_(slot);
                if (!armorStack.m_41619_() && armorStack.m_41763_()
                        && !(armorStack.m_41720_() instanceof AshesiteArmorItem)) {
                    int maxDurability = armorStack.m_41776_();

                    // This takes the smaller of the two fractions and charges at least 1. Example:
                    // with 400 durability at level 3, min(0.055, 0.02) gives 8; from level 10 up
                    // the 0.055 cap gives 22.
                    int damageAmount = (int) Math.max(1, maxDurability * Math.min(max, min));
                    armorStack.m_41622_(
                            damageAmount,
                            living,
                            (livingEntity) -> livingEntity.m_21166_(slot));
                }
            }
        }
    }

    private MobEffectInstance upgradeEffectLv(LivingEntity livingentity, MobEffect effect, int exLv) {
        // The existing instance of the effect, or null if the entity has none.
        MobEffectInstance lightWoundInstance = livingentity.m_21124_(effect);
        int lv = 1;
        // This runs before m_6234_, so addEffectDur still sees the current instance and carries
        // its remaining duration over.
        int duration = addEffectDur(livingentity, effect, exLv);
        MobEffectInstance newEffectInstance;
        if (lightWoundInstance != null) {
            // Each hit raises the amplifier by one over the current one; with no current instance,
            // it starts at 0.
            lv += lightWoundInstance.m_19564_();
            livingentity.m_6234_(effect);
        } else {
            lv--;
        }
        // This clamps the amplifier to the range 0 to the level. At level 3, a current amplifier
        // of 1 becomes 2, while a current amplifier of 3 would reach 4 and is held at 3.
        lv = Mth.m_14045_(lv, 0, exLv);

        newEffectInstance = new MobEffectInstance(
                effect,
                duration,
                lv,
                false,
                false,
                true);
        return newEffectInstance;
    }

    private int addEffectDur(LivingEntity livingentity, MobEffect effect, int exLv) {
        MobEffectInstance hungerEffectInstance = livingentity.m_21124_(effect);
        // Each level adds 20 ticks, and any remaining duration of the current instance is added.
        // At level 3 with 50 ticks left, the result is 60 + 50 = 110.
        int duration = 20 * exLv;
        if (exLv <= 0) {
            duration = 20;// 保底一秒
        }
        if (hungerEffectInstance != null) {
            duration += hungerEffectInstance.m_19557_();
        }
        return duration;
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
        // EROSION_FIRE is excluded here as well as the vanilla entries, so the two enchantments
        // cannot share a weapon.
        return super.m_5975_(pOther) && pOther != Enchantments.f_44975_ && pOther != Enchantments.f_44963_
                && pOther != ModEnchantments.EROSION_FIRE.get();
    }

    @Override
    public int m_6586_() {
        return 10;
    }

    @Override
    public boolean m_6081_(ItemStack pStack) {
        // Axes qualify in addition to what the parent accepts.
        return pStack.m_41720_() instanceof AxeItem || super.m_6081_(pStack);
    }
}
