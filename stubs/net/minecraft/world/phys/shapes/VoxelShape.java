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

    public VoxelShape m_83216_(double x, double y, double z) {
        return new VoxelShape(this.boxes.stream().map(b -> b.m_82386_(x, y, z)).toList());
    }
}
