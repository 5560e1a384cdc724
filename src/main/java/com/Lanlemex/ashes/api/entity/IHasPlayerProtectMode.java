/*
 * Reads the PlayerProtect config flag. The LivingEntity and Entity overloads also require the
 * argument to be a Player, so non-players and null always yield false.
 */
package com.Lanlemex.ashes.api.entity;

import com.Lanlemex.ashes.config.AMConfig;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

public interface IHasPlayerProtectMode {
    default boolean isPlayerProtectMode() {
        return AMConfig.PlayerProtect;
    }

    default boolean isPlayerProtectMode(LivingEntity player) {
        return player instanceof Player && AMConfig.PlayerProtect;
    }

    default boolean isPlayerProtectMode(Entity player) {
        return player instanceof Player && AMConfig.PlayerProtect;
    }
}
