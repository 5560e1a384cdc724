// Stand-in for Minecraft: only what the mod calls, with plain bodies.
package net.minecraft.world.level.block;

import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.pattern.BlockPattern;

public class CarvedPumpkinBlock extends Block {
    public CarvedPumpkinBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    /** Clears the front layer of a matched pattern to air before its creature appears. */
    public static void m_245585_(Level level, BlockPattern.BlockPatternMatch match) {
        for (int i = 0; i < match.getWidth(); ++i) {
            for (int j = 0; j < match.getHeight(); ++j) {
                level.m_7731_(match.m_61229_(i, j, 0).m_61176_(), Blocks.f_50016_.m_49966_(), 2);
            }
        }
    }

    public static void m_246758_(Level level, BlockPattern.BlockPatternMatch match) {
    }
}
