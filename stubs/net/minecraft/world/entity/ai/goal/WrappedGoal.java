// Stand-in for Minecraft: only what the mod calls, with plain bodies.
package net.minecraft.world.entity.ai.goal;

/**
 * Unlike Minecraft, m_6767_ and m_183429_ are not passed to the wrapped goal, so both keep Goal's
 * defaults.
 */
public class WrappedGoal extends Goal {
    private final Goal goal;
    private final int priority;
    private boolean isRunning;

    public WrappedGoal(int priority, Goal goal) {
        this.priority = priority;
        this.goal = goal;
    }

    public boolean m_8036_() {
        return this.goal.m_8036_();
    }

    public boolean m_8045_() {
        return this.goal.m_8045_();
    }

    public void m_8056_() {
        if (!this.isRunning) {
            this.isRunning = true;
            this.goal.m_8056_();
        }
    }

    public void m_8041_() {
        if (this.isRunning) {
            this.isRunning = false;
            this.goal.m_8041_();
        }
    }

    public void m_8037_() {
        this.goal.m_8037_();
    }

    public boolean m_7620_() {
        return this.isRunning;
    }

    public Goal m_26015_() {
        return this.goal;
    }
}
