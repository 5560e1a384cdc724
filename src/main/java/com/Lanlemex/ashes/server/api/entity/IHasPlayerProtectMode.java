/*
 * Reads the global AMConfig.PlayerProtect flag. The no-argument form returns the flag as is; the
 * two overloads return true only when the argument is a Player and the flag is set, so null gives
 * false.
 */
package com.Lanlemex.ashes.server.api.entity;

import com.Lanlemex.ashes.server.config.AMConfig;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

public interface IHasPlayerProtectMode {
    default boolean isPlayerProtectMode(){
        return AMConfig.PlayerProtect;
    }
    default boolean isPlayerProtectMode(LivingEntity player){
        return player instanceof Player && AMConfig.PlayerProtect;
    }
    default boolean isPlayerProtectMode(Entity player){
        return player instanceof Player && AMConfig.PlayerProtect;
    }
}
