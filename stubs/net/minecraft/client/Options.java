// Stand-in for Minecraft: only what the mod calls, with plain bodies.
package net.minecraft.client;

import net.minecraft.sounds.SoundSource;

public class Options {
    /** Every sound source is at the game's default volume. */
    public final float m_92147_(SoundSource source) {
        return 1.0F;
    }
}
