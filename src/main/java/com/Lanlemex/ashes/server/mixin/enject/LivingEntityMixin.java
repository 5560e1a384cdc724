/*
 * Forces LivingEntity.canAttack to answer false for any target while the shadowed m_21023_ check
 * for the mod's stun effect holds on the attacker. Otherwise the injection sets nothing, and the
 * vanilla method decides as usual.
 */
package com.Lanlemex.ashes.server.mixin.enject;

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
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(LivingEntity.class)
public abstract class LivingEntityMixin extends Entity {
    public LivingEntityMixin(EntityType<?> pEntityType, Level pLevel) {
        super(pEntityType, pLevel);
    }
    @Shadow public abstract boolean m_21023_(MobEffect p_21023_);

    @Inject(method = "canAttack(Lnet/minecraft/world/entity/LivingEntity;)Z",at = @At("HEAD"),cancellable = true)
    public void ashes$BanAttackWhenStun(LivingEntity pTarget, CallbackInfoReturnable<Boolean> cir) {
        // pTarget is never read, so a stunned entity is refused every target. setReturnValue
        // cancels the vanilla body from the head and returns false.
        if(this.m_21023_(ModEffects.EFFECT_STUN.get())){
            cir.setReturnValue(false);
        }
    }

}
