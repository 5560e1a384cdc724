// Stand-in for Minecraft: only what the mod calls, with plain bodies.
package net.minecraft.sounds;

import net.minecraft.core.Holder;

public class Musics {
    public static Music m_263184_(Holder<SoundEvent> event) {
        return new Music(event);
    }
}
