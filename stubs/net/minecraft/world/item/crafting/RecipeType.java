// Stand-in for Minecraft: only what the mod calls, with plain bodies.
package net.minecraft.world.item.crafting;

public interface RecipeType<T extends Recipe<?>> {
    RecipeType<SmithingRecipe> f_44113_ = new RecipeType<>() {
        public String toString() {
            return "smithing";
        }
    };
}
