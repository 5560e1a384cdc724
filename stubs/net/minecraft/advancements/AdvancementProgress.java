// Stand-in for Minecraft: only what the mod calls, with plain bodies.
package net.minecraft.advancements;

import java.util.HashSet;
import java.util.Set;

/** Done once every criterion of the advancement is granted. */
public class AdvancementProgress {
    private final Set<String> criteria;
    private final Set<String> granted = new HashSet<>();

    public AdvancementProgress(Set<String> criteria) {
        this.criteria = Set.copyOf(criteria);
    }

    public boolean m_8193_() {
        return !this.criteria.isEmpty() && this.granted.containsAll(this.criteria);
    }

    public boolean m_8196_(String criterion) {
        return this.criteria.contains(criterion) && this.granted.add(criterion);
    }
}
