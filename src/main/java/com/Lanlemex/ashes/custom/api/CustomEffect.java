/*
 * Hook interface for item effects. Every method is an empty default, so an effect overrides only
 * the events it handles. The damage and experience hooks take a context object that the shown
 * effects change by multiplying, capping or adding.
 */
package com.Lanlemex.ashes.custom.api;

import com.google.gson.JsonObject;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingDamageEvent;
import net.minecraftforge.event.entity.living.LivingExperienceDropEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;

public interface CustomEffect {

    default void init(JsonObject data) {}

    default void onTick(Player player, ItemStack stack) {}

    default void onAttack(LivingEntity attacker, ItemStack stack, LivingAttackEvent event) {}

    default void onHurt(LivingEntity victim, ItemStack stack, LivingHurtEvent event, DamageContext ctx) {}

    /**
     * Separate overload without DamageContext; overriding the four-argument onHurt does not cover
     * this one.
     */
    default void onHurt(LivingEntity attacker, ItemStack stack, LivingHurtEvent event) {}

    default void onDamage(LivingEntity victim, ItemStack stack, LivingDamageEvent event, DamageContext ctx) {}

    default void onExperienceDrop(LivingExperienceDropEvent event, ItemStack stack, ExperienceContext ctx) {}
}
