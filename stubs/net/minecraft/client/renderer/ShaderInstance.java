// Stand-in for Minecraft: only what the mod calls, with plain bodies.
package net.minecraft.client.renderer;

public class ShaderInstance {
}
