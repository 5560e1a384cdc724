// Stand-in for Minecraft: only what the mod calls, with plain bodies.
package net.minecraft.client.resources.sounds;

public interface SoundInstance {
    default boolean m_7767_() {
        return false;
    }

    public static enum Attenuation {
        NONE,
        LINEAR;
    }
}
