/*
 * Implements a stationary area trap that lives for a set number of ticks, draws particles over a
 * disc on each server tick, and strikes every eligible living entity inside a box once, when its
 * time runs out. Damage, multiplier, radius, color and particle are held in synced entity data,
 * while duration, owner and particle speeds are plain fields; all of them are written to and read
 * from a CompoundTag under fixed keys. Subclasses shape the behaviour through hooks:
 * getDamageBonus, getDamageAreaPos, getApplyEffect, extraTicking, aoeParticle, extraAttackEvent
 * and atEndAttackEvent. The owner is kept both as a reference and as a UUID so it can be found
 * again after loading, and it decides who may be hit and who the damage is credited to.
 */
package com.Lanlemex.ashes.server.commons.entity.effect.spellEntity;

import java.util.List;
import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundAddEntityPacket;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.Mth;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.monster.Enemy;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.material.PushReaction;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.common.Tags;

import org.jetbrains.annotations.NotNull;

public abstract class AbstractDamageTrapEntity extends Entity {
    /**
     * Lifetime in ticks; m_8119_ fires the damage when f_19797_ reaches it. Defaults to 100 unless
     * set or loaded.
     */
    private int duration = 100;
    public LivingEntity owner;
    /**
     * Kept alongside owner so that getOwner can look the owner up again after the entity is
     * loaded, when the reference is still null.
     */
    private UUID ownerUUID;
    private static final EntityDataAccessor<Float> DATA_RADIUS = SynchedEntityData.m_135353_(AbstractDamageTrapEntity.class, EntityDataSerializers.f_135029_);
    private static final EntityDataAccessor<Float> BASIC_DAMAGE = SynchedEntityData.m_135353_(AbstractDamageTrapEntity.class, EntityDataSerializers.f_135029_);
    private static final EntityDataAccessor<Float> DAMAGE_MULTIPLIER = SynchedEntityData.m_135353_(AbstractDamageTrapEntity.class, EntityDataSerializers.f_135029_);
    private static final EntityDataAccessor<Integer> DATA_COLOR = SynchedEntityData.m_135353_(AbstractDamageTrapEntity.class, EntityDataSerializers.f_135028_);
    private static final EntityDataAccessor<ParticleOptions> DATA_PARTICLE = SynchedEntityData.m_135353_(AbstractDamageTrapEntity.class, EntityDataSerializers.f_135036_);
    /**
     * Per-axis values passed to every particle sent in m_8119_; saved in the tag as XSpeed, YSpeed
     * and ZSpeed.
     */
    public double xSpeed = 0.0D;
    public double ySpeed = 0.0D;
    public double zSpeed = 0.0D;

    public AbstractDamageTrapEntity(EntityType<?> entityTypeIn, Level worldIn) {
        super(entityTypeIn, worldIn);
        this.f_19794_ = true;

    }

    /**
     * Convenience constructor: atk and atkM are narrowed to float, and radius goes through the
     * bounds in setDamageRadius.
     */
    public AbstractDamageTrapEntity(EntityType<?> entityTypeIn, Level worldIn, int color, double atk, double atkM, float radius) {
        this(entityTypeIn, worldIn);
        this.setColor(color);
        this.setDamage((float) atk);
        this.setDamageMultiplier((float) atkM);
        this.setDamageRadius(radius);
    }

    /**
     * Gives each synced accessor declared above its starting value; base damage starts at 0, so a
     * trap made with the short constructor deals 0 until setDamage is called.
     */
    protected void m_8097_() {
        this.f_19804_.m_135372_(DATA_PARTICLE, ParticleTypes.f_123811_);
        this.f_19804_.m_135372_(DATA_RADIUS, 1.5F);
        this.f_19804_.m_135372_(BASIC_DAMAGE, 0.0F);
        this.f_19804_.m_135372_(DAMAGE_MULTIPLIER, 1.0F);
        this.f_19804_.m_135372_(DATA_COLOR, 11660252);

    }

    abstract float getDamageBonus();

    protected final float getDamage() {
        // Final damage is base times multiplier times one plus the subclass bonus; for example,
        // base 4, multiplier 1.5 and bonus 0.2 give 4 × 1.5 × 1.2 = 7.2.
        return this.f_19804_.m_135370_(BASIC_DAMAGE) * getDamageMultiplier() * (1 + getDamageBonus());
    }

    protected final float getDamageMultiplier() {
        return this.f_19804_.m_135370_(DAMAGE_MULTIPLIER);
    }

    protected final void setDamage(float damage) {
        this.f_19804_.m_135381_(BASIC_DAMAGE, damage);
    }

    protected final void setDamageMultiplier(float damageMultiplier) {
        this.f_19804_.m_135381_(DAMAGE_MULTIPLIER, damageMultiplier);
    }

    protected final void setDamageRadius(float radius) {
        // The radius is stored only after passing through Mth.m_14036_ with bounds 0 and 64, so a
        // request of 100 is kept as 64.
        this.f_19804_.m_135381_(DATA_RADIUS, Mth.m_14036_(radius, 0.0F, 64.0F));
    }

    protected final float getDamageRadius() {
        return this.f_19804_.m_135370_(DATA_RADIUS);
    }

    /**
     * Each key is read only if present, so a tag missing a key leaves the current value, such as
     * the 100-tick duration, in place.
     */
    protected void m_7378_(CompoundTag compound) {
        if (compound.m_128441_("Duration")) {
            this.duration = compound.m_128451_("Duration");
        }
        if (compound.m_128441_("Damage"))
            this.setDamage(compound.m_128457_("Damage"));
        if (compound.m_128441_("DamageMultiplier"))
            this.setDamageMultiplier(compound.m_128457_("DamageMultiplier"));
        if (compound.m_128441_("Radius"))
            this.setDamageRadius(compound.m_128457_("Radius"));
        if (compound.m_128441_("Color")) {
            this.setColor(compound.m_128451_("Color"));
        }
        if (compound.m_128403_("Owner")) {
            this.ownerUUID = compound.m_128342_("Owner");
        }
        if (compound.m_128441_("XSpeed")) {
            this.xSpeed = compound.m_128459_("XSpeed");
        }
        if (compound.m_128441_("YSpeed")) {
            this.ySpeed = compound.m_128459_("YSpeed");
        }
        if (compound.m_128441_("ZSpeed")) {
            this.zSpeed = compound.m_128459_("ZSpeed");
        }
    }

    /**
     * Target filter used by applyDamageEvent. With no owner, any entity passing m_6084_ qualifies.
     */
    public boolean canAttackEntity(Entity pEntity) {
        if (this.getOwner() != null) {
            LivingEntity living = this.getOwner();
            if (living instanceof Mob mob) {
                // The owner mob's current m_5448_ returns early and skips the owner and Enemy
                // checks below, so it stays hittable even if it is itself an Enemy.
                if (mob.m_5448_() == pEntity) {
                    return pEntity.m_6084_();
                }
            }
            if (pEntity == this.getOwner()) {
                return false;
            } else if (this.getOwner() instanceof Enemy && pEntity instanceof Enemy) {
                return false;
            }
        }
        return pEntity.m_6084_();
    }

    public final int getColor(){
        return this.m_20088_().m_135370_(DATA_COLOR);
    }
    public final void setColor(int color){
        this.m_20088_().m_135381_(DATA_COLOR, color);
    }

    /**
     * (abstract) Protected helper method to write subclass entity data to NBT.
     */
    protected void m_7380_(CompoundTag compound) {
        compound.m_128405_("Duration", this.duration);
        if (this.ownerUUID != null) {
            compound.m_128362_("Owner", this.ownerUUID);
        }
        // The raw base value is saved, not getDamage(), so the multiplier and bonus are not
        // compounded again when the tag is read back.
        compound.m_128350_("Damage", this.f_19804_.m_135370_(BASIC_DAMAGE));
        compound.m_128350_("DamageMultiplier", this.getDamageMultiplier());
        compound.m_128350_("Radius", this.getDamageRadius());
        compound.m_128405_("Color", this.getColor());
        compound.m_128347_("XSpeed", this.xSpeed);
        compound.m_128347_("YSpeed", this.ySpeed);
        compound.m_128347_("ZSpeed", this.zSpeed);
    }

    public final int getDuration() {
        return this.duration;
    }

    public final void setDuration(int durationIn) {
        this.duration = durationIn;
    }

    public final void setOwner(@Nullable LivingEntity ownerIn) {
        this.owner = ownerIn;
        // Both fields are updated together, so a null owner also clears the UUID and nothing is
        // saved under Owner.
        this.ownerUUID = ownerIn == null ? null : ownerIn.m_20148_();
    }

    @Nullable
    public final LivingEntity getOwner() {
        // The lookup happens only on a ServerLevel and only while the reference is empty. A failed
        // lookup leaves owner null, so it is retried on the next call; a found LivingEntity is
        // cached.
        if (this.owner == null && this.ownerUUID != null && this.m_9236_() instanceof ServerLevel) {
            Entity entity = ((ServerLevel) this.m_9236_()).m_8791_(this.ownerUUID);
            if (entity instanceof LivingEntity) {
                this.owner = (LivingEntity) entity;
            }
        }

        return this.owner;
    }

    /**
     * Used only for the particle disc in m_8119_; the damage box comes from getDamageAreaPos.
     */
    public float radius() {
        return 3.0F;
    }

    protected void aoeParticle() {

    }

    /**
     * Called to update the entity's position/logic.
     */
    @Override
    public final void m_8119_() {
        super.m_8119_();
        if(this.getParticle() != null) {
            Level worldLevel = this.m_9236_();
            if (worldLevel instanceof ServerLevel) {
                ServerLevel serverWorld = (ServerLevel) worldLevel;
                ParticleOptions particleTypes1 = this.getParticle();
                // The particle count follows the disc area: radius() 3 gives particleRadius 1.5
                // and an area of about 7.07, so the loop runs for i from 0 to 7 and sends 8
                // particles per tick.
                float particleRadius = this.radius() / 2.0F;
                float area = (float) Math.PI * particleRadius * particleRadius;

                // Scatter particles uniformly over a disc around the entity
                for (int i = 0; (float) i < area; ++i) {
                    float angle = serverWorld.f_46441_.m_188501_() * ((float) Math.PI * 2F);
                    // Taking the square root of the random fraction spreads points evenly by area;
                    // a plain fraction would crowd them near the centre.
                    float distance = Mth.m_14116_(serverWorld.f_46441_.m_188501_()) * particleRadius;
                    float offsetX = Mth.m_14089_(angle) * distance;
                    float offsetZ = Mth.m_14031_(angle) * distance;
                    serverWorld.m_8767_(particleTypes1, this.m_20185_() + (double) offsetX, this.m_20186_(), this.m_20189_() + (double) offsetZ, 0, this.xSpeed, this.ySpeed, this.zSpeed, 0.5);
                }
            }
        }

        // When a boss-tagged owner reaches m_21224_, the trap calls m_146870_, but the rest of
        // this tick still runs afterwards.
        if (this.getOwner() != null && this.getOwner().m_6095_().m_204039_(Tags.EntityTypes.BOSSES)) {
            if (this.getOwner().m_21224_()) {
                this.m_146870_();
            }
        }
        extraTicking();
        // aoeParticle is a one-time hook on the first counted tick, called after extraTicking.
        if (this.f_19797_ == 1) {
            this.aoeParticle();
        }

        // Damage is applied before endAttack, so atEndAttackEvent runs after the hits.
        if (this.f_19797_ >= this.getDuration()) {
            this.applyDamageEvent();
            this.endAttack();
        }
    }

    private void endAttack() {
        Level level = this.m_9236_();
        // atEndAttackEvent runs only on a ServerLevel, but m_146870_ is called on either side.
        if (level instanceof ServerLevel) {
            ServerLevel serverWorld = (ServerLevel) level;
            this.atEndAttackEvent(serverWorld);
        }
        this.m_146870_();
    }

    protected void atEndAttackEvent(ServerLevel level) {

    }

    public final void applyDamageEvent() {
        // The box spans the half-extents from getDamageAreaPos on each side of the entity; the
        // defaults 3, 2, 3 give a box 6 wide, 4 tall and 6 deep.
        AABB hitBox = new AABB(m_20185_()-this.getDamageAreaPos()[0],m_20186_()-this.getDamageAreaPos()[1],m_20189_()-this.getDamageAreaPos()[2],
                m_20185_()+this.getDamageAreaPos()[0],m_20186_()+this.getDamageAreaPos()[1],m_20189_()+this.getDamageAreaPos()[2]);
        List<Entity> targets = this.m_9236_().m_6249_(this, hitBox, this::canAttackEntity);
        for (Entity entity : targets) {
            // Only living entities can take damage here; other entities that pass the filter are
            // skipped.
            if (entity instanceof LivingEntity) {
                LivingEntity entityLivingBase = (LivingEntity) entity;
                boolean hurt = entityLivingBase.m_6469_(this.getDamageSource(), this.getDamage());
                // extraAttackEvent and the effect run once per entity for which m_6469_ returned
                // true, so a refused hit gets neither.
                if (hurt) {
                    this.extraAttackEvent();
                    MobEffectInstance effect = getApplyEffect();
                    if (effect != null) {
                        entityLivingBase.m_7292_(effect);
                    }
                }
            }
        }
    }

    protected void extraAttackEvent() {

    }

    /**
     * Builds the source from the owner when one exists, so the damage is credited to it; otherwise
     * it builds it from the trap itself.
     */
    protected DamageSource getDamageSource() {
        if (this.getOwner() != null) {
            return this.getOwner().m_269291_().m_269425_();
        } else {
            return this.m_269291_().m_269425_();
        }
    }
    protected float[] getDamageAreaPos(){
        return new float[]{3.0F,2.0F,3.0F};
    }
    protected MobEffectInstance getApplyEffect(){
        return null;
    }

    protected void extraTicking() {

    }

    @Nullable
    public ParticleOptions getParticle() {
        return this.f_19804_.m_135370_(DATA_PARTICLE);
    }

    public void setParticle(ParticleOptions pParticleData) {
        this.f_19804_.m_135381_(DATA_PARTICLE, pParticleData);
    }
    /**
     * Affects only particles sent after the call; the values are saved with the entity.
     */
    public void setParticleSpeed(double xSpeed,double ySpeed, double zSpeed){
        this.xSpeed=xSpeed;
        this.ySpeed=ySpeed;
        this.zSpeed=zSpeed;
    }

    @NotNull
    @Override
    public PushReaction m_7752_() {
        return PushReaction.IGNORE;
    }

    @Override
    @NotNull
    public Packet<ClientGamePacketListener> m_5654_() {
        return new ClientboundAddEntityPacket(this);
    }

}
