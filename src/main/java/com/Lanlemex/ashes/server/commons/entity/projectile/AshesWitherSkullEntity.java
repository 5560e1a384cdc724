/*
 * Defines a wither-skull style projectile that speeds up along a fixed power vector, damages and
 * afflicts what it hits, and explodes. Each update moves it by its velocity, then sets the
 * velocity to (velocity + power) × inertia. A server-side counter lets homing skulls respawn as a
 * new tracked skull aimed at the owner's target, or explode, after 40 updates. An entity hit goes
 * through m_6532_, whose super call reaches m_5790_ for damage, effect stacking and a small blast;
 * m_6532_ then raises a larger blast and removes the skull. The damage, tracked, powered, homing
 * and shake values live in synched entity data shared by both sides.
 */
package com.Lanlemex.ashes.server.commons.entity.projectile;

import com.Lanlemex.ashes.server.api.IForceEffectAdder;
import com.Lanlemex.ashes.server.api.damageSource.IDamageSource;
import com.Lanlemex.ashes.server.api.entity.ICanApplyDataDamage;
import com.Lanlemex.ashes.server.api.entity.IDamagedHealthBonus;
import com.Lanlemex.ashes.server.api.entity.IHasPlayerProtectMode;
import com.Lanlemex.ashes.server.commons.entity.boss.AshesWitherBoss.AshesWitherBoss;
import com.Lanlemex.ashes.server.commons.entity.effect.ScreenShaker;
import com.Lanlemex.ashes.server.commons.init.ModEffects;
import com.Lanlemex.ashes.server.commons.init.ModEntities;
import com.Lanlemex.ashes.server.commons.init.ModParticles;
import com.Lanlemex.ashes.server.config.AMConfig;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundAddEntityPacket;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.util.Mth;
import net.minecraft.world.Difficulty;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.boss.EnderDragonPart;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.entity.projectile.ProjectileUtil;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.ForgeEventFactory;

public class AshesWitherSkullEntity extends Projectile implements IHasPlayerProtectMode, IDamagedHealthBonus, ICanApplyDataDamage {
    /**
     * Per-update acceleration added to the velocity. Constructors and the spawn packet normalize
     * it to length 0.1, and it stays zero when the given offset is zero.
     */
    public double xPower;
    public double yPower;
    public double zPower;
    /**
     * Counts server updates while the skull is homing and untracked. The retarget-or-explode step
     * fires only when it equals exactly 40, so it runs once and later counts never fire again. It
     * is not saved.
     */
    private int timer = 0;
    /**
     * Synched flag marking a skull respawned by toPos. Tracked skulls skip the homing counter and
     * use inertia 0.95.
     */
    private static final EntityDataAccessor<Boolean> IS_TRACKED = SynchedEntityData.m_135353_(AshesWitherSkullEntity.class, EntityDataSerializers.f_135035_);
    /**
     * Powered skulls use larger blast radii: 4.5 instead of 1.5 for removal blasts, and 2.5
     * instead of 1.0 on an entity hit.
     */
    private static final EntityDataAccessor<Boolean> POWERED = SynchedEntityData.m_135353_(AshesWitherSkullEntity.class, EntityDataSerializers.f_135035_);
    /**
     * Base damage, passed through damageBonus before it is applied.
     */
    private static final EntityDataAccessor<Float> DAMAGE = SynchedEntityData.m_135353_(AshesWitherSkullEntity.class, EntityDataSerializers.f_135029_);
    /**
     * Enables the 40-update retarget and the 0.90 inertia. Save does not write it, so it is false
     * after loading.
     */
    private static final EntityDataAccessor<Boolean> IS_TARGET_HOMING = SynchedEntityData.m_135353_(AshesWitherSkullEntity.class, EntityDataSerializers.f_135035_);
    /**
     * Defaults to true. toPos turns it off, so a respawned skull never triggers the boss screen
     * shake.
     */
    private static final EntityDataAccessor<Boolean> SHOULD_SHAKE = SynchedEntityData.m_135353_(AshesWitherSkullEntity.class, EntityDataSerializers.f_135035_);

    public AshesWitherSkullEntity(EntityType<? extends AshesWitherSkullEntity> type, Level level) {
        super(type, level);
    }

    /**
     * Worked example: offset (3, 0, 4) has length 5, giving power (0.06, 0, 0.08). A zero offset
     * leaves all three at 0, so the skull never accelerates.
     */
    public AshesWitherSkullEntity(EntityType<? extends AshesWitherSkullEntity> type, double x, double y, double z, double offsetX, double offsetY, double offsetZ, Level level) {
        this(type, level);
        this.m_7678_(x, y, z, this.m_146908_(), this.m_146909_());
        this.m_20090_();
        double d0 = Math.sqrt(offsetX * offsetX + offsetY * offsetY + offsetZ * offsetZ);
        if (d0 != 0.0D) {
            this.xPower = offsetX / d0 * 0.1D;
            this.yPower = offsetY / d0 * 0.1D;
            this.zPower = offsetZ / d0 * 0.1D;
        }
    }

    public AshesWitherSkullEntity(LivingEntity attacker, double offsetX, double offsetY, double offsetZ, Level level, float damage) {
        // Spawns at the attacker's position and copies its two rotation angles. toPos relies on
        // this and then moves the new skull elsewhere.
        this(ModEntities.ASHES_WITHER_SKULL.get(), attacker.m_20185_(), attacker.m_20186_(), attacker.m_20189_(), offsetX, offsetY, offsetZ, level);
        this.m_5602_(attacker);
        this.setDamage(damage);
        this.m_19915_(attacker.m_146908_(), attacker.m_146909_());
    }

    /**
     * Works like the positional constructor but also sets owner and damage before the power is
     * derived.
     */
    public AshesWitherSkullEntity(EntityType<? extends AshesWitherSkullEntity> type, LivingEntity owner, double x, double y, double z, double offsetX, double offsetY, double offsetZ, float damage, Level level) {
        this(type, level);
        this.m_7678_(x, y, z, this.m_146908_(), this.m_146909_());
        this.m_5602_(owner);
        this.setDamage(damage);
        this.m_20090_();
        double d0 = Math.sqrt(offsetX * offsetX + offsetY * offsetY + offsetZ * offsetZ);
        if (d0 != 0.0D) {
            this.xPower = offsetX / d0 * 0.1D;
            this.yPower = offsetY / d0 * 0.1D;
            this.zPower = offsetZ / d0 * 0.1D;
        }
    }


    /**
     * Registers the synched defaults. Every getter and setter below reads or writes these entries,
     * so all five must be defined here.
     */
    @Override
    protected void m_8097_() {
        this.f_19804_.m_135372_(IS_TRACKED, false);
        this.f_19804_.m_135372_(POWERED, false);
        this.f_19804_.m_135372_(DAMAGE, 0.0F);
        this.f_19804_.m_135372_(IS_TARGET_HOMING, false);
        this.f_19804_.m_135372_(SHOULD_SHAKE, true);
    }

    public float getDamage() {
        return this.f_19804_.m_135370_(DAMAGE);
    }

    public boolean isTracked() {
        return this.f_19804_.m_135370_(IS_TRACKED);
    }

    public boolean shouldShake() {
        return this.f_19804_.m_135370_(SHOULD_SHAKE);
    }

    public void setShake(boolean shake) {
        this.f_19804_.m_135381_(SHOULD_SHAKE, shake);
    }

    public boolean isPowered() {
        return this.f_19804_.m_135370_(POWERED);
    }

    public void setPowered(boolean powered) {
        this.f_19804_.m_135381_(POWERED, powered);
    }

    public void setDamage(float damage) {
        this.f_19804_.m_135381_(DAMAGE, damage);
    }

    public void setIsTracked(boolean tracked) {
        this.f_19804_.m_135381_(IS_TRACKED, tracked);
    }

    public void setTargetHoming(boolean pHoming) {
        this.f_19804_.m_135381_(IS_TARGET_HOMING, pHoming);
    }

    public boolean isTargetHoming() {
        return this.f_19804_.m_135370_(IS_TARGET_HOMING);
    }

    /**
     * Squares the range limit: bounding-box size × 4 (or 4 if NaN), then × 64. The incoming
     * distance is therefore compared as a squared value; a box size of 0.5 gives 128 and a limit
     * of 16384.
     */
    public boolean m_6783_(double distance) {
        double d0 = this.m_20191_().m_82309_() * 4.0D;
        if (Double.isNaN(d0)) {
            d0 = 4.0D;
        }

        d0 *= 64.0D;
        return distance < d0 * d0;
    }

    /**
     * Replaces this skull with a new one aimed from its current position at (pX, pY, pZ), but only
     * when the owner is living. Otherwise nothing happens and this skull flies on.
     */
    private void toPos(double pX, double pY, double pZ, AshesWitherSkullEntity pEntity) {
        if (pEntity.m_19749_() != null && pEntity.m_19749_() instanceof LivingEntity) {
            double d0 = this.m_20185_();
            double d1 = this.m_20186_();
            double d2 = this.m_20189_();

            // Direction from this skull to the target point. The new skull's constructor
            // normalizes it, so only the direction matters, not the distance.
            double pX1 = pX - d0;
            double pY1 = pY - d1;
            double pZ1 = pZ - d2;


            // The constructor places the new skull at the owner; m_20343_ below moves it back to
            // this skull's position, so it launches from where the old one was.
            AshesWitherSkullEntity ashesWitherSkull = new AshesWitherSkullEntity((LivingEntity) pEntity.m_19749_(), pX1, pY1, pZ1, this.m_9236_(), pEntity.getDamage());
            ashesWitherSkull.m_5602_(pEntity.m_19749_());
            // Tracked stops the new skull from running the homing counter again and gives it
            // inertia 0.95. Its homing flag keeps its false default.
            ashesWitherSkull.setIsTracked(true);
            ashesWitherSkull.setPowered(pEntity.isPowered());
            ashesWitherSkull.setShake(false);
            ashesWitherSkull.m_20343_(d0, d1, d2);

            // The replacement is added before this skull is removed. Damage and the powered flag
            // carry over.
            this.m_9236_().m_7967_(ashesWitherSkull);
            this.m_146870_();
        }
    }

    @Override
    public void m_8119_() {
        // The client keeps updating always. The server updates only while the owner is absent or
        // not removed and the skull's block position is loaded; otherwise the skull is removed.
        Entity entity = this.m_19749_();
        if (this.m_9236_().f_46443_ || (entity == null || !entity.m_213877_()) && this.m_9236_().m_46805_(this.m_20183_())) {
            super.m_8119_();
            // Tests for a hit along the current motion using m_5603_. A Forge impact listener that
            // returns true cancels the hit handling.
            HitResult hitresult = ProjectileUtil.m_278158_(this, this::m_5603_);
            if (hitresult.m_6662_() != HitResult.Type.MISS && !ForgeEventFactory.onProjectileImpact(this, hitresult)) {
                this.m_6532_(hitresult);
            }

            this.m_20101_();
            // d0, d1 and d2 are the next position. Particles spawn around it with Gaussian jitter
            // scaled 0.25, 0.35 and 0.3.
            Vec3 vec3 = this.m_20184_();
            double d0 = this.m_20185_() + vec3.f_82479_;
            double d1 = this.m_20186_() + vec3.f_82480_;
            double d2 = this.m_20189_() + vec3.f_82481_;
            ProjectileUtil.m_37284_(this, 0.2F);
            float f = this.getInertia();
            this.m_9236_().m_7106_(ParticleTypes.f_123762_, d0 + this.f_19796_.m_188583_() * 0.25D, d1 + this.f_19796_.m_188583_() * 0.25D, d2 + this.f_19796_.m_188583_() * 0.25D, 0.0D, 0.0D, 0.0D);
            this.m_9236_().m_7106_(ParticleTypes.f_123783_, d0 + this.f_19796_.m_188583_() * 0.35D, d1 + this.f_19796_.m_188583_() * 0.35D, d2 + this.f_19796_.m_188583_() * 0.35D, 0.0D, 0.0D, 0.0D);
            this.m_9236_().m_7106_(ModParticles.ASH.get(), d0 + this.f_19796_.m_188583_() * 0.3D, d1 + this.f_19796_.m_188583_() * 0.3D, d2 + this.f_19796_.m_188583_() * 0.3D, 0.0D, 0.0D, 0.0D);
            // The new velocity is (velocity + power) × inertia. With power along the motion, speed
            // settles where v = (v + 0.1) × f: f 0.90 gives 0.9, f 0.95 gives 1.9, and f 1.0 keeps
            // growing by 0.1 per update.
            this.m_20256_(vec3.m_82520_(this.xPower, this.yPower, this.zPower).m_82490_(f));
            // Position is set after velocity, so this update moves by the old velocity and the new
            // one applies on the next update.
            this.m_6034_(d0, d1, d2);
        } else {
            this.m_146870_();
        }
        // Homing runs only on the server and only for untracked skulls. At 40 it acts only if the
        // owner is a Mob; for any other owner the counter passes 40 with no effect.
        if (!this.m_9236_().f_46443_) {
            if (isTargetHoming() && !this.isTracked()) {
                timer++;
                if (timer == 40) {
                    if (this.m_19749_() instanceof Mob mob) {
                        if (mob.m_5448_() != null) {
                            // When the target is under player protect mode, the skull retargets
                            // 45% of the time and otherwise explodes at radius 4.5 or 1.5 and is
                            // removed. Without protect mode it always retargets.
                            if (isPlayerProtectMode(mob.m_5448_())) {
                                if (f_19796_.m_188501_() <= 0.45F) {
                                    toPos(mob.m_5448_().m_20185_(), mob.m_5448_().m_20186_(), mob.m_5448_().m_20189_(), this);
                                } else {
                                    if (!this.m_9236_().f_46443_) {
                                        this.m_9236_().m_255391_(this, this.m_20185_(), this.m_20186_(), this.m_20189_(), isPowered() ? 4.5F : 1.5F, false, Level.ExplosionInteraction.MOB);
                                        this.m_146870_();
                                    }
                                }
                            } else {
                                toPos(mob.m_5448_().m_20185_(), mob.m_5448_().m_20186_(), mob.m_5448_().m_20189_(), this);
                            }
                        } else {
                            // An owner Mob with no target makes the skull explode in place
                            // instead.
                            if (!this.m_9236_().f_46443_) {
                                this.m_9236_().m_255391_(this, this.m_20185_(), this.m_20186_(), this.m_20189_(), isPowered() ? 4.5F : 1.5F, false, Level.ExplosionInteraction.MOB);
                                this.m_146870_();
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Called when the skull hits an entity
     */
    @Override
    protected void m_5790_(EntityHitResult hitResult) {
        // Super runs on both sides; everything below runs only on the server.
        super.m_5790_(hitResult);
        if (!this.m_9236_().f_46443_) {

            Entity entity = hitResult.m_82443_();
            Entity owner = this.m_19749_();
            boolean flag;
            LivingEntity living1;
            // With a living owner, the damage source names this skull and the owner. A dragon part
            // resolves to the entity in its f_31010_ for the m_19970_ call, but damage still goes
            // to the part itself.
            if (owner instanceof LivingEntity livingOwner) {
                if (entity instanceof EnderDragonPart part) {
                    living1 = part.f_31010_;
                } else {
                    if (entity instanceof LivingEntity living) {
                        living1 = living;
                    } else {
                        // A target that is neither living nor a dragon part gets super called a
                        // second time and receives no damage, effect or blast.
                        super.m_5790_(hitResult);
                        return;
                    }

                }
                DamageSource ashBurnDamage = livingOwner.m_269291_().m_269299_(this, livingOwner);


                ((IDamageSource) ashBurnDamage).ashes$setAshesWitherSkull(true);
                // setDamageOnTarget returns whether the damage landed; everything after it depends
                // on that result.
                flag = this.setDamageOnTarget(entity, ashBurnDamage, damageBonus(entity, this.getDamage(), 6.0F), 0.25F);


                // A surviving target is ignited with 5 through m_20254_. A killed one instead
                // heals an AshesWitherBoss owner by 5 × AshesWitherHealingMultiplier, for example
                // 10 health at multiplier 2.
                if (flag) {
                    if (entity.m_6084_()) {
                        this.m_19970_(livingOwner, living1);
                        entity.m_20254_(5);
                    } else if (livingOwner instanceof AshesWitherBoss) {
                        livingOwner.m_5634_(5.0F * (float) AMConfig.AshesWitherHealingMultiplier);
                    }
                }
            } else {
                // Without a living owner, the source is built from the level's damage types with
                // no attacker, and no ignite or heal follows.
                DamageSource magicHit = new DamageSource(this.m_269291_().m_269425_().m_269150_());
                ((IDamageSource) magicHit).ashes$setAshesWitherSkull(true);
                flag = this.setDamageOnTarget(entity, magicHit, damageBonus(entity, this.getDamage(), 6.0F));
            }
            if (flag) {
                // Effects, the shake and the blast need a living target other than the owner.
                if (entity instanceof LivingEntity livingTarget && livingTarget != this.m_19749_()) {
                    // Effect length in seconds is 5 on peaceful or easy, 10 on normal and 15 on
                    // hard, so 100, 200 or 300 ticks at amplifier 1.
                    int i = 5;
                    if (this.m_9236_().m_46791_() == Difficulty.NORMAL) {
                        i = 10;
                    } else if (this.m_9236_().m_46791_() == Difficulty.HARD) {
                        i = 15;
                    }

                    livingTarget.m_7292_(new MobEffectInstance(getEffectWithEntity(livingTarget, MobEffects.f_19613_, ModEffects.EFFECT_ASH_BURNING.get()), 20 * i, 1));
                    // Stacking reads and removes any existing effect of the chosen type. The new
                    // amplifier is that effect's amplifier plus one, or 0 when none is present.
                    MobEffectInstance effectInstance = livingTarget.m_21124_(getEffectWithEntity(livingTarget, ModEffects.EFFECT_ASH_BURNING.get(), ModEffects.EFFECT_ASH_EROSION.get()));
                    int lv = 1;
                    if (effectInstance != null) {
                        lv += effectInstance.m_19564_();
                        livingTarget.m_6234_(getEffectWithEntity(livingTarget, ModEffects.EFFECT_ASH_BURNING.get(), ModEffects.EFFECT_ASH_EROSION.get()));
                    } else {
                        lv -= 1;
                    }
                    // Clamped to 0..10, so amplifier 3 becomes 4 and amplifier 10 stays 10.
                    lv = Mth.m_14045_(lv, 0, 10);
                    // The old instance was removed first, so the stacked level is applied fresh
                    // for 240 ticks.
                    MobEffectInstance instance = new MobEffectInstance(getEffectWithEntity(livingTarget, ModEffects.EFFECT_ASH_BURNING.get(), ModEffects.EFFECT_ASH_EROSION.get()), 240, lv, false, true, true);

                    // The stacked effect reaches only targets implementing IForceEffectAdder.
                    // Players get the ordinary add; others get the unchecked add, passing
                    // m_150173_().
                    if (entity instanceof LivingEntity living && living instanceof IForceEffectAdder forceEffectAdder) {
                        if (living instanceof Player player) {
                            player.m_7292_(instance);
                        } else {
                            forceEffectAdder.ashes$forceAddEffectUnchecked(instance, this.m_150173_());
                        }
                    }
                    if (this.m_19749_() instanceof AshesWitherBoss && this.shouldShake()) {
                        ScreenShaker.setScreenShake(this.m_9236_(), this.m_20182_(), 14.5F, 0.015F, 10, 8);
                    }

                    // Blast of 2.5 or 1.0 on an entity hit. m_6532_ adds its own larger blast
                    // after this returns.
                    this.m_9236_().m_255391_(this, this.m_20185_(), this.m_20186_(), this.m_20189_(), isPowered() ? 2.5F : 1.0F, false, Level.ExplosionInteraction.MOB);
                }

            }
        }
    }

    @Override
    protected void m_6532_(HitResult target) {
        // Super sends an entity hit to m_5790_ first, so its damage and small blast happen before
        // the code below.
        super.m_6532_(target);
        // A hit on the living owner ends here with no shake, blast or removal, and the skull flies
        // on.
        if (!(target instanceof EntityHitResult result && result.m_82443_() instanceof LivingEntity living && living == this.m_19749_())) {
            if (this.m_19749_() instanceof AshesWitherBoss && this.shouldShake()) {
                ScreenShaker.setScreenShake(this.m_9236_(), this.m_20182_(), 15.0F, 0.02F, 10, 8);
            }
        } else {
            return;
        }
        // Every other hit, block or entity, ends on the server in a blast of radius 4.5 or 1.5 and
        // removal of the skull.
        if (!this.m_9236_().f_46443_) {
            this.m_9236_().m_255391_(this, this.m_20185_(), this.m_20186_(), this.m_20189_(), isPowered() ? 4.5F : 1.5F, false, Level.ExplosionInteraction.MOB);
            this.m_146870_();
        }
    }

    /**
     * Return whether this projectile can hit the given entity.
     */
    @Override
    protected boolean m_5603_(Entity entity) {
        // Entities with f_19794_ set are never hit, on top of the parent's filter.
        return super.m_5603_(entity) && !entity.f_19794_;
    }

    protected float getInertia() {
        // Homing takes precedence over tracked: 0.90, then 0.95, else 1.0 with no drag.
        return this.isTargetHoming() ? 0.90F : (this.isTracked() ? 0.95F : 1.0F);
    }

    @Override
    public void m_7380_(CompoundTag pCompound) {
        super.m_7380_(pCompound);
        // isTracked, power, damage and powered are saved. Homing and shake return to their
        // defaults on load.
        pCompound.m_128379_("isTracked", this.isTracked());
        pCompound.m_128350_("damage", this.getDamage());
        pCompound.m_128379_("powered", this.isPowered());
        pCompound.m_128365_("power", this.m_20063_(new double[]{this.xPower, this.yPower, this.zPower}));
    }

    @Override
    public void m_7378_(CompoundTag pCompound) {
        super.m_7378_(pCompound);
        // Power is restored only from a list of doubles (tag types 9 and 6) with exactly three
        // entries; anything else keeps the current power. Missing flags and damage read as false
        // and 0.
        if (pCompound.m_128425_("power", 9)) {
            ListTag listtag = pCompound.m_128437_("power", 6);
            if (listtag.size() == 3) {
                this.xPower = listtag.m_128772_(0);
                this.yPower = listtag.m_128772_(1);
                this.zPower = listtag.m_128772_(2);
            }
        }
        this.setIsTracked(pCompound.m_128471_("isTracked"));
        this.setDamage(pCompound.m_128457_("damage"));
        this.setPowered(pCompound.m_128471_("powered"));
    }


    /**
     * Not pickable, and m_6469_ below returns false for any source, so hits on the skull have no
     * effect here.
     */
    @Override
    public boolean m_6087_() {
        return false;
    }

    public float m_6143_() {
        return 1.0F;
    }

    @Override
    public boolean m_6469_(DamageSource damageSource, float amount) {
        return false;
    }

    public float m_213856_() {
        return 1.0F;
    }

    /**
     * The spawn packet's velocity slot carries the power vector, not the velocity. The owner's id
     * is sent, or 0 when there is no owner.
     */
    public Packet<ClientGamePacketListener> m_5654_() {
        Entity entity = this.m_19749_();
        int i = entity == null ? 0 : entity.m_19879_();
        return new ClientboundAddEntityPacket(this.m_19879_(), this.m_20148_(), this.m_20185_(), this.m_20186_(), this.m_20189_(), this.m_146909_(), this.m_146908_(), this.m_6095_(), i, new Vec3(this.xPower, this.yPower, this.zPower), 0.0D);
    }

    /**
     * The client rebuilds the power from that vector, renormalized to length 0.1 as in the
     * constructors.
     */
    @Override
    public void m_141965_(ClientboundAddEntityPacket pPacket) {
        super.m_141965_(pPacket);
        double d0 = pPacket.m_131503_();
        double d1 = pPacket.m_131504_();
        double d2 = pPacket.m_131505_();
        double d3 = Math.sqrt(d0 * d0 + d1 * d1 + d2 * d2);
        if (d3 != 0.0D) {
            this.xPower = d0 / d3 * 0.1D;
            this.yPower = d1 / d3 * 0.1D;
            this.zPower = d2 / d3 * 0.1D;
        }
    }
}
