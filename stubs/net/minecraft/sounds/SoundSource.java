// Stand-in for Minecraft: only what the mod calls, with plain bodies.
package net.minecraft.sounds;

public enum SoundSource {
    RECORDS, BLOCKS, HOSTILE, NEUTRAL, PLAYERS
}
