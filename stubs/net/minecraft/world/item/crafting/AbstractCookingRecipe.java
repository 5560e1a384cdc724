// Stand-in for Minecraft: only what the mod calls, with plain bodies.
package net.minecraft.world.item.crafting;

import com.google.gson.JsonObject;

import net.minecraft.core.RegistryAccess;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.GsonHelper;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/** A furnace recipe: its ingredient, result, experience and cooking time. No furnace is stood in, so it matches nothing. */
public abstract class AbstractCookingRecipe implements Recipe<Container> {
    private final RecipeType<?> type;
    private final RecipeSerializer<?> serializer;
    private final ResourceLocation id;
    final Ingredient ingredient;
    final ItemStack result;
    final float experience;
    final int cookingTime;

    AbstractCookingRecipe(RecipeType<?> type, RecipeSerializer<?> serializer, ResourceLocation id, Ingredient ingredient, ItemStack result, float experience, int cookingTime) {
        this.type = type;
        this.serializer = serializer;
        this.id = id;
        this.ingredient = ingredient;
        this.result = result;
        this.experience = experience;
        this.cookingTime = cookingTime;
    }

    public boolean m_5818_(Container container, Level level) { return false; }

    public ItemStack m_5874_(Container container, RegistryAccess registryAccess) { return this.result.m_41777_(); }

    public ItemStack m_8043_(RegistryAccess registryAccess) { return this.result; }

    public ResourceLocation m_6423_() { return this.id; }

    public RecipeSerializer<?> m_7707_() { return this.serializer; }

    public RecipeType<?> m_6671_() { return this.type; }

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
