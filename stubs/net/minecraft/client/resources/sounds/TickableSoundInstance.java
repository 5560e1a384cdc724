// Stand-in for Minecraft: only what the mod calls, with plain bodies.
package net.minecraft.client.resources.sounds;

public interface TickableSoundInstance extends SoundInstance {
    boolean m_7801_();

    void m_7788_();
}
