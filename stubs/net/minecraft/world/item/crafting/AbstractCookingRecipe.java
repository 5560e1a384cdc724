// Stand-in for Minecraft: only what the mod calls, with plain bodies.
package net.minecraft.world.item.crafting;

import com.google.gson.JsonObject;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.GsonHelper;
import net.minecraft.world.item.ItemStack;

/** A furnace recipe: its ingredient, result, experience and cooking time. No furnace is stood in, so it matches nothing. */
public abstract class AbstractCookingRecipe extends PlainRecipe {
    final Ingredient ingredient;
    final float experience;
    final int cookingTime;

    AbstractCookingRecipe(RecipeType<?> type, RecipeSerializer<?> serializer, ResourceLocation id, Ingredient ingredient, ItemStack result, float experience, int cookingTime) {
        super(id, serializer, type, result);
        this.ingredient = ingredient;
        this.experience = experience;
        this.cookingTime = cookingTime;
    }

    /** "ingredient", "result" (an item id), "experience" and "cookingtime". */
    record Serializer(RecipeType<?> type) implements JsonRecipeSerializer<AbstractCookingRecipe> {
        public AbstractCookingRecipe m_6729_(ResourceLocation id, JsonObject json) {
            JsonObject result = new JsonObject();
            result.addProperty("item", GsonHelper.m_13906_(json, "result"));
            return new AbstractCookingRecipe(this.type, this, id, Ingredient.m_43917_(json.get("ingredient")), ShapedRecipe.m_151274_(result),
                    json.has("experience") ? json.get("experience").getAsFloat() : 0, json.has("cookingtime") ? GsonHelper.m_13927_(json, "cookingtime") : 200) {
            };
        }
    }
}
