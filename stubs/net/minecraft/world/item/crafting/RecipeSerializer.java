// Stand-in for Minecraft: only what the mod calls, with plain bodies.
package net.minecraft.world.item.crafting;

import com.google.gson.JsonObject;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;

public interface RecipeSerializer<T extends Recipe<?>> {
    RecipeSerializer<AbstractCookingRecipe> f_44091_ = new RecipeSerializer<>() {
        public AbstractCookingRecipe m_6729_(ResourceLocation id, JsonObject json) {
            return null;
        }

        public AbstractCookingRecipe m_8005_(ResourceLocation id, FriendlyByteBuf buffer) {
            return null;
        }

        public void m_6178_(FriendlyByteBuf buffer, AbstractCookingRecipe recipe) {
        }
    };
    RecipeSerializer<AbstractCookingRecipe> f_44092_ = new RecipeSerializer<>() {
        public AbstractCookingRecipe m_6729_(ResourceLocation id, JsonObject json) {
            return null;
        }

        public AbstractCookingRecipe m_8005_(ResourceLocation id, FriendlyByteBuf buffer) {
            return null;
        }

        public void m_6178_(FriendlyByteBuf buffer, AbstractCookingRecipe recipe) {
        }
    };

    T m_6729_(ResourceLocation id, JsonObject json);

    T m_8005_(ResourceLocation id, FriendlyByteBuf buffer);

    void m_6178_(FriendlyByteBuf buffer, T recipe);
}
