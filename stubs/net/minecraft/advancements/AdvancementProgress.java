// Stand-in for Minecraft: only what the mod calls, with plain bodies.
package net.minecraft.advancements;

import java.util.HashSet;
import java.util.Set;

/** Done once each group of the requirements has a granted criterion. */
public class AdvancementProgress {
    private final String[][] requirements;
    private final Set<String> granted = new HashSet<>();

    public AdvancementProgress(String[][] requirements) {
        this.requirements = requirements;
    }

    public boolean m_8193_() {
        if (this.requirements.length == 0) return false;
        for (String[] group : this.requirements) {
            boolean any = false;
            for (String criterion : group) any |= this.granted.contains(criterion);
            if (!any) return false;
        }
        return true;
    }

    public boolean m_8196_(String criterion) {
        return this.granted.add(criterion);
    }
}
