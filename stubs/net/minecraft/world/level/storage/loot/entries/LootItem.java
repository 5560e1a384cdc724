// Stand-in for Minecraft: only what the mod calls, with plain bodies.
package net.minecraft.world.level.storage.loot.entries;

import com.google.gson.JsonObject;
import net.minecraft.world.level.ItemLike;
import net.minecraftforge.registries.ForgeRegistries;

public class LootItem extends LootPoolSingletonContainer {
    /**
     * Unlike Minecraft's, this builder cannot set weight or quality.
     */
    public static LootPoolSingletonContainer.Builder<?> m_79579_(ItemLike item) {
        JsonObject entry = new JsonObject();
        entry.addProperty("type", "minecraft:item");
        entry.addProperty("name", ForgeRegistries.ITEMS.getKey(item.m_5456_()).toString());
        return new DummyBuilder(entry);
    }
}
