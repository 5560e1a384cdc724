// Stand-in for Minecraft: only what the mod calls, with plain bodies.
package net.minecraft.world.entity.ai.behavior;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;

public class DoNothing implements BehaviorControl<LivingEntity> {
    private final int minDuration;
    private final int maxDuration;
    private Behavior.Status status = Behavior.Status.STOPPED;
    private long endTimestamp;

    public DoNothing(int minDuration, int maxDuration) {
        this.minDuration = minDuration;
        this.maxDuration = maxDuration;
    }

    public Behavior.Status m_22536_() {
        return this.status;
    }

    public boolean m_22554_(ServerLevel level, LivingEntity entity, long gameTime) {
        this.status = Behavior.Status.RUNNING;
        this.endTimestamp = gameTime + this.minDuration + level.m_213780_().m_188503_(this.maxDuration + 1 - this.minDuration);
        return true;
    }

    public void m_22558_(ServerLevel level, LivingEntity entity, long gameTime) {
        if (gameTime > this.endTimestamp) {
            this.m_22562_(level, entity, gameTime);
        }
    }

    public void m_22562_(ServerLevel level, LivingEntity entity, long gameTime) {
        this.status = Behavior.Status.STOPPED;
    }
}
