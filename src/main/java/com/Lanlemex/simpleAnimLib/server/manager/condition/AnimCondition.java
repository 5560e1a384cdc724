/*
 * A two-argument test of an entity and its target, used by rules, combo entries and the
 * AnimConditions combinators.
 */
package com.Lanlemex.simpleAnimLib.server.manager.condition;

import com.Lanlemex.simpleAnimLib.server.api.SimpleAnimEntity;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;

@FunctionalInterface
public interface AnimCondition<T extends Mob & SimpleAnimEntity> {
   boolean test(T entity, LivingEntity target);
}
