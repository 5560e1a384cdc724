// Stand-in for Minecraft: only what the mod calls, with plain bodies.
package net.minecraft.world.entity.ai.navigation;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.pathfinder.BlockPathTypes;
import net.minecraft.world.level.pathfinder.PathFinder;

public class GroundPathNavigation extends PathNavigation {
    public GroundPathNavigation(Mob mob, Level level) {
        super(mob, level);
    }

    /**
     * Null here, so no node evaluator is set and door setting does nothing.
     */
    protected PathFinder m_5532_(int maxVisitedNodes) {
        return null;
    }

    protected boolean m_7367_(BlockPathTypes pathType) {
        return false;
    }

    public void m_26477_(boolean canOpenDoors) {
        if (this.f_26508_ != null) {
            this.f_26508_.m_77355_(canOpenDoors);
        }
    }
}
