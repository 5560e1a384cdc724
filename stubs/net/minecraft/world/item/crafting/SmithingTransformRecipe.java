// Stand-in for Minecraft: only what the mod calls, with plain bodies.
package net.minecraft.world.item.crafting;

import com.google.gson.JsonObject;

import net.minecraft.core.RegistryAccess;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.GsonHelper;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;

public class SmithingTransformRecipe extends SlotSmithingRecipe {
    final ItemStack result;

    public SmithingTransformRecipe(ResourceLocation id, Ingredient template, Ingredient base, Ingredient addition, ItemStack result) {
        super(id, template, base, addition);
        this.result = result;
    }

    /**
     * Only a copy of the result here; Minecraft also copies the base slot's tag onto it, so
     * enchantments carry over.
     */
    public ItemStack m_5874_(Container container, RegistryAccess registryAccess) {
        return this.result.m_41777_();
    }

    public ItemStack m_8043_(RegistryAccess registryAccess) {
        return this.result;
    }

    public RecipeSerializer<?> m_7707_() {
        return RecipeSerializer.f_266093_;
    }

    /** "template", "base", "addition" and "result". */
    static SmithingTransformRecipe fromJson(ResourceLocation id, JsonObject json) {
        return new SmithingTransformRecipe(id, Ingredient.m_43917_(json.get("template")), Ingredient.m_43917_(json.get("base")),
                Ingredient.m_43917_(json.get("addition")), ShapedRecipe.m_151274_(GsonHelper.m_13930_(json, "result")));
    }
}
