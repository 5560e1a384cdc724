// Stand-in for Minecraft: only what the mod calls, with plain bodies.
package net.minecraft.world.inventory;

import java.util.List;

import net.minecraft.advancements.CriteriaTriggers;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Recipe;

public class ResultContainer implements Container {
    private ItemStack item = ItemStack.f_41583_;
    private Recipe<?> recipeUsed;

    public ItemStack m_8020_(int slot) {
        return this.item;
    }

    public void m_6836_(int slot, ItemStack stack) {
        this.item = stack;
    }

    public void m_6029_(Recipe<?> recipe) {
        this.recipeUsed = recipe;
    }

    /** A result taken: the recipe that made it counts as crafted by the player. */
    public void m_58395_(Player player, List<ItemStack> items) {
        if (this.recipeUsed != null && player instanceof ServerPlayer serverPlayer) {
            CriteriaTriggers.RECIPE_CRAFTED.trigger(serverPlayer, this.recipeUsed.m_6423_(), items);
        }
    }
}
