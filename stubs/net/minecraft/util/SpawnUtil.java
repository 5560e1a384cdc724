// Stand-in for Minecraft: only what the mod calls, with plain bodies.
package net.minecraft.util;

import java.util.Optional;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;

public class SpawnUtil {
    public static <T extends Mob> Optional<T> m_216403_(EntityType<T> type, MobSpawnType spawnType, ServerLevel level, BlockPos pos,
                                                       int attempts, int xzRange, int yRange, Strategy strategy) {
        // Always empty, and no mob is spawned, unlike Minecraft, which tries positions up to the
        // given attempts.
        return Optional.empty();
    }

    public interface Strategy {
        Strategy f_216413_ = new Strategy() {};
    }
}
