/*
 * Collects three smithing ingredients, a result item, a category and a serializer, then hands them
 * to a consumer as a FinishedRecipe whose JSON holds template, base, addition and the result's
 * item key. Callers add criteria to one shared Advancement.Builder through unlocks. save needs at
 * least one such call, because it checks that builder first and only then adds its own
 * "has_the_recipe" criterion, reward and requirements before wrapping everything in Result. The
 * category only shapes the advancement id, and the serializer object is passed through to Result
 * unchanged.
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
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.data.recipes.FinishedRecipe;
import net.minecraft.data.recipes.RecipeBuilder;
import net.minecraft.data.recipes.RecipeCategory;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.RecipeSerializer;

import org.jetbrains.annotations.Nullable;

public class AshesSmithingTransformRecipeBuilder {
    /**
     * One builder per recipe instance: unlocks and save both change it, and Result keeps this same
     * reference rather than a snapshot.
     */
    private final Advancement.Builder advancement = Advancement.Builder.m_285878_();
    private final Ingredient template;
    private final Ingredient base;
    private final Ingredient addition;
    private final RecipeCategory category;
    private final Item result;
    private final RecipeSerializer<?> type;

    public AshesSmithingTransformRecipeBuilder(RecipeSerializer<?> pType, Ingredient pTemplate, Ingredient pBase, Ingredient pAddition, RecipeCategory pCategory, Item pResult) {
        this.category = pCategory;
        this.type = pType;
        this.template = pTemplate;
        this.base = pBase;
        this.addition = pAddition;
        this.result = pResult;
    }

    public AshesSmithingTransformRecipeBuilder unlocks(String pKey, CriterionTriggerInstance pCriterion) {
        this.advancement.m_138386_(pKey, pCriterion);
        return this;
    }

    /**
     * Fixes the serializer to ModRecipeSerializer.EQU_SMITHING, resolved through get() when this
     * factory runs.
     */
    public static AshesSmithingTransformRecipeBuilder smithing(Ingredient pTemplate, Ingredient pBase, Ingredient pAddition, RecipeCategory pCategory, Item pResult) {
        return new AshesSmithingTransformRecipeBuilder(ModRecipeSerializer.EQU_SMITHING.get(), pTemplate, pBase, pAddition, pCategory, pResult);
    }

    public void save(Consumer<FinishedRecipe> pRecipeConsumer, ResourceLocation pLocation) {
        this.ensureValid(pLocation);
        // Runs after ensureValid, so the check sees only what callers added through unlocks before
        // this chain adds "has_the_recipe" with the same m_138386_ call. The chain also passes
        // RecipeBuilder.f_236353_, an AdvancementRewards builder made from pLocation, and
        // RequirementsStrategy.f_15979_.
        this.advancement.m_138396_(RecipeBuilder.f_236353_).m_138386_("has_the_recipe", RecipeUnlockedTrigger.m_63728_(pLocation)).m_138354_(AdvancementRewards.Builder.m_10009_(pLocation)).m_138360_(RequirementsStrategy.f_15979_);
        // The advancement id comes from m_246208_ on pLocation, given one string joined from
        // "recipes/", the category's m_247710_ value and a trailing "/".
        pRecipeConsumer.accept(new AshesSmithingTransformRecipeBuilder.Result(pLocation, this.type, this.template, this.base, this.addition, this.result, this.advancement, pLocation.m_246208_("recipes/" + this.category.m_247710_() + "/")));
    }

    /**
     * Guards save: if m_138405_ on the shared advancement builder is empty, it throws
     * IllegalStateException carrying pLocation before anything reaches the consumer.
     */
    private void ensureValid(ResourceLocation pLocation) {
        if (this.advancement.m_138405_().isEmpty()) {
            throw new IllegalStateException("No way of obtaining recipe " + pLocation);
        }
    }

        /**
         * Record fields are final references; advancement still points at the builder's mutable
         * Advancement.Builder.
         */
        public record Result(
                ResourceLocation id,
                RecipeSerializer<?> type,
                Ingredient template,
                Ingredient base,
                Ingredient addition,
                Item result,
                Advancement.Builder advancement,
                ResourceLocation advancementId
        ) implements FinishedRecipe {

            /**
             * Writes only template, base, addition and result, with no group or count. The result
             * is an object whose single "item" key holds the item's key from
             * BuiltInRegistries.f_257033_ as a string, so an item keyed a:b gives "result":
             * {"item": "a:b"}.
             */
            @Override
            public void m_7917_(JsonObject json) {
                json.add("template", this.template.m_43942_());
                json.add("base", this.base.m_43942_());
                json.add("addition", this.addition.m_43942_());

                JsonObject resultObj = new JsonObject();
                resultObj.addProperty("item", BuiltInRegistries.f_257033_.m_7981_(this.result).toString());
                json.add("result", resultObj);
            }

            @Override
            public ResourceLocation m_6445_() {
                return this.id;
            }

            @Override
            public RecipeSerializer<?> m_6637_() {
                return this.type;
            }

            @Nullable
            @Override
            public JsonObject m_5860_() {
                // Reads the shared builder when this method is called, not when save ran.
                return this.advancement.m_138400_();
            }

            @Nullable
            @Override
            public ResourceLocation m_6448_() {
                return this.advancementId;
            }
        }
}
