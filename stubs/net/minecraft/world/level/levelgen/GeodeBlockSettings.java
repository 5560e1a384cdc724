// Stand-in for Minecraft: only what the mod calls, with plain bodies.
package net.minecraft.world.level.levelgen;

import java.util.List;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.feature.stateproviders.BlockStateProvider;

public class GeodeBlockSettings {
    /**
     * These fields are private here, so nothing outside reads them; Minecraft's are public final
     * fields.
     */
    private final BlockStateProvider fillingProvider;
    private final BlockStateProvider innerLayerProvider;
    private final BlockStateProvider alternateInnerLayerProvider;
    private final BlockStateProvider middleLayerProvider;
    private final BlockStateProvider outerLayerProvider;
    private final List<BlockState> innerPlacements;
    private final TagKey<Block> cannotReplace;
    private final TagKey<Block> invalidBlocks;

    public GeodeBlockSettings(BlockStateProvider filling, BlockStateProvider innerLayer, BlockStateProvider alternateInnerLayer, BlockStateProvider middleLayer, BlockStateProvider outerLayer, List<BlockState> innerPlacements, TagKey<Block> cannotReplace, TagKey<Block> invalidBlocks) {
        this.fillingProvider = filling;
        this.innerLayerProvider = innerLayer;
        this.alternateInnerLayerProvider = alternateInnerLayer;
        this.middleLayerProvider = middleLayer;
        this.outerLayerProvider = outerLayer;
        this.innerPlacements = innerPlacements;
        this.cannotReplace = cannotReplace;
        this.invalidBlocks = invalidBlocks;
    }
}
