// Stand-in for Forge: only what the mod calls, with plain bodies.
package net.minecraftforge.common.data;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.resources.ResourceLocation;

public final class SoundDefinition {
    private final List<Sound> sounds = new ArrayList<>();
    private String subtitle;

    private SoundDefinition() {
    }

    public static SoundDefinition definition() { return new SoundDefinition(); }

    public SoundDefinition subtitle(String subtitle) {
        this.subtitle = subtitle;
        return this;
    }

    public SoundDefinition with(Sound sound) {
        sounds.add(sound);
        return this;
    }

    public enum SoundType { SOUND, EVENT }

    public static final class Sound {
        private final ResourceLocation name;
        private final SoundType type;
        private double volume = 1.0;
        private double pitch = 1.0;
        private boolean stream;

        private Sound(ResourceLocation name, SoundType type) {
            this.name = name;
            this.type = type;
        }

        public static Sound sound(ResourceLocation name, SoundType type) { return new Sound(name, type); }

        public Sound volume(double volume) {
            this.volume = volume;
            return this;
        }

        public Sound pitch(double pitch) {
            this.pitch = pitch;
            return this;
        }

        public Sound stream() {
            stream = true;
            return this;
        }
    }
}
