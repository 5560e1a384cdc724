// Stand-in for Minecraft: only what the mod calls, with plain bodies.
package net.minecraft.advancements;

public class AdvancementProgress {
    public boolean m_8193_() {
        return false;
    }
}
