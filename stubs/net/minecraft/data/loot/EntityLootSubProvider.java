// Stand-in for Minecraft: only what the mod calls, with plain bodies.
package net.minecraft.data.loot;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.stream.Stream;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.flag.FeatureFlagSet;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraftforge.registries.ForgeRegistries;

public abstract class EntityLootSubProvider implements LootTableSubProvider {
    private final FeatureFlagSet enabledFeatures;
    private final Map<EntityType<?>, LootTable.Builder> map = new HashMap<>();

    protected EntityLootSubProvider(FeatureFlagSet enabledFeatures) {
        this.enabledFeatures = enabledFeatures;
    }

    public abstract void m_246942_();

    @Override
    public void m_245126_(BiConsumer<ResourceLocation, LootTable.Builder> output) {
        m_246942_();
        getKnownEntityTypes().forEach(type -> {
            LootTable.Builder builder = map.remove(type);
            // Types without a table are skipped here, whereas vanilla also checks feature flags
            // and throws when a type that needs a table lacks one.
            if (builder == null) return;
            ResourceLocation id = ForgeRegistries.ENTITY_TYPES.getKey(type);
            output.accept(new ResourceLocation(id.m_135827_(), "entities/" + id.m_135815_()), builder);
        });
        if (!map.isEmpty()) throw new IllegalStateException("Created loot tables for entities not supported by datapack: " + map.keySet());
    }

    protected Stream<EntityType<?>> getKnownEntityTypes() {
        return ForgeRegistries.ENTITY_TYPES.getValues().stream();
    }

    protected void m_245309_(EntityType<?> type, LootTable.Builder builder) {
        map.put(type, builder);
    }
}
