// Stand-in for Minecraft: only what the mod calls, with plain bodies.
package net.minecraft.world.entity.ai.goal.target;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.PathfinderMob;

public class HurtByTargetGoal extends TargetGoal {
    public HurtByTargetGoal(PathfinderMob mob, Class<?>... toIgnoreDamage) {
        super(mob, true);
    }

    public boolean m_8036_() {
        return false;
    }

    public HurtByTargetGoal m_26044_(Class<?>... reinforcementTypes) {
        return this;
    }

    protected void m_26047_() {
    }

    protected void m_5766_(Mob mob, LivingEntity target) {
    }
}
