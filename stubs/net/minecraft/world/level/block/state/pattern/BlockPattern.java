// Stand-in for Minecraft: only what the mod calls, with plain bodies.
package net.minecraft.world.level.block.state.pattern;

import java.util.function.Predicate;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.LevelReader;

public class BlockPattern {
    private final Predicate<BlockInWorld>[][][] pattern;

    public BlockPattern(Predicate<BlockInWorld>[][][] pattern) {
        this.pattern = pattern;
    }

    public BlockPatternMatch m_61184_(LevelReader level, BlockPos pos) { return null; }

    public static class BlockPatternMatch {
        private final BlockPos frontTopLeft;
        private final Direction forwards;
        private final Direction up;
        private final LevelReader level;

        public BlockPatternMatch(BlockPos frontTopLeft, Direction forwards, Direction up, LevelReader level) {
            this.frontTopLeft = frontTopLeft;
            this.forwards = forwards;
            this.up = up;
            this.level = level;
        }

        public Direction m_61233_() { return this.forwards; }

        public BlockInWorld m_61229_(int palm, int thumb, int finger) {
            return new BlockInWorld(this.level, this.frontTopLeft.m_7918_(palm, -thumb, finger), false);
        }
    }
}
