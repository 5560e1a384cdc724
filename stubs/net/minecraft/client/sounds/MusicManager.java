// Stand-in for Minecraft: only what the mod calls, with plain bodies.
package net.minecraft.client.sounds;

public class MusicManager {
    public void m_120186_() {
    }
}
