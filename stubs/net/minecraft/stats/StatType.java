// Stand-in for Minecraft: only what the mod calls, with plain bodies.
package net.minecraft.stats;

import java.util.HashMap;
import java.util.Map;

public class StatType<T> {
    private final Map<T, Stat<T>> map = new HashMap<>();

    public Stat<T> m_12902_(T value) {
        return this.map.computeIfAbsent(value, v -> new Stat<>(this, v));
    }
}
