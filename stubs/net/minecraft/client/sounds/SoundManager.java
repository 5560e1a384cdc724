// Stand-in for Minecraft: only what the mod calls, with plain bodies.
package net.minecraft.client.sounds;

import net.minecraft.client.resources.sounds.SoundInstance;

public class SoundManager {
    public boolean m_120403_(SoundInstance sound) {
        return false;
    }

    public void m_120367_(SoundInstance sound) {
    }

    public void m_120399_(SoundInstance sound) {
    }
}
