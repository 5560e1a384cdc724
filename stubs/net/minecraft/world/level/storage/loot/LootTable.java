// Stand-in for Minecraft: only what the mod calls, with plain bodies.
package net.minecraft.world.level.storage.loot;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.GsonHelper;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSet;
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSets;
import net.minecraftforge.registries.ForgeRegistries;

/** A loot table as its JSON gives it: its pools' item entries, rolls, killed_by_player conditions and set_count. */
public class LootTable {
    private final JsonObject json;

    public LootTable(JsonObject json) {
        this.json = json;
    }

    /** The stacks one roll of the table gives; a pool with conditions gives only on a kill by a player. */
    public List<ItemStack> getRandomItems(RandomSource random, boolean killedByPlayer) {
        // Each roll picks an entry with equal odds, and entry conditions and entry functions are
        // skipped, unlike Minecraft, which weighs entries and applies their own functions.
        List<ItemStack> stacks = new ArrayList<>();
        for (JsonElement element : array(this.json, "pools")) {
            JsonObject pool = element.getAsJsonObject();
            // Any pool condition is read as killed by a player, while Minecraft tests each
            // condition.
            if (!killedByPlayer && pool.has("conditions")) continue;
            JsonArray entries = pool.getAsJsonArray("entries");
            for (int roll = count(pool.get("rolls"), random); roll > 0 && !entries.isEmpty(); --roll) {
                JsonObject entry = entries.get(random.m_188503_(entries.size())).getAsJsonObject();
                if (!"minecraft:item".equals(GsonHelper.m_13906_(entry, "type"))) continue;
                Item item = ForgeRegistries.ITEMS.getValue(new ResourceLocation(GsonHelper.m_13906_(entry, "name")));
                int amount = 1;
                // Only set_count among pool functions counts here, while others such as
                // looting_enchant or apply_bonus are skipped, which Minecraft applies.
                for (JsonElement function : array(pool, "functions")) {
                    JsonObject f = function.getAsJsonObject();
                    if ("minecraft:set_count".equals(GsonHelper.m_13906_(f, "function"))) {
                        amount = f.has("add") && f.get("add").getAsBoolean() ? amount + count(f.get("count"), random) : count(f.get("count"), random);
                    }
                }
                if (item != null && amount > 0) stacks.add(new ItemStack(item, amount));
            }
        }
        return stacks;
    }

    private static JsonArray array(JsonObject json, String member) {
        return json.has(member) ? json.getAsJsonArray(member) : new JsonArray();
    }

    /** A number provider drawn as a whole number: a constant, uniform between min and max, or binomial of n tries at p. */
    private static int count(JsonElement number, RandomSource random) {
        if (number.isJsonPrimitive()) return (int) number.getAsFloat();
        JsonObject o = number.getAsJsonObject();
        switch (GsonHelper.m_13906_(o, "type")) {
            case "minecraft:uniform": {
                int min = (int) Math.floor(o.get("min").getAsFloat());
                return min + random.m_188503_((int) Math.floor(o.get("max").getAsFloat()) - min + 1);
            }
            case "minecraft:binomial": {
                int hits = 0;
                for (int i = 0; i < o.get("n").getAsInt(); ++i) if (random.m_188501_() < o.get("p").getAsFloat()) ++hits;
                return hits;
            }
            default:
                return (int) o.get("value").getAsFloat();
        }
    }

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
