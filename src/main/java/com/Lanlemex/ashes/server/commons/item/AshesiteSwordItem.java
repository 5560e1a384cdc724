/*
 * Defines a sword whose stats and hit effects grow with integer SmithingLevel and MaxSmithingLevel
 * values kept in the stack's tag. While equipped in the main hand it adds reach and an all-damage
 * multiplier. Each inventory tick can add an enchantment at max level and counts down an
 * ApplyCooldown tag. On a hit it rescales the damage from the target's health, the level, the
 * enchantment and, at max level, the attacker's speed and fall. On the server it stacks a timed
 * ash erosion effect gated by that cooldown, which also raises later critical hits; the tooltip
 * shows the same numbers.
 */
package com.Lanlemex.ashes.server.commons.item;

import com.Lanlemex.ashes.server.api.damageSource.IDamageSource;
import com.Lanlemex.ashes.server.api.item.ISmithingLevel;
import com.Lanlemex.ashes.server.api.item.IWeapon;
import com.Lanlemex.ashes.server.commons.entity.types.base.AshesPathfinderMob;
import com.Lanlemex.ashes.server.commons.init.ModAttributes;
import com.Lanlemex.ashes.server.commons.init.ModEffects;
import com.Lanlemex.ashes.server.commons.init.ModTags;
import com.Lanlemex.ashes.server.commons.init.ModTiers;
import com.Lanlemex.ashes.server.util.MathUtil;
import com.Lanlemex.ashes.server.util.toolUtil;
import com.google.common.collect.HashMultimap;
import com.google.common.collect.Multimap;

import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.ChatFormatting;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.util.Mth;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.Level;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.common.ForgeMod;
import net.minecraftforge.event.entity.living.LivingDamageEvent;
import net.minecraftforge.event.entity.player.CriticalHitEvent;
import net.minecraftforge.eventbus.api.Event;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class AshesiteSwordItem extends SwordItem implements IWeapon, ISmithingLevel {
    /**
     * Tag key of the hit cooldown; onAttack$damageMethod sets it to COOLDOWN and onInventoryTick
     * counts it back down to 0.
     */
    private final String APPLY_COOLDOWN = "ApplyCooldown";
    /**
     * Share of the target's missing health added on a hit: max 100 and current 40 gives 60 * 0.02
     * = 1.2.
     */
    private static final float MISSING_HEALTH_RATIO = 0.02F;
    /**
     * Share of the target's max health added on every hit: max 100 gives 5.
     */
    private static final float MAX_HEALTH_RATIO = 0.05F;
    /**
     * Counted in inventory ticks; the tooltip divides by 20, so it shows 2.
     */
    private static final int COOLDOWN = 40;

    //Weapon attributes
    private static final UUID ENTITY_REACH_UUID = UUID.fromString("28345703-d362-470a-93d3-dff380cc7952");
    /**
     * Fixed UUIDs keep each modifier identifiable across calls.
     */
    private static final UUID BLOCK_REACH_UUID = UUID.fromString("1f2dece1-aaaf-4ace-b87d-cb2b756c45bb");
    private static final UUID ALL_DAMAGE_BONUS_UUID = UUID.fromString("7513bed4-5271-48b2-915b-5055ba3a9146");

    /**
     * Default item with the ASHESITE tier, an attack of 3 and an attack speed of -2.83.
     */
    public AshesiteSwordItem() {
        super(ModTiers.ASHESITE, 3, -2.83F, new Item.Properties().m_41486_().m_41497_(Rarity.EPIC));
    }

    /**
     * Lets other tiers, stats and properties reuse the same behaviour.
     */
    public AshesiteSwordItem(ModTiers modTiers, int atk, float atkSpd, Properties rarity) {
        super(modTiers, atk, atkSpd, rarity);
    }

    @Override
    public Multimap<Attribute, AttributeModifier> getAttributeModifiers(EquipmentSlot slot, ItemStack stack) {
        // Copied into a HashMultimap so the puts below never touch the map the parent returned.
        Multimap<Attribute, AttributeModifier> original = super.getAttributeModifiers(slot, stack);

        /*
         * HashMultiMap store entries without a duplicate mapping from key to
         * value. Null keys and values are permitted.
         * */
        HashMultimap<Attribute, AttributeModifier> modifiers =
                HashMultimap.create(original);

        CompoundTag tag = stack.m_41784_();
        int smithingLevel = tag.m_128451_("SmithingLevel");
        // Despite its name, this is the All Damage Bonus amount: level 3 gives 0.05 + 3 * 0.1 =
        // 0.35.
        double reachBonus = (getBasicAllDamageBonus() + smithingLevel * 0.1);

        // Other slots get only the copied parent modifiers.
        if (slot == EquipmentSlot.MAINHAND) {
            modifiers.put(ForgeMod.ENTITY_REACH.get(),
                    new AttributeModifier(ENTITY_REACH_UUID,
                            "Weapon entity reach",
                            2.2,
                            AttributeModifier.Operation.ADDITION));
            modifiers.put(ForgeMod.BLOCK_REACH.get(),
                    new AttributeModifier(BLOCK_REACH_UUID,
                            "Weapon block reach",
                            2.2,
                            AttributeModifier.Operation.ADDITION));
            modifiers.put(ModAttributes.ALL_DAMAGE_BONUS.get(),
                    new AttributeModifier(ALL_DAMAGE_BONUS_UUID,
                            "All Damage Bonus",
                            reachBonus,
                            AttributeModifier.Operation.MULTIPLY_TOTAL));
        }
        return modifiers;
    }

    /**
     * Base of the level-scaled all-damage bonus; subclasses can override it.
     */
    protected double getBasicAllDamageBonus() {
        return 0.05;
    }

    @Override
    public boolean m_41386_(DamageSource source) {
        // Sources tagged BYPASSES_DEFENSE or of type DamageTypes.f_268585_ return false here; all
        // others defer to the parent.
        if (source.m_269533_(ModTags.DamageTypeTags.BYPASSES_DEFENSE) || source.m_276093_(DamageTypes.f_268585_)) {
            return false;
        }
        return super.m_41386_(source);
    }

    @Override
    public float getBaseDamageBonus() {
        return 0.25F;
    }

    @Override
    public float getDamageBonusPerLevel() {
        return 0.025F;
    }

    @Override
    public float getMaxDamageBonus() {
        return 0.35F;
    }

    /**
     * Only this value is used in this class: per level it adds 0.08 to the crit modifier, the hit
     * multiplier and the tooltip bonus.
     */
    @Override
    public float getDamagePerLevel() {
        return 0.08F;
    }

    @Override
    @OnlyIn(Dist.CLIENT)
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
        CompoundTag tag = stack.m_41784_();
        int smithingLevel = tag.m_128451_("SmithingLevel");
        int maxSmithingLevel = tag.m_128451_("MaxSmithingLevel");
        // The level summary comes first, then either the detailed lines or the hint, then the
        // parent's lines.
        showCurrentSmithingLevel(stack, tooltip);
        //If player hold shift to show the tooltip.
        if (Screen.m_96638_()) {
            shiftDownText(tooltip, smithingLevel, maxSmithingLevel);
        } else {
            tooltip.add(Component.m_237115_("item.hold_shift_show.desc").m_130940_(ChatFormatting.GRAY));
        }
        super.m_7373_(stack, level, tooltip, flag);
    }

    @Override
    public void onInventoryTick(ItemStack stack, Level level, Player player, int slotIndex, int selectedIndex) {
        CompoundTag tag = stack.m_41784_();
        // Runs before the checks below, so they read tag values it may set.
        initSmithingLevel(stack);
        // Equal values, including both 0, count as max level.
        if (tag.m_128451_("SmithingLevel") >= tag.m_128451_("MaxSmithingLevel")) {
            // Adds the enchantment counted as sharpness elsewhere, at level 1, only if the stack
            // lacks it, so existing levels are kept.
            if (!stack.getAllEnchantments().containsKey(Enchantments.f_44977_)) {
                Map<Enchantment, Integer> map = stack.getAllEnchantments();
                try {
                    map.put(Enchantments.f_44977_, 1);
                    EnchantmentHelper.m_44865_(map, stack);
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                }
            }
        }
        // A negative value is reset to 0; a positive one drops by 1 per tick until it reaches 0.
        if (tag.m_128451_(APPLY_COOLDOWN) < 0) {
            tag.m_128405_(APPLY_COOLDOWN, 0);
        } else if (tag.m_128451_(APPLY_COOLDOWN) > 0) {
            tag.m_128405_(APPLY_COOLDOWN, tag.m_128451_(APPLY_COOLDOWN) - 1);
        }
        super.onInventoryTick(stack, level, player, slotIndex, selectedIndex);
    }

    @Override
    public void onCritical(ItemStack stack, CriticalHitEvent event) {
        int sharpness = EnchantmentHelper.m_44843_(Enchantments.f_44977_, stack);
        CompoundTag tag = stack.m_41784_();
        int smithingLevel = tag.m_128451_("SmithingLevel");
        Entity target = event.getTarget();

        // Every crit gets at least 1.75 from getCritDamage.
        float baseCritDamageBonus = (1.0F + getCritDamage());
        event.setDamageModifier(baseCritDamageBonus);

        if (target instanceof LivingEntity livingEntity) {
            // Only targets carrying ash erosion get the extra terms and a forced crit via ALLOW.
            if (livingEntity.m_21023_(ModEffects.EFFECT_ASH_EROSION.get())) {
                MobEffectInstance effectInstance =
                        livingEntity.m_21124_(ModEffects.EFFECT_ASH_EROSION.get());
                // lv is the effect's amplifier plus 1, so amplifier 2 counts as 3 and adds 0.3.
                int lv = 1;
                if (effectInstance != null) {
                    lv += effectInstance.m_19564_();
                }
                float levelBonus = smithingLevel * getDamagePerLevel();
                event.setResult(Event.Result.ALLOW);
                event.setDamageModifier(baseCritDamageBonus + MathUtil.addAllNum(new float[]{
                        ((float) lv * 0.1F),
                        ((float) sharpness * 0.1F),
                        levelBonus}));
            }
        }
    }

    /**
     * Extra critical multiplier over 1; subclasses can override it.
     */
    protected float getCritDamage() {
        return 0.75F;
    }

    @Override
    public void onAttack$damageMethod(ItemStack stack, LivingDamageEvent event) {
        // The tag may be absent; then both levels stay 0, and since 0 >= 0 the max-level branch
        // below still runs.
        CompoundTag nbt = stack.m_41783_();
        int level = 0;
        int maxLevel = 0;
        if (nbt != null) {
            level = nbt.m_128451_("SmithingLevel");
            maxLevel = nbt.m_128451_("MaxSmithingLevel");
        }
        Entity attacker = event.getSource().m_7639_();
        int sharpness = EnchantmentHelper.m_44843_(Enchantments.f_44977_, stack);
        float damage = event.getAmount();
        float currentBonus = getCurrentDamageBonus(level);
        float bonusDamage = (damage * currentBonus);

        float missingHealthDamage = (event.getEntity().m_21233_() - event.getEntity().m_21223_()) * MISSING_HEALTH_RATIO;
        float maxHealthDamage = event.getEntity().m_21233_() * MAX_HEALTH_RATIO;
        float sharpBonus = sharpness * 0.1F;
        float levelBonus = level * getDamagePerLevel();

        // Flat damage added on top of the event amount before multiplying.
        float extraDamage = MathUtil.addAllNum(new float[]{bonusDamage, missingHealthDamage, maxHealthDamage});
        float dashDamage = 0.0F;
        float fallDamage = 0.0F;
        float exBonus = 0.0F;

        // With no attacker the event amount is left unchanged.
        if (attacker != null) {
            // From level 3, the source is flagged to bypass adaptation and armor, and a living
            // attacker gets +0.3, or +0.05 when toolUtil reports ashesite armor.
            if (level >= 3) {
                ((IDamageSource) event.getSource()).ashes$setBypassesAdaptationAndArmor(true);
                if (attacker instanceof LivingEntity living) {
                    if (!toolUtil.isAshesiteArmored(living)) {
                        exBonus = 0.3F;
                    } else {
                        exBonus = 0.05F;
                    }
                }
            }
            if (level >= maxLevel) {
                // Attacker speed becomes a multiplier: speed 0.5 gives 1 + 1.5 = 2.5.
                dashDamage = (float) ((attacker.m_20184_().m_82553_() * 3));
                fallDamage = (float) this.getFallBonus(attacker);
                // Resetting the fall distance after reading it spends the fall bonus on this hit
                // only.
                attacker.m_183634_(); //Reset fall distance
            }
            // With enchantment level 5, smithing level 4 and no ashesite armor, the middle factor
            // is 1 + 0.5 + 0.32 + 0.3 = 2.12.
            float finalDamage = (damage + fallDamage + extraDamage) *
                    (1.0F + sharpBonus + levelBonus + exBonus) * (1.0F + dashDamage);
            // getAttackDamage gets the last say; Math.min holds the result at or below
            // Float.MAX_VALUE.
            event.setAmount(Math.min(Float.MAX_VALUE, getAttackDamage(event, finalDamage)));
            // The damage change applies on both sides, but only the server applies the effect.
            if (!attacker.m_9236_().m_5776_()) {
                // Ashes mobs keep the boosted damage but never get the effect.
                if (event.getEntity() instanceof AshesPathfinderMob || event.getEntity().m_6095_().m_204039_(ModTags.EntityTypeTags.ASHES_MOBS))
                    return;
                CompoundTag tag = stack.m_41784_();
                if (tag.m_128451_(APPLY_COOLDOWN) <= 0) {
                    MobEffectInstance effectInstance =
                            event.getEntity().m_21124_(ModEffects.EFFECT_ASH_EROSION.get());
                    // A target with the effect gets it at its amplifier + 1 after removal; one
                    // without gets amplifier 0, so 2 becomes 3 and 5 would become 6, clamped to 5.
                    int lv = 1;
                    if (effectInstance != null) {
                        lv = lv + effectInstance.m_19564_();
                        event.getEntity().m_6234_(ModEffects.EFFECT_ASH_EROSION.get());
                    } else {
                        --lv;
                    }
                    lv = Mth.m_14045_(lv, 0, 5);

                    //Reset 0-level ash erosion effect to 0 buff.
                    MobEffectInstance instance = new MobEffectInstance(
                            ModEffects.EFFECT_ASH_EROSION.get(),
                            240,
                            lv,
                            true,
                            true,
                            true);
                    // Applied for 240 ticks, then the cooldown is reset so another stack needs 40
                    // more inventory ticks.
                    event.getEntity().m_7292_(instance);
                    tag.m_128405_(APPLY_COOLDOWN, COOLDOWN);
                    extraEvent(event.getEntity());
                }
            }
        }
    }

    /**
     * Final damage hook, identity here, for subclasses.
     */
    protected float getAttackDamage(LivingDamageEvent event, float damage) {
        return damage;
    }

    /**
     * Hook run on the target after the effect is applied; empty here.
     */
    protected void extraEvent(LivingEntity entity) {
    }

    @Override
    public double getFallBonus(Entity entity) {
        // Fall distances up to 3 give nothing.
        double fall = entity.f_19789_;
        if (fall <= 3) {
            return 0;
        } else {
            double bonus = 0.0;
            if (fall > 3) {
                // Each block past 3 is worth less: 4.1 for the 4th, 2.1 each for the 5th to 8th,
                // then 1.05. A fall of 10 gives 4.1 + 8.4 + 2.1 = 14.6.
                bonus += Math.min(fall - 3, 1) * 4.1D;
                if (fall > 4) {
                    double extra = Math.min(fall - 4, 4.0D);
                    bonus += extra * 2.1D;
                    if (fall > 8) {
                        bonus += (fall - 8) * 1.05D;
                    }
                }
            }
            return bonus;
        }
    }

    /**
     * Shields are disabled only when the stack has the enchantment at level 1 or more.
     */
    public boolean canDisableShield(ItemStack stack, ItemStack shield, LivingEntity entity, LivingEntity attacker) {
        int sharpness = EnchantmentHelper.m_44843_(Enchantments.f_44977_, stack);
        return sharpness > 0;
    }

    @Override
    public boolean ashesWeapon() {
        return true;
    }

    @Override
    public void shiftDownText(@NotNull List<Component> tooltip, int smithingLevel, int maxSmithingLevel) {
        // 40 ticks / 20 = 2.
        int cooldownSec = COOLDOWN / 20;
        // Same per-level term the attack and crit use; level 4 shows 32.0.
        float finalBonus = smithingLevel * getDamagePerLevel();
        if (smithingLevel > 0) {
            tooltip.add(Component.m_237110_("item.equipment_damage_bonus.desc",
                            MathUtil.numFormat("%.1f", finalBonus * 100.0F))
                    .m_130940_(ChatFormatting.BLUE));
        }
        float currentBonus = this.getCurrentDamageBonus(smithingLevel);
        double extraPct1 = MathUtil.numFormat("%.1f", currentBonus * 100.0F);
        // These two match the 2% missing-health and 5% max-health ratios used on a hit.
        double extraPct2 = MathUtil.numFormat("%.1f", 2.0F);
        double extraPct3 = MathUtil.numFormat("%.1f", 5.0F);
        tooltip.add(Component.m_237110_("item.equipment_extra_damage.desc",
                        extraPct1, extraPct2, extraPct3)
                .m_130940_(ChatFormatting.GRAY));
        tooltip.add(Component.m_237110_("item.equipment_effect.desc",
                        cooldownSec)
                .m_130940_(ChatFormatting.AQUA));
        // The lore thresholds match the attack's level 3 and max-level branches.
        if (smithingLevel >= 3) {
            tooltip.add(Component.m_237115_("item.ashes_sword_lore0.desc").m_130940_(ChatFormatting.LIGHT_PURPLE));
            if (smithingLevel >= maxSmithingLevel) {
                tooltip.add(Component.m_237115_("item.ashes_sword_lore1.desc")
                        .m_130940_(ChatFormatting.GOLD));
            }
        }
    }
}
