// Stand-in for Minecraft: only what the mod calls, with plain bodies.
package net.minecraft.nbt;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.Dynamic;
import com.mojang.serialization.DynamicOps;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.stream.Collectors;

public class CompoundTag implements Tag {
    /** Passes a compound tag through as is; only NbtOps is served. */
    public static final Codec<CompoundTag> f_128325_ = new Codec<>() {
        @Override
        public <T> DataResult<CompoundTag> parse(Dynamic<T> input) {
            // Gives an empty result for any input that isn't already a compound, where Minecraft's
            // codec first converts it through NbtOps and returns an error for a non-compound.
            return input.getValue() instanceof CompoundTag tag ? DataResult.success(tag) : DataResult.empty();
        }

        @Override
        @SuppressWarnings("unchecked")
        public <T> DataResult<T> encodeStart(DynamicOps<T> ops, CompoundTag input) {
            // Other ops get an empty result here; Minecraft's codec converts the tag into them
            // through NbtOps.
            return ops instanceof NbtOps ? DataResult.success((T) input) : DataResult.empty();
        }
    };
    private final Map<String, Tag> tags = new LinkedHashMap<>();

    /** A single primitive, string or array value, with its NBT type id. */
    static final class Value implements Tag {
        final byte id;
        final Object value;

        Value(int id, Object value) {
            this.id = (byte) id;
            this.value = value;
        }

        @Override
        public byte m_7060_() {
            return id;
        }

        @Override
        public Tag m_6426_() {
            return this;
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof Value v && v.id == id && Arrays.deepEquals(new Object[]{value}, new Object[]{v.value});
        }

        @Override
        public int hashCode() {
            return Arrays.deepHashCode(new Object[]{value}) * 31 + id;
        }

        /** SNBT, as TagParser reads it back: 1b, 2s, 3, 4L, 5.0f, 6.0d, "text", [I;1,2]. */
        @Override
        public String toString() {
            return switch (id) {
                case 1 -> value + "b";
                case 2 -> value + "s";
                case 4 -> value + "L";
                case 5 -> value + "f";
                case 6 -> value + "d";
                case 8 -> quote((String) value);
                case 11 -> "[I;" + Arrays.stream((int[]) value).mapToObj(String::valueOf).collect(Collectors.joining(",")) + "]";
                default -> String.valueOf(value);
            };
        }
    }

    /** A string in quotes, with backslashes and the quote escaped; single quotes when the text holds a double one. */
    static String quote(String text) {
        char q = text.indexOf('"') >= 0 ? '\'' : '"';
        return q + text.replace("\\", "\\\\").replace(String.valueOf(q), "\\" + q) + q;
    }

    @Override
    public byte m_7060_() {
        return 10;
    }

    @Override
    public CompoundTag m_6426_() {
        CompoundTag copy = new CompoundTag();
        tags.forEach((k, v) -> copy.tags.put(k, v.m_6426_()));
        return copy;
    }

    public Set<String> m_128431_() {
        return tags.keySet();
    }

    public boolean m_128456_() {
        return tags.isEmpty();
    }

    public Tag m_128365_(String key, Tag tag) {
        return tags.put(key, tag);
    }

    public Tag put(String key, Tag tag) {
        return m_128365_(key, tag);
    }

    public void m_128344_(String key, byte value) {
        tags.put(key, new Value(1, value));
    }

    public void m_128376_(String key, short value) {
        tags.put(key, new Value(2, value));
    }

    public void m_128405_(String key, int value) {
        tags.put(key, new Value(3, value));
    }

    public void putInt(String key, int value) {
        m_128405_(key, value);
    }

    public void m_128356_(String key, long value) {
        tags.put(key, new Value(4, value));
    }

    public void m_128350_(String key, float value) {
        tags.put(key, new Value(5, value));
    }

    public void putFloat(String key, float value) {
        m_128350_(key, value);
    }

    public void m_128347_(String key, double value) {
        tags.put(key, new Value(6, value));
    }

    public void m_128359_(String key, String value) {
        tags.put(key, new Value(8, value));
    }

    public void m_128473_(String key) {
        tags.remove(key);
    }

    public void m_128379_(String key, boolean value) {
        m_128344_(key, (byte) (value ? 1 : 0));
    }

    public void m_128362_(String key, UUID uuid) {
        long most = uuid.getMostSignificantBits(), least = uuid.getLeastSignificantBits();
        tags.put(key, new Value(11, new int[]{(int) (most >> 32), (int) most, (int) (least >> 32), (int) least}));
    }

    public boolean m_128403_(String key) {
        Tag tag = tags.get(key);
        return tag instanceof Value v && v.id == 11 && ((int[]) v.value).length == 4;
    }

    public UUID m_128342_(String key) {
        // A missing or malformed entry gives a UUID of zeros in this stub, where Minecraft throws.
        int[] a = m_128403_(key) ? (int[]) ((Value) tags.get(key)).value : new int[4];
        return new UUID((long) a[0] << 32 | a[1] & 0xFFFFFFFFL, (long) a[2] << 32 | a[3] & 0xFFFFFFFFL);
    }

    public Tag m_128423_(String key) {
        return tags.get(key);
    }

    public boolean m_128441_(String key) {
        return tags.containsKey(key);
    }

    public boolean m_128425_(String key, int type) {
        Tag tag = tags.get(key);
        if (tag == null) return false;
        int id = tag.m_7060_();
        return id == type || type == 99 && id >= 1 && id <= 6;
    }

    private Number number(String key) {
        // Reading a float or double as a whole number truncates toward zero here, where Minecraft
        // floors it: -1.5 gives -1 in this stub but -2 in Minecraft, and the byte and short
        // getters differ the same way.
        return tags.get(key) instanceof Value v && v.value instanceof Number n ? n : 0;
    }

    public byte m_128445_(String key) {
        return number(key).byteValue();
    }

    public short m_128448_(String key) {
        return number(key).shortValue();
    }

    public int m_128451_(String key) {
        return number(key).intValue();
    }

    public int getInt(String key) {
        return m_128451_(key);
    }

    public long m_128454_(String key) {
        return number(key).longValue();
    }

    public float m_128457_(String key) {
        return number(key).floatValue();
    }

    public float getFloat(String key) {
        return m_128457_(key);
    }

    public double m_128459_(String key) {
        return number(key).doubleValue();
    }

    public boolean m_128471_(String key) {
        return m_128445_(key) != 0;
    }

    public String m_128461_(String key) {
        return tags.get(key) instanceof Value v && v.value instanceof String s ? s : "";
    }

    public CompoundTag m_128469_(String key) {
        return tags.get(key) instanceof CompoundTag c ? c : new CompoundTag();
    }

    public CompoundTag getCompound(String key) {
        return m_128469_(key);
    }

    public ListTag m_128437_(String key, int type) {
        if (tags.get(key) instanceof ListTag list && (list.isEmpty() || list.get(0).m_7060_() == type)) return list;
        return new ListTag();
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof CompoundTag c && c.tags.equals(tags);
    }

    @Override
    public int hashCode() {
        return tags.hashCode();
    }

    /** SNBT, as TagParser reads it: {key:value,...}, a key quoted unless plain. */
    @Override
    public String toString() {
        return tags.entrySet().stream()
                .map(e -> (e.getKey().matches("[A-Za-z0-9._+-]+") ? e.getKey() : quote(e.getKey())) + ":" + e.getValue())
                .collect(Collectors.joining(",", "{", "}"));
    }
}
