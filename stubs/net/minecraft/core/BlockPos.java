// Stand-in for Minecraft: only what the mod calls, with plain bodies.
package net.minecraft.core;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Stream;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class BlockPos extends Vec3i {
    public static final BlockPos f_121853_ = new BlockPos(0, 0, 0);
    public static final BlockPos ZERO = f_121853_;

    public BlockPos(int x, int y, int z) { super(x, y, z); }

    public static BlockPos m_274561_(double x, double y, double z) {
        return new BlockPos((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
    }

    public static BlockPos m_274446_(Vec3 pos) { return m_274561_(pos.f_82479_, pos.f_82480_, pos.f_82481_); }

    /**
     * The game hands back one mutable position moved on each step, so callers must copy any they
     * keep; here each cell is a fresh BlockPos in a list built up front.
     */
    public static Iterable<BlockPos> m_121976_(int x1, int y1, int z1, int x2, int y2, int z2) {
        List<BlockPos> list = new ArrayList<>();
        for (int x = Math.min(x1, x2); x <= Math.max(x1, x2); x++)
            for (int y = Math.min(y1, y2); y <= Math.max(y1, y2); y++)
                for (int z = Math.min(z1, z2); z <= Math.max(z1, z2); z++)
                    list.add(new BlockPos(x, y, z));
        return list;
    }

    /**
     * As above, the game's stream reuses one mutable position; these are distinct.
     */
    public static Stream<BlockPos> m_121921_(AABB box) {
        List<BlockPos> list = new ArrayList<>();
        m_121976_((int) Math.floor(box.f_82288_), (int) Math.floor(box.f_82289_), (int) Math.floor(box.f_82290_),
                (int) Math.floor(box.f_82291_), (int) Math.floor(box.f_82292_), (int) Math.floor(box.f_82293_)).forEach(list::add);
        return list.stream();
    }

    public BlockPos m_7918_(int dx, int dy, int dz) {
        return new BlockPos(m_123341_() + dx, m_123342_() + dy, m_123343_() + dz);
    }

    public BlockPos m_5484_(Direction d, int n) {
        return m_7918_(d.m_122429_() * n, d.m_122430_() * n, d.m_122431_() * n);
    }

    public BlockPos m_121945_(Direction d) { return m_5484_(d, 1); }
    public BlockPos m_7494_() { return m_5484_(Direction.UP, 1); }
    public BlockPos m_7495_() { return m_5484_(Direction.DOWN, 1); }
    public BlockPos below() { return m_7495_(); }
    public BlockPos m_6625_(int n) { return m_5484_(Direction.DOWN, n); }
    public BlockPos m_6630_(int n) { return m_5484_(Direction.UP, n); }
    public BlockPos m_122012_() { return m_5484_(Direction.NORTH, 1); }
    public BlockPos m_122019_() { return m_5484_(Direction.SOUTH, 1); }
    public BlockPos m_122024_() { return m_5484_(Direction.WEST, 1); }
    public BlockPos m_122029_() { return m_5484_(Direction.EAST, 1); }

    public BlockPos m_7949_() { return this; }

    public boolean m_203195_(Vec3 pos, double distance) {
        double dx = m_123341_() + 0.5D - pos.f_82479_;
        double dy = m_123342_() + 0.5D - pos.f_82480_;
        double dz = m_123343_() + 0.5D - pos.f_82481_;
        return dx * dx + dy * dy + dz * dz < distance * distance;
    }

    public static class MutableBlockPos extends BlockPos {
        public MutableBlockPos() { this(0, 0, 0); }

        public MutableBlockPos(int x, int y, int z) { super(x, y, z); }

        public MutableBlockPos m_122178_(int x, int y, int z) {
            m_142451_(x);
            m_142448_(y);
            m_142443_(z);
            return this;
        }

        @Override
        public MutableBlockPos m_142448_(int y) {
            super.m_142448_(y);
            return this;
        }

        public MutableBlockPos m_122154_(Vec3i base, int dx, int dy, int dz) {
            return m_122178_(base.m_123341_() + dx, base.m_123342_() + dy, base.m_123343_() + dz);
        }

        public MutableBlockPos m_122184_(int dx, int dy, int dz) {
            return m_122178_(m_123341_() + dx, m_123342_() + dy, m_123343_() + dz);
        }

        @Override
        public BlockPos m_7949_() { return new BlockPos(m_123341_(), m_123342_(), m_123343_()); }
    }
}
