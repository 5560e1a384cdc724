/*
 * Builds smithing recipes whose result is an ItemStack and which may carry a CompoundTag for the
 * base, then emits them as FinishedRecipe JSON for the NBT smithing serializer. The two
 * smithingNbt factories differ only in whether baseNbt is null. unlockedBy and group, plus their
 * RecipeBuilder counterparts, fill the builder. m_126140_ then validates the criteria, completes
 * the shared Advancement.Builder and hands a Result to the consumer. Result takes each field
 * reference at that point and turns a null group into "". Its m_7917_ writes group, count and
 * base_nbt only when they carry data.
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
import net.minecraft.data.recipes.RecipeCategory;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.level.ItemLike;
import net.minecraftforge.registries.ForgeRegistries;

import org.jetbrains.annotations.Nullable;

public class NbtSmithingTransformRecipeBuilder implements RecipeBuilder {

    private final Ingredient template;
    private final Ingredient base;
    private final Ingredient addition;
    private final ItemStack result;
    /**
     * Null when the first smithingNbt overload is used; Result then leaves out base_nbt.
     */
    private final CompoundTag baseNbt;
    private final Advancement.Builder advancement = Advancement.Builder.m_138353_();
    private String group;

    public NbtSmithingTransformRecipeBuilder(
            Ingredient template,
            Ingredient base,
            Ingredient addition,
            ItemStack result,
            @Nullable CompoundTag baseNbt
    ) {
        this.template = template;
        this.base = base;
        this.addition = addition;
        this.result = result;
        this.baseNbt = baseNbt;
    }

    /**
     * Wraps result.m_5456_() in a new one-argument ItemStack, which has count 1, so Result never
     * writes a count for these recipes.
     */
    public static NbtSmithingTransformRecipeBuilder smithingNbt(
            Ingredient template,
            Ingredient base,
            Ingredient addition,
            RecipeCategory category,
            ItemLike result
    ) {
        return new NbtSmithingTransformRecipeBuilder(
                template,
                base,
                addition,
                new ItemStack(result.m_5456_()),
                null
        );
    }

    /**
     * Same as the overload above but keeps baseNbt. The tag is stored by reference, so edits to it
     * before serialization reach the JSON text.
     */
    public static NbtSmithingTransformRecipeBuilder smithingNbt(
            Ingredient template,
            Ingredient base,
            Ingredient addition,
            RecipeCategory category,
            ItemLike result,
            CompoundTag baseNbt
    ) {
        return new NbtSmithingTransformRecipeBuilder(
                template,
                base,
                addition,
                new ItemStack(result.m_5456_()),
                baseNbt
        );
    }

    /**
     * Each call adds one named criterion to the shared advancement builder. m_126140_ needs at
     * least one criterion there.
     */
    public NbtSmithingTransformRecipeBuilder unlockedBy(
            String name,
            CriterionTriggerInstance criterion
    ) {
        this.advancement.m_138386_(name, criterion);
        return this;
    }

    /**
     * Null clears the group. m_126140_ turns null into "", which Result treats as absent.
     */
    public NbtSmithingTransformRecipeBuilder group(@Nullable String groupName) {
        this.group = groupName;
        return this;
    }

    /**
     * Returns the item of the stored result stack, whatever baseNbt holds.
     */
    @Override
    public Item m_142372_() {
        return this.result.m_41720_();
    }

    @Override
    public void m_126140_(
            Consumer<FinishedRecipe> pFinishedRecipeConsumer,
            ResourceLocation pRecipeId
    ) {
        // Checks the caller's criteria before the chain below adds its own "has_the_recipe"
        // criterion.
        this.ensureValid(pRecipeId);
        // Completes the advancement with f_236353_, a criterion tied to pRecipeId, an
        // AdvancementRewards builder for pRecipeId and RequirementsStrategy.f_15979_. It changes
        // this builder in place, so calling m_126140_ twice repeats these steps on it.
        this.advancement
                .m_138396_(f_236353_)
                .m_138386_("has_the_recipe", RecipeUnlockedTrigger.m_63728_(pRecipeId))
                .m_138354_(AdvancementRewards.Builder.m_10009_(pRecipeId))
                .m_138360_(RequirementsStrategy.f_15979_);

        // The advancement id comes from m_246208_ with "recipes/" on the recipe id, with no
        // category segment. A null group becomes "" here.
        pFinishedRecipeConsumer.accept(new Result(
                pRecipeId,
                this.group == null ? "" : this.group,
                this.template,
                this.base,
                this.addition,
                this.result,
                this.baseNbt,
                this.advancement,
                pRecipeId.m_246208_("recipes/")
        ));
    }

    /**
     * If m_138405_ on the advancement builder is empty, it throws IllegalStateException naming
     * pId, so nothing is passed to the consumer.
     */
    private void ensureValid(ResourceLocation pId) {
        if (this.advancement.m_138405_().isEmpty()) {
            throw new IllegalStateException("No way of obtaining recipe " + pId);
        }
    }

    /**
     * Compatibility with RecipeBuilder interface
     */
    @Override
    public RecipeBuilder m_126145_(@Nullable String groupName) {
        return this.group(groupName);
    }

    /**
     * Routes the interface's criterion method to unlockedBy, so both entry points share one
     * advancement builder.
     */
    @Override
    public RecipeBuilder m_126132_(String key, CriterionTriggerInstance criterion) {
        return this.unlockedBy(key, criterion);
    }

    /**
     * Holds everything m_126140_ passed in. group is never null here, and baseNbt is the only
     * nullable field.
     */
    public static class Result implements FinishedRecipe {

        private final ResourceLocation id;
        private final String group;
        private final Ingredient template;
        private final Ingredient base;
        private final Ingredient addition;
        private final ItemStack result;
        @Nullable
        private final CompoundTag baseNbt;
        private final Advancement.Builder advancement;
        private final ResourceLocation advancementId;

        public Result(
                ResourceLocation id,
                String group,
                Ingredient template,
                Ingredient base,
                Ingredient addition,
                ItemStack result,
                @Nullable CompoundTag baseNbt,
                Advancement.Builder advancement,
                ResourceLocation advancementId
        ) {
            this.id = id;
            this.group = group;
            this.template = template;
            this.base = base;
            this.addition = addition;
            this.result = result;
            this.baseNbt = baseNbt;
            this.advancement = advancement;
            this.advancementId = advancementId;
        }

        /**
         * Keys appear in the order of the add calls: group, template, base, addition, result,
         * base_nbt.
         */
        @Override
        public void m_7917_(JsonObject pJson) {
            // Only a non-empty group is written, so both null and "" from the builder end up left
            // out.
            if (!this.group.isEmpty()) {
                pJson.addProperty("group", this.group);
            }

            pJson.add("template", this.template.m_43942_());
            pJson.add("base", this.base.m_43942_());
            pJson.add("addition", this.addition.m_43942_());

            // The item key comes from ForgeRegistries.ITEMS, so an item keyed a:b gives
            // {"item":"a:b"}.
            JsonObject resultObj = new JsonObject();
            resultObj.addProperty(
                    "item",
                    ForgeRegistries.ITEMS
                            .getKey(this.result.m_41720_())
                            .toString()
            );

            // A count is written only when it is above 1, so the count-1 stack from smithingNbt
            // adds no "count" key.
            if (this.result.m_41613_() > 1) {
                resultObj.addProperty("count", this.result.m_41613_());
            }
            pJson.add("result", resultObj);

            // The tag is written as its toString text, not as a nested JSON object, and only when
            // it is non-null and m_128456_ returns false.
            if (this.baseNbt != null && !this.baseNbt.m_128456_()) {
                pJson.addProperty("base_nbt", this.baseNbt.toString());
            }
        }

        @Override
        public ResourceLocation m_6445_() {
            return this.id;
        }

        /**
         * Always returns NBT_SMITHING_SERIALIZER, resolved on each call; the builder stores no
         * serializer.
         */
        @Override
        public RecipeSerializer<?> m_6637_() {
            return ModRecipeSerializer.NBT_SMITHING_SERIALIZER.get();
        }

        /**
         * Reads the shared Advancement.Builder when called, so it reflects that builder's state at
         * that moment, not at save time.
         */
        @Nullable
        @Override
        public JsonObject m_5860_() {
            return this.advancement.m_138400_();
        }

        @Nullable
        @Override
        public ResourceLocation m_6448_() {
            return this.advancementId;
        }
    }
}
