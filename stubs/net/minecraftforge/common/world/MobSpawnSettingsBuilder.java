// Stand-in for Forge: only what the mod calls, with plain bodies.
package net.minecraftforge.common.world;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.level.biome.MobSpawnSettings;

public class MobSpawnSettingsBuilder {
    private final Map<MobCategory, List<MobSpawnSettings.SpawnerData>> spawners = new EnumMap<>(MobCategory.class);

    public MobSpawnSettingsBuilder addSpawn(MobCategory category, MobSpawnSettings.SpawnerData data) {
        this.spawners.computeIfAbsent(category, c -> new ArrayList<>()).add(data);
        return this;
    }

    @Override
    public String toString() {
        return this.spawners.toString();
    }

    /**
     * Holds only categories given a spawn; vanilla's builder, which Forge's extends, maps every
     * category to an empty list from the start.
     */
    public Set<MobCategory> getSpawnerTypes() {
        return this.spawners.keySet();
    }

    public List<MobSpawnSettings.SpawnerData> getSpawner(MobCategory category) {
        return this.spawners.getOrDefault(category, List.of());
    }
}
