/*
 * Routes seven Forge living-entity events to callbacks on entities that implement IEventEntity,
 * subscribing once at each of the five priorities so the entity is told which phase it is running
 * in. Each public subscriber only forwards its event and its own priority constant to a private
 * helper, and the helper picks which entity gets the callback. A matching entity's callback can
 * therefore run up to five times for one event, once per phase, from HIGHEST to LOWEST.
 */
package com.Lanlemex.ashes.event.entityEvent;

import com.Lanlemex.ashes.api.entity.IEventEntity;

import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingDamageEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingHealEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.living.MobEffectEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * 统一事件分发器 不使用分别处理的方式
 */
@Mod.EventBusSubscriber(modid = "ashes", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class EventHandlerForIEventEntity {

    /**
     * The attacker side wins. When m_7639_ of the source is an IEventEntity, its onAttack callback
     * runs and the victim's onHurt callback is skipped, even if the victim also implements the
     * interface. The victim is reached only when the source entity is not one, including when it
     * is null, since instanceof is false for null.
     */
    private static void handleAttack(LivingAttackEvent event, EventPriority phase) {
        if (event.getSource().m_7639_() instanceof IEventEntity iee) {
            iee.onAttack$LivingAttack(event, phase);
        } else if (event.getEntity() instanceof IEventEntity iee) {
            iee.onHurt$LivingAttack(event, phase);
        }
    }

    /**
     * Applies the same attacker-before-victim rule as handleAttack to LivingHurtEvent.
     */
    private static void handleHurt(LivingHurtEvent event, EventPriority phase) {
        if (event.getSource().m_7639_() instanceof IEventEntity iee) {
            iee.onAttack$LivingHurt(event, phase);
        } else if (event.getEntity() instanceof IEventEntity iee) {
            iee.onHurt$LivingHurt(event, phase);
        }
    }

    /**
     * Applies the same rule to LivingDamageEvent. Other LivingDamageEvent handlers in this mod use
     * the same priority slots: ash burning at HIGHEST, erosion at HIGH, and ashen blood at LOW and
     * LOWEST. So the amount an entity reads or sets here can depend on the order Forge gives
     * listeners of equal priority.
     */
    private static void handleDamage(LivingDamageEvent event, EventPriority phase) {
        if (event.getSource().m_7639_() instanceof IEventEntity iee) {
            iee.onAttack$LivingDamage(event, phase);
        } else if (event.getEntity() instanceof IEventEntity iee) {
            iee.onHurt$LivingDamage(event, phase);
        }
    }

    /**
     * Healing has no attacker side, so only the healed entity is called.
     */
    private static void handleHeal(LivingHealEvent event, EventPriority phase) {
        if (event.getEntity() instanceof IEventEntity iee) {
            iee.onHeal(event, phase);
        }
    }

    /**
     * Only the dying entity is called; its killer is not notified here, even if it implements
     * IEventEntity.
     */
    private static void handleDeath(LivingDeathEvent event, EventPriority phase) {
        if (event.getEntity() instanceof IEventEntity iee) {
            iee.onDeath(event, phase);
        }
    }

    /**
     * The entity receiving the effect is the only one called.
     */
    private static void handleEffectApply(MobEffectEvent.Added event, EventPriority phase) {
        if (event.getEntity() instanceof IEventEntity iee) {
            iee.onEffectApply(event, phase);
        }
    }

    /**
     * AshesErosionEvent can cancel this event at HIGHEST. None of the subscribers here is marked
     * to receive canceled events, so after such a cancel the HIGH to LOWEST phases of
     * onEffectRemove do not run.
     */
    private static void handleEffectRemove(MobEffectEvent.Remove event, EventPriority phase) {
        if (event.getEntity() instanceof IEventEntity iee) {
            iee.onEffectRemove(event, phase);
        }
    }


    /**
     * The five attack subscribers differ only in priority. The constant each one passes must match
     * its own annotation, or the entity would be told the wrong phase.
     */
    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public static void onAttackHighest(LivingAttackEvent event) {
        handleAttack(event, EventPriority.HIGHEST);
    }

    @SubscribeEvent(priority = EventPriority.HIGH)
    public static void onAttackHigh(LivingAttackEvent event) {
        handleAttack(event, EventPriority.HIGH);
    }

    @SubscribeEvent(priority = EventPriority.NORMAL)
    public static void onAttackNormal(LivingAttackEvent event) {
        handleAttack(event, EventPriority.NORMAL);
    }

    @SubscribeEvent(priority = EventPriority.LOW)
    public static void onAttackLow(LivingAttackEvent event) {
        handleAttack(event, EventPriority.LOW);
    }

    @SubscribeEvent(priority = EventPriority.LOWEST)
    public static void onAttackLowest(LivingAttackEvent event) {
        handleAttack(event, EventPriority.LOWEST);
    }

    /**
     * The hurt subscribers follow the same pattern. Forge posts LivingHurtEvent before
     * LivingDamageEvent for the same hit, so an entity sees all of its hurt phases before any
     * damage phase.
     */
    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public static void onHurtHighest(LivingHurtEvent event) {
        handleHurt(event, EventPriority.HIGHEST);
    }

    @SubscribeEvent(priority = EventPriority.HIGH)
    public static void onHurtHigh(LivingHurtEvent event) {
        handleHurt(event, EventPriority.HIGH);
    }

    @SubscribeEvent(priority = EventPriority.NORMAL)
    public static void onHurtNormal(LivingHurtEvent event) {
        handleHurt(event, EventPriority.NORMAL);
    }

    @SubscribeEvent(priority = EventPriority.LOW)
    public static void onHurtLow(LivingHurtEvent event) {
        handleHurt(event, EventPriority.LOW);
    }

    @SubscribeEvent(priority = EventPriority.LOWEST)
    public static void onHurtLowest(LivingHurtEvent event) {
        handleHurt(event, EventPriority.LOWEST);
    }

    /**
     * The damage subscribers are the last point where an entity can change the amount through
     * these callbacks, since LivingDamageEvent comes after LivingHurtEvent.
     */
    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public static void onDamageHighest(LivingDamageEvent event) {
        handleDamage(event, EventPriority.HIGHEST);
    }

    @SubscribeEvent(priority = EventPriority.HIGH)
    public static void onDamageHigh(LivingDamageEvent event) {
        handleDamage(event, EventPriority.HIGH);
    }

    @SubscribeEvent(priority = EventPriority.NORMAL)
    public static void onDamageNormal(LivingDamageEvent event) {
        handleDamage(event, EventPriority.NORMAL);
    }

    @SubscribeEvent(priority = EventPriority.LOW)
    public static void onDamageLow(LivingDamageEvent event) {
        handleDamage(event, EventPriority.LOW);
    }

    @SubscribeEvent(priority = EventPriority.LOWEST)
    public static void onDamageLowest(LivingDamageEvent event) {
        handleDamage(event, EventPriority.LOWEST);
    }

    /**
     * The heal subscribers follow the same pattern. If an entity cancels the heal at one phase,
     * the later phases here are not called for that event.
     */
    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public static void onHealHighest(LivingHealEvent event) {
        handleHeal(event, EventPriority.HIGHEST);
    }

    @SubscribeEvent(priority = EventPriority.HIGH)
    public static void onHealHigh(LivingHealEvent event) {
        handleHeal(event, EventPriority.HIGH);
    }

    @SubscribeEvent(priority = EventPriority.NORMAL)
    public static void onHealNormal(LivingHealEvent event) {
        handleHeal(event, EventPriority.NORMAL);
    }

    @SubscribeEvent(priority = EventPriority.LOW)
    public static void onHealLow(LivingHealEvent event) {
        handleHeal(event, EventPriority.LOW);
    }

    @SubscribeEvent(priority = EventPriority.LOWEST)
    public static void onHealLowest(LivingHealEvent event) {
        handleHeal(event, EventPriority.LOWEST);
    }

    /**
     * The death subscribers follow the same pattern. Cancelling at an early phase also stops the
     * later death phases here from running.
     */
    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public static void onDeathHighest(LivingDeathEvent event) {
        handleDeath(event, EventPriority.HIGHEST);
    }

    @SubscribeEvent(priority = EventPriority.HIGH)
    public static void onDeathHigh(LivingDeathEvent event) {
        handleDeath(event, EventPriority.HIGH);
    }

    @SubscribeEvent(priority = EventPriority.NORMAL)
    public static void onDeathNormal(LivingDeathEvent event) {
        handleDeath(event, EventPriority.NORMAL);
    }

    @SubscribeEvent(priority = EventPriority.LOW)
    public static void onDeathLow(LivingDeathEvent event) {
        handleDeath(event, EventPriority.LOW);
    }

    @SubscribeEvent(priority = EventPriority.LOWEST)
    public static void onDeathLowest(LivingDeathEvent event) {
        handleDeath(event, EventPriority.LOWEST);
    }

    /**
     * The effect-added subscribers follow the same five-phase pattern, always calling the affected
     * entity.
     */
    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public static void onEffectApplyHighest(MobEffectEvent.Added event) {
        handleEffectApply(event, EventPriority.HIGHEST);
    }

    @SubscribeEvent(priority = EventPriority.HIGH)
    public static void onEffectApplyHigh(MobEffectEvent.Added event) {
        handleEffectApply(event, EventPriority.HIGH);
    }

    @SubscribeEvent(priority = EventPriority.NORMAL)
    public static void onEffectApplyNormal(MobEffectEvent.Added event) {
        handleEffectApply(event, EventPriority.NORMAL);
    }

    @SubscribeEvent(priority = EventPriority.LOW)
    public static void onEffectApplyLow(MobEffectEvent.Added event) {
        handleEffectApply(event, EventPriority.LOW);
    }

    @SubscribeEvent(priority = EventPriority.LOWEST)
    public static void onEffectApplyLowest(MobEffectEvent.Added event) {
        handleEffectApply(event, EventPriority.LOWEST);
    }

    /**
     * The effect-removal subscribers follow the same five-phase pattern, limited by the cancel
     * rule described on handleEffectRemove.
     */
    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public static void onEffectRemoveHighest(MobEffectEvent.Remove event) {
        handleEffectRemove(event, EventPriority.HIGHEST);
    }

    @SubscribeEvent(priority = EventPriority.HIGH)
    public static void onEffectRemoveHigh(MobEffectEvent.Remove event) {
        handleEffectRemove(event, EventPriority.HIGH);
    }

    @SubscribeEvent(priority = EventPriority.NORMAL)
    public static void onEffectRemoveNormal(MobEffectEvent.Remove event) {
        handleEffectRemove(event, EventPriority.NORMAL);
    }

    @SubscribeEvent(priority = EventPriority.LOW)
    public static void onEffectRemoveLow(MobEffectEvent.Remove event) {
        handleEffectRemove(event, EventPriority.LOW);
    }

    @SubscribeEvent(priority = EventPriority.LOWEST)
    public static void onEffectRemoveLowest(MobEffectEvent.Remove event) {
        handleEffectRemove(event, EventPriority.LOWEST);
    }

}
