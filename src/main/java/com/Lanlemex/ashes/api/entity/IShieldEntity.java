/*
 * Exposes a shield cooldown in ticks, a way to disable the shield with or without a cooldown, and
 * a check for whether it is disabled.
 */
package com.Lanlemex.ashes.api.entity;

public interface IShieldEntity {
    /**
     * 盾牌冷却时间
     */
    int getShieldCooldownTime();

    void setShieldCooldownTime(int ticks);

    void disableShield(boolean cooldown);

    boolean isShieldDisabled();
}
