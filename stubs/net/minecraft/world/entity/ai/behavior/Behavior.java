// Stand-in for Minecraft: only what the mod calls, with plain bodies.
package net.minecraft.world.entity.ai.behavior;

import java.util.Map;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.ai.memory.MemoryStatus;

public abstract class Behavior<E extends LivingEntity> implements BehaviorControl<E> {
    protected final Map<MemoryModuleType<?>, MemoryStatus> entryCondition;

    public Behavior(Map<MemoryModuleType<?>, MemoryStatus> entryCondition) {
        this.entryCondition = entryCondition;
    }

    public Behavior(Map<MemoryModuleType<?>, MemoryStatus> entryCondition, int duration) {
        this.entryCondition = entryCondition;
    }

    protected boolean m_6114_(ServerLevel level, E owner) {
        return false;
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
}
