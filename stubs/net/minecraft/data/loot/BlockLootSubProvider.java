// Stand-in for Minecraft: only what the mod calls, with plain bodies.
package net.minecraft.data.loot;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.function.BiConsumer;
import java.util.function.Function;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.flag.FeatureFlagSet;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.storage.loot.BuiltInLootTables;
import net.minecraft.world.level.storage.loot.LootPool;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.level.storage.loot.entries.AlternativesEntry;
import net.minecraft.world.level.storage.loot.entries.LootItem;
import net.minecraft.world.level.storage.loot.entries.LootPoolEntryContainer;
import net.minecraft.world.level.storage.loot.functions.FunctionUserBuilder;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;
import net.minecraftforge.registries.ForgeRegistries;

public abstract class BlockLootSubProvider implements LootTableSubProvider {
    private static final LootItemCondition.Builder HAS_SILK_TOUCH = () -> {
        JsonObject level = new JsonObject();
        level.addProperty("min", 1);
        JsonObject enchantment = new JsonObject();
        enchantment.addProperty("enchantment", "minecraft:silk_touch");
        enchantment.add("levels", level);
        JsonArray enchantments = new JsonArray();
        enchantments.add(enchantment);
        JsonObject predicate = new JsonObject();
        predicate.add("enchantments", enchantments);
        JsonObject json = new JsonObject();
        json.addProperty("condition", "minecraft:match_tool");
        json.add("predicate", predicate);
        return json;
    };
    private static final LootItemCondition.Builder HAS_SHEARS = () -> {
        JsonObject json = new JsonObject();
        json.addProperty("condition", "forge:can_tool_perform_action");
        json.addProperty("action", "shears_dig");
        return json;
    };
    protected final Set<Item> explosionResistant;
    protected final FeatureFlagSet enabledFeatures;
    protected final Map<ResourceLocation, LootTable.Builder> f_244441_ = new HashMap<>();

    protected BlockLootSubProvider(Set<Item> explosionResistant, FeatureFlagSet enabledFeatures) {
        this.explosionResistant = explosionResistant;
        this.enabledFeatures = enabledFeatures;
    }

    protected abstract void m_245660_();

    @Override
    public void m_245126_(BiConsumer<ResourceLocation, LootTable.Builder> output) {
        m_245660_();
        Set<ResourceLocation> seen = new HashSet<>();
        // Walks every known block, whereas vanilla first skips blocks that enabledFeatures does
        // not enable. This stub stores enabledFeatures but never reads it.
        for (Block block : getKnownBlocks()) {
            ResourceLocation table = block.m_60589_();
            if (table.equals(BuiltInLootTables.f_78712_) || !seen.add(table)) continue;
            LootTable.Builder builder = f_244441_.remove(table);
            if (builder == null) throw new IllegalStateException("Missing loottable '" + table + "' for '" + ForgeRegistries.BLOCKS.getKey(block) + "'");
            output.accept(table, builder);
        }
        if (!f_244441_.isEmpty()) throw new IllegalStateException("Created block loot tables for non-blocks: " + f_244441_.keySet());
    }

    protected Iterable<Block> getKnownBlocks() {
        return ForgeRegistries.BLOCKS.getValues();
    }

    @SuppressWarnings("unchecked")
    protected <T extends FunctionUserBuilder<T>> T m_246108_(ItemLike item, FunctionUserBuilder<T> builder) {
        if (explosionResistant.contains(item.m_5456_())) return (T) builder;
        return builder.m_79078_(() -> {
            JsonObject json = new JsonObject();
            json.addProperty("function", "minecraft:explosion_decay");
            return json;
        });
    }

    private LootPool.Builder survivesExplosion(ItemLike item, LootPool.Builder pool) {
        if (explosionResistant.contains(item.m_5456_())) return pool;
        return pool.m_79080_(() -> {
            JsonObject json = new JsonObject();
            json.addProperty("condition", "minecraft:survives_explosion");
            return json;
        });
    }

    // A pool whose one entry is the block itself when the tool passes, else the given entry.
    private static LootTable.Builder dispatchTable(Block block, LootItemCondition.Builder condition, LootPoolEntryContainer.Builder<?> otherwise) {
        LootPoolEntryContainer.Builder<?> self = LootItem.m_79579_(block).m_79080_(condition);
        LootPoolEntryContainer.Builder<?> alternatives = AlternativesEntry.m_79395_(self, otherwise);
        return LootTable.m_79147_().m_79161_(LootPool.m_79043_().m_79076_(alternatives));
    }

    protected static LootTable.Builder m_247502_(Block block, LootPoolEntryContainer.Builder<?> builder) {
        return dispatchTable(block, HAS_SILK_TOUCH, builder);
    }

    protected static LootTable.Builder m_247184_(Block block, LootPoolEntryContainer.Builder<?> builder) {
        return dispatchTable(block, HAS_SHEARS, builder);
    }

    public LootTable.Builder m_247033_(ItemLike item) {
        return LootTable.m_79147_().m_79161_(survivesExplosion(item, LootPool.m_79043_().m_79076_(LootItem.m_79579_(item))));
    }

    protected void m_245724_(Block block) {
        m_246125_(block, block);
    }

    protected void m_246125_(Block block, ItemLike drop) {
        m_247577_(block, m_247033_(drop));
    }

    protected void m_246481_(Block block, Function<Block, LootTable.Builder> factory) {
        m_247577_(block, factory.apply(block));
    }

    protected void m_247577_(Block block, LootTable.Builder builder) {
        f_244441_.put(block.m_60589_(), builder);
    }
}
