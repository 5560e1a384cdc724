// Stand-in for Minecraft: only what the mod calls, with plain bodies.
package net.minecraft.world.level.block.state.pattern;

import java.util.function.Predicate;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.LevelReader;

public class BlockPattern {
    private final Predicate<BlockInWorld>[][][] pattern;
    private final int depth;
    private final int height;
    private final int width;

    public BlockPattern(Predicate<BlockInWorld>[][][] pattern) {
        this.pattern = pattern;
        this.depth = pattern.length;
        this.height = this.depth > 0 ? pattern[0].length : 0;
        this.width = this.height > 0 ? pattern[0][0].length : 0;
    }

    /** Tries every corner in reach of pos and every facing and up direction; the first fit or null. */
    public BlockPatternMatch m_61184_(LevelReader level, BlockPos pos) {
        int size = Math.max(Math.max(this.width, this.height), this.depth);
        for (int x = 0; x < size; x++) {
            for (int y = 0; y < size; y++) {
                for (int z = 0; z < size; z++) {
                    BlockPos corner = pos.m_7918_(x, y, z);
                    for (Direction forwards : Direction.values()) {
                        for (Direction up : Direction.values()) {
                            if (up != forwards && up != forwards.m_122424_()) {
                                BlockPatternMatch match = this.matches(level, corner, forwards, up);
                                if (match != null) return match;
                            }
                        }
                    }
                }
            }
        }
        return null;
    }

    private BlockPatternMatch matches(LevelReader level, BlockPos corner, Direction forwards, Direction up) {
        for (int i = 0; i < this.width; i++) {
            for (int j = 0; j < this.height; j++) {
                for (int k = 0; k < this.depth; k++) {
                    BlockInWorld block = new BlockInWorld(level, translateAndRotate(corner, forwards, up, i, j, k), false);
                    if (!this.pattern[k][j][i].test(block)) return null;
                }
            }
        }
        return new BlockPatternMatch(corner, forwards, up, level, this.width, this.height);
    }

    /** palm runs across (forwards x up), thumb down against up, finger along forwards. */
    protected static BlockPos translateAndRotate(BlockPos pos, Direction forwards, Direction up, int palm, int thumb, int finger) {
        // There is no check that forwards and up are perpendicular; Minecraft throws
        // IllegalArgumentException for equal or opposite directions. Here the cross product
        // becomes (0,0,0), so palm stops moving the position: forwards and up both (0,1,0) give c
        // = (1*0-0*1, 0*0-0*0, 0*1-1*0) = (0,0,0).
        int fx = forwards.m_122429_(), fy = forwards.m_122430_(), fz = forwards.m_122431_();
        int ux = up.m_122429_(), uy = up.m_122430_(), uz = up.m_122431_();
        int cx = fy * uz - fz * uy, cy = fz * ux - fx * uz, cz = fx * uy - fy * ux;
        return pos.m_7918_(ux * -thumb + cx * palm + fx * finger, uy * -thumb + cy * palm + fy * finger, uz * -thumb + cz * palm + fz * finger);
    }

    public static class BlockPatternMatch {
        private final BlockPos frontTopLeft;
        private final Direction forwards;
        private final Direction up;
        private final LevelReader level;
        private final int width;
        private final int height;

        public BlockPatternMatch(BlockPos frontTopLeft, Direction forwards, Direction up, LevelReader level, int width, int height) {
            this.frontTopLeft = frontTopLeft;
            this.forwards = forwards;
            this.up = up;
            this.level = level;
            this.width = width;
            this.height = height;
        }

        public Direction m_61233_() { return this.forwards; }

        public int getWidth() { return this.width; }

        public int getHeight() { return this.height; }

        public BlockInWorld m_61229_(int palm, int thumb, int finger) {
            return new BlockInWorld(this.level, translateAndRotate(this.frontTopLeft, this.forwards, this.up, palm, thumb, finger), false);
        }
    }
}
