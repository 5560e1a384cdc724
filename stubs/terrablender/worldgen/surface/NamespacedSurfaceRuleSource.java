// Stand-in for TerraBlender: only what the mod's rules are handed on in, with plain bodies.
package terrablender.worldgen.surface;

import java.util.Map;

import net.minecraft.world.level.levelgen.SurfaceRules;

/** A biome of a namespace with rules of its own takes those rules; every other biome the fallback. */
public record NamespacedSurfaceRuleSource(SurfaceRules.RuleSource base, Map<String, SurfaceRules.RuleSource> sourceMap) implements SurfaceRules.RuleSource {
}
