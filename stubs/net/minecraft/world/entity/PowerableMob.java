// Stand-in for Minecraft: only what the mod calls, with plain bodies.
package net.minecraft.world.entity;

public interface PowerableMob {
    boolean m_7090_();
}
