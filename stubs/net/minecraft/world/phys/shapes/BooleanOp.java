// Stand-in for Minecraft: only what the mod calls, with plain bodies.
package net.minecraft.world.phys.shapes;

public interface BooleanOp {
    BooleanOp f_82689_ = (a, b) -> a && b;

    boolean m_82701_(boolean a, boolean b);
}
