// Stand-in for Minecraft: only what the mod calls, with plain bodies.
package net.minecraft.network.protocol.game;

public interface ClientGamePacketListener {
}
