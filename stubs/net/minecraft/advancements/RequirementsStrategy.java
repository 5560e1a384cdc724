// Stand-in for Minecraft: only what the mod calls, with plain bodies.
package net.minecraft.advancements;

import java.util.Collection;

public interface RequirementsStrategy {
    RequirementsStrategy f_15978_ = criteria -> {
        String[][] requirements = new String[criteria.size()][];
        int i = 0;
        for (String name : criteria) requirements[i++] = new String[]{name};
        return requirements;
    };
    RequirementsStrategy f_15979_ = criteria -> new String[][]{criteria.toArray(new String[0])};

    String[][] m_15985_(Collection<String> criteria);
}
