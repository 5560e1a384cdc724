// Stand-in for Forge: only what the mod calls, with plain bodies.
package net.minecraftforge.common.util;

@FunctionalInterface
public interface NonNullSupplier<T> {
    T get();
}
