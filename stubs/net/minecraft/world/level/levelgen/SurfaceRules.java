// Stand-in for Minecraft: only what the mod calls, with plain bodies.
package net.minecraft.world.level.levelgen;

import java.util.List;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.synth.NormalNoise;

public class SurfaceRules {
    public static final ConditionSource f_189375_ = new StoneDepthCheck(0, false);
    public static final ConditionSource f_189376_ = new StoneDepthCheck(0, true);
    public static final ConditionSource f_202169_ = new StoneDepthCheck(6, true);
    public static final ConditionSource f_202170_ = new StoneDepthCheck(30, true);

    /**
     * Accepts no rules at all; Minecraft's sequence throws when given none.
     */
    public static RuleSource m_198272_(RuleSource... rules) { return new SequenceRuleSource(List.of(rules)); }

    public static RuleSource m_189394_(ConditionSource condition, RuleSource then) { return new TestRuleSource(condition, then); }

    public static RuleSource m_189390_(BlockState state) { return new BlockRuleSource(state); }

    @SafeVarargs
    public static ConditionSource m_189416_(ResourceKey<Biome>... biomes) { return new BiomeConditionSource(List.of(biomes)); }

    public static ConditionSource m_189412_(ResourceKey<NormalNoise.NoiseParameters> noise, double min, double max) {
        return new NoiseThresholdConditionSource(noise, min, max);
    }

    public interface ConditionSource {
    }

    public interface RuleSource {
    }

    /**
     * Holds no secondary depth range or cave surface side, which Minecraft's stone depth check
     * also takes.
     */
    record StoneDepthCheck(int offset, boolean addSurfaceDepth) implements ConditionSource {
    }

    record BiomeConditionSource(List<ResourceKey<Biome>> biomes) implements ConditionSource {
    }

    record NoiseThresholdConditionSource(ResourceKey<NormalNoise.NoiseParameters> noise, double minThreshold, double maxThreshold) implements ConditionSource {
    }

    record SequenceRuleSource(List<RuleSource> sequence) implements RuleSource {
    }

    record TestRuleSource(ConditionSource ifTrue, RuleSource thenRun) implements RuleSource {
    }

    record BlockRuleSource(BlockState resultState) implements RuleSource {
    }
}
