// Stand-in for Minecraft: only what the mod calls, with plain bodies.
package net.minecraft.server.packs.resources;

public interface ResourceManagerReloadListener extends PreparableReloadListener {
    @Override
    default void m_5540_(ResourceManager resourceManager) {
        this.m_6213_(resourceManager);
    }

    void m_6213_(ResourceManager resourceManager);
}
