/*
 * Cancels LivingEntity.setHealth at its head when three things hold: m_6084_ is true, m_21023_
 * reports the ash erosion effect, and the requested value exceeds m_21223_ by more than 0.00001.
 * All other calls run unchanged.
 */
package com.Lanlemex.ashes.server.mixin.ashesErosion;

import com.Lanlemex.ashes.server.commons.init.ModEffects;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = LivingEntity.class)
public abstract class erosionEventInject extends Entity {
    /**
     * This constructor exists only because the mixin class extends Entity; Mixin merges the
     * class's members into LivingEntity rather than building objects with it.
     */
    public erosionEventInject(EntityType<?> pEntityType, Level pLevel) {
        super(pEntityType, pLevel);
    }

    @Shadow
    public abstract boolean m_21023_(MobEffect pEffect);

    @Shadow public abstract float m_21223_();

    @Shadow @Override public abstract boolean m_6084_();

    @Shadow public abstract void m_21153_(float pHealth);

    // while ash erosion is active, any increase in health is blocked
    @Inject(method = "setHealth", at = @At("HEAD"), cancellable = true)
    public void ashes$onSetHealth(float pHealth, CallbackInfo ci) {
        if (this.m_6084_() && this.m_21023_(ModEffects.EFFECT_ASH_EROSION.get())) {
            // With m_21223_ at 10.0, a request of 10.5 is cancelled, while 10.0 or 9.0 run, and
            // 10.000005 slips under the margin and also runs.
            if (pHealth - this.m_21223_() > 0.00001F) {
                ci.cancel();
            }
        }
    }
}
