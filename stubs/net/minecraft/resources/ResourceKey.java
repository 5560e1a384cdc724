// Stand-in for Minecraft: only what the mod calls, with plain bodies.
package net.minecraft.resources;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import net.minecraft.core.Registry;

public class ResourceKey<T> {
    /** One key per registry and name, as the game keeps them, so keys compare with ==. */
    private static final Map<String, ResourceKey<?>> VALUES = new ConcurrentHashMap<>();
    private final ResourceLocation registryName;
    private final ResourceLocation location;

    private ResourceKey(ResourceLocation registryName, ResourceLocation location) {
        this.registryName = registryName;
        this.location = location;
    }

    public static <T> ResourceKey<T> m_135785_(ResourceKey<? extends Registry<T>> registry, ResourceLocation location) {
        return create(registry.location, location);
    }

    public static <T> ResourceKey<Registry<T>> m_135788_(ResourceLocation location) {
        return create(new ResourceLocation("minecraft", "root"), location);
    }

    @SuppressWarnings("unchecked")
    private static <T> ResourceKey<T> create(ResourceLocation registryName, ResourceLocation location) {
        return (ResourceKey<T>) VALUES.computeIfAbsent(registryName + " / " + location, k -> new ResourceKey<>(registryName, location));
    }

    public ResourceLocation m_135782_() { return this.location; }

    @Override
    public String toString() { return "ResourceKey[" + this.registryName + " / " + this.location + "]"; }

    @Override
    public boolean equals(Object o) {
        // Compares by value here, where the game's key has no equals of its own and compares by
        // the identity of its interned instance.
        return this == o || o instanceof ResourceKey<?> k && k.registryName.equals(registryName) && k.location.equals(location);
    }

    @Override
    public int hashCode() { return 31 * this.registryName.hashCode() + this.location.hashCode(); }
}
