/*
 * Implements a tamable mob that walks on lava, fights with homing glow-ball projectiles and a
 * telegraphed dash, and filters and caps the damage it takes. Server-side AI goals run attacks
 * through a shared attackId/attackTick pair. setAttackState resets the tick and broadcasts the
 * negated id as an entity event, m_7822_ copies it on the receiving side, and m_8107_ advances
 * attackTick while attackId is non-zero. The synced flags SHOOTING, CHARGING and IS_CHARGE connect
 * the goals to hurtTargetWhenDashing, which m_8024_ runs to break blocks and hit entities, and to
 * m_6475_, which zeroes damage while CHARGING is set. When one roamer is hurt or enters m_6667_,
 * nearby roamers strip the attacker's beneficial effects, raise its harmful ones and buff
 * themselves.
 */
package com.Lanlemex.ashes.entity.mob;

import com.Lanlemex.ashes.api.damageSource.IDamageSource;
import com.Lanlemex.ashes.api.entity.IAshesMob;
import com.Lanlemex.ashes.api.entity.ICanStandOnLava;
import com.Lanlemex.ashes.api.entity.IDamagedHealthBonus;
import com.Lanlemex.ashes.api.entity.IDifficultyScaled;
import com.Lanlemex.ashes.api.entity.IEventEntity;
import com.Lanlemex.ashes.api.entity.IHasPlayerProtectMode;
import com.Lanlemex.ashes.api.entity.IHasTimerEntity;
import com.Lanlemex.ashes.api.entity.ITameableEntityExtraData;
import com.Lanlemex.ashes.config.AMConfig;
import com.Lanlemex.ashes.entity.ai.AshesMobsWhenHurtByTargetGoal;
import com.Lanlemex.ashes.entity.ai.EntityBegGoal;
import com.Lanlemex.ashes.entity.ai.FloatWithoutLavaGoal;
import com.Lanlemex.ashes.entity.ai.HurtByNearestTargetGoal;
import com.Lanlemex.ashes.entity.ai.WalkOnLavaPathNavigation;
import com.Lanlemex.ashes.entity.effect.MiscFallingBlockEntity;
import com.Lanlemex.ashes.entity.projectile.AshesGlowBall;
import com.Lanlemex.ashes.entity.projectile.LargeAshesGlowBall;
import com.Lanlemex.ashes.entity.types.base.AbstractBossMonster;
import com.Lanlemex.ashes.init.ModAttributes;
import com.Lanlemex.ashes.init.ModEffects;
import com.Lanlemex.ashes.init.ModEntities;
import com.Lanlemex.ashes.init.ModItems;
import com.Lanlemex.ashes.init.ModSounds;
import com.Lanlemex.ashes.init.ModSpawnEggItems;
import com.Lanlemex.ashes.init.ModTags;
import com.Lanlemex.ashes.util.AnimationUtils;
import com.Lanlemex.ashes.util.MathUtil;
import com.mojang.logging.LogUtils;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.FluidTags;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.util.TimeUtil;
import net.minecraft.util.valueproviders.UniformInt;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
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
import net.minecraft.world.entity.ai.goal.FollowParentGoal;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.RangedAttackGoal;
import net.minecraft.world.entity.ai.goal.SitWhenOrderedToGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.ai.goal.target.OwnerHurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.OwnerHurtTargetGoal;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.monster.Blaze;
import net.minecraft.world.entity.monster.Enemy;
import net.minecraft.world.entity.monster.RangedAttackMob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.entity.vehicle.AbstractMinecart;
import net.minecraft.world.entity.vehicle.Boat;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.SpawnEggItem;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.pathfinder.BlockPathTypes;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.common.ForgeHooks;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.ForgeEventFactory;
import net.minecraftforge.event.entity.living.BabyEntitySpawnEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.fluids.FluidType;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.slf4j.Logger;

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

/**
 * Helpers called below but not declared here, such as numberToZero, isPlayerProtectMode,
 * getReduceDamage, damageBonus, immuneEffects, isImmutableDamageSource, getWalkValueOnLava,
 * floatEntity, removeErosionEffects, showParticles and self, are inherited from the superclass or
 * the implemented interfaces.
 */
public class AshesRoamer extends TamableAnimal implements NeutralMob, RangedAttackMob, IHasTimerEntity, IAshesMob, IHasPlayerProtectMode, GeoEntity, IDifficultyScaled, IDamagedHealthBonus, ICanStandOnLava, IEventEntity, ITameableEntityExtraData {
    /**
     * Set through setIsInterested and read through isInterested; it starts false in m_8097_.
     */
    private static final EntityDataAccessor<Boolean> DATA_INTERESTED_ID = SynchedEntityData.m_135353_(AshesRoamer.class, EntityDataSerializers.f_135035_);
    /**
     * Persisted by m_7380_ only when true. m_7378_ reads it back, and a missing key reads as
     * false.
     */
    private static final EntityDataAccessor<Boolean> IS_ASHES_MOB = SynchedEntityData.m_135353_(AshesRoamer.class, EntityDataSerializers.f_135035_);
    private static final EntityDataAccessor<Integer> DATA_REMAINING_ANGER_TIME = SynchedEntityData.m_135353_(AshesRoamer.class, EntityDataSerializers.f_135028_);
    /**
     * True from the start of a shot animation until the goal clears it, for example until
     * attackTick 22 in ShootGoal.
     */
    private static final EntityDataAccessor<Boolean> SHOOTING = SynchedEntityData.m_135353_(AshesRoamer.class, EntityDataSerializers.f_135035_);
    /**
     * Set on the launch tick of the dash. While it is true, hurtTargetWhenDashing runs regardless
     * of speed and hits entities every tick.
     */
    private static final EntityDataAccessor<Boolean> IS_CHARGE = SynchedEntityData.m_135353_(AshesRoamer.class, EntityDataSerializers.f_135035_);
    /**
     * True for the whole charge wind-up and dash. m_6475_ zeroes all incoming damage while it is
     * set, and m_8107_ clears IS_CHARGE once this turns false.
     */
    private static final EntityDataAccessor<Boolean> CHARGING = SynchedEntityData.m_135353_(AshesRoamer.class, EntityDataSerializers.f_135035_);
    private static final Logger LOGGER = LogUtils.getLogger();
    /**
     * Set only by m_6074_. It lets m_21153_ pass the raw health value and makes m_8119_ force
     * health to zero on the server.
     */
    private static final EntityDataAccessor<Boolean> CAUSE_BY_KILL_COMMAND = SynchedEntityData.m_135353_(AshesRoamer.class, EntityDataSerializers.f_135035_);
    /**
     * Sampled in m_6825_ to refill DATA_REMAINING_ANGER_TIME.
     */
    private static final UniformInt PERSISTENT_ANGER_TIME = TimeUtil.m_145020_(20, 39);
    /**
     * Base maximum health, used by createAttributes and restored by m_7105_(false).
     */
    private static final float START_HEALTH = 30f;
    /**
     * Maximum and current health applied by m_7105_(true), which getBreedOffspring also calls for
     * offspring that inherit an owner UUID.
     */
    private static final float TAME_HEALTH = 40f;
    private static final double MIN_DISTANCE = 7.0;
    private static final double MAX_DISTANCE = 16.0;
    private static final double MOVEMENT_SPEED = 1.0;
    @Nullable
    private UUID persistentAngerTarget;
    /**
     * Short damage lockout. m_21153_ sets it to 10 after any health loss, and while it stays above
     * zero further losses are zeroed. m_8107_ counts it down on the server, and m_6469_ resets it
     * to 0 for certain boss hits.
     */
    private int invulTicks = 0;
    private int teleportCooldown = 0;
    /**
     * Current attack id: 0 means idle, 1 means shoot and 2 means charge, following ATTACK_STATE.
     * canShoot, canUseSkill and several goals refuse to start unless it is 0.
     */
    int attackId;
    /**
     * Ticks since the current attack state was set. setAttackState and m_7822_ reset it, and
     * m_8107_ increments it only while attackId is non-zero.
     */
    int attackTick;
    /**
     * 30 * 20 = 600 ticks, the duration of the buffs and debuffs applied in m_6667_. Tamed or
     * owned allies use half of it, 300.
     */
    private static final int BUFF_OR_DEBUFF_TICKS = 30 * 20;
    /**
     * Set to DODGE_COOLDOWN_MAX by avoidTarget and counted down in m_8107_, so at most one dodge
     * happens per 30 server ticks.
     */
    private int dodgeCooldown = 0;
    private static final int DODGE_COOLDOWN_MAX = 30;
    /**
     * Breeding lockout. It becomes 6000 for both parents after a birth, is saved under "next", and
     * m_7848_ refuses mating while it is above zero.
     */
    private int nextMate = 0;
    /**
     * Each row is {attack id, cooldown ticks}. Row 0 is the shot (id 1, 1.5 s) and row 1 is the
     * charge (id 2, 3.0 s), with seconds converted by MathUtil.secondToMinecraftGameTicks.
     */
    public static final int[][] ATTACK_STATE = new int[][]{{1, MathUtil.secondToMinecraftGameTicks(1.5)}, {2, MathUtil.secondToMinecraftGameTicks(3.0)}};
    AnimationUtils animationUtils = new AnimationUtils();
    /**
     * The constructor starts both cooldowns at their full ATTACK_STATE values, so a newly created
     * roamer waits one full cooldown before its first shot or charge.
     */
    private int SHOOT_COOLDOWN;
    private int CHARGE_COOLDOWN;
    /**
     * Holds GeckoLib animation state for this instance and is returned by
     * getAnimatableInstanceCache.
     */
    private final AnimatableInstanceCache AnimCache = GeckoLibUtil.createInstanceCache(this);
    @OnlyIn(Dist.CLIENT)
    public Vec3[] socketPosArray;
    /**
     * Trigger names shared by attackAnimController and every sendAnimMessage call. Index 0 is the
     * shot and index 1 is the charge, so the strings must match in both places.
     */
    private final String[] attackAnim = new String[]{"shooting", "charging"};
    /**
     * Maps each animation role to the short name that animLoc resolves for this entity type.
     */
    private enum ASHES_ROAMER_ANIMATIONS {
        IDLE("idle"), SHOOTING("shoot"), MOVE("move"), CHARGING("charging");
        private final String name;
        ASHES_ROAMER_ANIMATIONS(String name) {
            this.name = name;
        }

        private String getName() {
            return this.name;
        }
    }
    /**
     * m_7105_(false) is called at once so the maximum-health and attack attributes start at the
     * untamed values. The m_21441_ calls give lava and fire path types 0 and powder-snow types -1,
     * matching the lava-walking navigation created in m_6037_.
     */
    public AshesRoamer(EntityType<? extends AshesRoamer> pEntityType, Level pLevel) {
        super(pEntityType, pLevel);
        this.m_7105_(false);
        this.SHOOT_COOLDOWN = ATTACK_STATE[0][1];
        this.CHARGE_COOLDOWN = ATTACK_STATE[1][1];
        this.m_21441_(BlockPathTypes.LAVA, 0.0F);
        this.m_21441_(BlockPathTypes.DANGER_FIRE, 0.0F);
        this.m_21441_(BlockPathTypes.DAMAGE_FIRE, 0.0F);
        this.m_21441_(BlockPathTypes.POWDER_SNOW, -1.0F);
        this.m_21441_(BlockPathTypes.DANGER_POWDER_SNOW, -1.0F);
    }
    /**
     * Ignores the distance factor and always fires the single homing ball at the target.
     */
    public void m_6504_(@NotNull LivingEntity pTarget, float pDistanceFactor) {
        performRangedAttack(pTarget);
    }
    private void performRangedAttack(LivingEntity target) {
        // Aims at half the target's m_20192_ above its feet. Extra damage is m_21233_ of the
        // target times the configured percent: for example 40 × 5 × 0.01 = 2.
        performRangedAttack(target.m_20185_(), target.m_20186_() + target.m_20192_() * 0.5, target.m_20189_(), target.m_21233_() * AMConfig.AshesRoamerNormalAttackHpDamage * 0.01);
    }
    private void performRangedAttack(double pX, double pY, double pZ, double exDamage) {
        // The launch sound plays only when m_20067_ is false. The projectile spawns either way.
        if (!this.m_20067_()) {
            RandomSource randomsource = m_9236_().f_46441_;
            // Pitch is 1.0 plus the difference of two random floats scaled by 0.2, so it falls
            // between 0.8 and 1.2.
            m_9236_().m_6269_(null, this, SoundEvents.f_11874_, SoundSource.NEUTRAL, 2.0F, (randomsource.m_188501_() - randomsource.m_188501_()) * 0.2F + 1.0F);
        }
        double startX = this.m_20185_();
        // The projectile starts 0.1 below m_20188_ and at the roamer's own X and Z.
        double startY = this.m_20188_() - 0.1;
        double startZ = this.m_20189_();
        // The direction is the raw offset to the aim point and is passed to the projectile
        // unnormalised.
        double dirX = pX - startX;
        double dirY = pY - startY;
        double dirZ = pZ - startZ;
        // The speed argument is 1.1 when m_21824_ is true and 1.2 otherwise.
        float vec = this.m_21824_() ? 1.1F : 1.2F;
        // Damage is the attack attribute times the normal-attack multiplier plus exDamage. With
        // attack 6, a multiplier of 1.5 and exDamage 2, this gives 6 × 1.5 + 2 = 11.
        LargeAshesGlowBall glowBall = new LargeAshesGlowBall(this, dirX, dirY, dirZ, m_9236_(), (float) (m_21133_(Attributes.f_22281_) * AMConfig.AshesRoamerNormalAttackDamageMultiplier + exDamage), vec, 0.0F);
        glowBall.m_5602_(this);
        glowBall.setProjectileScale(1.5F);
        glowBall.setTargetHoming(true);
        // The position is set after construction, so the ball starts at the computed start point.
        glowBall.m_20343_(startX, startY, startZ);
        m_9236_().m_7967_(glowBall);
    }
    /**
     * Fires counts separate small balls, each with the same speed and inc argument, so the spread
     * comes from how AshesGlowBall uses inc.
     */
    private void performRangedMultiAttack(@NotNull LivingEntity pTarget, float vec, float inc, int counts) {
        for (int i = 0; i < counts; i++) {
            performRangedMultiAttack(pTarget, vec, inc);
        }
    }
    private void performRangedMultiAttack(LivingEntity target, float vec, float inc) {
        performRangedMultiAttack(target.m_20185_(), target.m_20186_() + target.m_20192_() * 0.5, target.m_20189_(), vec, inc);
    }
    private void performRangedMultiAttack(double pX, double pY, double pZ, float vec, float inc) {
        if (!this.m_20067_()) {
            RandomSource randomsource = m_9236_().f_46441_;
            m_9236_().m_6269_(null, this, SoundEvents.f_11874_, SoundSource.NEUTRAL, 2.0F, (randomsource.m_188501_() - randomsource.m_188501_()) * 0.2F + 1.0F);
        }
        double startX = this.m_20185_();
        double startY = this.m_20188_() - 0.1;
        double startZ = this.m_20189_();
        double dirX = pX - startX;
        double dirY = pY - startY;
        double dirZ = pZ - startZ;
        // The volley ball deals only attack times the weakness multiplier. It has no HP-based
        // bonus and gets none of the scale or homing settings the large ball receives.
        AshesGlowBall glowBall = new AshesGlowBall(this, dirX, dirY, dirZ, m_9236_(), (float) (m_21133_(Attributes.f_22281_) * AMConfig.AshesRoamerWeaknessNormalAttackDamageMultiplier), vec, inc);
        glowBall.m_5602_(this);
        glowBall.m_20343_(startX, startY, startZ);
        m_9236_().m_7967_(glowBall);
    }
    @Override
    public void onHurt$LivingHurt(LivingHurtEvent event, EventPriority priority) {
        if (priority == EventPriority.HIGH) {
            LivingEntity hurtEntity = event.getEntity();
            Entity attacker = event.getSource().m_7639_();
            // Returns at once unless the hurt entity is a roamer whose m_21824_ is true.
            if (!(hurtEntity instanceof AshesRoamer ashesRoamer) || !ashesRoamer.m_21824_()) {
                return;
            }
            // Only living attackers can be targeted and given effects; environmental or non-living
            // sources are ignored.
            if (!(attacker instanceof LivingEntity livingEntity)) {
                return;
            }
            // Owner friendly fire is ignored by comparing UUIDs, so the owner never becomes a
            // target here.
            if (ashesRoamer.m_269323_() != null && ashesRoamer.m_269323_().m_20148_().equals(livingEntity.m_20148_())) {
                return;
            }
            // A hurt tamed roamer alerts nearby roamers against its attacker
            AABB area = hurtEntity.m_20191_().m_82400_(AMConfig.AshesMobsAllyAlertRange * 1.2F);
            List<AshesRoamer> nearbyWolves = hurtEntity.m_9236_().m_6443_(AshesRoamer.class, area, wolf -> wolf != hurtEntity && wolf.m_6084_());
            for (AshesRoamer roamers : nearbyWolves) {
                List<MobEffect> effectsToRemove = new ArrayList<>();
                List<MobEffect> effectsToLevelUp = new ArrayList<>();
                // Skips roamers already targeting the attacker, attackers that are players with
                // m_7500_ true, attackers that are roamers themselves, and roamers whose m_21824_
                // is true and whose owner is the attacker.
                if (roamers.m_5448_() == livingEntity || livingEntity instanceof Player player && player.m_7500_()
                        || (livingEntity instanceof AshesRoamer || roamers.m_21824_() && roamers.m_269323_() != null
                        && roamers.m_269323_().m_20148_().equals(livingEntity.m_20148_()))) {
                    continue;
                }
                // Collects the attacker's beneficial effects, except EFFECT_ASH_EROSION, which is
                // added and then removed again, so it is never stripped.
                for (MobEffect effect2 : livingEntity.m_21221_().keySet()) {
                    if (effect2.m_19483_() == MobEffectCategory.BENEFICIAL) {
                        effectsToRemove.add(effect2);
                        if (effect2.equals(ModEffects.EFFECT_ASH_EROSION.get())) {
                            effectsToRemove.remove(effect2);
                        }
                    }
                }
                // Collects the attacker's harmful effects so each can be stepped up one amplifier
                // below.
                for (MobEffect effect3 : livingEntity.m_21221_().keySet()) {
                    if (effect3.m_19483_() == MobEffectCategory.HARMFUL) {
                        effectsToLevelUp.add(effect3);
                    }
                }
                for (MobEffect effect2 : effectsToRemove) {
                    // The protect-mode check runs per effect against the attacker, so a protected
                    // player keeps every buff and gets no stepped debuffs.
                    if (roamers.isPlayerProtectMode(livingEntity)) continue;
                    livingEntity.m_21195_(effect2);
                }
                for (MobEffect effect3 : effectsToLevelUp) {
                    if (roamers.isPlayerProtectMode(livingEntity)) continue;
                    // Every responding roamer repeats this step, so with three nearby roamers a
                    // harmful effect at amplifier 0 ends at amplifier 3, each time lasting 400
                    // ticks.
                    roamers.addEffectLv(livingEntity, effect3, 400);
                }
                // Copies the roamer's own harmful effects to a list first, so they can be removed
                // without changing the map being streamed.
                roamers.m_21221_().keySet().stream().filter(effect -> effect.m_19483_() == MobEffectCategory.HARMFUL).toList().forEach(roamers::m_21195_);
                roamers.m_6710_(livingEntity);
                roamers.m_6703_(livingEntity);
                // Roamers with m_21824_ true get stronger and longer buffs, and their owner also
                // receives one effect for 300 ticks.
                if (roamers.m_21824_()) {
                    roamers.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 400, 2, true, true, true));
                    roamers.m_7292_(new MobEffectInstance(MobEffects.f_19600_, 400, 3, true, true, true));
                    roamers.m_7292_(new MobEffectInstance(MobEffects.f_19596_, 300, 1, true, true, true));
                    LivingEntity owner = roamers.m_269323_();
                    if (owner != null) {
                        owner.m_7292_(new MobEffectInstance(MobEffects.f_19600_, 300, 2, true, true, true));
                    }
                } else {
                    roamers.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 300, 1, true, true, true));
                    roamers.m_7292_(new MobEffectInstance(MobEffects.f_19596_, 400, 1, true, true, true));
                }
                // These two effects reach the attacker whatever protect mode says, once per
                // responding roamer.
                livingEntity.m_7292_(new MobEffectInstance(MobEffects.f_19613_, 400, 1, true, true, true));
                livingEntity.m_7292_(new MobEffectInstance(MobEffects.f_19615_, 400, 1, true, true, true));
            }
        }
    }
    @Override
    public void m_7822_(byte id) {
        // Non-positive event ids carry the attack state sent by setAttackState
        if (id <= 0) {
            this.attackId = Math.abs(id);
            this.attackTick = 0;
        } else {
            super.m_7822_(id);
        }
    }
    @Override
    public void m_6074_() {
        // The flag is set before the Float.MAX_VALUE hit so that m_21153_ and m_8119_ let health
        // reach zero despite the per-hit cap.
        this.f_19804_.m_135381_(CAUSE_BY_KILL_COMMAND, true);
        this.m_6469_(this.m_269291_().m_287172_(), Float.MAX_VALUE);
    }
    @Override
    public void m_21153_(float pHealth) {
        // NaN health values are dropped, so health keeps its current value.
        if (Float.isNaN(pHealth)) {
            return;
        }
        if (this.f_19804_.m_135370_(CAUSE_BY_KILL_COMMAND)) {
            super.m_21153_(pHealth);
        }
        // Takes a snapshot of invulTicks before this call resets it below, so the lockout reflects
        // the previous hit.
        int hitCount = invulTicks;
        if (hitCount <= 0) {
            pHealth = healthNumber(pHealth);
        }
        float currentHealth = this.m_21223_();
        // Only decreases are altered; healing passes through unchanged.
        float subNum = pHealth - currentHealth;
        // Health loss per hit is capped, and ignored while invulTicks is running
        if (subNum < 0.0F) {
            float limit = (float) AMConfig.AshesRoamerDamageLimit;
            // The loss is capped by the configured limit: with health 30, a request of 5 and a
            // limit of 10, the loss of 25 becomes 10 and health ends at 20.
            subNum = -Math.min(-subNum, limit);
            if (hitCount > 0) {
                // During the lockout the loss becomes 0, and invulTicks is still refreshed to 10
                // below, so repeated hits keep extending it.
                subNum = 0.0F;
            }
            pHealth = subNum + currentHealth;
            invulTicks = 10;
        }
        super.m_21153_(pHealth);
    }
    /**
     * Returns the current health instead of a lower requested value while invulTicks is above
     * zero; otherwise it returns the input unchanged.
     */
    private float healthNumber(float srcHealth) {
        if (invulTicks <= 0) {
            return srcHealth;
        }
        float beforeChangeHealth = this.m_21223_();
        boolean damaged = srcHealth - beforeChangeHealth < 0.0F;
        if (damaged) {
            if (invulTicks <= 0) {
                return srcHealth;
            }
            srcHealth = beforeChangeHealth;
        }
        return srcHealth;
    }
    /**
     * Mirrors the damage pipeline of the superclass but adds the reduction from getReduceDamage,
     * halving when m_21824_ is true, and full immunity while CHARGING.
     */
    public void m_6475_(DamageSource source, float damage) {
        if (!this.m_6673_(source)) {
            damage = ForgeHooks.onLivingHurt(this, source, damage);
            // A Forge hurt handler that lowers damage to zero or below cancels the hit before any
            // armour or absorption step runs.
            if (damage <= 0.0F) {
                return;
            }
            damage = this.m_21161_(source, damage);
            damage = this.m_6515_(source, damage);
            // The m_6103_ pool is used first: 8 damage against 3 in the pool leaves 5 actual
            // damage and sets the pool to 3 − (8 − 5) = 0.
            float actualDamage = Math.max(damage - this.m_6103_(), 0.0F);
            this.m_7911_(this.m_6103_() - (damage - actualDamage));
            actualDamage = ForgeHooks.onLivingDamage(this, source, actualDamage);
            actualDamage = getReduceDamage(source, actualDamage);
            if (this.m_21824_()) {
                actualDamage *= 0.5F;
            }
            // The dash is fully protected: any damage arriving while CHARGING is true is dropped
            // after all other reductions.
            if (isCharging()) {
                actualDamage = 0.0F;
            }
            // Zero damage is not recorded in the combat tracker and fires no game event. Non-zero
            // damage goes through m_21153_, which applies the per-hit cap.
            if (actualDamage != 0.0F) {
                this.m_21231_().m_289194_(source, actualDamage);
                this.m_21153_(this.m_21223_() - actualDamage);
                this.m_7911_(this.m_6103_() - actualDamage);
                this.m_146850_(GameEvent.f_223706_);
            }
        }
    }
    @Override
    public void m_20124_(Pose pPose) {
        // Refuses the DYING pose while m_6084_ is still true, so the pose cannot run ahead of the
        // real death.
        if (this.m_6084_() && pPose == Pose.DYING) {
            return;
        }
        super.m_20124_(pPose);
    }
    /**
     * Returns the inverse of m_21824_.
     */
    public boolean m_6094_() {
        return !this.m_21824_();
    }
    @Override
    public boolean isPushedByFluid(FluidType type) {
        // Fluid pushing is switched off while m_20077_ is true, which lets the roamer hold its
        // position on lava.
        if (this.m_20077_()) {
            return false;
        }
        return super.isPushedByFluid(type);
    }
    /**
     * Runs when f_20902_ reaches the threshold (0.70 while m_20077_ is true, 0.375 otherwise) or
     * when IS_CHARGE is set.
     */
    private void hurtTargetWhenDashing() {
        if (!(this.f_20902_ < (this.m_20077_() ? 0.70f: 0.375f)) || getIsCharge()) {
            // Blocks break only on the server and only when Forge's mob-griefing check allows it.
            if (!this.m_9236_().f_46443_ && ForgeEventFactory.getMobGriefingEvent(this.m_9236_(), this)) {
                boolean flag = false;
                // Widens the box 1.30 blocks sideways only, so the blocks cleared are level with
                // the body and not the floor.
                AABB aabb = this.m_20191_().m_82377_(1.30, 0.0, 1.30);
                for (BlockPos blockpos : BlockPos.m_121976_(Mth.m_14107_(aabb.f_82288_), Mth.m_14107_(aabb.f_82289_), Mth.m_14107_(aabb.f_82290_), Mth.m_14107_(aabb.f_82291_), Mth.m_14107_(aabb.f_82292_), Mth.m_14107_(aabb.f_82293_))) {
                    BlockState blockstate = this.m_9236_().m_8055_(blockpos);
                    // Skips blocks where m_60795_ is true, blocks canEntityDestroy refuses, blocks
                    // tagged ASHES_ROAMER_IMMUNE, and blocks whose Forge destroy event is vetoed.
                    if (blockstate.m_60795_() || !blockstate.canEntityDestroy(this.m_9236_(), blockpos, this)
                            || blockstate.m_204336_(ModTags.BlockTags.ASHES_ROAMER_IMMUNE)
                            || !ForgeEventFactory.onEntityDestroyBlock(this, blockpos, blockstate)) {
                        continue;
                    }
                    // One block in three, and only when m_155947_ is false, becomes a flying
                    // MiscFallingBlockEntity; all other qualifying blocks are simply removed.
                    if (this.f_19796_.m_188503_(3) == 0 && !blockstate.m_155947_()) {
                        MiscFallingBlockEntity fallingBlockEntity = new MiscFallingBlockEntity(this.m_9236_(), blockpos.m_123341_() + 0.5, blockpos.m_123342_() + 0.5, blockpos.m_123343_() + 0.5, blockstate, 20);
                        // m_46953_ is written before || flag so it always runs; with the operands
                        // swapped, a true flag would skip breaking the block.
                        flag = this.m_9236_().m_46953_(blockpos, false, this) || flag;
                        // The factor (-1.2 + r) / 3 with r in [0,1) lies between -0.4 and about
                        // -0.067, so the debris is pushed away from the roamer horizontally, and
                        // its vertical push scales with 0.2 plus Gaussian noise.
                        fallingBlockEntity.m_20256_(fallingBlockEntity.m_20184_().m_82549_(this.m_20182_().m_82546_(fallingBlockEntity.m_20182_()).m_82542_((-1.2 + this.f_19796_.m_188500_()) / 3.0, 0.2 + this.m_217043_().m_188583_() * 0.15, (-1.2 + this.f_19796_.m_188500_()) / 3.0)));
                        this.m_9236_().m_7967_(fallingBlockEntity);
                    } else {
                        flag = this.m_9236_().m_46953_(blockpos, false, this) || flag;
                    }
                }
                if (flag) {
                    // Level event 1022 plays once per call when any block broke, not once per
                    // block.
                    this.m_9236_().m_5898_(null, 1022, this.m_20183_(), 0);
                }
            }

            // Entity hits land every tick during IS_CHARGE; otherwise only on ticks where f_19797_
            // is divisible by 4.
            if (getIsCharge() || this.f_19797_ % 4 == 0) {
                AABB hitBox = this.m_20191_().m_82377_(0.65, 0.30, 0.65);

                for (LivingEntity target : this.m_9236_().m_45976_(LivingEntity.class, hitBox)) {
                    // Skips entities for which m_7307_ is true, other roamers, the owner and the
                    // roamer itself.
                    if (this.m_7307_(target) || target instanceof AshesRoamer || target == this.m_269323_() || target == this) {
                        continue;
                    }
                    DamageSource attackDmgSource = m_269291_().m_269333_(this);
                    ((IDamageSource) attackDmgSource).ashes$setAshesMobAttack(true);
                    // Damage is attack × dash multiplier × f_21342_.m_24999_() plus the larger of
                    // attack and the target's m_21233_ scaled by MathUtil.scalingReduceByHundred.
                    // It then passes through damageBonus with 3.0, so targets with high m_21233_
                    // take more.
                    boolean flag = target.m_6469_(attackDmgSource, damageBonus(target, (float) ((float) m_21133_(Attributes.f_22281_) * AMConfig.AshesRoamerDashingDamageMultiplier * f_21342_.m_24999_() + Math.max(m_21133_(Attributes.f_22281_), target.m_21233_() * MathUtil.scalingReduceByHundred(AMConfig.AshesRoamerDashingDamageHpDamage))), 3.0F));
                    // The 80-tick stun is applied even when the hurt call returns false.
                    target.m_147207_(new MobEffectInstance(ModEffects.EFFECT_STUN.get(), 80, 0), target);
                    if (flag) {
                        if (target.m_20096_()) {
                            double dx = target.m_20185_() - this.m_20185_();
                            double dz = target.m_20189_() - this.m_20189_();
                            // Squared distance is floored at 0.001 to avoid dividing by zero.
                            // Because the offset is divided by its square, a target 2 blocks away
                            // on X is pushed 1.2 × 2 / 4 = 0.6.
                            double distSqr = Math.max(dx * dx + dz * dz, 0.001);
                            target.m_5997_(dx / distSqr * 1.2F, 0.5, dz / distSqr * 1.2F);
                        }
                        if (!target.m_6084_()) {
                            // Heals 6 when the hit leaves m_6084_ false on the target.
                            this.m_5634_(6.0F);
                        }
                    }
                }

                for (Entity notTarget : this.m_9236_().m_45976_(Entity.class, hitBox)) {
                    // Projectiles and living entities are left out here; living ones were handled
                    // above, and projectiles are reflected in m_8119_.
                    if (notTarget instanceof Projectile || notTarget instanceof LivingEntity) {
                        continue;
                    }

                    if (!notTarget.m_20096_()) {
                        continue;
                    }

                    if (notTarget instanceof Boat || notTarget instanceof AbstractMinecart) {
                        // Boats and minecarts in the path take Float.MAX_VALUE from the generic
                        // kill source before being pushed.
                        notTarget.m_6469_(this.m_269291_().m_287172_(), Float.MAX_VALUE);
                    }

                    double dx = notTarget.m_20185_() - this.m_20185_();
                    double dz = notTarget.m_20189_() - this.m_20189_();
                    double distSqr = Math.max(dx * dx + dz * dz, 0.001);
                    notTarget.m_5997_(dx / distSqr * 1.2F, 0.5, dz / distSqr * 1.2F);
                }
            }
        }
    }
    /**
     * Takes ownership of the projectile, which later stops m_8119_ from reflecting it again, and
     * sets its motion to the m_82548_ result scaled to 90%.
     */
    private void refProjectile(Projectile projectile) {
        projectile.m_5602_(this);
        projectile.m_20256_(projectile.m_20184_().m_82548_().m_82490_(0.90));
    }
    /**
     * Sets the state locally and broadcasts the negated id as a byte so m_7822_ can tell it apart
     * from the positive ids used by the superclass.
     */
    private void setAttackState(int id) {
        this.attackId = id;
        this.attackTick = 0;
        m_9236_().m_7605_(this, (byte) (-id));
    }
    /**
     * Registers the base attributes. m_7105_ later overrides maximum health and raises attack from
     * 3.0 to 6.0.
     */
    public static AttributeSupplier.Builder createAttributes() {
        return Mob.m_21552_().m_22268_(Attributes.f_22276_, START_HEALTH).m_22268_(Attributes.f_22279_, 0.25).m_22268_(Attributes.f_22277_, 32.0).m_22268_(Attributes.f_22281_, 3.0).m_22268_(ModAttributes.ALL_DAMAGE_BONUS.get(), 1.05).m_22268_(Attributes.f_22278_, 1.0);
    }
    /**
     * Reports true for fluids tagged f_13132_, matching the lava handling elsewhere.
     */
    public boolean m_203441_(FluidState pFluidState) {
        return pFluidState.m_205070_(FluidTags.f_13132_);
    }
    /**
     * Eye height is the dimension height minus 0.14 when m_6162_ is true and minus 0.28 otherwise.
     */
    protected float m_6431_(Pose pPose, EntityDimensions pDimensions) {
        return pDimensions.f_20378_ - (this.m_6162_() ? 0.14f : 0.28f);
    }
    protected void m_7840_(double pY, boolean pOnGround, BlockState pState, BlockPos pPos) {
        m_20101_();
        // While m_20077_ is true, fall handling calls m_183634_ instead of the superclass, so no
        // fall is accumulated on lava.
        if (this.m_20077_()) {
            this.m_183634_();
        } else {
            super.m_7840_(pY, pOnGround, pState, pPos);
        }
    }
    public float m_5610_(@NotNull BlockPos pPos, @NotNull LevelReader pLevel) {
        return getWalkValueOnLava(this, pPos, pLevel);
    }

    /**
     * The three priority-0 shooting goals do not overlap. ShootGoal needs m_21824_ false,
     * StandingShootGoal needs m_21824_ and m_21827_ true, and StrafeShootGoal needs m_21824_ true
     * with m_21827_ false.
     */
    protected void m_8099_() {
        super.m_8099_();
        this.f_21345_.m_25352_(1, new FloatWithoutLavaGoal(this));
        this.f_21345_.m_25352_(0, new AshesRoamer.ShootGoal(this));
        this.f_21345_.m_25352_(0, new StandingShootGoal(this, 20, 30.0f));
        this.f_21345_.m_25352_(0, new StrafeShootGoal(this, 1.1, 20, 30.0f));
        this.f_21345_.m_25352_(1, new ChargeGoal(this));
        this.f_21345_.m_25352_(1, new KeepDistanceGoal(this));
        this.f_21345_.m_25352_(3, new FollowOwnerGoal(this, 1.0, 10.0f, 2.0f, false));
        this.f_21345_.m_25352_(4, new WaterAvoidingRandomStrollGoal(this, 0.8));
        this.f_21345_.m_25352_(5, new LookAtPlayerGoal(this, Player.class, 8.0F));
        this.f_21345_.m_25352_(5, new RandomLookAroundGoal(this));
        this.f_21345_.m_25352_(7, new BreedGoal(this, 1.0));
        this.f_21345_.m_25352_(5, new FollowParentGoal(this, 1.D));
        this.f_21345_.m_25352_(9, new EntityBegGoal(this, 8.0F));
        this.f_21345_.m_25352_(2, new SitWhenOrderedToGoal(this));
        this.f_21346_.m_25352_(1, new OwnerHurtByTargetGoal(this));
        this.f_21346_.m_25352_(2, new OwnerHurtTargetGoal(this));
        this.f_21346_.m_25352_(9, new AshesMobsWhenHurtByTargetGoal(this));
        this.f_21346_.m_25352_(10, new HurtByNearestTargetGoal(this, AshesRoamer.class));
        // Blazes are targeted only while m_21824_ is false, and Enemy mobs only while it is true,
        // so taming switches the roamer's hunting role.
        this.f_21346_.m_25352_(3, new NearestAttackableTargetGoal<>(this, Mob.class, 5, false, false, (m) -> m instanceof Blaze && !this.m_21824_()));
        this.f_21346_.m_25352_(3, new NearestAttackableTargetGoal<>(this, Mob.class, 5, false, false, (m) -> m instanceof Enemy && this.m_21824_()));
        // Players are targeted only when the m_21674_ predicate passes.
        this.f_21346_.m_25352_(4, new NearestAttackableTargetGoal<>(this, Player.class, 10, true, false, this::m_21674_));
    }
    public void setIsCharge(boolean isCharge) {
        this.f_19804_.m_135381_(IS_CHARGE, isCharge);
    }
    public boolean getIsCharge() {
        return this.f_19804_.m_135370_(IS_CHARGE);
    }
    /**
     * Saves anger data through m_21678_ and the breeding lockout under "next". "isAshesMob" is
     * written only when true.
     */
    public void m_7380_(@NotNull CompoundTag pCompound) {
        super.m_7380_(pCompound);
        this.m_21678_(pCompound);
        pCompound.m_128405_("next", this.nextMate);
        if (f_19804_.m_135370_(IS_ASHES_MOB)) {
            pCompound.m_128379_("isAshesMob", true);
        }

    }
    public void m_7378_(@NotNull CompoundTag pCompound) {
        super.m_7378_(pCompound);
        this.f_19804_.m_135381_(IS_ASHES_MOB, pCompound.m_128471_("isAshesMob"));
        // The "next" key is read only when present, so older saves keep the default lockout of 0.
        if (pCompound.m_128441_("next")) {
            this.nextMate = pCompound.m_128451_("next");
        }
        // Restores the anger data written by m_21678_ and needs the level to resolve it.
        this.m_147285_(this.m_9236_(), pCompound);
    }
    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return AnimCache;
    }
    /**
     * Combines this entity type with the short animation name to build the path GeckoLib plays.
     */
    public String animLoc(String animName) {
        return AnimationUtils.getAnimLoc(m_6095_(), animName);
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        this.f_19804_.m_135372_(IS_ASHES_MOB, true);
        this.f_19804_.m_135372_(CAUSE_BY_KILL_COMMAND, false);
        this.f_19804_.m_135372_(IS_CHARGE, false);
        this.f_19804_.m_135372_(CHARGING, false);
        this.f_19804_.m_135372_(SHOOTING, false);
        this.f_19804_.m_135372_(DATA_INTERESTED_ID, false);
        this.f_19804_.m_135372_(DATA_REMAINING_ANGER_TIME, 0);
    }
    @Override
    public void m_8107_() {
        // Falling speed is multiplied by 0.8 each tick while airborne, so the roamer falls more
        // slowly.
        if (!this.m_20096_() && this.m_20184_().f_82480_ < 0.0) {
            this.m_20256_(this.m_20184_().m_82542_(1.0, 0.8, 1.0));
        }
        // Untamed roamers with a target keep turning their head toward it at up to 30 degrees per
        // tick.
        if (!this.m_21824_() && this.m_5448_() != null) {
            this.m_21563_().m_24960_(this.m_5448_(), 30.0f, 30.0f);
        }
        if (m_9236_().m_5776_()) {
            showParticles(this);
            for (int s = 0; s < 2; ++s) {
                m_9236_().m_7106_(ParticleTypes.f_123762_, this.m_20208_(0.5), m_20187_(), this.m_20262_(0.5), 0.0, 0.0, 0.0);
            }
        }

        if (!m_9236_().f_46443_) {
            // All cooldowns are stepped toward zero with numberToZero, only on the server, which
            // is where the goals read them.
            nextMate = numberToZero(nextMate);
            dodgeCooldown = numberToZero(dodgeCooldown);
            invulTicks = numberToZero(invulTicks);
            teleportCooldown = numberToZero(teleportCooldown);
            SHOOT_COOLDOWN = numberToZero(SHOOT_COOLDOWN);
            CHARGE_COOLDOWN = numberToZero(CHARGE_COOLDOWN);

            // Near the owner the roamer gets regeneration at amplifier 2 and the owner gets
            // amplifier 1. Otherwise the roamer gets amplifier 1. Each lasts 40 ticks and is
            // refreshed every tick.
            if (isNearbyOwner()) {
                this.m_7292_(new MobEffectInstance(ModEffects.EFFECT_ASHEN_BLOOD_REGENERATION.get(), 40, 2, false, false, true));
                if (m_269323_() != null) {
                    m_269323_().m_7292_(new MobEffectInstance(ModEffects.EFFECT_ASHEN_BLOOD_REGENERATION.get(), 40, 1, false, false, true));
                }
            } else {
                this.m_7292_(new MobEffectInstance(ModEffects.EFFECT_ASHEN_BLOOD_REGENERATION.get(), 40, 1, false, false, false));
            }
        }

        // Clears IS_CHARGE whenever CHARGING has turned off, so the dash cannot keep hitting after
        // ChargeGoal ends.
        if (!isCharging() && getIsCharge()) {
            setIsCharge(false);
        }

        super.m_8107_();
        // Runs on both sides because m_7822_ also sets attackId on the receiving side, which keeps
        // the animation timing in step.
        if (this.attackId != 0) {
            this.attackTick++;
        }
        // Untamed roamers lose 1% of m_21233_ every 20 ticks while m_46758_ is true at their
        // position or while m_20069_ is true: 0.3 health for a maximum of 30.
        if ((m_9236_().m_46758_(this.m_20183_()) || this.m_20069_()) && !this.m_21824_() && this.f_19797_ % 20 == 0) {
            this.m_6469_(this.m_269291_().m_269063_(), this.m_21233_() * 0.01f);
        }
    }

    protected boolean m_269011_() {
        return false;
    }

    @Override
    public void m_8024_() {
        super.m_8024_();
        this.hurtTargetWhenDashing();
    }
    /**
     * Spawning needs m_60795_ true for the block above the position and m_280296_ true for the
     * block below.
     */
    public static boolean checkAshesRoamerSpawnRules(EntityType<AshesRoamer> roamer, LevelAccessor pLevel, MobSpawnType pSpawnType, BlockPos pPos, RandomSource pRandom) {
        return pLevel.m_8055_(pPos.m_7494_()).m_60795_() && pLevel.m_8055_(pPos.m_7495_()).m_280296_();
    }
    /**
     * Dodge step. It picks a random heading, a distance of 8 to 12 blocks and the MOTION_BLOCKING
     * surface plus one, then paths there at speed 2.5. It does nothing during the cooldown or
     * while m_20159_ or m_20160_ is true.
     */
    private void avoidTarget() {
        if (dodgeCooldown > 0) return;
        if (this.m_20159_() || this.m_20160_()) {
            return;
        }
        float angle = this.f_19796_.m_188501_() * 360;
        double rad = Math.toRadians(angle);
        double dx = Math.cos(rad);
        double dz = Math.sin(rad);
        double distance = 8.0 + this.f_19796_.m_188500_() * 4.0;
        double targetX = m_20185_() + dx * distance;
        double targetZ = m_20189_() + dz * distance;

        BlockPos groundPos = m_9236_().m_5452_(Heightmap.Types.MOTION_BLOCKING, new BlockPos((int) targetX, (int) m_20186_(), (int) targetZ));
        double targetY = groundPos.m_123342_() + 1.0;
        m_21573_().m_26519_(targetX, targetY, targetZ, 2.5);
        for (int p = 0; p < 8; p++) {
            if (m_9236_() instanceof ServerLevel serverLevel) serverLevel.m_8767_(ParticleTypes.f_123759_, this.m_20208_(0.5), m_20187_(), this.m_20262_(0.5), 0, 0.0, 0.1, 0.0, 1.0);
        }
        dodgeCooldown = DODGE_COOLDOWN_MAX;
    }
    /**
     * Scans a box grown 6 blocks for the owner. With no owner, m_269323_ is null, no entity
     * matches and the result is false.
     */
    private boolean isNearbyOwner() {
        for (LivingEntity entities : m_9236_().m_45976_(LivingEntity.class, m_20191_().m_82400_(6.0))) {
            if (entities == this.m_269323_()) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar registrar) {
        // The main controller always loops idle or move. The attack controller only holds the
        // triggerable shot and charge clips that sendAnimMessage starts by name.
        registrar.add(new AnimationController[]{new AnimationController<>(this, "main", 5, this::mainAnimController)});
        registrar.add(new AnimationController[]{new AnimationController<>(this, "attack", 5, this::attackAnimController)});
    }
    private <T extends GeoAnimatable> PlayState mainAnimController(AnimationState<T> state) {
        AnimationController<T> controller = state.getController();
        // The move clip plays only while moving and while both m_21827_ and m_21825_ are false;
        // otherwise idle loops.
        if (state.isMoving() && !m_21827_() && !m_21825_()) {
            controller.setAnimation(RawAnimation.begin().then(animLoc(ASHES_ROAMER_ANIMATIONS.MOVE.getName()), Animation.LoopType.LOOP));
            return PlayState.CONTINUE;
        } else {
            controller.setAnimation(RawAnimation.begin().then(animLoc(ASHES_ROAMER_ANIMATIONS.IDLE.getName()), Animation.LoopType.LOOP));
            return PlayState.CONTINUE;
        }
    }
    private <T extends GeoAnimatable> PlayState attackAnimController(AnimationState<T> state) {
        AnimationController<T> controller = state.getController();
        controller.triggerableAnim(attackAnim[0], RawAnimation.begin().then(animLoc(ASHES_ROAMER_ANIMATIONS.SHOOTING.getName()), Animation.LoopType.PLAY_ONCE));
        controller.triggerableAnim(attackAnim[1], RawAnimation.begin().then(animLoc(ASHES_ROAMER_ANIMATIONS.CHARGING.getName()), Animation.LoopType.PLAY_ONCE));
        // Returning STOP means the attack controller plays nothing by itself; its clips run only
        // when triggered.
        return PlayState.STOP;
    }
    public boolean isInterested() {
        return this.f_19804_.m_135370_(DATA_INTERESTED_ID);
    }
    public boolean isShooting() {
        return this.f_19804_.m_135370_(SHOOTING);
    }
    public void setShooting(boolean shoot) {
        this.f_19804_.m_135381_(SHOOTING, shoot);
    }
    public boolean isCharging() {
        return this.f_19804_.m_135370_(CHARGING);
    }
    public void setCharging(boolean charging) {
        this.f_19804_.m_135381_(CHARGING, charging);
    }
    public void setIsInterested(boolean pIsInterested) {
        this.f_19804_.m_135381_(DATA_INTERESTED_ID, pIsInterested);
    }
    /**
     * Mating needs no lockout, a different partner that is a roamer, m_21824_ true on both,
     * neither m_21825_ nor m_21827_ on the partner, and m_27593_ true on both.
     */
    public boolean m_7848_(@NotNull Animal pOtherAnimal) {
        if (nextMate > 0) {
            return false;
        }
        if (pOtherAnimal == this) {
            return false;
        }
        if (!this.m_21824_()) {
            return false;
        } else if (pOtherAnimal instanceof AshesRoamer roamer) {
            if (!roamer.m_21824_()) {
                return false;
            } else if (roamer.m_21825_()) {
                return false;
            } else if (roamer.m_21827_()) {
                return false;
            } else {
                return this.m_27593_() && roamer.m_27593_();
            }
        } else {
            return false;
        }
    }
    /**
     * Reports 8.
     */
    public int m_5792_() {
        return 8;
    }
    @NotNull
    public InteractionResult m_6071_(@NotNull Player pPlayer, @NotNull InteractionHand pHand) {
        ItemStack itemstack = pPlayer.m_21120_(pHand);
        // The client only predicts the outcome: CONSUME for the owner, for m_21824_ roamers, or
        // for a scarlet shard offered to an untamed roamer where m_21660_ is false. Otherwise it
        // returns PASS.
        if (this.m_9236_().f_46443_) {
            boolean flag = this.m_21830_(pPlayer) || this.m_21824_() || itemstack.m_150930_(ModItems.SCARLET_SHARD.get()) && !this.m_21824_() && !this.m_21660_();
            return flag ? InteractionResult.CONSUME : InteractionResult.PASS;
        } else if (this.m_21824_()) {
            // Feeding heals 10% of m_21233_, 4 at 40 maximum, and only below full health. The item
            // is kept when the player's f_35937_ ability is set.
            if (this.m_6898_(itemstack) && this.m_21223_() < this.m_21233_()) {
                this.m_5634_((float)this.m_21233_() * 0.1F);
                if (!pPlayer.m_150110_().f_35937_) {
                    itemstack.m_41774_(1);
                }

                this.m_146852_(GameEvent.f_157806_, this);
                return InteractionResult.SUCCESS;
            } else {
                InteractionResult interactionresult = super.m_6071_(pPlayer, pHand);
                // If the superclass consumed the interaction and m_6162_ is false, or the player
                // is not the owner, its result stands. Otherwise the owner toggles m_21827_ and
                // the roamer stops moving and drops its target.
                if (interactionresult.m_19077_() && !this.m_6162_() || !this.m_21830_(pPlayer)) {
                    return interactionresult;
                } else {
                    this.m_21839_(!this.m_21827_());
                    this.f_20899_ = false;
                    this.f_21344_.m_26573_();
                    this.m_6710_(null);
                    return InteractionResult.SUCCESS;
                }
            }
        } else if ((itemstack.m_150930_(ModItems.ASH_DUST.get()) || itemstack.m_150930_(ModItems.ASHES_SCRAP.get()) || itemstack.m_150930_(ModItems.SCARLET_SHARD.get())) && !this.m_21660_()) {
            // Untamed roamers accept ash dust, ashes scrap or a scarlet shard. One item is used up
            // per try whether or not the taming succeeds.
            boolean scarletShard = itemstack.m_150930_(ModItems.SCARLET_SHARD.get());
            if (!pPlayer.m_150110_().f_35937_) {
                itemstack.m_41774_(1);
            }
            // Taming succeeds on a roll of 1 in 2 with a scarlet shard or 1 in 3 otherwise, and
            // only when Forge's tame event does not cancel it. Entity event 7 is sent on success
            // and 6 on failure.
            if (this.f_19796_.m_188503_(scarletShard ? 2 : 3) == 0 && !ForgeEventFactory.onAnimalTame(this, pPlayer)) {
                this.m_21828_(pPlayer);
                this.f_21344_.m_26573_();
                this.m_6710_(null);
                this.m_21839_(true);
                this.m_9236_().m_7605_(this, (byte)7);
            } else {
                this.m_9236_().m_7605_(this, (byte)6);
            }
            return InteractionResult.SUCCESS;
        } else {
            return super.m_6071_(pPlayer, pHand);
        }
    }
    /**
     * Creates the offspring through Forge's BabyEntitySpawnEvent, whose handlers may replace or
     * cancel the child.
     */
    public void m_27563_(@NotNull ServerLevel pLevel, @NotNull Animal pMate) {
        AgeableMob ageablemob = this.getBreedOffspring(pLevel, pMate);
        final BabyEntitySpawnEvent event = new BabyEntitySpawnEvent(this, pMate, ageablemob);
        final boolean cancelled = MinecraftForge.EVENT_BUS.post(event);
        ageablemob = event.getChild();
        // A cancelled birth still puts both parents on a 6000-tick age and calls m_27594_ on both,
        // but sets no nextMate lockout.
        if (cancelled) {
            this.m_146762_(6000);
            pMate.m_146762_(6000);
            this.m_27594_();
            pMate.m_27594_();
            return;
        }
        if (ageablemob != null) {
            ageablemob.m_6863_(true);
            ageablemob.m_7678_(this.m_20185_(), this.m_20186_(), this.m_20189_(), 0.0F, 0.0F);
            this.m_277117_(pLevel, pMate, ageablemob);
            // Both parents get the 6000-tick nextMate lockout; the partner only when it is a
            // roamer.
            nextMate = 6000;
            if (pMate instanceof AshesRoamer roamer) {
                roamer.nextMate = 6000;
            }

            pLevel.m_47205_(ageablemob);
        }

    }
    @Nullable
    public AshesRoamer getBreedOffspring(@NotNull ServerLevel pLevel, @NotNull AgeableMob pOtherParent) {
        AshesRoamer roamer = ModEntities.ASHES_ROAMER.get().m_20615_(pLevel);
        if (roamer != null) {
            UUID uuid = this.m_21805_();
            if (uuid != null) {
                roamer.m_21816_(uuid);
                roamer.m_7105_(true);
            }
        }
        return roamer;
    }
    public boolean m_6898_(@NotNull ItemStack pStack) {
        // Accepts two vanilla items, the three Ashes materials and any spawn egg. The roamer's own
        // egg is also covered by the general SpawnEggItem check.
        return pStack.m_150930_(Items.f_42436_) || pStack.m_150930_(Items.f_42437_) || pStack.m_150930_(ModItems.SCARLET_SHARD.get()) || pStack.m_150930_(ModItems.ASHES_SCRAP.get()) || pStack.m_150930_(ModItems.ASH_DUST.get()) || pStack.m_150930_(ModSpawnEggItems.ASHES_ROAMER_SPAWN_EGG.get()) || pStack.m_41720_() instanceof SpawnEggItem;
    }

    public boolean m_6469_(@NotNull DamageSource source, float damage) {
        // Sources flagged by isImmutableDamageSource are refused unless the attacker is an
        // AbstractBossMonster.
        if (!(source.m_7639_() instanceof AbstractBossMonster) && this.isImmutableDamageSource(source)) {
            return false;
        } else {
            // A boss hit with such a source, arriving while f_19802_ is at or below zero, clears
            // the invulTicks lockout and deals 40% of its damage.
            if (source.m_7639_() instanceof AbstractBossMonster && isImmutableDamageSource(source) && this.f_19802_ <= 0) {
                invulTicks = 0;
                damage *= 0.4F;
            }
            // Because && binds tighter than ||, the boss exemption covers only the first damage
            // type; the other three are refused from any attacker.
            if (!(source.m_7639_() instanceof AbstractBossMonster) && source.m_276093_(DamageTypes.f_268565_) || source.m_276093_(DamageTypes.f_268448_) || source.m_276093_(DamageTypes.f_268671_) || source.m_276093_(DamageTypes.f_268659_)) {
                return false;
            }

            Entity direct = source.m_7640_();
            // Projectile hits are refused unless the projectile's m_19749_ is an
            // AbstractBossMonster.
            if (direct instanceof Projectile projectile) {
                if (!(projectile.m_19749_() instanceof AbstractBossMonster)) return false;
            }
            // These two damage types deal half damage.
            if (source.m_276093_(DamageTypes.f_268631_) || source.m_276093_(DamageTypes.f_268468_)) {
                damage *= 0.5F;
            }

            // Damage whose causing entity matches the owner's UUID is refused.
            if (source.m_7639_() != null && this.m_269323_() != null && this.m_269323_().m_20148_() == source.m_7639_().m_20148_()) {
                return false;
            } else {
                return super.m_6469_(source, damage);
            }
        }
    }
    /**
     * Fall damage is never applied.
     */
    public boolean m_142535_(float pFallDistance, float pMultiplier, @NotNull DamageSource pSource) {
        return false;
    }
    public void m_7105_(boolean pTamed) {
        super.m_7105_(pTamed);
        // Taming sets both maximum and current health to 40. Untaming only lowers the maximum to
        // 30 and leaves current health to be clamped by the superclass.
        if (pTamed) {
            this.m_21051_(Attributes.f_22276_).m_22100_(TAME_HEALTH);
            this.m_21153_(TAME_HEALTH);
        } else {
            this.m_21051_(Attributes.f_22276_).m_22100_(START_HEALTH);
        }

        // Attack damage is set to 6.0 in both cases, replacing the 3.0 from createAttributes.
        this.m_21051_(Attributes.f_22281_).m_22100_(6.0);
    }
    public int m_6784_() {
        // The anger counter lives in synced data, so both sides read the same remaining time.
        return this.f_19804_.m_135370_(DATA_REMAINING_ANGER_TIME);
    }
    public void m_7870_(int pTime) {
        this.f_19804_.m_135381_(DATA_REMAINING_ANGER_TIME, pTime);
    }
    public void m_6825_() {
        this.m_7870_(PERSISTENT_ANGER_TIME.m_214085_(this.f_19796_));
    }
    public void m_8119_() {
        // Clears erosion effects and reflects nearby projectiles before the superclass tick, so a
        // reflected shot is redirected before it can move this tick.
        removeErosionEffects(this);
        List<Projectile> projectiles = m_9236_().m_45976_(Projectile.class, m_20191_().m_82377_(0.5, 0.0, 0.5));
        for (Projectile projectile : projectiles) {
            // Projectiles already owned by a roamer, including ones this method just reflected,
            // are skipped, so each projectile is turned back only once.
            if (!(projectile.m_19749_() instanceof AshesRoamer)) {
                refProjectile(projectile);
            }
        }
        super.m_8119_();
        // After a kill-command hit, health is forced to zero on the server each tick until it
        // sticks; the flag lets m_21153_ accept that value.
        if (!this.m_9236_().m_5776_() && this.f_19804_.m_135370_(CAUSE_BY_KILL_COMMAND) && this.m_21223_() > 0.0F) {
            this.m_21153_(0.0F);
        }
        floatEntity(this);
        m_20101_();
    }
    @Nullable
    public UUID m_6120_() {
        return this.persistentAngerTarget;
    }
    public void m_6925_(@Nullable UUID pTarget) {
        this.persistentAngerTarget = pTarget;
    }

    protected SoundEvent m_7975_(@NotNull DamageSource pDamageSource) {
        return ModSounds.ASHES_ROAMER_HURT.get();
    }

    protected SoundEvent m_5592_() {
        return ModSounds.ASHES_ROAMER_DEATH.get();
    }

    protected SoundEvent m_7515_() {
        return ModSounds.ASHES_ROAMER_IDLE.get();
    }

    public boolean m_7301_(@NotNull MobEffectInstance effect) {
        // An effect is accepted only when both immuneEffects and the superclass allow it.
        return immuneEffects(effect) && super.m_7301_(effect);
    }
    public void m_6667_(@NotNull DamageSource pDamageSource) {
        LivingEntity deadRoamer = self();
        LivingEntity killer = deadRoamer.m_21188_();

        // Allies react only on the server and only when m_21188_ gives a killer that is still
        // m_6084_. Otherwise the superclass handles the death alone.
        if (deadRoamer.m_9236_().f_46443_ || killer == null || !killer.m_6084_()) {
            super.m_6667_(pDamageSource);
            return;
        }

        // Allies are searched for by the dead roamer's runtime class, in a box grown by 1.35 times
        // the alert range.
        Class<? extends AshesRoamer> deadClass = deadRoamer.getClass().asSubclass(AshesRoamer.class);
        AABB area = deadRoamer.m_20191_().m_82400_(AMConfig.AshesMobsAllyAlertRange * 1.35f);
        List<? extends AshesRoamer> allies = deadRoamer.m_9236_().m_6443_(deadClass, area, e -> e != deadRoamer && e.m_6084_());

        for (AshesRoamer AshesRoamers : allies) {
            // Skips allies already targeting the killer, killers that are players with m_7500_
            // true, and killers that are roamers.
            if (AshesRoamers.m_5448_() == killer) continue;
            if (killer instanceof Player player && player.m_7500_()) {
                continue;
            }
            if (killer instanceof AshesRoamer) {
                continue;
            }
            List<MobEffect> effectsToRemove = new ArrayList<>();
            List<MobEffect> effectsToRemove2 = new ArrayList<>();
            List<MobEffect> effectsToLevelUp = new ArrayList<>();
            // The killer receives this effect once per reacting ally, each time for the full 600
            // ticks.
            killer.m_7292_(new MobEffectInstance(MobEffects.f_19613_, BUFF_OR_DEBUFF_TICKS, 1, true, true, true));
            int lv = 0;
            // lv counts the killer's effects, now including the one just added. Each effect whose
            // m_19486_ is true adds the full effect count unless the killer is in protect mode,
            // and any other effect adds 1. Three such effects give lv = 9, so the buffs below
            // reach amplifiers 11 and 12.
            for (MobEffectInstance mobeffectinstance : killer.m_21220_()) {
                if (mobeffectinstance.m_19544_().m_19486_() && !isPlayerProtectMode(killer)) {
                    lv += killer.m_21220_().size();
                } else {
                    lv++;
                }
            }
            // The ally first clears all of its own harmful effects.
            for (MobEffect effect : AshesRoamers.m_21221_().keySet()) {
                if (effect.m_19483_() == MobEffectCategory.HARMFUL) {
                    effectsToRemove.add(effect);
                }
            }
            for (MobEffect effect2 : killer.m_21221_().keySet()) {
                if (effect2.m_19483_() == MobEffectCategory.BENEFICIAL) {
                    effectsToRemove2.add(effect2);
                    if (effect2.equals(ModEffects.EFFECT_ASH_EROSION.get())) {
                        effectsToRemove2.remove(effect2);
                    }
                }
            }
            for (MobEffect effect3 : killer.m_21221_().keySet()) {
                if (effect3.m_19483_() == MobEffectCategory.HARMFUL) {
                    effectsToLevelUp.add(effect3);
                }
            }

            for (MobEffect effect : effectsToRemove) {
                AshesRoamers.m_21195_(effect);
            }
            for (MobEffect effect2 : effectsToRemove2) {
                if (isPlayerProtectMode(killer)) continue;
                killer.m_21195_(effect2);
            }
            for (MobEffect effect3 : effectsToLevelUp) {
                if (isPlayerProtectMode(killer)) continue;
                // The 4-argument addEffectLv steps an existing amplifier a to a + 1 + level, so
                // with level 2 amplifier 0 becomes 3.
                AshesRoamers.addEffectLv(killer, effect3, BUFF_OR_DEBUFF_TICKS, 2);
            }
            // Untamed, ownerless allies target the killer and take the strong lv-scaled buffs.
            if (!AshesRoamers.m_21824_() && AshesRoamers.m_269323_() == null) {
                AshesRoamers.m_6710_(killer);
                AshesRoamers.m_6703_(killer);
                AshesRoamers.m_7292_(new MobEffectInstance(MobEffects.f_19606_, BUFF_OR_DEBUFF_TICKS, Math.min(255, 2 + lv), true, true, true));
                AshesRoamers.m_7292_(new MobEffectInstance(MobEffects.f_19600_, BUFF_OR_DEBUFF_TICKS, Math.min(255, 3 + lv), true, true, true));
                AshesRoamers.m_7292_(new MobEffectInstance(MobEffects.f_19596_, BUFF_OR_DEBUFF_TICKS, 1, true, true, true));
            } else {
                // Tamed or owned allies run the strip and step a second time with level 1, so an
                // amplifier 0 debuff goes 0 → 3 → 4, and their buffs last 300 ticks.
                for (MobEffect effect2 : effectsToRemove2) {
                    if (isPlayerProtectMode(killer)) continue;
                    killer.m_21195_(effect2);
                }
                for (MobEffect effect3 : effectsToLevelUp) {
                    if (isPlayerProtectMode(killer)) continue;
                    AshesRoamers.addEffectLv(killer, effect3, BUFF_OR_DEBUFF_TICKS, 1);
                }
                AshesRoamers.m_7292_(new MobEffectInstance(MobEffects.f_19606_, BUFF_OR_DEBUFF_TICKS/2, 2, true, true, true));
                AshesRoamers.m_7292_(new MobEffectInstance(MobEffects.f_19596_, BUFF_OR_DEBUFF_TICKS/2, 1, true, true, true));
                if (AshesRoamers.m_21824_() && AshesRoamers.m_269323_() != null) {
                    AshesRoamers.m_269323_().m_7292_(new MobEffectInstance(MobEffects.f_19600_, BUFF_OR_DEBUFF_TICKS/2, 2, true, true, true));
                }
            }
            // If the killer is dead, removed, or a player with m_7500_ true by now, the ally calls
            // m_21662_ and m_21219_ instead of holding on to it.
            if (!killer.m_6084_() || killer.m_213877_() || (killer instanceof Player player1 && player1.m_7500_())) {
                AshesRoamers.m_21662_();
                AshesRoamers.m_21219_();
            }
        }
        super.m_6667_(pDamageSource);
    }
    /**
     * An absent effect is added at amplifier 0; an existing one moves to 1 + amplifier + level,
     * clamped to 0..255. The old instance is removed first so the new one is not merged with it.
     */
    private void addEffectLv(LivingEntity livingEntity, MobEffect effect, int dur, int level) {
        MobEffectInstance effectInstance = livingEntity.m_21124_(effect);
        int lv = 1;
        if (effectInstance != null) {
            lv += effectInstance.m_19564_() + level;
            livingEntity.m_6234_(effect);
        } else {
            lv--;
        }
        lv = Mth.m_14045_(lv, 0, 255);
        MobEffectInstance instance = new MobEffectInstance(effect, dur, lv, false, true, true);
        livingEntity.m_7292_(instance);
    }
    protected PathNavigation m_6037_(@NotNull Level pLevel) {
        // Uses the lava-capable navigation that pairs with the path-type values set in the
        // constructor.
        return new WalkOnLavaPathNavigation(this, pLevel);
    }
    /**
     * Same as the 4-argument version with level 0: amplifier a becomes a + 1, and an absent effect
     * starts at 0.
     */
    public void addEffectLv(LivingEntity livingEntity, MobEffect effect, int dur) {
        MobEffectInstance effectInstance = livingEntity.m_21124_(effect);
        int lv = 1;
        if (effectInstance != null) {
            lv += effectInstance.m_19564_();
            livingEntity.m_6234_(effect);
        } else {
            lv--;
        }
        lv = Mth.m_14045_(lv, 0, 255);
        MobEffectInstance instance = new MobEffectInstance(effect, dur, lv, false, true, true);
        livingEntity.m_7292_(instance);
    }
    private boolean canCharge() {
        if (m_5448_() == null) return false;
        // Beyond the shared skill checks, m_21827_ must be false and the target must be on the
        // ground. Within 6 blocks (36) the charge is always allowed. Between 6 and 8 blocks (64)
        // it passes on a 5% roll with line of sight or a 25% roll without.
        return canUseSkill(CHARGE_COOLDOWN, !m_21827_() && m_5448_().m_20096_() && (m_20280_(m_5448_()) < 64.0 && (m_217043_().m_188501_() * 100.0F < 5.0F && m_142582_(m_5448_()) || m_217043_().m_188501_() * 100.0F < 25.0F && !m_142582_(m_5448_())) || m_20280_(m_5448_()) < 36.0));
    }
    private boolean canShoot() {
        // Used only by ShootGoal. It needs m_21824_ false, the shot cooldown at zero, m_21525_
        // false, a live target more than 6 blocks away (squared distance above 36) and attackId 0.
        return !this.m_21824_() && SHOOT_COOLDOWN <= 0 && !m_21525_() && m_5448_() != null && m_5448_().m_6084_() && m_20280_(m_5448_()) > 36.0 && attackId == 0;
    }
    private boolean canUseSkill(int cooldown, boolean cond) {
        // Common gate for skills: the cooldown is spent, m_21525_ is false, the target is alive,
        // cond holds and no attack is running.
        return cooldown <= 0 && !m_21525_() && m_5448_() != null && m_5448_().m_6084_() && cond && attackId == 0;
    }
    @Nullable
    public AgeableMob m_142606_(ServerLevel level, AgeableMob mob) {
        return getBreedOffspring(level, mob);
    }

    /**
     * Dash timeline by attackTick: 0 to 11 is the wind-up, 12 launches and sets IS_CHARGE, 13
     * onward leaves a trail, 26 ends the dash, and 40 may restart it. The goal continues while
     * attackTick is below 42.
     */
    class ChargeGoal extends Goal {
        private static final int COOLDOWN = ATTACK_STATE[1][1];
        private final AshesRoamer entity;
        public ChargeGoal(AshesRoamer entity) {
            this.entity = entity;
            this.m_7021_(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK, Flag.JUMP));
        }
        public boolean m_8036_() {
            return canCharge();
        }
        /**
         * chargeAgain resets attackTick at 40, so a chained charge keeps the goal running for
         * another full cycle.
         */
        public boolean m_8045_() {
            return attackTick < 42;
        }
        public void m_8056_() {
            setCharging(true);
            setAttackState(ATTACK_STATE[1][0]);
            animationUtils.sendAnimMessage(entity, "attack", attackAnim[1]);
        }
        private void chargeAgain() {
            setCharging(true);
            setAttackState(ATTACK_STATE[1][0]);
            animationUtils.sendAnimMessage(entity, "attack", attackAnim[1]);
        }
        public void m_8037_() {
            LivingEntity target = entity.m_5448_();
            if (target == null) return;
            // During the wind-up the roamer faces the target at up to 30 degrees per tick and
            // spawns particles unless m_20145_ is true.
            if (attackTick < 12) {
                if (entity.m_9236_() instanceof ServerLevel serverLevel) {
                    if (!entity.m_20145_())
                        serverLevel.m_8767_(ParticleTypes.f_123797_, entity.m_20208_(0.5), entity.m_20187_(), entity.m_20262_(0.5), 0, 0.0, 0.0, 0.0d, 0.0);
                }
                entity.m_21391_(target, 30.0F, 30.0F);
                entity.m_21563_().m_24960_(target, 30.0F, 30.0F);
            }
            if (attackTick == 12) {
                setIsCharge(true);
                // Launch speed is a quarter of the squared distance, clamped to 2.5..5: 16 gives
                // 4, 4 gives 2.5 and 36 gives 5.
                double launchSpeed = Math.min(5.0, Math.max(2.5, entity.m_20280_(target) * 0.25));
                // When airborne and within 4 blocks, it dives straight at a point 0.75 below the
                // target's feet. Otherwise it dashes level, aiming 3 blocks past the target along
                // its own facing, with vertical speed set to 0.
                if (entity.m_20280_(target) < 16.0 && !entity.m_20096_()) {
                    Vec3 rot = target.m_20182_().m_82492_(0, 0.75, 0).m_82549_(entity.m_20182_().m_82542_(-1, -1, -1)).m_82541_();
                    entity.m_20256_(rot.m_82542_(launchSpeed, launchSpeed, launchSpeed));
                } else {
                    Vec3 lookDir = Vec3.m_82498_(0.0F, entity.m_146908_());
                    Vec3 targetPoint = target.m_20182_().m_82549_(lookDir.m_82490_(3.0));
                    Vec3 horizontalDiff = targetPoint.m_82546_(entity.m_20182_());
                    Vec3 horizontalDir = (new Vec3(horizontalDiff.f_82479_, 0.0, horizontalDiff.f_82481_)).m_82541_();
                    entity.m_20334_(horizontalDir.f_82479_ * launchSpeed, 0, horizontalDir.f_82481_ * launchSpeed);
                }
            }
            if (attackTick > 12) {
                if (entity.m_9236_() instanceof ServerLevel serverLevel) {
                    if (!entity.m_20145_())
                        serverLevel.m_8767_(ParticleTypes.f_123808_, entity.m_20208_(0.5), entity.m_20187_(), entity.m_20262_(0.5), 1, 0, 0, 0, 0);
                }
            }
            if (attackTick == 26) {
                setIsCharge(false);
                setCharging(false);
            }
            // At tick 40, a coin flip stops the current clip, clears the charge cooldown and
            // starts a new charge at once.
            if (attackTick == 40 && entity.f_19796_.m_188503_(2) == 0) {
                setAttackState(0);
                CHARGE_COOLDOWN = 0;
                animationUtils.sendAnimMessage(entity, "attack", attackAnim[1], true);
                chargeAgain();
            }
        }
        public void m_8041_() {
            LivingEntity target = entity.m_5448_();
            // On stop, the cooldown is cleared on a 25% roll or reset to the full charge cooldown.
            // It is left as is when the target is gone or dead.
            setAttackState(0);
            if (target != null && target.m_6084_()) {
                if (f_19796_.m_188500_() <= 0.25) {
                    CHARGE_COOLDOWN = 0;
                } else {
                    CHARGE_COOLDOWN = COOLDOWN;
                }
            }
            setCharging(false);
            animationUtils.sendAnimMessage(entity, "attack", attackAnim[1], true);
        }
    }
    /**
     * Tamed roamers with m_21827_ true shoot from where they are at targets beyond a squared
     * distance of 8. The goal stays active while m_21827_ holds and a target exists.
     */
    class StandingShootGoal extends Goal {
        private final AshesRoamer entity;
        private final int attackIntervalMin;
        private final float attackRadiusSqr;
        private int shootCooldown = 0;
        boolean bypassesInvul = false;
        private int shootDelay = 0;
        public StandingShootGoal(AshesRoamer pMob, int pAttackIntervalMin, float pAttackRadius) {
            this.entity = pMob;
            this.attackIntervalMin = pAttackIntervalMin;
            this.attackRadiusSqr = pAttackRadius * pAttackRadius;
            this.m_7021_(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK));
        }
        public boolean m_8036_() {
            return entity.m_21827_() && attackId == 0 && entity.m_21824_() && entity.m_5448_() != null && AshesRoamer.this.m_20280_(entity.m_5448_()) > 8;
        }
        public boolean m_8045_() {
            return (m_8036_() || entity.m_21827_()) && entity.m_5448_() != null;
        }
        public void m_8056_() {
            super.m_8056_();
            entity.m_21573_().m_26573_();
            entity.m_21561_(true);
            setAttackState(0);
            // The first shot comes after a random 0 to 9 ticks when attackIntervalMin is 20.
            shootCooldown = entity.f_19796_.m_188503_(attackIntervalMin / 2);
            shootDelay = 0;
        }
        public void m_8041_() {
            super.m_8041_();
            entity.m_21561_(false);
            entity.setShooting(false);
            shootDelay = 0;
            animationUtils.sendAnimMessage(entity, "attack", attackAnim[0], true);
        }
        public boolean m_183429_() {
            return true;
        }
        /**
         * shootDelay starts at 40 and counts down. At 26 a single shot fires, or on a 5% roll a
         * 16-ball volley waits until 24. While at or below 22 during a volley, the target's
         * f_19802_ is zeroed each tick, and 16 ends the shooting pose.
         */
        public void m_8037_() {
            LivingEntity target = entity.m_5448_();
            if (target == null) return;
            shootCooldown = numberToZero(shootCooldown);
            shootDelay = numberToZero(shootDelay);
            double distSqr = entity.m_20275_(target.m_20185_(), target.m_20186_(), target.m_20189_());
            boolean canSee = entity.m_21574_().m_148306_(target);
            entity.m_21563_().m_24960_(target, 30.0F, 30.0F);
            // A new shot starts only with the cooldown spent, line of sight, the target within
            // attackRadius and no shot already in progress.
            if (shootCooldown <= 0 && canSee && distSqr <= this.attackRadiusSqr && shootDelay == 0) {
                entity.setShooting(true);
                animationUtils.sendAnimMessage(entity, "attack", attackAnim[0]);
                shootDelay = 40;
            }
            if (shootDelay == 26) {
                bypassesInvul = entity.m_217043_().m_188501_() <= 0.05F;
                if (!bypassesInvul) {
                    entity.performRangedAttack(target);
                    shootCooldown = this.attackIntervalMin;
                }
            } else if (shootDelay == 24 && bypassesInvul) {
                entity.performRangedMultiAttack(target, 1.45F, 6.5F, 16);
                shootCooldown = this.attackIntervalMin;
            }
            if (shootDelay <= 22 && bypassesInvul) {
                target.f_19802_ = 0;
            }
            if (shootDelay == 16) {
                entity.setShooting(false);
                if (bypassesInvul)
                    bypassesInvul = false;
            }
        }
    }
    /**
     * Tamed roamers with m_21827_ false close in, then strafe around the target while shooting.
     * The goal stays active while its start conditions hold or navigation is still busy.
     */
    class StrafeShootGoal extends Goal {
        private final AshesRoamer entity;
        private final double speedModifier;
        private final int attackIntervalMin;
        private final float attackRadiusSqr;
        private int seeTime;
        private int strafingTime = -1;
        private boolean strafingClockwise;
        private boolean strafingBackwards;
        private int shootCooldown = 0;
        boolean bypassesInvul = false;
        private int shootDelay = 0;
        public StrafeShootGoal(AshesRoamer pMob, double pSpeedModifier, int pAttackIntervalMin, float pAttackRadius) {
            this.entity = pMob;
            this.speedModifier = pSpeedModifier;
            this.attackIntervalMin = pAttackIntervalMin;
            this.attackRadiusSqr = pAttackRadius * pAttackRadius;
            this.m_7021_(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK));
        }
        public boolean m_8036_() {
            return !entity.m_21827_() && attackId == 0 && entity.m_21824_() && entity.m_5448_() != null && AshesRoamer.this.m_20280_(entity.m_5448_()) > 8;
        }
        public boolean m_8045_() {
            return (m_8036_() || !entity.m_21573_().m_26571_()) && !entity.m_21827_() && entity.m_5448_() != null;
        }
        public void m_8056_() {
            super.m_8056_();
            entity.m_21561_(true);
            setAttackState(0);
            shootCooldown = entity.f_19796_.m_188503_(attackIntervalMin / 2);
            shootDelay = 0;
        }
        public void m_8041_() {
            super.m_8041_();
            entity.m_21561_(false);
            entity.setShooting(false);
            this.seeTime = 0;
            this.strafingTime = -1;
            this.shootDelay = 0;
            animationUtils.sendAnimMessage(entity, "attack", attackAnim[0], true);
        }
        public boolean m_183429_() {
            return true;
        }
        public void m_8037_() {
            LivingEntity target = entity.m_5448_();
            if (target == null) return;
            shootCooldown = numberToZero(shootCooldown);
            shootDelay = numberToZero(shootDelay);
            double distSqr = entity.m_20275_(target.m_20185_(), target.m_20186_(), target.m_20189_());
            boolean canSee = entity.m_21574_().m_148306_(target);
            // seeTime grows with line of sight and shrinks without it, so about 20 ticks of net
            // visibility are needed before strafing begins.
            if (canSee) {
                ++seeTime;
            } else {
                --seeTime;
            }
            // Out of range or not yet seen long enough, it paths toward the target and strafing is
            // reset to -1. Otherwise it stops pathing and counts strafe ticks.
            if (distSqr > this.attackRadiusSqr || seeTime < 20) {
                entity.m_21573_().m_5624_(target, this.speedModifier);
                strafingTime = -1;
            } else {
                entity.m_21573_().m_26573_();
                strafingTime++;
            }
            // Every 20 strafe ticks, each of the two directions flips on an independent 30% roll.
            if (strafingTime >= 20) {
                if (entity.m_217043_().m_188501_() < 0.3) {
                    strafingClockwise = !strafingClockwise;
                }
                if (entity.m_217043_().m_188501_() < 0.3) {
                    strafingBackwards = !strafingBackwards;
                }
                strafingTime = 0;
            }
            if (strafingTime > -1) {
                // With a radius of 30, it backs off inside 15 blocks (25% of 900) and moves
                // forward beyond about 26 blocks (75% of 900).
                if (distSqr > this.attackRadiusSqr * 0.75F) {
                    strafingBackwards = false;
                } else if (distSqr < this.attackRadiusSqr * 0.25F) {
                    strafingBackwards = true;
                }
                entity.m_21566_().m_24988_(strafingBackwards ? -0.5f : 0.5f, strafingClockwise ? 0.5F : -0.5F);
                entity.m_21391_(target, 30.0F, 30.0F);
            } else {
                entity.m_21563_().m_24960_(target, 30.0F, 30.0F);
            }
            // Uses the same shot timeline as StandingShootGoal.
            if (shootCooldown <= 0 && canSee && distSqr <= this.attackRadiusSqr && shootDelay == 0) {
                entity.setShooting(true);
                animationUtils.sendAnimMessage(entity, "attack", attackAnim[0]);
                shootDelay = 40;
            }
            if (shootDelay == 26) {
                bypassesInvul = entity.m_217043_().m_188501_() <= 0.05F;
                if (!bypassesInvul) {
                    entity.performRangedAttack(target);
                    shootCooldown = this.attackIntervalMin;
                }
            } else if (shootDelay == 24 && bypassesInvul) {
                entity.performRangedMultiAttack(target, 1.45F, 6.5F, 16);
                shootCooldown = this.attackIntervalMin;
            }
            if (shootDelay <= 22 && bypassesInvul) {
                target.f_19802_ = 0;
            }
            if (shootDelay == 16) {
                entity.setShooting(false);
                if (bypassesInvul)
                    bypassesInvul = false;
            }
        }
    }
    /**
     * Untamed single-shot attack timed by attackTick. It overrides tick, start and stop without
     * calling the RangedAttackGoal versions, so the parent's speed, interval and radius arguments
     * drive none of the shown behaviour.
     */
    class ShootGoal extends RangedAttackGoal {
        private static final int COOLDOWN = ATTACK_STATE[0][1];
        private final AshesRoamer entity;
        boolean bypassesInvul = false;
        public ShootGoal(AshesRoamer entity) {
            super(entity, 0.9, 40, 32.0F);
            this.entity = entity;
            this.m_7021_(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK));
        }
        public void m_8056_() {
            // Setting attack state 1 resets attackTick, which the goal uses as its clock, and
            // blocks other skills until m_8041_ resets it.
            setAttackState(ATTACK_STATE[0][0]);
            setShooting(true);
            animationUtils.sendAnimMessage(entity, "attack", attackAnim[0]);
        }
        public void m_8037_() {
            LivingEntity target = entity.m_5448_();
            if (target == null) return;
            // For the first 14 ticks the roamer turns fully toward the target each tick.
            if (attackTick < 14) {
                entity.m_21563_().m_24960_(entity.m_5448_(), 360.0f, 360.0f);
                entity.m_21391_(entity.m_5448_(), 360.0f, 360.0f);
            }
            if (attackTick == 14) {
                // The volley chance drops from 5% to 1% when the target is in protect mode.
                float chance = entity.isPlayerProtectMode(target) ? 0.010f : 0.050f;
                if (f_19796_.m_188501_() <= chance) {
                    bypassesInvul = true;
                    entity.performRangedMultiAttack(target, 1.45F, 6.5F, 16);
                } else
                    entity.performRangedAttack(target);
            }
            // During a volley the target's f_19802_ stays at zero for the rest of the goal, so
            // each of the 16 balls can land.
            if (attackTick >= 12 && bypassesInvul) {
                target.f_19802_ = 0;
            }
            if (attackTick == 22) {
                entity.setShooting(false);
            }
        }
        /**
         * Stopping restores the full shot cooldown and clears the volley flag. If a target remains
         * and is on the ground, a 30% roll triggers avoidTarget.
         */
        public void m_8041_() {
            LivingEntity target = entity.m_5448_();
            setAttackState(0);
            SHOOT_COOLDOWN = COOLDOWN;
            entity.setShooting(false);
            animationUtils.sendAnimMessage(entity, "attack", attackAnim[0], true);
            if (bypassesInvul)
                bypassesInvul = false;
            if (target != null) {
                if (f_19796_.m_188501_() <= 0.30F && target.m_20096_()) {
                    entity.avoidTarget();
                }
            }
        }
        public boolean m_8036_() {
            return canShoot();
        }
        public boolean m_8045_() {
            // The shot lasts 34 ticks of attackTick, firing at 14 and dropping the pose at 22.
            return attackTick < 34;
        }
    }
    /**
     * Keeps untamed and tamed roamers with m_21827_ false between 7 and 16 blocks from a live
     * target, but only while the shot is off cooldown and no attack is running, so it gives way to
     * ShootGoal and ChargeGoal.
     */
    static class KeepDistanceGoal extends Goal {
        private final AshesRoamer roamer;
        private LivingEntity target;

        public KeepDistanceGoal(AshesRoamer roamer) {
            this.roamer = roamer;
            this.m_7021_(EnumSet.of(Goal.Flag.MOVE));
        }

        public boolean m_8036_() {
            this.target = roamer.m_5448_();
            if (this.target != null && this.target.m_6084_()) {
                if (roamer.m_21827_()) return false;
                return roamer.SHOOT_COOLDOWN <= 0 && roamer.attackId == 0;
            }
            return false;
        }

        public boolean m_8045_() {
            // Re-evaluates the start check each tick, which also refreshes the cached target.
            return m_8036_();
        }

        public void m_8037_() {
            if (target == null) return;
            double dist = roamer.m_20280_(target);
            // Inside 7 blocks (49 squared) it paths to a point 6 blocks further away along the
            // line from the target, at the target's height. Beyond 16 blocks (256) it paths toward
            // the target, and in between it stands still.
            if (dist < 49.0) {
                Vec3 awayDir = roamer.m_20182_().m_82546_(target.m_20182_()).m_82541_();
                double x = roamer.m_20185_() + awayDir.f_82479_ * 6;
                double z = roamer.m_20189_() + awayDir.f_82481_ * 6;
                roamer.m_21573_().m_26519_(x, target.m_20186_(), z, 1.0D);
            } else if (dist > 256.0) {
                roamer.m_21573_().m_5624_(target, 1.0D);
            } else {
                roamer.m_21573_().m_26573_();
            }
        }
    }
}
