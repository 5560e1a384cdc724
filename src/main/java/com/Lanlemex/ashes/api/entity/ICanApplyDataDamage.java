/*
 * Deals damage through the normal hurt call. For living targets on the server, it can also cut the
 * synced health entry directly by an extra amount. setDamageOnTarget sends living targets, and
 * ender dragon parts through their parent dragon, into applyDamagePrivate, while other entities
 * get only the plain hurt. The direct cut is skipped for this mod's boss monsters, dying targets
 * and targets at 0.15 health or less. The player-protect config also cancels it for players who
 * still have invulnerability ticks.
 */
package com.Lanlemex.ashes.api.entity;

import com.Lanlemex.ashes.config.AMConfig;
import com.Lanlemex.ashes.entity.types.base.AbstractBossMonster;
import com.Lanlemex.ashes.mixin.accessors.LivingEntityAccessor;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.boss.EnderDragonPart;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.common.Tags;

public interface ICanApplyDataDamage {
    private boolean isPlayerProtect(LivingEntity player) {
        return player instanceof Player && AMConfig.PlayerProtect;
    }

    private boolean applyDamagePrivate(LivingEntity target, DamageSource damageSource, float damage, float baseTureDamage) {
        // The regular hurt call always runs first. Its result is returned, and it decides whether
        // the direct health cut happens at all.
        boolean hurt = target.m_6469_(damageSource, damage);
        // The direct write to entity data happens only on the server side.
        if (!target.m_9236_().m_5776_()) {
            LivingEntityAccessor accessor = ((LivingEntityAccessor) target);
            float baseDamage = baseTureDamage;
            // 玩家保护
            if (hurt && this.isPlayerProtect(target)) {
                // With player protection on, a successful hit on a player with invulnerability
                // ticks left drops the extra cut to zero.
                if (target.f_19802_ > 0) { // 无敌帧内没有效果
                    baseDamage = 0;
                }
            }
            if (hurt && baseTureDamage > 0.0f) {
                // The cut applies only while stored health is above 0.15, and the result is
                // floored at 0. For example, with health 20, extra 8 and invulnerability ticks
                // left on a non-player, 8 × 0.25 = 2, so health becomes 18.
                if (target.m_20088_().m_135370_(accessor.getDataHealthId$Acc_02301()) > 0.15f) {
                    if (!target.m_21224_() && !(target instanceof AbstractBossMonster)) {
                        if (target.f_19802_ > 0) {
                            baseDamage *= 0.25f;
                        }
                        target.m_20088_().m_135381_(accessor.getDataHealthId$Acc_02301(),
                                Math.max(0, target.m_20088_().m_135370_(accessor.getDataHealthId$Acc_02301()) - baseDamage));
                    }
                }
            }
        }
        return hurt;
    }

    default MobEffect getEffectWithEntity(LivingEntity entity, MobEffect effect1, MobEffect effect2) {
        // Entity types in the Forge BOSSES tag get effect1, and all others get effect2.
        return entity.m_6095_().m_204039_(Tags.EntityTypes.BOSSES) ? effect1 : effect2;
    }

    default boolean applyDamageToLivingTarget(LivingEntity target, DamageSource damageSource, float damage) {
        // With an extra amount of 0, the direct health cut is skipped.
        return applyDamagePrivate(target, damageSource, damage, 0);
    }

    default boolean applyDamageToLivingTarget(LivingEntity target, DamageSource damageSource, float damage, float baseTureDamage) {
        return applyDamagePrivate(target, damageSource, damage, baseTureDamage);
    }

    default boolean setDamageOnTarget(Entity entityTarget, DamageSource damageSource, float damageAmount, float extraDamage) {
        if (entityTarget instanceof LivingEntity living) {
            return applyDamageToLivingTarget(living, damageSource, damageAmount, extraDamage);
        }

        if (entityTarget instanceof EnderDragonPart part) {
            return applyDamageToLivingTarget(part.f_31010_, damageSource, damageAmount, extraDamage);
        }
        // 是常规伤害
        return entityTarget.m_6469_(damageSource, damageAmount);
    }

    default boolean setDamageOnTarget(Entity entity, DamageSource damageSource, float damageAmount) {
        return this.setDamageOnTarget(entity, damageSource, damageAmount, 0.0F);
    }
}
