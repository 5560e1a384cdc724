package com.Lanlemex.ashes.server.api.item;

import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingDamageEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingHealEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.player.AttackEntityEvent;
import net.minecraftforge.event.entity.player.CriticalHitEvent;
import net.minecraftforge.eventbus.api.EventPriority;

/**
 * Curio event hooks. All methods are empty defaults, so an implementer overrides only what it
 * needs. Only onDeath receives an event priority. The two LivingDamageEvent hooks are distinct so
 * a curio can react separately to being hit and to hitting.
 */
public interface IEventCuriosItem {

    /**
     * 挂件触发 {@link LivingAttackEvent} 事件 </br>
     *
     * @param itemStack 触发的挂件物品
     * @param event     事件
     */
    default void onAttack(ItemStack itemStack, LivingAttackEvent event) {
    }

    /**
     * 挂件触发攻击的部分事件
     *
     * @param itemStack 触发的挂件物品
     * @param event     事件
     */
    default void onAttack$attackEntityMethod(ItemStack itemStack, AttackEntityEvent event) {
    }

    /**
     * 挂件触发攻击的部分事件
     *
     * @param itemStack 触发的挂件物品
     * @param event     事件
     */
    default void onAttack$damageMethod$Hurt(ItemStack itemStack, LivingDamageEvent event) {
    }


    /**
     * 挂件触发攻击的部分事件
     *
     * @param itemStack 触发的挂件物品
     * @param event     事件
     */
    default void onAttack$damageMethod$Attack(ItemStack itemStack, LivingDamageEvent event) {
    }

    /**
     * 挂件触发攻击的部分事件
     *
     * @param itemStack 触发的挂件物品
     * @param event     事件
     */
    default void onAttack$hurtMethod(ItemStack itemStack, LivingHurtEvent event) {
    }

    /**
     * 挂件触发 {@link CriticalHitEvent} 事件 </br>
     *
     * @param itemStack 触发的挂件物品
     * @param event     事件
     */
    default void onCritical(ItemStack itemStack, CriticalHitEvent event) {
    }

    /**
     * 挂件触发 {@link LivingHealEvent} 事件 </br>
     *
     * @param itemStack 触发的挂件物品
     * @param event     事件
     */
    default void onHeal(ItemStack itemStack, LivingHealEvent event) {
    }

    /**
     * 挂件触发 {@link LivingDeathEvent} 事件 </br>
     *
     * @param itemStack 触发的挂件物品
     * @param event     事件
     * @param priority  事件优先级
     */
    default void onDeath(ItemStack itemStack, LivingDeathEvent event, EventPriority priority) {
    }

}
