// Stand-in for Minecraft: only what the mod calls, with plain bodies.
package net.minecraft.network.syncher;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;

public class SynchedEntityData {
    private static final Map<Class<?>, Integer> ENTITY_ID_POOL = new HashMap<>();
    private final Entity entity;
    private final Map<EntityDataAccessor<?>, Object> items = new HashMap<>();
    private final Map<EntityDataAccessor<?>, Object> initialValues = new HashMap<>();
    private final Set<EntityDataAccessor<?>> dirty = new LinkedHashSet<>();

    public SynchedEntityData(Entity entity) {
        this.entity = entity;
    }

    public static <T> EntityDataAccessor<T> m_135353_(Class<? extends Entity> clazz, EntityDataSerializer<T> serializer) {
        int id = 0;
        if (ENTITY_ID_POOL.containsKey(clazz)) {
            id = ENTITY_ID_POOL.get(clazz) + 1;
        } else {
            for (Class<?> c = clazz.getSuperclass(); c != null; c = c.getSuperclass()) {
                if (ENTITY_ID_POOL.containsKey(c)) {
                    id = ENTITY_ID_POOL.get(c) + 1;
                    break;
                }
            }
        }
        ENTITY_ID_POOL.put(clazz, id);
        return serializer.m_135021_(id);
    }

    public static <T> EntityDataAccessor<T> defineId(Class<? extends Entity> clazz, EntityDataSerializer<T> serializer) {
        return m_135353_(clazz, serializer);
    }

    public <T> void m_135372_(EntityDataAccessor<T> key, T value) {
        if (items.containsKey(key)) throw new IllegalArgumentException("Duplicate data key");
        items.put(key, value);
        initialValues.put(key, value);
    }

    public <T> void define(EntityDataAccessor<T> key, T value) {
        m_135372_(key, value);
    }

    @SuppressWarnings("unchecked")
    public <T> T m_135370_(EntityDataAccessor<T> key) {
        return (T) items.get(key);
    }

    public <T> T get(EntityDataAccessor<T> key) {
        return m_135370_(key);
    }

    public <T> void m_135381_(EntityDataAccessor<T> key, T value) {
        if (!Objects.equals(value, items.get(key))) {
            items.put(key, value);
            dirty.add(key);
            entity.m_7350_(key);
        }
    }

    public <T> void set(EntityDataAccessor<T> key, T value) {
        m_135381_(key, value);
    }

    /** A value as the entity-data packet carries it: the key and a copy of the value (a stack is copied, as its serializer does). */
    public record DataValue(EntityDataAccessor<?> accessor, Object value) {
        public DataValue {
            if (value instanceof ItemStack stack) value = stack.m_41777_();
        }
    }

    /** The values set since the last call (the entity-data packet of the server's tick), no longer dirty after it. */
    public List<DataValue> m_135378_() {
        List<DataValue> values = new ArrayList<>();
        for (EntityDataAccessor<?> key : dirty) values.add(new DataValue(key, items.get(key)));
        dirty.clear();
        return values;
    }

    /** The values that differ from those defined (the entity-data packet sent when a player starts seeing the entity). */
    public List<DataValue> m_252804_() {
        List<DataValue> values = new ArrayList<>();
        items.forEach((key, value) -> {
            if (!Objects.equals(value, initialValues.get(key))) values.add(new DataValue(key, value));
        });
        return values;
    }

    /** The client's side of the entity-data packet: each value is taken and onSyncedDataUpdated runs for it. */
    public void m_135356_(List<DataValue> values) {
        for (DataValue value : values) {
            items.put(value.accessor(), value.value());
            entity.m_7350_(value.accessor());
        }
    }
}
