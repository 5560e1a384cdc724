/*
 * Forwards Forge living events to any entity implementing IEventEntity, once per priority level.
 * Each event type has five subscribers, one per EventPriority from HIGHEST to LOWEST. Each passes
 * its own priority into a shared handle method, so an IEventEntity method can be called up to five
 * times for one event and must branch on the priority to act only once. Attack, hurt and damage
 * events go to the source's m_7639_() entity when it implements IEventEntity, and otherwise to the
 * damaged entity. Heal, death and effect events only ever reach the event's own entity.
 */
package com.Lanlemex.ashes.server.commons.event.entityEvent;

import com.Lanlemex.ashes.server.api.entity.IEventEntity;

import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingDamageEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingHealEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.living.MobEffectEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(
        modid = "ashes",
        bus   = Mod.EventBusSubscriber.Bus.FORGE
)
public class EventHandlerForIEventEntity {

    // 使用单次类型检查的通用处理器
    private static void handleAttack(LivingAttackEvent event, EventPriority priority) {
        if(event.getSource().m_7639_() instanceof IEventEntity entity){
            entity.onAttack$LivingAttack(event, priority);
        }else if(event.getEntity() instanceof IEventEntity target) {
            target.onHurt$LivingAttack(event, priority);
        }
    }

    /**
     * Uses the same attacker-first choice as handleAttack, but for LivingHurtEvent. A victim hit
     * by an IEventEntity never sees onHurt$LivingHurt.
     */
    private static void handleHurt(LivingHurtEvent event, EventPriority priority) {
        if(event.getSource().m_7639_() instanceof IEventEntity entity){
            entity.onAttack$LivingHurt(event, priority);
        }else if(event.getEntity() instanceof IEventEntity target) {
            target.onHurt$LivingHurt(event, priority);
        }
    }

    /**
     * Uses the same attacker-first choice for LivingDamageEvent. For example, one IEventEntity
     * damaging another gets onAttack$LivingDamage five times, and the target gets
     * onHurt$LivingDamage zero times.
     */
    private static void handleDamage(LivingDamageEvent event, EventPriority priority) {
        if(event.getSource().m_7639_() instanceof IEventEntity entity){
            entity.onAttack$LivingDamage(event, priority);
        }else if(event.getEntity() instanceof IEventEntity target) {
            target.onHurt$LivingDamage(event, priority);
        }
    }

    /**
     * Heal events have no source to check, so only the healed entity is notified.
     */
    private static void handleHeal(LivingHealEvent event, EventPriority priority) {
        if(event.getEntity() instanceof IEventEntity entity){
            entity.onHeal(event, priority);
        }
    }

    /**
     * Only the dying entity is notified; the killer is never passed its own death callback.
     */
    private static void handleDeath(LivingDeathEvent event, EventPriority priority) {
        if(event.getEntity() instanceof IEventEntity entity){
            entity.onDeath(event, priority);
        }
    }

    /**
     * Effect additions go only to the entity receiving the effect.
     */
    private static void handleEffectApply(MobEffectEvent.Added event, EventPriority priority) {
        if(event.getEntity() instanceof IEventEntity entity){
            entity.onEffectApply(event, priority);
        }
    }

    /**
     * Removals go only to the entity losing the effect, and can be cancelled there as with any
     * cancelable Remove event.
     */
    private static void handleEffectRemove(MobEffectEvent.Remove event, EventPriority priority) {
        if(event.getEntity() instanceof IEventEntity entity){
            entity.onEffectRemove(event, priority);
        }
    }

    // LivingAttackEvent 的各优先级处理
    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public static void onAttackHighest(LivingAttackEvent event) {
        // HIGHEST subscribers run before every lower level, so this call sees the event before the
        // NORMAL-priority handlers of the bus.
        handleAttack(event, EventPriority.HIGHEST);
    }

    @SubscribeEvent(priority = EventPriority.HIGH)
    public static void onAttackHigh(LivingAttackEvent event) {
        // These subscribers do not set receiveCanceled. Once an IEventEntity or another listener
        // cancels the attack event, the later priority calls below are skipped.
        handleAttack(event, EventPriority.HIGH);
    }

    @SubscribeEvent(priority = EventPriority.NORMAL)
    public static void onAttackNormal(LivingAttackEvent event) {
        handleAttack(event, EventPriority.NORMAL);
    }

    @SubscribeEvent(priority = EventPriority.LOW)
    public static void onAttackLow(LivingAttackEvent event) {
        // LOW and LOWEST see the event after NORMAL listeners elsewhere have run.
        handleAttack(event, EventPriority.LOW);
    }

    @SubscribeEvent(priority = EventPriority.LOWEST)
    public static void onAttackLowest(LivingAttackEvent event) {
        handleAttack(event, EventPriority.LOWEST);
    }

    // LivingHurtEvent 的各优先级处理
    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public static void onHurtHighest(LivingHurtEvent event) {
        // The hurt amount set at one priority is what the next priority's call reads.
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
        // LOW and LOWEST calls are skipped once the hurt event has been cancelled at an earlier
        // level.
        handleHurt(event, EventPriority.LOW);
    }

    @SubscribeEvent(priority = EventPriority.LOWEST)
    public static void onHurtLowest(LivingHurtEvent event) {
        handleHurt(event, EventPriority.LOWEST);
    }

    // LivingDamageEvent 的各优先级处理
    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public static void onDamageHighest(LivingDamageEvent event) {
        // Shares the HIGHEST slot with AshesBurningEvent's damage hook, and Forge sets no order
        // between listeners of the same level.
        handleDamage(event, EventPriority.HIGHEST);
    }

    @SubscribeEvent(priority = EventPriority.HIGH)
    public static void onDamageHigh(LivingDamageEvent event) {
        // Runs at the same level as AshesErosionEvent's damage hook, so its amount can be seen
        // before or after erosion's change.
        handleDamage(event, EventPriority.HIGH);
    }

    @SubscribeEvent(priority = EventPriority.NORMAL)
    public static void onDamageNormal(LivingDamageEvent event) {
        handleDamage(event, EventPriority.NORMAL);
    }

    @SubscribeEvent(priority = EventPriority.LOW)
    public static void onDamageLow(LivingDamageEvent event) {
        // The ashen blood reduction also subscribes at LOW, and its bonus at LOWEST, on this same
        // event.
        handleDamage(event, EventPriority.LOW);
    }

    @SubscribeEvent(priority = EventPriority.LOWEST)
    public static void onDamageLowest(LivingDamageEvent event) {
        handleDamage(event, EventPriority.LOWEST);
    }

    // LivingHealEvent 的各优先级处理
    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public static void onHealHighest(LivingHealEvent event) {
        // A heal amount changed here is passed on to every later priority call that still runs.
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
        // The lower-priority heal calls stop once the heal event is cancelled.
        handleHeal(event, EventPriority.LOW);
    }

    @SubscribeEvent(priority = EventPriority.LOWEST)
    public static void onHealLowest(LivingHealEvent event) {
        handleHeal(event, EventPriority.LOWEST);
    }

    // LivingDeathEvent 的各优先级处理
    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public static void onDeathHighest(LivingDeathEvent event) {
        // Both death hooks in AshesMobsEvent also sit at HIGHEST, and their order relative to this
        // call is not fixed.
        handleDeath(event, EventPriority.HIGHEST);
    }

    @SubscribeEvent(priority = EventPriority.HIGH)
    public static void onDeathHigh(LivingDeathEvent event) {
        handleDeath(event, EventPriority.HIGH);
    }

    @SubscribeEvent(priority = EventPriority.NORMAL)
    public static void onDeathNormal(LivingDeathEvent event) {
        // Cancelling the death event at an earlier level skips this call and the two after it.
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

    // MobEffectEvent.Added 的各优先级处理
    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public static void onEffectApplyHighest(MobEffectEvent.Added event) {
        // MobEffectEvent.Added cannot be cancelled, so all five priority calls reach the entity.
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
        // By LOW the effect addition has already passed through the NORMAL listeners elsewhere.
        handleEffectApply(event, EventPriority.LOW);
    }

    @SubscribeEvent(priority = EventPriority.LOWEST)
    public static void onEffectApplyLowest(MobEffectEvent.Added event) {
        handleEffectApply(event, EventPriority.LOWEST);
    }

    // MobEffectEvent.Remove 的各优先级处理
    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public static void onEffectRemoveHighest(MobEffectEvent.Remove event) {
        // AshesErosionEvent's removal guard shares HIGHEST, so an erosion removal it cancels may
        // stop this forward.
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
        // Once a removal is cancelled at a higher level, the LOW and LOWEST calls are skipped.
        handleEffectRemove(event, EventPriority.LOW);
    }

    @SubscribeEvent(priority = EventPriority.LOWEST)
    public static void onEffectRemoveLowest(MobEffectEvent.Remove event) {
        handleEffectRemove(event, EventPriority.LOWEST);
    }
}
