// Stand-in for Minecraft: only what the mod calls, with plain bodies.
package net.minecraft.world.entity.ai.navigation;

import net.minecraft.world.phys.Vec3;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.pathfinder.NodeEvaluator;
import net.minecraft.world.level.pathfinder.Path;
import net.minecraft.world.level.pathfinder.PathFinder;

public abstract class PathNavigation {
    protected final Mob f_26494_;
    protected final Level f_26495_;
    protected Path f_26496_;
    protected double f_26497_;
    protected NodeEvaluator f_26508_;
    private Vec3 targetPos;

    public PathNavigation(Mob mob, Level level) {
        this.f_26494_ = mob;
        this.f_26495_ = level;
    }

    protected abstract PathFinder m_5532_(int maxVisitedNodes);

    /** No path finding: the mob heads straight for the spot it was sent to. */
    public boolean m_26519_(double x, double y, double z, double speed) {
        this.targetPos = new Vec3(x, y, z);
        this.f_26497_ = speed;
        return true;
    }

    public boolean m_5624_(Entity entity, double speed) {
        return this.m_26519_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), speed);
    }

    /**
     * Unlike Minecraft, which follows a path node by node, this steers the move control straight
     * at the spot and stops within half a block (squared distance 0.25).
     */
    public void m_7638_() {
        if (this.targetPos == null) {
            return;
        }
        if (this.f_26494_.m_20182_().m_82557_(this.targetPos) < 0.25D) {
            this.targetPos = null;
        } else {
            this.f_26494_.m_21566_().m_6849_(this.targetPos.f_82479_, this.targetPos.f_82480_, this.targetPos.f_82481_, this.f_26497_);
        }
    }

    public boolean m_26536_(Path path, double speed) {
        this.f_26496_ = path;
        this.f_26497_ = speed;
        return path != null;
    }

    public Path m_26570_() {
        return this.f_26496_;
    }

    public boolean m_26571_() {
        return this.f_26496_ == null && this.targetPos == null;
    }

    public void m_26573_() {
        this.f_26496_ = null;
        this.targetPos = null;
    }

    public void m_7008_(boolean canSwim) {
        if (this.f_26508_ != null) {
            this.f_26508_.m_77358_(canSwim);
        }
    }

    /**
     * Always false here; Minecraft checks that the block below is solid.
     */
    public boolean m_6342_(BlockPos pos) {
        return false;
    }
}
