/*
 * Mixin accessor interface onto LivingEntity, reached by casting an entity to it. The accessors
 * read or write the dead flag and the last damage stamp and source, and read the death score, the
 * health data key and the active effects map. The invokers call the death sound, death loot and
 * armor damage methods.
 */
package com.Lanlemex.ashes.server.mixin.accessors;

import java.util.Map;

import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;
import org.spongepowered.asm.mixin.gen.Invoker;

@Mixin(LivingEntity.class)
public interface LivingEntityAccessor {
	@Accessor("dead")
	boolean isDead$Acc_01192();

	@Accessor("lastDamageStamp")
	long getLastDamageStamp$Acc_08709();

	@Accessor("lastDamageStamp")
	void setLastDamageStamp$Acc_08709(long longStamp);

	@Accessor("lastDamageSource")
	DamageSource getLastDamageSource$Acc_03345();

	@Accessor("lastDamageSource")
	void setLastDamageSource$Acc_03345(DamageSource source);

	@Accessor("dead")
	void setDead$Acc_01192(boolean bool);

	@Accessor("deathScore")
	int getEntityDeathScore$Acc_01210();

	@Accessor("DATA_HEALTH_ID")
	EntityDataAccessor<Float> getDataHealthId$Acc_02301();

	@Invoker("getDeathSound")
	SoundEvent getEntityDeathSound$Inv_02334();

	@Invoker("dropAllDeathLoot")
	void invokeDropAllDeathLoot$Inv_05577(DamageSource source);

	/**
	 * LivingEntityForceAddEffectMixin puts effects straight into the map this returns.
	 */
	@Accessor("activeEffects")
	Map<MobEffect, MobEffectInstance> getActiveEffectsMap$Acc_04887();

	@Invoker("hurtArmor")
	void invokeHurtArmor$Inv_06688(DamageSource source, float pDamage);

}
