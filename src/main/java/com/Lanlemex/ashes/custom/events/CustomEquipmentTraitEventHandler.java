/*
 * Subscribes to the Forge event bus and routes attribute queries, hurt, damage, attack,
 * experience-drop and player-tick events into CustomEffectFunctions. Priorities order the work on
 * one hurt event. The HIGH handler runs the attacker's weapon effects first, and the LOW handler
 * applies the victim's armor effects to the already-boosted amount. The damage cap runs at HIGHEST
 * on LivingDamageEvent. The attack and tick handlers return early when the level's m_5776_ is
 * true.
 */
package com.Lanlemex.ashes.custom.events;

import com.Lanlemex.ashes.custom.init.CustomEffects;

import java.util.UUID;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.ItemAttributeModifierEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingDamageEvent;
import net.minecraftforge.event.entity.living.LivingExperienceDropEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "ashes", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class CustomEquipmentTraitEventHandler {
    @SubscribeEvent
    public static void ashes$custom$onItemAttributeModifiers(ItemAttributeModifierEvent event) {
        ItemStack stack = event.getItemStack();
        CompoundTag upgradesTag = stack.m_41737_(CustomEffects.Tags.ATTRIBUTES.getName());
        if (upgradesTag == null) return;

        for (String attrKey : upgradesTag.m_128431_()) {
            // Keys are "<attribute id>_<suffix>"
            int lastUnderscore = attrKey.lastIndexOf('_');
            // Keys with no underscore have no attribute id to parse and are skipped.
            if (lastUnderscore == -1) continue;

            // Everything before the last underscore is the id: "minecraft:generic.armor_2" yields
            // minecraft:generic.armor.
            String attributeName = attrKey.substring(0, lastUnderscore);
            Attribute attribute = BuiltInRegistries.f_256951_.m_7745_(new ResourceLocation(attributeName));
            if (attribute == null) continue;

            CompoundTag attrData = upgradesTag.m_128469_(attrKey);
            double amount = attrData.m_128459_("Amount");
            // Operation is stored as an ordinal into AttributeModifier.Operation.values(). A
            // number outside that range throws ArrayIndexOutOfBoundsException.
            AttributeModifier.Operation operation = AttributeModifier.Operation.values()[attrData.m_128451_("Operation")];
            String slotName = attrData.m_128461_("Slot");
            EquipmentSlot slot = EquipmentSlot.m_20747_(slotName);

            // The event fires once per queried slot, so an entry contributes only when its Slot
            // matches.
            if (slot == event.getSlotType()) {
                // The UUID comes from item type and upgrade key, so it is stable across events.
                // Each suffix of the same attribute gets its own.
                UUID uuid = UUID.nameUUIDFromBytes((stack.m_41720_().m_5524_() + attrKey).getBytes());
                event.addModifier(attribute, new AttributeModifier(uuid, "Upgrade modifier", amount, operation));
            }
        }
    }

    /**
     * LOW, so the weapon bonuses from the HIGH handler are already in the amount the armor factors
     * scale.
     */
    @SubscribeEvent(priority = EventPriority.LOW)
    public static void ashes$custom$onLivingHurt(LivingHurtEvent event) {
        CustomEffectFunctions.applyDamageEffects(event.getEntity(), event);
    }

    /**
     * HIGHEST, so the armor cap is set before lower-priority LivingDamageEvent listeners read the
     * amount.
     */
    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public static void ashes$custom$onLivingDamage(LivingDamageEvent event) {
        CustomEffectFunctions.limitDamageEffects(event.getEntity(), event);
    }

    @SubscribeEvent(priority = EventPriority.HIGH)
    public static void ashes$custom$onLivingHurtBonus(LivingHurtEvent event) {
        if (event.getSource().m_7639_() instanceof LivingEntity attacker) {
            ItemStack weapon = attacker.m_21205_();
            // The m_21206_ stack is used only when the m_21205_ stack reports m_41619_. At most
            // one weapon is checked per hit.
            if (weapon.m_41619_()) weapon = attacker.m_21206_();

            CustomEffectFunctions.checkItemForCustomHurt(attacker, weapon, event);
        }
    }

    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public static void ashes$custom$onExperienceDrop(LivingExperienceDropEvent event) {
        // Only deaths credited to a player get experience effects, and only that player's
        // equipment is read.
        if (event.getAttackingPlayer() != null) {
            CustomEffectFunctions.applyExperienceEffects(event.getAttackingPlayer(), event);
        }
    }


    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public static void ashes$custom$onAttack(LivingAttackEvent event) {
        if (event.getSource().m_7639_() instanceof Player player) {
            if (player.m_9236_().m_5776_()) return;

            // Both hand stacks and every armor slot are dispatched. The bypass effects then act
            // only when the stack is one of the two hand instances.
            CustomEffectFunctions.checkItemForCustomAttack(player, player.m_21205_(), event);
            CustomEffectFunctions.checkItemForCustomAttack(player, player.m_21206_(), event);

            for (EquipmentSlot slot : EquipmentSlot.values()) {
                if (slot.m_20743_() == EquipmentSlot.Type.ARMOR) {
                    CustomEffectFunctions.checkItemForCustomAttack(player, player.m_6844_(slot), event);
                }
            }
        }
    }

    @SubscribeEvent
    public static void ashes$custom$onPlayerTick(TickEvent.PlayerTickEvent event) {
        // Player ticks fire in two phases; acting only at END runs effects once per tick.
        if (event.phase != TickEvent.Phase.END) return;

        Player player = event.player;
        if (player.m_9236_().m_5776_()) return;

        CustomEffectFunctions.checkItemForCustomEffects(player, player.m_21205_());
        CustomEffectFunctions.checkItemForCustomEffects(player, player.m_21206_());

        for (EquipmentSlot slot : EquipmentSlot.values()) {
            if (slot.m_20743_() == EquipmentSlot.Type.ARMOR) {
                CustomEffectFunctions.checkItemForCustomEffects(player, player.m_6844_(slot));
            }
        }
    }
}
