// Stand-in for Minecraft: only what the mod calls, with plain bodies.
package net.minecraft.world.level.block.state.properties;

import java.util.Collection;

public abstract class Property<T extends Comparable<T>> {
    private final Class<T> clazz;
    private final String name;

    protected Property(String name, Class<T> clazz) {
        this.clazz = clazz;
        this.name = name;
    }

    public abstract Collection<T> m_6908_();

    @Override
    public String toString() { return this.name; }
}
