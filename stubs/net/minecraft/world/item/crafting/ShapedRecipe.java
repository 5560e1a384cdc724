// Stand-in for Minecraft: only what the mod calls, with plain bodies.
package net.minecraft.world.item.crafting;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.GsonHelper;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;

/** A crafting recipe: its ingredients (row by row for a pattern) and result. No crafting grid is stood in, so it matches nothing. */
public class ShapedRecipe extends PlainRecipe {
    final List<Ingredient> ingredients;

    ShapedRecipe(ResourceLocation id, RecipeSerializer<?> serializer, List<Ingredient> ingredients, ItemStack result) {
        super(id, serializer, RecipeType.f_44107_, result);
        this.ingredients = ingredients;
    }

    /** A result stack: its "item" looked up in the item registry, and its "count" (1 when absent). */
    public static ItemStack m_151274_(JsonObject json) {
        ResourceLocation id = new ResourceLocation(GsonHelper.m_13906_(json, "item"));
        if (!ForgeRegistries.ITEMS.containsKey(id)) throw new JsonSyntaxException("Unknown item '" + id + "'");
        Item item = ForgeRegistries.ITEMS.getValue(id);
        return new ItemStack(item, json.has("count") ? GsonHelper.m_13927_(json, "count") : 1);
    }

    /** crafting_shaped: "pattern" rows whose characters the "key" names (a space is an empty cell). */
    static ShapedRecipe shaped(ResourceLocation id, JsonObject json) {
        JsonObject key = GsonHelper.m_13930_(json, "key");
        List<Ingredient> ingredients = new ArrayList<>();
        for (JsonElement row : GsonHelper.m_13933_(json, "pattern")) {
            for (char c : row.getAsString().toCharArray()) {
                if (c != ' ' && !key.has(String.valueOf(c))) throw new JsonSyntaxException("Pattern references symbol '" + c + "' but it's not defined in the key");
                ingredients.add(c == ' ' ? Ingredient.f_43901_ : Ingredient.m_43917_(key.get(String.valueOf(c))));
            }
        }
        return new ShapedRecipe(id, RecipeSerializer.f_44076_, ingredients, m_151274_(GsonHelper.m_13930_(json, "result")));
    }

    /** crafting_shapeless: its "ingredients" in any cells. */
    static ShapedRecipe shapeless(ResourceLocation id, JsonObject json) {
        List<Ingredient> ingredients = new ArrayList<>();
        GsonHelper.m_13933_(json, "ingredients").forEach(element -> ingredients.add(Ingredient.m_43917_(element)));
        return new ShapedRecipe(id, RecipeSerializer.f_44077_, ingredients, m_151274_(GsonHelper.m_13930_(json, "result")));
    }
}
