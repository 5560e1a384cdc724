/*
 * Routes a living entity's health change through a LivingHealthSetEvent on the Forge event bus by
 * rewriting setHealth's first float argument at its head. Listeners can cancel the event to keep
 * the old value, or change the value that setHealth goes on to use. A per-thread marker is set
 * only while the event is posted, so setHealth calls made by listeners pass through without a
 * second event.
 */
package com.Lanlemex.ashes.server.mixin.enject;

import com.Lanlemex.ashes.server.api.events.LivingHealthSetEvent;

import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.common.MinecraftForge;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyVariable;

@Mixin(LivingEntity.class)
public class LivingEntityMixinEvents {
    @Unique
    private static final ThreadLocal<LivingHealthSetEvent> PROCESSING_EVENT = new ThreadLocal<>();

    /**
     * 核心注入：当 setHealth 被调用时，触发 LivingHealthSetEvent。
     * 事件允许取消（保持旧生命值）或修改新生命值。
     * 同一线程若已处于事件处理中，则跳过事件触发，防止递归。
     */
    @ModifyVariable(
            method = "setHealth",
            at = @At("HEAD"),
            argsOnly = true,
            ordinal = 0  // 目标为第一个 float 参数（newHealth）
    )
    private float ashes$onSetHealth(float newHealth) {
        LivingEntity entity = (LivingEntity)(Object)this;
        // Read before the write so the event carries both values. For example, 20 to 14 posts an
        // event, while 20 to 20 returns at the comparison below.
        float oldHealth = entity.m_21223_();

        // 生命值无变化，直接返回
        if (Float.compare(oldHealth, newHealth) == 0) {
            return newHealth;
        }

        // 已处于事件处理中，跳过事件，直接返回原始值（防止递归）
        if (PROCESSING_EVENT.get() != null) {
            return newHealth;
        }

        // 构造并发布事件
        LivingHealthSetEvent event = new LivingHealthSetEvent(entity, oldHealth, newHealth);
        event.setProcessing(true);
        // Set before posting so a setHealth reached from inside a listener finds the marker and
        // returns early.
        PROCESSING_EVENT.set(event);
        try {
            MinecraftForge.EVENT_BUS.post(event);
            if (event.isCanceled()) {
                // 取消则保持旧生命值不变
                return oldHealth;
            }
            // Whatever the listener left becomes the argument the rest of setHealth works with.
            return event.getNewHealth();
        } finally {
            // Done in finally so an exception from a listener doesn't leave this thread skipping
            // every later event.
            PROCESSING_EVENT.remove();
        }
    }
}
