// Stand-in for Minecraft: a serializer of vanilla's recipe types that reads the JSON form only.
package net.minecraft.world.item.crafting;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;

/** The network form is not written, so nothing is read back. */
interface JsonRecipeSerializer<T extends Recipe<?>> extends RecipeSerializer<T> {
    default T m_8005_(ResourceLocation id, FriendlyByteBuf buffer) {
        return null;
    }

    default void m_6178_(FriendlyByteBuf buffer, T recipe) {
    }
}
