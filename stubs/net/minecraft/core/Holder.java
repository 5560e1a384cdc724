// Stand-in for Minecraft: only what the mod calls, with plain bodies.
package net.minecraft.core;

import java.util.Collection;
import java.util.Optional;
import java.util.Set;
import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.TagKey;

public interface Holder<T> {
    T m_203334_();

    boolean m_203656_(TagKey<T> tag);

    Optional<ResourceKey<T>> m_203543_();

    static <T> Holder<T> m_205709_(T value) { return new Direct<>(value); }

    record Direct<T>(T m_203334_) implements Holder<T> {
        @Override
        public boolean m_203656_(TagKey<T> tag) { return false; }

        @Override
        public Optional<ResourceKey<T>> m_203543_() { return Optional.empty(); }
    }

    class Reference<T> implements Holder<T> {
        private final ResourceKey<T> key;
        private T value;
        /**
         * Unbound tags act as empty here; the game throws IllegalStateException, as it does for an
         * unbound value, which gives null here.
         */
        private Set<TagKey<T>> tags = Set.of();

        public Reference(ResourceKey<T> key, T value) {
            this.key = key;
            this.value = value;
        }

        @Override
        public T m_203334_() { return this.value; }

        @Override
        public boolean m_203656_(TagKey<T> tag) { return this.tags.contains(tag); }

        /** The host binds the tags read from data. */
        public void m_205769_(Collection<TagKey<T>> tags) { this.tags = Set.copyOf(tags); }

        @Override
        public Optional<ResourceKey<T>> m_203543_() { return Optional.ofNullable(this.key); }
    }
}
