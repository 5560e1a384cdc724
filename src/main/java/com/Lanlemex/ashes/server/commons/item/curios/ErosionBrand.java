/*
 * Implements a curio limited to one per wearer and to the "curio" slot, which trades health for
 * damage. While worn it adds attribute modifiers, hurts the wearer once on equip, and through
 * event callbacks scales damage taken, damage dealt and healing received. The modifiers array is
 * one shared table of rates, read by those callbacks, by the inventory tick and by the tooltip,
 * which shows each rate as a percentage through getPerNumber. Effects put on the event's entity
 * are rebuilt by addEffectsV2 and addEffectDur with 40 extra ticks. The game effects are gated on
 * m_5776_ being false, and the tick's other branch only spawns particles.
 */
package com.Lanlemex.ashes.server.commons.item.curios;

import com.Lanlemex.ashes.server.api.IEffectParticles;
import com.Lanlemex.ashes.server.api.IForceEffectAdder;
import com.Lanlemex.ashes.server.api.item.IEventCuriosItem;
import com.Lanlemex.ashes.server.commons.init.ModAttributes;
import com.Lanlemex.ashes.server.commons.init.ModEffects;
import com.Lanlemex.ashes.server.commons.init.ModParticles;
import com.Lanlemex.ashes.server.commons.init.ModTags;
import com.Lanlemex.ashes.server.util.CuriosUtil;
import com.Lanlemex.ashes.server.util.MathUtil;
import com.google.common.collect.HashMultimap;
import com.google.common.collect.Multimap;

import java.util.List;
import java.util.UUID;

import net.minecraft.ChatFormatting;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.boss.enderdragon.EnderDragon;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingDamageEvent;
import net.minecraftforge.event.entity.living.LivingHealEvent;

import org.jetbrains.annotations.Nullable;

import top.theillusivec4.curios.api.CuriosApi;
import top.theillusivec4.curios.api.SlotContext;
import top.theillusivec4.curios.api.type.capability.ICurioItem;

public class ErosionBrand extends Item implements ICurioItem, IEventCuriosItem, IEffectParticles {
    /**
     * The fixed UUIDs keep each modifier identifiable across calls, so the same modifier is put
     * back each time rather than a new one being added.
     */
    private static final UUID ADD_SLOT_UUID = UUID.fromString("ee24ec6d-9160-42bb-94e2-c2047d6ae2d7");
    private static final UUID ALL_DAMAGE_BONUS_UUID=UUID.fromString("50c1194a-aebc-47b7-9028-ef0591edfdfd");
    private static final UUID HEALTH_REDUCE_UUID=UUID.fromString("79b1f159-80ae-4975-9e11-edb4b70732fa");
    private static final UUID ATK_BONUS_UUID=UUID.fromString("d7bc8f4a-da23-4a62-86d0-8ac38bca3a77");
    /**
     * Used only by onEquip, as the share of m_21233_ dealt as damage when the item is put on.
     */
    private static final float REDUCE_NUMBER = 0.2f;

    public ErosionBrand() {
        super(new Properties().m_41487_(1).m_41486_().m_41497_(Rarity.EPIC));

    }

    /**
     * Rates by index: 0 and 1 lower damage taken from ASHES_MOBS and from other living sources; 2
     * and 3 raise damage taken from tagged sources; 4 and 5 raise damage dealt; 6 is the heal
     * share; 7 is the health threshold; 8 and 9 lower or raise healing. The tooltip reads the same
     * entries, so editing a value also changes the text. The attribute modifiers do not use this
     * table.
     */
    private static final float[] modifiers={
            0.2f,
            0.1f,
            0.34f,
            0.22f,
            0.3f,
            0.25f,//攻击非烬潮生物时，附加最终0.25伤害加成
            0.1f,
            0.5f,
            0.8f,//生命值大于等于50%时，减少80%受治疗加成
            1.75f,
    };

    @Override
    public Multimap<Attribute, AttributeModifier> getAttributeModifiers(SlotContext slotContext, UUID uuid, ItemStack stack) {
        // The inherited map is copied into a HashMultimap before anything is added, so the map
        // from super is never changed.
        var original = ICurioItem.super.getAttributeModifiers(slotContext, uuid, stack);

        var modifiers = HashMultimap.create(original);
        // Outside the "curio" slot only the inherited modifiers apply.
        if(slotContext.identifier().equals("curio")){
            modifiers.put(Attributes.f_22276_,new AttributeModifier(HEALTH_REDUCE_UUID,"Reduce Health",-0.20000000298023224d, AttributeModifier.Operation.MULTIPLY_TOTAL));
            modifiers.put(ModAttributes.ALL_DAMAGE_BONUS.get(),new AttributeModifier(ALL_DAMAGE_BONUS_UUID,"All Damage Bonus For Curio",0.1d,AttributeModifier.Operation.MULTIPLY_TOTAL));
            modifiers.put(Attributes.f_22281_,new AttributeModifier(ATK_BONUS_UUID,"Add ATK",0.15d,AttributeModifier.Operation.MULTIPLY_TOTAL));
            // Adds one "curio" slot, which gives back the slot this item fills.
            CuriosApi.addSlotModifier(modifiers, "curio", ADD_SLOT_UUID, 1.0D, AttributeModifier.Operation.ADDITION );

        }

        return modifiers;
    }

    @Override
    public boolean canEquipFromUse(SlotContext slotContext, ItemStack stack) {
        return true;
    }

    @Override
    public void m_6883_(ItemStack stack, Level worldIn, Entity entityIn, int itemSlot, boolean isSelected) {
        // hasCurio must pass before anything runs, so holding the stack without wearing it has no
        // effect.
        if(entityIn instanceof LivingEntity livingEntity&&CuriosUtil.hasCurio(livingEntity,this,false)){
            if(!entityIn.m_9236_().m_5776_()){
                //HealthQuench
                if (livingEntity.m_21223_() > livingEntity.m_21233_()) {
                    // Runs on every tick, so m_21223_ can never stay above m_21233_ while the item
                    // is worn.
                    livingEntity.m_21153_(livingEntity.m_21233_());
                }
                if (livingEntity.m_21023_(ModEffects.EFFECT_ASH_EROSION.get())) {
                    int lv = 0;
                    MobEffectInstance instance0 = livingEntity.m_21124_(ModEffects.EFFECT_ASH_EROSION.get());
                    if (instance0 != null) {
                        lv = instance0.m_19564_();
                    }
                    // Only an amplifier of 2 or more qualifies. The effect is then removed and 10%
                    // of m_21233_ (modifiers[6]) is restored: with a value of 40 that is 4.
                    if (lv > 1) {
                        livingEntity.m_21195_(ModEffects.EFFECT_ASH_EROSION.get());
                        livingEntity.m_5634_(livingEntity.m_21233_()*modifiers[6]);
                    }
                }
            }else if(livingEntity.f_19797_ %4==0){
                this.spawnCustomParticles(livingEntity, ModParticles.ASH.get());
                if(livingEntity.f_19797_%6==0){
                    this.spawnCustomParticles(livingEntity, ParticleTypes.f_123783_);
                }
            }
        }


        super.m_6883_(stack, worldIn, entityIn, itemSlot, isSelected);
    }

    @Override
    public void onEquip(SlotContext slotContext, ItemStack prevStack, ItemStack stack) {
        var entity=slotContext.entity();
        // The amount is the smaller of 20% of m_21233_ and m_21223_ minus one. Example: with 20
        // and 3, min(2, 4) gives 2, which leaves a value of 1.
        entity.m_6469_(entity.m_269291_().m_269251_(), Math.min(entity.m_21223_()-1,entity.m_21233_()*REDUCE_NUMBER));
    }

    @Override
    public void onUnequip(SlotContext slotContext, ItemStack newStack, ItemStack stack) {

    }

    @Override
    public boolean canEquip(SlotContext slotContext, ItemStack stack) {
        // Blocks a second copy on the same entity and any slot other than "curio".
        return !CuriosUtil.hasCurio(slotContext.entity(),this)&&slotContext.identifier().equals("curio");
    }

    @Override
    public void onAttack(ItemStack stack, LivingAttackEvent event) {
        if(!event.getEntity().m_9236_().m_5776_()){
            // An EnderDragon gets no effect at all.
            if(event.getEntity() instanceof EnderDragon){
                return;
            }
            if(event.getEntity() instanceof IForceEffectAdder iForceEffectAdder){
                // Entities outside ASHES_MOBS get EFFECT_ASH_BURNING. Members of the tag get
                // MobEffects.f_19613_ instead. Either effect is only applied when the entity
                // implements IForceEffectAdder.
                if(!event.getEntity().m_6095_().m_204039_(ModTags.EntityTypeTags.ASHES_MOBS)){
                    iForceEffectAdder.ashes$forceAddEffectUnchecked(addEffectsV2(event.getEntity(), ModEffects.EFFECT_ASH_BURNING.get()));
                }else{
                    iForceEffectAdder.ashes$forceAddEffectUnchecked(addEffectsV2(event.getEntity(), MobEffects.f_19613_));
                }
            }
        }

    }
    private static float getPerNumber(float num){
        // Turns a rate into a one-decimal percentage, for example 0.34 gives 34.0.
        return (float)MathUtil.numFormat("%.1f",num*100);
    }
    @OnlyIn(Dist.CLIENT)
    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
        // When Screen.m_96638_ is false, only the short description and the hold_shift_show hint
        // are shown.
        if(Screen.m_96638_()){
            tooltip.add(Component.m_237115_("item.erosion_brand.when_equip").m_130940_(ChatFormatting.GOLD));
            tooltip.add(Component.m_237110_("item.erosion_brand.desc0", getPerNumber(modifiers[1]),getPerNumber(modifiers[0])).m_130940_(ChatFormatting.GREEN));
            tooltip.add(Component.m_237110_("item.erosion_brand.desc1",getPerNumber(modifiers[5]),getPerNumber(modifiers[4])).m_130940_(ChatFormatting.GREEN));
            tooltip.add(Component.m_237115_("item.erosion_brand.desc2").m_130940_(ChatFormatting.DARK_AQUA));
            tooltip.add(Component.m_237110_("item.erosion_brand.desc3",getPerNumber(modifiers[6])).m_130940_(ChatFormatting.LIGHT_PURPLE));
            // The arguments follow the order threshold, boost, reduction (indexes 7, 9, 8), which
            // must match the placeholders of the desc4 key.
            tooltip.add(Component.m_237110_("item.erosion_brand.desc4",getPerNumber(modifiers[7]),getPerNumber(modifiers[9]),getPerNumber(modifiers[8])).m_130940_(ChatFormatting.AQUA));
            tooltip.add(Component.m_237110_("item.erosion_brand.debuff",getPerNumber(modifiers[2]),getPerNumber(modifiers[3])).m_130940_(ChatFormatting.RED));

        }else{
            tooltip.add(Component.m_237115_("item.erosion_brand.short_desc").m_130940_(ChatFormatting.DARK_GRAY));
            tooltip.add(Component.m_237115_("item.hold_shift_show.desc").m_130940_(ChatFormatting.GRAY));
        }



        super.m_7373_(stack, level, tooltip, flag);
    }

    @Override
    public void onAttack$damageMethod$Hurt(ItemStack stack, LivingDamageEvent event) {
        var damage=event.getAmount();
        float f=1.0f;
        if(!event.getEntity().m_9236_().m_5776_()) {
            // The two branches exclude each other. A source with either tag adds 0.34, and only an
            // untagged source of type f_268515_ adds 0.22.
            if(event.getSource().m_269533_(DamageTypeTags.f_268745_)||event.getSource().m_269533_(DamageTypeTags.f_268419_)){
                f+= modifiers[2];
            }else if(event.getSource().m_276093_(DamageTypes.f_268515_)){
                f+= modifiers[3];
            }
            if (event.getSource().m_7639_() != null && !event.getSource().m_7639_().m_9236_().m_5776_() && event.getSource().m_7639_() instanceof LivingEntity) {
                // Any living source subtracts a rate, 0.2 if it is in ASHES_MOBS and 0.1
                // otherwise. Example: a tagged hit of 10 from an ASHES_MOBS member gives 1 + 0.34
                // - 0.2 = 1.14, so 11.4.
                f -= event.getSource().m_7639_().m_6095_().m_204039_(ModTags.EntityTypeTags.ASHES_MOBS) ? modifiers[0] : modifiers[1];
            }

        }
        // When m_5776_ is true f stays 1.0 and the amount is left unchanged.
        event.setAmount(damage*f);
    }

    @Override
    public void onHeal(ItemStack itemStack, LivingHealEvent event) {
        var hpNum= event.getAmount();
        var healer=event.getEntity();
        var f=1.0f;
        if(!healer.m_9236_().m_5776_()){
            // Strictly below half of m_21233_, healing is multiplied by 2.75, so 4 becomes 11. At
            // half or above it is multiplied by 0.2, so 4 becomes 0.8.
            if(healer.m_21223_()<healer.m_21233_()*modifiers[7]){
                f+=modifiers[9];
            }else{
                f-=modifiers[8];
            }
        }
        event.setAmount(hpNum*f);
    }

    @Override
    public void onAttack$damageMethod$Attack(ItemStack stack, LivingDamageEvent event) {
        var damage = event.getAmount();
        float f = 1.0f;
        // Only needs a non-null source entity whose m_5776_ is false. Example: 8 damage becomes
        // 10.4 against ASHES_MOBS and 10 against anything else.
        if(event.getSource().m_7639_()!=null&&!event.getSource().m_7639_().m_9236_().m_5776_()){
            if(event.getEntity().m_6095_().m_204039_(ModTags.EntityTypeTags.ASHES_MOBS)){
                f+=modifiers[4];
            }else{
                f+=modifiers[5];
            }
        }
        event.setAmount(damage*f);
    }

    // Keeps the current level (or level 0 if absent) and extends the duration by 40 ticks
    private MobEffectInstance addEffectsV2(LivingEntity livingentity, MobEffect effect) {
        var effectInstance = livingentity.m_21124_(effect);
        int lv = 1;
        int i = addEffectDur(livingentity, effect);
        if (effectInstance != null) {
            lv = effectInstance.m_19564_();
            // m_6234_ is called on the old instance before the replacement is built from its
            // amplifier.
            livingentity.m_6234_(effect);
        } else
            lv--;
        return new MobEffectInstance(effect, i, lv, false, false, true);
    }

    private int addEffectDur(LivingEntity livingentity, MobEffect effect) {
        var effectInstance = livingentity.m_21124_(effect);
        // Example: 100 remaining ticks gives 140, and no current effect gives 40.
        int i = 40;
        if (effectInstance != null) {
            i += effectInstance.m_19557_();
        }
        return i;
    }


}
