// Stand-in for Forge: only what the mod calls, with plain bodies.
package net.minecraftforge.registries;

import java.util.Collection;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.tags.ITagManager;

/** Also the vanilla registry of its key, as Forge wraps one registry for both names. */
public class ForgeRegistry<V> implements IForgeRegistry<V>, Registry<V> {
    private static final Map<ResourceKey<?>, ForgeRegistry<?>> ACTIVE = new LinkedHashMap<>();
    private final ResourceKey<Registry<V>> key;
    private final Map<ResourceLocation, V> byName = new LinkedHashMap<>();
    private final Map<V, ResourceLocation> names = new IdentityHashMap<>();
    private final Map<ResourceLocation, Holder.Reference<V>> holders = new LinkedHashMap<>();

    private ForgeRegistry(ResourceKey<Registry<V>> key) { this.key = key; }

    /** The one registry of a key, made on first use. */
    @SuppressWarnings("unchecked")
    public static synchronized <V> ForgeRegistry<V> of(ResourceKey<? extends Registry<?>> key) {
        return (ForgeRegistry<V>) ACTIVE.computeIfAbsent(key, k -> new ForgeRegistry<>((ResourceKey<Registry<V>>) key));
    }

    @Override
    public ResourceKey<Registry<V>> getRegistryKey() { return key; }

    @Override
    public void register(ResourceLocation name, V value) {
        byName.put(name, value);
        names.put(value, name);
    }

    @Override
    public ResourceLocation getKey(V value) { return names.get(value); }

    /** The item and block registries are defaulted, as Forge's: an unknown id gives air. */
    @Override
    public V getValue(ResourceLocation name) {
        V value = byName.get(name);
        boolean defaulted = key.m_135782_().equals(new ResourceLocation("item")) || key.m_135782_().equals(new ResourceLocation("block"));
        return value == null && defaulted ? byName.get(new ResourceLocation("air")) : value;
    }

    @Override
    public boolean containsKey(ResourceLocation name) { return byName.containsKey(name); }

    public Set<ResourceLocation> getKeys() { return Collections.unmodifiableSet(byName.keySet()); }

    @Override
    public Collection<V> getValues() { return Collections.unmodifiableCollection(byName.values()); }

    @Override
    public Iterator<V> iterator() { return getValues().iterator(); }

    /** Forge's tag manager is not stood in: the data's tags are bound to the holders (TagLoader). */
    @Override
    public ITagManager<V> tags() { return null; }

    @Override
    public V m_7745_(ResourceLocation name) { return getValue(name); }

    @Override
    public ResourceLocation m_7981_(V value) { return getKey(value); }

    /** The one holder of a registered key; a key not registered throws, as getHolderOrThrow does. */
    @Override
    public Holder.Reference<V> m_246971_(ResourceKey<V> key) {
        if (!byName.containsKey(key.m_135782_())) throw new IllegalStateException("Missing key in " + this.key.m_135782_() + ": " + key.m_135782_());
        return holders.computeIfAbsent(key.m_135782_(), id -> new Holder.Reference<>(key, byName.get(id)));
    }
}
