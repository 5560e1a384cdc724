/*
 * Adds the behaviour of a smithing-level axe on top of AxeItem, keeping its state in the stack's
 * tag under SmithingLevel, MaxSmithingLevel and ApplyCooldown. onCritical decides whether a hit
 * crits and how hard, and onAttack$damageMethod rescales the damage from sharpness, level, target
 * health and the attacker's fall. At full level, a high enough fall also smashes nearby living
 * entities. The same hit can stack the ash erosion effect on the target, gated by a cooldown that
 * onInventoryTick counts down. getAttributeModifiers and the tooltip methods share the same level
 * values.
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
import com.google.common.collect.HashMultimap;
import com.google.common.collect.Multimap;

import java.util.List;
import java.util.UUID;

import net.minecraft.ChatFormatting;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.AxeItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.TooltipFlag;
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

public class AshesiteAxeItem extends AxeItem implements IWeapon, ISmithingLevel {
    /**
     * Tag key for the erosion cooldown counter, which is set in the damage method and counted down
     * by one on each onInventoryTick call.
     */
    private final String APPLY_COOLDOWN = "ApplyCooldown";
    /**
     * 1200 / 20 evaluates to 60.
     */
    private static final int COOLDOWN = 1200 / 20;

    private static final float MISSING_HEALTH_RATIO = 0.01f;
    private static final float MAX_HEALTH_RATIO = 0.04f;
    private static final float BASE_CRIT_RATE = 0.25f;

    private static final float CRIT_RATE_PER_LEVEL = 0.0625f;
    private static final UUID ENTITY_REACH_UUID = UUID.fromString("b472f047-96fc-482a-b809-bd437faaf305");
    private static final UUID BLOCK_REACH_UUID = UUID.fromString("9473828f-5f7d-4c11-b33e-17a605233f92");
    private static final UUID ALL_DAMAGE_BONUS_UUID = UUID.fromString("056d96ef-d741-4094-b03e-32f82a7b592a");
    /**
     * Per-instance random source, used only for the normal crit roll.
     */
    private final RandomSource random = RandomSource.m_216327_();

    public AshesiteAxeItem() {
        // Passes 0.4 attack and -2.885 attack speed to AxeItem, on top of the ASHESITE tier.
        super(ModTiers.ASHESITE, 0.4f, -2.885f, new Item.Properties().m_41486_().m_41497_(Rarity.EPIC));
    }

    public AshesiteAxeItem(ModTiers modTiers, float atk, float atkSpd, Item.Properties rarity) {
        super(modTiers, atk, atkSpd, rarity);
    }

    @Override
    public boolean m_41386_(DamageSource source) {
        // Returns false for any source in BYPASSES_DEFENSE or of that damage type, whatever the
        // superclass would answer.
        return !source.m_269533_(ModTags.DamageTypeTags.BYPASSES_DEFENSE) && !source.m_276093_(DamageTypes.f_268585_) &&
                super.m_41386_(source);
    }

    protected float getCritDamage() {
        return 1.0f;
    }

    private float critRate(int smithingLevel) {
        // Level 0 gives 0.25 and level 4 gives 0.25 + 0.25 = 0.5.
        return BASE_CRIT_RATE + CRIT_RATE_PER_LEVEL * smithingLevel;
    }

    @Override
    public void onCritical(ItemStack stack, CriticalHitEvent event) {
        final var sharpness = EnchantmentHelper.m_44843_(Enchantments.f_44977_, stack);
        var nbt = stack.m_41784_();
        var smithingLevel = nbt.m_128451_("SmithingLevel");
        // The multiplier starts at 2.0 with the base getCritDamage, and becomes 2.4 from smithing
        // level 3.
        float critDmg = 1.0f + getCritDamage();
        var target = event.getTarget();
        if (smithingLevel >= 3) {
            critDmg += 0.4f;
        }
        if (target instanceof LivingEntity livingEntity) {
            // A target that already has ash erosion is always crit, with no roll, and gets extra
            // multiplier from the effect amplifier plus one, from sharpness at 0.1 per level and
            // from 0.07 per smithing level.
            if (livingEntity.m_21023_(ModEffects.EFFECT_ASH_EROSION.get())) {
                var effectInstance = livingEntity.m_21124_(ModEffects.EFFECT_ASH_EROSION.get());
                int lv = 1;
                if (effectInstance != null) {
                    lv += effectInstance.m_19564_();
                }
                float levelBonus = smithingLevel * getDamagePerLevel();
                event.setResult(Event.Result.ALLOW);
                critDmg += MathUtil.addAllNum(lv * 0.1f, sharpness * 0.1f, levelBonus);
                event.setDamageModifier(critDmg);
            } else if (random.m_188501_() <= critRate(smithingLevel)) {
                event.setResult(Event.Result.ALLOW);
                event.setDamageModifier(critDmg);
            }
        }
    }

    @Override
    public float getBaseDamageBonus() {
        return 0.16f;
    }

    @Override
    public float getDamageBonusPerLevel() {
        return 0.06f;
    }

    @Override
    public float getMaxDamageBonus() {
        return 0.4f;
    }

    @Override
    public float getDamagePerLevel() {
        return 0.07f;
    }

    @Override
    public void onAttack$damageMethod(ItemStack stack, LivingDamageEvent event) {
        // The tag may be absent here, so both levels stay 0; then level >= maxLevel holds, and the
        // max-level branch below still runs.
        final var nbt = stack.m_41783_();
        var level = 0;
        var maxLevel = 0;
        if (nbt != null) {
            level = nbt.m_128451_("SmithingLevel");
            maxLevel = nbt.m_128451_("MaxSmithingLevel");
        }
        final var attacker = event.getSource().m_7639_();
        final var sharpness = EnchantmentHelper.m_44843_(Enchantments.f_44977_, stack);
        final var damage = event.getAmount();
        final var currentBonus = getCurrentDamageBonus(level);
        final var bonusDamage = damage * currentBonus;
        // For a target with 100 max health at 60 health, this gives 40 * 0.01 = 0.4, and the next
        // line adds 100 * 0.04 = 4.0.
        final var missingHealthDamage = (event.getEntity().m_21233_() - event.getEntity().m_21223_()) * MISSING_HEALTH_RATIO;
        final var maxHealthDamage = event.getEntity().m_21233_() * MAX_HEALTH_RATIO;
        final var sharpBonus = sharpness * 0.13f;
        final var levelBonus = level * getDamagePerLevel();
        final var extraDamage = MathUtil.addAllNum(bonusDamage, missingHealthDamage, maxHealthDamage);
        float fallDamage = 0, lvBonus = 0;
        if (attacker != null) {
            if (level >= 3) {
                ((IDamageSource) event.getSource()).ashes$setBypassesAdaptationAndArmor(true);
            }
            // Fall distance is read through getFallBonus before the call on the attacker, so the
            // bonus uses the value from before that call.
            if (level >= maxLevel) {
                lvBonus = 1.5f;
                fallDamage = (float) getFallBonus(attacker);
                attacker.m_183634_();
            }
            // The sum is scaled twice: at full level by 2.5, then by 1 plus 0.13 per sharpness
            // level plus 0.07 per smithing level. A 10 damage hit at level 2, not maxed, with no
            // sharpness and extra damage E, gives (10 + E) * 1.14.
            final var finalDamage = Math.min(Float.MAX_VALUE, getAttackDamage(event, (damage + fallDamage + extraDamage) *
                    (1.0f + lvBonus) * (1.0f + sharpBonus + levelBonus)));
            event.setAmount(finalDamage);
            // AOE
            if (fallDamage > 1.0f) {
                // A fall of 10 gives a bonus of 21 and a range of 6.55; the range is capped at 8
                // from a bonus of about 25.8 upward.
                final var range = Math.min(8.0f, fallDamage * 0.3f + 0.25f);
                // The box is range wide and half of it tall, and the radius check uses three
                // quarters of the range.
                final var nearbyEntities = getEntityLivingBaseNearby(attacker, range, range * 0.5f, range, range * 0.75f);
                for (Entity entity : nearbyEntities) {
                    // Each entity in the area takes half the final damage, from a fresh source
                    // built for the attacker and flagged to bypass armor.
                    DamageSource maceSmash = entity.m_269291_().m_269230_(attacker);
                    ((IDamageSource) maceSmash).ashes$setBypassesArmor(true);
                    entity.m_6469_(maceSmash, finalDamage * 0.5f);
                    // The particle is only spawned when the entity's level is a ServerLevel.
                    if (entity.m_9236_() instanceof ServerLevel serverLevel) {
                        serverLevel.m_8767_(ParticleTypes.f_123797_, entity.m_20208_(0.5), entity.m_20187_(), entity.m_20262_(0.5), 1, 0.0, 0.0, 0.0, 0.0);
                    }
                    if (entity instanceof LivingEntity livingTarget) {
                        extraEvent(livingTarget);
                    }
                }
            }
            if (!attacker.m_9236_().m_5776_()) {
                // Ashes mobs never get erosion, but the damage set above is already on the event,
                // because this early return comes after it.
                if (event.getEntity() instanceof AshesPathfinderMob ||
                        event.getEntity().m_6095_().m_204039_(ModTags.EntityTypeTags.ASHES_MOBS)) {
                    return;
                }
                var tag = stack.m_41784_();
                // Erosion is applied only when the cooldown has reached zero, and each application
                // resets it to 60.
                if (tag.m_128451_(APPLY_COOLDOWN) <= 0) {
                    var effectInstance = event.getEntity().m_21124_(ModEffects.EFFECT_ASH_EROSION.get());
                    int lv = 1;
                    if (effectInstance != null) {
                        // An existing effect with amplifier 2 is removed and applied again at
                        // amplifier 3; a target with none gets amplifier 0. The clamp keeps the
                        // amplifier within 0 to 5.
                        lv += effectInstance.m_19564_();
                        event.getEntity().m_6234_(ModEffects.EFFECT_ASH_EROSION.get());
                    } else {
                        --lv;
                    }
                    lv = Mth.m_14045_(lv, 0, 5);
                    // 12 * 20 gives a duration of 240.
                    var instance = new MobEffectInstance(ModEffects.EFFECT_ASH_EROSION.get(), 12 * 20, lv, true, true, true);
                    event.getEntity().m_7292_(instance);
                    tag.m_128405_(APPLY_COOLDOWN, COOLDOWN);
                }
            }
        }
    }


    private List<LivingEntity> getEntityLivingBaseNearby(Entity entity, double distanceX, double distanceY, double distanceZ, double radius) {
        return getEntitiesNearby(entity, LivingEntity.class, distanceX, distanceY, distanceZ, radius);
    }

    /**
     * Searches the bounding box, inflated by dX, dY and dZ. It keeps entities other than the
     * source that lie within r plus half their own width, and no higher than the source's Y plus
     * dY.
     */
    private <T extends Entity> List<T> getEntitiesNearby(Entity entity, Class<T> entityClass, double dX, double dY, double dZ, double r) {
        return entity.m_9236_().m_6443_(entityClass,
                entity.m_20191_().m_82377_(dX, dY, dZ),
                e -> e != entity && entity.m_20270_(e) <= r + e.m_20205_() / 2f && e.m_20186_() <= entity.m_20186_() + dY);
    }

    // Hook for subclasses to apply extra effects to entities hit by the smash
    protected void extraEvent(LivingEntity entity) {

    }

    @Override
    public Multimap<Attribute, AttributeModifier> getAttributeModifiers(EquipmentSlot slot, ItemStack stack) {
        var original = super.getAttributeModifiers(slot, stack);
        // The added modifiers go into a copy of the superclass map, not into the original.
        HashMultimap<Attribute, AttributeModifier> modifiers = HashMultimap.create(original);
        var tag = stack.m_41784_();
        var smithingLevel = tag.m_128451_("SmithingLevel");
        // Despite its name, this value feeds ALL_DAMAGE_BONUS: 0.06 + 0.05 per level, so 0.26 at
        // level 4.
        final double reachBonus = getBasicAllDamageBonus() + (smithingLevel * 0.05);
        // Reach and the damage bonus apply only in the main hand; other slots return the copied
        // original unchanged.
        if (slot == EquipmentSlot.MAINHAND) {
            modifiers.put(ForgeMod.ENTITY_REACH.get(), new AttributeModifier(ENTITY_REACH_UUID, "Weapon entity reach", 2.2, AttributeModifier.Operation.ADDITION));
            modifiers.put(ForgeMod.BLOCK_REACH.get(), new AttributeModifier(BLOCK_REACH_UUID, "Weapon block reach", 2.2, AttributeModifier.Operation.ADDITION));
            modifiers.put(ModAttributes.ALL_DAMAGE_BONUS.get(), new AttributeModifier(ALL_DAMAGE_BONUS_UUID, "All Damage Bonus", reachBonus, AttributeModifier.Operation.MULTIPLY_TOTAL));
        }

        return modifiers;
    }

    protected double getBasicAllDamageBonus() {
        return 0.06d;
    }

    @Override
    public double getFallBonus(Entity entity) {
        // This is the raw distance that the piecewise bonus below is built from.
        final double fall = entity.f_19789_;
        // Piecewise: 6 per block for the 4th block, 3 per block for blocks 5 to 8, then 1.5 per
        // block. A fall of 10 gives 6 + 12 + 3 = 21, and 3 or less gives 0.
        if (fall <= 3) {
            return 0;
        }
        double bonus = 0;
        if (fall > 3) {
            bonus += Math.min(fall - 3, 1) * 6;
            if (fall > 4) {
                bonus += Math.min(fall - 4, 4) * 3;
                if (fall > 8) {
                    bonus += (fall - 8) * 1.5;
                }
            }
        }
        return bonus;
    }

    @Override
    @OnlyIn(Dist.CLIENT)
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
        // Shows the current level, then either the shift details or a hint line, and adds the
        // superclass tooltip last.
        var tag = stack.m_41784_();
        var smithingLevel = tag.m_128451_("SmithingLevel");
        var maxSmithingLevel = tag.m_128451_("MaxSmithingLevel");
        showCurrentSmithingLevel(stack, tooltip);
        if (Screen.m_96638_()) {
            shiftDownText(tooltip, smithingLevel, maxSmithingLevel);
        } else {
            tooltip.add(Component.m_237115_("item.hold_shift_show.desc").m_130940_(ChatFormatting.GRAY));
        }
        super.m_7373_(stack, level, tooltip, flag);
    }

    @Override
    public void onInventoryTick(ItemStack stack, Level level, Player player, int slotIndex, int selectedIndex) {
        var tag = stack.m_41784_();
        // Called before the level keys are read, so the max-level check below sees the values it
        // sets.
        initSmithingLevel(stack);
        // At max level, the enchantment that the damage code reads as sharpness is added at level
        // 2 if the stack lacks it; any Throwable here is only printed.
        if (tag.m_128451_("SmithingLevel") >= tag.m_128451_("MaxSmithingLevel") &&
                !stack.getAllEnchantments().containsKey(Enchantments.f_44977_)) {
            var map = stack.getAllEnchantments();
            try {
                map.put(Enchantments.f_44977_, 2);
                EnchantmentHelper.m_44865_(map, stack);
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
        }
        // A negative counter is reset to 0 and a positive one goes down by one, so a stored 60
        // reaches 0 after 60 calls.
        if (tag.m_128451_(APPLY_COOLDOWN) < 0) {
            tag.m_128405_(APPLY_COOLDOWN, 0);
        } else if (tag.m_128451_(APPLY_COOLDOWN) > 0) {
            tag.m_128405_(APPLY_COOLDOWN, tag.m_128451_(APPLY_COOLDOWN) - 1);
        }
        super.onInventoryTick(stack, level, player, slotIndex, selectedIndex);
    }

    @Override
    public boolean ashesWeapon() {
        return true;
    }

    /**
     * Hook for subclasses that gets the scaled damage before the cap; the base version returns it
     * unchanged.
     */
    protected float getAttackDamage(LivingDamageEvent event, float damage) {
        return damage;
    }

    @Override
    public void shiftDownText(@NotNull List<Component> tooltip, int smithingLevel, int maxSmithingLevel) {
        final var cooldownSec = 3;
        // Level 3 gives 0.21, which the tooltip shows as 21.0.
        final float finalBonus = smithingLevel * getDamagePerLevel();
        if (smithingLevel > 0) {
            tooltip.add(Component.m_237110_("item.equipment_damage_bonus.desc", MathUtil.numFormat("%.1f", finalBonus * 100.0f))
                    .m_130940_(ChatFormatting.BLUE));
        }
        float currentBonus = getCurrentDamageBonus(smithingLevel);
        final var extraPct1 = MathUtil.numFormat("%.1f", currentBonus * 100);
        // The fixed 1.0 and 4.0 match the percentages of MISSING_HEALTH_RATIO and
        // MAX_HEALTH_RATIO.
        final var extraPct2 = MathUtil.numFormat("%.1f", 1.0f);
        final var extraPct3 = MathUtil.numFormat("%.1f", 4.0f);
        // Level 2 gives 0.375, which is shown as 37.5.
        final var critRateStr = MathUtil.numFormat("%.1f", critRate(smithingLevel) * 100);
        tooltip.add(Component.m_237110_("item.equipment_extra_damage.desc", extraPct1, extraPct2, extraPct3)
                .m_130940_(ChatFormatting.GRAY));
        tooltip.add(Component.m_237110_("item.ashes_axe_lore0.desc", critRateStr).m_130940_(ChatFormatting.GREEN));
        tooltip.add(Component.m_237110_("item.equipment_effect.desc", cooldownSec).m_130940_(ChatFormatting.AQUA));
        if (smithingLevel >= 3) {
            tooltip.add(Component.m_237115_("item.ashes_axe_lore1.desc").m_130940_(ChatFormatting.LIGHT_PURPLE));
            // The gold line needs both level 3 or more and max level, since it is nested inside
            // the level 3 check.
            if (smithingLevel >= maxSmithingLevel) {
                tooltip.add(Component.m_237115_("item.ashes_axe_lore2.desc").m_130940_(ChatFormatting.GOLD));
            }
        }
    }


}
