// Stand-in for Minecraft: only what the mod calls, with plain bodies.
package net.minecraft.world.level;

public enum LightLayer {
    SKY,
    BLOCK
}
