/*
 * Defines a tameable wolf mob that walks on lava and whose health, attack and effects are governed
 * by a revenge countdown. m_8107_ and m_8119_ drive per-tick state: the shake and head-tilt
 * animation, regeneration near the owner, the countdown of revengeTime and invulnerableTicks, and
 * swapping the attack base between NormalAtk and four times it. Incoming damage runs through
 * m_6469_ and m_6475_ and ends in the m_21153_ override. During revenge that override caps each
 * health drop and then locks out further drops for a while. The death override and
 * onHurt$LivingHurt rally nearby wolves against a killer or attacker, stripping its beneficial
 * effects and raising its harmful ones.
 */
package com.Lanlemex.ashes.server.commons.entity.mob;

import com.Lanlemex.ashes.server.api.DamageInfoSetting;
import com.Lanlemex.ashes.server.api.damageSource.IDamageSource;
import com.Lanlemex.ashes.server.api.entity.IAshesMob;
import com.Lanlemex.ashes.server.api.entity.ICanStandOnLava;
import com.Lanlemex.ashes.server.api.entity.IDamagedHealthBonus;
import com.Lanlemex.ashes.server.api.entity.IDifficultyScaled;
import com.Lanlemex.ashes.server.api.entity.IEventEntity;
import com.Lanlemex.ashes.server.api.entity.IHasPlayerProtectMode;
import com.Lanlemex.ashes.server.api.entity.IHasTimerEntity;
import com.Lanlemex.ashes.server.api.entity.ITameableEntityExtraData;
import com.Lanlemex.ashes.server.commons.entity.ai.AshesMobsWhenHurtByTargetGoal;
import com.Lanlemex.ashes.server.commons.entity.ai.EntityBegGoal;
import com.Lanlemex.ashes.server.commons.entity.ai.FloatWithoutLavaGoal;
import com.Lanlemex.ashes.server.commons.entity.ai.HurtByNearestTargetGoal;
import com.Lanlemex.ashes.server.commons.entity.ai.WalkOnLavaPathNavigation;
import com.Lanlemex.ashes.server.commons.entity.mob.hostile.AshesCreeper;
import com.Lanlemex.ashes.server.commons.entity.mob.hostile.AshesSkeleton;
import com.Lanlemex.ashes.server.commons.entity.types.base.AshesPathfinderMob;
import com.Lanlemex.ashes.server.commons.init.ModAttributes;
import com.Lanlemex.ashes.server.commons.init.ModEffects;
import com.Lanlemex.ashes.server.commons.init.ModEntities;
import com.Lanlemex.ashes.server.commons.init.ModItems;
import com.Lanlemex.ashes.server.commons.init.ModSounds;
import com.Lanlemex.ashes.server.commons.init.ModTags;
import com.Lanlemex.ashes.server.config.AMConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.UUID;
import java.util.function.Predicate;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.tags.FluidTags;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.util.TimeUtil;
import net.minecraft.util.valueproviders.UniformInt;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.NeutralMob;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.BreedGoal;
import net.minecraft.world.entity.ai.goal.FollowOwnerGoal;
import net.minecraft.world.entity.ai.goal.LeapAtTargetGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.PanicGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.SitWhenOrderedToGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NonTameRandomTargetGoal;
import net.minecraft.world.entity.ai.goal.target.OwnerHurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.OwnerHurtTargetGoal;
import net.minecraft.world.entity.ai.goal.target.ResetUniversalAngerTargetGoal;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.animal.Turtle;
import net.minecraft.world.entity.animal.horse.AbstractHorse;
import net.minecraft.world.entity.monster.AbstractSkeleton;
import net.minecraft.world.entity.monster.Ghast;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.item.DyeItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.pathfinder.BlockPathTypes;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.ForgeHooks;
import net.minecraftforge.event.ForgeEventFactory;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.fluids.FluidType;

import org.jetbrains.annotations.NotNull;

/**
 * Implements NeutralMob, so the anger duration lives in the synced DATA_REMAINING_ANGER_TIME and
 * the anger target in persistentAngerTarget.
 */
public class AshesWolf extends TamableAnimal implements IAshesMob, NeutralMob, IEventEntity, IHasTimerEntity , ICanStandOnLava, IDifficultyScaled , IDamagedHealthBonus, IHasPlayerProtectMode , ITameableEntityExtraData {
    /**
     * Synced flags read by isInterested and isSitting, plus the synced collar colour id and
     * remaining anger time. All four get their defaults in m_8097_.
     */
    private static final EntityDataAccessor<Boolean> DATA_INTERESTED_ID = SynchedEntityData.m_135353_(AshesWolf.class, EntityDataSerializers.f_135035_);
    private static final EntityDataAccessor<Boolean> IS_SITTING = SynchedEntityData.m_135353_(AshesWolf.class, EntityDataSerializers.f_135035_);
    private static final EntityDataAccessor<Integer> DATA_COLLAR_COLOR = SynchedEntityData.m_135353_(AshesWolf.class, EntityDataSerializers.f_135028_);
    private static final EntityDataAccessor<Integer> DATA_REMAINING_ANGER_TIME = SynchedEntityData.m_135353_(AshesWolf.class, EntityDataSerializers.f_135028_);
    /**
     * Matches a target only when its m_6095_ is one of the five listed EntityType constants. The
     * priority-5 NonTameRandomTargetGoal in m_8099_ uses it.
     */
    public static final Predicate<LivingEntity> PREY_SELECTOR = (pTarget) -> {
        EntityType<?> entitytype = pTarget.m_6095_();
        return entitytype == EntityType.f_20551_ || entitytype == EntityType.f_20468_ || entitytype == EntityType.f_20452_ || entitytype == EntityType.f_20511_ || entitytype == EntityType.f_20512_;
    };
    /**
     * Defaults to true in m_8097_. m_7380_ writes the "isAshesMob" key only while the flag is
     * true, and m_7378_ sets the flag from that key.
     */
    private static final EntityDataAccessor<Boolean> IS_ASHES_MOB = SynchedEntityData.m_135353_(AshesWolf.class, EntityDataSerializers.f_135035_);
    /**
     * createAttributes and m_7105_(false) use this as max health. m_7105_(true) replaces both the
     * max and the current health with TAME_HEALTH.
     */
    private static final float START_HEALTH = 16.0F;
    private static final float TAME_HEALTH = 40.0F;
    /**
     * Shared revenge length. It is the revengeTime an ally gets when a pack member dies (doubled
     * for a baby) and the duration of most effects the rally code grants. The ash erosion in
     * m_7327_ lasts REVENGE_MAX_TIME - 40.
     */
    private static final int REVENGE_MAX_TIME = 400;
    /**
     * interestedAngleO keeps the previous tick's value, so getHeadRollAngle can interpolate
     * between the two with the partial tick.
     */
    private float interestedAngle;
    private float interestedAngleO;
    /**
     * isWet is set while m_20071_ holds. The server starts a shake once the wolf is on ground, and
     * shakeAnim then grows by 0.05 per tick until the cycle resets. shakeAnimO is last tick's
     * value, kept for interpolation.
     */
    private boolean isWet;
    private boolean isShaking;
    private float shakeAnim;
    private float shakeAnimO;
    /**
     * Remaining revenge time. While it is above zero, m_8119_ quadruples the attack base and
     * strips harmful effects, m_6475_ shrinks damage, and m_21153_ caps health loss. It passes
     * through numberToZero on the server in every m_8107_ call and is saved to NBT.
     */
    private int revengeTime;
    /**
     * Baseline attack that m_8119_ writes back once revenge ends and multiplies by 4 during it.
     * m_7105_ sets it first, then the constructor via getAtk, and m_7378_ from the "atk" key.
     */
    private double NormalAtk;
    /**
     * Range that m_6825_ samples with m_214085_ to pick a random anger duration.
     */
    private static final UniformInt PERSISTENT_ANGER_TIME = TimeUtil.m_145020_(20, 39);
    @javax.annotation.Nullable
    private UUID persistentAngerTarget;
    /**
     * Last health value handed to super.m_21153_, or the value m_6475_ predicts just before that
     * call. healthNumber compares new values against it to detect a drop.
     */
    private float shadowHealth;
    /**
     * m_21153_ sets this to 10 whenever it lets revenge damage through. While it is above zero,
     * further health drops during revenge are cancelled. m_8107_ counts it down alongside
     * revengeTime.
     */
    private int invulnerableTicks = 0;
    /**
     * Adaptive damage state. m_6475_ applies it, m_8119_ decays it each tick, and m_7380_ and
     * m_7378_ save and load it with the entity.
     */
    DamageInfoSetting damageInfoSetting = new DamageInfoSetting();

    /**
     * m_7105_(false) runs the override below, so max health starts at START_HEALTH and the attack
     * base at 4.0. m_21441_ gives LAVA 0.0 and both powder snow types -1.0. NormalAtk is then
     * overwritten with getAtk, which replaces the 6.0 that m_7105_ stored with the value read back
     * from the attack attribute just set.
     */
    public AshesWolf(EntityType<? extends AshesWolf> pEntityType, Level pLevel) {
        super(pEntityType, pLevel);
        this.m_7105_(false);
        this.m_21441_(BlockPathTypes.LAVA, 0.0F);
        this.m_21441_(BlockPathTypes.POWDER_SNOW, -1.0F);
        this.m_21441_(BlockPathTypes.DANGER_POWDER_SNOW, -1.0F);
        this.shadowHealth = this.m_21223_();
        NormalAtk = this.getAtk();
    }

    /**
     * True only when revengeTime is zero or below.
     */
    protected boolean m_269011_() {
        return this.revengeTime <= 0;
    }

    /**
     * When goals conflict, lower numbers win. Float and panic share priority 1, and the panic
     * subclass triggers only under its own m_202729_ test. Target goals layer owner retaliation,
     * direct retaliation, players passing m_21674_, prey and turtles through
     * NonTameRandomTargetGoal, vanilla and Ashes skeletons, and then the ally-driven retaliation
     * goals.
     */
    protected void m_8099_() {
        this.f_21345_.m_25352_(1, new FloatWithoutLavaGoal(this));
        this.f_21345_.m_25352_(1, new AshesWolf.AshesWolfPanicGoal(1.5D));
        this.f_21345_.m_25352_(2, new SitWhenOrderedToGoal(this));
        this.f_21345_.m_25352_(4, new LeapAtTargetGoal(this, 0.4F));
        this.f_21345_.m_25352_(5, new MeleeAttackGoal(this, 1.0D, true));
        this.f_21345_.m_25352_(6, new FollowOwnerGoal(this, 1.0D, 10.0F, 2.0F, false));
        this.f_21345_.m_25352_(7, new BreedGoal(this, 1.0D));
        this.f_21345_.m_25352_(8, new WaterAvoidingRandomStrollGoal(this, 1.0D));
        this.f_21345_.m_25352_(9, new EntityBegGoal(this, 8.0F));
        this.f_21345_.m_25352_(10, new LookAtPlayerGoal(this, Player.class, 8.0F));
        this.f_21345_.m_25352_(10, new RandomLookAroundGoal(this));
        this.f_21346_.m_25352_(1, new OwnerHurtByTargetGoal(this));
        this.f_21346_.m_25352_(2, new OwnerHurtTargetGoal(this));
        this.f_21346_.m_25352_(1, (new HurtByTargetGoal(this, new Class[0])).m_26044_(new Class[0]));
        this.f_21346_.m_25352_(4, new NearestAttackableTargetGoal<>(this, Player.class, 10, true, false, this::m_21674_));
        this.f_21346_.m_25352_(5, new NonTameRandomTargetGoal(this, LivingEntity.class, false, PREY_SELECTOR));
        this.f_21346_.m_25352_(6, new NonTameRandomTargetGoal(this, Turtle.class, false, Turtle.f_30122_));
        this.f_21346_.m_25352_(7, new NearestAttackableTargetGoal(this, AbstractSkeleton.class, false));
        this.f_21346_.m_25352_(7, new NearestAttackableTargetGoal(this, AshesSkeleton.class, false));
        this.f_21346_.m_25352_(8, new ResetUniversalAngerTargetGoal(this, true));
        this.f_21346_.m_25352_(9, new AshesMobsWhenHurtByTargetGoal(this, AshesPathfinderMob.class));
        this.f_21346_.m_25352_(10, new HurtByNearestTargetGoal(this, AshesWolf.class));
    }

    public void m_20093_() {
        lavaHeal(this);
    }

    /**
     * 0.7 when m_6162_ holds (the same check m_6667_ stores as babyDead), otherwise 1.4.
     */
    public float m_6134_() {
        return this.m_6162_() ? 0.7F : 1.4F;
    }

    /**
     * Speed 0.3, START_HEALTH max health, attack 2.0, follow range 48 and an ALL_DAMAGE_BONUS of
     * 1.03. The m_7105_ call in the constructor then resets the max health and the attack base.
     */
    public static AttributeSupplier.Builder createAttributes() {

        return Mob.m_21552_().m_22268_(Attributes.f_22279_, 0.30000001192092896D).m_22268_(Attributes.f_22276_, START_HEALTH)
                .m_22268_(Attributes.f_22281_, 2.0D).m_22268_(Attributes.f_22277_, 48.0D)
                .m_22268_(ModAttributes.ALL_DAMAGE_BONUS.get(), 1.03D);
    }

    /**
     * Scans living entities within 6 blocks of the bounding box and compares each one by reference
     * with m_269323_(). With no owner nothing matches, so the result is false.
     */
    private boolean isNearbyOwner() {
        // 获取附近的实体列表
        List<LivingEntity> nearbyEntities = this.m_9236_().m_45976_(LivingEntity.class, this.m_20191_().m_82400_(6.0D));

        // 检查附近是否有自己的主人
        for (LivingEntity entity : nearbyEntities) {
            if (entity == this.m_269323_()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Defines every synced value before anything reads it: IS_ASHES_MOB true, not sitting, not
     * interested, the red collar id and zero anger time.
     */
    protected void m_8097_() {
        super.m_8097_();
        this.f_19804_.m_135372_(IS_ASHES_MOB, Boolean.valueOf(true));
        this.f_19804_.m_135372_(IS_SITTING, Boolean.valueOf(false));
        this.f_19804_.m_135372_(DATA_INTERESTED_ID, Boolean.valueOf(false));
        this.f_19804_.m_135372_(DATA_COLLAR_COLOR, DyeColor.RED.m_41060_());
        this.f_19804_.m_135372_(DATA_REMAINING_ANGER_TIME, Integer.valueOf(0));
    }

    protected void m_7355_(BlockPos pPos, BlockState pBlock) {
        this.m_5496_(ModSounds.ASHES_WOLF_STEP.get(), 0.15F, 1.0F);
    }

    @NotNull
    protected PathNavigation m_6037_(@NotNull Level pLevel) {
        return new WalkOnLavaPathNavigation(this, pLevel);
    }

    private boolean isSitting() {
        return this.f_19804_.m_135370_(IS_SITTING);
    }

    private void setSitting(boolean value) {
        this.f_19804_.m_135381_(IS_SITTING, value);
    }

    /**
     * revengeTime and NormalAtk ("atk") are saved, so a reload mid-revenge keeps both the
     * countdown and the baseline that the raised attack falls back to. m_21678_ adds the anger
     * data, and damageInfoSetting appends its own keys.
     */
    public void m_7380_(CompoundTag pCompound) {
        super.m_7380_(pCompound);
        pCompound.m_128344_("CollarColor", (byte) this.getCollarColor().m_41060_());
        pCompound.m_128379_("sitting", this.isSitting());
        pCompound.m_128405_("revengeTime", this.revengeTime);
        this.m_21678_(pCompound);
        if (this.f_19804_.m_135370_(IS_ASHES_MOB)) {
            pCompound.m_128379_("isAshesMob", true);
        }
        pCompound.m_128347_("atk", NormalAtk);
        damageInfoSetting.saveAdaptNbtData(pCompound);
    }

    /**
     * Collar colour and sitting are applied only when their keys exist. The other fields are read
     * unconditionally, and m_147285_ restores the anger data against the current level.
     */
    public void m_7378_(CompoundTag pCompound) {
        super.m_7378_(pCompound);
        if (pCompound.m_128425_("CollarColor", 99)) {
            this.setCollarColor(DyeColor.m_41053_(pCompound.m_128451_("CollarColor")));
        }
        if (pCompound.m_128441_("sitting")) {
            this.setSitting(pCompound.m_128471_("sitting"));
        }
        this.revengeTime = pCompound.m_128451_("revengeTime");
        this.f_19804_.m_135381_(IS_ASHES_MOB, pCompound.m_128471_("isAshesMob"));
        this.m_147285_(this.m_9236_(), pCompound);
        NormalAtk = pCompound.m_128459_("atk");
        damageInfoSetting.loadAdaptNbtData(pCompound);
    }

    /**
     * Copies the current m_21223_ value into shadowHealth.
     */
    private void syncShadowHealth() {
        shadowHealth = getShadowHealth();
    }

    private float getShadowHealth() {
        return this.m_21223_();
    }

    /**
     * Growls while m_21660_ holds. Otherwise one call in three whines (when m_21824_ holds and
     * health is under 10) or pants, and the other two bark.
     */
    protected SoundEvent m_7515_() {
        if (this.m_21660_()) {
            return ModSounds.ASHES_WOLF_GROWL.get();
        } else if (this.f_19796_.m_188503_(3) == 0) {
            return this.m_21824_() && this.m_21223_() < 10.0F ? ModSounds.ASHES_WOLF_WHINE.get() : ModSounds.ASHES_WOLF_PANT.get();
        } else {
            return ModSounds.ASHES_WOLF_BARK.get();
        }
    }

    /**
     * Returns false while m_20077_ holds, so the fluid under the wolf doesn't push it. Otherwise
     * the Forge default applies.
     */
    public boolean isPushedByFluid(FluidType type) {
        if (m_20077_())
            return false;
        return super.isPushedByFluid(type);
    }

    public float m_5610_(BlockPos pPos, LevelReader pLevel) {
        return getWalkValueOnLava(this, pPos, pLevel);
    }

    public boolean m_203441_(FluidState pFluidState) {
        return pFluidState.m_205070_(FluidTags.f_13132_);
    }

    protected SoundEvent m_7975_(DamageSource pDamageSource) {
        return ModSounds.ASHES_WOLF_HURT.get();
    }

    protected SoundEvent m_5592_() {
        return ModSounds.ASHES_WOLF_DEATH.get();
    }

    /**
     * Outside revenge the value goes straight to super. During revenge a NaN is ignored and any
     * drop is capped at 1, which also starts a 10-tick lockout. With health 30 and a request for
     * 22, subNum -8 becomes -1, health becomes 29 and invulnerableTicks 10. A later request for 25
     * while invulnerableTicks is positive gives subNum 0, so health stays 29. Increases pass
     * through unchanged.
     */
    public void m_21153_(float pHealth) {
        if (this.revengeTime > 0) {
            if (Float.isNaN(pHealth)) return;
            int hitCount = invulnerableTicks;
            if (hitCount <= 0) {
                pHealth = healthNumber(pHealth);
            }
            if (this.revengeTime > 0) {
                float currentHealth = this.m_21223_();
                float subNum = pHealth - currentHealth;
                if (subNum < 0.0F) {
                    float limit = 1.0F;
                    subNum = -Math.min(-subNum, limit);
                    if (hitCount > 0) {
                        subNum = 0.0F;
                    }
                    pHealth = subNum + currentHealth;
                }

                if (subNum < 0.0F) {
                    invulnerableTicks = 10;
                }
            }
        }
        super.m_21153_(pHealth);
        // Records the value actually handed to super, which healthNumber uses as the reference for
        // the next drop.
        this.shadowHealth = pHealth;
    }

    /**
     * During revenge, a value below shadowHealth is replaced by shadowHealth while
     * invulnerableTicks is positive. Every other case returns srcHealth unchanged.
     */
    private float healthNumber(float srcHealth) {
        if (this.revengeTime <= 0) return srcHealth;
        float beforeChangeHealth = this.shadowHealth;
        boolean damaged = srcHealth - beforeChangeHealth < 0.0F;
        if (damaged && this.invulnerableTicks > 0) {
            srcHealth = beforeChangeHealth;
        }
        return srcHealth;
    }

    /**
     * Refuses targets that isTameEntity reports as pets of the same owner, then defers to super.
     */
    public boolean m_6779_(LivingEntity target) {
        return !isTameEntity(target) && super.m_6779_(target);
    }

    /**
     * False unless the target is a TamableAnimal with m_21824_ set and both it and this wolf have
     * a non-null m_269323_. Only then are the two owners' m_20148_ values compared.
     */
    private boolean isTameEntity(LivingEntity target) {
        if (target instanceof TamableAnimal tamableAnimal) {
            if (tamableAnimal.m_21824_() && tamableAnimal.m_269323_() != null && this.m_269323_() != null) {
                return tamableAnimal.m_269323_().m_20148_() == this.m_269323_().m_20148_();
            }
        }
        return false;
    }

    protected float m_6121_() {
        return 0.4F;
    }

    /**
     * On the server this counts down revengeTime and invulnerableTicks and then refreshes a
     * 40-tick EFFECT_ASHEN_BLOOD_REGENERATION on each call. Near the owner the wolf gets amplifier
     * 2 and the owner amplifier 1. Otherwise only the wolf gets it, at amplifier 1 with the last
     * flag false. The client only spawns particles through showParticles.
     */
    public void m_8107_() {
        if (!this.m_9236_().f_46443_) {
            this.revengeTime = numberToZero(this.revengeTime);
            this.invulnerableTicks = numberToZero(this.invulnerableTicks);
            if (this.isNearbyOwner()) {
                this.m_7292_(new MobEffectInstance(ModEffects.EFFECT_ASHEN_BLOOD_REGENERATION.get(), 40, 2, false, false, true));
                if (this.m_269323_() != null) {
                    this.m_269323_().m_7292_(new MobEffectInstance(ModEffects.EFFECT_ASHEN_BLOOD_REGENERATION.get(), 40, 1, false, false, true));
                }
            } else {
                this.m_7292_(new MobEffectInstance(ModEffects.EFFECT_ASHEN_BLOOD_REGENERATION.get(), 40, 1, false, false, false));
            }
        } else {
            showParticles(this);
        }
        // Starts a shake only on the server, when the wolf is wet, not already shaking, on ground,
        // and m_21691_ is false. Entity event 8 makes clients start the same animation in m_7822_.
        if (!this.m_9236_().f_46443_ && isWet && !this.isShaking && !m_21691_() && this.m_20096_()) {
            this.isShaking = true;
            this.shakeAnim = 0.0F;
            this.shakeAnimO = 0.0F;
            this.m_9236_().m_7605_(this, (byte) 8);
        }

        // Runs the NeutralMob m_21666_ step on the server level before super performs the rest of
        // the AI step.
        if (!this.m_9236_().f_46443_) {
            this.m_21666_((ServerLevel) this.m_9236_(), true);
        }
        super.m_8107_();
    }

    public void m_8119_() {
        if (this.m_6084_()) {
            this.interestedAngleO = this.interestedAngle;
            // interestedAngle moves 40% of the remaining way to its target each tick. Starting
            // from 0 while interested, it reads 0.4, 0.64, 0.784 and approaches 1.
            if (this.isInterested()) {
                this.interestedAngle += (1.0F - this.interestedAngle) * 0.4F;
            } else {
                this.interestedAngle += (0.0F - this.interestedAngle) * 0.4F;
            }

            // Mirrors m_21825_ into the synced IS_SITTING flag every tick.
            this.setSitting(m_21825_());
            // Touching water through m_20071_ marks the wolf wet. A shake already running on the
            // server is cancelled, and event 56 makes clients cancel theirs too.
            if (this.m_20071_()) {
                this.isWet = true;
                if (this.isShaking && !this.m_9236_().f_46443_) {
                    this.m_9236_().m_7605_(this, (byte) 56);
                    this.cancelShake();
                }
            } else if ((this.isWet || this.isShaking) && this.isShaking) {
                if (this.shakeAnim == 0.0F) {
                    this.m_5496_(ModSounds.ASHES_WOLF_SHAKE.get(), this.m_6121_(), (this.f_19796_.m_188501_() - this.f_19796_.m_188501_()) * 0.2F + 1.0F);
                    this.m_146850_(GameEvent.f_223710_);
                }

                this.shakeAnimO = this.shakeAnim;
                this.shakeAnim += 0.05F;
                if (this.shakeAnimO >= 2.0F) {
                    this.isWet = false;
                    this.isShaking = false;
                    this.shakeAnimO = 0.0F;
                    this.shakeAnim = 0.0F;
                }

                // The particle count is sin((shakeAnim - 0.4)·π)·7, truncated to an int. At
                // shakeAnim 0.9 that is 7 per tick and at 1.4 it is 0. Beyond 1.4 the count is
                // negative, so the loop spawns nothing.
                if (this.shakeAnim > 0.4F) {
                    float spawnY = (float) this.m_20186_();
                    int particleCount = (int) (Mth.m_14031_((this.shakeAnim - 0.4F) * 3.1415927F) * 7.0F);
                    Vec3 motion = this.m_20184_();

                    for (int p = 0; p < particleCount; ++p) {
                        // Each particle is offset within ±0.5 × m_20205_ on X and Z, placed at
                        // spawnY + 0.8, and given the wolf's current motion.
                        float offsetX = (this.f_19796_.m_188501_() * 2.0F - 1.0F) * this.m_20205_() * 0.5F;
                        float offsetZ = (this.f_19796_.m_188501_() * 2.0F - 1.0F) * this.m_20205_() * 0.5F;
                        this.m_9236_().m_7106_(ParticleTypes.f_123769_, this.m_20185_() + offsetX, spawnY + 0.8F, this.m_20189_() + offsetZ, motion.f_82479_, motion.f_82480_, motion.f_82481_);
                    }
                }
            }
        }
        // removeErosionEffects runs every tick, outside the m_6084_ block, before the revenge
        // handling.
        removeErosionEffects(this);
        // During revenge the attack base becomes 4 × NormalAtk only while the current value is not
        // above NormalAtk, so it is set once rather than compounding (NormalAtk 4 gives 16).
        // Harmful effects and ash erosion are collected first and removed afterwards, because
        // removing from the active-effects map while iterating its key set would throw
        // ConcurrentModificationException.
        if (this.revengeTime > 0) {
            if (this.m_21133_(Attributes.f_22281_) <= NormalAtk) {
                this.m_21051_(Attributes.f_22281_).m_22100_(NormalAtk * 4.0);
            }
            List<MobEffect> effectsToRemove = new ArrayList<>();
            for (MobEffect effect : this.m_21221_().keySet()) {
                if (effect.m_19483_() == MobEffectCategory.HARMFUL || effect == ModEffects.EFFECT_ASH_EROSION.get()) {
                    effectsToRemove.add(effect);
                }
            }
            for (MobEffect effect : effectsToRemove) {
                this.m_21195_(effect);
            }
        } else if (this.m_21133_(Attributes.f_22281_) > NormalAtk) {
            this.m_21051_(Attributes.f_22281_).m_22100_(NormalAtk);
        }

        // The superclass tick runs after the custom state. floatEntity, m_20101_ and the
        // per-second adaptation decay run after it.
        super.m_8119_();
        floatEntity(this);
        this.m_20101_();
        damageInfoSetting.decayAdaptationBySecond(this);
    }

    /**
     * The attribute value passes through a float cast before it widens back to double.
     */
    private double getAtk() {
        return (float) this.m_21133_(Attributes.f_22281_);
    }

    protected void m_8024_() {
        healOnTick(this);
    }

    private void cancelShake() {
        this.isShaking = false;
        this.shakeAnim = 0.0F;
        this.shakeAnimO = 0.0F;
    }

    /**
     * Ignores a switch to Pose.DYING while m_6084_ still holds. Other poses, or DYING once m_6084_
     * is false, go to super.
     */
    public void m_20124_(Pose pPose) {
        if (this.m_6084_() && pPose == Pose.DYING) return;
        super.m_20124_(pPose);
    }

    /**
     * The block above pos must satisfy m_60795_, and the block below must carry the
     * ASHES_WOLVES_SPAWN tag.
     */
    public static boolean checkAshesWolfSpawnRules(EntityType<AshesWolf> type, LevelAccessor level, MobSpawnType reason, BlockPos pos, RandomSource random) {
        return level.m_8055_(pos.m_7494_()).m_60795_() && level.m_8055_(pos.m_7495_()).m_204336_(ModTags.BlockTags.ASHES_WOLVES_SPAWN);
    }

    /**
     * The order matters. Forge's onLivingHurt may cancel the hit (zero or less returns), then
     * adaptation, m_21161_ and m_6515_ reduce the amount, and the m_6103_ pool soaks first. With
     * damage 6 and m_6103_ at 4, damageLeft is 2 and m_6103_ becomes 0. Forge's onLivingDamage
     * sees only the remainder.
     */
    public void m_6475_(DamageSource source, float damage) {
        if (!this.m_6673_(source)) {
            damage = ForgeHooks.onLivingHurt(this, source, damage);
            if (damage <= 0.0F) {
                return;
            }
            damage = damageInfoSetting.getAdaptedDamage(this, source, damage);
            damage = this.m_21161_(source, damage);
            damage = this.m_6515_(source, damage);
            float damageLeft = Math.max(damage - this.m_6103_(), 0.0F);
            this.m_7911_(this.m_6103_() - (damage - damageLeft));
            damageLeft = ForgeHooks.onLivingDamage(this, source, damageLeft);

                // During revenge the remainder is scaled by 1e-15 rather than zeroed. It stays
                // non-zero, so it still reaches the m_21231_ tracker, m_21153_ and the game event
                // below. Outside revenge getReduceDamage applies instead.
                if (this.revengeTime > 0) {
                    damageLeft *= 1.0E-15F;
                } else {
                    damageLeft = getReduceDamage(source, damageLeft);
                }
                if (damageLeft != 0.0F) {
                // shadowHealth is preset to the expected result here. m_21153_ then overwrites it
                // with the value it actually accepts.
                shadowHealth = getShadowHealth() - damageLeft;
                this.m_21231_().m_289194_(source, damageLeft);
                this.m_21153_(this.m_21223_() - damageLeft);
                this.m_7911_(this.m_6103_() - damageLeft);
                this.m_146850_(GameEvent.f_223706_);
                }

        }
    }

    /**
     * Acts only at HIGH priority, and only when the hurt entity is an AshesWolf with m_21824_ set
     * and the attacker is a LivingEntity other than that wolf's owner. It works on the event's
     * entities rather than on this.
     */
    public void onHurt$LivingHurt(LivingHurtEvent event, EventPriority priority) {
        if (priority == EventPriority.HIGH) {
            LivingEntity hurtEntity = event.getEntity();
            Entity attacker = event.getSource().m_7639_();
            if (!(hurtEntity instanceof AshesWolf ashesWolf) || !ashesWolf.m_21824_()) return;
            if (!(attacker instanceof LivingEntity livingEntity)) return;
            if (ashesWolf.m_269323_() != null && ashesWolf.m_269323_().m_20148_().equals(livingEntity.m_20148_())) return;
            // Other living AshesWolves within AshesMobsAllyAlertRange × 1.35 of the hurt wolf
            // respond. The hurt wolf itself is excluded.
            AABB area = hurtEntity.m_20191_().m_82400_(AMConfig.AshesMobsAllyAlertRange * 1.35f);
            List<AshesWolf> nearbyWolves = hurtEntity.m_9236_().m_6443_(AshesWolf.class, area,wolf -> wolf != hurtEntity && wolf.m_6084_());
            for(AshesWolf wolf: nearbyWolves) {
                List<MobEffect> effectsToRemove = new ArrayList<>();
                List<MobEffect> effectsToLevelUp = new ArrayList<>();
                // A responding wolf skips the attacker if it already targets it, or if the
                // attacker is a Player with m_7500_, another AshesWolf, or the responding wolf's
                // own owner.
                if (wolf.m_5448_() == livingEntity || livingEntity instanceof Player player && player.m_7500_() || (livingEntity instanceof AshesWolf || (wolf.m_21824_() && wolf.m_269323_() != null && wolf.m_269323_().m_20148_().equals(livingEntity.m_20148_())))) {
                    continue;
                }

                // Beneficial effects are queued for removal, except EFFECT_ASH_EROSION, which is
                // taken back out of the queue. Harmful ones are queued to gain one level each
                // through addEffectLv. Both steps are skipped while the responding wolf's
                // isPlayerProtectMode holds for the attacker.
                for (MobEffect effect : livingEntity.m_21221_().keySet()) {
                    if (effect.m_19483_() == MobEffectCategory.BENEFICIAL) {
                        effectsToRemove.add(effect);
                        if (effect.equals(ModEffects.EFFECT_ASH_EROSION.get())) {
                            effectsToRemove.remove(effect);
                        }
                    }
                }
                for (MobEffect effect : livingEntity.m_21221_().keySet()) {
                    if (effect.m_19483_() == MobEffectCategory.HARMFUL) {
                        effectsToLevelUp.add(effect);
                    }
                }
                for (MobEffect effect : effectsToRemove) {
                    if (wolf.isPlayerProtectMode(livingEntity)) {
                        continue;
                    }
                    livingEntity.m_21195_(effect);
                }
                for (MobEffect effect : effectsToLevelUp) {
                    if (wolf.isPlayerProtectMode(livingEntity)) {
                        continue;
                    }
                    wolf.addEffectLv(livingEntity, effect, REVENGE_MAX_TIME);
                }
                // Copies the key set before removing the wolf's own harmful effects, so the map
                // isn't changed mid-iteration.
                new ArrayList<>(wolf.m_21221_().keySet()).stream().filter(effect -> effect.m_19483_() == MobEffectCategory.HARMFUL).forEach(wolf::m_21195_);

                wolf.m_6710_(livingEntity);
                wolf.m_6703_(livingEntity);

                // Wolves with m_21824_ gain stronger, longer buffs and also buff their owner.
                // Other wolves gain two shorter ones. The attacker receives MobEffects.f_19613_
                // from every responding wolf, whatever the protect mode.
                if (wolf.m_21824_()) {
                    wolf.m_7292_(new MobEffectInstance(MobEffects.f_19606_, REVENGE_MAX_TIME, 2, true, true, true));
                    wolf.m_7292_(new MobEffectInstance(MobEffects.f_19600_, REVENGE_MAX_TIME, 3, true, true, true));
                    wolf.m_7292_(new MobEffectInstance(MobEffects.f_19596_, 300, 1, true, true, true));
                    LivingEntity owner = wolf.m_269323_();
                    if (owner != null) {
                        owner.m_7292_(new MobEffectInstance(MobEffects.f_19600_, 300, 2, true, true, true));
                    }
                } else {
                    wolf.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 300, 1, true, true, true));
                    wolf.m_7292_(new MobEffectInstance(MobEffects.f_19596_, REVENGE_MAX_TIME, 1, true, true, true));

                }
                livingEntity.m_7292_(new MobEffectInstance(MobEffects.f_19613_, REVENGE_MAX_TIME, 1, true, true, true));
            }
        }
    }


    /**
     * m_20101_ runs first. While m_20077_ holds, m_183634_ resets the fall and super is skipped,
     * so landing on lava accumulates no fall.
     */
    protected void m_7840_(double pY, boolean pOnGround, BlockState pState, BlockPos pPos) {
        this.m_20101_();
        if (this.m_20077_()) {
            this.m_183634_();
        } else {
            super.m_7840_(pY, pOnGround, pState, pPos);
        }
    }

    @Override
    public void m_6667_(@NotNull DamageSource pDamageSource) {
        LivingEntity deadWolf = this.self();
        LivingEntity killer = deadWolf.m_21188_();
        if (!deadWolf.m_9236_().f_46443_ && killer != null && killer.m_6084_()) {
            Class<? extends AshesWolf> deadClass = deadWolf.getClass().asSubclass(AshesWolf.class);
            AABB area = deadWolf.m_20191_().m_82400_(AMConfig.AshesMobsAllyAlertRange * 1.75);
            List<? extends AshesWolf> allies = deadWolf.m_9236_().m_6443_(
                    deadClass, area,
                    e -> e != deadWolf && e.m_6084_()
            );
            for (AshesWolf AshesWolves : allies) {
                // An ally joins only if it is not already targeting the killer and the killer is
                // neither a Player with m_7500_ nor an AshesWolf. A baby death (m_6162_) doubles
                // revengeTime to 800 and adds exLv 4 to several amplifiers.
                if (AshesWolves.m_5448_() != killer && !(killer instanceof Player player && player.m_7500_())) {
                    if (killer instanceof AshesWolf) continue;
                    boolean babyDead = deadWolf.m_6162_();
                    int exLv = babyDead ? 4 : 0;
                    {
                        List<MobEffect> effectsToRemove = new ArrayList<>();
                        List<MobEffect> effectsToRemove2 = new ArrayList<>();
                        List<MobEffect> effectsToLevelUp = new ArrayList<>();
                        AshesWolves.revengeTime = babyDead ? REVENGE_MAX_TIME * 2 : REVENGE_MAX_TIME;
                        // The killer gets MobEffects.f_19613_ again for every ally that joins.
                        killer.m_7292_(new MobEffectInstance(MobEffects.f_19613_, REVENGE_MAX_TIME, 1 + exLv, true, true, true));
                        // Over the killer's active effects, lv adds the total effect count (+3 for
                        // a baby death) for each m_19486_ effect when isPlayerProtectMode is
                        // false, and 1 (+1 for a baby) for each other effect. A killer with three
                        // effects, two of them passing m_19486_, no protect mode and an adult
                        // death gives 3 + 3 + 1 = 7.
                        int lv = 0;
                        for (MobEffectInstance mobeffectinstance : killer.m_21220_()) {
                            if (mobeffectinstance.m_19544_().m_19486_() && !isPlayerProtectMode(killer)) {
                                lv += killer.m_21220_().size() + (babyDead ? 3 : 0);
                            } else {
                                lv += 1 + (babyDead ? 1 : 0);
                            }
                        }
                        // All lists are filled before any removal, so no loop iterates a map that
                        // is being changed. The protect checks below use this dead wolf's
                        // isPlayerProtectMode, not the ally's.
                        for (MobEffect effect : AshesWolves.m_21221_().keySet()) {
                            if (effect.m_19483_() == MobEffectCategory.HARMFUL) {
                                effectsToRemove.add(effect);
                            }
                        }
                        for (MobEffect effect : killer.m_21221_().keySet()) {
                            if (effect.m_19483_() == MobEffectCategory.BENEFICIAL && !effect.equals(ModEffects.EFFECT_ASH_EROSION.get())) {
                                effectsToRemove2.add(effect);
                            }
                        }
                        for (MobEffect effect : killer.m_21221_().keySet()) {
                            if (effect.m_19483_() == MobEffectCategory.HARMFUL) {
                                effectsToLevelUp.add(effect);
                            }
                        }

                        for (MobEffect effect : effectsToRemove) {
                            AshesWolves.m_21195_(effect);
                        }

                        for (MobEffect effect : effectsToRemove2) {
                            if (isPlayerProtectMode(killer)) {
                                continue;
                            }
                            killer.m_21195_(effect);
                        }

                        for (MobEffect effect : effectsToLevelUp) {
                            if (isPlayerProtectMode(killer)) {
                                continue;
                            }
                            // Each harmful effect on the killer becomes 1 + its amplifier + 6 for
                            // a baby death or + 2 otherwise, capped at 255.
                            AshesWolves.addEffectLv(killer, effect, REVENGE_MAX_TIME, babyDead ? 6 : 2);
                        }
                        // An ally with neither m_21824_ nor an owner targets the killer and gets
                        // buffs scaled by lv. With lv 7 and an adult death, the amplifiers are
                        // min(255, 9) and min(255, 10).
                        if (!AshesWolves.m_21824_() && AshesWolves.m_269323_() == null) {
                            AshesWolves.m_6710_(killer);
                            AshesWolves.m_6703_(killer);
                            AshesWolves.m_7292_(new MobEffectInstance(MobEffects.f_19606_, REVENGE_MAX_TIME, Math.min(255, 2 + lv + exLv), true, true, true));
                            AshesWolves.m_7292_(new MobEffectInstance(MobEffects.f_19600_, REVENGE_MAX_TIME, Math.min(255, 3 + lv + exLv * 2), true, true, true));
                            AshesWolves.m_7292_(new MobEffectInstance(MobEffects.f_19596_, REVENGE_MAX_TIME, 1, true, true, true));
                        } else {
                            for (MobEffect effect : effectsToRemove2) {
                                if (isPlayerProtectMode(killer)) {
                                    continue;
                                }
                                killer.m_21195_(effect);
                            }
                            for (MobEffect effect : effectsToLevelUp) {
                                if (isPlayerProtectMode(killer)) {
                                    continue;
                                }
                                AshesWolves.addEffectLv(killer, effect, REVENGE_MAX_TIME, 1 + exLv);
                            }
                            AshesWolves.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 300, 2 + exLv, true, true, true));
                            AshesWolves.m_7292_(new MobEffectInstance(MobEffects.f_19596_, 300, 1 + (babyDead ? 1 : 0), true, true, true));
                            if (AshesWolves.m_21824_() && AshesWolves.m_269323_() != null) {
                                Objects.requireNonNull(AshesWolves.m_269323_()).m_7292_(new MobEffectInstance(MobEffects.f_19600_, 300, 2 + exLv, true, true, true));
                            }
                        }
                        // If the killer is no longer alive, m_213877_ holds, or it is a Player
                        // with m_7500_, the ally's m_21662_ and m_21219_ are called.
                        if (!killer.m_6084_() || killer.m_213877_() || killer instanceof Player player && player.m_7500_()) {
                            AshesWolves.m_21662_();
                            AshesWolves.m_21219_();
                        }
                    }
                } else {
                    continue;
                }
            }
            super.m_6667_(pDamageSource);
        } else {
            super.m_6667_(pDamageSource);
        }
    }

    /**
     * An effect is accepted only if both immuneEffects and super allow it.
     */
    public boolean m_7301_(MobEffectInstance effect) {
        return immuneEffects(effect) && super.m_7301_(effect);
    }

    public boolean m_5825_() {
        return true;
    }

    public boolean isWet() {
        return this.isWet;
    }

    /**
     * The interpolated shake progress s maps to 0.5 + s/4, capped at 1. s = 1.0 gives 0.75, and s
     * = 2.0 reaches 1.0.
     */
    public float getWetShade(float pPartialTicks) {
        return Math.min(0.5F + Mth.m_14179_(pPartialTicks, this.shakeAnimO, this.shakeAnim) / 2.0F * 0.5F, 1.0F);
    }

    /**
     * pOffset shifts the shake progress, and dividing by 1.8 normalises it before clamping to
     * 0..1. Multiplying a slow sine by one 11 times faster makes the roll wiggle, which is zero at
     * both ends and stays within 0.15π.
     */
    public float getBodyRollAngle(float pPartialTicks, float pOffset) {
        float progress = (Mth.m_14179_(pPartialTicks, this.shakeAnimO, this.shakeAnim) + pOffset) / 1.8F;
        if (progress < 0.0F) {
            progress = 0.0F;
        } else if (progress > 1.0F) {
            progress = 1.0F;
        }
        return Mth.m_14031_(progress * 3.1415927F) * Mth.m_14031_(progress * 3.1415927F * 11.0F) * 0.15F * 3.1415927F;
    }

    /**
     * Full interest (1.0) tilts the head by 0.15π, about 0.47 radians.
     */
    public float getHeadRollAngle(float pPartialTicks) {
        return Mth.m_14179_(pPartialTicks, this.interestedAngleO, this.interestedAngle) * 0.15F * 3.1415927F;
    }

    /**
     * Eye height is 0.8 of pSize.f_20378_.
     */
    protected float m_6431_(Pose pPose, EntityDimensions pSize) {
        return pSize.f_20378_ * 0.8F;
    }

    /**
     * Returns 20 while m_21825_ holds, otherwise super's value.
     */
    public int m_8132_() {
        return this.m_21825_() ? 20 : super.m_8132_();
    }

    /**
     * Sources flagged by isImmutableDamageSource or m_6673_ are refused. On the server, any other
     * hit clears the sit order through m_21839_(false). Attacking entities other than players and
     * arrows deal (amount + 1) / 2, so 9 becomes 5 while 0.5 becomes 0.75. A wolf with m_21824_
     * then takes 80%, so 9 ends as 4.
     */
    public boolean m_6469_(DamageSource pSource, float pAmount) {
        if (isImmutableDamageSource(pSource)) {
            return false;
        }
        if (this.m_6673_(pSource)) {
            return false;
        } else {
            Entity entity = pSource.m_7639_();
            if (!this.m_9236_().f_46443_) {
                this.m_21839_(false);
            }
            if (entity != null && !(entity instanceof Player) && !(entity instanceof AbstractArrow)) {
                pAmount = (pAmount + 1.0F) / 2.0F;
            }
            if (this.m_21824_()) {
                pAmount *= 0.8F;
            }
            return super.m_6469_(pSource, pAmount);
        }
    }

    public boolean m_7327_(@NotNull Entity pEntity) {
        // Damage starts from the attack attribute. Against a living target it adds the enchantment
        // bonus for the target's m_6336_ and 0.5% of the target's m_21233_. It then scales by 1
        // plus the sum, over the wolf's own effects, of (amplifier + 0.03) × 0.2 for m_19486_
        // effects or × 0.15 for others. One m_19486_ effect at amplifier 2 gives a multiplier of
        // 1.406.
        float attackDamage = (float) this.m_21133_(Attributes.f_22281_);
        float knockback = (float) this.m_21133_(Attributes.f_22282_);
        float enchantBonus = 0.0F;
        net.minecraft.world.damagesource.DamageSource AshesMobAttack = this.m_269291_().m_269333_(this);
        ((IDamageSource)AshesMobAttack).ashes$setAshesMobAttack(true);

        if (pEntity instanceof LivingEntity) {
            // noinspection DataFlowIssue
            attackDamage += EnchantmentHelper.m_44833_(this.m_21205_(), ((LivingEntity) pEntity).m_6336_());
            knockback = (float)((double)knockback + EnchantmentHelper.m_44894_(this));
            attackDamage += ((LivingEntity) pEntity).m_21233_() * 0.005F;
            for (MobEffectInstance mobeffectinstance : this.m_21220_()) {
                float strength = mobeffectinstance.m_19564_() + 0.03F;
                if (mobeffectinstance.m_19544_().m_19486_()) {
                    strength *= 0.2F;
                } else {
                    strength *= 0.15F;
                }
                enchantBonus += strength;
            }
            attackDamage *= 1.0F + enchantBonus;
        }

        // A fire enchantment level of n calls m_20254_(4n) on the target.
        int fireAspect = EnchantmentHelper.m_44914_(this);
        if (fireAspect > 0) {
            pEntity.m_20254_(fireAspect * 4);
        }

        // damageBonus adjusts the total with argument 3 before the hit lands.
        boolean hurt = pEntity.m_6469_(AshesMobAttack, this.damageBonus(pEntity, attackDamage,3));

        if (hurt) {
            if (knockback > 0.0F && pEntity instanceof LivingEntity) {
                ((LivingEntity) pEntity).m_147240_((double)(knockback * 0.5F), (double) Mth.m_14031_(m_146908_() * 0.017453292F), (double)(-Mth.m_14089_(m_146908_() * 0.017453292F)));
                m_20256_(m_20184_().m_82542_(0.6D, 1.0D, 0.6D));
            }

            // Ash erosion stacks on each successful hit. An existing instance at amplifier a is
            // removed and re-added at a + 1, capped at 6; with none present it starts at 0. The
            // new instance lasts REVENGE_MAX_TIME - 40, which is 360.
            if (pEntity instanceof LivingEntity livingEntity) {
                MobEffectInstance effectInstance = livingEntity.m_21124_(ModEffects.EFFECT_ASH_EROSION.get());
                int lv = 1;
                if (effectInstance != null) {
                    lv += effectInstance.m_19564_();
                    livingEntity.m_6234_(ModEffects.EFFECT_ASH_EROSION.get());
                } else {
                    lv -= 1;
                }
                lv = Mth.m_14045_(lv, 0, 6);
                MobEffectInstance instance = new MobEffectInstance(ModEffects.EFFECT_ASH_EROSION.get(), REVENGE_MAX_TIME - 40, lv, false, true, true);
                livingEntity.m_7292_(instance);
            }

            m_19970_(this, pEntity);
            this.m_21335_(pEntity);
        }

        return hurt;
    }

    /**
     * Replaces the effect with one at 1 + current amplifier + level, or at 0 if the effect is
     * absent, clamped to 0..255 and lasting dur. Amplifier 1 with level 2 becomes 4. The old
     * instance is removed before the new one is added.
     */
    private void addEffectLv(LivingEntity livingEntity, MobEffect effect, int dur , int level){
        MobEffectInstance effectInstance = livingEntity.m_21124_(effect);
        int lv = 1;
        if (effectInstance != null){
            lv += effectInstance.m_19564_() + level;
            livingEntity.m_6234_(effect);
        }else {
            lv -= 1;
        }
        lv = Mth.m_14045_(lv, 0, 255);
        MobEffectInstance instance = new MobEffectInstance(effect, dur, lv, false, true, true);
        livingEntity.m_7292_(instance);
    }

    /**
     * Works like the overload with level 0: amplifier a becomes a + 1, and an absent effect starts
     * at 0.
     */
    public void addEffectLv(LivingEntity livingEntity, MobEffect effect, int dur){
        MobEffectInstance effectInstance = livingEntity.m_21124_(effect);
        int lv = 1;
        if (effectInstance != null){
            lv += effectInstance.m_19564_();
            livingEntity.m_6234_(effect);
        }else {
            lv -= 1;
        }
        lv = Mth.m_14045_(lv, 0, 255);
        MobEffectInstance instance = new MobEffectInstance(effect, dur, lv, false, true, true);
        livingEntity.m_7292_(instance);
    }

    /**
     * Tamed: the max and the current health both become TAME_HEALTH, the latter through the
     * m_21153_ override. Untamed: only the max changes. In both cases NormalAtk becomes 6.0 while
     * the attack base becomes 4.0. During revenge m_8119_ then finds 4 ≤ 6 and sets the base to
     * 24, and afterwards finds 24 > 6 and resets it to 6.
     */
    public void m_7105_(boolean pTamed) {
        super.m_7105_(pTamed);
        if (pTamed) {
            this.m_21051_(Attributes.f_22276_).m_22100_(TAME_HEALTH);
            this.m_21153_(TAME_HEALTH);
        } else {
            this.m_21051_(Attributes.f_22276_).m_22100_(START_HEALTH);
        }
        NormalAtk = 6.0;
        this.m_21051_(Attributes.f_22281_).m_22100_(4.0D);
    }

    @Override
    public InteractionResult m_6071_(Player pPlayer, InteractionHand pHand) {
        ItemStack itemstack = pPlayer.m_21120_(pHand);
        Item item = itemstack.m_41720_();
        if (this.m_9236_().f_46443_) {
            boolean flag = this.m_21830_(pPlayer) || this.m_21824_() || itemstack.m_150930_(Items.f_42500_) && !this.m_21824_() && !this.m_21660_();
            return flag ? InteractionResult.CONSUME : InteractionResult.PASS;
        } else if (this.m_21824_()) {
            // Food heals by its m_38744_ value, and only below max health. The stack shrinks
            // unless m_150110_().f_35937_ is set.
            if (this.m_6898_(itemstack) && this.m_21223_() < this.m_21233_()) {
                this.m_5634_((float) itemstack.getFoodProperties(this).m_38744_());
                if (!pPlayer.m_150110_().f_35937_) {
                    itemstack.m_41774_(1);
                }
                m_146852_(GameEvent.f_157806_, this);
                return InteractionResult.SUCCESS;
            } else if (item instanceof DyeItem dyeitem && this.m_21830_(pPlayer)) {
                DyeColor dyecolor = dyeitem.m_41089_();
                if (dyecolor != this.getCollarColor()) {
                    this.setCollarColor(dyecolor);
                    if (!pPlayer.m_150110_().f_35937_) {
                        itemstack.m_41774_(1);
                    }
                    return InteractionResult.SUCCESS;
                } else {
                    return super.m_6071_(pPlayer, pHand);
                }
            } else {
                // When super doesn't report m_19077_, or the wolf has m_6162_, the player passing
                // m_21830_ toggles the sit order and stops jumping, navigation and targeting.
                InteractionResult interactionresult = super.m_6071_(pPlayer, pHand);
                if (!interactionresult.m_19077_() || this.m_6162_()) {
                    boolean flag = this.m_21830_(pPlayer);
                    if (flag) {
                        this.m_21839_(!this.m_21827_());
                        this.f_20899_ = false;
                        this.f_21344_.m_26573_();
                        this.m_6710_((LivingEntity) null);
                        return InteractionResult.SUCCESS;
                    }
                }
                return interactionresult;
            }
        } else if ((itemstack.m_150930_(Items.f_42500_) || itemstack.m_150930_(ModItems.ASH_BONE.get())) && !this.m_21660_()){
            boolean ashBone = itemstack.m_150930_(ModItems.ASH_BONE.get());
            if (!pPlayer.m_150110_().f_35937_) {
                itemstack.m_41774_(1);
            }
            if (this.f_19796_.m_188503_(ashBone ? 2 : 3) == 0 && !ForgeEventFactory.onAnimalTame(this, pPlayer)) {
                this.m_21828_(pPlayer);
                this.f_21344_.m_26573_();
                this.m_6710_((LivingEntity) null);
                this.m_21839_(true);
                this.m_9236_().m_7605_(this, (byte) 7);
            } else {
                this.m_9236_().m_7605_(this, (byte) 6);
            }
            return InteractionResult.SUCCESS;
        }
        else {
            return super.m_6071_(pPlayer, pHand);
        }
    }

    /**
     * Client side of the server's shake broadcasts: 8 starts a shake from zero and 56 cancels it.
     * Other ids go to super.
     */
    public void m_7822_(byte pId) {
        if (pId == 8) {
            this.isShaking = true;
            this.shakeAnim = 0.0F;
            this.shakeAnimO = 0.0F;
        } else if (pId == 56) {
            this.cancelShake();
        } else {
            super.m_7822_(pId);
        }
    }

    /**
     * Angry wolves use a fixed angle. For wolves with m_21824_, the tail drops from 0.55π by 0.02π
     * per missing health point, so max 40 with 30 health gives 0.35π. All other wolves use a fixed
     * angle.
     */
    public float getTailAngle() {
        if (this.m_21660_()) {
            return 1.5393804F;
        } else if (this.m_21824_()) {
            return (0.55F - (this.m_21233_() - this.m_21223_()) * 0.02F) * 3.1415927F;
        } else {
            return 0.62831855F;
        }
    }

    /**
     * Accepts a food item whose properties pass m_38746_, or either of the two listed Items.
     * m_6071_ uses this to gate owner feeding.
     */
    public boolean m_6898_(ItemStack pStack) {
        Item item = pStack.m_41720_();
        return item.m_41472_() && (pStack.getFoodProperties(this).m_38746_() || pStack.m_150930_(Items.f_42436_) || pStack.m_150930_(Items.f_42437_));
    }

    public int m_5792_() {
        return 8;
    }

    /**
     * Anger time is synced data so clients can read it. m_6825_ sets a random start from
     * PERSISTENT_ANGER_TIME.
     */
    public int m_6784_() {
        return this.f_19804_.m_135370_(DATA_REMAINING_ANGER_TIME);
    }

    public void m_7870_(int pTime) {
        this.f_19804_.m_135381_(DATA_REMAINING_ANGER_TIME, pTime);
    }

    public void m_6825_() {
        this.m_7870_(PERSISTENT_ANGER_TIME.m_214085_(this.f_19796_));
    }

    @javax.annotation.Nullable
    public UUID m_6120_() {
        return this.persistentAngerTarget;
    }

    public void m_6925_(@javax.annotation.Nullable UUID pTarget) {
        this.persistentAngerTarget = pTarget;
    }

    public DyeColor getCollarColor() {
        return DyeColor.m_41053_(this.f_19804_.m_135370_(DATA_COLLAR_COLOR));
    }

    public void setCollarColor(DyeColor pCollarColor) {
        this.f_19804_.m_135381_(DATA_COLLAR_COLOR, pCollarColor.m_41060_());
    }

    /**
     * The child copies this parent's owner UUID from m_21805_ and calls m_7105_(true), which gives
     * it TAME_HEALTH. Without an owner UUID it keeps the untamed defaults from its constructor.
     */
    @javax.annotation.Nullable
    public AshesWolf getBreedOffspring(ServerLevel pLevel, AgeableMob pOtherParent) {
        AshesWolf ashesWolf = ModEntities.ASHES_WOLF.get().m_20615_(pLevel);
        if (ashesWolf != null) {
            UUID uuid = this.m_21805_();
            if (uuid != null) {
                ashesWolf.m_21816_(uuid);
                ashesWolf.m_7105_(true);
            }
        }

        return ashesWolf;
    }

    public void setIsInterested(boolean pIsInterested) {
        this.f_19804_.m_135381_(DATA_INTERESTED_ID, pIsInterested);
    }

    /**
     * Both wolves must be AshesWolves with m_21824_, the partner must not have m_21825_, and both
     * must pass m_27593_. A wolf can't mate with itself.
     */
    public boolean m_7848_(Animal pOtherAnimal) {
        if (pOtherAnimal == this) {
            return false;
        } else if (!this.m_21824_()) {
            return false;
        } else if (pOtherAnimal instanceof AshesWolf) {
            AshesWolf ashesWolf = (AshesWolf) pOtherAnimal;
            if (!ashesWolf.m_21824_()) {
                return false;
            } else if (ashesWolf.m_21825_()) {
                return false;
            } else {
                return this.m_27593_() && ashesWolf.m_27593_();
            }
        } else {
            return false;
        }
    }

    public boolean isInterested() {
        return this.f_19804_.m_135370_(DATA_INTERESTED_ID);
    }

    /**
     * Refuses AshesCreeper and Ghast. Another AshesWolf is allowed only if it lacks m_21824_ or
     * its m_269323_ differs from pOwner. A Player is refused when the owning Player's m_7099_
     * rejects it. Horses with m_30614_ and TamableAnimals with m_21824_ are refused, and anything
     * else is allowed.
     */
    public boolean m_7757_(LivingEntity pTarget, LivingEntity pOwner) {
        if (!(pTarget instanceof AshesCreeper) && !(pTarget instanceof Ghast)) {
            if (pTarget instanceof AshesWolf ashesWolf) {
                return !ashesWolf.m_21824_() || ashesWolf.m_269323_() != pOwner;
            } else if (pTarget instanceof Player && pOwner instanceof Player && !((Player) pOwner).m_7099_((Player) pTarget)) {
                return false;
            } else if (pTarget instanceof AbstractHorse && ((AbstractHorse) pTarget).m_30614_()) {
                return false;
            } else {
                return !(pTarget instanceof TamableAnimal) || !((TamableAnimal) pTarget).m_21824_();
            }
        } else {
            return false;
        }
    }

    /**
     * Returns false while m_21660_ holds, otherwise super's answer.
     */
    public boolean m_6573_(Player pPlayer) {
        return !this.m_21660_() && super.m_6573_(pPlayer);
    }

    /**
     * The offset is 0.6 × m_20192_ on Y and 0.4 × m_20205_ on Z.
     */
    public Vec3 m_7939_() {
        return new Vec3(0.0D, 0.6F * this.m_20192_(), this.m_20205_() * 0.4F);
    }

    @Nullable
    public AgeableMob m_142606_(ServerLevel level, AgeableMob mob) {
        return this.getBreedOffspring(level, mob);
    }

    /**
     * An inner class, so the constructor can hand the enclosing wolf (AshesWolf.this) to
     * PanicGoal. Its m_202729_ replaces the inherited test and triggers when the mob's m_203117_
     * or m_6060_ holds.
     */
    class AshesWolfPanicGoal extends PanicGoal {
        public AshesWolfPanicGoal(double pSpeedModifier) {
            super(AshesWolf.this, pSpeedModifier);
        }

        protected boolean m_202729_() {
            return this.f_25684_.m_203117_() || this.f_25684_.m_6060_();
        }
    }
}
