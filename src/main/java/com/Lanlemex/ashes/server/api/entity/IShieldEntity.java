/*
 * Accessor contract for an entity's shield cooldown and disabled flag; implementers hold the
 * state.
 */
package com.Lanlemex.ashes.server.api.entity;

    public interface IShieldEntity {
        int getShieldCooldownTime();
        void setShieldCooldownTime(int time);
        void disableShield(boolean disable);
        boolean isShieldDisabled();
    }
