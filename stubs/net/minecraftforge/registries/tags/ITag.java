// Stand-in for Forge: only what the mod calls, with plain bodies.
package net.minecraftforge.registries.tags;

public interface ITag<V> {
    boolean contains(V value);
}
