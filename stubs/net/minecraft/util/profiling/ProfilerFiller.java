// Stand-in for Minecraft: only what the mod calls, with plain bodies.
package net.minecraft.util.profiling;

public interface ProfilerFiller {
    void m_6180_(String name);

    void m_7238_();
}
