/*
 * Defines a projectile that moves by its velocity each tick, adds a fixed power vector to that
 * velocity, and explodes where it lands. On hitting a living target it deals damage multiplied by
 * its scale, may strip armor durability and stacks an ash debuff. Its damage, scale and three
 * flags are held in synced entity data, and saving and loading write and read them under matching
 * keys. A ball flagged for homing waits 40 server ticks, then either replaces itself with a
 * tracked copy aimed at its Mob owner's target or explodes. A 64-slot ring buffer stores one
 * position per tick so a trail can be interpolated.
 */
package com.Lanlemex.ashes.server.commons.entity.projectile;

import com.Lanlemex.ashes.server.api.IForceEffectAdder;
import com.Lanlemex.ashes.server.api.damageSource.IDamageSource;
import com.Lanlemex.ashes.server.api.entity.ICanApplyDataDamage;
import com.Lanlemex.ashes.server.api.entity.IDamagedHealthBonus;
import com.Lanlemex.ashes.server.api.entity.IHasPlayerProtectMode;
import com.Lanlemex.ashes.server.commons.entity.boss.AshesWitherBoss.AshesWitherBoss;
import com.Lanlemex.ashes.server.commons.entity.effect.ScreenShaker;
import com.Lanlemex.ashes.server.commons.entity.mob.AshesRoamer;
import com.Lanlemex.ashes.server.commons.init.ModEffects;
import com.Lanlemex.ashes.server.commons.init.ModEntities;
import com.Lanlemex.ashes.server.commons.init.ModParticles;
import com.Lanlemex.ashes.server.commons.init.ModTags;
import com.Lanlemex.ashes.server.commons.item.AshesiteArmorItem;
import com.Lanlemex.ashes.server.commons.item.CinderIronArmorItem;

import java.util.Arrays;

import net.minecraft.core.particles.ParticleOptions;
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
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.boss.EnderDragonPart;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.entity.projectile.ProjectileUtil;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.Tags;
import net.minecraftforge.event.ForgeEventFactory;

public class AshesGlowBall extends Projectile implements IHasPlayerProtectMode, IDamagedHealthBonus, ICanApplyDataDamage {
    /**
     * Raw damage before scaling; getDamage multiplies it by SCALE, so a raw 6 at scale 2 yields
     * 12.
     */
    private static final EntityDataAccessor<Float> DAMAGE = SynchedEntityData.m_135353_(AshesGlowBall.class, EntityDataSerializers.f_135029_);
    private static final EntityDataAccessor<Float> SCALE = SynchedEntityData.m_135353_(AshesGlowBall.class, EntityDataSerializers.f_135029_);
    /**
     * Set on copies made by toPos, so a redirected ball never homes a second time.
     */
    private static final EntityDataAccessor<Boolean> IS_TRACKED = SynchedEntityData.m_135353_(AshesGlowBall.class, EntityDataSerializers.f_135035_);
    private static final EntityDataAccessor<Boolean> IS_TARGET_HOMING = SynchedEntityData.m_135353_(AshesGlowBall.class, EntityDataSerializers.f_135035_);
    private static final EntityDataAccessor<Boolean> CAN_BREAK_BLOCK = SynchedEntityData.m_135353_(AshesGlowBall.class, EntityDataSerializers.f_135035_);
    /**
     * The length must stay a power of two, because getTrailPosition wraps indices with & 63
     * instead of a modulo.
     */
    private final Vec3[] trailPositions = new Vec3[64];
    /**
     * -1 means no position has been recorded yet; hasTrail checks for this value.
     */
    private int trailPointer = -1;
    /**
     * Per-tick acceleration added to the velocity in m_8119_; the constructors and the
     * spawn-packet reader scale it to length 0.1.
     */
    public double xPower;
    public double yPower;
    public double zPower;
    /**
     * Counts server ticks while homing is pending; only the value 40 triggers the redirect.
     */
    private int timer = 0;

    public AshesGlowBall(EntityType<? extends AshesGlowBall> pEntityType, Level pLevel) {
        super(pEntityType, pLevel);
    }

    public AshesGlowBall(EntityType<? extends AshesGlowBall> pEntityType,double pX, double pY, double pZ, double pOffsetX, double pOffsetY, double pOffsetZ, Level pLevel) {
        this(pEntityType, pLevel);
        this.m_7678_(pX, pY, pZ, this.m_146908_(), this.m_146909_());
        this.m_20090_();
        // The offset is normalised so that only its direction matters: an offset of (3,0,4) has
        // length 5 and gives a power of (0.06,0,0.08). A zero offset leaves all three powers at 0.
        double d0 = Math.sqrt(pOffsetX * pOffsetX + pOffsetY * pOffsetY + pOffsetZ * pOffsetZ);
        if (d0 != 0.0D) {
            this.xPower = pOffsetX / d0 * 0.1D;
            this.yPower = pOffsetY / d0 * 0.1D;
            this.zPower = pOffsetZ / d0 * 0.1D;
        }

    }

    public AshesGlowBall(LivingEntity pShooter, double pOffsetX, double pOffsetY, double pOffsetZ, Level pLevel , float pDamage) {
        this(ModEntities.ASHES_GLOW_BALL.get(), pShooter.m_20185_(), pShooter.m_20186_(), pShooter.m_20189_(), pOffsetX, pOffsetY, pOffsetZ, pLevel);
        this.m_5602_(pShooter);
        this.setDamage(pDamage);
        this.m_19915_(pShooter.m_146908_(), pShooter.m_146909_());
    }

    public AshesGlowBall(LivingEntity pShooter, double pX, double pY, double pZ, Level pLevel , float pDamage, float pVelocity, float pInaccuracy) {
        this(ModEntities.ASHES_GLOW_BALL.get(), pShooter.m_20185_(), pShooter.m_20186_(), pShooter.m_20189_(), pX, pY, pZ, pLevel);
        // Normalises the aim vector, adds a random jitter on each axis of spread 0.0172275 times
        // pInaccuracy, and then scales the result by pVelocity. Unlike the other shooter
        // constructor, this gives the ball a starting velocity on top of the power vector that the
        // delegated constructor derived from the same aim.
        Vec3 vec3 = (new Vec3(pX, pY, pZ)).m_82541_().m_82520_(this.f_19796_.m_216328_(0.0D, 0.0172275D * (double)pInaccuracy), this.f_19796_.m_216328_(0.0D, 0.0172275D * (double)pInaccuracy), this.f_19796_.m_216328_(0.0D, 0.0172275D * (double)pInaccuracy)).m_82490_((double)pVelocity);
        this.m_20256_(vec3);
        this.m_5602_(pShooter);
        this.setDamage(pDamage);
        double d0 = vec3.m_165924_();
        // Yaw and pitch come from the velocity, with radians converted to degrees. Copying them
        // into the previous-rotation fields stops the first rendered frame from interpolating from
        // zero.
        this.m_146922_((float)(Mth.m_14136_(vec3.f_82479_, vec3.f_82481_) * (double)(180F / (float)Math.PI)));
        this.m_146926_((float)(Mth.m_14136_(vec3.f_82480_, d0) * (double)(180F / (float)Math.PI)));
        this.f_19859_ = this.m_146908_();
        this.f_19860_ = this.m_146909_();
    }

    @Override
    public void m_7380_(CompoundTag pCompound) {
        super.m_7380_(pCompound);
        pCompound.m_128379_("isTracked", this.isTracked());
        pCompound.m_128379_("canBreakBlocks", this.isCanBreakBlock());
        pCompound.m_128350_("scale", this.getProjectileScale());
        // Stores the raw value rather than getDamage, so loading does not apply the scale a second
        // time.
        pCompound.m_128350_("damage", this.f_19804_.m_135370_(DAMAGE));
        pCompound.m_128379_("isTargetHoming", this.isTargetHoming());
        pCompound.m_128365_("power", this.m_20063_(new double[]{this.xPower, this.yPower, this.zPower}));
    }

    public boolean isLarge(){return false;}

    public boolean isTracked(){
        return this.f_19804_.m_135370_(IS_TRACKED);
    }

    @Override
    public void m_7378_(CompoundTag pCompound) {
        super.m_7378_(pCompound);
        // Power is read only when it is a list tag (type 9) of doubles (type 6) with exactly three
        // entries; any other shape keeps the current power.
        if (pCompound.m_128425_("power", 9)) {
            ListTag listtag = pCompound.m_128437_("power", 6);
            if (listtag.size() == 3) {
                this.xPower = listtag.m_128772_(0);
                this.yPower = listtag.m_128772_(1);
                this.zPower = listtag.m_128772_(2);
            }
        }
        // Only scale is guarded by a presence check, so a tag without it keeps the default of 1
        // from m_8097_.
        if (pCompound.m_128441_("scale")) this.setProjectileScale(pCompound.m_128457_("scale"));
        this.setIsTracked(pCompound.m_128471_("isTracked"));
        this.setCanBreakBlock(pCompound.m_128471_("canBreakBlocks"));
        this.setDamage(pCompound.m_128457_("damage"));
        this.setTargetHoming(pCompound.m_128471_("isTargetHoming"));
    }

    public void setIsTracked(boolean isTrack){
        this.f_19804_.m_135381_(IS_TRACKED,isTrack);
    }

    public void setCanBreakBlock(boolean canBreak){
        this.f_19804_.m_135381_(CAN_BREAK_BLOCK,canBreak);
    }

    public boolean isCanBreakBlock() {
        return this.f_19804_.m_135370_(CAN_BREAK_BLOCK);
    }

    public void setTargetHoming(boolean pHoming){
        this.f_19804_.m_135381_(IS_TARGET_HOMING,pHoming);
    }

    /**
     * Registers every synced value with its default: zero damage, scale 1 and all flags false.
     */
    protected void m_8097_() {
        this.f_19804_.m_135372_(DAMAGE, 0.0F);
        this.f_19804_.m_135372_(IS_TARGET_HOMING,false);
        this.f_19804_.m_135372_(IS_TRACKED,false);
        this.f_19804_.m_135372_(CAN_BREAK_BLOCK,false);
        this.f_19804_.m_135372_(SCALE, 1.0F);
    }

    public float getProjectileScale() {
        return this.f_19804_.m_135370_(SCALE);
    }

    public float getScale(){
        return this.f_19804_.m_135370_(SCALE);
    }
    public void setProjectileScale(float pScale) {
        this.f_19804_.m_135381_(SCALE, pScale);
    }

    public boolean isTargetHoming(){
        return this.f_19804_.m_135370_(IS_TARGET_HOMING);
    }

    private Level.ExplosionInteraction getExplodeType(){
        // MOB is used only when block breaking is enabled; NONE otherwise.
        return this.isCanBreakBlock()?Level.ExplosionInteraction.MOB : Level.ExplosionInteraction.NONE;
    }

    /**
     * Spawns a replacement ball that flies from this ball's position toward the given point, then
     * removes this one. Nothing happens without a living owner.
     */
    protected void toPos(double pX, double pY ,double pZ,AshesGlowBall pEntity){

        if (pEntity.m_19749_()!=null&&pEntity.m_19749_() instanceof LivingEntity livingEntity){
            double x = this.m_20185_();
            double y = this.m_20186_();
            double z = this.m_20189_();
            double xPow = pX-x;
            double yPow = pY-y;
            double zPow = pZ-z;
            // Passing getDamage carries the scaled damage into a copy whose scale is back at 1, so
            // the effective damage stays the same. The copy keeps neither this ball's
            // block-breaking nor its homing flag.
            AshesGlowBall glow = new AshesGlowBall(livingEntity,xPow,yPow,zPow,this.m_9236_(),pEntity.getDamage());
            glow.m_5602_(pEntity.m_19749_());
            glow.setIsTracked(true);
            // The constructor places the copy at the shooter, so it is moved back to this ball's
            // current position before being added.
            glow.m_20343_(x,y,z);
            this.m_9236_().m_7967_(glow);
            this.m_146870_();
        }
    }

    public void m_8119_() {
        Entity entity = this.m_19749_();
        // On the client the body always runs. On the server it runs only while the owner is absent
        // or not flagged by m_213877_, and m_46805_ accepts the current block position; otherwise
        // the ball is removed.
        if (this.m_9236_().f_46443_ || (entity == null || !entity.m_213877_()) && this.m_9236_().m_46805_(this.m_20183_())) {
            super.m_8119_();
            // Collision is checked before moving, so an impact is handled from the current
            // position. Forge can cancel the impact through onProjectileImpact.
            HitResult hitresult = ProjectileUtil.m_278158_(this, this::m_5603_);
            if (hitresult.m_6662_() != HitResult.Type.MISS && !(ForgeEventFactory.onProjectileImpact(this, hitresult))) {
                this.m_6532_(hitresult);
            }

            this.m_20101_();
            Vec3 vec3 = this.m_20184_();
            // The next position is the current one plus the old velocity, and the new velocity
            // only takes effect next tick. Starting from rest with power (0.06,0,0.08), the ball
            // moves 0 blocks in the first tick and 0.1 blocks in the second.
            double d2 = this.m_20185_() + vec3.f_82479_;
            double d0 = this.m_20186_() + vec3.f_82480_;
            double d1 = this.m_20189_() + vec3.f_82481_;
            ProjectileUtil.m_37284_(this, 0.2F);
            float f = this.getInertia();

            this.m_9236_().m_7106_(ParticleTypes.f_123762_, d2, d0, d1, 0.0, 0.0, 0.0);
            this.m_9236_().m_7106_((ParticleOptions)ModParticles.ASH.get(), d2, d0, d1, 0.0, 0.0, 0.0);
            // The velocity grows by the power and is then multiplied by the inertia, which is 1
            // here, so the ball keeps accelerating unless a subclass overrides getInertia.
            this.m_20256_(vec3.m_82520_(this.xPower, this.yPower, this.zPower).m_82490_((double)f));
            this.m_6034_(d2, d0, d1);
        } else {
            this.m_146870_();
        }

        if (!this.m_9236_().f_46443_){

            // Runs only on the server, for homing balls that are not already redirected copies.
            if (this.isTargetHoming()&&!this.isTracked()) {
                ++this.timer;
                // Fires once, at exactly the 40th tick. With an owner that is not a Mob nothing
                // happens, and the timer never reaches 40 again.
                if (this.timer==40&&this.m_19749_()!=null) {
                    if (this.m_19749_() instanceof Mob owner){
                        LivingEntity target = owner.m_5448_();
                        if (owner.m_5448_()!=null){
                             // Aims at the target's own coordinates, using its y value rather than
                             // a point higher on its body.
                             toPos(target.m_20185_(),target.m_20186_(),target.m_20189_(),this);
                        }
                        else if (!this.m_9236_().f_46443_){
                                 // A Mob owner with no target makes the ball explode in place with
                                 // radius 1.5 and then be removed.
                                 this.m_9236_().m_255391_(this, this.m_20185_(), this.m_20186_(), this.m_20189_(), 1.5F, false, this.getExplodeType());
                                 this.m_146870_();
                        }
                    }
                }
            }
        }

        // 轨迹效果
        Vec3 trailPosition = this.m_20182_().m_82520_(0.0D, (double)(this.m_20206_() / 2.0F), 0.0D);
        // On the first recorded tick every slot is filled with the current point, so the
        // interpolated trail never reaches a null or stale entry.
        if (this.trailPointer == -1) {
            Arrays.fill(this.trailPositions, trailPosition);
        }
        // Advances the pointer and wraps it to 0 after slot 63, so the newest point always sits at
        // trailPointer.
        if (++this.trailPointer == this.trailPositions.length) {
            this.trailPointer = 0;
        }
        this.trailPositions[this.trailPointer] = trailPosition;
    }

    protected float getInertia() {
        return 1.0F;
    }

    public float getDamage() {
        // Scale multiplies damage, and it also shapes the explosion radius and screen shake
        // elsewhere.
        return this.f_19804_.m_135370_(DAMAGE)*this.getProjectileScale();
    }

    public void setDamage(float pDamage) {
        this.f_19804_.m_135381_(DAMAGE, pDamage);
    }

    /**
     * A pointer of 0 means the newest segment, and higher values step back in time. The result is
     * interpolated from the older slot j to the newer slot i by partialTick.
     */
    public Vec3 getTrailPosition(int pointer, float partialTick) {
        if (this.m_213877_()) {
            // A removed ball stops advancing, so its trail is drawn at whole positions instead of
            // being interpolated.
            partialTick = 1.0F;
        }

        // The & 63 wraps negative differences: with trailPointer 0 and pointer 0, i is 0 and j is
        // 63.
        int i = this.trailPointer - pointer & 63;
        int j = this.trailPointer - pointer - 1 & 63;
        Vec3 vec3 = this.trailPositions[j];
        Vec3 vec31 = this.trailPositions[i].m_82546_(vec3);
        return vec3.m_82549_(vec31.m_82490_((double)partialTick));
    }

    public boolean hasTrail() {
        return this.trailPointer != -1;
    }

    /**
     * Server-only damage handling for an entity hit. m_6532_ calls this method through super
     * before its own owner check, so this part still runs when the owner itself is hit.
     */
    protected void m_5790_(EntityHitResult p) {
        super.m_5790_(p);
        if (!this.m_9236_().f_46443_) {
            Entity target = p.m_82443_();
            DamageSource damageSource;
            boolean hurt = false;
            if (this.m_19749_() instanceof LivingEntity attacker){
                LivingEntity targetLiving;
                // A hit on a dragon part is credited to its parent in targetLiving, but the damage
                // call itself still receives the original target.
                if (target instanceof EnderDragonPart part){
                    targetLiving = part.f_31010_;
                }
                else if (target instanceof LivingEntity LEntity){
                    targetLiving=LEntity;
                }
                else {
                    super.m_5790_(p);
                    return;
                }
                // The source has this ball as the direct entity and the owner as the attacker. The
                // ashes-mob flag is set through the IDamageSource cast, which needs that interface
                // on the created source.
                damageSource = attacker.m_269291_().m_269299_(this,attacker);
                ((IDamageSource) damageSource).ashes$setAshesMobAttack(true);
                hurt = setDamageOnTarget(target, damageSource, damageBonus(target,this.getDamage(),4.0f),0.1f);
                if (hurt){
                    // If the target survives it receives m_19970_ from the attacker and
                    // m_20254_(5). If it died and the owner is an AshesRoamer, the owner gets
                    // m_5634_(5.0F).
                    if (target.m_6084_()){
                        this.m_19970_(attacker, targetLiving);
                        target.m_20254_(5);
                    }
                    else if (this.m_19749_() instanceof AshesRoamer ashesRoamer){
                        ashesRoamer.m_5634_(5.0F);
                    }
                }
            }
            else {
                // With no living owner, a generic source is built and a smaller factor of 0.05 is
                // passed instead of 0.1.
                damageSource = new DamageSource(this.m_269291_().m_269425_().m_269150_());
                ((IDamageSource) damageSource).ashes$setAshesMobAttack(true);
                hurt =setDamageOnTarget(target,damageSource,damageBonus(target,this.getDamage(),4.0f),0.05f);
            }
            // 施加 Debuff Effect
            if (hurt&&target instanceof LivingEntity&& target!=this.m_19749_()){
                // Only targets that also implement IForceEffectAdder get armor wear and the
                // debuff; the explosion below still happens for any other hurt living target that
                // is not the owner.
                if (target instanceof LivingEntity living&&living instanceof IForceEffectAdder adder){
                    // Player protect mode lowers the chance to wear armor from 40% to 25%. One
                    // roll covers all armor slots together.
                    float chance = this.isPlayerProtectMode(living)?0.25f:0.4f;
                    boolean isBreakArmor = false;
                    if (this.f_19796_.m_188501_()<=chance){
                        for (EquipmentSlot slot : EquipmentSlot.values()){
                            if (slot.m_20743_() == EquipmentSlot.Type.ARMOR){
                                ItemStack armorStack = living.m_6844_(slot);
                                if (!armorStack.m_41619_()&&armorStack.m_41763_()){
                                    int breakValue = breakArmor(armorStack);
                                    // The callback passes the slot to m_21166_ when a piece runs
                                    // out of durability.
                                    armorStack.m_41622_(breakValue, living,(livingEntity) -> livingEntity.m_21166_(slot));
                                    isBreakArmor=true;
                                }
                            }
                        }
                    }
                    if (this.m_19749_() instanceof AshesWitherBoss){
                        ScreenShaker.setScreenShake(this.m_9236_(),this.m_20182_(),14.5f*Math.max(1.0F,this.getProjectileScale()*0.75f),0.015f*this.getProjectileScale(),10,8);
                    }
                    if (isBreakArmor){
                       // Extra damage applies only when armor was worn down this hit and the
                       // target's f_22284_ attribute is at or below zero. The owner is cast to
                       // LivingEntity at this point.
                       if (living.m_21133_(Attributes.f_22284_)<=0.0&&this.m_19749_()!=null ){
                           DamageSource ashBurnDamage = this.m_269291_().m_269299_(this,(LivingEntity) this.m_19749_());
                           applyDamageToLivingTarget(living,ashBurnDamage,damageBonus(living,this.getDamage(),4.0f),0.025f);
                       }
                    }
                    // Mobs tagged as ashes mobs, and bosses, get the burning effect; every other
                    // target gets erosion.
                    MobEffect effect =living.m_6095_().m_204039_(ModTags.EntityTypeTags.ASHES_MOBS)||living.m_6095_().m_204039_(Tags.EntityTypes.BOSSES)?ModEffects.EFFECT_ASH_BURNING.get() : ModEffects.EFFECT_ASH_EROSION.get();
                    adder.ashes$forceAddEffectUnchecked(upgradeEffectLv(living, effect,15));
                }
                // A Wither-boss owner uses radius 2.40 with the fire flag set. Any other owner
                // uses 1.20 times its scale capped at 1, so a ball at scale 0.5 gives 0.6.
                this.m_9236_().m_255391_(this, this.m_20185_(), this.m_20186_(), this.m_20189_(), this.m_19749_() instanceof AshesWitherBoss?2.40F:1.20F*Math.min(1.0f,this.getProjectileScale()), this.m_19749_() instanceof AshesWitherBoss, this.getExplodeType());
            }
        }
    }

    /**
     * Returns durability loss, always at least 1. With max 500 and damage 100, 400 remains:
     * Ashesite armour loses 200 (ratio 0.5), while other items lose all 400. Once what remains is
     * at or below the threshold share of max (100 for Ashesite), the whole remainder is taken.
     */
    private int breakArmor(ItemStack stack) {
        int max = stack.m_41776_();
        int currentDamage = stack.m_41773_();
        int remaining = max - currentDamage;
        if (remaining <= 0) {return 1;}
        float destroyThreshold = 0;
        float ratio ;
        if (stack.m_41720_() instanceof AshesiteArmorItem) {
            ratio = 0.5F;
            destroyThreshold = 0.2F;
        } else if (stack.m_41720_() instanceof CinderIronArmorItem) {
            ratio = 0.7F;
            destroyThreshold = 0.3F;
        } else {
            ratio = 1.0F;
        }

        int toConsume = (int) (remaining * ratio);
        if (remaining <= destroyThreshold * max || toConsume >= remaining) {toConsume = remaining;}
        return Math.max(toConsume, 1);
    }

    /**
     * Amplifier is 0 on the first application and the old amplifier plus 1 after that, capped at
     * maxLv. The duration is read before the old effect is removed, because addEffectDur adds the
     * remaining time of the effect still present.
     */
    private MobEffectInstance upgradeEffectLv(LivingEntity target, MobEffect effect,int maxLv) {
        MobEffectInstance effectInstance = target.m_21124_(effect);
        int amplifier = 1;
        int duration = addEffectDur(target,effect);
        if (effectInstance!=null) {
                amplifier += effectInstance.m_19564_();
                // Removing the old instance lets the forced add replace it instead of being merged
                // with it.
                target.m_6234_(effect);
        }
        else amplifier--;
        amplifier = Mth.m_14045_(amplifier, 0, maxLv);
        // Flags are ambient false, visible false and showIcon true.
        return new MobEffectInstance(effect, duration, amplifier, false, false, true);
    }

    private int addEffectDur(LivingEntity target, MobEffect effect ) {
        MobEffectInstance effectInstance = target.m_21124_(effect);
        int base = 20;
        // Base time is 100 ticks, 200 on Normal and 300 on Hard. An effect already running adds
        // its remaining time, so 60 ticks left on Normal gives 260.
        int duration = 5*base;
        if (this.m_9236_().m_46791_()==Difficulty.NORMAL) duration = 10*base;
        else if (this.m_9236_().m_46791_()==Difficulty.HARD) duration = 15*base;
        if (effectInstance!=null) duration += effectInstance.m_19557_();
        return duration;
    }
    protected void m_6532_(HitResult pResult) {
        super.m_6532_(pResult);
        // The owner check runs after super has already dispatched the hit, so it only skips the
        // explosion and removal.
        if (pResult instanceof EntityHitResult result&&result.m_82443_() instanceof LivingEntity livingEntity&&livingEntity== this.m_19749_()) return;

        if (this.m_19749_() instanceof AshesWitherBoss){
            // Screen shake runs on both sides; its strength grows with scale above 1.33, and its
            // second parameter grows with scale at every value.
            ScreenShaker.setScreenShake(this.m_9236_(),this.m_20182_(),15.0f*Math.max(1.0F,this.getProjectileScale()*0.75f),0.02f*this.getProjectileScale(),10,8);
        }
        if (!this.m_9236_().f_46443_){
            float explodePow =1.5f;
            if (this.m_19749_() instanceof AshesWitherBoss) explodePow = 3.0f;
            // Scale can shrink the radius but never raise it: 1.5 at scale 0.5 gives 0.75, and
            // scale 2 still gives 1.5.
            this.m_9236_().m_255391_(this, this.m_20185_(), this.m_20186_(), this.m_20189_(), explodePow*Math.min(1.0f,this.getProjectileScale()), this.m_19749_() instanceof AshesWitherBoss, this.getExplodeType());
            this.m_146870_();
        }
    }

    protected boolean m_5603_(Entity pEntity) {
        // Entities with f_19794_ set are never hit.
        return super.m_5603_(pEntity) && !pEntity.f_19794_;
    }

    public boolean m_6087_() {
        return super.m_6087_() ;
    }

    public float m_6143_() {
        return 1.0F;
    }

    public boolean m_6469_(DamageSource pSource, float pAmount) {
        // Rejects damage from every source, so the ball cannot be destroyed by attacks.
        return false;
    }


    public float m_213856_() {
        return 1.0F;
    }
    public Packet<ClientGamePacketListener> m_5654_() {
        Entity entity = this.m_19749_();
        int i = entity == null ? 0 : entity.m_19879_();
        // Sends the owner id (0 when there is none) and puts the power vector in the packet's
        // velocity slot so the client can rebuild it.
        return new ClientboundAddEntityPacket(this.m_19879_(), this.m_20148_(), this.m_20185_(), this.m_20186_(), this.m_20189_(), this.m_146909_(), this.m_146908_(), this.m_6095_(), i, new Vec3(this.xPower, this.yPower, this.zPower), 0.0D);
    }

    public void m_141965_(ClientboundAddEntityPacket pPacket) {
        super.m_141965_(pPacket);
        double d0 = pPacket.m_131503_();
        double d1 = pPacket.m_131504_();
        double d2 = pPacket.m_131505_();
        // Renormalises the received vector to length 0.1 so the client's acceleration matches the
        // server's direction. A zero vector leaves the power unchanged.
        double d3 = Math.sqrt(d0 * d0 + d1 * d1 + d2 * d2);
        if (d3 != 0.0D) {
            this.xPower = d0 / d3 * 0.1D;
            this.yPower = d1 / d3 * 0.1D;
            this.zPower = d2 / d3 * 0.1D;
        }

    }

}
