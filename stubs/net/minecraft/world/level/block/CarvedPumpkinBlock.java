// Stand-in for Minecraft: only what the mod calls, with plain bodies.
package net.minecraft.world.level.block;

import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.pattern.BlockPattern;

public class CarvedPumpkinBlock extends Block {
    public CarvedPumpkinBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    public static void m_245585_(Level level, BlockPattern.BlockPatternMatch match) {
    }

    public static void m_246758_(Level level, BlockPattern.BlockPatternMatch match) {
    }
}
