// Stand-in for Minecraft: only what the mod calls, with plain bodies.
package net.minecraft.core;

public interface HolderLookup<T> extends HolderGetter<T> {
    interface Provider {
    }
}
