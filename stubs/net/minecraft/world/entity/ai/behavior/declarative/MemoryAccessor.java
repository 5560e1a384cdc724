// Stand-in for Minecraft: only what the mod calls, with plain bodies.
package net.minecraft.world.entity.ai.behavior.declarative;

public class MemoryAccessor<U> {
    public void m_257512_(U value) {
    }

    public void m_257465_(U value, long timeToLive) {
    }

    public void m_257971_() {
    }
}
