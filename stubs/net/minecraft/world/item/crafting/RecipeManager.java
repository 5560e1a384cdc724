// Stand-in for Minecraft: only what the mod calls, with plain bodies.
package net.minecraft.world.item.crafting;

import java.util.List;

import net.minecraft.world.Container;

public class RecipeManager {
    public <C extends Container, T extends Recipe<C>> List<T> m_44013_(RecipeType<T> type) {
        return List.of();
    }
}
