/*
 * Lets code add a MobEffectInstance to a LivingEntity by putting it straight into the active
 * effects map from LivingEntityAccessor. It then calls onEffectAdded if no instance of that effect
 * was there, or onEffectUpdated with forced set to true if one was replaced.
 */
package com.Lanlemex.ashes.server.mixin.enject;

import com.Lanlemex.ashes.server.api.IForceEffectAdder;
import com.Lanlemex.ashes.server.mixin.accessors.LivingEntityAccessor;

import javax.annotation.Nullable;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.gen.Invoker;

@Mixin(LivingEntity.class)
public abstract class LivingEntityForceAddEffectMixin implements IForceEffectAdder {

    // guards against re-entrant calls on the same thread
    @Unique
    private static final ThreadLocal<Boolean> ADDING_EFFECT = ThreadLocal.withInitial(() -> false);

    @Invoker("onEffectAdded")
    abstract void whenEffectAdded(MobEffectInstance effectInstance, @Nullable Entity entity);
    @Invoker("onEffectUpdated")
    abstract void whenEffectUpdated(MobEffectInstance effectInstance, boolean forced, @Nullable Entity entity);
    @Override
    @Unique
    public void ashes$forceAddEffectUnchecked(MobEffectInstance effectInstance, @Nullable Entity entity) {
        // The flag is static, so it spans all entities on the thread: a nested call, even for
        // another entity, returns at once and that effect is not added.
        if (ADDING_EFFECT.get()) return;
        ADDING_EFFECT.set(true);
        try {
            MobEffectInstance mobEffectInstance = ((LivingEntityAccessor) this).getActiveEffectsMap$Acc_04887().put(effectInstance.m_19544_(), effectInstance);
            if (mobEffectInstance == null) {
                this.whenEffectAdded(effectInstance, entity);
            } else {
                this.whenEffectUpdated(effectInstance, true, entity);
            }
        }finally {
            ADDING_EFFECT.set(false);
        }
    }
}
