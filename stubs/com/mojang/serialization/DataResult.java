// Stand-in for Minecraft: only what the mod calls, with plain bodies.
package com.mojang.serialization;

import java.util.Optional;
import java.util.function.Consumer;
import java.util.function.Function;

public class DataResult<R> {
    private final Optional<R> result;
    private final Optional<String> error;

    private DataResult(Optional<R> result, Optional<String> error) {
        this.result = result;
        this.error = error;
    }

    public static <R> DataResult<R> empty() {
        return new DataResult<>(Optional.empty(), Optional.empty());
    }

    public static <R> DataResult<R> success(R result) {
        return new DataResult<>(Optional.of(result), Optional.empty());
    }

    public <R2> DataResult<R2> map(Function<? super R, ? extends R2> function) {
        return new DataResult<>(result.map(function), error);
    }

    /**
     * No factory here sets an error, so onError never runs; the library's DataResult can carry
     * one.
     */
    public Optional<R> resultOrPartial(Consumer<String> onError) {
        error.ifPresent(onError);
        return result;
    }
}
