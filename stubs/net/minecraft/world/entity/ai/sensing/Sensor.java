// Stand-in for Minecraft: only what the mod calls, with plain bodies.
package net.minecraft.world.entity.ai.sensing;

import java.util.Set;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;

/** Senses once a second, first on the brain's first tick. */
public abstract class Sensor<E extends LivingEntity> {
    private int timeToTick;

    public final void m_26806_(ServerLevel level, E entity) {
        if (--this.timeToTick <= 0) {
            this.timeToTick = 20;
            this.m_5578_(level, entity);
        }
    }

    protected abstract void m_5578_(ServerLevel level, E entity);

    public abstract Set<MemoryModuleType<?>> m_7163_();
}
