// Stand-in for Minecraft: only what the mod calls, with plain bodies.
package net.minecraft.nbt;

public interface Tag {
    byte m_7060_();

    Tag m_6426_();
}
