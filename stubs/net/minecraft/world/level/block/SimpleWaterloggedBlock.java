// Stand-in for Minecraft: only what the mod calls, with plain bodies.
package net.minecraft.world.level.block;

public interface SimpleWaterloggedBlock {
}
