// Stand-in for Minecraft: only what the mod calls, with plain bodies.
package net.minecraft.world.level.block.state;

import com.google.common.collect.ImmutableList;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.world.level.block.state.properties.Property;

public class StateDefinition<O, S extends StateHolder<O, S>> {
    private final ImmutableList<S> states;

    protected StateDefinition(O owner, Factory<O, S> factory, List<Property<?>> properties) {
        List<Map<Property<?>, Comparable<?>>> combos = new ArrayList<>();
        combos.add(new HashMap<>());
        for (Property<?> property : properties) {
            List<Map<Property<?>, Comparable<?>>> next = new ArrayList<>();
            for (Map<Property<?>, Comparable<?>> combo : combos) {
                for (Comparable<?> value : property.m_6908_()) {
                    Map<Property<?>, Comparable<?>> map = new HashMap<>(combo);
                    map.put(property, value);
                    next.add(map);
                }
            }
            combos = next;
        }
        Map<Map<Property<?>, Comparable<?>>, S> table = new LinkedHashMap<>();
        for (Map<Property<?>, Comparable<?>> combo : combos) table.put(combo, factory.create(owner, combo));
        for (S state : table.values()) state.table = table;
        this.states = ImmutableList.copyOf(table.values());
    }

    public ImmutableList<S> m_61056_() { return this.states; }

    public S m_61090_() { return this.states.get(0); }

    public interface Factory<O, S> {
        S create(O owner, Map<Property<?>, Comparable<?>> values);
    }

    public static class Builder<O, S extends StateHolder<O, S>> {
        private final O owner;
        private final List<Property<?>> properties = new ArrayList<>();

        public Builder(O owner) { this.owner = owner; }

        public Builder<O, S> m_61104_(Property<?>... properties) {
            // Nothing is checked here; Minecraft's builder throws on a repeated property name,
            // while here a property added twice yields each combination twice, which the table
            // then merges.
            for (Property<?> property : properties) this.properties.add(property);
            return this;
        }

        public StateDefinition<O, S> m_61101_(Factory<O, S> factory) {
            return new StateDefinition<>(this.owner, factory, this.properties);
        }
    }
}
