// Stand-in for Minecraft: only what the mod calls, with plain bodies.
package net.minecraft.world.level.storage.loot.entries;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.util.List;

/**
 * Only writes its children as JSON, while Minecraft's entry yields the first child whose
 * conditions pass.
 */
public class AlternativesEntry extends LootPoolEntryContainer {
    public static Builder m_79395_(LootPoolEntryContainer.Builder<?>... children) {
        return new Builder(List.of(children));
    }

    public static class Builder extends LootPoolEntryContainer.Builder<Builder> {
        private final List<LootPoolEntryContainer.Builder<?>> children;

        Builder(List<LootPoolEntryContainer.Builder<?>> children) {
            this.children = children;
        }

        @Override
        protected Builder m_6897_() {
            return this;
        }

        @Override
        public JsonObject toJson() {
            JsonObject json = super.toJson();
            json.addProperty("type", "minecraft:alternatives");
            JsonArray array = new JsonArray();
            children.forEach(c -> array.add(c.toJson()));
            json.add("children", array);
            return json;
        }
    }
}
