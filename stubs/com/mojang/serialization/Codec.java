// Stand-in for Minecraft: only what the mod calls, with plain bodies.
package com.mojang.serialization;

import java.util.function.Function;
import java.util.function.Supplier;

/**
 * Parsing and encoding default to DataResult.empty(), so INT, STRING, FLOAT, BOOL and the range
 * codecs read nothing and check no bounds, unlike DataFixerUpper, where they do.
 */
public interface Codec<A> {
    Codec<Integer> INT = new Codec<>() {};
    Codec<String> STRING = new Codec<>() {};
    Codec<Float> FLOAT = new Codec<>() {};
    Codec<Boolean> BOOL = new Codec<>() {};

    static Codec<Integer> intRange(int min, int max) {
        return new Codec<>() {};
    }

    static Codec<Float> floatRange(float min, float max) {
        return new Codec<>() {};
    }

    default MapCodec<A> fieldOf(String name) {
        return new MapCodec<>(name);
    }

    /** Decodes anything to the value, as a type with no fields. */
    static <A> Codec<A> unit(Supplier<A> value) {
        return new Codec<>() {
            @Override
            public <T> DataResult<A> parse(Dynamic<T> input) {
                return DataResult.success(value.get());
            }
        };
    }

    default <S> Codec<S> xmap(Function<? super A, ? extends S> to, Function<? super S, ? extends A> from) {
        Codec<A> self = this;
        return new Codec<>() {
            @Override
            public <T> DataResult<S> parse(Dynamic<T> input) {
                return self.parse(input).map(to);
            }

            @Override
            public <T> DataResult<T> encodeStart(DynamicOps<T> ops, S input) {
                return self.encodeStart(ops, from.apply(input));
            }
        };
    }

    default <T> DataResult<A> parse(Dynamic<T> input) {
        return DataResult.empty();
    }

    default <T> DataResult<T> encodeStart(DynamicOps<T> ops, A input) {
        return DataResult.empty();
    }
}
