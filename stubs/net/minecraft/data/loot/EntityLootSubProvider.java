// Stand-in for Minecraft: only what the mod calls, with plain bodies.
package net.minecraft.data.loot;

import java.util.function.BiConsumer;
import java.util.stream.Stream;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.flag.FeatureFlagSet;
import net.minecraft.world.level.storage.loot.LootTable;

public abstract class EntityLootSubProvider implements LootTableSubProvider {
    private final FeatureFlagSet enabledFeatures;

    protected EntityLootSubProvider(FeatureFlagSet enabledFeatures) {
        this.enabledFeatures = enabledFeatures;
    }

    public abstract void m_246942_();

    @Override
    public void m_245126_(BiConsumer<ResourceLocation, LootTable.Builder> output) {
    }

    protected Stream<EntityType<?>> getKnownEntityTypes() {
        return Stream.empty();
    }

    protected void m_245309_(EntityType<?> type, LootTable.Builder builder) {
    }
}
