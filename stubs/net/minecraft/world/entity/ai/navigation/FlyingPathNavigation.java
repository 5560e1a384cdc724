// Stand-in for Minecraft: only what the mod calls, with plain bodies.
package net.minecraft.world.entity.ai.navigation;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.pathfinder.PathFinder;

public class FlyingPathNavigation extends PathNavigation {
    public FlyingPathNavigation(Mob mob, Level level) {
        super(mob, level);
    }

    /**
     * Null here, so no node evaluator is set and the door setters below do nothing.
     */
    protected PathFinder m_5532_(int maxVisitedNodes) {
        return null;
    }

    public void m_26440_(boolean canOpenDoors) {
        if (this.f_26508_ != null) {
            this.f_26508_.m_77355_(canOpenDoors);
        }
    }

    public void m_26443_(boolean canPassDoors) {
        if (this.f_26508_ != null) {
            this.f_26508_.m_77351_(canPassDoors);
        }
    }
}
