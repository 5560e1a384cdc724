/*
 * Applies damage to entities and, on the server side only, also subtracts a separate base amount
 * directly from the synched data value keyed by getDataHealthId$Acc_02301. setDamageOnTarget is
 * the entry point: living targets, and EnderDragonPart hits redirected to f_31010_, go through
 * applyDamagePrivate, while other entities only get m_6469_. The extra subtraction happens only
 * after m_6469_ reports a hit, and its size is reduced by player protection, f_19802_ and ashesite
 * armour.
 */
package com.Lanlemex.ashes.server.api.entity;

import com.Lanlemex.ashes.server.commons.entity.types.base.AbstractBossMonster;
import com.Lanlemex.ashes.server.config.AMConfig;
import com.Lanlemex.ashes.server.mixin.accessors.LivingEntityAccessor;
import com.Lanlemex.ashes.server.util.toolUtil;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.boss.EnderDragonPart;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.common.Tags;

public interface ICanApplyDataDamage {
    private boolean isPlayerProtect(LivingEntity player){
        return player instanceof Player && AMConfig.PlayerProtect;
    }
    /**
     * Runs the normal m_6469_ first and returns its result whatever the data subtraction does.
     * Example with base 10 on a non-player whose f_19802_ is above 0: 10 × 0.25 = 2.5, then 0.125
     * if ashesite-armoured.
     */
    private boolean applyDamagePrivate(LivingEntity target,DamageSource damageSource,float damage,float baseTureDamage){
        boolean hurt = target.m_6469_(damageSource,damage);
        if (!target.m_9236_().m_5776_()){
            var accessor = (LivingEntityAccessor)target;
            float baseDamage = baseTureDamage;
            // A protected player with f_19802_ above zero gets base 0, so the later multipliers
            // act on 0.
            if (hurt && isPlayerProtect(target) && target.f_19802_ > 0){
                baseDamage = 0f;
            }
            // The subtraction requires a hit, a positive baseTureDamage, a stored value above
            // 0.15, m_21224_ false, and a target that is not an AbstractBossMonster.
            if (hurt && baseTureDamage > 0f && target.m_20088_().m_135370_(accessor.getDataHealthId$Acc_02301()) > 0.15f && !target.m_21224_()  && !(target instanceof AbstractBossMonster)){
                if(target.f_19802_>0) baseDamage*=0.25f;
                if(toolUtil.isAshesiteArmored(target)) baseDamage*=0.05f;
                // Clamped at zero; e.g. stored 3 minus base 5 stores 0.
                target.m_20088_().m_135381_(accessor.getDataHealthId$Acc_02301(), Math.max(0f,target.m_20088_().m_135370_(accessor.getDataHealthId$Acc_02301())-baseDamage));
            }
        }
        return hurt;
    }
    /**
     * Returns BossEffect for entity types tagged Tags.EntityTypes.BOSSES and Effect for all
     * others.
     */
    default MobEffect getEffectWithEntity(LivingEntity entity, MobEffect BossEffect, MobEffect Effect){
        return entity.m_6095_().m_204039_( Tags.EntityTypes.BOSSES)? BossEffect : Effect;
    }
    /**
     * Passes base 0, so the baseTureDamage > 0 check fails and only the normal hurt happens.
     */
    default boolean applyDamageToLivingTarget(LivingEntity target,DamageSource damageSource,float damage){
        return applyDamagePrivate(target, damageSource, damage, 0);
    }
    default boolean applyDamageToLivingTarget(LivingEntity target,DamageSource damageSource,float damage,float baseTureDamage){
        return applyDamagePrivate(target, damageSource, damage,baseTureDamage);
    }
    /**
     * EnderDragonPart is not a LivingEntity, so it is redirected to f_31010_; other non-living
     * entities receive only damageAmount, and extraBloodLoss is dropped.
     */
    default boolean setDamageOnTarget(Entity entityTarget, DamageSource damageSource, float damageAmount, float extraBloodLoss) {
        if (entityTarget instanceof LivingEntity livingTarget) {
            // 普通生物
            return applyDamageToLivingTarget(livingTarget, damageSource, damageAmount, extraBloodLoss);
        }
        else if ((Object)entityTarget instanceof EnderDragonPart part) {
            // 末影龙的部件，伤害转给末影龙本体
            return applyDamageToLivingTarget(part.f_31010_, damageSource, damageAmount, extraBloodLoss);
        }
        else {
            // 其他实体
            return entityTarget.m_6469_(damageSource, damageAmount);
        }
    }
    default boolean setDamageOnTarget(Entity entity, DamageSource damageSource, float damageAmount) {
        return setDamageOnTarget(entity,damageSource,damageAmount,0);
    }
}
