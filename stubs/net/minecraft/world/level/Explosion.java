// Stand-in for Minecraft: only what the mod calls, with plain bodies.
package net.minecraft.world.level;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

/** A plain explosion: it hurts the living entities within twice its radius, less with distance; no blocks, rays or knockback. */
public class Explosion {
    private final Level level;
    private final Entity source;
    private final Vec3 center;
    private final float radius;

    public Explosion(Level level, Entity source, double x, double y, double z, float radius) {
        this.level = level;
        this.source = source;
        this.center = new Vec3(x, y, z);
        this.radius = radius;
    }

    /** The entity that set it off, or, for a projectile, its owner. */
    public Entity m_252906_() {
        return this.source instanceof Projectile projectile ? projectile.m_19749_() : this.source;
    }

    public Entity m_253049_() {
        return this.source;
    }

    public void m_46061_() {
        double reach = this.radius * 2.0D;
        DamageSource damage = this.level.m_269111_().m_269093_(this);
        AABB box = new AABB(this.center.f_82479_ - reach, this.center.f_82480_ - reach, this.center.f_82481_ - reach,
                this.center.f_82479_ + reach, this.center.f_82480_ + reach, this.center.f_82481_ + reach);
        for (LivingEntity entity : this.level.m_6443_(LivingEntity.class, box, e -> e != this.source)) {
            double near = 1.0D - Math.sqrt(entity.m_20275_(this.center.f_82479_, this.center.f_82480_, this.center.f_82481_)) / reach;
            if (near > 0.0D) {
                entity.m_6469_(damage, (float)(near * 7.0D * this.radius + 1.0D));
            }
        }
    }
}
