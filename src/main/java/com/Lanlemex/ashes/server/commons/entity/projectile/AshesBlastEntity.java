/*
 * Each tick the beam resolves its caster and lets the server remove it once the caster is missing
 * or dead. It then moves and re-aims with the caster, recomputes its end point with a block clip,
 * and on the server damages what lies along it. Only yaw, pitch, duration, head, fire and the
 * caster's id are synced. The caster reference, damage and hpDamage live in fields set by the
 * constructor, and nothing is saved.
 */
package com.Lanlemex.ashes.server.commons.entity.projectile;

import com.Lanlemex.ashes.server.api.damageSource.IDamageSourceInject;
import com.Lanlemex.ashes.server.commons.entity.boss.AshesWitherBoss.AshesWitherBoss;
import com.Lanlemex.ashes.server.util.MathUtil;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.network.NetworkHooks;

import org.jetbrains.annotations.Nullable;

/**
 * The Ashes Wither's laser. It starts at its own position and runs along yaw and pitch (radians,
 * yaw measured so that 0 points along +x) until the first block, up to RANGE blocks. Every tick it
 * hurts the living entities it crosses for damage plus hpDamage percent of their max health, and
 * it removes itself after duration ticks or when its caster is gone.
 * Head 0 is the centre beam, which follows the caster's head rotation; heads 1 and 2 keep their
 * aim and only follow the position of their head.
 */
public class AshesBlastEntity extends Entity {
    public static final double RANGE = 32.0D;
    private static final EntityDataAccessor<Float> YAW = SynchedEntityData.m_135353_(AshesBlastEntity.class, EntityDataSerializers.f_135029_);
    private static final EntityDataAccessor<Float> PITCH = SynchedEntityData.m_135353_(AshesBlastEntity.class, EntityDataSerializers.f_135029_);
    private static final EntityDataAccessor<Integer> DURATION = SynchedEntityData.m_135353_(AshesBlastEntity.class, EntityDataSerializers.f_135028_);
    /**
     * Holds the caster's entity id so clients can look the caster up; it stays -1 until the server
     * sets it.
     */
    private static final EntityDataAccessor<Integer> CASTER = SynchedEntityData.m_135353_(AshesBlastEntity.class, EntityDataSerializers.f_135028_);
    private static final EntityDataAccessor<Integer> HEAD = SynchedEntityData.m_135353_(AshesBlastEntity.class, EntityDataSerializers.f_135028_);
    private static final EntityDataAccessor<Boolean> FIRE = SynchedEntityData.m_135353_(AshesBlastEntity.class, EntityDataSerializers.f_135035_);

    /**
     * Set directly on the server; on clients it is null until resolved from the synced id.
     */
    @Nullable
    private LivingEntity caster;
    private float damage;
    private float hpDamage;
    /**
     * Null until the first tick; getEndPos computes a fresh value in that case.
     */
    private Vec3 endPos;

    public AshesBlastEntity(EntityType<? extends AshesBlastEntity> type, Level level) {
        super(type, level);
        this.f_19794_ = true;
    }

    public AshesBlastEntity(EntityType<? extends AshesBlastEntity> type, Level level, LivingEntity caster, double x, double y, double z, float yaw, float pitch, int duration, float damage, float hpDamage) {
        this(type, level, caster, x, y, z, yaw, pitch, duration, damage, hpDamage, 0);
    }

    public AshesBlastEntity(EntityType<? extends AshesBlastEntity> type, Level level, LivingEntity caster, double x, double y, double z, float yaw, float pitch, int duration, float damage, float hpDamage, int head) {
        this(type, level);
        this.caster = caster;
        this.damage = damage;
        this.hpDamage = hpDamage;
        this.m_6034_(x, y, z);
        this.setYaw(yaw);
        this.setPitch(pitch);
        this.setDuration(duration);
        this.setHead(head);
        // Only the server writes the id; clients receive it through data sync.
        if (!level.f_46443_) {
            this.f_19804_.m_135381_(CASTER, caster.m_19879_());
        }
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        if (this.caster == null) {
            // An id of -1, or an entity not yet loaded, leaves the caster null, and the lookup is
            // retried next tick.
            Entity entity = this.m_9236_().m_6815_(this.f_19804_.m_135370_(CASTER));
            if (entity instanceof LivingEntity living) this.caster = living;
        }
        // Only the server removes the beam for a lost caster; a client waits for that removal, and
        // the return skips moving and damage.
        if (!this.m_9236_().f_46443_ && (this.caster == null || !this.caster.m_6084_())) {
            this.m_146870_();
            return;
        }
        if (this.caster != null) this.followCaster();
        // Recomputed after moving so the end matches this tick's origin and aim.
        this.endPos = this.findEnd();
        if (!this.m_9236_().f_46443_) {
            this.hurtAlongBeam();
        }
        // With duration 40 the beam runs while its age is at most 40 and is removed at age 41.
        if (this.f_19797_ > this.getDuration()) {
            this.m_146870_();
        }
    }

    private void followCaster() {
        int head = this.getHead();
        // Head 0 or below counts as the centre beam. Other heads move only when the caster is an
        // AshesWitherBoss; otherwise the beam stays where it is.
        if (head <= 0) {
            // The centre beam sits 2.9 above the caster and turns with its head.
            this.m_6034_(this.caster.m_20185_(), this.caster.m_20186_() + 2.9D, this.caster.m_20189_());
            // Converts degrees to radians with a 90 degree offset: head yaw 0 becomes pi/2, so
            // getDirection points along +z. Pitch is negated, so a caster looking down at 30
            // degrees gives -pi/6 and a downward beam.
            this.setYaw((float) ((this.caster.f_20885_ + 90.0D) * Math.PI / 180.0D));
            this.setPitch((float) (-this.caster.m_146909_() * Math.PI / 180.0D));
        } else if (this.caster instanceof AshesWitherBoss boss) {
            Vec3 headPos = boss.getHeadsPos(head);
            this.m_6034_(headPos.f_82479_, headPos.f_82480_, headPos.f_82481_);
        }
    }

    public Vec3 getDirection() {
        double yaw = this.getYaw();
        double pitch = this.getPitch();
        // Unit vector: yaw 0 and pitch 0 give (1, 0, 0), and pitch pi/2 gives straight up.
        return new Vec3(Math.cos(yaw) * Math.cos(pitch), Math.sin(pitch), Math.sin(yaw) * Math.cos(pitch));
    }

    private Vec3 findEnd() {
        Vec3 start = this.m_20182_();
        Vec3 end = start.m_82549_(this.getDirection().m_82490_(RANGE));
        // Stops at block collision shapes and ignores fluids; with nothing hit, the result is the
        // full 32-block end point.
        return this.m_9236_().m_45547_(new ClipContext(start, end, ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, this)).m_82450_();
    }

    private void hurtAlongBeam() {
        Vec3 start = this.m_20182_();
        Vec3 end = this.endPos;
        // Coarse pass: living entities other than the caster inside the box spanning the beam,
        // grown by 1.
        for (LivingEntity target : this.m_9236_().m_6443_(LivingEntity.class, new AABB(start, end).m_82400_(1.0D), e -> e != this.caster && e.m_6084_())) {
            if (this.caster != null && this.caster.m_7307_(target)) continue;
            AABB box = target.m_20191_().m_82400_(0.3D);
            // Exact pass: the target's box grown by 0.3 must contain the start or be crossed by
            // the segment from start to end.
            if (!box.m_82390_(start) && box.m_82371_(start, end).isEmpty()) continue;
            DamageSource source = ((IDamageSourceInject) this.m_269291_()).ashes$BlastDamage(this, this.caster);
            // Flat damage plus a share of max health: with damage 6, max health 20 and a scaled
            // factor of 0.1, the hit is 6 + 2 = 8.
            float amount = this.damage + target.m_21233_() * MathUtil.scalingReduceByHundred(this.hpDamage);
            // Fire is set only when the hit went through, and this repeats on every tick the
            // target stays in the beam.
            if (target.m_6469_(source, amount) && this.isFire()) {
                target.m_20254_(5);
            }
        }
    }

    public Vec3 getEndPos() {
        return this.endPos == null ? this.findEnd() : this.endPos;
    }

    @Nullable
    public LivingEntity getCaster() {
        return this.caster;
    }

    public float getYaw() {
        return this.f_19804_.m_135370_(YAW);
    }

    public void setYaw(float yaw) {
        this.f_19804_.m_135381_(YAW, yaw);
    }

    public float getPitch() {
        return this.f_19804_.m_135370_(PITCH);
    }

    public void setPitch(float pitch) {
        this.f_19804_.m_135381_(PITCH, pitch);
    }

    public int getDuration() {
        return this.f_19804_.m_135370_(DURATION);
    }

    public void setDuration(int duration) {
        this.f_19804_.m_135381_(DURATION, duration);
    }

    public int getHead() {
        return this.f_19804_.m_135370_(HEAD);
    }

    public void setHead(int head) {
        this.f_19804_.m_135381_(HEAD, head);
    }

    public boolean isFire() {
        return this.f_19804_.m_135370_(FIRE);
    }

    public void setFire(boolean fire) {
        this.f_19804_.m_135381_(FIRE, fire);
    }

    @Override
    protected void m_8097_() {
        this.f_19804_.m_135372_(YAW, 0.0F);
        this.f_19804_.m_135372_(PITCH, 0.0F);
        this.f_19804_.m_135372_(DURATION, 0);
        this.f_19804_.m_135372_(CASTER, -1);
        this.f_19804_.m_135372_(HEAD, 0);
        this.f_19804_.m_135372_(FIRE, false);
    }

    /**
     * Nothing is saved, so a reloaded beam keeps CASTER at -1, finds no caster and is removed by
     * the server on its first tick.
     */
    @Override
    protected void m_7378_(CompoundTag pCompound) {
    }

    @Override
    protected void m_7380_(CompoundTag pCompound) {
    }

    @Override
    public Packet<ClientGamePacketListener> m_5654_() {
        return NetworkHooks.getEntitySpawningPacket(this);
    }
}
