// Stand-in for Minecraft: only what the mod calls, with plain bodies.
package net.minecraft.world.item.crafting;

import com.google.gson.JsonObject;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistry;

/**
 * Only five of Minecraft's serializers; shapeless recipes are read into ShapedRecipe, not
 * ShapelessRecipe, and the lambda serializers return null for the network form.
 */
public interface RecipeSerializer<T extends Recipe<?>> {
    RecipeSerializer<ShapedRecipe> f_44076_ = m_44098_("crafting_shaped", (JsonRecipeSerializer<ShapedRecipe>) ShapedRecipe::shaped);
    RecipeSerializer<ShapedRecipe> f_44077_ = m_44098_("crafting_shapeless", (JsonRecipeSerializer<ShapedRecipe>) ShapedRecipe::shapeless);
    RecipeSerializer<AbstractCookingRecipe> f_44091_ = m_44098_("smelting", new AbstractCookingRecipe.Serializer(RecipeType.f_44108_));
    RecipeSerializer<AbstractCookingRecipe> f_44092_ = m_44098_("blasting", new AbstractCookingRecipe.Serializer(RecipeType.f_44109_));
    RecipeSerializer<SmithingTransformRecipe> f_266093_ = m_44098_("smithing_transform", (JsonRecipeSerializer<SmithingTransformRecipe>) SmithingTransformRecipe::fromJson);

    static <S extends RecipeSerializer<T>, T extends Recipe<?>> S m_44098_(String name, S serializer) {
        ForgeRegistry.<RecipeSerializer<?>>of(Registries.f_256764_).register(new ResourceLocation(name), serializer);
        return serializer;
    }

    T m_6729_(ResourceLocation id, JsonObject json);

    T m_8005_(ResourceLocation id, FriendlyByteBuf buffer);

    void m_6178_(FriendlyByteBuf buffer, T recipe);
}
