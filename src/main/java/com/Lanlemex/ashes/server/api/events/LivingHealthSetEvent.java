/*
 * A cancelable Forge living event holding a health change from oldHealth to newHealth that
 * handlers can inspect or adjust. addNewHealthPercent turns a fraction of getEntity().m_21233_()
 * into a delta for addNewHealth, which clamps the result, while setNewHealth writes the value
 * unclamped. The processing flag is only stored and returned.
 */
package com.Lanlemex.ashes.server.api.events;

import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.eventbus.api.Cancelable;

@Cancelable
public class LivingHealthSetEvent extends LivingEvent {

    private float oldHealth;
    private float newHealth;

    // 处理中标记
    private boolean processing = false;

    public LivingHealthSetEvent(LivingEntity entity, float oldHealth, float newHealth) {
        super(entity);
        this.oldHealth = oldHealth;
        this.newHealth = newHealth;
    }

    // 获取原始生命值
    public float getOldHealth() {
        return oldHealth;
    }

    // 获取准备设置的新生命值
    public float getNewHealth() {
        return newHealth;
    }

    /**
     * 修改新生命值（可多次修改），结果限制在 0 到最大生命值之间
     * @param delta 要增加的值，正数为增加，负数为减少
     */
    public void addNewHealth(float delta) {
        float maxHealth = getEntity().m_21233_();
        // With m_21233_() at 20 and newHealth at 18, a delta of 5 gives 20 and a delta of -30
        // gives 0.
        this.newHealth = Math.max(0, Math.min(maxHealth, this.newHealth + delta));
    }

    /**
     * 按最大生命值的百分比修改新生命值
     * @param percent 百分比，如 -0.2 表示减少最大生命值的 20%
     */
    public void addNewHealthPercent(float percent) {
        float maxHealth = getEntity().m_21233_();
        // A percent of -0.2 with a maximum of 20 gives a delta of -4.
        float delta = maxHealth * percent;
        addNewHealth(delta);
    }

    /**
     * 判断是否正在失去生命值
     */
    public boolean isLosingHealth() {
        return newHealth < oldHealth;
    }

    /**
     * 判断是否正在获得生命值
     */
    public boolean isGainingHealth() {
        return newHealth > oldHealth;
    }

    /**
     * 直接设置新生命值
     */
    public void setNewHealth(float newHealth) {
        // Bypasses the 0-to-maximum clamp that addNewHealth applies.
        this.newHealth = newHealth;
    }

    /**
     * 是否正在处理中
     */
    public boolean isProcessing() {
        return processing;
    }

    public void setProcessing(boolean processing) {
        this.processing = processing;
    }

}
