package com.Lanlemex.ashes.server.api.item;

import com.Lanlemex.ashes.server.api.events.LivingHealthSetEvent;

import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingDamageEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingHealEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.living.MobEffectEvent;
import net.minecraftforge.eventbus.api.EventPriority;

/**
 * Armor event hooks. Every method is an empty default, so implementers override only the events
 * they react to. The priority argument tells which listener pass is calling, so one implementation
 * can act at a chosen priority and ignore the others. The Hurt and Attack variants of the same
 * event are separate hooks, chosen by whether the wearer is receiving or dealing the hit.
 */
public interface IEventArmor {

    /**
     * 防具触发 {@link LivingAttackEvent} 事件调用 </br>
     * 防具生效的方式应该是受伤 </br>
     *
     * @param itemStack 穿戴该防具的物品栈
     * @param event     事件
     * @param priority  事件优先级
     */
    default void onHurt$LivingAttack(ItemStack itemStack, LivingAttackEvent event, EventPriority priority) {
    }

    /**
     * 防具触发 {@link LivingHurtEvent} 事件调用 </br>
     * 防具生效的方式应该是受伤 </br>
     *
     * @param itemStack 穿戴该防具的物品栈
     * @param event     事件
     * @param priority  事件优先级
     */
    default void onHurt$LivingHurt(ItemStack itemStack, LivingHurtEvent event, EventPriority priority) {
    }

    /**
     * 防具触发 {@link LivingDamageEvent} 事件调用 </br>
     * 防具生效的方式应该是受伤 </br>
     *
     * @param itemStack 穿戴该防具的物品栈
     * @param event     事件
     * @param priority  事件优先级
     */
    default void onHurt$LivingDamage(ItemStack itemStack, LivingDamageEvent event, EventPriority priority) {
    }

    /**
     * 防具触发 {@link LivingHealthSetEvent} 事件调用 </br>
     * 防具生效的方式应该是受伤 </br>
     *
     * @param itemStack 穿戴该防具的物品栈
     * @param event     事件
     * @param priority  事件优先级
     */
    default void onSet$LivingSetHealth(ItemStack itemStack, LivingHealthSetEvent event, EventPriority priority) {
    }

    /**
     * 防具触发 {@link LivingAttackEvent} 事件调用 </br>
     * 防具生效的方式应该是攻击 </br>
     *
     * @param itemStack 穿戴该防具的物品栈
     * @param event     事件
     * @param priority  事件优先级
     */
    default void onAttack$LivingAttack(ItemStack itemStack, LivingAttackEvent event, EventPriority priority) {
    }

    /**
     * 防具触发 {@link LivingHurtEvent} 事件调用 </br>
     * 防具生效的方式应该是攻击 </br>
     *
     * @param itemStack 穿戴该防具的物品栈
     * @param event     事件
     * @param priority  事件优先级
     */
    default void onAttack$LivingHurt(ItemStack itemStack, LivingHurtEvent event, EventPriority priority) {
    }

    /**
     * 防具触发 {@link LivingDamageEvent} 事件调用 </br>
     * 防具生效的方式应该是攻击 </br>
     *
     * @param itemStack 穿戴该防具的物品栈
     * @param event     事件
     * @param priority  事件优先级
     */
    default void onAttack$LivingDamage(ItemStack itemStack, LivingDamageEvent event, EventPriority priority) {
    }

    /**
     * 防具触发 {@link LivingHealEvent} 事件调用 </br>
     * 防具生效的方式应该是攻击 </br>
     *
     * @param itemStack 穿戴该防具的物品栈
     * @param event     事件
     * @param priority  事件优先级
     */
    default void onHeal(ItemStack itemStack, LivingHealEvent event, EventPriority priority) {
    }

    /**
     * 防具触发 {@link LivingDeathEvent} 事件调用 </br>
     * 防具生效的方式应该是任意 </br>
     *
     * @param itemStack 穿戴该防具的物品栈
     * @param event     事件
     * @param priority  事件优先级
     */
    default void onDeath(ItemStack itemStack, LivingDeathEvent event, EventPriority priority) {
    }

    /**
     * 防具触发 {@link MobEffectEvent.Added} 事件调用 </br>
     * 防具生效的方式应该是任意 </br>
     *
     * @param itemStack 穿戴该防具的物品栈
     * @param event     事件
     * @param priority  事件优先级
     */
    default void onEffectApply(ItemStack itemStack, MobEffectEvent.Added event, EventPriority priority) {
    }

    /**
     * 防具触发 {@link MobEffectEvent.Remove} 事件调用 </br>
     * 防具生效的方式应该是任意 </br>
     *
     * @param itemStack 穿戴该防具的物品栈
     * @param event     事件
     * @param priority  事件优先级
     */
    default void onEffectRemove(ItemStack itemStack, MobEffectEvent.Remove event, EventPriority priority) {
    }

}
