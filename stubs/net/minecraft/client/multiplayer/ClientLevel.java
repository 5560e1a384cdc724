// Stand-in for Minecraft: only what the mod calls, with plain bodies.
package net.minecraft.client.multiplayer;

import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.level.Level;

public class ClientLevel extends Level {
    private final RecipeManager recipeManager = new RecipeManager();

    public ClientLevel() {
        super(true);
    }

    /** The client's recipes, as the server sends them. */
    @Override
    public RecipeManager m_7465_() {
        return this.recipeManager;
    }
}
