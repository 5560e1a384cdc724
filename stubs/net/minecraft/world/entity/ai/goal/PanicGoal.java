// Stand-in for Minecraft: only what the mod calls, with plain bodies.
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.PathfinderMob;

public class PanicGoal extends Goal {
    protected final PathfinderMob f_25684_;

    public PanicGoal(PathfinderMob mob, double speedModifier) {
        this.f_25684_ = mob;
    }

    public boolean m_8036_() {
        return false;
    }

    protected boolean m_202729_() {
        return false;
    }
}
