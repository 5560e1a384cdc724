// Stand-in for Minecraft: only what the mod calls, with plain bodies.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockBehaviour;

public class SmithingTableBlock extends Block {
    public SmithingTableBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }
}
