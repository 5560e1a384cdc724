// Stand-in for Minecraft: only what the mod calls, with plain bodies.
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.TamableAnimal;

/** A tame animal ordered to sit stops and takes the sitting pose, and leaves it when the order ends. */
public class SitWhenOrderedToGoal extends Goal {
    private final TamableAnimal mob;

    public SitWhenOrderedToGoal(TamableAnimal mob) {
        this.mob = mob;
    }

    public boolean m_8036_() {
        return this.mob.m_21824_() && this.mob.m_21827_();
    }

    public void m_8056_() {
        this.mob.m_21573_().m_26573_();
        this.mob.m_21837_(true);
    }

    public void m_8041_() {
        this.mob.m_21837_(false);
    }
}
