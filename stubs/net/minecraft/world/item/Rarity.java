// Stand-in for Minecraft: only what the mod calls, with plain bodies.
package net.minecraft.world.item;

public enum Rarity {
    COMMON,
    UNCOMMON,
    RARE,
    EPIC
}
