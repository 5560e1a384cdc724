// Stand-in for Minecraft: only what the mod calls, with plain bodies.
package net.minecraft.world.entity.ai.goal;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Stream;

public class GoalSelector {
    private final List<WrappedGoal> availableGoals = new ArrayList<>();

    public void m_25352_(int priority, Goal goal) {
        this.availableGoals.add(new WrappedGoal(priority, goal));
    }

    /**
     * Every usable goal starts here, whatever its priority or flags, unlike in Minecraft.
     */
    public void m_25373_() {
        for (WrappedGoal goal : this.availableGoals) {
            if (goal.m_7620_() && !goal.m_8045_()) {
                goal.m_8041_();
            } else if (!goal.m_7620_() && goal.m_8036_()) {
                goal.m_8056_();
            }
        }
        this.m_25386_().forEach(WrappedGoal::m_8037_);
    }

    public Stream<WrappedGoal> m_25386_() {
        return this.availableGoals.stream().filter(WrappedGoal::m_7620_);
    }
}
