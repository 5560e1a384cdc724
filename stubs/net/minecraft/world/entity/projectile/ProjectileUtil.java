// Stand-in for Minecraft: only what the mod calls, with plain bodies.
package net.minecraft.world.entity.projectile;

import java.util.Optional;
import java.util.function.Predicate;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public final class ProjectileUtil {
    /** The first entity on this tick's move; blocks are not looked at. */
    public static HitResult m_278158_(Entity p_278228_, Predicate<Entity> p_278315_) {
        Vec3 motion = p_278228_.m_20184_();
        Vec3 start = p_278228_.m_20182_();
        Vec3 end = start.m_82549_(motion);
        EntityHitResult hit = m_37304_(p_278228_.m_9236_(), p_278228_, start, end, p_278228_.m_20191_().m_82369_(motion).m_82400_(1.0D), p_278315_);
        if (hit != null) {
            return hit;
        }
        return new HitResult(end) {
            public HitResult.Type m_6662_() {
                return HitResult.Type.MISS;
            }
        };
    }

    /** The nearest entity in the box, passing the filter, whose box (grown by 0.3) the segment crosses. */
    public static EntityHitResult m_37304_(Level p_37305_, Entity p_37306_, Vec3 p_37307_, Vec3 p_37308_, AABB p_37309_, Predicate<Entity> p_37310_) {
        double best = Double.MAX_VALUE;
        Entity found = null;
        for (Entity entity : p_37305_.m_6249_(p_37306_, p_37309_, p_37310_)) {
            AABB box = entity.m_20191_().m_82400_(0.3D);
            Optional<Vec3> at = box.m_82390_(p_37307_) ? Optional.of(p_37307_) : box.m_82371_(p_37307_, p_37308_);
            if (at.isPresent() && p_37307_.m_82557_(at.get()) < best) {
                best = p_37307_.m_82557_(at.get());
                found = entity;
            }
        }
        return found == null ? null : new EntityHitResult(found);
    }

    public static void m_37284_(Entity p_37285_, float p_37286_) {
    }
}
