// Stand-in for Minecraft: only what the mod calls, with plain bodies.
package net.minecraft.client;

import net.minecraft.sounds.SoundSource;

public class Options {
    public final float m_92147_(SoundSource source) {
        return 0.0F;
    }
}
