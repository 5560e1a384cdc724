// Stand-in for Forge: only what the mod calls, with plain bodies.
package net.minecraftforge.common.data;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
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

    JsonObject toJson() {
        JsonObject json = new JsonObject();
        if (subtitle != null) json.addProperty("subtitle", subtitle);
        JsonArray array = new JsonArray();
        for (Sound sound : sounds) array.add(sound.toJson());
        json.add("sounds", array);
        return json;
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

        /**
         * The short string form is used only when type, volume, pitch and stream are all defaults;
         * Forge's Sound also carries weight, preload and attenuation distance, which this stub
         * never writes.
         */
        JsonElement toJson() {
            if (type == SoundType.SOUND && volume == 1.0 && pitch == 1.0 && !stream) return new JsonPrimitive(name.toString());
            JsonObject json = new JsonObject();
            json.addProperty("name", name.toString());
            if (type == SoundType.EVENT) json.addProperty("type", "event");
            if (volume != 1.0) json.addProperty("volume", volume);
            if (pitch != 1.0) json.addProperty("pitch", pitch);
            if (stream) json.addProperty("stream", true);
            return json;
        }
    }
}
