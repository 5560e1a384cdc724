/*
 * Supplies blast damage sources, optionally naming a direct source entity and an indirect entity,
 * either of which may be null.
 */
package com.Lanlemex.ashes.api.damageSource;

import javax.annotation.Nullable;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;

public interface IDamageSourceInject {
    DamageSource ashes$BlastDamage();

    DamageSource ashes$BlastDamage(@Nullable Entity source);

    DamageSource ashes$BlastDamage(@Nullable Entity source, @Nullable Entity indirectEntity);
}
