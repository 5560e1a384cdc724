/*
 * A fireball-like projectile that speeds up by a fixed push each tick, explodes when it hits
 * something, and for living targets also deals damage, wears down armor and stacks an ash effect.
 * Damage, scale and three flags live in synced entity data; saving and loading write and read the
 * same values. A ball with homing set and tracking unset counts server ticks. At tick 40, if its
 * owner is a Mob, it either fires a tracked copy at the owner's target or explodes. Each tick also
 * records a 64-slot ring of trail positions that getTrailPosition interpolates for rendering.
 */
package com.Lanlemex.ashes.entity.projectile;

import com.Lanlemex.ashes.api.IForceEffectAdder;
import com.Lanlemex.ashes.api.damageSource.IDamageSource;
import com.Lanlemex.ashes.api.entity.ICanApplyDataDamage;
import com.Lanlemex.ashes.api.entity.IDamagedHealthBonus;
import com.Lanlemex.ashes.api.entity.IHasPlayerProtectMode;
import com.Lanlemex.ashes.entity.boss.AshesWitherBoss;
import com.Lanlemex.ashes.entity.effect.ScreenShaker;
import com.Lanlemex.ashes.entity.mob.AshesRoamer;
import com.Lanlemex.ashes.init.ModEffects;
import com.Lanlemex.ashes.init.ModEntities;
import com.Lanlemex.ashes.init.ModParticles;
import com.Lanlemex.ashes.init.ModTags;
import com.Lanlemex.ashes.item.AshesiteArmorItem;
import com.Lanlemex.ashes.item.CinderIronArmorItem;
import com.Lanlemex.ashes.util.AnimationUtils;

import java.util.Arrays;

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
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.event.ForgeEventFactory;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.Animation;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.core.object.PlayState;
import software.bernie.geckolib.util.GeckoLibUtil;

public class AshesGlowBall extends Projectile implements GeoEntity, IHasPlayerProtectMode, IDamagedHealthBonus, ICanApplyDataDamage {
    /**
     * Base damage before scaling; getDamage multiplies it by SCALE.
     */
    private static final EntityDataAccessor<Float> DAMAGE=SynchedEntityData.m_135353_(AshesGlowBall.class, EntityDataSerializers.f_135029_);
    private static final EntityDataAccessor<Float> SCALE=SynchedEntityData.m_135353_(AshesGlowBall.class, EntityDataSerializers.f_135029_);
    /**
     * Set only on balls created by toPos; homing runs only while this is false, so a retargeted
     * ball never retargets again.
     */
    private static final EntityDataAccessor<Boolean> IS_TRACKED=SynchedEntityData.m_135353_(AshesGlowBall.class, EntityDataSerializers.f_135035_);
    private static final EntityDataAccessor<Boolean> IS_TARGET_HOMING=SynchedEntityData.m_135353_(AshesGlowBall.class, EntityDataSerializers.f_135035_);
    private static final EntityDataAccessor<Boolean> CAN_BREAK_BLOCK=SynchedEntityData.m_135353_(AshesGlowBall.class, EntityDataSerializers.f_135035_);
    private final AnimatableInstanceCache AnimCache = GeckoLibUtil.createInstanceCache(this);
    @OnlyIn(Dist.CLIENT)
    public Vec3[] socketPosArray;
    /**
     * Ring buffer of recent centre positions; its size must stay 64 because getTrailPosition wraps
     * indices with & 63.
     */
    private final Vec3[] trailPositions = new Vec3[64];
    /**
     * -1 means no sample has been taken yet and the buffer is still null-filled; hasTrail reports
     * this.
     */
    private int trailPointer = -1;
    /**
     * Per-tick push added to the velocity; the constructors and the spawn packet handler keep the
     * vector at length 0.1.
     */
    public double xPower;
    public double yPower;
    public double zPower;
    /**
     * Server ticks counted while homing is pending; only the value 40 triggers anything.
     */
    private int timer=0;

    public AshesGlowBall(EntityType<? extends AshesGlowBall> type, Level level) {
        super(type, level);
    }

    /**
     * The push direction is normalised to length 0.1, so (3, 0, 4) with length 5 becomes (0.06, 0,
     * 0.08). A zero vector leaves all three at 0 and the ball never speeds up.
     */
    public AshesGlowBall(EntityType<? extends AshesGlowBall> type, double pX, double pY, double pZ, double powerX, double powerY, double powerZ, Level level) {
        this(type, level);
        this.m_7678_(pX, pY, pZ, this.m_146908_(), this.m_146909_());
        this.m_20090_();
        double d0 = Math.sqrt(powerX * powerX + powerY * powerY + powerZ * powerZ);
        if (d0 != 0.0D) {
            this.xPower = powerX / d0 * 0.1D;
            this.yPower = powerY / d0 * 0.1D;
            this.zPower = powerZ / d0 * 0.1D;
        }
    }

    /**
     * Spawns at the shooter's position with no starting velocity, so speed comes only from the 0.1
     * push each tick. It copies the shooter's yaw and pitch.
     */
    public AshesGlowBall(LivingEntity shooter, double pX, double pY, double pZ, Level level,float damage) {
        this(ModEntities.ASHES_GLOW_BALL.get(), shooter.m_20185_(), shooter.m_20186_(), shooter.m_20189_(), pX, pY, pZ, level);
        this.m_5602_(shooter);
        this.setDamage(damage);
        this.m_19915_(shooter.m_146908_(), shooter.m_146909_());
    }

    /**
     * Adds a starting velocity on top of the push. The direction is normalised, each axis gets a
     * random offset scaled by 0.0172275 times the inaccuracy, and the result is multiplied by the
     * velocity.
     */
    public AshesGlowBall(LivingEntity shooter, double pX, double pY, double pZ, Level level, float damage, float pVelocity, float pInaccuracy) {
        this(ModEntities.ASHES_GLOW_BALL.get(), shooter.m_20185_(), shooter.m_20186_(), shooter.m_20189_(), pX, pY, pZ, level);
        Vec3 vec3 = (new Vec3(pX, pY, pZ)).m_82541_().m_82520_(this.f_19796_.m_216328_(0.0D, 0.0172275D * (double)pInaccuracy), this.f_19796_.m_216328_(0.0D, 0.0172275D * (double)pInaccuracy), this.f_19796_.m_216328_(0.0D, 0.0172275D * (double)pInaccuracy)).m_82490_((double)pVelocity);
        this.m_20256_(vec3);
        this.m_5602_(shooter);
        this.setDamage(damage);
        double d0 = vec3.m_165924_();
        // Yaw and pitch come from atan2 of the velocity in degrees; copying them into the
        // previous-rotation fields avoids an interpolated spin on the first frame.
        this.m_146922_((float)(Mth.m_14136_(vec3.f_82479_, vec3.f_82481_) * (double)(180F / (float)Math.PI)));
        this.m_146926_((float)(Mth.m_14136_(vec3.f_82480_, d0) * (double)(180F / (float)Math.PI)));
        this.f_19859_ = this.m_146908_();
        this.f_19860_ = this.m_146909_();
    }
    @Override
    public void m_7380_(CompoundTag pCompound) {
        super.m_7380_(pCompound);
        pCompound.m_128379_("isTracked",this.isTracked());
        pCompound.m_128379_("canBreakBlocks",this.isCanBreakBlock());
        pCompound.m_128379_("isTargetHoming",this.isTargetHoming());
        // Stores the raw DAMAGE value, not getDamage, so reloading and then scaling again does not
        // multiply the damage by the scale twice.
        pCompound.m_128350_("damage", this.f_19804_.m_135370_(DAMAGE));
        pCompound.m_128350_("scale", this.getProjectileScale());
        // Stored as a list of three doubles, which the loader expects.
        pCompound.m_128365_("power", this.m_20063_(new double[]{this.xPower, this.yPower, this.zPower}));
    }

    public boolean isTracked(){
        return this.f_19804_.m_135370_(IS_TRACKED);
    }
    @Override
    public void m_7378_(CompoundTag pCompound) {
        super.m_7378_(pCompound);
        // Power is restored only from a list tag (type 9) of doubles (type 6) with exactly three
        // entries; anything else leaves it at zero.
        if (pCompound.m_128425_("power", 9)) {
            ListTag listtag = pCompound.m_128437_("power", 6);
            if (listtag.size() == 3) {
                this.xPower = listtag.m_128772_(0);
                this.yPower = listtag.m_128772_(1);
                this.zPower = listtag.m_128772_(2);
            }
        }

        // A missing scale keeps the default 1 rather than reading 0.
        if(pCompound.m_128441_("scale")){
            this.setProjectileScale(pCompound.m_128457_("scale"));
        }

        // Missing booleans and damage come back as false and 0 from the tag getters.
        this.setIsTracked(pCompound.m_128471_("isTracked"));
        this.setCanBreakBlock(pCompound.m_128471_("canBreakBlocks"));
        this.setTargetHoming(pCompound.m_128471_("isTargetHoming"));
        this.setDamage(pCompound.m_128457_("damage"));
    }


    public void setIsTracked(boolean pIsTracked){
        this.f_19804_.m_135381_(IS_TRACKED,pIsTracked);
    }
    public void setCanBreakBlock(boolean canBreakBlock){
        this.f_19804_.m_135381_(CAN_BREAK_BLOCK,canBreakBlock);
    }
    public boolean isCanBreakBlock(){
        return this.f_19804_.m_135370_(CAN_BREAK_BLOCK);
    }

    public void setTargetHoming(boolean pHoming){
        this.f_19804_.m_135381_(IS_TARGET_HOMING, pHoming);
    }

    /**
     * Registers each synced key with its default (damage 0, scale 1, flags false); the setters and
     * getters depend on this registration.
     */
    protected void m_8097_() {
        this.f_19804_.m_135372_(DAMAGE, 0.0F);
        this.f_19804_.m_135372_(IS_TARGET_HOMING,false);
        this.f_19804_.m_135372_(IS_TRACKED,false);
        this.f_19804_.m_135372_(CAN_BREAK_BLOCK,false);
        this.f_19804_.m_135372_(SCALE,1.0F);
    }
    public float getProjectileScale(){
        return this.f_19804_.m_135370_(SCALE);
    }
    /**
     * Returns the same value as getProjectileScale.
     */
    public float getScale() {
        return this.f_19804_.m_135370_(SCALE);
    }

    public void setProjectileScale(float scale){
        this.f_19804_.m_135381_(SCALE,scale);
    }

    public boolean isTargetHoming(){
        return this.f_19804_.m_135370_(IS_TARGET_HOMING);
    }
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return AnimCache;
    }
    public String animLoc(String animName) {
        return AnimationUtils.getAnimLoc(this.m_6095_(),animName);
    }

    /**
     * Block-breaking balls explode with MOB interaction; others use NONE, which leaves blocks
     * intact.
     */
    private Level.ExplosionInteraction getExplodeType() {
        return isCanBreakBlock()?Level.ExplosionInteraction.MOB:Level.ExplosionInteraction.NONE;
    }

    /**
     * Replaces this ball with a tracked copy aimed from its current position at the given point,
     * then removes this one. The copy starts at rest and speeds up by 0.1 per tick toward the
     * point. Its base damage is this ball's scaled damage, and its scale is the default 1. If the
     * owner is missing or not living, nothing happens and this ball keeps flying.
     */
    protected void toPos(double pX,double pY,double pZ,AshesGlowBall pEntity) {
        if(pEntity.m_19749_()!=null && pEntity.m_19749_() instanceof LivingEntity) {
            LivingEntity owner = (LivingEntity) pEntity.m_19749_();
            double startX=this.m_20185_();
            double startY=this.m_20186_();
            double startZ=this.m_20189_();
            double dx=pX-startX;
            double dy=pY-startY;
            double dz=pZ-startZ;
            AshesGlowBall glow=new AshesGlowBall(owner,dx,dy,dz,this.m_9236_(),pEntity.getDamage());
            glow.m_5602_(pEntity.m_19749_());
            glow.setIsTracked(true);
            // The constructor places the copy at the owner, so it is moved to where this ball
            // currently is.
            glow.m_20343_(startX,startY,startZ);
            this.m_9236_().m_7967_(glow);
            this.m_146870_();
        }

    }

    public void registerControllers(AnimatableManager.ControllerRegistrar controllerRegistrar) {
        // One looping controller named "main", blending over 5 ticks.
        controllerRegistrar.add(new AnimationController<>(this, "main", 5, this::mainAnimController));
    }
    protected String idleAnim() {
        return animLoc("idle");
    }
    private <T extends GeoAnimatable> PlayState mainAnimController(final AnimationState<T> event) {
        return event.setAndContinue(RawAnimation.begin().then(idleAnim(), Animation.LoopType.LOOP));
    }
    @Override
    public void m_8119_() {
        Entity entity = this.m_19749_();
        // On the server, the ball removes itself if its owner has been removed, or if the block it
        // is in is not loaded.
        if (!this.m_9236_().f_46443_ && (entity != null && entity.m_213877_() || !this.m_9236_().m_46805_(this.m_20183_()))) {
            this.m_146870_();
        } else {
            super.m_8119_();
            HitResult hitresult = ProjectileUtil.m_278158_(this, this::m_5603_);
            // A Forge impact listener that returns true cancels the hit for this tick.
            if (hitresult.m_6662_() != HitResult.Type.MISS && !ForgeEventFactory.onProjectileImpact(this, hitresult)) {
                this.m_6532_(hitresult);
            }

            this.m_20101_();
            Vec3 vec3 = this.m_20184_();
            // The next position uses the velocity from before this tick's push is added, so the
            // push takes effect on the following tick.
            double d0 = this.m_20185_() + vec3.f_82479_;
            double d1 = this.m_20186_() + vec3.f_82480_;
            double d2 = this.m_20189_() + vec3.f_82481_;
            ProjectileUtil.m_37284_(this, 0.2F);
            float f = getInertia();
            this.m_9236_().m_7106_(ParticleTypes.f_123762_, d0, d1, d2, 0.0D, 0.0D, 0.0D);
            this.m_9236_().m_7106_(ModParticles.ASH.get(), d0, d1, d2, 0.0D, 0.0D, 0.0D);
            // Inertia is 1.0, so there is no drag. Starting from rest, the speed grows by 0.1 each
            // tick (0.3 after three ticks) and has no upper limit.
            this.m_20256_(vec3.m_82520_(this.xPower, this.yPower, this.zPower).m_82490_((double) f));
            this.m_6034_(d0, d1, d2);
        }

        // Homing check, server only. Because the timer keeps rising past 40 and only equality
        // triggers, the action happens at most once, 2 seconds after the ball is spawned. If the
        // owner is not a Mob at that tick, nothing happens.
        if(!this.m_9236_().f_46443_ && this.isTargetHoming() && !this.isTracked()){
            this.timer++;
            if(this.timer==40 && this.m_19749_() instanceof Mob){
                Mob mob=(Mob) this.m_19749_();
                if(mob.m_5448_()!=null){
                    this.toPos(mob.m_5448_().m_20185_(),mob.m_5448_().m_20186_(),mob.m_5448_().m_20189_(),this);
                }else {
                    if(!this.m_9236_().f_46443_){
                        // With no target to chase, the ball makes a size 1.5 explosion without
                        // fire and removes itself.
                        this.m_9236_().m_255391_(this,this.m_20185_(),this.m_20186_(),this.m_20189_(),1.5F, false, this.getExplodeType());
                        this.m_146870_();
                    }
                }
            }
        }
        // Samples the entity's mid-height point for the trail.
        Vec3 vec3 = this.m_20182_().m_82520_(0.0D, (double) (this.m_20206_() / 2.0F), 0.0D);
        // On the first sample every slot is filled with the current point, so early trail reads
        // never hit null.
        if (this.trailPointer == -1) {
            Arrays.fill(this.trailPositions, vec3);
        }

        // Pre-increment then wrap, so the pointer always names the newest slot in the range 0 to
        // 63.
        if (++this.trailPointer == this.trailPositions.length) {
            this.trailPointer = 0;
        }

        this.trailPositions[this.trailPointer] = vec3;
    }
    protected float getInertia() {
        return 1.0F;
    }

    public float getDamage() {
        return this.f_19804_.m_135370_(DAMAGE)*this.getProjectileScale();
    }

    public void setDamage(float pDamage) {
        this.f_19804_.m_135381_(DAMAGE, pDamage);
    }

    /**
     * Interpolates between the sample pOffset+1 ticks back and the sample pOffset ticks back. With
     * pointer 2 and offset 5, i = -3 & 63 = 61 and j = 60. Only call this once hasTrail is true,
     * or the slots are still null. A removed ball uses partial tick 1, which returns the exact
     * newer sample.
     */
    public Vec3 getTrailPosition(int pPointerOffset, float pPartialTick) {
        if (this.m_213877_()) {
            pPartialTick = 1.0F;
        }

        int i = this.trailPointer - pPointerOffset & 63;
        int j = this.trailPointer - pPointerOffset - 1 & 63;
        Vec3 vec3 = this.trailPositions[j];
        Vec3 vec31 = this.trailPositions[i].m_82546_(vec3);
        return vec3.m_82549_(vec31.m_82490_((double) pPartialTick));
    }

    public boolean hasTrail() {
        return this.trailPointer != -1;
    }


    /**
     * Called when the projectile hits an entity
     */
    @Override
    protected void m_5790_(EntityHitResult hitResult) {
        super.m_5790_(hitResult);
        if(!this.m_9236_().f_46443_){
            Entity entity = hitResult.m_82443_();
            Entity entity1 = this.m_19749_();
            boolean flag;
            if(entity1 instanceof LivingEntity){
                LivingEntity livingentity1 = (LivingEntity)entity1;
                LivingEntity hurtEntity;
                if(entity instanceof EnderDragonPart){
                    EnderDragonPart dragonPart=(EnderDragonPart)entity;
                    hurtEntity=dragonPart.f_31010_;
                }else if(entity instanceof LivingEntity){
                    hurtEntity=(LivingEntity) entity;
                }else {
                    super.m_5790_(hitResult);
                    return;
                }
                DamageSource ashBurnDamage=livingentity1.m_269291_().m_269299_(this, livingentity1);
                IDamageSource source=(IDamageSource) ashBurnDamage;
                source.ashes$setAshesMobAttack(true);
                flag = this.setDamageOnTarget(entity,ashBurnDamage,this.damageBonus(entity,this.getDamage(),4.0F),0.1F);
                // On a landed hit, a target that survives gets the post-hit effects and 5 seconds
                // of fire. A target that dies heals an AshesRoamer owner by 5.
                if (flag) {
                    if (entity.m_6084_()){
                        this.m_19970_(livingentity1,hurtEntity);
                        entity.m_20254_(5);
                    }else {
                        if(this.m_19749_() instanceof AshesRoamer){
                            AshesRoamer shadowRoamer=(AshesRoamer) this.m_19749_();
                            shadowRoamer.m_5634_(5.0F);
                        }
                    }
                }
            }else {
                // Without a living owner, a different source and a smaller final argument (0.05
                // instead of 0.1) are used.
                DamageSource damagesource=this.m_269291_().m_269425_();
                IDamageSource source=(IDamageSource) damagesource;
                source.ashes$setAshesMobAttack(true);
                flag = this.setDamageOnTarget(entity,damagesource,this.damageBonus(entity,this.getDamage(),4.0F),0.05F);
            }
            // Extra effects apply only when the damage landed on a living entity that is not the
            // owner, and only if it implements IForceEffectAdder.
            if(flag && entity instanceof LivingEntity && entity!=this.m_19749_()){
                    boolean isBreakArmor=false;
                    if(entity instanceof LivingEntity){
                        LivingEntity livingEntity= (LivingEntity) entity;
                        if(livingEntity instanceof IForceEffectAdder){
                            IForceEffectAdder forceEffectAdder=(IForceEffectAdder) livingEntity;
                            // The armor wear chance is 25% for targets in player-protect mode and
                            // 40% otherwise. One roll covers all armor slots, and each damageable,
                            // non-empty piece loses breakArmor durability.
                            float f=this.isPlayerProtectMode(livingEntity) ? 0.25F:0.4F;
                            if(this.f_19796_.m_188501_()<=f){
                                for(EquipmentSlot slot:EquipmentSlot.values()){
                                    if (slot.m_20743_() == EquipmentSlot.Type.ARMOR) {
                                        ItemStack itemStack = livingEntity.m_6844_(slot);
                                        if (!itemStack.m_41619_() && itemStack.m_41763_()) {
                                            itemStack.m_41622_(this.breakArmor(itemStack), livingEntity,
                                                (livingEntity1) -> livingEntity1.m_21166_(slot));
                                            isBreakArmor=true;
                                        }
                                    }
                                }
                            }

                            if(this.m_19749_() instanceof AshesWitherBoss){
                                ScreenShaker.ScreenShake(this.m_9236_(),this.m_20182_(),14.5F*Math.max(1.0F,this.getProjectileScale()*0.75F),0.015F*this.getProjectileScale(),10,8);
                            }
                            // If armor was worn this hit and the target's armor attribute is now 0
                            // or lower, a second, smaller damage application follows.
                            if(isBreakArmor && livingEntity.m_21133_(Attributes.f_22284_) <= 0.0D && this.m_19749_()!=null){
                                DamageSource ashBurnDamage=this.m_269291_().m_269299_(this, (LivingEntity)this.m_19749_());
                                this.applyDamageToLivingTarget(livingEntity,ashBurnDamage,this.damageBonus(livingEntity,this.getDamage(),4.0F),0.025F);
                            }

                            // Ashes mobs get the burning effect and every other entity gets
                            // erosion. Both stack up to amplifier 15 through upgradeEffectLv and
                            // are added by the forced path.
                            if(!livingEntity.m_6095_().m_204039_(ModTags.EntityTypeTags.ASHES_MOBS)) {
                                forceEffectAdder.ashes$forceAddEffectUnchecked(this.upgradeEffectLv(livingEntity, ModEffects.EFFECT_ASH_EROSION.get(), 15));
                            }else{
                                forceEffectAdder.ashes$forceAddEffectUnchecked(this.upgradeEffectLv(livingEntity, ModEffects.EFFECT_ASH_BURNING.get(), 15));
                            }
                        }
                    }
                    // The ternary gives a wither boss owner a fixed size of 2.4 with fire. Other
                    // owners get 1.2 times min(1, scale) without fire, so a scale above 1 does not
                    // enlarge the blast.
                    this.m_9236_().m_255391_(this,this.m_20185_(),this.m_20186_(),this.m_20189_(), this.m_19749_() instanceof AshesWitherBoss?2.4F:1.2F*Math.min(1.0F,this.getProjectileScale()), this.m_19749_() instanceof AshesWitherBoss, this.getExplodeType());
            }
        }
    }

    /**
     * Returns the durability to remove, never less than 1. Ashesite takes half the remaining
     * durability and Cinder Iron 70%, while other armor loses all of it at once. Example: max 500
     * and remaining 400 on Ashesite gives 200. Once remaining is at or below 20% of max (100
     * here), the whole remainder is taken and the piece breaks.
     */
    private int breakArmor(ItemStack stack) {
        int max = stack.m_41776_();
        int currentDamage = stack.m_41773_();
        int remaining = max - currentDamage;

        // Items already at or past max durability still lose 1.
        if (remaining <= 0) return 1;
        float destroyThreshold = 0.0F, ratio;
        if(stack.m_41720_() instanceof AshesiteArmorItem) {
            ratio = 0.5f; destroyThreshold = 0.2F;
        }else if(stack.m_41720_() instanceof CinderIronArmorItem) {
            ratio = 0.7F; destroyThreshold = 0.3F;
        }else {
            ratio = 1;
        }
        int toConsume = (int)(remaining * ratio);
        if (remaining <= destroyThreshold * max || toConsume >= remaining) {
            toConsume = remaining;
        }
        return Math.max(toConsume, 1);
    }


    /**
     * Builds the next stack of an effect. An existing effect at amplifier 2 becomes 3; a new
     * effect starts at 0. The amplifier is clamped to 0..maxLevel, and the new instance is neither
     * ambient nor visible as particles but shows its icon.
     */
    private MobEffectInstance upgradeEffectLv(LivingEntity entity, MobEffect effect, int maxLevel){
        MobEffectInstance effectInstance=entity.m_21124_(effect);
        int amplifier=1;
        // The duration must be read before the old instance is removed, because addEffectDur adds
        // its remaining time.
        int duration=addEffectDur(entity, effect);
        if(effectInstance!=null){
            amplifier+=effectInstance.m_19564_();
            // Removing the old instance lets the new one replace it instead of merging with it.
            entity.m_6234_(effect);
        }else{
            amplifier--;
        }
        amplifier=Mth.m_14045_(amplifier, 0, maxLevel);
        return new MobEffectInstance(effect, duration, amplifier, false, false, true);
    }

    /**
     * Returns a base of 5, 10 or 15 seconds in ticks (Easy or Peaceful, Normal, Hard) plus any
     * time left on the current instance. On Hard with 60 ticks left, that gives 300 + 60 = 360.
     */
    private int addEffectDur(LivingEntity entity,MobEffect effect){
        MobEffectInstance effectInstance=entity.m_21124_(effect);
        int addSecond=5;
        int duration=addSecond*20;
        if(this.m_9236_().m_46791_()==Difficulty.NORMAL){
            addSecond=10;
            duration=addSecond*20;
        }else if(this.m_9236_().m_46791_()==Difficulty.HARD){
            addSecond=15;
            duration=addSecond*20;
        }
        if(effectInstance!=null){
            duration+=effectInstance.m_19557_();
        }
        return duration;
    }
    /**
     * Called when this projectile hits a block or entity.
     */
    @Override
    protected void m_6532_(HitResult hitResult) {
        super.m_6532_(hitResult);
        if(hitResult instanceof EntityHitResult) {
            EntityHitResult hitEntity= (EntityHitResult) hitResult;
            if(hitEntity.m_82443_() instanceof LivingEntity && hitEntity.m_82443_()==this.m_19749_()){
                return;
            }
        }
        if(this.m_19749_() instanceof AshesWitherBoss){
            ScreenShaker.ScreenShake(this.m_9236_(),this.m_20182_(),15.0F*Math.max(1.0F,this.getProjectileScale()*0.75F),0.02F*this.getProjectileScale(),10,8);
        }
        if(!this.m_9236_().f_46443_){
            // The base size is 3 for a wither boss owner and 1.5 otherwise, times min(1, scale); a
            // scale of 0.5 gives 0.75. Fire is on only for the wither boss, and removal follows
            // the blast on the server.
            float radius=this.m_19749_() instanceof AshesWitherBoss?3.0F:1.5F;
            this.m_9236_().m_255391_(this,this.m_20185_(),this.m_20186_(),this.m_20189_(), radius*Math.min(1.0F,this.getProjectileScale()), this.m_19749_() instanceof AshesWitherBoss, this.getExplodeType());
            this.m_146870_();
        }
    }
    /**
     * Return whether this projectile can hit an entity.
     */
    @Override
    protected boolean m_5603_(Entity target) {
        // Also excludes any target whose f_19794_ flag is set.
        return super.m_5603_(target) && !target.f_19794_;
    }

    @Override
    public boolean m_6087_() {
        return super.m_6087_();
    }

    public float m_6143_() {
        return 1.0F;
    }
    @Override
    public boolean m_6469_(DamageSource pSource, float pAmount) {
        return false;
    }
    public float m_213856_() {
        return 1.0F;
    }

    /**
     * Sends the owner's id, or 0 when there is none, and puts the push vector in the packet's
     * velocity slot so the client can rebuild it.
     */
    public Packet<ClientGamePacketListener> m_5654_() {
        Entity entity = this.m_19749_();
        int i = entity == null ? 0 : entity.m_19879_();
        return new ClientboundAddEntityPacket(this.m_19879_(), this.m_20148_(), this.m_20185_(), this.m_20186_(), this.m_20189_(), this.m_146909_(), this.m_146908_(), this.m_6095_(), i, new Vec3(this.xPower, this.yPower, this.zPower), 0.0D);
    }
    @Override
    public void m_141965_(ClientboundAddEntityPacket packet) {
        // The client normalises the vector to length 0.1 again, matching the server when the sent
        // vector is non-zero.
        super.m_141965_(packet);
        double d0 = packet.m_131503_();
        double d1 = packet.m_131504_();
        double d2 = packet.m_131505_();
        double d3 = Math.sqrt(d0 * d0 + d1 * d1 + d2 * d2);
        if (d3 != 0.0D) {
            this.xPower = d0 / d3 * 0.1D;
            this.yPower = d1 / d3 * 0.1D;
            this.zPower = d2 / d3 * 0.1D;
        }

    }
}
