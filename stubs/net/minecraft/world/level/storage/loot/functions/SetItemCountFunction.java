// Stand-in for Minecraft: only what the mod calls, with plain bodies.
package net.minecraft.world.level.storage.loot.functions;

import com.google.gson.JsonObject;
import net.minecraft.world.level.storage.loot.providers.number.NumberProvider;

public class SetItemCountFunction implements LootItemFunction {
    public static LootItemFunction.Builder m_165412_(NumberProvider count) {
        return () -> {
            JsonObject json = new JsonObject();
            json.addProperty("function", "minecraft:set_count");
            json.add("count", count.toJson());
            json.addProperty("add", false);
            return json;
        };
    }
}
