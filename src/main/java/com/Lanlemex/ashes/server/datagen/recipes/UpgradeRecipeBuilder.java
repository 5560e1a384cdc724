/*
 * Builds a recipe holding an optional template, a base and an ordered list of levels, and emits it
 * for ModRecipeSerializer.UPGRADE_SERIALIZER. Each level pairs a level number, an addition
 * ingredient and an UpgradeEffectApplier.Effects. level calls append to the list, and unlockedBy
 * and group fill in the rest. m_126140_ checks the criteria, completes the advancement and passes
 * on a Result holding this builder. Result reads everything from the builder when serialized,
 * writes the levels in insertion order and turns each Effects into nested arrays through
 * serializeEffects.
 */
package com.Lanlemex.ashes.server.datagen.recipes;

import com.Lanlemex.ashes.custom.util.UpgradeEffectApplier;
import com.Lanlemex.ashes.server.commons.init.ModRecipeSerializer;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import net.minecraft.advancements.Advancement;
import net.minecraft.advancements.AdvancementRewards;
import net.minecraft.advancements.CriterionTriggerInstance;
import net.minecraft.advancements.RequirementsStrategy;
import net.minecraft.advancements.critereon.RecipeUnlockedTrigger;
import net.minecraft.data.recipes.FinishedRecipe;
import net.minecraft.data.recipes.RecipeBuilder;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.RecipeSerializer;

import org.jetbrains.annotations.Nullable;

public class UpgradeRecipeBuilder implements RecipeBuilder {

    @Nullable
    private final Ingredient template;
    private final Ingredient base;
    /**
     * Kept in insertion order and never sorted or deduplicated, so two calls with the same level
     * number produce two entries.
     */
    private final List<LevelEntry> levels = new ArrayList<>();
    private final Advancement.Builder advancement = Advancement.Builder.m_138353_();

    @Nullable
    private String group;

    private UpgradeRecipeBuilder(@Nullable Ingredient template, Ingredient base) {
        this.template = template;
        this.base = base;
    }

    public static UpgradeRecipeBuilder upgrade(
            @Nullable Ingredient template, Ingredient base) {
        return new UpgradeRecipeBuilder(template, base);
    }

    /**
     * Define one level
     */
    public UpgradeRecipeBuilder level(
            int level,
            Ingredient addition,
            UpgradeEffectApplier.Effects effects) {
        // The level value and its order are not checked: level(3, …) followed by level(1, …)
        // serializes 3 before 1.
        levels.add(new LevelEntry(level, addition, effects));
        return this;
    }

    public UpgradeRecipeBuilder unlockedBy(String name, CriterionTriggerInstance criterion) {
        advancement.m_138386_(name, criterion);
        return this;
    }

    public UpgradeRecipeBuilder group(@Nullable String groupName) {
        this.group = groupName;
        return this;
    }

    @Override
    public Item m_142372_() {
        // base must match at least one stack, because index 0 of m_43908_ is read with no length
        // check.
        return base.m_43908_()[0].m_41720_(); // first base item stands in for the result
    }

    @Override
    public void m_126140_(Consumer<FinishedRecipe> finishedRecipeConsumer, ResourceLocation recipeId) {

        // Runs before "has_the_recipe" is added below, so only criteria from unlockedBy count.
        if (advancement.m_138405_().isEmpty()) {
            throw new IllegalStateException("No way of obtaining recipe " + recipeId);
        }

        // Changes the shared builder in place, so calling m_126140_ twice repeats these steps on
        // it.
        advancement
                .m_138396_(new ResourceLocation("recipes/root"))
                .m_138386_("has_the_recipe", RecipeUnlockedTrigger.m_63728_(recipeId))
                .m_138354_(AdvancementRewards.Builder.m_10009_(recipeId))
                .m_138360_(RequirementsStrategy.f_15979_);

        finishedRecipeConsumer.accept(new Result(recipeId, this));
    }

    /**
     * Compatibility with RecipeBuilder interface
     */
    @Override
    public RecipeBuilder m_126145_(@Nullable String groupName) {
        return group(groupName);
    }

    @Override
    public RecipeBuilder m_126132_(String key, CriterionTriggerInstance criterion) {
        return unlockedBy(key, criterion);
    }

    /* ---------------- Level container ---------------- */

    private static class LevelEntry {
        private final int level;
        private final Ingredient addition;
        private final UpgradeEffectApplier.Effects effects;

        LevelEntry(
                int level,
                Ingredient addition,
                UpgradeEffectApplier.Effects effects) {
            this.level = level;
            this.addition = addition;
            this.effects = effects;
        }
    }

    /* ---------------- JSON Result ---------------- */

    private static class Result implements FinishedRecipe {

        private final ResourceLocation id;
        /**
         * References the live builder, so levels added or a group changed after m_126140_ still
         * appear in the JSON.
         */
        private final UpgradeRecipeBuilder builder;

        public Result(ResourceLocation id, UpgradeRecipeBuilder builder) {
            this.id = id;
            this.builder = builder;
        }

        @Override
        public void m_7917_(JsonObject json) {

            // Only a null group is left out; an empty string is written as it is.
            if (builder.group != null) {
                json.addProperty("group", builder.group);
            }

            if (builder.template != null) {
                json.add("template", builder.template.m_43942_());
            }

            json.add("base", builder.base.m_43942_());

            // Written even when there are no levels, giving "levels": [].
            JsonArray levelsArray = new JsonArray();

            for (LevelEntry entry : builder.levels) {

                JsonObject levelObj = new JsonObject();
                // For example, level(2, x, effects) gives {"level":2,"addition":…,"effects":{…}}.
                levelObj.addProperty("level", entry.level);
                levelObj.add("addition", entry.addition.m_43942_());
                levelObj.add("effects", serializeEffects(entry.effects));

                levelsArray.add(levelObj);
            }

            json.add("levels", levelsArray);
        }

        /* ---------------- Effects Serializer ---------------- */

        private JsonObject serializeEffects(UpgradeEffectApplier.Effects effects) {

            // Each of the three sections is added only when it is non-empty, so an Effects with
            // nothing in it serializes to {}.
            JsonObject obj = new JsonObject();

            if (!effects.enchantments().isEmpty()) {
                JsonArray arr = new JsonArray();

                for (var e : effects.enchantments()) {
                    JsonObject o = new JsonObject();
                    o.addProperty("enchantment", e.enchantment());
                    o.addProperty("level", e.level());
                    arr.add(o);
                }

                obj.add("enchantments", arr);
            }

            if (!effects.attributes().isEmpty()) {
                JsonArray arr = new JsonArray();

                for (var a : effects.attributes()) {
                    JsonObject o = new JsonObject();

                    o.addProperty("attribute", a.attribute());
                    o.addProperty("amount", a.amount());
                    // The operation is stored as its enum ordinal, so the number depends on
                    // declaration order; the constant declared first writes 0.
                    o.addProperty("operation", a.operation().ordinal());
                    o.addProperty("slot", a.slot().m_20751_());

                    arr.add(o);
                }

                obj.add("attributes", arr);
            }

            if (!effects.custom().isEmpty()) {

                JsonArray arr = new JsonArray();

                for (var c : effects.custom()) {

                    JsonObject o = new JsonObject();
                    // type goes in first, then each params entry is copied as it is in the map's
                    // iteration order. A param named "type" would replace it, because
                    // JsonObject.add overwrites an existing key.
                    o.addProperty("type", c.type().toString());

                    for (var entry : c.params().entrySet()) {
                        o.add(entry.getKey(), entry.getValue());
                    }

                    arr.add(o);
                }

                obj.add("custom", arr);
            }

            return obj;
        }

        @Override public ResourceLocation m_6445_() { return id; }

        @Override public RecipeSerializer<?> m_6637_() {
            // The serializer is fixed to UPGRADE_SERIALIZER and resolved by get() on each call.
            return ModRecipeSerializer.UPGRADE_SERIALIZER.get();
        }

        @Nullable @Override
        public JsonObject m_5860_() {
            return builder.advancement.m_138400_();
        }

        @Nullable @Override
        public ResourceLocation m_6448_() {
            // Same derivation as in the trait builder, built on each call: a:b becomes
            // a:recipes/b.
            return new ResourceLocation(id.m_135827_(), "recipes/" + id.m_135815_());
        }
    }
}
