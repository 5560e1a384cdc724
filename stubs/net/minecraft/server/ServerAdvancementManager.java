// Stand-in for Minecraft: only what the mod calls, with plain bodies.
package net.minecraft.server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.advancements.Advancement;
import net.minecraft.advancements.critereon.DeserializationContext;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.Resource;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.server.packs.resources.ResourceManagerReloadListener;

/** The advancements of the data, data/<namespace>/advancements/<path>.json, by id. */
public class ServerAdvancementManager implements ResourceManagerReloadListener {
    private final Map<ResourceLocation, Advancement> advancements = new LinkedHashMap<>();

    @Override
    public void m_6213_(ResourceManager resources) {
        this.advancements.clear();
        for (Map.Entry<ResourceLocation, Resource> file : resources.m_214159_("advancements", id -> id.m_135815_().endsWith(".json")).entrySet()) {
            String path = file.getKey().m_135815_();
            ResourceLocation id = new ResourceLocation(file.getKey().m_135827_(), path.substring("advancements/".length(), path.length() - ".json".length()));
            // A file that cannot be read or parsed throws here and ends the whole load; Minecraft
            // logs such an advancement and skips it.
            try (Reader reader = new InputStreamReader(file.getValue().m_215507_(), StandardCharsets.UTF_8)) {
                JsonObject json = JsonParser.parseReader(reader).getAsJsonObject();
                this.advancements.put(id, Advancement.Builder.m_138380_(json, new DeserializationContext()).m_138403_(id));
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
    }

    public Collection<Advancement> m_136028_() { return this.advancements.values(); }

    public Advancement m_136041_(ResourceLocation id) { return this.advancements.get(id); }
}
