// Stand-in for Minecraft: only what the mod calls, with plain bodies.
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.PathfinderMob;

public class MeleeAttackGoal extends Goal {
    public MeleeAttackGoal(PathfinderMob mob, double speedModifier, boolean followingTargetEvenIfNotSeen) {
    }

    public boolean m_8036_() {
        return false;
    }

    protected void m_6739_(LivingEntity enemy, double distToEnemySqr) {
    }

    protected int m_25566_() {
        return this.m_183277_(20);
    }
}
