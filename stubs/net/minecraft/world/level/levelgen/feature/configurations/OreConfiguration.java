// Stand-in for Minecraft: only what the mod calls, with plain bodies.
package net.minecraft.world.level.levelgen.feature.configurations;

import java.util.List;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.structure.templatesystem.RuleTest;

public class OreConfiguration implements FeatureConfiguration {
    private final List<TargetBlockState> targetStates;
    private final int size;
    private final float discardChanceOnAirExposure;

    public OreConfiguration(List<TargetBlockState> targetStates, int size, float discardChanceOnAirExposure) {
        this.targetStates = targetStates;
        this.size = size;
        this.discardChanceOnAirExposure = discardChanceOnAirExposure;
    }

    public OreConfiguration(List<TargetBlockState> targetStates, int size) { this(targetStates, size, 0.0F); }

    public OreConfiguration(RuleTest target, BlockState state, int size, float discardChanceOnAirExposure) {
        this(List.of(new TargetBlockState(target, state)), size, discardChanceOnAirExposure);
    }

    public static TargetBlockState m_161021_(RuleTest target, BlockState state) { return new TargetBlockState(target, state); }

    public static class TargetBlockState {
        private final RuleTest target;
        private final BlockState state;

        TargetBlockState(RuleTest target, BlockState state) {
            this.target = target;
            this.state = state;
        }
    }
}
