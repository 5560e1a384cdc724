// Stand-in for Minecraft: only what the mod calls, with plain bodies.
package net.minecraft.server.packs.resources;

public interface PreparableReloadListener {
    /** The reload, run in place: no preparation barrier, profilers or executors. */
    void m_5540_(ResourceManager resourceManager);
}
