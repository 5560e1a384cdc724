/*
 * Optional per-entity hooks for Forge living events; every method is an empty default. Each hook
 * receives the event and the EventPriority of the dispatch, so an implementer can choose which
 * priority pass to act in. The onHurt$ and onAttack$ groups are separate sets covering the same
 * three event types.
 */
package com.Lanlemex.ashes.server.api.entity;

import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingDamageEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingHealEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.living.MobEffectEvent;
import net.minecraftforge.eventbus.api.EventPriority;

/**
 * 实体可重写的事件回调，默认不做任何事
 */
public interface IEventEntity {
    /**
     * The semicolons after the bodies are empty declarations and have no effect.
     */
    default void onHurt$LivingAttack(LivingAttackEvent event, EventPriority priority){};
    default void onHurt$LivingHurt(LivingHurtEvent event, EventPriority priority){};
    default void onHurt$LivingDamage(LivingDamageEvent event, EventPriority priority){};

    default void onAttack$LivingAttack(LivingAttackEvent event, EventPriority priority){};
    default void onAttack$LivingHurt(LivingHurtEvent event, EventPriority priority){};
    default void onAttack$LivingDamage(LivingDamageEvent event, EventPriority priority){};
    default void onHeal(LivingHealEvent event, EventPriority priority){};
    default void onDeath(LivingDeathEvent event, EventPriority priority){};
    default void onEffectApply(MobEffectEvent.Added event, EventPriority priority){};
    default void onEffectRemove(MobEffectEvent.Remove event, EventPriority priority){};
}
