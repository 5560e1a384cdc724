/*
 * Forwards Forge living-entity events to the one IEventCuriosItem curio found on the entity each
 * event concerns, so curio items react to combat, healing and death through their own callbacks.
 * Attack-side handlers look up the living entity taken from the damage source, and the others look
 * up the entity the event names. LivingDamageEvent is handled twice, once for the victim's curio
 * and once for the attacker's. LivingDeathEvent is handled at both HIGHEST and LOWEST, with the
 * priority passed along so a curio can tell the two calls apart. Every lookup and call goes
 * through invokeCurioMethod.
 */
package com.Lanlemex.ashes.server.commons.event.itemEvent;

import com.Lanlemex.ashes.server.api.item.IEventCuriosItem;
import com.Lanlemex.ashes.server.util.CuriosUtil;

import java.util.function.Predicate;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingDamageEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingHealEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.player.AttackEntityEvent;
import net.minecraftforge.event.entity.player.CriticalHitEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * 【通用Curios事件处理器】
 * <p>
 * 将Forge事件分发给佩戴者身上第一个 IEventCuriosItem 饰品，
 * 伤害来源判定等逻辑由具体饰品自行实现。
 * </p>
 */
@Mod.EventBusSubscriber(modid = "ashes", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class CuriosEvent {

    /**
     * Search filter for CuriosUtil.findCurio; it tests only the item type, not the stack's count
     * or data.
     */
    private static final Predicate<ItemStack> HAS_EVENT_CURIOS =
            stack -> stack.m_41720_() instanceof IEventCuriosItem;

    /**
     * HIGHEST priority lets curio callbacks see and change these events before lower-priority
     * listeners, such as the LOWEST-priority CinderWardHandler, act on them.
     */
    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public static void curios$onLivingAttack(LivingAttackEvent event) {
        // If the source's causing entity is absent or not living, nothing is dispatched.
        if (event.getSource().m_7639_() instanceof LivingEntity attacker) {
            // 直接调用对应的方法，逻辑判断完全交给子类
            invokeCurioMethod(attacker, (curio, stack) -> curio.onAttack(stack, event));
        }
    }

    /**
     * 事件: AttackEntityEvent
     * 触发: 玩家攻击另一个实体。
     */
    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public static void curios$onAttackEntity(AttackEntityEvent event) {
        Player player = event.getEntity();
        // 直接调用对应的方法
        invokeCurioMethod(player, (curio, stack) -> curio.onAttack$attackEntityMethod(stack, event));
    }

    /**
     * 事件: LivingDamageEvent
     * 触发: 生物应用护甲减免后，实际扣除生命值前 (主伤害事件)。
     */
    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public static void curios$onLivingDamage$Hurt(LivingDamageEvent event) {//类型1：佩戴者受击时
        LivingEntity victim = event.getEntity();
        invokeCurioMethod(victim, (curio, stack) -> curio.onAttack$damageMethod$Hurt(stack, event));
    }
    /**
     * This is a second listener on the same event as the victim handler. If both victim and
     * attacker wear such curios, each gets its own callback, and an entity that damages itself
     * gets both callbacks.
     */
    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public static void curios$onLivingDamage$Attack(LivingDamageEvent event) {//类型2：佩戴者进行攻击时
        if (event.getSource().m_7639_() instanceof LivingEntity attacker) {
            invokeCurioMethod(attacker, (curio, stack) -> curio.onAttack$damageMethod$Attack(stack, event));
        }
    }

    /**
     * 事件: LivingHurtEvent
     * 触发: 生物应用护甲减免前。
     */
    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public static void curios$onLivingHurt(LivingHurtEvent event) {
        LivingEntity victim = event.getEntity();
        invokeCurioMethod(victim, (curio, stack) -> curio.onAttack$hurtMethod(stack, event));
    }

    /**
     * 事件: LivingHealEvent
     * 触发: 生物即将被治疗时。
     */
    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public static void curios$onHeal(LivingHealEvent event) {
        LivingEntity entity = event.getEntity();
        invokeCurioMethod(entity, (curio, stack) -> curio.onHeal(stack, event));
    }

    /**
     * 事件: CriticalHitEvent
     * 触发: 玩家进行暴击时。
     */
    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public static void curios$onCriticalHit(CriticalHitEvent event) {
        Player player = event.getEntity();
        invokeCurioMethod(player, (curio, stack) -> curio.onCritical(stack, event));
    }

    /**
     * 事件: LivingDeathEvent
     * 触发: 生物死亡时。当前优先级作为参数传给饰品。
     */
    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public static void curios$onLivingDeathHighest(LivingDeathEvent event) {
        LivingEntity entity = event.getEntity();
        invokeCurioMethod(entity, (curio, stack) -> curio.onDeath(stack, event, EventPriority.HIGHEST));
    }

    /**
     * Runs after all higher-priority death listeners. Because receiveCanceled is not set, Forge
     * skips this call when one of those listeners cancels the death.
     */
    @SubscribeEvent(priority = EventPriority.LOWEST)
    public static void curios$onLivingDeathLowest(LivingDeathEvent event) {
        LivingEntity entity = event.getEntity();
        invokeCurioMethod(entity, (curio, stack) -> curio.onDeath(stack, event, EventPriority.LOWEST));
    }

    // 核心调用逻辑封装
    private static void invokeCurioMethod(LivingEntity wearer, CurioInvoker invoker) {
        // 查找第一个符合条件的饰品
        ItemStack curioStack = CuriosUtil.findCurio(wearer, HAS_EVENT_CURIOS, false);

        // 确保找到了有效的饰品并且是我们的类型
        if (!curioStack.m_41619_() && curioStack.m_41720_() instanceof IEventCuriosItem curio) {
            // 执行调用
            invoker.invoke(curio, curioStack);
        }
    }

    // 回调接口
    @FunctionalInterface
    private interface CurioInvoker {
        /**
         * Receives the curio already cast together with its stack, so each handler's lambda only
         * chooses which callback to call.
         */
        void invoke(IEventCuriosItem curio, ItemStack stack);
    }
}
