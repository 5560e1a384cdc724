// Stand-in for Minecraft: only what the mod calls, with plain bodies.
package net.minecraft.world.level.storage.loot;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import com.google.gson.JsonParser;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.Resource;
import net.minecraft.server.packs.resources.ResourceManager;

/** The server's loot tables, read from the data's loot_tables folders when the server starts. */
public class LootDataManager {
    private static final Map<ResourceLocation, LootTable> TABLES = new ConcurrentHashMap<>();

    public static void load(ResourceManager data) {
        TABLES.clear();
        for (Map.Entry<ResourceLocation, Resource> entry : data.m_214159_("loot_tables", id -> id.m_135815_().endsWith(".json")).entrySet()) {
            String path = entry.getKey().m_135815_();
            ResourceLocation id = new ResourceLocation(entry.getKey().m_135827_(), path.substring("loot_tables/".length(), path.length() - ".json".length()));
            try (Reader reader = new InputStreamReader(entry.getValue().m_215507_(), StandardCharsets.UTF_8)) {
                TABLES.put(id, new LootTable(JsonParser.parseReader(reader).getAsJsonObject()));
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
    }

    /** The table of that id; null when the data has none. */
    public static LootTable get(ResourceLocation id) {
        return TABLES.get(id);
    }
}
