// Stand-in for Minecraft: only what the mod calls, with plain bodies.
package net.minecraft.network.chat;

import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;

public interface Component extends FormattedText {
    static MutableComponent m_237113_(String text) {
        return new MutableComponent(text, null, new Object[0]);
    }

    static MutableComponent m_237115_(String key) {
        return new MutableComponent(null, key, new Object[0]);
    }

    static MutableComponent m_237110_(String key, Object... args) {
        return new MutableComponent(null, key, args);
    }

    static MutableComponent translatable(String key, Object... args) {
        return m_237110_(key, args);
    }

    static MutableComponent m_237119_() {
        return m_237113_("");
    }

    class Serializer {
        public static JsonElement m_130716_(Component component) {
            // Style is dropped for every component here, where the game's serializer also writes
            // color and formatting.
            return component instanceof MutableComponent mutable ? mutable.toJson() : new JsonPrimitive(component.getString());
        }
    }
}
