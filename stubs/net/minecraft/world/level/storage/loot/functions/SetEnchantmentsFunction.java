// Stand-in for Minecraft: only what the mod calls, with plain bodies.
package net.minecraft.world.level.storage.loot.functions;

import com.google.gson.JsonObject;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.level.storage.loot.providers.number.NumberProvider;
import net.minecraftforge.registries.ForgeRegistries;

public class SetEnchantmentsFunction implements LootItemFunction {
    public static class Builder implements LootItemFunction.Builder {
        private final JsonObject enchantments = new JsonObject();

        public Builder m_165374_(Enchantment enchantment, NumberProvider level) {
            enchantments.add(ForgeRegistries.ENCHANTMENTS.getKey(enchantment).toString(), level.toJson());
            return this;
        }

        @Override
        public JsonObject toJson() {
            JsonObject json = new JsonObject();
            json.addProperty("function", "minecraft:set_enchantments");
            json.add("enchantments", enchantments.deepCopy());
            // The add flag is always written as false because this stub has no way to set it,
            // while Minecraft's SetEnchantmentsFunction.Builder can also be built with add set to
            // true.
            json.addProperty("add", false);
            return json;
        }
    }
}
