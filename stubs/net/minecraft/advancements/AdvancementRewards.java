// Stand-in for Minecraft: only what the mod calls, with plain bodies.
package net.minecraft.advancements;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import net.minecraft.resources.ResourceLocation;

/**
 * Holds only experience or one recipe; Minecraft's rewards can also carry loot tables and a
 * function.
 */
public class AdvancementRewards {
    public static class Builder {
        private int experience;
        private ResourceLocation recipe;

        public static Builder m_10005_(int experience) {
            Builder builder = new Builder();
            builder.experience = experience;
            return builder;
        }

        public JsonObject m_10003_() {
            JsonObject json = new JsonObject();
            if (experience != 0) json.addProperty("experience", experience);
            if (recipe != null) {
                JsonArray recipes = new JsonArray();
                recipes.add(recipe.toString());
                json.add("recipes", recipes);
            }
            return json;
        }

        public static Builder m_10009_(ResourceLocation recipe) {
            Builder builder = new Builder();
            builder.recipe = recipe;
            return builder;
        }
    }
}
