/*
 * Large variant of AshesGlowBall: isLarge reports true, inertia is fixed at 0.95, and retargeting
 * respawns a LargeAshesGlowBall rather than the base type. Constructors derive a power vector of
 * length 0.1 from the offset; one also sets a launch velocity with random spread and faces the
 * ball along it.
 */
package com.Lanlemex.ashes.server.commons.entity.projectile;

import com.Lanlemex.ashes.server.commons.init.ModEntities;

import net.minecraft.util.Mth;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class LargeAshesGlowBall extends AshesGlowBall {


    public LargeAshesGlowBall(EntityType<? extends AshesGlowBall> pEntityType, Level pLevel) {
        super(pEntityType, pLevel);
    }

    public LargeAshesGlowBall(EntityType<? extends AshesGlowBall> type,  double pX, double pY, double pZ, double pOffsetX, double pOffsetY, double pOffsetZ, Level pLevel) {
        this(type, pLevel);
        this.m_7678_(pX, pY, pZ, this.m_146908_(), this.m_146909_());
        this.m_20090_();
        double d0 = Math.sqrt(pOffsetX * pOffsetX + pOffsetY * pOffsetY + pOffsetZ * pOffsetZ);
        // Offset (3, 0, 4) gives power (0.06, 0, 0.08). A zero offset leaves power unchanged.
        if (d0 != 0.0D) {
            this.xPower = pOffsetX / d0 * 0.1D;
            this.yPower = pOffsetY / d0 * 0.1D;
            this.zPower = pOffsetZ / d0 * 0.1D;
        }
    }

    public LargeAshesGlowBall(LivingEntity attacker, double offsetX, double offsetY, double offsetZ, Level level, float damage) {
        this(ModEntities.LARGE_ASHES_GLOW_BALL.get(), attacker.m_20185_(), attacker.m_20186_(), attacker.m_20189_(), offsetX, offsetY, offsetZ, level);
        this.m_5602_(attacker);
        this.setDamage(damage);
        this.m_19915_(attacker.m_146908_(), attacker.m_146909_());
    }

    public LargeAshesGlowBall(LivingEntity pEntity, double pX, double pY, double pZ, Level pLevel, float damage, float pVelocity, float pInaccuracy) {
        this(ModEntities.LARGE_ASHES_GLOW_BALL.get(), pEntity.m_20185_(), pEntity.m_20186_(), pEntity.m_20189_(), pX, pY, pZ, pLevel);
        // Velocity is the normalized direction plus a triangular random offset of spread 0.0172275
        // × inaccuracy per axis, times pVelocity. At inaccuracy 1, each axis shifts by at most
        // about 0.017 before scaling.
        Vec3 vec3 = (new Vec3(pX, pY, pZ)).m_82541_().m_82520_(this.f_19796_.m_216328_(0.0D, 0.0172275D * (double)pInaccuracy), this.f_19796_.m_216328_(0.0D, 0.0172275D * (double)pInaccuracy), this.f_19796_.m_216328_(0.0D, 0.0172275D * (double)pInaccuracy)).m_82490_((double)pVelocity);
        this.m_20256_(vec3);
        this.m_5602_(pEntity);
        this.setDamage(damage);
        double d0 = vec3.m_165924_();
        // Yaw is atan2(x, z) and pitch is atan2(y, horizontal length), in degrees, so (1, 0, 0)
        // gives yaw 90 and pitch 0. Both are copied into the previous-rotation fields so they
        // start equal.
        this.m_146922_((float)(Mth.m_14136_(vec3.f_82479_, vec3.f_82481_) * (double)(180F / (float)Math.PI)));
        this.m_146926_((float)(Mth.m_14136_(vec3.f_82480_, d0) * (double)(180F / (float)Math.PI)));
        this.f_19859_ = this.m_146908_();
        this.f_19860_ = this.m_146909_();
    }

    @Override
    public boolean isLarge() {
        return true;
    }

    /**
     * Fixed at 0.95 regardless of any tracked or homing state.
     */
    @Override
    protected float getInertia() {
        return 0.95F;
    }
    @Override
    protected void toPos(double pX, double pY, double pZ, AshesGlowBall pEntity) {
        if (pEntity.m_19749_() != null && pEntity.m_19749_() instanceof LivingEntity) {
            double d0 = this.m_20185_();
            double d1 = this.m_20186_();
            double d2 = this.m_20189_();

            double pX1 = pX - d0;
            double pY1 = pY - d1;
            double pZ1 = pZ - d2;
            LargeAshesGlowBall glow = new LargeAshesGlowBall((LivingEntity) pEntity.m_19749_(), pX1, pY1, pZ1, this.m_9236_(), pEntity.getDamage());
            glow.m_5602_(pEntity.m_19749_());
            glow.setProjectileScale(pEntity.getProjectileScale());
            glow.setIsTracked(true);
            glow.m_20343_(d0, d1, d2);

            this.m_9236_().m_7967_(glow);
            this.m_146870_();
        }
    }



}
