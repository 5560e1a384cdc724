// Stand-in for Minecraft: the server's data load of the tags, bound to the holders that answer tag tests.
package net.minecraft.tags;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import org.apache.logging.log4j.LogManager;
import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.registries.ForgeRegistry;
import org.apache.logging.log4j.Logger;

public final class TagLoader {
    private static final Logger LOGGER = LogManager.getLogger();
    /** The registries whose tags are loaded, by their folder under data/<namespace>/tags/. */
    private static final Map<String, ResourceKey<? extends Registry<?>>> FOLDERS = Map.of("items", Registries.f_256913_,
            "blocks", Registries.f_256747_, "entity_types", Registries.f_256939_, "damage_type", Registries.f_268580_);
    /** Vanilla's own tag contents are not rebuilt: only the entries that the mod's jobs need. */
    private static final Map<TagKey<?>, List<String>> VANILLA = Map.of(
            DamageTypeTags.f_268738_, List.of("minecraft:generic_kill"),
            ItemTags.f_265843_, List.of("minecraft:iron_ingot", "minecraft:copper_ingot", "minecraft:gold_ingot", "minecraft:lapis_lazuli",
                    "minecraft:emerald", "minecraft:diamond", "minecraft:netherite_ingot", "minecraft:redstone", "minecraft:quartz",
                    "minecraft:amethyst_shard"));
    private static final Map<TagKey<?>, List<?>> TAGS = new HashMap<>();

    private TagLoader() {
    }

    /** The values of a loaded tag; none for a tag that was not loaded. */
    @SuppressWarnings("unchecked")
    public static <T> List<T> values(TagKey<T> tag) {
        return (List<T>) TAGS.getOrDefault(tag, List.of());
    }

    /**
     * Reads data/<namespace>/tags/<folder>/<path>.json (of the packs, the last one that has the file;
     * "replace" drops the vanilla entries declared above), resolves #references, and binds each holder
     * to the tags that hold it. A tag naming an entry its registry lacks fails to load, unless the
     * entry says "required": false. Gives the number of tags loaded per folder.
     */
    public static Map<String, Integer> load(ResourceManager resources) {
        TAGS.clear();
        Map<String, Integer> counts = new TreeMap<>();
        for (Map.Entry<String, ResourceKey<? extends Registry<?>>> folder : FOLDERS.entrySet()) {
            ResourceKey<? extends Registry<?>> registryKey = folder.getValue();
            Map<ResourceLocation, List<JsonElement>> declared = new LinkedHashMap<>();
            VANILLA.forEach((tag, ids) -> {
                if (tag.f_203867_().equals(registryKey))
                    ids.forEach(id -> declared.computeIfAbsent(tag.f_203868_(), k -> new ArrayList<>()).add(new JsonPrimitive(id)));
            });
            String path = "tags/" + folder.getKey();
            resources.m_214159_(path, id -> id.m_135815_().endsWith(".json")).forEach((file, resource) -> {
                String name = file.m_135815_().substring(path.length() + 1, file.m_135815_().length() - ".json".length());
                try (Reader reader = new InputStreamReader(resource.m_215507_(), StandardCharsets.UTF_8)) {
                    JsonObject json = JsonParser.parseReader(reader).getAsJsonObject();
                    List<JsonElement> values = declared.computeIfAbsent(new ResourceLocation(file.m_135827_(), name), k -> new ArrayList<>());
                    if (json.has("replace") && json.get("replace").getAsBoolean()) values.clear();
                    json.getAsJsonArray("values").forEach(values::add);
                } catch (Exception e) {
                    LOGGER.error("Couldn't read tag {}", file, e);
                }
            });

            ForgeRegistry<Object> registry = ForgeRegistry.of(registryKey);
            Map<ResourceLocation, List<Object>> resolved = new HashMap<>();
            Map<Object, List<TagKey<Object>>> tagsOf = new IdentityHashMap<>();
            for (ResourceLocation id : declared.keySet()) {
                List<Object> values = resolve(id, declared, registry, resolved, new HashSet<>());
                if (values == null) continue;
                TagKey<Object> tag = TagKey.m_203882_(registry.getRegistryKey(), id);
                TAGS.put(tag, values);
                values.forEach(value -> tagsOf.computeIfAbsent(value, v -> new ArrayList<>()).add(tag));
            }
            for (ResourceLocation id : registry.getKeys()) {
                Object value = registry.getValue(id);
                holder(registry, id, value).m_205769_(tagsOf.getOrDefault(value, List.of()));
            }
            counts.put(folder.getKey(), (int) resolved.values().stream().filter(v -> v != null).count());
        }
        return counts;
    }

    /** A tag's values, its references resolved first; null when it can't load (a required entry missing, a loop). */
    private static List<Object> resolve(ResourceLocation id, Map<ResourceLocation, List<JsonElement>> declared, ForgeRegistry<Object> registry,
            Map<ResourceLocation, List<Object>> resolved, Set<ResourceLocation> visiting) {
        if (resolved.containsKey(id)) return resolved.get(id);
        if (!declared.containsKey(id) || !visiting.add(id)) return null;
        List<Object> values = new ArrayList<>();
        for (JsonElement entry : declared.get(id)) {
            String ref = entry.isJsonObject() ? entry.getAsJsonObject().get("id").getAsString() : entry.getAsString();
            boolean required = !entry.isJsonObject() || !entry.getAsJsonObject().has("required") || entry.getAsJsonObject().get("required").getAsBoolean();
            List<Object> found = ref.startsWith("#")
                    ? resolve(new ResourceLocation(ref.substring(1)), declared, registry, resolved, visiting)
                    : registry.getKeys().contains(new ResourceLocation(ref)) ? List.of(registry.getValue(new ResourceLocation(ref))) : null;
            if (found == null && required) {
                LOGGER.error("Couldn't load tag {} of {}: missing {}", id, registry.getRegistryKey().m_135782_(), ref);
                resolved.put(id, null);
                return null;
            }
            if (found != null) found.stream().filter(v -> !values.contains(v)).forEach(values::add);
        }
        resolved.put(id, values);
        return values;
    }

    /** Items, blocks and entity types keep their own holder; the others are the registry's. */
    @SuppressWarnings("unchecked")
    private static Holder.Reference<Object> holder(ForgeRegistry<Object> registry, ResourceLocation id, Object value) {
        Holder.Reference<?> holder;
        if (value instanceof Item item) holder = item.m_204114_();
        else if (value instanceof Block block) holder = block.m_204297_();
        else if (value instanceof EntityType<?> type) holder = type.m_204041_();
        else holder = registry.m_246971_(ResourceKey.m_135785_(registry.getRegistryKey(), id));
        return (Holder.Reference<Object>) holder;
    }
}
