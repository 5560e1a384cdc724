/*
 * Holds a Forge registry and a tag key, and caches the tag object after the first successful fetch
 * in contains.
 */
package com.Lanlemex.ashes.server.util;

import net.minecraft.tags.TagKey;
import net.minecraftforge.registries.IForgeRegistry;
import net.minecraftforge.registries.tags.ITag;
import net.minecraftforge.registries.tags.ITagManager;

/**
 * 延迟解析的标签查询: 标签在首次查询时才从注册表取出, 因此可以在标签加载前声明.
 */
public class LazyTagLookup<T> {
    private final IForgeRegistry<T> registry;
    private final TagKey<T> tagKey;
    /**
     * This stays null until a fetch succeeds.
     */
    private ITag<T> tag;

    private LazyTagLookup(IForgeRegistry<T> registry, TagKey<T> tagKey) {
        this.registry = registry;
        this.tagKey = tagKey;
    }

    public static <T> LazyTagLookup<T> create(IForgeRegistry<T> registry, TagKey<T> tagKey) {
        return new LazyTagLookup<>(registry, tagKey);
    }

    /**
     * Returns false without caching anything while the registry has no tag manager or the tag
     * comes back null, so a later call tries again. Once cached, the tag is reused and never
     * fetched again.
     */
    public boolean contains(T value) {
        if (this.tag == null) {
            ITagManager<T> manager = this.registry.tags();
            if (manager == null) return false;
            this.tag = manager.getTag(this.tagKey);
            if (this.tag == null) return false;
        }
        return this.tag.contains(value);
    }
}
