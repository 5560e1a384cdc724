// Stand-in for Minecraft: only what the mod calls, with plain bodies.
package net.minecraft.world.level.storage.loot;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSet;
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSets;

public class LootTable {
    public static Builder m_79147_() {
        return new Builder();
    }

    public static class Builder {
        private final List<LootPool.Builder> pools = new ArrayList<>();
        private LootContextParamSet paramSet;
        private ResourceLocation randomSequence;

        public Builder m_79161_(LootPool.Builder pool) {
            pools.add(pool);
            return this;
        }

        public Builder m_79165_(LootContextParamSet paramSet) {
            this.paramSet = paramSet;
            return this;
        }

        public Builder m_287223_(ResourceLocation randomSequence) {
            this.randomSequence = randomSequence;
            return this;
        }

        // The table as its JSON file gives it.
        public JsonObject toJson() {
            JsonObject json = new JsonObject();
            if (paramSet != null) json.addProperty("type", LootContextParamSets.m_81426_(paramSet).toString());
            JsonArray array = new JsonArray();
            pools.forEach(p -> array.add(p.toJson()));
            if (!pools.isEmpty()) json.add("pools", array);
            if (randomSequence != null) json.addProperty("random_sequence", randomSequence.toString());
            return json;
        }
    }
}
