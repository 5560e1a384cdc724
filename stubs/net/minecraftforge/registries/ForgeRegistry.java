// Stand-in for Forge: only what the mod calls, with plain bodies.
package net.minecraftforge.registries;

import java.util.Collection;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.tags.ITagManager;

public class ForgeRegistry<V> implements IForgeRegistry<V> {
    private final ResourceKey<Registry<V>> key;
    private final Map<ResourceLocation, V> byName = new LinkedHashMap<>();
    private final Map<V, ResourceLocation> names = new IdentityHashMap<>();

    ForgeRegistry(ResourceKey<Registry<V>> key) { this.key = key; }

    @Override
    public ResourceKey<Registry<V>> getRegistryKey() { return key; }

    @Override
    public void register(ResourceLocation name, V value) {
        byName.put(name, value);
        names.put(value, name);
    }

    @Override
    public ResourceLocation getKey(V value) { return names.get(value); }

    @Override
    public V getValue(ResourceLocation name) { return byName.get(name); }

    @Override
    public Collection<V> getValues() { return Collections.unmodifiableCollection(byName.values()); }

    @Override
    public Iterator<V> iterator() { return getValues().iterator(); }

    /** No tags are loaded here. */
    @Override
    public ITagManager<V> tags() { return null; }
}
