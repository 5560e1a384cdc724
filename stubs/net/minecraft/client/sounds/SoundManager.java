// Stand-in for Minecraft: only what the mod calls, with plain bodies.
package net.minecraft.client.sounds;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.client.resources.sounds.TickableSoundInstance;

/** Keeps the sounds that are playing; nothing is heard. */
public class SoundManager {
    private final List<SoundInstance> playing = new ArrayList<>();

    public boolean m_120403_(SoundInstance sound) {
        return this.playing.contains(sound);
    }

    public void m_120367_(SoundInstance sound) {
        if (!this.playing.contains(sound)) this.playing.add(sound);
    }

    public void m_120399_(SoundInstance sound) {
        this.playing.remove(sound);
    }

    /** A client tick: each tickable sound that is still going ticks, and those that stopped are dropped. */
    public void m_120389_(boolean paused) {
        if (paused) return;
        for (SoundInstance sound : List.copyOf(this.playing)) {
            if (sound instanceof TickableSoundInstance tickable) {
                if (!tickable.m_7801_()) tickable.m_7788_();
                if (tickable.m_7801_()) this.playing.remove(sound);
            }
        }
    }
}
