// Stand-in for Minecraft: only what the mod calls, with plain bodies.
package net.minecraft.network.protocol;

public interface Packet<T> {
}
