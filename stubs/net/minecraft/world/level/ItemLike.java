// Stand-in for Minecraft: only what the mod calls, with plain bodies.
package net.minecraft.world.level;

import net.minecraft.world.item.Item;

public interface ItemLike {
    Item m_5456_();
}
