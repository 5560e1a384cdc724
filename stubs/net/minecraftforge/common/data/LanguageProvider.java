// Stand-in for Forge: only what the mod calls, with plain bodies.
package net.minecraftforge.common.data;

import java.util.Map;
import java.util.TreeMap;
import com.google.gson.JsonObject;
import java.util.concurrent.CompletableFuture;

import net.minecraft.data.CachedOutput;
import net.minecraft.data.DataProvider;
import net.minecraft.data.PackOutput;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.level.block.Block;

public abstract class LanguageProvider implements DataProvider {
    private final Map<String, String> data = new TreeMap<>();
    private final PackOutput output;
    private final String modid;
    private final String locale;

    public LanguageProvider(PackOutput output, String modid, String locale) {
        this.output = output;
        this.modid = modid;
        this.locale = locale;
    }

    protected abstract void addTranslations();

    public void add(Item key, String name) { add(key.m_5524_(), name); }

    public void add(Block key, String name) { add(key.m_7705_(), name); }

    public void add(Enchantment key, String name) { add(key.m_44704_(), name); }

    public void add(MobEffect key, String name) { add(key.m_19481_(), name); }

    public void add(EntityType<?> key, String name) { add(key.m_20675_(), name); }

    public void add(String key, String value) {
        if (data.put(key, value) != null) throw new IllegalStateException("Duplicate translation key " + key);
    }

    @Override
    public CompletableFuture<?> m_213708_(CachedOutput cache) {
        addTranslations();
        JsonObject json = new JsonObject();
        data.forEach(json::addProperty);
        // An empty map still gives an empty JSON file here; Forge writes no file then.
        return DataProvider.m_253162_(cache, json, output.m_245114_().resolve("assets/" + modid + "/lang/" + locale + ".json"));
    }

    @Override
    public String m_6055_() {
        return "Languages: " + locale;
    }
}
