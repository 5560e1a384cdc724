// Stand-in for Minecraft: only what the mod calls, with plain bodies.
package net.minecraft.world.level.storage.loot.predicates;

import com.google.gson.JsonObject;

public class LootItemKilledByPlayerCondition implements LootItemCondition {
    public static LootItemCondition.Builder m_81901_() {
        return () -> {
            JsonObject json = new JsonObject();
            json.addProperty("condition", "minecraft:killed_by_player");
            return json;
        };
    }
}
