// Stand-in for Minecraft: only what the mod calls, with plain bodies.
package net.minecraft.world;

import net.minecraft.world.item.ItemStack;

public interface Container {
    ItemStack m_8020_(int slot);

    void m_6836_(int slot, ItemStack stack);
}
