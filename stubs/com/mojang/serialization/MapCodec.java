// Stand-in for Minecraft: only what the mod calls, with plain bodies.
package com.mojang.serialization;

import com.mojang.serialization.codecs.RecordCodecBuilder;
import java.util.function.Function;

public class MapCodec<A> {
    private final String name;

    public MapCodec(String name) { this.name = name; }

    public <O> RecordCodecBuilder<O, A> forGetter(Function<O, A> getter) {
        return new RecordCodecBuilder<>(this.name, getter);
    }
}
