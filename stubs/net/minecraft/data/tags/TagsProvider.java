// Stand-in for Minecraft: only what the mod calls, with plain bodies.
package net.minecraft.data.tags;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.Registry;
import net.minecraft.data.CachedOutput;
import net.minecraft.data.DataProvider;
import net.minecraft.data.PackOutput;
import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.TagKey;
import net.minecraftforge.common.data.ExistingFileHelper;

public abstract class TagsProvider<T> implements DataProvider {
    private static final Map<String, String> TAG_DIRS = Map.of("block", "blocks", "item", "items", "entity_type", "entity_types");
    protected final PackOutput output;
    protected final ResourceKey<? extends Registry<T>> registryKey;
    protected final CompletableFuture<HolderLookup.Provider> lookupProvider;
    protected final String modId;
    protected final Map<TagKey<T>, List<JsonElement>> builders = new LinkedHashMap<>();

    /**
     * The ExistingFileHelper is ignored in this stub; Forge's provider keeps it to check that
     * referenced tags exist.
     */
    protected TagsProvider(PackOutput output, ResourceKey<? extends Registry<T>> registryKey, CompletableFuture<HolderLookup.Provider> lookupProvider,
                           String modId, ExistingFileHelper existingFileHelper) {
        this.output = output;
        this.registryKey = registryKey;
        this.lookupProvider = lookupProvider;
        this.modId = modId;
    }

    protected abstract void m_6577_(HolderLookup.Provider provider);

    protected TagAppender<T> m_206424_(TagKey<T> tag) {
        return new TagAppender<>(builders.computeIfAbsent(tag, t -> new ArrayList<>()));
    }

    public CompletableFuture<TagLookup<T>> m_274426_() {
        // Gives a future of null in this stub, where Minecraft's completes with a lookup of this
        // provider's tags.
        return CompletableFuture.completedFuture(null);
    }

    @Override
    public CompletableFuture<?> m_213708_(CachedOutput cache) {
        builders.clear();
        m_6577_(lookupProvider.join());
        String registry = registryKey.m_135782_().m_135815_();
        String dir = TAG_DIRS.getOrDefault(registry, registry);
        return CompletableFuture.allOf(builders.entrySet().stream().map(e -> {
            JsonObject json = new JsonObject();
            JsonArray values = new JsonArray();
            e.getValue().forEach(values::add);
            json.add("values", values);
            return DataProvider.m_253162_(cache, json, output.m_245114_().resolve("data/" + e.getKey().f_203868_().m_135827_()
                    + "/tags/" + dir + "/" + e.getKey().f_203868_().m_135815_() + ".json"));
        }).toArray(CompletableFuture[]::new));
    }

    @Override
    public String m_6055_() {
        return "Tags for " + registryKey + " mod id " + modId;
    }

    public interface TagLookup<T> {
    }

    public static class TagAppender<T> {
        private final List<JsonElement> entries;

        protected TagAppender(List<JsonElement> entries) {
            this.entries = entries;
        }

        public TagAppender<T> m_255204_(ResourceKey<T> key) {
            entries.add(new JsonPrimitive(key.m_135782_().toString()));
            return this;
        }

        public TagAppender<T> addOptionalTag(TagKey<T> tag) {
            JsonObject entry = new JsonObject();
            entry.addProperty("id", "#" + tag.f_203868_());
            entry.addProperty("required", false);
            entries.add(entry);
            return this;
        }
    }
}
