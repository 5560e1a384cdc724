// Stand-in for Forge: only what the mod calls, with plain bodies.
package net.minecraftforge.common.util;

@FunctionalInterface
public interface NonNullFunction<T, R> {
    R apply(T t);
}
