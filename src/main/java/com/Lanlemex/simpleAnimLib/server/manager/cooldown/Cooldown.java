/*
 * Strategy that gives a cooldown length, as an int, for a given living entity.
 */
package com.Lanlemex.simpleAnimLib.server.manager.cooldown;

import net.minecraft.world.entity.LivingEntity;

@FunctionalInterface
public interface Cooldown {
    int get(LivingEntity entity);
}
