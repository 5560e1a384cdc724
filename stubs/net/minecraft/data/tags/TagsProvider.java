// Stand-in for Minecraft: only what the mod calls, with plain bodies.
package net.minecraft.data.tags;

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
    protected final PackOutput output;
    protected final ResourceKey<? extends Registry<T>> registryKey;
    protected final String modId;

    protected TagsProvider(PackOutput output, ResourceKey<? extends Registry<T>> registryKey, CompletableFuture<HolderLookup.Provider> lookupProvider,
                           String modId, ExistingFileHelper existingFileHelper) {
        this.output = output;
        this.registryKey = registryKey;
        this.modId = modId;
    }

    protected abstract void m_6577_(HolderLookup.Provider provider);

    protected TagAppender<T> m_206424_(TagKey<T> tag) {
        return new TagAppender<>();
    }

    public CompletableFuture<TagLookup<T>> m_274426_() {
        return CompletableFuture.completedFuture(null);
    }

    @Override
    public CompletableFuture<?> m_213708_(CachedOutput cache) {
        return CompletableFuture.completedFuture(null);
    }

    @Override
    public String m_6055_() {
        return "Tags for " + registryKey + " mod id " + modId;
    }

    public interface TagLookup<T> {
    }

    public static class TagAppender<T> {
        public TagAppender<T> m_255204_(ResourceKey<T> key) {
            return this;
        }

        public TagAppender<T> addOptionalTag(TagKey<T> tag) {
            return this;
        }
    }
}
