// Stand-in for Minecraft: only what the mod calls, with plain bodies.
package net.minecraft.world.entity.ai.sensing;

import java.util.Comparator;
import java.util.List;
import java.util.Set;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;

/** The living entities within 16 blocks, nearest first. */
public class NearestLivingEntitySensor<T extends LivingEntity> extends Sensor<T> {
    protected void m_5578_(ServerLevel level, T entity) {
        List<LivingEntity> nearest = level.m_6443_(LivingEntity.class, entity.m_20191_().m_82377_(16.0D, 16.0D, 16.0D), e -> e != entity && e.m_6084_());
        nearest.sort(Comparator.comparingDouble(entity::m_20280_));
        entity.m_6274_().m_21879_(MemoryModuleType.f_148204_, nearest);
    }

    public Set<MemoryModuleType<?>> m_7163_() {
        return Set.of(MemoryModuleType.f_148204_);
    }
}
