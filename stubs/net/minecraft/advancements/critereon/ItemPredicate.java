// Stand-in for Minecraft: only what the mod calls, with plain bodies.
package net.minecraft.advancements.critereon;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.ItemLike;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Only item ids and a tag are built or tested; Minecraft's item predicate also covers count,
 * durability, enchantments, potion and NBT.
 */
public class ItemPredicate {
    final JsonObject json;

    private ItemPredicate(JsonObject json) {
        this.json = json;
    }

    // An item condition as the data writes it: "items" (ids) and "tag", the keys the mod's data gives.
    static boolean matchesJson(JsonObject json, ItemStack stack) {
        if (json.has("items") && !json.getAsJsonArray("items").contains(new JsonPrimitive(ForgeRegistries.ITEMS.getKey(stack.m_41720_()).toString()))) return false;
        return !json.has("tag") || stack.m_204117_(TagKey.m_203882_(Registries.f_256913_, new ResourceLocation(json.get("tag").getAsString())));
    }

    public static class Builder {
        private final JsonObject json = new JsonObject();

        public static Builder m_45068_() {
            return new Builder();
        }

        public Builder m_151445_(ItemLike... items) {
            JsonArray ids = new JsonArray();
            for (ItemLike item : items) ids.add(ForgeRegistries.ITEMS.getKey(item.m_5456_()).toString());
            json.add("items", ids);
            return this;
        }

        public Builder m_204145_(TagKey<Item> tag) {
            json.addProperty("tag", tag.f_203868_().toString());
            return this;
        }

        public ItemPredicate m_45077_() {
            return new ItemPredicate(json.deepCopy());
        }
    }
}
