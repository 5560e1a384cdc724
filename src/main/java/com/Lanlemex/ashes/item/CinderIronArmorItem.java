/*
 * Armor whose set effects run through three paths: the inventory tick, plus two LivingHurtEvent
 * hooks for when the wearer attacks or is hurt. The tick adds the FOR_ALL effects to wearers whose
 * four slots all match the material, and strips ash burning and strong ash erosion from wearers
 * passing isCinderIronArmored. When the wearer hits, a HIGH-priority pass raises the damage by
 * 30%. When the wearer is hit, a LOW-priority pass cuts it by at least 15%, so an attacker's bonus
 * applies before the victim's reduction. Static weak sets record handled events so that several
 * worn pieces don't repeat the same change.
 */
package com.Lanlemex.ashes.item;

import com.Lanlemex.ashes.api.damageSource.IDamageSource;
import com.Lanlemex.ashes.api.item.IEventArmor;
import com.Lanlemex.ashes.init.ModArmorMaterials;
import com.Lanlemex.ashes.init.ModEffects;
import com.Lanlemex.ashes.util.MathUtil;
import com.Lanlemex.ashes.util.toolUtil;
import com.google.common.collect.ImmutableMap;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.ChatFormatting;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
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
    private static final Set<String> processedAttackKeys = ConcurrentHashMap.newKeySet();
    private static final Set<String> processedHurtKeys = ConcurrentHashMap.newKeySet();
    /**
     * Holds each handled event weakly and by identity, so one event is handled once even if this
     * handler runs for several worn pieces, and finished events are dropped.
     */
    private static final Set<LivingHurtEvent> processedAttackEvents =
            Collections.newSetFromMap(Collections.synchronizedMap(new WeakHashMap<LivingHurtEvent, Boolean>()));
    private static final Set<LivingHurtEvent> processedHurtEvents =
            Collections.newSetFromMap(Collections.synchronizedMap(new WeakHashMap<LivingHurtEvent, Boolean>()));
    /**
     * Maps each material to the effects granted while every armor slot holds that material; the
     * one entry is a 1-tick, amplifier-1 MobEffects.f_19606_ effect, re-added on later ticks
     * whenever it is missing.
     */
    private static final Map<ArmorMaterial,List<MobEffectInstance>> FOR_ALL =
            new ImmutableMap.Builder<ArmorMaterial,List<MobEffectInstance>>()
                    .put(ModArmorMaterials.CINDER_IRON,List.of(
                            new MobEffectInstance(MobEffects.f_19606_,1,1,false,false,false)
                    )).build();
    public CinderIronArmorItem(ArmorMaterial material, Type type) {
        super(material, type, new Item.Properties().m_41497_(Rarity.UNCOMMON).m_41487_(1));
    }
    /**
     * Adds each listed effect only when the entity lacks it, so a running effect is not
     * overwritten; non-living entities are ignored.
     */
    private void effectArmor(Entity entity){
        if(entity instanceof LivingEntity living){
            for(Map.Entry<ArmorMaterial,List<MobEffectInstance>> entry : FOR_ALL.entrySet()){
                ArmorMaterial material = entry.getKey();
                List<MobEffectInstance> effects = entry.getValue();
                if(hasArmorOn(material,living)){
                    for(MobEffectInstance effect : effects){
                        MobEffect buff = effect.m_19544_();
                        if(!living.m_21023_(buff)){
                            living.m_7292_(effect);
                        }
                    }
                }
            }
        }else{
            return;
        }
    }
    private boolean hasArmorOn(ArmorMaterial material, LivingEntity entity) {
        // Returns false as soon as any stack from m_6168_ isn't a CinderIronArmorItem; otherwise
        // all four slots must report the given material from m_40401_.
        for (ItemStack itemStack : entity.m_6168_()){
            if (!(itemStack.m_41720_() instanceof CinderIronArmorItem)){
                return false;
            }
        }
        final ArmorItem helmet = (ArmorItem) entity.m_6844_(EquipmentSlot.HEAD).m_41720_();
        final ArmorItem chest = (ArmorItem) entity.m_6844_(EquipmentSlot.CHEST).m_41720_();
        final ArmorItem leggings = (ArmorItem) entity.m_6844_(EquipmentSlot.LEGS).m_41720_();
        final ArmorItem boots = (ArmorItem) entity.m_6844_(EquipmentSlot.FEET).m_41720_();

        return helmet.m_40401_() == material && chest.m_40401_() == material
                && leggings.m_40401_() == material && boots.m_40401_() == material;
    }
    private boolean hasFullArmor(Entity entity){
        // Checks only that each of the four slots passes the negated m_41619_ test, not which item
        // is there; effectArmor's material check does the narrowing.
        if(entity instanceof LivingEntity living){
        ItemStack helmet = living.m_6844_(EquipmentSlot.HEAD);
        ItemStack chest = living.m_6844_(EquipmentSlot.CHEST);
        ItemStack leggings = living.m_6844_(EquipmentSlot.LEGS);
        ItemStack boots = living.m_6844_(EquipmentSlot.FEET);

        return !helmet.m_41619_() && !chest.m_41619_() && !leggings.m_41619_() && !boots.m_41619_();
        }else{
            return false;
        }
    }

    @Override
    public void m_6883_(@NotNull ItemStack stack, @NotNull Level level, @NotNull Entity entity, int slot, boolean selected) {
        super.m_6883_(stack, level, entity, slot, selected);
        // All changes are made only when level.f_46443_ is false.
        if (!level.f_46443_ ) {
            if  (hasFullArmor(entity)) {
                effectArmor(entity);
            }
            // A wearer passing isCinderIronArmored loses ash burning on every tick, and loses ash
            // erosion once its m_19564_ value is 4 or more; weaker erosion stays. The value is
            // read twice, and requireNonNull guards the second read.
            if (entity instanceof LivingEntity livingEntity && toolUtil.isCinderIronArmored(livingEntity)){
                livingEntity.m_21195_(ModEffects.EFFECT_ASH_BURNING.get());
                if (livingEntity.m_21124_(ModEffects.EFFECT_ASH_EROSION.get()) != null
                        && Objects.requireNonNull(livingEntity.m_21124_(ModEffects.EFFECT_ASH_EROSION.get())).m_19564_() >= 4){
                    livingEntity.m_21195_(ModEffects.EFFECT_ASH_EROSION.get());
                }
            }
        }
    }

    @Override
    public void onAttack$LivingHurt(ItemStack itemStack, LivingHurtEvent event, EventPriority priority) {
        // The hook is called at several priorities and only HIGH acts; add returning false means
        // another worn piece already handled this event.
        if(priority != EventPriority.HIGH) return;
        if(!processedAttackEvents.add(event)) return;
        Entity attackerEntity = event.getSource().m_7639_();
        LivingEntity attacker = null;
        // A hit from a dragon part is credited to the part's f_31010_ entity, so the set check
        // runs on that entity.
        if(attackerEntity instanceof EnderDragonPart part){
            attacker = part.f_31010_;
        }else if(attackerEntity instanceof LivingEntity entity){
            attacker = entity;
        }
        if(attacker == null) return;
        // Example: 10 damage from a wearer passing isCinderIronArmored becomes 10 * 1.3 = 13.
        if(toolUtil.isCinderIronArmored(attacker)) {
            float damage = event.getAmount();
            float bonus = getBONUS();
            event.setAmount(damage * (1.0F + bonus));
        }
    }

    @Override
    public void onHurt$LivingHurt(ItemStack itemStack, LivingHurtEvent event, EventPriority priority) {
        // Acting only at LOW puts the reduction after HIGH handlers such as the attack bonus;
        // true-damage and force-kill sources skip it entirely.
        if(priority != EventPriority.LOW) return;
        if(!processedHurtEvents.add(event)) return;
        if (event.getSource() instanceof IDamageSource ids && (ids.ashes$TrueDamage() || ids.ashes$ForceKill())) {
            return;
        }
        LivingEntity entity = event.getEntity();
        float damage = event.getAmount();
        float baseReduce = getReduce(); // 15%
        boolean hasFullSet = toolUtil.isCinderIronArmored(entity); // 穿戴全套铸铁
        float reduce;
        if (hasFullSet) {
            reduce = baseReduce + getExReduce(); // 15% + 5.01% = 20.01%
            reduce = exReduce(entity, reduce, 0.1f); // 满足额外条件时 +10% → 共 30.01%
        } else {
            reduce = baseReduce; // 未穿全套：15%
            reduce = exReduce(entity, reduce, 0.08f); // 满足额外条件时 +8% → 23%
        }
        // Example with a full set and no extra condition: 10 * (1 - 0.2001) = 7.999.
        final float finalDamage = damage * (1.0f - reduce);
        event.setAmount(Math.min(Float.MAX_VALUE, finalDamage));
    }
    private boolean isHasAnyCinderIronArmored(LivingEntity entity){
        for (EquipmentSlot slot : new EquipmentSlot[]{EquipmentSlot.HEAD, EquipmentSlot.CHEST, EquipmentSlot.LEGS, EquipmentSlot.FEET}) {
            if (entity.m_6844_(slot).m_41720_() instanceof CinderIronArmorItem) {
                return true;
            }
        }
        return false;
    }
    private float exReduce(LivingEntity entity,float mainNum,float add){
        // Adds the extra only when at least one slot holds a CinderIronArmorItem and
        // toolUtil.isNoArmor also holds.
        if(isHasAnyCinderIronArmored(entity) && toolUtil.isNoArmor(entity)){
            return mainNum + add;
        }
        return mainNum;
    }
    public static float getBONUS(){
        return 0.3f;
    }
    public static float getReduce(){return 0.15f;}
    public static float getExReduce(){
        // 0.15 * 0.334 = 0.0501, the extra reduction for a full set.
        return getReduce() * 0.334f;
    }

    @OnlyIn(Dist.CLIENT)
    @Override
    public void m_7373_(@NotNull ItemStack stack, @Nullable Level level, @NotNull List<Component> tooltip, @NotNull TooltipFlag flag) {
        // The base 15% line always shows; the 30% bonus and the 5.01% extra appear only while
        // Screen.m_96638_() is true, and a hint key shows otherwise.
        float reduce = getReduce();
        tooltip.add(Component.m_237110_("item.cinder_iron_armor_effects.desc1",MathUtil.toPercentageString(reduce)).m_130940_(ChatFormatting.GRAY));
        if (Screen.m_96638_()){
            tooltip.add(Component.m_237115_("item.armor_effects.desc").m_130940_(ChatFormatting.GRAY));
            float bonus = getBONUS();
            float exReduce = getExReduce();
            tooltip.add(Component.m_237110_("item.cinder_iron_armor_effects.desc0",MathUtil.toPercentageString(bonus)).m_130940_(ChatFormatting.BLUE));
            tooltip.add(Component.m_237110_("item.cinder_iron_armor_effects.desc2",MathUtil.toPercentageString(exReduce)).m_130940_(ChatFormatting.BLUE));
        }else {
            tooltip.add(Component.m_237115_("item.hold_shift_show.desc").m_130940_(ChatFormatting.GRAY));
        }
        super.m_7373_(stack, level, tooltip, flag);
    }
}
