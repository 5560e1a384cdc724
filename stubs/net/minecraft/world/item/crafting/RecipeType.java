// Stand-in for Minecraft: only what the mod calls, with plain bodies.
package net.minecraft.world.item.crafting;

import net.minecraft.world.Container;

/**
 * Types made here go into no registry, unlike Minecraft's.
 */
public interface RecipeType<T extends Recipe<?>> {
    RecipeType<Recipe<Container>> f_44107_ = m_44119_("crafting");
    RecipeType<AbstractCookingRecipe> f_44108_ = m_44119_("smelting");
    RecipeType<AbstractCookingRecipe> f_44109_ = m_44119_("blasting");
    RecipeType<SmithingRecipe> f_44113_ = m_44119_("smithing");

    static <T extends Recipe<?>> RecipeType<T> m_44119_(String name) {
        return new RecipeType<>() {
            public String toString() {
                return name;
            }
        };
    }
}
