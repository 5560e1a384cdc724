// Stand-in for Minecraft: only what the mod calls, with plain bodies.
package net.minecraft.core;

import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.data.worldgen.BootstapContext;
import net.minecraft.resources.ResourceKey;

public class RegistrySetBuilder {
    private final Map<ResourceKey<?>, RegistryBootstrap<?>> entries = new LinkedHashMap<>();

    /**
     * Unlike vanilla, this stub only stores the bootstrap and has no build step that ever runs it.
     */
    public <T> RegistrySetBuilder m_254916_(ResourceKey<? extends Registry<T>> key, RegistryBootstrap<T> bootstrap) {
        this.entries.put(key, bootstrap);
        return this;
    }

    @FunctionalInterface
    public interface RegistryBootstrap<T> {
        void m_254882_(BootstapContext<T> context);
    }
}
