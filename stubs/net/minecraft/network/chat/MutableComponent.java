// Stand-in for Minecraft: only what the mod calls, with plain bodies.
package net.minecraft.network.chat;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.ChatFormatting;

public class MutableComponent implements Component {
    private final String text;
    private final String key;
    private final Object[] args;
    private final List<Component> siblings = new ArrayList<>();
    private final List<ChatFormatting> style = new ArrayList<>();

    MutableComponent(String text, String key, Object[] args) {
        this.text = text;
        this.key = key;
        this.args = args;
    }

    public MutableComponent m_130940_(ChatFormatting format) {
        style.add(format);
        return this;
    }

    public MutableComponent withStyle(ChatFormatting format) {
        return m_130940_(format);
    }

    public MutableComponent m_130944_(ChatFormatting... formats) {
        for (ChatFormatting f : formats) style.add(f);
        return this;
    }

    public MutableComponent m_7220_(Component component) {
        siblings.add(component);
        return this;
    }

    public MutableComponent m_130946_(String string) {
        return m_7220_(Component.m_237113_(string));
    }

    @Override
    public String getString() {
        // Gives the raw translation key and ignores args, where the game looks the key up in the
        // loaded language and fills in the args.
        StringBuilder sb = new StringBuilder(key != null ? key : text);
        for (Component c : siblings) sb.append(c.getString());
        return sb.toString();
    }

    JsonObject toJson() {
        JsonObject json = new JsonObject();
        if (key != null) {
            json.addProperty("translate", key);
            if (args.length > 0) {
                JsonArray with = new JsonArray();
                for (Object arg : args) with.add(arg instanceof Component c ? Component.Serializer.m_130716_(c) : new JsonPrimitive(String.valueOf(arg)));
                json.add("with", with);
            }
        } else {
            json.addProperty("text", text);
        }
        if (!siblings.isEmpty()) {
            JsonArray extra = new JsonArray();
            for (Component c : siblings) extra.add(Component.Serializer.m_130716_(c));
            json.add("extra", extra);
        }
        return json;
    }

    @Override
    public String toString() {
        return getString();
    }
}
