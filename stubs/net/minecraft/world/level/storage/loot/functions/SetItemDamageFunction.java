// Stand-in for Minecraft: only what the mod calls, with plain bodies.
package net.minecraft.world.level.storage.loot.functions;

import com.google.gson.JsonObject;
import net.minecraft.world.level.storage.loot.providers.number.NumberProvider;

public class SetItemDamageFunction implements LootItemFunction {
    public static LootItemFunction.Builder m_165430_(NumberProvider damage) {
        return () -> {
            JsonObject json = new JsonObject();
            json.addProperty("function", "minecraft:set_damage");
            json.add("damage", damage.toJson());
            json.addProperty("add", false);
            return json;
        };
    }
}
