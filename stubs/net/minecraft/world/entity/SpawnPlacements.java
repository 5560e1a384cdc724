// Stand-in for Minecraft: only what the mod calls, with plain bodies.
package net.minecraft.world.entity;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.levelgen.Heightmap;

public class SpawnPlacements {
    private static final Map<EntityType<?>, SpawnPlacements.Data> DATA_BY_TYPE = new HashMap<>();

    public static <T extends Mob> void m_21754_(EntityType<T> p_21755_, SpawnPlacements.Type p_21756_, Heightmap.Types p_21757_, SpawnPlacements.SpawnPredicate<T> p_21758_) {
        if (DATA_BY_TYPE.put(p_21755_, new SpawnPlacements.Data(p_21757_, p_21756_, p_21758_)) != null) {
            // The game's message names the type by its entity type registry id; this stub uses the
            // type's string form.
            throw new IllegalStateException("Duplicate registration for type " + p_21755_);
        }
    }

    public static SpawnPlacements.Type m_21752_(EntityType<?> p_21753_) {
        SpawnPlacements.Data data = DATA_BY_TYPE.get(p_21753_);
        return data == null ? SpawnPlacements.Type.NO_RESTRICTIONS : data.placement;
    }

    /** A type without a placement may spawn anywhere. */
    @SuppressWarnings("unchecked")
    public static <T extends Entity> boolean m_217074_(EntityType<T> p_217075_, ServerLevelAccessor p_217076_, MobSpawnType p_217077_, BlockPos p_217078_, RandomSource p_217079_) {
        SpawnPlacements.Data data = DATA_BY_TYPE.get(p_217075_);
        return data == null || ((SpawnPlacements.SpawnPredicate<T>) data.predicate).m_217080_(p_217075_, p_217076_, p_217077_, p_217078_, p_217079_);
    }

    private record Data(Heightmap.Types heightMap, SpawnPlacements.Type placement, SpawnPlacements.SpawnPredicate<?> predicate) {
    }

    @FunctionalInterface
    public interface SpawnPredicate<T extends Entity> {
        boolean m_217080_(EntityType<T> p_217081_, ServerLevelAccessor p_217082_, MobSpawnType p_217083_, BlockPos p_217084_, RandomSource p_217085_);
    }

    public static enum Type {
        ON_GROUND,
        IN_WATER,
        NO_RESTRICTIONS,
        IN_LAVA;
    }
}
