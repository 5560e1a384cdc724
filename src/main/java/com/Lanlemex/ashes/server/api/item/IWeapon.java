package com.Lanlemex.ashes.server.api.item;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingDamageEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.player.AttackEntityEvent;
import net.minecraftforge.event.entity.player.CriticalHitEvent;
import net.minecraftforge.eventbus.api.EventPriority;

/**
 * Weapon event hooks with empty defaults, plus the damage-bonus values that each weapon must
 * supply.
 */
public interface IWeapon {

    /**
     * 武器触发 {@link LivingAttackEvent} 事件 </br>
     *
     * @param itemStack 触发该事件的武器物品栈
     * @param event     事件
     */
    default void onAttack(ItemStack itemStack, LivingAttackEvent event) {
    }

    /**
     * 武器触发 {@link AttackEntityEvent} 事件 </br>
     *
     * @param itemStack 触发该事件的武器物品栈
     * @param event     事件
     */
    default void onAttack$attackEntityMethod(ItemStack itemStack, AttackEntityEvent event) {
    }

    /**
     * 武器触发 {@link LivingDamageEvent} 事件 </br>
     *
     * @param itemStack 触发该事件的武器物品栈
     * @param event     事件
     */
    default void onAttack$damageMethod(ItemStack itemStack, LivingDamageEvent event) {
    }

    /**
     * 武器触发 {@link LivingHurtEvent} 事件 </br>
     *
     * @param itemStack 触发该事件的武器物品栈
     * @param event     事件
     */
    default void onAttack$hurtMethod(ItemStack itemStack, LivingHurtEvent event) {
    }


    /**
     * 武器触发 {@link CriticalHitEvent} 事件 </br>
     *
     * @param itemStack 触发该事件的武器物品栈
     * @param event     事件
     */
    default void onCritical(ItemStack itemStack, CriticalHitEvent event) {
    }

    /**
     * 武器触发 {@link LivingDeathEvent} 事件 </br>
     *
     * @param itemStack 触发该事件的武器物品栈
     * @param event     事件
     * @param priority  事件优先级
     */
    default void onDeath(ItemStack itemStack, LivingDeathEvent event, EventPriority priority) {
    }

    float getBaseDamageBonus();

    float getDamageBonusPerLevel();

    float getMaxDamageBonus();

    float getDamagePerLevel();

    /**
     * Bonus grows linearly with smithing level and is capped by getMaxDamageBonus. With base 2,
     * 0.5 per level and max 3.5, level 4 gives min(4, 3.5) = 3.5.
     */
    default float getCurrentDamageBonus(int smithingLevel) {
        return Math.min(getBaseDamageBonus() + (smithingLevel * getDamageBonusPerLevel()), getMaxDamageBonus());
    }

    double getFallBonus(Entity entity);
}
