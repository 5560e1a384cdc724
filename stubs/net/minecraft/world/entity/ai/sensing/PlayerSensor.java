// Stand-in for Minecraft: only what the mod calls, with plain bodies.
package net.minecraft.world.entity.ai.sensing;

import java.util.Comparator;
import java.util.Optional;
import java.util.Set;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.player.Player;

/** The nearest player within 16 blocks that the entity sees, and the nearest such that it may attack. */
public class PlayerSensor extends Sensor<LivingEntity> {
    protected void m_5578_(ServerLevel level, LivingEntity entity) {
        Optional<Player> seen = level.m_6443_(Player.class, entity.m_20191_().m_82377_(16.0D, 16.0D, 16.0D), p -> p.m_6084_() && !p.m_5833_() && entity.m_142582_(p))
                .stream().min(Comparator.comparingDouble(entity::m_20280_));
        entity.m_6274_().m_21879_(MemoryModuleType.f_26368_, seen.orElse(null));
        entity.m_6274_().m_21879_(MemoryModuleType.f_148206_, seen.filter(entity::m_6779_).orElse(null));
    }

    public Set<MemoryModuleType<?>> m_7163_() {
        return Set.of(MemoryModuleType.f_26368_, MemoryModuleType.f_148206_);
    }
}
