// Stand-in for Minecraft: only what the mod calls, with plain bodies.
package net.minecraft.util.random;

import java.util.ArrayList;
import java.util.List;

public class SimpleWeightedRandomList<E> {
    public static class Builder<E> {
        private final List<E> items = new ArrayList<>();
        private final List<Integer> weights = new ArrayList<>();

        public Builder<E> m_146271_(E item, int weight) {
            items.add(item);
            weights.add(weight);
            return this;
        }
    }
}
