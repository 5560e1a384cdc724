// Stand-in for Minecraft: only what the mod calls, with plain bodies.
package net.minecraft.world.item.crafting;

import net.minecraft.core.RegistryAccess;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;

public class SmithingTransformRecipe extends SlotSmithingRecipe {
    final ItemStack result;

    public SmithingTransformRecipe(ResourceLocation id, Ingredient template, Ingredient base, Ingredient addition, ItemStack result) {
        super(id, template, base, addition);
        this.result = result;
    }

    public ItemStack m_5874_(Container container, RegistryAccess registryAccess) {
        return this.result.m_41777_();
    }

    public ItemStack m_8043_(RegistryAccess registryAccess) {
        return this.result;
    }
}
