// Stand-in for Minecraft: only what the host's feature placement hands on, with plain bodies.
package net.minecraft.world.level.chunk;

public abstract class ChunkGenerator {
}
