/*
 * Forwards Forge living-entity events to the IEventArmor items among an entity's stacks, once per
 * priority phase. For each of eight event kinds, five subscribers, HIGHEST through LOWEST, call
 * one shared private handler with their own EventPriority, so one event can reach the same hook up
 * to five times and the phase tells the hook which pass it is in. Attack, hurt and damage handlers
 * visit the target's stacks with onHurt$ hooks, then the attacker's with onAttack$ hooks; the
 * others visit only the event's entity. No state is kept between calls, so each phase reads the
 * stacks afresh.
 */
package com.Lanlemex.ashes.server.commons.event.itemEvent;

import com.Lanlemex.ashes.server.api.events.LivingHealthSetEvent;
import com.Lanlemex.ashes.server.api.item.IEventArmor;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingDamageEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingHealEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.living.MobEffectEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "ashes" , bus = Mod.EventBusSubscriber.Bus.FORGE)
public class EventHandlerForIEventArmor {

    /**
     * Within one phase the target's hooks run before the attacker's, so an onAttack$LivingAttack
     * hook sees any change the target's armor made to the shared event, such as cancelling it.
     */
    private static void handleLivingAttack(LivingAttackEvent event , EventPriority phase){
        // instanceof is false for null, so a source whose m_7639_ gives null or a non-living
        // entity leaves source null and only the target loop runs.
        LivingEntity source = event.getSource().m_7639_() instanceof LivingEntity ? (LivingEntity)(event.getSource().m_7639_()) : null;
        LivingEntity target = event.getEntity();
        for (ItemStack stack : target.m_6168_()) {
            // A stack whose m_41720_ item isn't an IEventArmor is skipped; the matching stack is
            // passed along so the hook can act on that stack's own data.
            if (stack.m_41720_() instanceof IEventArmor IArmor) {
                IArmor.onHurt$LivingAttack(stack , event , phase);
            }
        }
        // If an entity is its own source, the same stacks get both the onHurt$ and the onAttack$
        // hook in one phase, the target call first.
        if(source!=null){
            for (ItemStack stack : source.m_6168_()) {
                if (stack.m_41720_() instanceof IEventArmor IArmor) {
                    IArmor.onAttack$LivingAttack(stack , event , phase);
                }
            }
        }
    }

    /**
     * Same two-sided order as handleLivingAttack, for LivingHurtEvent; because both sides share
     * one event, an amount changed by a target hook is the amount the attacker's
     * onAttack$LivingHurt hook reads in that same phase.
     */
    private static void handleLivingHurt(LivingHurtEvent event , EventPriority phase){
        LivingEntity source = event.getSource().m_7639_() instanceof LivingEntity ? (LivingEntity)(event.getSource().m_7639_()) : null;
        LivingEntity target = event.getEntity();
        for (ItemStack stack : target.m_6168_()) {
            if (stack.m_41720_() instanceof IEventArmor IArmor) {
                IArmor.onHurt$LivingHurt(stack , event , phase);
            }
        }
        if(source!=null){
            for (ItemStack stack : source.m_6168_()) {
                if (stack.m_41720_() instanceof IEventArmor IArmor) {
                    IArmor.onAttack$LivingHurt(stack , event , phase);
                }
            }
        }
    }

    /**
     * Health-set events have no attacker side here: only the entity whose health is being set is
     * visited, with onSet$LivingSetHealth.
     */
    private static void handleLivingSetHealth(LivingHealthSetEvent event , EventPriority phase){
        // The catch covers only reading the entity's stacks, which are not there yet while the
        // entity is being built. An exception thrown by an onSet$LivingSetHealth hook is not
        // caught here and reaches the event bus.
        List<ItemStack> stacks = new ArrayList<>();
        try{
            LivingEntity target = event.getEntity();
            // If reading fails partway, the return drops whatever was already copied, so either
            // all matching stacks get the hook in this phase or none do.
            target.m_6168_().forEach(stacks::add);
        }catch (NullPointerException notSuchElementException){
            // the event may fire without an entity; nothing to do then
            return;
        }
        // Hooks run over the copied list, so the stacks visited are fixed at the moment of reading
        // even if a hook changes equipment.
        for (ItemStack stack : stacks) {
            if (stack.m_41720_() instanceof IEventArmor IArmor) {
                IArmor.onSet$LivingSetHealth(stack , event , phase);
            }
        }
    }

    /**
     * Last of the two-sided handlers, for LivingDamageEvent: the target's onHurt$LivingDamage
     * hooks first, then, when the source gives a LivingEntity, the attacker's
     * onAttack$LivingDamage hooks.
     */
    private static void handleLivingDamage(LivingDamageEvent event , EventPriority phase){

        LivingEntity source = event.getSource().m_7639_() instanceof LivingEntity ? (LivingEntity)(event.getSource().m_7639_()) : null;
        LivingEntity target = event.getEntity();
        for (ItemStack stack : target.m_6168_()) {
            if (stack.m_41720_() instanceof IEventArmor IArmor) {
                IArmor.onHurt$LivingDamage(stack , event , phase);
            }
        }
        if(source!=null){
            for (ItemStack stack : source.m_6168_()) {
                if (stack.m_41720_() instanceof IEventArmor IArmor) {
                    IArmor.onAttack$LivingDamage(stack , event , phase);
                }
            }
        }
    }

    /**
     * LivingHealEvent carries no damage source, so only the healed entity's stacks are visited.
     */
    private static void handleLivingHeal(LivingHealEvent event , EventPriority phase){
        LivingEntity entity = event.getEntity();
        for (ItemStack stack : entity.m_6168_()) {
            if (stack.m_41720_() instanceof IEventArmor IArmor) {
                IArmor.onHeal(stack , event , phase);
            }
        }
    }

    /**
     * The death event's source is not read here, so a killer's stacks get no call; only the dying
     * entity's IEventArmor stacks receive onDeath.
     */
    private static void handleLivingDeath(LivingDeathEvent event , EventPriority phase){
        LivingEntity entity = event.getEntity();
        for (ItemStack stack : entity.m_6168_()) {
            if (stack.m_41720_() instanceof IEventArmor IArmor) {
                IArmor.onDeath(stack , event , phase);
            }
        }
    }

    /**
     * Runs for MobEffectEvent.Added on the entity gaining the effect; each IEventArmor stack of
     * that entity gets the same event object in this phase.
     */
    private static void handleEffectApply(MobEffectEvent.Added event , EventPriority phase){
        LivingEntity entity = event.getEntity();
        for (ItemStack stack : entity.m_6168_()) {
            if (stack.m_41720_() instanceof IEventArmor IArmor) {
                IArmor.onEffectApply(stack , event , phase);
            }
        }
    }

    /**
     * Counterpart for MobEffectEvent.Remove, visiting the stacks of the entity losing the effect.
     */
    private static void handleEffectRemove(MobEffectEvent.Remove event , EventPriority phase){
        LivingEntity entity = event.getEntity();
        for (ItemStack stack : entity.m_6168_()) {
            if (stack.m_41720_() instanceof IEventArmor IArmor) {
                IArmor.onEffectRemove(stack , event , phase);
            }
        }
    }



    //ATTACK
    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public static void onAttackHighest(LivingAttackEvent event){handleLivingAttack(event,EventPriority.HIGHEST);}
    /**
     * Each phase is its own subscriber passing its own constant; the bus runs them from HIGHEST to
     * LOWEST, and once a cancelable event such as LivingAttackEvent is cancelled, the remaining
     * phases here are skipped since none set receiveCanceled.
     */
    @SubscribeEvent(priority = EventPriority.HIGH)
    public static void onAttackHigh(LivingAttackEvent event){handleLivingAttack(event,EventPriority.HIGH);}
    @SubscribeEvent(priority = EventPriority.NORMAL)
    public static void onAttackNormal(LivingAttackEvent event){handleLivingAttack(event,EventPriority.NORMAL);}
    @SubscribeEvent(priority = EventPriority.LOW)
    public static void onAttackLow(LivingAttackEvent event){handleLivingAttack(event,EventPriority.LOW);}
    @SubscribeEvent(priority = EventPriority.LOWEST)
    public static void onAttackLowest(LivingAttackEvent event){handleLivingAttack(event,EventPriority.LOWEST);}
    //HURT
    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public static void onHurtHighest(LivingHurtEvent event){handleLivingHurt(event,EventPriority.HIGHEST);}
    /**
     * Example: a HIGHEST hook that halves a hurt amount of 8 leaves 4, and the HIGH through LOWEST
     * passes of that event read 4 unless another subscriber changes it in between.
     */
    @SubscribeEvent(priority = EventPriority.HIGH)
    public static void onHurtHigh(LivingHurtEvent event){handleLivingHurt(event,EventPriority.HIGH);}
    @SubscribeEvent(priority = EventPriority.NORMAL)
    public static void onHurtNormal(LivingHurtEvent event){handleLivingHurt(event,EventPriority.NORMAL);}
    @SubscribeEvent(priority = EventPriority.LOW)
    public static void onHurtLow(LivingHurtEvent event){handleLivingHurt(event,EventPriority.LOW);}
    @SubscribeEvent(priority = EventPriority.LOWEST)
    public static void onHurtLowest(LivingHurtEvent event){handleLivingHurt(event,EventPriority.LOWEST);}
    //SET
    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public static void onSetHighest(LivingHealthSetEvent event){handleLivingSetHealth(event,EventPriority.HIGHEST);}
    /**
     * Each SET subscriber calls handleLivingSetHealth on its own, so an event without an entity
     * is skipped separately in every phase.
     */
    @SubscribeEvent(priority = EventPriority.HIGH)
    public static void onSetHigh(LivingHealthSetEvent event){handleLivingSetHealth(event,EventPriority.HIGH);}
    @SubscribeEvent(priority = EventPriority.NORMAL)
    public static void onSetNormal(LivingHealthSetEvent event){handleLivingSetHealth(event,EventPriority.NORMAL);}
    @SubscribeEvent(priority = EventPriority.LOW)
    public static void onSettLow(LivingHealthSetEvent event){handleLivingSetHealth(event,EventPriority.LOW);}
    @SubscribeEvent(priority = EventPriority.LOWEST)
    public static void onSetLowest(LivingHealthSetEvent event){handleLivingSetHealth(event,EventPriority.LOWEST);}
    //DAMAGE
    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public static void onDamageHighest(LivingDamageEvent event){handleLivingDamage(event,EventPriority.HIGHEST);}
    /**
     * A target hook that sets the damage amount to 0 in an early phase passes 0 to the later
     * phases' hooks on both sides, unless another subscriber changes it first.
     */
    @SubscribeEvent(priority = EventPriority.HIGH)
    public static void onDamageHigh(LivingDamageEvent event){handleLivingDamage(event,EventPriority.HIGH);}
    @SubscribeEvent(priority = EventPriority.NORMAL)
    public static void onDamageNormal(LivingDamageEvent event){handleLivingDamage(event,EventPriority.NORMAL);}
    @SubscribeEvent(priority = EventPriority.LOW)
    public static void onDamageLow(LivingDamageEvent event){handleLivingDamage(event,EventPriority.LOW);}
    @SubscribeEvent(priority = EventPriority.LOWEST)
    public static void onDamageLowest(LivingDamageEvent event){handleLivingDamage(event,EventPriority.LOWEST);}
    //HEAL
    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public static void onHealHighest(LivingHealEvent event){handleLivingHeal(event,EventPriority.HIGHEST);}
    @SubscribeEvent(priority = EventPriority.HIGH)
    public static void onHealHigh(LivingHealEvent event){handleLivingHeal(event,EventPriority.HIGH);}
    @SubscribeEvent(priority = EventPriority.NORMAL)
    public static void onHealNormal(LivingHealEvent event){handleLivingHeal(event,EventPriority.NORMAL);}
    @SubscribeEvent(priority = EventPriority.LOW)
    public static void onHealLow(LivingHealEvent event){handleLivingHeal(event,EventPriority.LOW);}
    @SubscribeEvent(priority = EventPriority.LOWEST)
    public static void onHealLowest(LivingHealEvent event){handleLivingHeal(event,EventPriority.LOWEST);}
    //DEATH
    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public static void onDeathHighest(LivingDeathEvent event){handleLivingDeath(event,EventPriority.HIGHEST);}
    /**
     * Cancelling a LivingDeathEvent in an early phase keeps the entity alive and skips the later
     * phases here, since none of them receive cancelled events.
     */
    @SubscribeEvent(priority = EventPriority.HIGH)
    public static void onDeathHigh(LivingDeathEvent event){handleLivingDeath(event,EventPriority.HIGH);}
    @SubscribeEvent(priority = EventPriority.NORMAL)
    public static void onDeathNormal(LivingDeathEvent event){handleLivingDeath(event,EventPriority.NORMAL);}
    @SubscribeEvent(priority = EventPriority.LOW)
    public static void onDeathLow(LivingDeathEvent event){handleLivingDeath(event,EventPriority.LOW);}
    @SubscribeEvent(priority = EventPriority.LOWEST)
    public static void onDeathLowest(LivingDeathEvent event){handleLivingDeath(event,EventPriority.LOWEST);}
    //EffectAdd
    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public static void onEffectApplyHighest(MobEffectEvent.Added event){handleEffectApply(event,EventPriority.HIGHEST);}
    @SubscribeEvent(priority = EventPriority.HIGH)
    public static void onEffectApplyHigh(MobEffectEvent.Added event){handleEffectApply(event,EventPriority.HIGH);}
    @SubscribeEvent(priority = EventPriority.NORMAL)
    public static void onEffectApplyNormal(MobEffectEvent.Added event){handleEffectApply(event,EventPriority.NORMAL);}
    @SubscribeEvent(priority = EventPriority.LOW)
    public static void onEffectApplyLow(MobEffectEvent.Added event){handleEffectApply(event,EventPriority.LOW);}
    @SubscribeEvent(priority = EventPriority.LOWEST)
    public static void onEffectApplyLowest(MobEffectEvent.Added event){handleEffectApply(event,EventPriority.LOWEST);}
    //EffectRemove
    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public static void onEffectRemoveHighest(MobEffectEvent.Remove event){handleEffectRemove(event,EventPriority.HIGHEST);}
    @SubscribeEvent(priority = EventPriority.HIGH)
    public static void onEffectRemoveHigh(MobEffectEvent.Remove event){handleEffectRemove(event,EventPriority.HIGH);}
    @SubscribeEvent(priority = EventPriority.NORMAL)
    public static void onEffectRemoveNormal(MobEffectEvent.Remove event){handleEffectRemove(event,EventPriority.NORMAL);}
    @SubscribeEvent(priority = EventPriority.LOW)
    public static void onEffectRemoveLow(MobEffectEvent.Remove event){handleEffectRemove(event,EventPriority.LOW);}
    /**
     * LOWEST is the final pass, running after every subscriber registered at a higher priority for
     * this removal event.
     */
    @SubscribeEvent(priority = EventPriority.LOWEST)
    public static void onEffectRemoveLowest(MobEffectEvent.Remove event){handleEffectRemove(event,EventPriority.LOWEST);}

}
