// Stand-in for Minecraft: only what the mod calls, with plain bodies.
package com.mojang.serialization;

import com.google.gson.JsonElement;

/** The operations on Gson's JSON tree, as data files are read with. */
public class JsonOps implements DynamicOps<JsonElement> {
    public static final JsonOps INSTANCE = new JsonOps();
}
