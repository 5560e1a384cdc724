/*
 * Implements a custom axe whose crit, damage and debuff behaviour scales with the "SmithingLevel"
 * and "MaxSmithingLevel" values in the stack's tag. onCritical either forces a crit or rolls one,
 * and sets the multiplier, which is larger when the target has ash erosion. onAttack$damageMethod
 * adds health-based damage and scales it by sharpness, smithing level and fall distance. After a
 * fall it also splashes half the final damage around the attacker, then applies or raises ash
 * erosion, gated by an "ApplyCooldown" counter. onInventoryTick counts that counter down once per
 * call and adds sharpness 2 when the level reaches its maximum. getCritDamage, getAttackDamage and
 * extraEvent are overridable hooks.
 */
package com.Lanlemex.ashes.item;

import com.Lanlemex.ashes.api.damageSource.IDamageSource;
import com.Lanlemex.ashes.api.item.ISmithingLevel;
import com.Lanlemex.ashes.api.item.IWeapon;
import com.Lanlemex.ashes.entity.types.base.AshesPathfinderMob;
import com.Lanlemex.ashes.init.ModAttributes;
import com.Lanlemex.ashes.init.ModEffects;
import com.Lanlemex.ashes.init.ModTags;
import com.Lanlemex.ashes.init.ModTiers;
import com.Lanlemex.ashes.util.MathUtil;
import com.google.common.collect.HashMultimap;
import com.google.common.collect.Multimap;

import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.ChatFormatting;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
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

public class AshesiteAxeItem extends AxeItem implements IWeapon, ISmithingLevel {

    /**
     * Tag key for the ticks left before ash erosion may be applied again; onAttack$damageMethod
     * sets it and onInventoryTick lowers it.
     */
    private final String APPLY_COOLDOWN = "ApplyCooldown";
    /**
     * The tooltip divides this by 20, so 60 is shown as 3 seconds.
     */
    private static final int COOLDOWN = 60; // 冷却时间（秒数 * 20）
    /**
     * Fraction of the target's missing health added as extra damage, e.g. 200 max and 50 current
     * health gives 150 * 0.01 = 1.5.
     */
    private static final float MISSING_HEALTH_RATIO = 0.01f;
    /**
     * Fraction of the target's max health added as extra damage, e.g. 200 * 0.04 = 8.
     */
    private static final float MAX_HEALTH_RATIO = 0.04f;
    private static final float BASE_CRIT_RATE = 0.25f;
    /**
     * Smithing level 4 gives 0.25 + 4 * 0.0625 = 0.5, and level 12 reaches 1.0.
     */
    private static final float CRIT_RATE_PER_LEVEL = 0.0625f;
    /**
     * Fixed UUIDs give the modifiers the same identity each time getAttributeModifiers builds the
     * map.
     */
    private static final UUID ENTITY_REACH_UUID = UUID.fromString("b472f047-96fc-482a-b809-bd437faaf305");
    private static final UUID BLOCK_REACH_UUID = UUID.fromString("9473828f-5f7d-4c11-b33e-17a605233f92");
    private static final UUID ALL_DAMAGE_BONUS_UUID = UUID.fromString("056d96ef-d741-4094-b03e-32f82a7b592a");
    /**
     * Only used for the non-erosion crit roll in onCritical.
     */
    private final RandomSource random = RandomSource.m_216327_();


    /**
     * Passes the mod tier, an attack damage value of 0.4 and an attack speed value of -2.885 to
     * AxeItem.
     */
    public AshesiteAxeItem() {
        super(ModTiers.ASHESITE, 0.4F, -2.885F, new Item.Properties().m_41486_().m_41497_(Rarity.EPIC));
    }
    
    @Override
    public boolean m_41386_(DamageSource pToolAction) {
        // Returns false for damage sources in the mod's bypass-defense tag or of the one listed
        // damage type; all others fall back to the AxeItem result.
        if (pToolAction.m_269533_(ModTags.DamageTypeTags.BYPASSES_DEFENSE) || pToolAction.m_276093_(DamageTypes.f_268585_)) {
            return false;
        }
        return super.m_41386_(pToolAction);
    }

    /**
     * Hook for subclasses; the base value of 1.0 makes onCritical start from a 2.0 multiplier.
     */
    protected float getCritDamage() {
        return 1.0f;
    }

    /**
     * 计算暴击概率（基础25% + 每级6.25%）
     */
    private float critRate(int smithingLevel) {
        return BASE_CRIT_RATE + smithingLevel * CRIT_RATE_PER_LEVEL;
    }

    @Override
    public void onCritical(ItemStack itemStack, CriticalHitEvent event) {
        int sharpness = EnchantmentHelper.m_44843_(Enchantments.f_44977_, itemStack);
        CompoundTag tag = itemStack.m_41784_();
        int smithingLevel = tag.m_128451_("SmithingLevel");
        float critDmg = 1.0f + getCritDamage(); // 基础暴击伤害倍率

        Entity target = event.getTarget();

        // Smithing level 3 or more raises the starting multiplier from 2.0 to 2.4.
        if(smithingLevel >= 3){
            critDmg += 0.4f;
        }

        if (target instanceof LivingEntity livingEntity) {
            // 当目标有灰烬侵蚀Debuff时：必定暴击 + 伤害计算系数提升
            if (livingEntity.m_21023_(ModEffects.EFFECT_ASH_EROSION.get())) {
                // The amplifier is offset by one, so amplifier 0 counts as level 1 and amplifier 2
                // as level 3; a null instance leaves it at 1.
                MobEffectInstance effectInstance = livingEntity.m_21124_(ModEffects.EFFECT_ASH_EROSION.get());
                int effectLevel = 1;
                if (effectInstance != null) {
                    effectLevel += effectInstance.m_19564_(); // 等级+1而不是直接取等级
                }
                // 研磨等级奖励
                float levelBonus = smithingLevel * getDamagePerLevel();
                // 必定暴击（覆盖原版判定）
                event.setResult(Event.Result.ALLOW);
                // The erosion branch sets ALLOW before the roll branch can run, so crits against
                // eroded targets are certain; the multiplier grows with erosion level, sharpness
                // and smithing level times getDamagePerLevel.
                critDmg += MathUtil.addAllNum(
                        effectLevel * 0.1f,
                        sharpness * 0.1f,
                        levelBonus
                        );
                event.setDamageModifier(critDmg);
            } else if (random.m_188501_() <= critRate(smithingLevel)) {
                event.setResult(Event.Result.ALLOW);
                event.setDamageModifier(critDmg);
            }
        }
    }

    /**
     * 研磨增加的额外数量
     */

    @Override
    public float getBaseDamageBonus() {
        // These four values feed the interface's bonus helpers; getDamagePerLevel is also read
        // directly here by onCritical, onAttack$damageMethod and the tooltip.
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

        // With no tag, level and maxLevel both stay 0, so the level >= maxLevel branch below
        // applies to such stacks.
        CompoundTag nbt = stack.m_41783_();
        int level = 0;
        int maxLevel = 0;
        if (nbt != null) {
            level = nbt.m_128451_("SmithingLevel");
            maxLevel = nbt.m_128451_("MaxSmithingLevel");
        }
        // A null attacker skips every change, so the event keeps its original amount and no effect
        // is applied.
        Entity attacker = event.getSource().m_7639_();
        int sharpness = EnchantmentHelper.m_44843_(Enchantments.f_44977_, stack);
        float damage = event.getAmount();
        float currentBonus = getCurrentDamageBonus(level);
        float bonusDamage = damage * currentBonus;
        // Missing-health and max-health parts both depend on the struck entity, so tougher targets
        // take more extra damage.
        float missingHealthDamage = (event.getEntity().m_21233_() - event.getEntity().m_21223_()) * MISSING_HEALTH_RATIO;
        float maxHealthDamage = event.getEntity().m_21233_() * MAX_HEALTH_RATIO;
        float sharpBonus = sharpness * 0.13f;
        float levelBonus = level * getDamagePerLevel();
        // Only the percentage bonus, missing-health and max-health parts are combined here;
        // sharpness and level bonuses multiply later instead.
        float extraDamage = MathUtil.addAllNum(bonusDamage, missingHealthDamage,  maxHealthDamage);
        float fallDamage = 0;
        float lvBonus = 0f;
        if (attacker != null) {

            // Requires the event's damage source to implement IDamageSource; the flag is set from
            // smithing level 3 upward.
            if (level >= 3) {
                ((IDamageSource) event.getSource()).ashes$setBypassesAdaptationAndArmor(true);
            }

            // At max level the total is multiplied by 2.5, and the fall bonus is taken before the
            // fall value is reset, so one fall pays out once.
            if (level >= maxLevel) {
                lvBonus = 1.5f;
                fallDamage = (float) getFallBonus(attacker);
                attacker.m_183634_(); // 重置掉落距离
            }

            // 应用总伤害，确保不超过 Float.MAX_VALUE 限制
            float finalDamage = Math.min(Float.MAX_VALUE, getAttackDamage(event,
                    (damage + fallDamage + extraDamage) * (1.0f + lvBonus) * (1.0f + sharpBonus + levelBonus)));
            // Example: damage 10, extraDamage 5, no fall, max level, sharpness 2 and level 5 gives
            // 15 * 2.5 * (1 + 0.26 + 0.35) = 60.375 before getAttackDamage.
            event.setAmount(finalDamage);
            if (fallDamage > 1.0f) {
                // A fall bonus of 10 gives a range of 7; the cap of 12 is reached once the bonus
                // is 20.
                float range = Math.min(12.0f, fallDamage * 0.5f + 2.0f);

                // The search box grows by range horizontally and half of range vertically, and the
                // distance filter allows range * 0.75.
                List<LivingEntity> nearbyEntities = getEntityLivingBaseNearby(attacker, range, (range * 0.5f), range, (range * 0.75f));
                for (Entity entity : nearbyEntities) {
                    // Each entity takes half of finalDamage through a source built from the
                    // attacker and flagged through IDamageSource. The filter excludes only the
                    // attacker, so the struck target can be hit again.
                    DamageSource maceSmash = entity.m_269291_().m_269230_(attacker);
                    (((IDamageSource)maceSmash)).ashes$setBypassesArmor(true);
                    entity.m_6469_(maceSmash, finalDamage * 0.5f);

                    // On a ServerLevel one particle per entity is sent through m_8767_; otherwise
                    // it is added locally with zero motion.
                    if (entity.m_9236_() instanceof ServerLevel serverLevel) {
                        serverLevel.m_8767_(
                                ParticleTypes.f_123797_, entity.m_20208_(0.5f),
                                entity.m_20187_(),
                                entity.m_20262_(0.5f),
                                1, 0.0, 0.0, 0.0, 0.0);//粒子特效
                    } else {
                        entity.m_9236_().m_7106_(
                                ParticleTypes.f_123797_, entity.m_20208_(0.5f),
                                entity.m_20187_(),
                                entity.m_20262_(0.5f),
                                0.0f, 0.0f, 0.0f);//粒子特效
                    }
                    if (entity instanceof LivingEntity livingEntity) {
                        // Subclass hook run once for each entity hit by the splash, after its
                        // damage and particle.
                        extraEvent(livingEntity);
                    }
                }

            }

            // Erosion logic runs only when m_5776_ is false for the attacker's level.
            if (!attacker.m_9236_().m_5776_()) {
                if (event.getEntity() instanceof AshesPathfinderMob ||
                        event.getEntity().m_6095_().m_204039_(ModTags.EntityTypeTags.ASHES_MOBS)) {
                    return; // 灰烬系生物不施加效果，直接返回
                }
                CompoundTag tag = stack.m_41784_();
                // The cooldown is stored on the stack, so it limits this axe, not the target.
                if (tag.m_128451_(APPLY_COOLDOWN) > 0) {
                    return; //冷却中
                }
                MobEffectInstance effectInstance = event.getEntity().m_21124_(ModEffects.EFFECT_ASH_EROSION.get());
                int effectLevel = 1;
                if (effectInstance != null) { //判断是否已经获得相同效果
                    effectLevel += effectInstance.m_19564_(); // 等级+1而不是直接取等级
                    event.getEntity().m_6234_(ModEffects.EFFECT_ASH_EROSION.get());
                } else {
                    // A target without erosion gets amplifier 0, and one that has it gets its old
                    // amplifier plus one, e.g. amplifier 2 becomes 3.
                    effectLevel -= 1;
                }
                // Capping at 5 allows at most six erosion levels.
                effectLevel = Mth.m_14045_(effectLevel, 0, 5);//限制等级范围
                // 12 * 20 = 240 ticks.
                MobEffectInstance instance = new MobEffectInstance(
                        ModEffects.EFFECT_ASH_EROSION.get(), 12 * 20, effectLevel, true, true, true);//持续12秒
                // 应用效果
                event.getEntity().m_7292_(instance);
                // 设置冷却
                tag.m_128405_(APPLY_COOLDOWN, COOLDOWN);
            }
        }
    }

    private List<LivingEntity> getEntityLivingBaseNearby(Entity entity, double distanceX, double distanceY, double distanceZ, double radius) {
        return this.getEntitiesNearby(entity, LivingEntity.class, distanceX, distanceY, distanceZ, radius);
    }

    /**
     * Looks inside the entity's bounding box grown by dX, dY, dZ. It keeps entities other than the
     * source that are within r plus half their m_20205_ and whose m_20186_ is at most the source's
     * plus dY.
     */
    private <T extends Entity> List<T> getEntitiesNearby(Entity entity, Class<T> entityClass, double dX, double dY, double dZ, double r) {
        return entity.m_9236_().m_6443_(entityClass, entity.m_20191_().m_82377_(dX, dY, dZ), //指定区域
                e -> e != entity && entity.m_20270_(e) <= r + e.m_20205_() / 2.0f && e.m_20186_() <= entity.m_20186_() + dY);
    }

    /**
     * Empty in this class; subclasses add per-target effects for splash hits.
     */
    protected void extraEvent(LivingEntity livingTarget) {
    }


    /**
     * 这个值表示了斧头攻击距离
     */
    @Override
    public Multimap<Attribute, AttributeModifier> getAttributeModifiers(EquipmentSlot pEquipmentSlot,
                                                                        ItemStack pStack) {
        Multimap<Attribute, AttributeModifier> multimap = super.getAttributeModifiers(pEquipmentSlot, pStack);
        // Copies the parent map into a new HashMultimap so the added entries do not go into the
        // map returned by super.
        Multimap<Attribute, AttributeModifier> multimap2 = HashMultimap.create(multimap);
        CompoundTag tag = pStack.m_41784_();
        int smithingLevel = tag.m_128451_("SmithingLevel");
        // Despite its name, this value feeds the all-damage multiplier; level 2 gives 0.06 + 0.10
        // = 0.16.
        double reachBonus = 0.06 + smithingLevel * 0.05;
        // Only the main hand gets the bonuses; other slots return the unchanged copy.
        if (pEquipmentSlot == EquipmentSlot.MAINHAND) {
            multimap2.put(
                    ForgeMod.ENTITY_REACH.get(),
                    new AttributeModifier(ENTITY_REACH_UUID, "Weapon entity reach",
                            2.2, AttributeModifier.Operation.ADDITION
                    )
            );
            multimap2.put(ForgeMod.BLOCK_REACH.get(),
                    new AttributeModifier(BLOCK_REACH_UUID, "Weapon block reach",
                            2.2, AttributeModifier.Operation.ADDITION
                    )
            );
            multimap2.put(ModAttributes.ALL_DAMAGE_BONUS.get(),
                    new AttributeModifier(ALL_DAMAGE_BONUS_UUID, "All Damage Bonus",
                            reachBonus, AttributeModifier.Operation.MULTIPLY_TOTAL
                    )
            );
        }

        return multimap2;
    }


    // 摔落距离奖励计算
    @Override
    public double getFallBonus(Entity entity) {
        double fall = entity.f_19789_;
        // Each segment adds damage: 6 per block from 3 to 4, 3 per block from 4 to 10, and another
        // 1.5 per block above 8. For example, a fall of 12 gives 6 + 18 + 6 = 30, and a fall of 4
        // gives 6.
        if (fall <= 3.0) return 0;
        double bonus = 0.0;
        if (fall > 3.0) {
            bonus += Math.min(fall - 3.0, 1.0) * 6.0;
            if (fall > 4.0) {
                double extra = Math.min(fall - 4.0, 6.0);
                bonus += extra * 3.0;
                if (fall > 8.0) {
                    bonus += (fall - 8.0) * 1.5;
                }
            }
        }
        return bonus;
    }


    /**
     * 这是显示提示
     */
    @Override
    @OnlyIn(Dist.CLIENT)
    public void m_7373_(ItemStack pStack, @Nullable Level pLevel, List<Component> pTooltipComponents,
                        TooltipFlag pIsAdvanced) {
        // Both levels are read before the header line is added, then passed to shiftDownText.
        CompoundTag tag = pStack.m_41784_();
        int smithingLevel = tag.m_128451_("SmithingLevel");
        int maxSmithingLevel = tag.m_128451_("MaxSmithingLevel");
        showCurrentSmithingLevel(pStack, pTooltipComponents);
        // When m_96638_ is true the detailed lines are added; otherwise a single grey hint line is
        // added.
        if (Screen.m_96638_()) {
            shiftDownText(pTooltipComponents, smithingLevel, maxSmithingLevel);
        } else {
            pTooltipComponents.add(
                    Component.m_237115_("item.hold_shift_show.desc").m_130940_(ChatFormatting.GRAY));
        }
        super.m_7373_(pStack, pLevel, pTooltipComponents, pIsAdvanced);
    }

    @Override
    public void onInventoryTick(ItemStack pStack, Level pLevel, Player pPlayer, int pSlotId, int pSelected) {
        CompoundTag tag = pStack.m_41784_();
        // initSmithingLevel runs before the tag is compared, so the check below sees the values it
        // leaves.
        initSmithingLevel(pStack);
        // At max level an axe without sharpness gets sharpness 2. A failure while writing the
        // enchantments is printed and the tick continues.
        if (tag.m_128451_("SmithingLevel") >= tag.m_128451_("MaxSmithingLevel") &&
                !pStack.getAllEnchantments().containsKey(Enchantments.f_44977_)) {
            Map<Enchantment, Integer> map = pStack.getAllEnchantments();
            try {
                map.put(Enchantments.f_44977_, 2);
                EnchantmentHelper.m_44865_(map, pStack);
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
        }
        // Counts down by one per call and never stays below 0; negative values are reset to 0.
        if (tag.m_128451_(APPLY_COOLDOWN) <= 0) {
            tag.m_128405_(APPLY_COOLDOWN, 0);
        } else if (tag.m_128451_(APPLY_COOLDOWN) > 0) {
            tag.m_128405_(APPLY_COOLDOWN, tag.m_128451_(APPLY_COOLDOWN) - 1);
        }
        super.onInventoryTick(pStack, pLevel, pPlayer, pSlotId, pSelected);
    }


    @Override
    public boolean ashesWeapon() {
        return true;
    }

    /**
     * Hook for subclasses to change the final damage; the base returns it unchanged.
     */
    protected float getAttackDamage(LivingDamageEvent event, float baseDamage) {
        return baseDamage;
    }

    @Override
    public void shiftDownText(@NotNull List<Component> pTooltipComponents, int smithingLevel, int maxSmithingLevel) {
        final int cooldown = COOLDOWN;
        // Integer division, so 60 ticks shows as 3.
        final int cooldownSec = cooldown / 20;
        // Smithing level 3 shows 3 * 0.07 = 21%.
        float finalBonus = smithingLevel * getDamagePerLevel();
        if (smithingLevel > 0) {
            pTooltipComponents.add(Component.m_237110_("item.equipment_damage_bonus.desc",
                    MathUtil.toPercentageString(finalBonus)).m_130940_(ChatFormatting.BLUE));
        }
        float currentBonus = getCurrentDamageBonus(smithingLevel);
        String currentBonu = MathUtil.toPercentageString(currentBonus);
        String missingHealBonus = MathUtil.toPercentageString(MISSING_HEALTH_RATIO);
        String maxHealBonus = MathUtil.toPercentageString(MAX_HEALTH_RATIO);
        String critRate = MathUtil.toPercentageString(critRate(smithingLevel));
        pTooltipComponents.add(Component.m_237110_("item.equipment_extra_damage.desc",
                        currentBonu, missingHealBonus, maxHealBonus).
                m_130940_(ChatFormatting.GRAY));
        pTooltipComponents.add(Component.m_237110_("item.ashes_axe_lore0.desc", critRate).
                m_130940_(ChatFormatting.GREEN));
        pTooltipComponents.add(
                Component.m_237110_("item.equipment_effect.desc", cooldownSec)
                        .m_130940_(ChatFormatting.AQUA)
        );

        // These lines match the level-3 armor-bypass flag and the max-level fall branch in
        // onAttack$damageMethod.
        if (smithingLevel >= 3) {
            pTooltipComponents.add(Component.m_237115_("item.ashes_axe_lore1.desc").m_130940_(ChatFormatting.LIGHT_PURPLE));
            if (smithingLevel >= maxSmithingLevel) {
                pTooltipComponents.add(Component.m_237115_("item.ashes_axe_lore2.desc").m_130940_(ChatFormatting.GOLD));
            }
        }
    }


}
