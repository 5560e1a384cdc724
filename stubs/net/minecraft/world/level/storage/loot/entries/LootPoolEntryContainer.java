// Stand-in for Minecraft: only what the mod calls, with plain bodies.
package net.minecraft.world.level.storage.loot.entries;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;

public abstract class LootPoolEntryContainer {
    public abstract static class Builder<T extends Builder<T>> {
        private final List<LootItemCondition.Builder> conditions = new ArrayList<>();

        protected abstract T m_6897_();

        public T m_79080_(LootItemCondition.Builder condition) {
            conditions.add(condition);
            return m_6897_();
        }

        // The entry as the loot table JSON gives it.
        public JsonObject toJson() {
            JsonObject json = new JsonObject();
            if (!conditions.isEmpty()) {
                JsonArray array = new JsonArray();
                conditions.forEach(c -> array.add(c.toJson()));
                json.add("conditions", array);
            }
            return json;
        }
    }
}
