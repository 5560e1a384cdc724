// Stand-in for Minecraft: only what the mod calls, with plain bodies.
package net.minecraft.world.entity.ai.sensing;

import java.util.Set;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;

public class NearestLivingEntitySensor<T extends LivingEntity> extends Sensor<T> {
    protected void m_5578_(ServerLevel level, T entity) {
    }

    public Set<MemoryModuleType<?>> m_7163_() {
        return Set.of();
    }
}
