/*
 * Builds recipes that name an optional template, a base and an addition but no result item, and
 * emits them for ModRecipeSerializer.TRAIT_SERIALIZER. Criteria and group are collected on the
 * builder. m_126140_ checks the criteria, completes the advancement and passes on a Result that
 * keeps a reference to the builder itself, so every JSON value is read from the builder when
 * Result is serialized.
 */
package com.Lanlemex.ashes.server.datagen.recipes;

import com.Lanlemex.ashes.server.commons.init.ModRecipeSerializer;
import com.google.gson.JsonObject;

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

public class TraitRecipeBuilder implements RecipeBuilder {
    /**
     * Null means the JSON gets no "template" key.
     */
    @Nullable
    private final Ingredient template;
    private final Ingredient base;
    private final Ingredient addition;
    private final Advancement.Builder advancement = Advancement.Builder.m_138353_();
    @Nullable
    private String group;

    private TraitRecipeBuilder(@Nullable Ingredient template, Ingredient base, Ingredient addition) {
        this.template = template;
        this.base = base;
        this.addition = addition;
    }

    public static TraitRecipeBuilder trait(@Nullable Ingredient template, Ingredient base, Ingredient addition) {
        return new TraitRecipeBuilder(template, base, addition);
    }

    public TraitRecipeBuilder unlockedBy(String name, CriterionTriggerInstance criterion) {
        this.advancement.m_138386_(name, criterion);
        return this;
    }

    public TraitRecipeBuilder group(@Nullable String groupName) {
        this.group = groupName;
        return this;
    }

    @Override
    public Item m_142372_() {
        // base must match at least one stack, because index 0 of m_43908_ is read with no length
        // check.
        return this.base.m_43908_()[0].m_41720_(); // first base item stands in for the result
    }

    @Override
    public void m_126140_(Consumer<FinishedRecipe> consumer, ResourceLocation recipeId) {
        // Checked before the "has_the_recipe" criterion is added below, so only caller criteria
        // count.
        if (advancement.m_138405_().isEmpty()) {
            throw new IllegalStateException("No criteria for recipe " + recipeId);
        }
        // Uses new ResourceLocation("recipes/root") where the smithing builders use
        // RecipeBuilder.f_236353_. Like them, it changes the shared builder in place.
        advancement
                .m_138396_(new ResourceLocation("recipes/root"))
                .m_138386_("has_the_recipe", RecipeUnlockedTrigger.m_63728_(recipeId))
                .m_138354_(AdvancementRewards.Builder.m_10009_(recipeId))
                .m_138360_(RequirementsStrategy.f_15979_);
        consumer.accept(new Result(recipeId, this));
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

    /**
     * Wraps the live builder instead of copying fields, so a group or criteria changed on the
     * builder after m_126140_ also show up in the output.
     */
    private static class Result implements FinishedRecipe {
        private final ResourceLocation id;
        private final TraitRecipeBuilder builder;

        Result(ResourceLocation id, TraitRecipeBuilder builder) {
            this.id = id;
            this.builder = builder;
        }

        @Override
        public void m_7917_(JsonObject json) {
            // Only a null group is left out; an empty string, unlike in the NBT builder, is
            // written as "group": "".
            if (builder.group != null) {
                json.addProperty("group", builder.group);
            }
            if (builder.template != null) {
                json.add("template", builder.template.m_43942_());
            }
            json.add("base", builder.base.m_43942_());
            json.add("addition", builder.addition.m_43942_());
        }

        @Override
        public ResourceLocation m_6445_() { return id; }

        @Override
        public RecipeSerializer<?> m_6637_() { return ModRecipeSerializer.TRAIT_SERIALIZER.get(); }

        @Nullable
        @Override
        public JsonObject m_5860_() { return builder.advancement.m_138400_(); }

        /**
         * Built on every call rather than stored: the namespace is kept and "recipes/" is put
         * before the path, so a:b becomes a:recipes/b.
         */
        @Nullable
        @Override
        public ResourceLocation m_6448_() { return new ResourceLocation(id.m_135827_(), "recipes/" + id.m_135815_()); }
    }
}
