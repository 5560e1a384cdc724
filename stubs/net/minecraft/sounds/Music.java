// Stand-in for Minecraft: only what the mod calls, with plain bodies.
package net.minecraft.sounds;

import net.minecraft.core.Holder;

public class Music {
    private final Holder<SoundEvent> event;

    public Music(Holder<SoundEvent> event) {
        this.event = event;
    }
}
