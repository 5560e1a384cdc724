// Stand-in for Minecraft: only what the mod calls, with plain bodies.
package net.minecraft.data.recipes;

public enum RecipeCategory {
    BUILDING_BLOCKS("building_blocks"), COMBAT("combat"), MISC("misc");

    private final String recipeFolderName;

    RecipeCategory(String recipeFolderName) {
        this.recipeFolderName = recipeFolderName;
    }

    public String m_247710_() {
        return recipeFolderName;
    }
}
