/*
 * Hooks that let an entity react to Forge living events: attack, hurt and damage in two groups,
 * plus healing, death, and effect add and remove. Each hook receives the event and the
 * EventPriority phase it fires in. All defaults are empty, so an implementer overrides only the
 * hooks it needs.
 */
package com.Lanlemex.ashes.api.entity;

import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingDamageEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingHealEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.living.MobEffectEvent;
import net.minecraftforge.eventbus.api.EventPriority;

public interface IEventEntity {
    /**
     * The onHurt$ and onAttack$ groups take the same three event types. Which entity in the event
     * each group is called for is decided by the caller.
     */
    default void onHurt$LivingAttack(LivingAttackEvent event, EventPriority phase) {
    }

    default void onHurt$LivingHurt(LivingHurtEvent event, EventPriority phase) {
    }

    default void onHurt$LivingDamage(LivingDamageEvent event, EventPriority phase) {
    }

    default void onAttack$LivingAttack(LivingAttackEvent event, EventPriority phase) {

    }

    default void onAttack$LivingHurt(LivingHurtEvent event, EventPriority phase) {
    }

    default void onAttack$LivingDamage(LivingDamageEvent event, EventPriority phase) {
    }

    default void onHeal(LivingHealEvent event, EventPriority phase) {
    }

    default void onDeath(LivingDeathEvent event, EventPriority phase) {
    }

    default void onEffectApply(MobEffectEvent.Added event, EventPriority phase) {

    }

    default void onEffectRemove(MobEffectEvent.Remove event, EventPriority phase) {

    }
}
