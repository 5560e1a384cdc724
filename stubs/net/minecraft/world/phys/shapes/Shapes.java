// Stand-in for Minecraft: only what the mod calls, with plain bodies.
package net.minecraft.world.phys.shapes;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.world.phys.AABB;

public final class Shapes {
    private static final VoxelShape EMPTY = new VoxelShape(List.of());

    public static VoxelShape m_83040_() { return EMPTY; }

    public static VoxelShape m_83064_(AABB box) { return new VoxelShape(List.of(box)); }

    public static VoxelShape m_83110_(VoxelShape a, VoxelShape b) {
        List<AABB> all = new ArrayList<>(a.boxes);
        all.addAll(b.boxes);
        return new VoxelShape(all);
    }

    public static VoxelShape m_83124_(VoxelShape first, VoxelShape... others) {
        VoxelShape shape = first;
        for (VoxelShape other : others) shape = m_83110_(shape, other);
        return shape;
    }

    public static boolean m_83157_(VoxelShape a, VoxelShape b, BooleanOp op) {
        for (AABB x : a.boxes) {
            for (AABB y : b.boxes) {
                // The op only ever gets true and whether two boxes overlap, so an empty b gives
                // false for any op. Minecraft instead applies the op to each region's membership
                // in both shapes, so only AND behaves the same.
                if (op.m_82701_(true, x.m_82381_(y))) return true;
            }
        }
        return false;
    }
}
