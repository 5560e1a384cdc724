/*
 * Declares adding a MobEffectInstance to the implementer with an optional cause entity; the
 * one-argument default passes null as the cause.
 */
package com.Lanlemex.ashes.server.api;

import javax.annotation.Nullable;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;

public interface IForceEffectAdder {
    void ashes$forceAddEffectUnchecked(MobEffectInstance instance, @Nullable Entity cause);// 显式指定来源

    default void ashes$forceAddEffectUnchecked(MobEffectInstance instance) {// 来源为 null
        ashes$forceAddEffectUnchecked(instance, null);
    }
}
