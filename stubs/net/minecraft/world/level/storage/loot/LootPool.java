// Stand-in for Minecraft: only what the mod calls, with plain bodies.
package net.minecraft.world.level.storage.loot;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.world.level.storage.loot.entries.LootPoolEntryContainer;
import net.minecraft.world.level.storage.loot.functions.FunctionUserBuilder;
import net.minecraft.world.level.storage.loot.functions.LootItemFunction;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;
import net.minecraft.world.level.storage.loot.providers.number.ConstantValue;
import net.minecraft.world.level.storage.loot.providers.number.NumberProvider;

/**
 * Here the builder only turns into JSON and no pool object exists, unlike Minecraft's, whose
 * build() makes a LootPool that rolls loot.
 */
public class LootPool {
    public static Builder m_79043_() {
        return new Builder();
    }

    public static class Builder implements FunctionUserBuilder<Builder> {
        private final List<LootPoolEntryContainer.Builder<?>> entries = new ArrayList<>();
        private final List<LootItemCondition.Builder> conditions = new ArrayList<>();
        private final List<LootItemFunction.Builder> functions = new ArrayList<>();
        private NumberProvider rolls = ConstantValue.m_165692_(1.0F);

        public Builder m_165133_(NumberProvider rolls) {
            this.rolls = rolls;
            return this;
        }

        public Builder m_79076_(LootPoolEntryContainer.Builder<?> entry) {
            entries.add(entry);
            return this;
        }

        @Override
        public Builder m_79078_(LootItemFunction.Builder function) {
            functions.add(function);
            return this;
        }

        public Builder m_79080_(LootItemCondition.Builder condition) {
            conditions.add(condition);
            return this;
        }

        // The pool as the loot table JSON gives it.
        JsonObject toJson() {
            JsonObject json = new JsonObject();
            json.add("rolls", rolls.toJson());
            // Bonus rolls are fixed at zero here, while Minecraft's builder can set them.
            json.addProperty("bonus_rolls", 0.0F);
            JsonArray entryArray = new JsonArray();
            entries.forEach(e -> entryArray.add(e.toJson()));
            json.add("entries", entryArray);
            if (!conditions.isEmpty()) {
                JsonArray array = new JsonArray();
                conditions.forEach(c -> array.add(c.toJson()));
                json.add("conditions", array);
            }
            if (!functions.isEmpty()) {
                JsonArray array = new JsonArray();
                functions.forEach(f -> array.add(f.toJson()));
                json.add("functions", array);
            }
            return json;
        }
    }
}
