// Stand-in for Minecraft: only what the mod calls, with plain bodies.
package net.minecraft.util;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;

public class GsonHelper {
    public static JsonElement m_289747_(JsonObject json, String member) {
        JsonElement element = json.get(member);
        if (element == null || element.isJsonNull()) throw new JsonSyntaxException("Missing " + member);
        return element;
    }

    public static JsonObject m_13930_(JsonObject json, String member) {
        JsonElement element = m_289747_(json, member);
        if (!element.isJsonObject()) throw new JsonSyntaxException("Expected " + member + " to be a JsonObject");
        return element.getAsJsonObject();
    }

    public static JsonArray m_13933_(JsonObject json, String member) {
        JsonElement element = m_289747_(json, member);
        if (!element.isJsonArray()) throw new JsonSyntaxException("Expected " + member + " to be a JsonArray");
        return element.getAsJsonArray();
    }

    public static String m_13906_(JsonObject json, String member) {
        JsonElement element = m_289747_(json, member);
        if (!element.isJsonPrimitive()) throw new JsonSyntaxException("Expected " + member + " to be a string");
        return element.getAsString();
    }

    public static int m_13927_(JsonObject json, String member) {
        JsonElement element = m_289747_(json, member);
        if (!element.isJsonPrimitive() || !element.getAsJsonPrimitive().isNumber()) throw new JsonSyntaxException("Expected " + member + " to be an int");
        return element.getAsInt();
    }
}
