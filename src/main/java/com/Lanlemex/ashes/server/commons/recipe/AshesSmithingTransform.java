/*
 * Implements a smithing-table recipe that turns a base item into a fixed result while keeping the
 * base item's NBT. Slot 0 of the container is tested against the template ingredient, slot 1
 * against the base and slot 2 against the addition. m_5874_ then copies the stored result and
 * replaces its tag with a copy of the base's tag. The nested Serializer builds instances from the
 * JSON keys template, base, addition and result, and sends the same four values over the network
 * in one fixed order.
 */
package com.Lanlemex.ashes.server.commons.recipe;

import com.Lanlemex.ashes.server.commons.init.ModRecipeSerializer;
import com.google.gson.JsonObject;

import java.util.stream.Stream;

import net.minecraft.core.RegistryAccess;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.GsonHelper;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.ShapedRecipe;
import net.minecraft.world.item.crafting.SmithingRecipe;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.ForgeHooks;

import org.jetbrains.annotations.NotNull;

public class AshesSmithingTransform implements SmithingRecipe {
    private final ResourceLocation id;
    final Ingredient template;
    final Ingredient base;
    final Ingredient addition;
    final ItemStack result;

    public AshesSmithingTransform(ResourceLocation id, Ingredient template, Ingredient base, Ingredient addition, ItemStack result) {
        this.id = id;
        this.template = template;
        this.base = base;
        this.addition = addition;
        this.result = result;
    }


    @Override
    public boolean m_5818_(Container container, Level level) {
        return this.template.test(container.m_8020_(0)) && this.base.test(container.m_8020_(1)) && this.addition.test(container.m_8020_(2));
    }

    @Override
    public ResourceLocation m_6423_() {
        return this.id;
    }

    public @NotNull ItemStack m_5874_(@NotNull Container pContainer, @NotNull RegistryAccess pRegistryAccess) {
        // Works on a copy so that crafting never changes the stored result, which m_8043_ also
        // returns.
        ItemStack itemstack = this.result.m_41777_();
        CompoundTag compoundtag = pContainer.m_8020_(1).m_41783_();
        if (compoundtag != null) {
            // The base tag replaces the result's whole tag rather than merging with it. For
            // example, a base carrying Damage:5 and some enchantments gives a result with exactly
            // Damage:5 and those enchantments, and any tag set on the JSON result is dropped.
            itemstack.m_41751_(compoundtag.m_6426_());
        }

        return itemstack;
    }

    @Override
    public @NotNull ItemStack m_8043_(RegistryAccess registryAccess) {
        return this.result;
    }

    public @NotNull RecipeSerializer<?> m_7707_() {
        return (RecipeSerializer) ModRecipeSerializer.EQU_SMITHING.get();
    }

    @Override
    public boolean m_266166_(@NotNull ItemStack ingredient) {
        return this.template.test(ingredient);
    }

    @Override
    public boolean m_266343_(@NotNull ItemStack ingredient) {
        return this.base.test(ingredient);
    }

    @Override
    public boolean m_266253_(@NotNull ItemStack ingredient) {
        return this.addition.test(ingredient);
    }

    public boolean m_142505_() {
        // Reports the recipe as incomplete when any of the three ingredients has no elements, for
        // example an ingredient built from a tag that holds no items.
        return Stream.of(new Ingredient[]{this.template, this.base, this.addition}).anyMatch(ForgeHooks::hasNoElements);
    }

    public final Ingredient getTemplate() {
        return this.template;
    }

    public final Ingredient getBase() {
        return this.base;
    }

    public final Ingredient getAddition() {
        return this.addition;
    }

    public final ItemStack getResult() {
        return this.result;
    }

    public static class Serializer implements RecipeSerializer<AshesSmithingTransform> {
        public Serializer() {
        }

        /**
         * The template, base and addition keys are each parsed as an Ingredient, and result is
         * read as an item-stack object. A missing key or a bad value throws, so the recipe fails
         * to load.
         */
        public AshesSmithingTransform m_6729_(@NotNull ResourceLocation pRecipeId, @NotNull JsonObject pSerializedRecipe) {
            Ingredient ingredient = Ingredient.m_43917_(GsonHelper.m_289747_(pSerializedRecipe, "template"));
            Ingredient ingredient1 = Ingredient.m_43917_(GsonHelper.m_289747_(pSerializedRecipe, "base"));
            Ingredient ingredient2 = Ingredient.m_43917_(GsonHelper.m_289747_(pSerializedRecipe, "addition"));
            ItemStack itemstack = ShapedRecipe.m_151274_(GsonHelper.m_13930_(pSerializedRecipe, "result"));
            return new AshesSmithingTransform(pRecipeId, ingredient, ingredient1, ingredient2, itemstack);
        }

        /**
         * Reads in the same order that m_6178_ writes: template, base, addition, then the result
         * stack. Changing one side without the other would misread every field after the change.
         */
        public AshesSmithingTransform m_8005_(@NotNull ResourceLocation pRecipeId, @NotNull FriendlyByteBuf pBuffer) {
            Ingredient ingredient = Ingredient.m_43940_(pBuffer);
            Ingredient ingredient1 = Ingredient.m_43940_(pBuffer);
            Ingredient ingredient2 = Ingredient.m_43940_(pBuffer);
            ItemStack itemstack = pBuffer.m_130267_();
            return new AshesSmithingTransform(pRecipeId, ingredient, ingredient1, ingredient2, itemstack);
        }

        public void m_6178_(@NotNull FriendlyByteBuf pBuffer, @NotNull AshesSmithingTransform pRecipe) {
            pRecipe.template.m_43923_(pBuffer);
            pRecipe.base.m_43923_(pBuffer);
            pRecipe.addition.m_43923_(pBuffer);
            pBuffer.m_130055_(pRecipe.result);
        }
    }
}
