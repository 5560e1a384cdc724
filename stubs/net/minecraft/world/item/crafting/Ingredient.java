// Stand-in for Minecraft: only what the mod calls, with plain bodies.
package net.minecraft.world.item.crafting;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Stream;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.tags.TagLoader;
import net.minecraft.util.GsonHelper;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;
import net.minecraftforge.registries.ForgeRegistries;

public class Ingredient implements Predicate<ItemStack> {
    public static final Ingredient f_43901_ = new Ingredient(new ItemStack[0], null);
    private final ItemStack[] items;
    private final TagKey<Item> tag;

    protected Ingredient(ItemStack[] items, TagKey<Item> tag) {
        this.items = items;
        this.tag = tag;
    }

    /** The stacks listed, then a tag's items as the data bound them. */
    public ItemStack[] m_43908_() {
        if (this.tag == null) return this.items;
        return Stream.concat(Arrays.stream(this.items), TagLoader.values(this.tag).stream().map(ItemStack::new)).toArray(ItemStack[]::new);
    }

    public boolean test(ItemStack stack) {
        if (stack == null) {
            return false;
        }
        if (this.m_43947_()) {
            return stack.m_41619_();
        }
        if (this.tag != null && stack.m_204117_(this.tag)) {
            return true;
        }
        for (ItemStack item : this.items) {
            if (item.m_150930_(stack.m_41720_())) {
                return true;
            }
        }
        return false;
    }

    public boolean m_43947_() {
        return this.items.length == 0 && this.tag == null;
    }

    /**
     * Writes nothing, where Minecraft writes each item stack to the buffer.
     */
    public void m_43923_(FriendlyByteBuf buffer) {
    }

    public JsonElement m_43942_() {
        JsonArray array = new JsonArray();
        for (ItemStack item : this.items) {
            JsonObject value = new JsonObject();
            value.addProperty("item", ForgeRegistries.ITEMS.getKey(item.m_41720_()).toString());
            array.add(value);
        }
        if (this.tag != null) {
            JsonObject value = new JsonObject();
            value.addProperty("tag", this.tag.f_203868_().toString());
            array.add(value);
        }
        return array.size() == 1 ? array.get(0) : array;
    }

    public static Ingredient m_151265_() {
        return f_43901_;
    }

    public static Ingredient m_43929_(ItemLike... items) {
        return m_43927_(Arrays.stream(items).map(ItemStack::new).toArray(ItemStack[]::new));
    }

    /**
     * Empty stacks are kept, where Minecraft drops them and gives the empty ingredient when none
     * remain.
     */
    public static Ingredient m_43927_(ItemStack... stacks) {
        return stacks.length == 0 ? f_43901_ : new Ingredient(stacks, null);
    }

    public static Ingredient m_204132_(TagKey<Item> tag) {
        return new Ingredient(new ItemStack[0], tag);
    }

    // The network form is not written, so nothing is read back.
    public static Ingredient m_43940_(FriendlyByteBuf buffer) {
        return f_43901_;
    }

    /** {"item": id}, {"tag": id} or an array of them; items come from the item registry. */
    public static Ingredient m_43917_(JsonElement json) {
        if (json == null || json.isJsonNull()) throw new JsonSyntaxException("Item cannot be null");
        if (json.isJsonArray()) {
            List<ItemStack> items = new ArrayList<>();
            TagKey<Item> tag = null;
            for (JsonElement element : json.getAsJsonArray()) {
                Ingredient one = m_43917_(element);
                items.addAll(Arrays.asList(one.items));
                // Only the last tag of an array is kept, where Minecraft keeps every entry.
                if (one.tag != null) tag = one.tag;
            }
            return new Ingredient(items.toArray(ItemStack[]::new), tag);
        }
        JsonObject object = json.getAsJsonObject();
        // An object with both "item" and "tag" is read as a tag, where Minecraft throws.
        if (object.has("tag")) {
            return m_204132_(TagKey.m_203882_(Registries.f_256913_, new ResourceLocation(GsonHelper.m_13906_(object, "tag"))));
        }
        ResourceLocation id = new ResourceLocation(GsonHelper.m_13906_(object, "item"));
        if (!ForgeRegistries.ITEMS.containsKey(id)) throw new JsonSyntaxException("Unknown item '" + id + "'");
        Item item = ForgeRegistries.ITEMS.getValue(id);
        // Air is accepted, where Minecraft throws for an empty ingredient.
        return m_43929_(item);
    }
}
