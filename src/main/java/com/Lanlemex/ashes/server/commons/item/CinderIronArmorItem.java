/*
 * Armor item whose pieces change damage through two hooks and keep effects on the wearer on each
 * update. The update method acts only when level.f_46443_ is false. It grants the FOR_ALL effects
 * when all four armor slots are filled by matching pieces. It also clears ash burning, and ash
 * erosion at level 4 or more, from a wearer that toolUtil reports as fully armored.
 * onAttack$LivingHurt scales outgoing damage in the HIGH pass and onHurt$LivingHurt scales
 * incoming damage in the LOW pass, each guarded by its own weak set of handled events. The static
 * getters supply the rates used by both hooks and by the tooltip.
 */
package com.Lanlemex.ashes.server.commons.item;

import com.Lanlemex.ashes.server.api.damageSource.IDamageSource;
import com.Lanlemex.ashes.server.api.item.IEventArmor;
import com.Lanlemex.ashes.server.commons.init.ModArmorMaterials;
import com.Lanlemex.ashes.server.commons.init.ModEffects;
import com.Lanlemex.ashes.server.util.MathUtil;
import com.Lanlemex.ashes.server.util.toolUtil;
import com.google.common.collect.ImmutableMap;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.Objects;
import java.util.Set;

import net.minecraft.ChatFormatting;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.boss.EnderDragonPart;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.eventbus.api.EventPriority;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class CinderIronArmorItem extends ArmorItem implements IEventArmor {
    /**
     * Holds the handled events weakly, so an entry goes away with its event. A second call for the
     * same event and priority is ignored, so the multiplier is never applied twice.
     */
    private static final Set<LivingHurtEvent> processedAttackKeys = Collections.synchronizedSet(Collections.newSetFromMap(new WeakHashMap<>()));
    /**
     * Kept apart from processedAttackKeys, so one event can pass through both the attack bonus and
     * the hurt reduction, once each.
     */
    private static final Set<LivingHurtEvent> processedHurtKeys = Collections.synchronizedSet(Collections.newSetFromMap(new WeakHashMap<>()));
    /**
     * Per-material list of effect templates granted by effectArmor; only the CINDER_IRON entry
     * exists, and the map is immutable, so a new material means editing this builder.
     */
    private static final Map<ArmorMaterial, List<MobEffectInstance>> FOR_ALL =
            new ImmutableMap.Builder<ArmorMaterial, List<MobEffectInstance>>()
                    .put(ModArmorMaterials.CINDER_IRON,
                            List.of(new MobEffectInstance(MobEffects.f_19606_, 1, 1, false, false, false)))
                    .build();

    public CinderIronArmorItem(ArmorMaterial materialIn, Type type) {
        // Every piece gets Rarity.UNCOMMON and m_41487_(1) whatever the material; materialIn and
        // type go straight to ArmorItem.
        super(materialIn, type, new Item.Properties()
                .m_41497_(Rarity.UNCOMMON)
                .m_41487_(1));
    }

    /**
     * Walks every FOR_ALL entry and, for each material the entity fully wears according to
     * hasArmorOn, adds each listed effect it does not yet have; non-living entities are ignored.
     */
    private void effectArmor(Entity entity) {
        if (!(entity instanceof LivingEntity living)) return;
        // 添加效果前检查当前效果
        for (Map.Entry<ArmorMaterial, List<MobEffectInstance>> entry : FOR_ALL.entrySet()) {
            ArmorMaterial material = entry.getKey();
            List<MobEffectInstance> effects = entry.getValue();
            if (hasArmorOn(material, living)) {
                for (MobEffectInstance effect : effects) {
                    MobEffect buff = effect.m_19544_();
                    // 只有未应用效果时才添加
                    if (!living.m_21023_(buff)) {
                        // A copy is added rather than the stored template, so the shared static
                        // instance in FOR_ALL is never handed to an entity.
                        living.m_7292_(new MobEffectInstance(effect));
                    }
                }
            }
        }
    }

    /**
     * Two gates: every stack from m_6168_ must hold a CinderIronArmorItem, failing on the first
     * other item, and then the items in the four slots must all report m_40401_ equal to material.
     */
    private boolean hasArmorOn(ArmorMaterial material, LivingEntity entity) {
        for (ItemStack itemStack : entity.m_6168_()) {
            if (!(itemStack.m_41720_() instanceof CinderIronArmorItem)) {
                return false;
            }
        }
        ArmorItem helmet = (ArmorItem) entity.m_6844_(EquipmentSlot.HEAD).m_41720_();
        ArmorItem chest = (ArmorItem) entity.m_6844_(EquipmentSlot.CHEST).m_41720_();
        ArmorItem leggings = (ArmorItem) entity.m_6844_(EquipmentSlot.LEGS).m_41720_();
        ArmorItem boots = (ArmorItem) entity.m_6844_(EquipmentSlot.FEET).m_41720_();
        return helmet.m_40401_() == material
                && chest.m_40401_() == material
                && leggings.m_40401_() == material
                && boots.m_40401_() == material;
    }

    /**
     * Only checks that the four armor slots are occupied, not by what; the material test is left
     * to hasArmorOn inside effectArmor, and any non-living entity gives false.
     */
    private boolean hasFullArmor(Entity entity) {
        if (entity instanceof LivingEntity living) {
            ItemStack helmet = living.m_6844_(EquipmentSlot.HEAD);
            ItemStack chest = living.m_6844_(EquipmentSlot.CHEST);
            ItemStack leggings = living.m_6844_(EquipmentSlot.LEGS);
            ItemStack boots = living.m_6844_(EquipmentSlot.FEET);
            return !helmet.m_41619_() && !chest.m_41619_() && !leggings.m_41619_() && !boots.m_41619_();
        }
        return false;
    }
    /**
     * {@inheritDoc}
     * 职能：更新物品
     *
     * @param stack      The stack to update
     * @param level      The level the entity is in
     * @param entity     The entity holding the stack
     * @param slot       The slot the stack is in
     * @param selected   Whether the stack is selected
     */
    @Override
    public void m_6883_(ItemStack stack, Level level, Entity entity, int slot, boolean selected) {
        super.m_6883_(stack, level, entity, slot, selected);

        if (!level.f_46443_) {
            // 检查完整盔甲效果
            if (hasFullArmor(entity)) {
                effectArmor(entity);
            }

            // Runs on every call while toolUtil reports a full set, so ash burning is removed
            // again on each call.
            if (entity instanceof LivingEntity livingEntity && toolUtil.isCinderIronArmored(livingEntity)) {
                // 移除灼烧效果
                livingEntity.m_21195_(ModEffects.EFFECT_ASH_BURNING.get());
                // 如果有灰烬侵蚀且放大等级≥4，也移除它
                if (livingEntity.m_21124_(ModEffects.EFFECT_ASH_EROSION.get()) != null &&
                        Objects.requireNonNull(livingEntity.m_21124_(ModEffects.EFFECT_ASH_EROSION.get())).m_19564_() >= 4) {
                    // Lower erosion levels stay: level 3 is kept, level 4 is removed.
                    livingEntity.m_21195_(ModEffects.EFFECT_ASH_EROSION.get());
                }
            }
        }
    }

    @Override
    public void onAttack$LivingHurt(ItemStack itemStack, LivingHurtEvent event, EventPriority priority) {
        // Only the HIGH pass acts, so the bonus is applied at most once per event even when the
        // hook is called at several priorities.
        if (priority != EventPriority.HIGH) return;

        // 防止重复处理
        if (!processedAttackKeys.add(event)) {
            return;
        }

        Entity attackerEntity = event.getSource().m_7639_();
        LivingEntity attacker = null;

        // A dragon part is resolved to the entity in its f_31010_ field, so hits through a part
        // are checked against that entity; any other non-living source leaves attacker null and
        // ends the method.
        if (attackerEntity instanceof EnderDragonPart part) {
            attacker = part.f_31010_;
        } else if (attackerEntity instanceof LivingEntity) {
            attacker = (LivingEntity) attackerEntity;
        }

        if (attacker == null) return;

        // 确保只应用一次BONUS
        if (toolUtil.isCinderIronArmored(attacker)) {
            float damage = event.getAmount();
            float bonus = getBONUS();
            // With getBONUS at 0.3, a hit of 10 becomes 10 * 1.3 = 13.
            event.setAmount(damage * (1f + bonus));
        }
    }

    @Override
    public void onHurt$LivingHurt(ItemStack itemStack, LivingHurtEvent event, EventPriority priority) {
        // Only the LOW pass reduces damage.
        if (priority != EventPriority.LOW) return;

        // 防止重复处理
        if (!processedHurtKeys.add(event)) {
            return;
        }

        DamageSource s = event.getSource();
        // Damage that IDamageSource flags as true damage or force kill passes through unreduced.
        if (s instanceof IDamageSource ids) {
            if (ids.ashes$TrueDamage() || ids.ashes$ForceKill()) {
                return;
            }
        }

        LivingEntity entity = event.getEntity();
        float damage = event.getAmount();

        float baseReduce = getReduce();
        float reduce;

        // Full set: 0.15 + 0.15 * 0.334 = 0.2001, or 0.3001 when exReduce adds 0.1; otherwise
        // 0.15, or 0.23 when exReduce adds 0.08.
        boolean hasFullSet = toolUtil.isCinderIronArmored(entity);
        if (hasFullSet) {
            // 完整套装：额外减免
            reduce = baseReduce + getExReduce();
            reduce = exReduce(entity, reduce, 0.1f);
        } else {
            // 部分件：基础减免
            reduce = baseReduce;
            reduce = exReduce(entity, reduce, 0.08f);
        }

        // 限制最终伤害不超过浮点最大值
        float finalDamage = damage * (1f - reduce);
        // Clamps positive infinity down to Float.MAX_VALUE; finite values and NaN pass through
        // unchanged.
        finalDamage = Math.min(Float.MAX_VALUE, finalDamage);

        event.setAmount(finalDamage);
    }

    /**
     * True as soon as any one of the four armor slots holds this class of item, whatever its
     * material.
     */
    private boolean isHasAnyCinderIronArmored(LivingEntity entity) {
        for (EquipmentSlot slot : new EquipmentSlot[]{
                EquipmentSlot.HEAD, EquipmentSlot.CHEST,
                EquipmentSlot.LEGS, EquipmentSlot.FEET
        }) {
            if (entity.m_6844_(slot).m_41720_() instanceof CinderIronArmorItem) {
                return true;
            }
        }
        return false;
    }

    /**
     * Adds add to mainNum only when at least one slot holds a CinderIronArmorItem and
     * toolUtil.isNoArmor also returns true; otherwise mainNum is returned unchanged.
     */
    private float exReduce(LivingEntity entity, float mainNum, float add) {
        // 仅当有锡制护甲且无其他护甲时应用额外减免
        if (isHasAnyCinderIronArmored(entity) && toolUtil.isNoArmor(entity)) {
            return mainNum + add;
        }
        return mainNum;
    }



    /**
     * 锡制盔甲组的伤害附加
     *
     * @return 伤害增幅倍数
     */
    public static float getBONUS() {
        return 0.3f;
    }

    /**
     * 锡制盔甲组的减免减伤
     *
     * @return 减伤倍数
     */
    public static float getReduce() {
        return 0.15f;
    }
    public static float getExReduce() {
        // 0.15 * 0.334 = 0.0501, about a third of the base reduction.
        return getReduce() * 0.334f;
    }

    /**
     * 物品信息附加
     *
     * @param stack   提示对应的物品堆
     * @param level   玩家所在的世界
     * @param tooltip 提示信息列表
     * @param flag    工具提示的上下文类型（高级提示框）
     */
    @Override
    @OnlyIn(Dist.CLIENT)
    public void m_7373_(@NotNull ItemStack stack, @Nullable Level level, @NotNull List<Component> tooltip, @NotNull TooltipFlag flag) {
        // The base line is always shown; the bonus and extra-reduction lines appear only while
        // Screen.m_96638_() is true, and a hint key is shown otherwise. Rates are passed as
        // percentages: 15, 30 and 5.01.
        float reduce = getReduce();
        tooltip.add(Component.m_237110_("item.cinder_iron_armor_effects.desc1", MathUtil.numFormat("%.1f",reduce*100f))
                .m_130940_(ChatFormatting.GRAY));
        if (Screen.m_96638_()) {
            tooltip.add(Component.m_237115_("item.armor_effects.desc").m_130940_(ChatFormatting.GRAY));

            float bonus = getBONUS();
            float exReduce = getExReduce();

            tooltip.add(Component.m_237110_("item.cinder_iron_armor_effects.desc0", MathUtil.numFormat("%.1f",bonus*100f))
                    .m_130940_(ChatFormatting.BLUE));
            tooltip.add(Component.m_237110_("item.cinder_iron_armor_effects.desc2", MathUtil.numFormat("%.1f",exReduce*100f))
                    .m_130940_(ChatFormatting.BLUE));
        } else {
            tooltip.add(Component.m_237115_("item.hold_shift_show.desc").m_130940_(ChatFormatting.GRAY));
        }
        // Lines from the parent class are appended after these.
        super.m_7373_(stack, level, tooltip, flag);
    }
}
