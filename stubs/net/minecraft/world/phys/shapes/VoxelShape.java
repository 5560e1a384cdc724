// Stand-in for Minecraft: only what the mod calls, with plain bodies.
package net.minecraft.world.phys.shapes;

import java.util.List;
import net.minecraft.core.Direction;
import net.minecraft.world.phys.AABB;

public class VoxelShape {
    final List<AABB> boxes;

    VoxelShape(List<AABB> boxes) { this.boxes = boxes; }

    public boolean m_83281_() { return this.boxes.isEmpty(); }

    public double m_83297_(Direction.Axis axis) {
        double max = Double.NEGATIVE_INFINITY;
        for (AABB b : this.boxes) {
            max = Math.max(max, axis == Direction.Axis.X ? b.f_82291_ : axis == Direction.Axis.Y ? b.f_82292_ : b.f_82293_);
        }
        return max;
    }

    /** Whether one of its boxes covers the block's whole face on that side, as a full block's does on each. */
    public boolean coversFace(Direction direction) {
        for (AABB b : this.boxes) {
            if (spans(b.f_82288_, b.f_82291_, direction.m_122429_()) && spans(b.f_82289_, b.f_82292_, direction.m_122430_()) && spans(b.f_82290_, b.f_82293_, direction.m_122431_())) return true;
        }
        return false;
    }

    /** Along one axis: reaches the side the face is on, or, across the face, spans the block. */
    private static boolean spans(double min, double max, int step) {
        return step > 0 ? max >= 1.0D : step < 0 ? min <= 0.0D : min <= 0.0D && max >= 1.0D;
    }

    public VoxelShape m_83216_(double x, double y, double z) {
        return new VoxelShape(this.boxes.stream().map(b -> b.m_82386_(x, y, z)).toList());
    }
}
