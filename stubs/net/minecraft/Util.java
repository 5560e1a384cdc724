// Stand-in for Minecraft: only what the mod calls, with plain bodies.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.stream.Collector;
import java.util.stream.Collectors;

public class Util {
    public static <T> T m_137469_(T object, Consumer<T> consumer) {
        consumer.accept(object);
        return object;
    }

    public static <K, V> Collector<Map.Entry<? extends K, ? extends V>, ?, Map<K, V>> m_137448_() {
        return Collectors.toMap(Map.Entry::getKey, Map.Entry::getValue);
    }

    public static <T, R> Function<T, R> m_143827_(Function<T, R> function) {
        Map<T, R> cache = new HashMap<>();
        return key -> cache.computeIfAbsent(key, function);
    }
}
