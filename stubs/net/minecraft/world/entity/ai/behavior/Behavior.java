// Stand-in for Minecraft: only what the mod calls, with plain bodies.
package net.minecraft.world.entity.ai.behavior;

import java.util.Map;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.ai.memory.MemoryStatus;

public abstract class Behavior<E extends LivingEntity> implements BehaviorControl<E> {
    protected final Map<MemoryModuleType<?>, MemoryStatus> entryCondition;
    private Status status = Status.STOPPED;
    private long endTimestamp;
    private final int minDuration;
    private final int maxDuration;

    public Behavior(Map<MemoryModuleType<?>, MemoryStatus> entryCondition) {
        this(entryCondition, 60);
    }

    public Behavior(Map<MemoryModuleType<?>, MemoryStatus> entryCondition, int duration) {
        this(entryCondition, duration, duration);
    }

    public Behavior(Map<MemoryModuleType<?>, MemoryStatus> entryCondition, int minDuration, int maxDuration) {
        this.entryCondition = entryCondition;
        this.minDuration = minDuration;
        this.maxDuration = maxDuration;
    }

    public Status m_22536_() {
        return this.status;
    }

    /** tryStart: starts when the entry memories hold and m_6114_ agrees, for a duration from min to max. */
    public final boolean m_22554_(ServerLevel level, E owner, long gameTime) {
        if (this.m_22543_(owner) && this.m_6114_(level, owner)) {
            this.status = Status.RUNNING;
            this.endTimestamp = gameTime + this.minDuration + level.m_213780_().m_188503_(this.maxDuration + 1 - this.minDuration);
            this.m_6735_(level, owner, gameTime);
            return true;
        }
        return false;
    }

    /** tickOrStop: ticks while not timed out and m_6737_ agrees, else stops. */
    public final void m_22558_(ServerLevel level, E owner, long gameTime) {
        // The time-out test is written inline here, while the game calls an overridable time-out
        // method, so a subclass override of that method would not change when this stub stops.
        if (gameTime <= this.endTimestamp && this.m_6737_(level, owner, gameTime)) {
            this.m_6725_(level, owner, gameTime);
        } else {
            this.m_22562_(level, owner, gameTime);
        }
    }

    public final void m_22562_(ServerLevel level, E owner, long gameTime) {
        this.status = Status.STOPPED;
        this.m_6732_(level, owner, gameTime);
    }

    public boolean m_22543_(E owner) {
        for (Map.Entry<MemoryModuleType<?>, MemoryStatus> entry : this.entryCondition.entrySet()) {
            if (!owner.m_6274_().m_21876_(entry.getKey(), entry.getValue())) {
                return false;
            }
        }
        return true;
    }

    protected boolean m_6114_(ServerLevel level, E owner) {
        return true;
    }

    protected void m_6735_(ServerLevel level, E entity, long gameTime) {
    }

    protected boolean m_6737_(ServerLevel level, E entity, long gameTime) {
        return false;
    }

    protected void m_6725_(ServerLevel level, E owner, long gameTime) {
    }

    protected void m_6732_(ServerLevel level, E entity, long gameTime) {
    }

    public enum Status {
        STOPPED,
        RUNNING
    }
}
