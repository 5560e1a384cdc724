// Stand-in for Minecraft: only what the mod calls, with plain bodies.
package net.minecraft.world;

public enum InteractionHand {
    MAIN_HAND,
    OFF_HAND
}
