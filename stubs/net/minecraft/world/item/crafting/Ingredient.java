// Stand-in for Minecraft: only what the mod calls, with plain bodies.
package net.minecraft.world.item.crafting;

import java.util.Arrays;
import java.util.function.Predicate;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;

public class Ingredient implements Predicate<ItemStack> {
    public static final Ingredient f_43901_ = new Ingredient(new ItemStack[0], null);
    private final ItemStack[] items;
    private final TagKey<Item> tag;

    protected Ingredient(ItemStack[] items, TagKey<Item> tag) {
        this.items = items;
        this.tag = tag;
    }

    public ItemStack[] m_43908_() {
        return this.items;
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

    public void m_43923_(FriendlyByteBuf buffer) {
    }

    public JsonElement m_43942_() {
        return new JsonArray();
    }

    public static Ingredient m_151265_() {
        return f_43901_;
    }

    public static Ingredient m_43929_(ItemLike... items) {
        return m_43927_(Arrays.stream(items).map(ItemStack::new).toArray(ItemStack[]::new));
    }

    public static Ingredient m_43927_(ItemStack... stacks) {
        return stacks.length == 0 ? f_43901_ : new Ingredient(stacks, null);
    }

    public static Ingredient m_204132_(TagKey<Item> tag) {
        return new Ingredient(new ItemStack[0], tag);
    }

    // Reading ids from JSON or the network needs the item registry, which this stand-in does not have.
    public static Ingredient m_43940_(FriendlyByteBuf buffer) {
        return f_43901_;
    }

    public static Ingredient m_43917_(JsonElement json) {
        return f_43901_;
    }
}
