// Stand-in for Minecraft: only what the mod calls, with plain bodies.
package net.minecraft.world.level.block.state;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.world.level.block.state.properties.Property;

public abstract class StateHolder<O, S> {
    protected final O f_61112_;
    private final Map<Property<?>, Comparable<?>> values;
    Map<Map<Property<?>, Comparable<?>>, S> table;

    protected StateHolder(O owner, Map<Property<?>, Comparable<?>> values) {
        this.f_61112_ = owner;
        this.values = values;
    }

    public boolean m_61138_(Property<?> property) { return this.values.containsKey(property); }

    public <T extends Comparable<T>> T m_61143_(Property<T> property) {
        Comparable<?> value = this.values.get(property);
        if (value == null) throw new IllegalArgumentException("Cannot get property " + property + " as it does not exist in " + this.f_61112_);
        return (T) value;
    }

    public <T extends Comparable<T>, V extends T> S m_61124_(Property<T> property, V value) {
        if (!this.values.containsKey(property)) throw new IllegalArgumentException("Cannot set property " + property + " as it does not exist in " + this.f_61112_);
        Map<Property<?>, Comparable<?>> next = new HashMap<>(this.values);
        next.put(property, value);
        S state = this.table.get(next);
        if (state == null) throw new IllegalArgumentException("Cannot set property " + property + " to " + value + " on " + this.f_61112_);
        return state;
    }
}
