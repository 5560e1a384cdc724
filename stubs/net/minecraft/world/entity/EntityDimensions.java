// Stand-in for Minecraft: only what the mod calls, with plain bodies.
package net.minecraft.world.entity;

import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class EntityDimensions {
    public final float f_20377_;
    public final float f_20378_;

    public EntityDimensions(float p_20381_, float p_20382_, boolean p_20383_) {
        this.f_20377_ = p_20381_;
        this.f_20378_ = p_20382_;
    }

    public static EntityDimensions m_20398_(float p_20396_, float p_20397_) {
        return new EntityDimensions(p_20396_, p_20397_, false);
    }

    /**
     * Always rescales, unlike Minecraft, where fixed dimensions or a factor of 1 return
     * themselves.
     */
    public EntityDimensions m_20388_(float p_20389_) {
        return m_20398_(this.f_20377_ * p_20389_, this.f_20378_ * p_20389_);
    }

    public AABB m_20393_(Vec3 p_20394_) {
        double d0 = (double)this.f_20377_ / 2.0D;
        return new AABB(p_20394_.f_82479_ - d0, p_20394_.f_82480_, p_20394_.f_82481_ - d0, p_20394_.f_82479_ + d0, p_20394_.f_82480_ + (double)this.f_20378_, p_20394_.f_82481_ + d0);
    }
}
