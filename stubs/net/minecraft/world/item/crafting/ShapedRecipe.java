// Stand-in for Minecraft: only what the mod calls, with plain bodies.
package net.minecraft.world.item.crafting;

import com.google.gson.JsonObject;

import net.minecraft.world.item.ItemStack;

public class ShapedRecipe {
    // Reading an item id needs the item registry, which this stand-in does not have.
    public static ItemStack m_151274_(JsonObject json) {
        return ItemStack.f_41583_;
    }
}
