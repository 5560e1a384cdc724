/*
 * Mutable per-hit accumulator: effects multiply damageFactor, add to reflect and only lower limit
 * from Float.MAX_VALUE.
 */
package com.Lanlemex.ashes.custom.api;

public class DamageContext {
    public float damage;

    // 伤害系数
    // 倍率
    public float damageFactor = 1.0f;

    // 反弹伤害
    public float reflect = 0f;

    // 伤害上限
    public float limit = Float.MAX_VALUE;

    public DamageContext(float damage) {
        this.damage = damage;
    }

}
