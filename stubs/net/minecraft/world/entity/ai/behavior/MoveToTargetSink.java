// Stand-in for Minecraft: only what the mod calls, with plain bodies.
package net.minecraft.world.entity.ai.behavior;

import com.google.common.collect.ImmutableMap;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.ai.memory.MemoryStatus;
import net.minecraft.world.entity.ai.memory.WalkTarget;
import net.minecraft.world.phys.Vec3;

/** Walks the mob to its walk target; once there, the walk target is forgotten. */
public class MoveToTargetSink extends Behavior<Mob> {
    public MoveToTargetSink() {
        super(ImmutableMap.of(MemoryModuleType.f_26370_, MemoryStatus.VALUE_PRESENT), 150, 250);
    }

    private static boolean reached(Mob mob) {
        WalkTarget target = mob.m_6274_().m_21952_(MemoryModuleType.f_26370_).orElse(null);
        if (target == null) {
            return true;
        }
        Vec3 at = target.m_26420_().m_7024_();
        // This stub measures the squared straight-line distance to the exact point, while
        // Minecraft compares the Manhattan distance between block positions.
        return mob.m_20275_(at.f_82479_, at.f_82480_, at.f_82481_) <= (double)(target.m_26422_() * target.m_26422_());
    }

    /**
     * This stub starts whenever the target is not yet reached, while Minecraft's also needs a path
     * found and stores it in the path memory.
     */
    protected boolean m_6114_(ServerLevel level, Mob owner) {
        if (reached(owner)) {
            owner.m_6274_().m_21936_(MemoryModuleType.f_26370_);
            return false;
        }
        return true;
    }

    protected void m_6735_(ServerLevel level, Mob entity, long gameTime) {
        this.m_6725_(level, entity, gameTime);
    }

    protected boolean m_6737_(ServerLevel level, Mob entity, long gameTime) {
        return !reached(entity);
    }

    protected void m_6725_(ServerLevel level, Mob owner, long gameTime) {
        owner.m_6274_().m_21952_(MemoryModuleType.f_26370_).ifPresent(target -> {
            Vec3 at = target.m_26420_().m_7024_();
            owner.m_21573_().m_26519_(at.f_82479_, at.f_82480_, at.f_82481_, target.m_26421_());
        });
    }

    protected void m_6732_(ServerLevel level, Mob entity, long gameTime) {
        if (reached(entity)) {
            entity.m_6274_().m_21936_(MemoryModuleType.f_26370_);
        }
        entity.m_21573_().m_26573_();
    }
}
