// Stand-in for TerraBlender: only what the mod calls, with plain bodies.
package terrablender.api;

import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.world.level.levelgen.SurfaceRules;
import terrablender.worldgen.surface.NamespacedSurfaceRuleSource;

public class SurfaceRuleManager {
    private static final Map<RuleCategory, Map<String, SurfaceRules.RuleSource>> surfaceRules = new EnumMap<>(RuleCategory.class);

    public static void addSurfaceRules(RuleCategory category, String namespace, SurfaceRules.RuleSource rules) {
        surfaceRules.computeIfAbsent(category, c -> new LinkedHashMap<>()).put(namespace, rules);
    }

    /** What the host's noise settings use: each namespace's rules, with the fallback for the rest. */
    public static SurfaceRules.RuleSource getNamespacedRules(RuleCategory category, SurfaceRules.RuleSource fallback) {
        return new NamespacedSurfaceRuleSource(fallback, Map.copyOf(surfaceRules.getOrDefault(category, Map.of())));
    }

    public enum RuleCategory { OVERWORLD, NETHER }
}
