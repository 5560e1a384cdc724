/*
 * Armor enchantment that may strike back when its wearer is hurt, using damage scaled from the
 * attacker's own stats. doPostHurtV2 rolls shouldHit and resolves a living attacker, or the living
 * shooter of a projectile. If that attacker implements IForceEffectAdder, it hits them with a
 * force-kill blast source sized by getFinalDamage, then wears their armor and stacks an effect
 * chosen by whether the hit landed. On any successful roll it also spends durability from one
 * enchanted item of the wearer. damageArmor and upgradeEffectLv come from a supertype.
 */
package com.Lanlemex.ashes.server.commons.enchantments;

import com.Lanlemex.ashes.server.api.IForceEffectAdder;
import com.Lanlemex.ashes.server.api.damageSource.IDamageSource;
import com.Lanlemex.ashes.server.api.damageSource.IDamageSourceInject;
import com.Lanlemex.ashes.server.api.item.IEnchantment;
import com.Lanlemex.ashes.server.commons.init.ModAttributes;
import com.Lanlemex.ashes.server.commons.init.ModEffects;
import com.Lanlemex.ashes.server.commons.init.ModEnchantments;
import com.Lanlemex.ashes.server.commons.init.ModTags;
import com.Lanlemex.ashes.server.commons.item.AshesiteArmorItem;
import com.Lanlemex.ashes.server.commons.item.CinderIronArmorItem;
import com.Lanlemex.ashes.server.util.MathUtil;

import java.util.Map;

import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentCategory;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;

import org.jetbrains.annotations.NotNull;

public class AshesThornsEnchantment extends Enchantment implements IEnchantment {
    /**
     * All four armor slots are passed to the constructor, so enchanted pieces in any of them count
     * for this enchantment, not just the chest.
     */
    private static final EquipmentSlot[] ARMOR_SLOTS = new EquipmentSlot[] {
            EquipmentSlot.HEAD,
            EquipmentSlot.CHEST,
            EquipmentSlot.LEGS,
            EquipmentSlot.FEET
    };
    /**
     * The trigger chance grows linearly, so level 2 triggers on 20% of rolls and level 4 on 40%;
     * see shouldHit.
     */
    private static final float CHANCE_PER_LEVEL = 0.1F;

    public AshesThornsEnchantment() {
        // The category is ARMOR_CHEST, but m_6081_ below also accepts any ArmorItem.
        super(Rarity.RARE, EnchantmentCategory.ARMOR_CHEST, ARMOR_SLOTS);
    }

    @Override
    public int getEffectSeconds() {
        return 2;
    }


    @Override
    public int m_6183_(int enchLv) {
        // Computed as 10 + 20 * (level - 2), so level 2 gives 10, level 3 gives 30 and level 4
        // gives 50.
        return 10 + 20 * (enchLv - 2);
    }

    public int m_6175_(int pEnchantmentLevel) {
        // This calls super.m_6183_, not the override above, so the result is the parent's value
        // plus 70 and ignores the formula above.
        return super.m_6183_(pEnchantmentLevel) + 70;
    }

    @Override
    public int m_6586_() {
        return 4;
    }

    @Override
    public boolean m_6081_(ItemStack pStack) {
        // This widens the parent's check: any ArmorItem qualifies, whatever its slot.
        return pStack.m_41720_() instanceof ArmorItem || super.m_6081_(pStack);
    }

    @Override
    protected boolean m_5975_(@NotNull Enchantment pOther) {
        // Keeps every exclusion the parent makes and also rejects Enchantments.f_44972_.
        return super.m_5975_(pOther) && pOther != Enchantments.f_44972_;
    }

    @Override
    public void doPostHurtV2(LivingEntity hurtEntity, Entity attacker, int lvl) {
        RandomSource randomsource = hurtEntity.m_217043_();
        //TODO:暂时只支持获取一份盔甲损伤
        Map.Entry<EquipmentSlot, ItemStack> entry = EnchantmentHelper.m_44906_(ModEnchantments.ASHES_THORNS.get(), hurtEntity);
        if (AshesThornsEnchantment.shouldHit(lvl, randomsource)) {
            // A projectile counts through the living entity returned by its m_19749_. Any other
            // non-living source leaves this null, so there is no counterattack, but the wearer's
            // durability is still spent below.
            LivingEntity livingAttacker = null;
            if (attacker instanceof LivingEntity living) {
                livingAttacker = living;
            } else if (attacker instanceof Projectile projectile) {
                if (projectile.m_19749_() instanceof LivingEntity shooter) {
                    livingAttacker = shooter;
                }
            }
            // A null attacker fails this instanceof, so only attackers that implement
            // IForceEffectAdder get the retaliation damage and effect.
            if (livingAttacker instanceof IForceEffectAdder effectAdder) {

                // The blast source is built from the wearer and flagged force-kill before use, so
                // the flag is already set on the source passed to m_6469_.
                DamageSource source = ((IDamageSourceInject) hurtEntity.m_269291_()).ashes$BlastDamage(hurtEntity);
                ((IDamageSource) (Object) source).ashes$setForceKill(true);
                // The result of m_6469_ is the only thing that picks the branch: true gives the
                // harsher outcome, false the milder one.
                boolean h = livingAttacker.m_6469_(source, getDamage(lvl, livingAttacker));
                if (h) {
                    // A landed hit passes exactly twice the armor-wear figures of the failed-hit
                    // branch. For example, level 3 passes 0.04 and 0.05 here but 0.02 and 0.025
                    // there.
                    damageArmor(livingAttacker, 0.01 * (lvl + 1), 0.05);
                    MobEffect effect;
                    // Mobs tagged ASHES_MOBS get ash burning; every other entity gets ash erosion.
                    effect = livingAttacker.m_6095_().m_204039_(ModTags.EntityTypeTags.ASHES_MOBS) ? ModEffects.EFFECT_ASH_BURNING.get() : ModEffects.EFFECT_ASH_EROSION.get();
                    MobEffectInstance ero = upgradeEffectLv(livingAttacker, effect, lvl);
                    // When the m_7301_ check is false, the effect goes through the forced,
                    // unchecked path; otherwise it goes through the regular m_7292_ call.
                    if (!livingAttacker.m_7301_(ero)) {
                        effectAdder.ashes$forceAddEffectUnchecked(ero);
                    } else {
                        livingAttacker.m_7292_(ero);
                    }
                } else {
                    // A hit that did not land still applies MobEffects.f_19613_, stacked by level,
                    // with half the armor wear.
                    damageArmor(livingAttacker, 0.005 * (lvl + 1), 0.025);
                    MobEffectInstance weak = upgradeEffectLv(livingAttacker, MobEffects.f_19613_, lvl);
                    if (!livingAttacker.m_7301_(weak)) {
                        effectAdder.ashes$forceAddEffectUnchecked(weak);
                    } else {
                        livingAttacker.m_7292_(weak);
                    }
                }
            }
            if (entry != null) {
                // Durability cost is round(max * 0.02 * level), capped at half the maximum. With
                // max 500 and level 3 that is 30; the cap only matters from level 25 up. The
                // callback passes the entry's slot to m_21166_.
                entry.getValue().m_41622_(
                        (int) Math.min(Math.round(entry.getValue().m_41776_() * 0.02 * lvl),
                                entry.getValue().m_41776_() * 0.5F),
                        hurtEntity,
                        e -> e.m_21166_(entry.getKey()));
            }
        }
    }

    @Override
    public boolean immuneBreak(ItemStack itemStack) {
        // Returns true only for Ashesite and Cinder Iron armor stacks.
        return itemStack.m_41720_() instanceof AshesiteArmorItem || itemStack.m_41720_() instanceof CinderIronArmorItem;
    }

    public static boolean shouldHit(int lvl, RandomSource pRandom) {
        // A level of zero or below never triggers. Otherwise a roll below 0.1 * level wins, so
        // level 10 and above give a threshold of 1.0 or more.
        if (lvl <= 0) {
            return false;
        } else {
            return pRandom.m_188501_() < CHANCE_PER_LEVEL * (float) lvl;
        }
    }

    public static float getDamage(int lvl, LivingEntity target) {
        // Thin wrapper that only swaps the argument order for getFinalDamage.
        return getFinalDamage(target, lvl);
    }

    private static float getSafeAttrValue(AttributeInstance instance) {
        // A missing attribute counts as 0, so every bonus built on it drops out instead of
        // failing.
        return (float) (instance != null ? instance.m_22135_() : 0);
    }

    private static float getModifyAttr(AttributeInstance instance, float modifier) {
        return getSafeAttrValue(instance) * modifier;
    }

    private static float getFinalDamage(LivingEntity living, int lvl) {
        // Result = (base + 4% attack + 3% armor + 2% toughness-like extra + 5% of missing health +
        // level) * (1 + scaling + vulnerability above 1 + 0.5). For level 0 or below every term
        // stays 0, so only the bare level and the scaling term remain.
        float baseDamage = 0.0F, atkBonus = 0.0F, defBonus = 0.0F, resBonus = 0.0F, missingHp = 0.0F, vulnerability = 0, extraBonus = 0;
        if (lvl > 0) {
            AttributeInstance ATK = living.m_21051_(Attributes.f_22281_);
            AttributeInstance DEF = living.m_21051_(Attributes.f_22284_);
            AttributeInstance EXTRA_RES = living.m_21051_(Attributes.f_22285_);
            AttributeInstance VA = living.m_21051_(ModAttributes.VULNERABILITY.get());
            baseDamage = living.m_21233_() * MathUtil.scalingReduceByHundred(lvl);
            atkBonus = getModifyAttr(ATK, 0.04F);
            defBonus = getModifyAttr(DEF, 0.03F);
            resBonus = getModifyAttr(EXTRA_RES, 0.02F);
            // A vulnerability value of 1.0 is neutral; 1.5 adds 0.5 to the multiplier.
            vulnerability = Math.max(getSafeAttrValue(VA) - 1.0F, 0);// 处理非预期被修改而产生的负数
            //错失的生命越多，伤害越高
            missingHp = ((living.m_21233_() - living.m_21223_()) * 0.05F);
            // The 0.5 multiplier bonus applies only when m_5825_ returns false.
            extraBonus = living.m_5825_() ? 0.0F : 0.5F;
        }
        return (MathUtil.addAllNum(new float[]{baseDamage, atkBonus, defBonus, resBonus, missingHp}) + lvl)
                * MathUtil.addAllNum(new float[]{1.0F, MathUtil.scalingReduceByHundred(lvl * 10), vulnerability, extraBonus});
    }
}
