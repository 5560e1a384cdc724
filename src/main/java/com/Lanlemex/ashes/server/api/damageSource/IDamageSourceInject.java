/*
 * Declares factories for three kinds of DamageSource, bleeding, blast and maul smash. Each comes
 * in three overloads: with no entity, with a direct entity, or with a direct and a causing entity.
 */
package com.Lanlemex.ashes.server.api.damageSource;

import javax.annotation.Nullable;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;

public interface IDamageSourceInject {
    /**
     * 会导致目标出血的伤害来源
     */
    DamageSource ashes$Bleeding();

    /**
     * 会导致目标出血的伤害来源
     */
    DamageSource ashes$Bleeding(@Nullable Entity directEntity);

    /**
     * 会导致目标出血的伤害来源
     */
    DamageSource ashes$Bleeding(@Nullable Entity directEntity, @Nullable Entity causingEntity);

    /**
     * 造成爆炸伤害的来源
     */
    DamageSource ashes$BlastDamage();

    /**
     * 造成爆炸伤害的来源
     */
    DamageSource ashes$BlastDamage(@Nullable Entity directEntity);

    /**
     * 造成爆炸伤害的来源
     */
    DamageSource ashes$BlastDamage(@Nullable Entity directEntity, @Nullable Entity causingEntity);

    /**
     * 造成冲击伤害的来源
     */
    DamageSource ashes$MaulSmash();

    /**
     * 造成冲击伤害的来源
     */
    DamageSource ashes$MaulSmash(@Nullable Entity directEntity);

    /**
     * 造成冲击伤害的来源
     */
    DamageSource ashes$MaulSmash(@Nullable Entity directEntity, @Nullable Entity causingEntity);
}
