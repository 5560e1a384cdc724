// Stand-in for Minecraft: only what the mod calls, with plain bodies.
package net.minecraft.world.level.storage.loot.entries;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.world.level.storage.loot.functions.FunctionUserBuilder;
import net.minecraft.world.level.storage.loot.functions.LootItemFunction;

public abstract class LootPoolSingletonContainer extends LootPoolEntryContainer {
    public abstract static class Builder<T extends Builder<T>> extends LootPoolEntryContainer.Builder<T> implements FunctionUserBuilder<T> {
        private final List<LootItemFunction.Builder> functions = new ArrayList<>();

        @Override
        public T m_79078_(LootItemFunction.Builder function) {
            functions.add(function);
            return m_6897_();
        }

        @Override
        public JsonObject toJson() {
            JsonObject json = super.toJson();
            if (!functions.isEmpty()) {
                JsonArray array = new JsonArray();
                functions.forEach(f -> array.add(f.toJson()));
                json.add("functions", array);
            }
            return json;
        }
    }

    /**
     * Minecraft's DummyBuilder builds an entry through a constructor callback, while this one only
     * holds a JSON template.
     */
    public static class DummyBuilder extends Builder<DummyBuilder> {
        private final JsonObject entry;

        DummyBuilder(JsonObject entry) {
            this.entry = entry;
        }

        @Override
        protected DummyBuilder m_6897_() {
            return this;
        }

        @Override
        public JsonObject toJson() {
            JsonObject json = entry.deepCopy();
            super.toJson().entrySet().forEach(e -> json.add(e.getKey(), e.getValue()));
            return json;
        }
    }
}
