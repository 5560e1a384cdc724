// Stand-in for Minecraft: only what the mod calls, with plain bodies.
package net.minecraft.data.worldgen.features;

import java.util.List;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.configurations.FeatureConfiguration;
import net.minecraft.world.level.levelgen.feature.configurations.RandomPatchConfiguration;

public class FeatureUtils {
    public static <FC extends FeatureConfiguration, F extends Feature<FC>> RandomPatchConfiguration m_206476_(F feature, FC config, List<Block> blocks) {
        // Returns null here; Minecraft builds a real patch configuration.
        return null;
    }
}
