/*
 * Defines a tameable mob that can walk on lava, fights at range with glow-ball projectiles and
 * closes in with a block-breaking dash. A static AnimationController, ticked on the server in
 * m_8119_, picks the shoot or charge animation for the current target. ShootGoal and ChargeGoal
 * then act on fixed ticks of that animation, while KeepDistanceGoal, StrafeMoveGoal and
 * avoidTarget steer movement between attacks. Incoming damage passes through m_6469_, m_6475_ and
 * m_21153_, which filter sources, scale amounts and cap the health lost per hit. Other roamers
 * nearby are rallied with buffs when a roamer with m_21824_ true is hurt or any roamer dies, and
 * countdown fields such as invulTicks, chargeCool and nextAvoid link these parts.
 */
package com.Lanlemex.ashes.server.commons.entity.mob;

import com.Lanlemex.ashes.server.api.damageSource.IDamageSource;
import com.Lanlemex.ashes.server.api.entity.IAshesMob;
import com.Lanlemex.ashes.server.api.entity.ICanStandOnLava;
import com.Lanlemex.ashes.server.api.entity.IChargeParticleAdder;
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
import com.Lanlemex.ashes.server.commons.entity.effect.MiscFallingBlockEntity;
import com.Lanlemex.ashes.server.commons.entity.projectile.AshesGlowBall;
import com.Lanlemex.ashes.server.commons.entity.projectile.LargeAshesGlowBall;
import com.Lanlemex.ashes.server.commons.entity.types.base.AbstractBossMonster;
import com.Lanlemex.ashes.server.commons.init.ModAttributes;
import com.Lanlemex.ashes.server.commons.init.ModEffects;
import com.Lanlemex.ashes.server.commons.init.ModEntities;
import com.Lanlemex.ashes.server.commons.init.ModItems;
import com.Lanlemex.ashes.server.commons.init.ModSounds;
import com.Lanlemex.ashes.server.commons.init.ModSpawnEggItems;
import com.Lanlemex.ashes.server.commons.init.ModTags;
import com.Lanlemex.ashes.server.config.AMConfig;
import com.Lanlemex.ashes.server.util.EntityUtils;
import com.Lanlemex.ashes.server.util.MathUtil;
import com.Lanlemex.simpleAnimLib.client.animation.state.OverlapAnimationState;
import com.Lanlemex.simpleAnimLib.server.ai.SimpleAnimGoal;
import com.Lanlemex.simpleAnimLib.server.animate.Animation;
import com.Lanlemex.simpleAnimLib.server.api.SimpleAnimEntity;
import com.Lanlemex.simpleAnimLib.server.handler.AnimateSender;
import com.Lanlemex.simpleAnimLib.server.manager.AnimRule;
import com.Lanlemex.simpleAnimLib.server.manager.AnimationController;
import com.Lanlemex.simpleAnimLib.server.manager.condition.AnimConditions;
import com.Lanlemex.simpleAnimLib.server.manager.cooldown.FixedCooldown;
import com.mojang.logging.LogUtils;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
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
import net.minecraft.world.entity.AnimationState;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.NeutralMob;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.BreedGoal;
import net.minecraft.world.entity.ai.goal.FollowOwnerGoal;
import net.minecraft.world.entity.ai.goal.FollowParentGoal;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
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
import net.minecraft.world.item.Item;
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

public class AshesRoamer extends TamableAnimal implements IAshesMob, NeutralMob, IEventEntity, ICanStandOnLava, RangedAttackMob, IHasTimerEntity, SimpleAnimEntity, IDifficultyScaled, IDamagedHealthBonus, IChargeParticleAdder, IHasPlayerProtectMode, ITameableEntityExtraData {
    /**
     * Synced flags and counters; m_8097_ registers each one with its default, and that must happen
     * before any get or set on them.
     */
    private static final EntityDataAccessor<Boolean> DATA_INTERESTED_ID = SynchedEntityData.m_135353_(AshesRoamer.class, EntityDataSerializers.f_135035_);
    private static final EntityDataAccessor<Boolean> IS_ASHES_MOB = SynchedEntityData.m_135353_(AshesRoamer.class, EntityDataSerializers.f_135035_);
    private static final EntityDataAccessor<Integer> DATA_REMAINING_ANGER_TIME = SynchedEntityData.m_135353_(AshesRoamer.class, EntityDataSerializers.f_135028_);
    private static final EntityDataAccessor<Boolean> IS_CHARGE = SynchedEntityData.m_135353_(AshesRoamer.class, EntityDataSerializers.f_135035_);
    private static final EntityDataAccessor<Boolean> CHARGING = SynchedEntityData.m_135353_(AshesRoamer.class, EntityDataSerializers.f_135035_);
    private static final Logger LOGGER = LogUtils.getLogger();
    private static final EntityDataAccessor<Boolean> CAUSE_BY_KILL_COMMAND = SynchedEntityData.m_135353_(AshesRoamer.class, EntityDataSerializers.f_135035_);
    /**
     * Range that m_6825_ samples with the entity's random source each time it sets a fresh anger
     * duration.
     */
    private static final UniformInt PERSISTENT_ANGER_TIME = TimeUtil.m_145020_(20, 39);
    /**
     * The same 30 and 40 that m_7105_ writes as literal max-health base values for the two states
     * of its flag.
     */
    private static final float START_HEALTH = 30.0f;
    private static final float TAME_HEALTH = 40.0f;
    /**
     * KeepDistanceGoal's thresholds 49 and 256 equal the squares of the 7 and 16 held here.
     */
    private static final double MIN_DISTANCE = 7.0;
    private static final double MAX_DISTANCE = 16.0;
    private static final double MOVEMENT_SPEED = 1.0;
    /**
     * Set to 10 by m_21153_ whenever health drops and passed through numberToZero in m_8107_;
     * while it is above zero, any further drop is cancelled and the window restarts at 10.
     */
    private int invulTicks = 0;
    private int teleportCooldown = 0;
    private static final int BUFF_OR_DEBUFF_TICKS = 600;
    /**
     * Gates avoidTarget, which returns at once while this is above zero and sets it to
     * DODGE_COOLDOWN_MAX after each dodge.
     */
    private int dodgeCooldown = 0;
    private static final int DODGE_COOLDOWN_MAX = 30;
    /**
     * Breeding lockout: m_27563_ sets it to 6000 on both roamer parents, m_7848_ refuses to mate
     * while it is above zero, and it is saved under the key "next".
     */
    private int nextMate = 0;
    /**
     * Ticks before KeepDistanceGoal may start again; set to 100 here, in the constructor, and each
     * time the charge rule fires, and passed through numberToZero in m_8119_.
     */
    private int nextAvoid;
    private static final int NEXT_MAX_TICKS = 100;
    private static final int NEXT_CHARGE_TICKS = 100;
    /**
     * Written by KeepDistanceGoal on every tick it runs and read by the charge rule, so a charge
     * cannot be picked while this is true.
     */
    private boolean avoiding = false;
    @Nullable
    private UUID persistentAngerTarget;
    /**
     * Current animation and its tick, exposed through the SimpleAnimEntity accessors below;
     * ShootGoal and ChargeGoal read both on every tick to decide what to do.
     */
    private Animation currentAnim = SimpleAnimEntity.NO_ANIMATION;
    /**
     * The ticks ChargeGoal reacts to (12, 26 and 40) lie below the 42 given for ATTACK_CHARGE, and
     * ShootGoal's tick 14 lies below the 34 given for ATTACK_SHOOT.
     */
    public static final Animation ATTACK_SHOOT = new Animation.Builder(34).overlap().build();
    public static final Animation ATTACK_CHARGE = new Animation.Builder(42).overlap().build();
    private static final Animation[] ALL_ANIM = {ATTACK_SHOOT, ATTACK_CHARGE};
    private int animTick = 0;
    private int chargeCool;
    /**
     * One AnimationState per animation for this entity, created lazily by getAnimationState and
     * getOverlapAnimState.
     */
    private final Map<Animation, AnimationState> mainStates = new HashMap<>();
    private final Map<Animation, AnimationState> overlapStates = new HashMap<>();
    private final Map<Animation, Integer> overlapTicks = new HashMap<>();
    /**
     * Built once and shared by every roamer; its rule lambdas read and write only the entity
     * passed to them, so per-mob state stays in the instance fields.
     */
    private static final AnimationController<AshesRoamer> attackController = initAnimationController();

    @Override
    @Nullable
    public AgeableMob m_142606_(ServerLevel level, AgeableMob mob) {
        return getBreedOffspring(level, mob);
    }


    /**
     * m_7105_(false) runs first so that its max health of 30 and attack of 4 are in place before
     * spawning. The malus calls give lava and both fire path types 0.0 and give both powder-snow
     * types -1.0.
     */
    public AshesRoamer(EntityType<? extends AshesRoamer> pEntityType, Level pLevel) {
        super((EntityType)pEntityType, pLevel);
        this.m_7105_(false);
        this.m_21441_(BlockPathTypes.LAVA, 0.0f);
        this.m_21441_(BlockPathTypes.DANGER_FIRE, 0.0f);
        this.m_21441_(BlockPathTypes.DAMAGE_FIRE, 0.0f);
        this.m_21441_(BlockPathTypes.POWDER_SNOW, -1.0f);
        this.m_21441_(BlockPathTypes.DANGER_POWDER_SNOW, -1.0f);
        this.nextAvoid = 100;
        this.chargeCool = 100;
    }

    /**
     * Both rules are registered under one global condition; the lower-level checks live in
     * canShoot and in the AnimConditions chains.
     */
    private static AnimationController<AshesRoamer> initAnimationController() {
        AnimationController<AshesRoamer> controller = new AnimationController<>();

        // Every listed check must hold: not avoiding, chargeCool at zero, a target for which
        // m_20096_ is true, within the distanceRangeV2, height and distance limits. The final roll
        // passes 5% of the time with line of sight and 25% without it, so a hidden target is
        // charged far more readily.
        AnimRule<AshesRoamer> chargeRule = new AnimRule.Builder<AshesRoamer>(ATTACK_CHARGE)
                .condition(AnimConditions.and(
                        (e, t) -> !e.avoiding,
                        (e, t) -> e.chargeCool <= 0,
                        (e, t) -> t != null && t.m_20096_(),
                        (e, t) -> EntityUtils.entitySetting.distanceRangeV2((LivingEntity)e, t, 0.35f, -1.0, 6.0, true),
                        AnimConditions.heightDiff(2.3f),
                        AnimConditions.distance(0.0, 6.25),
                        AnimConditions.or(
                                AnimConditions.and(AnimConditions.chance(0.05f), AnimConditions.hasLineOfSight()),
                                AnimConditions.and(AnimConditions.chance(0.25f), AnimConditions.not(AnimConditions.hasLineOfSight()))
                        )
                ))
                .priority(5)
                .cooldown(new FixedCooldown(60, 4))
                .onExecute(self -> {
                    // Sets CHARGING, which makes m_6475_ drop all damage and feeds ChargeGoal. It
                    // also pushes nextAvoid and chargeCool back to 100, so KeepDistanceGoal and
                    // this rule's own chargeCool check both wait afterwards.
                    self.setCharging(true);
                    self.nextAvoid = 100;
                    self.chargeCool = 100;
                })
                .build();

        // Fires whenever canShoot holds. After the shot it may chain straight into the charge rule
        // when m_21827_ is false, the height gap is within 2.5, and the target is within distance
        // 0 to 6.25 and angle -35 to 35. Under those limits the chain needs a 15% roll with line
        // of sight and always happens without it.
        AnimRule<AshesRoamer> shootRule = new AnimRule.Builder<AshesRoamer>(ATTACK_SHOOT)
                .condition((self, target) -> self.canShoot())
                .priority(10)
                .triggerTick(22)
                .nextAnim(chargeRule,AnimConditions.and(
                        (self,target)->!self.m_21827_(),
                        AnimConditions.heightDiff(2.5),
                        AnimConditions.or(
                                AnimConditions.and(AnimConditions.chance(0.15f),AnimConditions.distance(0.0,6.25),
                                        AnimConditions.angleRange(-35,35),
                                        AnimConditions.hasLineOfSight()),
                        AnimConditions.and(AnimConditions.distance(0.0,6.25),
                                        AnimConditions.angleRange(-35,35),
                                        AnimConditions.not(AnimConditions.hasLineOfSight()))
                        ))
                )
                .cooldown(new FixedCooldown(30, 10))
                .build();

        // Neither rule may start unless the target exists and passes m_6084_, and m_21525_ is
        // false.
        return controller
                .globalCondition(e -> e.m_5448_() != null&&e.m_5448_().m_6084_()&&!e.m_21525_())
                .add(chargeRule, shootRule);
    }

    public Animation getCurrentAnimation() {
        return this.currentAnim;
    }

    public void setCurrentAnimation(Animation anim) {
        this.currentAnim = anim;
    }

    public int getAnimationTick() {
        return this.animTick;
    }

    public void setAnimationTick(int tick) {
        this.animTick = tick;
    }

    public Animation[] getAllAnimations() {
        return ALL_ANIM;
    }

    /**
     * Creates a plain AnimationState the first time an animation is asked for; later calls return
     * the same instance.
     */
    public AnimationState getAnimationState(Animation animation) {
        return this.mainStates.computeIfAbsent(animation, k -> new AnimationState());
    }

    public AnimationState getOverlapAnimState(Animation animation) {
        // Overlap states are OverlapAnimationState objects bound to their animation, created on
        // first request like the main states.
        return this.overlapStates.computeIfAbsent(animation, k -> new OverlapAnimationState(animation));
    }

    public Map<Animation, AnimationState> getOverlapAnimStates() {
        return this.overlapStates;
    }

    public Map<Animation, Integer> getOverlapTicks() {
        return this.overlapTicks;
    }



    /**
     * Entry point of the RangedAttackMob interface; it forwards to the single homing shot and does
     * not pass pDistanceFactor on.
     */
    public void m_6504_(@NotNull LivingEntity pTarget, float pDistanceFactor) {
        this.performRangedAttack(pTarget);
    }

    private void performRangedAttack(LivingEntity target) {
        // Aims at the target's m_20186_ plus half its m_20192_. The extra damage is the target's
        // m_21233_ times the configured percentage, e.g. 20 × 10 × 0.01 = 2.
        this.performRangedAttack(target.m_20185_(), target.m_20186_() + target.m_20192_() * 0.5, target.m_20189_(), target.m_21233_() * AMConfig.AshesRoamerNormalAttackHpDamage * 0.01);
    }

    /**
     * Launches from eye height minus 0.1 toward the aim point, using the raw offset as direction.
     * Damage is (attack × AshesRoamerNormalAttackDamageMultiplier + exDamage) × getDamageFix: with
     * attack 4, multiplier 1 and exDamage 2 that is 6, or 4.2 when the fix is 0.7. The speed
     * argument is 1.1 when m_21824_ is true and 1.2 otherwise.
     */
    private void performRangedAttack(double pX, double pY, double pZ, double exDamage) {
        if (!this.m_20067_()) {
            RandomSource randomsource = this.m_9236_().f_46441_;
            this.m_9236_().m_6269_(null, this, SoundEvents.f_11874_, SoundSource.NEUTRAL, 2.0f, (randomsource.m_188501_() - randomsource.m_188501_()) * 0.2f + 1.0f);
        }
        double d0 = this.m_20185_();
        double d1 = this.m_20188_() - 0.1;
        double d2 = this.m_20189_();
        double d3 = pX - d0;
        double d4 = pY - d1;
        double d5 = pZ - d2;
        float vec = this.m_21824_() ? 1.1f : 1.2f;
        // The ball is created from the offset, then scaled to 1.5, set to home and moved back onto
        // the launch point before it is added to the level.
        LargeAshesGlowBall glowBall = new LargeAshesGlowBall(this, d3, d4, d5, this.m_9236_(), (float)(this.m_21133_(Attributes.f_22281_) * AMConfig.AshesRoamerNormalAttackDamageMultiplier + exDamage) * this.getDamageFix(), vec, 0.0f);
        glowBall.m_5602_((Entity)this);
        glowBall.setProjectileScale(1.5f);
        glowBall.setTargetHoming(true);
        glowBall.m_20343_(d0, d1, d2);
        this.m_9236_().m_7967_((Entity)glowBall);
    }

    /**
     * Fires counts separate small balls at the same aim point; each one goes through the full
     * single-ball path, including its own sound unless m_20067_ is true.
     */
    private void performRangedMultiAttack(@NotNull LivingEntity pTarget, float vec, float inc, int counts) {
        for (int i = 0; i < counts; ++i) {
            this.performRangedMultiAttack(pTarget, vec, inc);
        }
    }

    private void performRangedMultiAttack(LivingEntity target, float vec, float inc) {
        this.performRangedMultiAttack(target.m_20185_(), target.m_20186_() + target.m_20192_() * 0.5, target.m_20189_(), vec, inc);
    }

    /**
     * Returns 0.7 when m_21824_ is true and 1.0 otherwise; the single shot, the multi-shot and the
     * dash each multiply their damage by it.
     */
    private float getDamageFix() {
        return this.m_21824_() ? 0.7f : 1.0f;
    }

    /**
     * Same aiming as performRangedAttack, but it builds a plain AshesGlowBall with the caller's
     * vec and inc and adds no health-based extra damage, scaling or homing. Damage is attack ×
     * AshesRoamerWeaknessNormalAttackDamageMultiplier × getDamageFix.
     */
    private void performRangedMultiAttack(double pX, double pY, double pZ, float vec, float inc) {
        if (!this.m_20067_()) {
            RandomSource randomsource = this.m_9236_().f_46441_;
            this.m_9236_().m_6269_(null, this, SoundEvents.f_11874_, SoundSource.NEUTRAL, 2.0f, (randomsource.m_188501_() - randomsource.m_188501_()) * 0.2f + 1.0f);
        }
        double d0 = this.m_20185_();
        double d1 = this.m_20188_() - 0.1;
        double d2 = this.m_20189_();
        double d3 = pX - d0;
        double d4 = pY - d1;
        double d5 = pZ - d2;
        AshesGlowBall glowBall = new AshesGlowBall(this, d3, d4, d5, this.m_9236_(), (float)(this.m_21133_(Attributes.f_22281_) * AMConfig.AshesRoamerWeaknessNormalAttackDamageMultiplier * this.getDamageFix()), vec, inc);
        glowBall.m_5602_((Entity)this);
        glowBall.m_20343_(d0, d1, d2);
        this.m_9236_().m_7967_((Entity)glowBall);
    }

    /**
     * Only acts at HIGH priority, and only when the hurt entity is a roamer with m_21824_ true and
     * the attacker is a living entity that is not that roamer's m_269323_. Every other live roamer
     * within 1.2 × AshesMobsAllyAlertRange is rallied: applyAllyBuffs, then m_6710_ and m_6703_
     * with the attacker.
     */
    @Override
    public void onHurt$LivingHurt(LivingHurtEvent event, EventPriority priority) {
        if (priority == EventPriority.HIGH) {
            LivingEntity hurtEntity = event.getEntity();
            Entity attacker = event.getSource().m_7639_();
            if (!(hurtEntity instanceof AshesRoamer)) return;
            AshesRoamer ashesRoamer = (AshesRoamer)hurtEntity;
            if (!ashesRoamer.m_21824_()) return;
            if (!(attacker instanceof LivingEntity)) return;
            LivingEntity livingEntity = (LivingEntity)attacker;
            if (ashesRoamer.m_269323_() != null && ashesRoamer.m_269323_().m_20148_().equals(livingEntity.m_20148_())) return;
            AABB area = hurtEntity.m_20191_().m_82400_(AMConfig.AshesMobsAllyAlertRange * (double)1.2f);
            List<AshesRoamer> nearbyRoamers = hurtEntity.m_9236_().m_6443_(AshesRoamer.class, area, roamer -> roamer != hurtEntity && roamer.m_6084_());
            for (AshesRoamer roamers : nearbyRoamers) {
                // Skips roamers already targeting the attacker and roamers owned by it. The whole
                // loop does nothing when the attacker is a roamer or a player for whom m_7500_ is
                // true.
                if (roamers.m_5448_() == livingEntity || livingEntity instanceof Player && ((Player)livingEntity).m_7500_() || livingEntity instanceof AshesRoamer || roamers.m_21824_() && roamers.m_269323_() != null && roamers.m_269323_().m_20148_().equals(livingEntity.m_20148_())) continue;
                this.applyAllyBuffs(roamers, livingEntity);
                roamers.m_6710_(livingEntity);
                roamers.m_6703_(livingEntity);
            }
        }
    }

    /**
     * ChargeGoal calls this on every wind-up tick before tick 12; the work is done by
     * EntityUtils.entitySetting.anchorVec.
     */
    public void cleanVec() {
        EntityUtils.entitySetting.anchorVec(this);
    }

    /**
     * CHARGING is set when a charge starts or repeats and cleared at tick 26 or when ChargeGoal
     * stops. While it is true, m_6475_ drops damage to zero and m_8107_ leaves IS_CHARGE alone.
     */
    public boolean isCharging() {
        return this.f_19804_.m_135370_(CHARGING);
    }

    public void setCharging(boolean charging) {
        this.f_19804_.m_135381_(CHARGING, charging);
    }

    /**
     * The flag is set before the Float.MAX_VALUE hit so that m_21153_ lets the drop through
     * uncapped, and m_8119_ keeps forcing health to 0 afterwards.
     */
    @Override
    public void m_6074_() {
        this.f_19804_.m_135381_(CAUSE_BY_KILL_COMMAND, true);
        this.m_6469_(this.m_269291_().m_287172_(), Float.MAX_VALUE);
    }

    @Override
    public void m_21153_(float pHealth) {
        // A NaN request is ignored and health is left as it was.
        if (Float.isNaN(pHealth)) {
            return;
        }
        // When the kill flag is set, the requested value is applied first. currentHealth is read
        // after that, so subNum is normally zero and the cap below has nothing to limit.
        if (this.f_19804_.m_135370_(CAUSE_BY_KILL_COMMAND).booleanValue()) {
            super.m_21153_(pHealth);
        }
        int hitCount = this.invulTicks;
        if (hitCount <= 0) {
            pHealth = this.healthNumber(pHealth);
        }
        // A drop is capped at AshesRoamerDamageLimit, or cancelled outright while invulTicks is
        // above zero. Example: health 40, request 10, limit 8 gives 32; a second drop within the
        // window leaves 32. Increases pass unchanged and do not touch invulTicks.
        float currentHealth = this.m_21223_();
        float subNum = pHealth - currentHealth;
        if (subNum < 0.0f) {
            float limit = (float)AMConfig.AshesRoamerDamageLimit;
            subNum = -Math.min(-subNum, limit);
            if (hitCount > 0) {
                subNum = 0.0f;
            }
            pHealth = subNum + currentHealth;
            // Each capped or cancelled drop restarts the window, so a steady stream of hits keeps
            // every hit after the first cancelled.
            this.invulTicks = 10;
        }
        super.m_21153_(pHealth);
    }

    /**
     * When invulTicks is above zero, a value lower than the current health is replaced by the
     * current health; in every other case srcHealth is returned as given.
     */
    private float healthNumber(float srcHealth) {
        float beforeChangeHealth;
        if (this.invulTicks <= 0) return srcHealth;
        boolean damaged = srcHealth - (beforeChangeHealth = this.m_21223_()) < 0.0f;
        if (damaged) {
            if (this.invulTicks <= 0) return srcHealth;
            srcHealth = beforeChangeHealth;
        }
        return srcHealth;
    }

    /**
     * Runs the damage steps in order. Sources rejected by m_6673_ stop at once, and the Forge
     * LivingHurt hook can cancel by returning 0 or less. The amount then goes through m_21161_ and
     * m_6515_, and absorption from m_6103_ soaks what it can. The Forge LivingDamage hook and
     * getReduceDamage follow.
     */
    public void  m_6475_(DamageSource source, float damage){
        if(this.m_6673_(source)){
            return;
        }else {
            damage = ForgeHooks.onLivingHurt(this, source, damage);
            if (damage <= 0.0F) return;
            damage = this.m_21161_(source, damage);
            damage = this.m_6515_(source, damage);
            // Example: 10 damage against 4 absorption leaves f = 6 and absorption 0; with m_21824_
            // true, f then becomes 1.8.
            float f = Math.max(damage - this.m_6103_(), 0.0F);
            this.m_7911_(this.m_6103_() - (damage - f));
            f = ForgeHooks.onLivingDamage(this, source, f);
            f = getReduceDamage(source, f);
            if(this.m_21824_()){
                f *= 0.3f;
            }
            // While a charge is active, f is zero and the block below, with its health change and
            // game event, is skipped.
            if(this.isCharging()){
                f = 0.0F;
            }
            if (f != 0.0F) {
                   this.m_21231_().m_289194_(source, f);
                // Health is lowered through m_21153_, so the per-hit cap and the invulTicks window
                // apply here as well.
                this.m_21153_(this.m_21223_() - f);
                this.m_7911_(this.m_6103_() - f);
                this.m_146850_(GameEvent.f_223706_);
            }
        }
    }

    @Override
    public void m_20124_(Pose pPose) {
        // A request for Pose.DYING is ignored while m_6084_ is true; every other pose goes to
        // super.
        if (this.m_6084_() && pPose == Pose.DYING) {
            return;
        }
        super.m_20124_(pPose);
    }

    /**
     * Returns true only while m_21824_ is false.
     */
    public boolean m_6094_() {
        return !this.m_21824_();
    }

    @Override
    public boolean isPushedByFluid(FluidType type) {
        // No fluid pushing at all while m_20077_ is true; otherwise the type-based default
        // applies.
        if (this.m_20077_()) {
            return false;
        }
        return super.isPushedByFluid(type);
    }

    /**
     * The dash uses this to spare other roamers. It returns true for any roamer, except when
     * m_21824_ is true and the current target is itself a roamer; then it returns false so the
     * dash can hit it.
     */
    private boolean isRoamerWithNotTarget(LivingEntity pEntity) {
        if (this.m_21824_() && this.m_5448_() instanceof AshesRoamer) {
            return false;
        }
        return pEntity instanceof AshesRoamer;
    }

    /**
     * Called every 4th tick from m_8024_ during a dash. Blocks are only touched when the level's
     * f_46443_ is false and the Forge mob-griefing event allows it. The block box is the bounding
     * box widened by 1.3 on x and z.
     */
    private void hurtTargetWhenDashing() {
        if (!this.m_9236_().f_46443_ && ForgeEventFactory.getMobGriefingEvent(this.m_9236_(), (Entity)this)) {
            boolean flag = false;
            AABB aabb = this.m_20191_().m_82377_(1.3, 0.0, 1.3);
            for (BlockPos blockpos : BlockPos.m_121976_(Mth.m_14107_(aabb.f_82288_), Mth.m_14107_(aabb.f_82289_), Mth.m_14107_(aabb.f_82290_), Mth.m_14107_(aabb.f_82291_), Mth.m_14107_(aabb.f_82292_), Mth.m_14107_(aabb.f_82293_))) {
                BlockState blockstate = this.m_9236_().m_8055_(blockpos);
                // Skips blocks for which m_60795_ is true, those canEntityDestroy refuses, those
                // tagged ASHES_ROAMER_IMMUNE, and those vetoed by onEntityDestroyBlock.
                if (blockstate.m_60795_() || !blockstate.canEntityDestroy(this.m_9236_(), blockpos, (Entity)this) || blockstate.m_204336_(ModTags.BlockTags.ASHES_ROAMER_IMMUNE) || !ForgeEventFactory.onEntityDestroyBlock((LivingEntity)this, blockpos, blockstate)) continue;
                // One in three eligible blocks without a block entity (m_155947_ false) also
                // spawns a falling copy. The x and z factors lie between -0.4 and about -0.07, so
                // a block 1 east of the roamer gets an eastward push, away from it.
                if (this.f_19796_.m_188503_(3) == 0 && !blockstate.m_155947_()) {
                    MiscFallingBlockEntity fallingBlockEntity = new MiscFallingBlockEntity(this.m_9236_(), (double)blockpos.m_123341_() + 0.5, (double)blockpos.m_123342_() + 0.5, (double)blockpos.m_123343_() + 0.5, blockstate, 20);
                    flag = this.m_9236_().m_46953_(blockpos, false, (Entity)this) || flag;
                    fallingBlockEntity.m_20256_(fallingBlockEntity.m_20184_().m_82549_(this.m_20182_().m_82546_(fallingBlockEntity.m_20182_()).m_82542_((-1.2 + this.f_19796_.m_188500_()) / 3.0, 0.2 + this.m_217043_().m_188583_() * 0.15, (-1.2 + this.f_19796_.m_188500_()) / 3.0)));
                    this.m_9236_().m_7967_((Entity)fallingBlockEntity);
                    continue;
                }
                flag = this.m_9236_().m_46953_(blockpos, false, (Entity)this) || flag;
            }
            // The level event plays once at the roamer's position when at least one block was
            // destroyed.
            if (flag) {
                this.m_9236_().m_5898_(null, 1022, this.m_20183_(), 0);
            }
        }
        double d0 = 1.0;
        AABB hitBox = this.m_20191_().m_82377_(1.5, 0.5, 1.5);
        for (LivingEntity target : this.m_9236_().m_45976_(LivingEntity.class, hitBox)) {
            // Skips allies according to m_7307_, roamers spared by isRoamerWithNotTarget, the
            // owner and the roamer itself.
            if (this.m_7307_((Entity)target) || this.isRoamerWithNotTarget(target) || target == this.m_269323_() || target == this) continue;
            DamageSource attackDmgSource = this.m_269291_().m_269333_((LivingEntity)this);
            ((IDamageSource)attackDmgSource).ashes$setAshesMobAttack(true);
            // Example: attack 4, a dashing multiplier of 2, and a target with max health 20 whose
            // scaled percentage gives 2. The inner value is 8 + max(4, 2) = 12 before damageBonus
            // with 2.0.
            float damage = this.damageBonus(target, (float)(((float)this.m_21133_(Attributes.f_22281_) * AMConfig.AshesRoamerDashingDamageMultiplier) + Math.max(this.m_21133_(Attributes.f_22281_), (double)target.m_21233_() * MathUtil.scalingReduceByHundred(AMConfig.AshesRoamerDashingDamageHpDamage))), 2.0f);
            // The charge rule resets chargeCool to 100 when it starts, so hits during that charge
            // use 0.7 unless chargeCool has already counted down to zero.
            float f = this.chargeCool <= 0 ? 1.0f : 0.7f;
            boolean flag = target.m_6469_(attackDmgSource, damage * this.getDamageFix() * f);
            // The 80-tick stun is applied even when the hurt call returns false.
            target.m_147207_(new MobEffectInstance(ModEffects.EFFECT_STUN.get(),80, 0),target);
            if (!flag) continue;
            // Only grounded targets are knocked back, along the roamer's own motion with the y
            // part halved. The length check skips a zero vector.
            if (target.m_20096_()) {
                Vec3 vec3 = this.m_20184_().m_82542_(1.0, 0.5, 1.0).m_82541_().m_82490_(1.75 * d0);
                if (vec3.m_82556_() > 0.0) {
                    target.m_5997_(vec3.f_82479_, 0.1, vec3.f_82481_);
                }
            }
            // Each target that is no longer alive after the hit gives m_5634_(6.0f).
            if (target.m_6084_()) continue;
            this.m_5634_(6.0f);
        }
        // A second sweep pushes grounded entities that are neither living nor projectiles. Boats
        // and minecarts first take Float.MAX_VALUE from the m_287172_ source.
        for (Entity notTarget : this.m_9236_().m_45976_(Entity.class, hitBox)) {
            if (notTarget instanceof Projectile || notTarget instanceof LivingEntity || !notTarget.m_20096_()) continue;
            if (notTarget instanceof Boat || notTarget instanceof AbstractMinecart) {
                notTarget.m_6469_(this.m_269291_().m_287172_(), Float.MAX_VALUE);
            }
            Vec3 vec3 = this.m_20184_().m_82542_(1.0, 0.5, 1.0).m_82541_().m_82490_(1.6 * d0);
            if (vec3.m_82556_() <= 0.0) continue;
            notTarget.m_5997_(vec3.f_82479_, 0.1, vec3.f_82481_);
        }
    }

    /**
     * m_8119_ calls this for every projectile near the roamer that it does not own: ownership
     * moves to this roamer via m_5602_, and the motion becomes m_82548_ of the old motion scaled
     * by 0.9.
     */
    private void refProjectile(Projectile projectile) {
        projectile.m_5602_((Entity)this);
        projectile.m_20256_(projectile.m_20184_().m_82548_().m_82490_(0.9));
    }

    /**
     * The constructor's m_7105_ call replaces the attack base of 3 set here with 4 and sets max
     * health to 30 or 40.
     */
    public static AttributeSupplier.Builder createAttributes() {
        return Mob.m_21552_().m_22268_(Attributes.f_22276_, 30.0).m_22268_(Attributes.f_22279_, 0.25).m_22268_(Attributes.f_22277_, 32.0).m_22268_(Attributes.f_22281_, 3.0).m_22268_(ModAttributes.ALL_DAMAGE_BONUS.get(), 1.05).m_22268_(Attributes.f_22278_, 1.0);
    }

    public boolean m_6128_() {
        return true;
    }

    /**
     * Returns true for fluids in the f_13132_ tag.
     */
    public boolean m_203441_(FluidState pFluidState) {
        return pFluidState.m_205070_(FluidTags.f_13132_);
    }

    /**
     * Example: a height of 2.0 gives 1.72, or 1.86 when m_6162_ is true.
     */
    protected float m_6431_(Pose pPose, EntityDimensions pDimensions) {
        return pDimensions.f_20378_ - (this.m_6162_() ? 0.14f : 0.28f);
    }

    @Override
    protected void m_7840_(double pY, boolean pOnGround, BlockState pState, BlockPos pPos) {
        this.m_20101_();
        if (this.m_20077_()) {
            this.m_183634_();
        } else {
            super.m_7840_(pY, pOnGround, pState, pPos);
        }
    }

    /**
     * Delegates to getWalkValueOnLava with this entity, the position and the level.
     */
    public float m_5610_(BlockPos pPos, LevelReader pLevel) {
        return getWalkValueOnLava(this, pPos, pLevel);
    }

    /**
     * StrafeMoveGoal sits at priority 0, and ShootGoal and ChargeGoal at 1 next to
     * KeepDistanceGoal and FloatWithoutLavaGoal from normalGoals.
     */
    @Override
    protected void m_8099_() {
        super.m_8099_();
        this.normalGoals();
        this.f_21345_.m_25352_(0, (Goal)new StrafeMoveGoal(this));
        this.f_21345_.m_25352_(1, (Goal)new ShootGoal(this));
        this.f_21345_.m_25352_(1, (Goal)new ChargeGoal(this));
        this.targetSelector();
    }

    /**
     * Blazes are targeted only while m_21824_ is false, other Enemy mobs only while it is true,
     * and players only when m_21674_ accepts them.
     */
    private void targetSelector() {
        this.f_21346_.m_25352_(1, (Goal)new OwnerHurtByTargetGoal(this));
        this.f_21346_.m_25352_(2, (Goal)new OwnerHurtTargetGoal(this));
        this.f_21346_.m_25352_(5, (Goal)new AshesMobsWhenHurtByTargetGoal(this));
        this.f_21346_.m_25352_(2, (Goal)new HurtByNearestTargetGoal(this, new Class[]{AshesRoamer.class}));
        this.f_21346_.m_25352_(3, (Goal)new NearestAttackableTargetGoal<>(this, Mob.class, 5, false, false, m -> m instanceof Blaze && !this.m_21824_()));
        this.f_21346_.m_25352_(3, (Goal)new NearestAttackableTargetGoal<>(this, Mob.class, 5, false, false, m -> m instanceof Enemy && this.m_21824_()));
        this.f_21346_.m_25352_(4, (Goal)new NearestAttackableTargetGoal<>(this, Player.class, 10, true, false, this::m_21674_));
    }

    /**
     * SitWhenOrderedToGoal at 2 outranks following the owner and strolling; KeepDistanceGoal at 1
     * claims MOVE ahead of both.
     */
    private void normalGoals() {
        this.f_21345_.m_25352_(1, (Goal)new FloatWithoutLavaGoal(this));
        this.f_21345_.m_25352_(1, (Goal)new KeepDistanceGoal(this));
        this.f_21345_.m_25352_(3, (Goal)new FollowOwnerGoal((TamableAnimal)this, 1.0, 10.0f, 2.0f, false));
        this.f_21345_.m_25352_(4, (Goal)new WaterAvoidingRandomStrollGoal(this, 0.8));
        this.f_21345_.m_25352_(5, (Goal)new LookAtPlayerGoal((Mob)this, Player.class, 8.0f));
        this.f_21345_.m_25352_(5, (Goal)new RandomLookAroundGoal((Mob)this));
        this.f_21345_.m_25352_(7, (Goal)new BreedGoal((Animal)this, 1.0));
        this.f_21345_.m_25352_(5, (Goal)new FollowParentGoal((Animal)this, 1.0));
        this.f_21345_.m_25352_(9, (Goal)new EntityBegGoal((TamableAnimal)this, 8.0f));
        this.f_21345_.m_25352_(2, (Goal)new SitWhenOrderedToGoal((TamableAnimal)this));
    }

    /**
     * IS_CHARGE is true only during the dash phase of ChargeGoal, ticks 12 to 25. m_8024_ reads it
     * to run the contact damage, and it is cleared at tick 26 and by m_8107_ once CHARGING is
     * false.
     */
    public void setIsCharge(boolean isCharge) {
        this.f_19804_.m_135381_(IS_CHARGE, isCharge);
    }

    public boolean getIsCharge() {
        return this.f_19804_.m_135370_(IS_CHARGE);
    }


    /**
     * Saves the anger data via m_21678_ and nextMate as "next". isAshesMob is written only when it
     * is true.
     */
    @Override
    public void m_7380_(CompoundTag pCompound) {
        super.m_7380_(pCompound);
        this.m_21678_(pCompound);
        pCompound.m_128405_("next", this.nextMate);
        if (this.f_19804_.m_135370_(IS_ASHES_MOB).booleanValue()) {
            pCompound.m_128379_("isAshesMob", true);
        }
    }

    /**
     * "next" is only read when present, so older saves keep nextMate at its default of 0.
     * m_147285_ restores the anger data after the other fields.
     */
    @Override
    public void m_7378_(CompoundTag pCompound) {
        super.m_7378_(pCompound);
        this.f_19804_.m_135381_(IS_ASHES_MOB, pCompound.m_128471_("isAshesMob"));
        if (pCompound.m_128441_("next")) {
            this.nextMate = pCompound.m_128451_("next");
        }
        this.m_147285_(this.m_9236_(), pCompound);
    }

    /**
     * IS_ASHES_MOB starts true; every other flag starts false, and the anger counter starts at 0.
     */
    @Override
    protected void m_8097_() {
        super.m_8097_();
        this.f_19804_.m_135372_(IS_ASHES_MOB, true);
        this.f_19804_.m_135372_(CAUSE_BY_KILL_COMMAND, false);
        this.f_19804_.m_135372_(IS_CHARGE, false);
        this.f_19804_.m_135372_(CHARGING, false);
        this.f_19804_.m_135372_(DATA_INTERESTED_ID, false);
        this.f_19804_.m_135372_(DATA_REMAINING_ANGER_TIME, 0);
    }


    @Override
    public void m_8107_() {
        // Falls more slowly: downward y motion is scaled by 0.8 on each call while m_20096_ is
        // false, e.g. -0.5 becomes -0.4.
        if (!this.m_20096_() && this.m_20184_().f_82480_ < 0.0) {
            this.m_20256_(this.m_20184_().m_82542_(1.0, 0.8, 1.0));
        }
        // Only while m_21824_ is false does the roamer turn its look toward its target here.
        if (!this.m_21824_() && this.m_5448_() != null) {
            this.m_21563_().m_24960_((Entity)this.m_5448_(), 30.0f, 30.0f);
        }
        // m_5776_ branch: adds the charge particles from showParticles and two more particles at a
        // random spot on the body.
        if (this.m_9236_().m_5776_()) {
            this.showParticles(this);
            for (int i = 0; i < 2; ++i) {
                this.m_9236_().m_7106_(ParticleTypes.f_123762_, this.m_20208_(0.5), this.m_20187_(), this.m_20262_(0.5), 0.0, 0.0, 0.0);
            }
        }
        // Timers count down only when f_46443_ is false. Near its owner the roamer gets the
        // regeneration effect at amplifier 2 and the owner gets it at 1; away from the owner the
        // roamer gets amplifier 1 with the last flag false.
        if (!this.m_9236_().f_46443_) {
            this.nextMate = this.numberToZero(this.nextMate);
            this.dodgeCooldown = this.numberToZero(this.dodgeCooldown);
            this.invulTicks = this.numberToZero(this.invulTicks);
            this.teleportCooldown = this.numberToZero(this.teleportCooldown);
            if (this.isNearbyOwner()) {
                this.m_7292_(new MobEffectInstance(ModEffects.EFFECT_ASHEN_BLOOD_REGENERATION.get(), 40, 2, false, false, true));
                if (this.m_269323_() != null) {
                    this.m_269323_().m_7292_(new MobEffectInstance(ModEffects.EFFECT_ASHEN_BLOOD_REGENERATION.get(), 40, 1, false, false, true));
                }
            } else {
                this.m_7292_(new MobEffectInstance(ModEffects.EFFECT_ASHEN_BLOOD_REGENERATION.get(), 40, 1, false, false, false));
            }
        }
        // Clears IS_CHARGE once CHARGING has gone false, so dash contact damage cannot outlast the
        // charge.
        if (!this.isCharging() && this.getIsCharge()) {
            this.setIsCharge(false);
        }
        super.m_8107_();
        // Runs after super. When m_46758_ is true at the roamer's position or m_20069_ is true,
        // and m_21824_ is false, it takes 1% of max health every 20 ticks of f_19797_, e.g. 0.3
        // for max health 30.
        if ((this.m_9236_().m_46758_(this.m_20183_()) || this.m_20069_()) && !this.m_21824_()) {
            if (this.f_19797_ % 20 == 0) {
                this.m_6469_(this.m_269291_().m_269063_(), this.m_21233_() * 0.01f);
            }
        }
    }

    /**
     * The effect lists are collected first, so the attacker's effect map is not changed while its
     * keySet is being iterated. Beneficial effects other than ash erosion are stripped from the
     * attacker, and each harmful one is raised one level for 400 ticks; both steps are skipped in
     * player-protect mode.
     */
    private void applyAllyBuffs(AshesRoamer roamer, LivingEntity attacker) {
        List<MobEffect> toRemove = new ArrayList<MobEffect>();
        List<MobEffect> toLevelUp = new ArrayList<MobEffect>();
        for(MobEffect effect:attacker.m_21221_().keySet()){
            if (effect.m_19483_() == MobEffectCategory.BENEFICIAL && !effect.equals(ModEffects.EFFECT_ASH_EROSION.get())){
                toRemove.add(effect);
            }else if(effect.m_19483_() == MobEffectCategory.HARMFUL){
                toLevelUp.add(effect);
            }
        }
        for(MobEffect ef:toRemove){
            if(!roamer.isPlayerProtectMode(attacker)){
                attacker.m_21195_(ef);
            }

        }
        for(MobEffect ef:toLevelUp){
            if(!roamer.isPlayerProtectMode(attacker)){
                roamer.addEffectLv(attacker,ef,400);
            }
        }
        // The roamer's harmful effects are read into a copy before removal, for the same reason.
        new ArrayList<MobEffect>(roamer.m_21221_().keySet()).stream()
                .filter(e-> e.m_19483_() == MobEffectCategory.HARMFUL)
                .forEach(roamer::m_21195_);
        // A roamer with m_21824_ true gets stronger and longer buffs and passes one to its owner.
        // The attacker gets two 400-tick effects at amplifier 1 even in protect mode.
        if (roamer.m_21824_()) {
            roamer.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 400, 2, true, true, true));
            roamer.m_7292_(new MobEffectInstance(MobEffects.f_19600_, 400, 3, true, true, true));
            roamer.m_7292_(new MobEffectInstance(MobEffects.f_19596_, 300, 1, true, true, true));
            if (roamer.m_269323_() != null) {
                roamer.m_269323_().m_7292_(new MobEffectInstance(MobEffects.f_19600_, 300, 2, true, true, true));
            }
        } else {
            roamer.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 300, 1, true, true, true));
            roamer.m_7292_(new MobEffectInstance(MobEffects.f_19596_, 400, 1, true, true, true));
        }
        attacker.m_7292_(new MobEffectInstance(MobEffects.f_19613_, 400, 1, true, true, true));
        attacker.m_7292_(new MobEffectInstance(MobEffects.f_19615_, 400, 1, true, true, true));
    }

    /**
     * Always returns false.
     */
    protected boolean m_269011_() {
        return false;
    }

    @Override
    public void m_8024_() {
        super.m_8024_();
        // Example: every 4th tick, the dash check runs while IS_CHARGE is set, or when f_20902_ is
        // at least 0.5, or at least 0.7 while m_20077_ is true.
        if ((this.getIsCharge() || this.f_20902_ >= (this.m_20077_() ? 0.7f : 0.5f)) && this.f_19797_ % 4 == 0) {
            this.hurtTargetWhenDashing();
        }
    }

    /**
     * Allows a spawn only when m_60795_ holds for the block above pPos and m_280296_ holds for the
     * block below it.
     */
    public static boolean checkAshesRoamerSpawnRules(EntityType<AshesRoamer> roamer, LevelAccessor pLevel, MobSpawnType pSpawnType, BlockPos pPos, RandomSource pRandom) {
        if (!pLevel.m_8055_(pPos.m_7494_()).m_60795_()) return false;
        return pLevel.m_8055_(pPos.m_7495_()).m_280296_();
    }

    /**
     * Returns early while dodgeCooldown is running or when m_20159_ or m_20160_ is true. Otherwise
     * it picks a random direction and a distance of 8 to 12. Example: angle 0 and distance 10 aim
     * 10 blocks along +x with z unchanged.
     */
    private void avoidTarget() {
        if (this.dodgeCooldown > 0) return;
        if (this.m_20159_() || this.m_20160_()) return;

        float angle = this.f_19796_.m_188501_() * 360.0f;
        double rad = Math.toRadians(angle);
        double dx = Math.cos(rad);
        double dz = Math.sin(rad);
        double distance = 8.0 + this.f_19796_.m_188500_() * 4.0;
        double targetX = this.m_20185_() + dx * distance;
        double targetZ = this.m_20189_() + dz * distance;
        // The y is taken from the MOTION_BLOCKING heightmap at the target column, plus 1. The int
        // casts truncate toward zero.
        BlockPos groundPos = this.m_9236_().m_5452_(Heightmap.Types.MOTION_BLOCKING, new BlockPos((int) targetX, (int) this.m_20186_(), (int) targetZ));
        double targetY = groundPos.m_123342_() + 1;

        this.m_21573_().m_26519_(targetX, targetY, targetZ, 2.5);
        for (int i = 0; i < 8; i++) {
            if (this.m_9236_() instanceof ServerLevel serverLevel) {
                serverLevel.m_8767_(ParticleTypes.f_123759_, this.m_20208_(0.5), this.m_20187_(), this.m_20262_(0.5), 0, 0.0, 0.1, 0.0, 1.0);
            }
        }
        this.dodgeCooldown = DODGE_COOLDOWN_MAX;
    }

    /**
     * Returns true when m_269323_ is among the living entities within 6 of the bounding box; with
     * no owner, nothing in the list matches.
     */
    private boolean isNearbyOwner() {
        AABB area = this.m_20191_().m_82400_(6.0);
        for (LivingEntity entities : this.m_9236_().m_45976_(LivingEntity.class, area)) {
            if (entities != this.m_269323_()) continue;
            return true;
        }
        return false;
    }

    
    @Override
    public boolean isInterested() {
        return this.f_19804_.m_135370_(DATA_INTERESTED_ID);
    }

    @Override
    public void setIsInterested(boolean pIsInterested) {
        this.f_19804_.m_135381_(DATA_INTERESTED_ID, pIsInterested);
    }

    /**
     * Both parties must have m_21824_ true and pass m_27593_. This roamer's nextMate must be 0,
     * and the other must be a different roamer with m_21825_ and m_21827_ both false.
     */
    public boolean m_7848_(@NotNull Animal pOtherAnimal) {
        if (this.nextMate > 0) {
            return false;
        }
        if (pOtherAnimal == this) {
            return false;
        }
        if (!this.m_21824_()) {
            return false;
        }
        if (pOtherAnimal instanceof AshesRoamer) {
            AshesRoamer roamer = (AshesRoamer)pOtherAnimal;
            if (!roamer.m_21824_()) {
                return false;
            }
            if (roamer.m_21825_()) {
                return false;
            }
            if (roamer.m_21827_()) {
                return false;
            }
            return this.m_27593_() && roamer.m_27593_();
        }
        return false;
    }

    public int m_5792_() {
        return 8;
    }

    
    @NotNull
    public InteractionResult m_6071_(Player pPlayer, InteractionHand pHand) {
        ItemStack itemstack = pPlayer.m_21120_(pHand);
        if (this.m_9236_().f_46443_) {
            boolean flag = this.m_21830_((LivingEntity)pPlayer) || this.m_21824_() || itemstack.m_150930_(ModItems.SCARLET_SHARD.get()) && !this.m_21824_() && !this.m_21660_();
            return flag ? InteractionResult.CONSUME : InteractionResult.PASS;
        }
        if (this.m_21824_()) {
            // Feeding a food item from m_6898_ below max health heals 10% of max, e.g. 4 of 40,
            // and uses the item up unless f_35937_ is set.
            if (this.m_6898_(itemstack) && this.m_21223_() < this.m_21233_()) {
                this.m_5634_(this.m_21233_() * 0.1f);
                if (!pPlayer.m_150110_().f_35937_) {
                    itemstack.m_41774_(1);
                }
                this.m_146852_(GameEvent.f_157806_, (Entity)this);
                return InteractionResult.SUCCESS;
            }
            InteractionResult interactionresult = super.m_6071_(pPlayer, pHand);
            // Returns super's result when it consumed the action and m_6162_ is false, or when the
            // player is not the owner. Otherwise the owner toggles m_21827_ and the roamer stops
            // moving and drops its target.
            if (interactionresult.m_19077_() && !this.m_6162_() || !this.m_21830_((LivingEntity)pPlayer)) {
                return interactionresult;
            }
            this.m_21839_(!this.m_21827_());
            this.f_20899_ = false;
            this.f_21344_.m_26573_();
            this.m_6710_(null);
            return InteractionResult.SUCCESS;
        }
        // Untamed roamers react only to ash dust, ashes scrap or a scarlet shard, and only while
        // m_21660_ is false; everything else goes to super.
        if (!itemstack.m_150930_(ModItems.ASH_DUST.get()) && !itemstack.m_150930_(ModItems.ASHES_SCRAP.get()) && !itemstack.m_150930_(ModItems.SCARLET_SHARD.get()) || this.m_21660_()) {
            return super.m_6071_(pPlayer, pHand);
        }
        boolean scarletShard = itemstack.m_150930_(ModItems.SCARLET_SHARD.get());
        if (!pPlayer.m_150110_().f_35937_) {
            itemstack.m_41774_(1);
        }
        // Taming succeeds on a 1-in-2 roll with a scarlet shard or 1-in-3 otherwise, unless the
        // Forge tame event cancels it. Entity events 7 and 6 tell the clients which outcome
        // happened.
        if (this.f_19796_.m_188503_(scarletShard ? 2 : 3) == 0 && !ForgeEventFactory.onAnimalTame((Animal)this, pPlayer)) {
            this.m_21828_(pPlayer);
            this.f_21344_.m_26573_();
            this.m_6710_(null);
            this.m_21839_(true);
            this.m_9236_().m_7605_((Entity)this, (byte)7);
        } else {
            this.m_9236_().m_7605_((Entity)this, (byte)6);
        }
        return InteractionResult.SUCCESS;
    }

    /**
     * Posts BabyEntitySpawnEvent, which may cancel the birth or swap the child. When cancelled,
     * both parents get age 6000 and m_27594_, and no child appears.
     */
    public void m_27563_(ServerLevel pLevel, Animal pMate) {
        AgeableMob ageablemob = this.getBreedOffspring(pLevel, pMate);
        BabyEntitySpawnEvent event = new BabyEntitySpawnEvent((AgeableMob)this, (AgeableMob)pMate, ageablemob);
        boolean cancelled = MinecraftForge.EVENT_BUS.post(event);
        ageablemob = event.getChild();
        if (cancelled) {
            this.m_146762_(6000);
            pMate.m_146762_(6000);
            this.m_27594_();
            pMate.m_27594_();
            return;
        }
        // A null child leaves everything unchanged, including nextMate. Otherwise the child is set
        // with m_6863_(true), placed on this parent and finished with m_277117_, and both parents
        // are locked out for 6000 before it is added.
        if (ageablemob != null) {
            ageablemob.m_6863_(true);
            ageablemob.m_7678_(this.m_20185_(), this.m_20186_(), this.m_20189_(), 0.0f, 0.0f);
            this.m_277117_(pLevel, pMate, ageablemob);
            this.nextMate = 6000;
            if (pMate instanceof AshesRoamer) {
                ((AshesRoamer)pMate).nextMate = 6000;
            }
            pLevel.m_47205_(ageablemob);
        }
    }

    /**
     * The child copies this parent's owner UUID and is passed true through m_7105_, which sets its
     * max health and current health to 40. A parent without an owner UUID gives a child with the
     * constructor defaults.
     */
    @Nullable
    public AshesRoamer getBreedOffspring(ServerLevel pLevel, AgeableMob pOtherParent) {
        AshesRoamer roamer = (AshesRoamer)((EntityType) ModEntities.ASHES_ROAMER.get()).m_20615_((Level)pLevel);
        if (roamer != null) {
            UUID uuid = this.m_21805_();
            if (uuid != null) {
                roamer.m_21816_(uuid);
                roamer.m_7105_(true);
            }
        }
        return roamer;
    }

    @Override
    public boolean m_6898_(ItemStack pStack) {
        // Accepts two vanilla items, three mod items, the roamer's own spawn egg and any
        // SpawnEggItem.
        return pStack.m_150930_(Items.f_42436_) || pStack.m_150930_(Items.f_42437_) || pStack.m_150930_(ModItems.SCARLET_SHARD.get()) || pStack.m_150930_(ModItems.ASHES_SCRAP.get()) || pStack.m_150930_(ModItems.ASH_DUST.get()) || pStack.m_150930_((Item)ModSpawnEggItems.ASHES_ROAMER_SPAWN_EGG.get()) || pStack.m_41720_() instanceof SpawnEggItem;
    }

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        // Sources matched by isImmutableDamageSource are refused unless the causing entity is an
        // AbstractBossMonster. From a boss, such a source resets invulTicks and cuts the amount to
        // 40% when f_19802_ is at most 0, e.g. 20 becomes 8.
        if (!(source.m_7639_() instanceof AbstractBossMonster) && this.isImmutableDamageSource(source)) {
            return false;
        }
        if (source.m_7639_() instanceof AbstractBossMonster && this.isImmutableDamageSource(source) && this.f_19802_ <= 0) {
            this.invulTicks = 0;
            amount *= 0.4f;
        }
        // Because && binds tighter than ||, the boss exemption covers only the first damage type;
        // the other three are refused whatever the source.
        if (!(source.m_7639_() instanceof AbstractBossMonster) && source.m_276093_(DamageTypes.f_268565_) || source.m_276093_(DamageTypes.f_268448_) || source.m_276093_(DamageTypes.f_268671_) || source.m_276093_(DamageTypes.f_268659_)) {
            return false;
        }
        // Any projectile hit is refused unless m_19749_ of the projectile is an
        // AbstractBossMonster.
        Entity direct = source.m_7640_();
        if (direct instanceof Projectile) {
            Projectile projectile = (Projectile)direct;
            if (!(projectile.m_19749_() instanceof AbstractBossMonster)) {
                return false;
            }
        }
        // Two damage types are halved here, e.g. 6 becomes 3, before super and m_6475_ scale the
        // amount further.
        if (source.m_276093_(DamageTypes.f_268631_) || source.m_276093_(DamageTypes.f_268468_)) {
            amount *= 0.5f;
        }
        if (source.m_7639_() != null && this.m_269323_() != null && this.m_269323_().m_20148_() == source.m_7639_().m_20148_()) {
            return false;
        }
        return super.m_6469_(source, amount);
    }

    /**
     * Always returns false, whatever the distance, multiplier or source.
     */
    public boolean m_142535_(float pFallDistance, float pMultiplier, DamageSource pSource) {
        return false;
    }

    /**
     * Passing true sets max health to 40 and current health to 40; passing false sets max health
     * to 30 and leaves current health alone. Attack becomes 4 either way.
     */
    @Override
    public void m_7105_(boolean pTamed) {
        super.m_7105_(pTamed);
        if (pTamed) {
            this.m_21051_(Attributes.f_22276_).m_22100_(40.0);
            this.m_21153_(40.0f);
        } else {
            this.m_21051_(Attributes.f_22276_).m_22100_(30.0);
        }
        this.m_21051_(Attributes.f_22281_).m_22100_(4.0);
    }

    /**
     * The anger countdown lives in synced data, so m_6784_ and m_7870_ read and write
     * DATA_REMAINING_ANGER_TIME.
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

    
    @Override
    public void m_8119_() {
        // Every tick starts by stripping erosion effects, then takes over each projectile inside
        // the box widened by 0.5 on x and z whose m_19749_ is not a roamer.
        this.removeErosionEffects((LivingEntity)this);
        List<Projectile> projectiles = this.m_9236_().m_45976_(Projectile.class, this.m_20191_().m_82377_(0.5, 0.0, 0.5));
        for (Projectile projectile : projectiles) {
            if (projectile.m_19749_() instanceof AshesRoamer) continue;
            this.refProjectile(projectile);
        }
        super.m_8119_();
        // Runs when m_5776_ is false: the animation sender and the shared controller run before
        // the avoid and charge cooldowns count down.
        if (!this.m_9236_().m_5776_()) {
            AnimateSender.INSTANCE.tickAnimation(this);
            attackController.tick(this);
            this.nextAvoid = this.numberToZero(this.nextAvoid);
            this.chargeCool = this.numberToZero(this.chargeCool);
            // Keeps forcing health to 0 while the kill flag is set, in case the earlier hit was
            // reduced or refused.
            if (this.f_19804_.m_135370_(CAUSE_BY_KILL_COMMAND).booleanValue() && this.m_21223_() > 0.0f) {
                this.m_21153_(0.0f);
            }
        }
        // floatEntity and m_20101_ run on every tick, after the rest of this method.
        this.floatEntity((LivingEntity)this);
        this.m_20101_();
    }

    @Nullable
    public UUID m_6120_() {
        return this.persistentAngerTarget;
    }

    public void m_6925_(@Nullable UUID pTarget) {
        this.persistentAngerTarget = pTarget;
    }

    
    protected SoundEvent m_7975_(DamageSource pDamageSource) {
        return ModSounds.ASHES_ROAMER_HURT.get();
    }

    
    protected SoundEvent m_5592_() {
        return ModSounds.ASHES_ROAMER_DEATH.get();
    }

    
   @Override
    protected SoundEvent m_7515_() {
        return ModSounds.ASHES_ROAMER_IDLE.get();
    }

    /**
     * An effect is accepted only when both immuneEffects and super accept it.
     */
    @Override
    public boolean m_7301_(MobEffectInstance effect) {
        return this.immuneEffects(effect) && super.m_7301_(effect);
    }

    @Override
    public void m_6667_(@NotNull DamageSource pDamageSource) {
        LivingEntity deadRoamer = (LivingEntity)this;
        LivingEntity killer = deadRoamer.m_21188_();
        // Allies are rallied only when f_46443_ is false and the killer is still alive; in every
        // case super finishes the death.
        if (!deadRoamer.m_9236_().f_46443_ && killer != null && killer.m_6084_()) {
            // Ally search uses the runtime class of this roamer, so it finds that class and its
            // subclasses within 1.35 × AshesMobsAllyAlertRange.
            Class<? extends AshesRoamer> deadClass = deadRoamer.getClass().asSubclass(AshesRoamer.class);
            AABB area = deadRoamer.m_20191_().m_82400_(AMConfig.AshesMobsAllyAlertRange * 1.35f);
            List<? extends AshesRoamer> allies = deadRoamer.m_9236_().m_6443_(deadClass, area, e -> e != deadRoamer && e.m_6084_());
            for (AshesRoamer roamer : allies) {
                if (roamer.m_5448_() == killer || killer instanceof Player && ((Player)killer).m_7500_() || killer instanceof AshesRoamer) continue;
                this.applyAllyBuffs(roamer, killer);
                // Roamers with m_21824_ true or with an owner get applyAllyBuffs but do not turn
                // on the killer.
                if (roamer.m_21824_() || roamer.m_269323_() != null) continue;
                roamer.m_6710_(killer);
                roamer.m_6703_(killer);
                // Amplifiers grow with m_21220_().size(), read after applyAllyBuffs has changed
                // the killer's effects. Example: 3 effects give amplifiers 5 and 6.
                roamer.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 600, 2 + killer.m_21220_().size(), true, true, true));
                roamer.m_7292_(new MobEffectInstance(MobEffects.f_19600_, 600, 3 + killer.m_21220_().size(), true, true, true));
                roamer.m_7292_(new MobEffectInstance(MobEffects.f_19596_, 600, 1, true, true, true));
            }
            super.m_6667_(pDamageSource);
        } else {
            super.m_6667_(pDamageSource);
        }
    }

    private void addEffectLv(LivingEntity livingEntity, MobEffect effect, int dur, int level) {
        MobEffectInstance effectInstance = livingEntity.m_21124_(effect);
        int lv = 1;
        if (effectInstance != null) {
            lv+=effectInstance.m_19564_();
            lv += level;
            livingEntity.m_6234_(effect);
        } else {
            --lv;
        }
        lv = Mth.m_14045_(lv, 0, 255);
        MobEffectInstance instance = new MobEffectInstance(effect, dur, lv, false, true, true);
        livingEntity.m_7292_(instance);
    }

    
    /**
     * Swaps in WalkOnLavaPathNavigation, which goes with the zero lava malus set in the
     * constructor.
     */
    protected PathNavigation m_6037_(Level pLevel) {
        return new WalkOnLavaPathNavigation(this, pLevel);
    }

    /**
     * Replaces the effect with one a level higher, removing the old instance first. Example:
     * amplifier 2 becomes 3, an absent effect starts at 0, and the result is clamped to 0 to 255;
     * the duration is always dur.
     */
    public void addEffectLv(LivingEntity livingEntity,MobEffect effect,int dur){
        MobEffectInstance effectInstance = livingEntity.m_21124_(effect);
        int lv = 1;
        if(effectInstance != null){
            lv+=effectInstance.m_19564_();
            livingEntity.m_6234_(effect);
        }else {
            --lv;
        }
        lv = Mth.m_14045_(lv, 0, 255);
        MobEffectInstance instance = new MobEffectInstance(effect,dur, lv, false,true,true);
        livingEntity.m_7292_(instance);
    }

    /**
     * The shoot rule's only condition: m_21525_ false, a target that is alive and farther than
     * canShootInRange's limit, and m_142582_ true for it.
     */
    private boolean canShoot() {
        return !this.m_21525_()&&this.m_5448_()!=null&&this.m_5448_().m_6084_() && this.canShootInRange(this.m_5448_()) && this.m_142582_(this.m_5448_());
    }

    private boolean canShootInRange(LivingEntity target) {
        // Example: a result of 49 passes and 25 fails; the 36 threshold is also StrafeMoveGoal's
        // lower bound.
        return this.m_20280_(target) > 36.0;
    }

    /**
     * Runs while ATTACK_CHARGE plays and claims MOVE, LOOK and JUMP, so movement goals cannot
     * steer during a charge.
     */
    class ChargeGoal extends SimpleAnimGoal<AshesRoamer> {
        public ChargeGoal(AshesRoamer entity) {
            super(entity);
            this.m_7021_(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK, Goal.Flag.JUMP));
        }

        /**
         * Restarts the charge animation directly, without the rule's conditions or chargeCool.
         */
        private void chargeAgain() {
            AshesRoamer.this.setCharging(true);
            this.entity.play(ATTACK_CHARGE);
        }

        @Override
        public void m_8037_() {
            LivingEntity target = this.entity.m_5448_();
            int tick = this.entity.getAnimationTick();
            Animation animation = this.entity.getCurrentAnimation();
            if (target == null) {
                return;
            }
            // Before tick 12 the roamer winds up: cleanVec, particles, and turning its body and
            // head to the target.
            if (animation == ATTACK_CHARGE) {
                if (tick < 12) {
                    this.entity.cleanVec();
                    this.addParticleEffect(ParticleTypes.f_123797_, 1);
                    this.entity.m_21391_(target, 30.0f, 30.0f);
                    this.entity.m_21563_().m_24960_((Entity)target, 30.0f, 30.0f);
                }
                // The dash heads for a point 10 ahead along the body angle, lowered by 0.5; the y
                // of the velocity is then multiplied by 0, so motion stays horizontal at 1.3
                // scale.
                Vec3 lookVec = EntityUtils.vec3.getBodyAngle(this.entity);
                Vec3 horizontalDir = new Vec3(lookVec.f_82479_, 0.0, lookVec.f_82481_).m_82541_();
                Vec3 targetPos = this.entity.m_20182_().m_82549_(horizontalDir.m_82490_(10.0));
                if (tick >= 12 && tick < 26) {
                    AshesRoamer.this.setIsCharge(true);
                    float speed = 1.3f;
                    Vec3 rot = targetPos.m_82492_(0.0, 0.5, 0.0).m_82549_(this.entity.m_20182_().m_82542_(-1.0, -1.0, -1.0)).m_82541_();
                    this.entity.m_20256_(rot.m_82542_((double)speed, 0.0, (double)speed));
                    this.addParticleEffect(null, 2, 1.5f);
                    if (tick > 12) {
                        this.addParticleEffect(ParticleTypes.f_123808_, 1);
                        if (this.entity.f_19797_ % 4 == 0) {
                            this.addParticleEffect(null, 1, 1.0f);
                        }
                    }
                }
                // Tick 26 ends the dash phase and clears both flags; the animation keeps running
                // to its end.
                if (tick == 26) {
                    AshesRoamer.this.setIsCharge(false);
                    AshesRoamer.this.setCharging(false);
                }
                // Tick 40 gives a 1-in-3 chance to chain another charge.
                if (tick == 40 && this.entity.f_19796_.m_188503_(3) == 0) {
                    this.chargeAgain();
                }
            }
        }

        private void addParticleEffect(@Nullable ParticleOptions particleOptions, int particleCount, float scale) {
            // Particles are only sent on a ServerLevel and while m_20145_ is false; a null option
            // uses applyChargeParticle with the given scale.
            if (this.entity.m_9236_() instanceof ServerLevel serverLevel && !this.entity.m_20145_()) {
                if (particleOptions != null) {
                    serverLevel.m_8767_(particleOptions, this.entity.m_20208_(0.5), this.entity.m_20187_(), this.entity.m_20262_(0.5), particleCount, 0.0, 0.0, 0.0, 0.0);
                } else {
                    this.entity.applyChargeParticle(this.entity, 0.0f, scale, particleCount);
                }
            }
        }

        private void addParticleEffect(@Nullable ParticleOptions particleOptions, int particleCount) {
            this.addParticleEffect(particleOptions, particleCount, 1.0f);
        }

        /**
         * Clears CHARGING when the goal stops, so an interrupted charge does not leave m_6475_
         * blocking damage.
         */
        @Override
        public void m_8041_() {
            AshesRoamer.this.setCharging(false);
        }

        @Override
        protected boolean test(Animation animation) {
            return animation == ATTACK_CHARGE;
        }
    }

    /**
     * Ranged circling for roamers with m_21824_ true: keeps within sight, strafes and picks random
     * directions. It only starts with m_21827_ false, outside a charge animation, and at distSqr
     * from 36 to 1024.
     */
    static class StrafeMoveGoal extends Goal {
        private int seeTime;
        private int strafingTime = -1;
        private boolean strafingClockwise;
        private boolean strafingBackwards;
        private final AshesRoamer attacker;

        public StrafeMoveGoal(AshesRoamer roamer) {
            this.attacker = roamer;
        }

        public boolean m_8036_() {
            LivingEntity target = this.attacker.m_5448_();
            if (target == null) {
                return false;
            }
            // Reads m_5448_ again and stops the goal when the target is the roamer itself or no
            // longer m_6084_.
            target = this.attacker.m_5448_();
            if (target == this.attacker || !target.m_6084_()) {
                return false;
            }
            if (this.attacker.m_21824_() && !this.attacker.m_21827_()) {
                if (this.attacker.getCurrentAnimation() == ATTACK_CHARGE) {
                    return false;
                }
                double distSqr = this.attacker.m_20280_((Entity)target);
                return distSqr <= 1024.0 && distSqr >= 36.0;
            }
            return false;
        }

        public boolean m_8045_() {
            return this.m_8036_();
        }

        @Override
        public void m_8056_() {
            super.m_8056_();
            this.attacker.m_21561_(true);
            this.seeTime = 0;
            this.strafingTime = -1;
        }

        @Override
        public void m_8041_() {
            super.m_8041_();
            this.attacker.m_21561_(false);
            this.attacker.m_21573_().m_26573_();
        }

        @Override
        public boolean m_183429_() {
            return super.m_183429_();
        }

        @Override
        public void m_8037_() {
            LivingEntity target = this.attacker.m_5448_();
            if (target == null) {
                return;
            }
            // seeTime goes up on visible ticks and down on hidden ones. The roamer approaches at
            // 1.1 until it has 20 net visible ticks, or whenever distSqr exceeds 1024, and strafes
            // otherwise.
            double distSqr = this.attacker.m_20275_(target.m_20185_(), target.m_20186_(), target.m_20189_());
            boolean canSee = this.attacker.m_21574_().m_148306_((Entity)target);
            if (canSee) {
                ++this.seeTime;
            } else {
                --this.seeTime;
            }
            if (distSqr > 1024.0 || this.seeTime < 20) {
                this.attacker.m_21573_().m_5624_((Entity)target, 1.1);
                this.strafingTime = -1;
            } else {
                this.attacker.m_21573_().m_26573_();
                ++this.strafingTime;
            }
            // Every 20 strafing ticks, each direction flips with a 30% chance.
            if (this.strafingTime >= 20) {
                if ((double)this.attacker.m_217043_().m_188501_() < 0.3) {
                    this.strafingClockwise = !this.strafingClockwise;
                }
                if ((double)this.attacker.m_217043_().m_188501_() < 0.3) {
                    this.strafingBackwards = !this.strafingBackwards;
                }
                this.strafingTime = 0;
            }
            // Beyond distSqr 768 the strafe moves forward and inside 256 backward; in between the
            // last choice stays.
            if (this.strafingTime > -1) {
                if (distSqr > 768.0) {
                    this.strafingBackwards = false;
                } else if (distSqr < 256.0) {
                    this.strafingBackwards = true;
                }
                this.attacker.m_21566_().m_24988_(this.strafingBackwards ? -0.5f : 0.5f, this.strafingClockwise ? 0.5f : -0.5f);
                this.attacker.m_21391_((Entity)target, 30.0f, 30.0f);
            } else {
                this.attacker.m_21563_().m_24960_((Entity)target, 30.0f, 30.0f);
            }
        }
    }

    /**
     * Runs while ATTACK_SHOOT plays and claims only LOOK, so movement goals can keep moving the
     * roamer.
     */
    class ShootGoal extends SimpleAnimGoal<AshesRoamer> {
        private boolean bypassesInvul = false;

        public ShootGoal(AshesRoamer entity) {
            super(entity, true);
            this.m_7021_(EnumSet.of(Goal.Flag.LOOK));
        }

        @Override
        protected boolean test(Animation animation) {
            return animation == ATTACK_SHOOT;
        }

        @Override
        public void m_8056_() {
            super.m_8056_();
        }

        @Override
        public void m_8037_() {
            LivingEntity target = this.entity.m_5448_();
            if (target == null) {
                return;
            }
            int tick = this.entity.getAnimationTick();
            Animation animation = this.entity.getCurrentAnimation();
            if (animation == ATTACK_SHOOT) {
                this.entity.m_21563_().m_24960_((Entity)target, 30.0f, 30.0f);
                this.entity.m_21391_((Entity)target, 30.0f, 30.0f);
                // Tick 14 fires once. The roll picks a 16-ball spread with 1% chance in
                // player-protect mode or 5% otherwise; all other rolls fire the single homing
                // ball.
                if (tick == 14) {
                    float chance = this.entity.isPlayerProtectMode(target) ? 0.01f : 0.05f;
                    if (AshesRoamer.this.f_19796_.m_188501_() <= chance) {
                        this.bypassesInvul = true;
                        this.entity.performRangedMultiAttack(target, 1.45f, 6.5f, 16);
                    } else {
                        this.entity.performRangedAttack(target);
                    }
                }
                // From tick 14 onward after a spread, the target's f_19802_ is zeroed on each
                // tick, so every ball can land in turn.
                if (tick >= 12 && this.bypassesInvul) {
                    target.f_19802_ = 0;
                }
            }
        }

        @Override
        public void m_8041_() {
            super.m_8041_();
            this.bypassesInvul = false;
            // On stop, an untamed roamer dodges away with a 30% chance when the target is
            // grounded.
            if (this.entity.m_5448_() != null && AshesRoamer.this.f_19796_.m_188501_() <= 0.3f && this.entity.m_5448_().m_20096_() && !this.entity.m_21824_()) {
                this.entity.avoidTarget();
            }
        }
    }

    /**
     * Keeps an untamed roamer at range between attacks, only while no animation plays, no charge
     * runs, nextAvoid has expired and m_21827_ is false.
     */
    static class KeepDistanceGoal extends Goal {
        private final AshesRoamer roamer;
        private LivingEntity target;

        public KeepDistanceGoal(AshesRoamer roamer) {
            this.roamer = roamer;
            this.m_7021_(EnumSet.of(Goal.Flag.MOVE));
        }

        public boolean m_8036_() {
            this.target = this.roamer.m_5448_();
            if (this.target == null || !this.target.m_6084_()) {
                return false;
            }
            return !this.roamer.m_21824_() && this.roamer.isNoAnimation() && !this.roamer.isCharging() && this.roamer.nextAvoid <= 0 && !this.roamer.m_21827_();
        }

        public boolean m_8045_() {
            return this.m_8036_();
        }

        @Override
        public void m_8037_() {
            if (this.target == null) {
                return;
            }
            // Below 49 the roamer flees: it moves to a point 6 away from the target at the
            // target's y, speed 1.0. Above 256 it walks to the target; in between it stops and
            // clears avoiding.
            double dist = this.roamer.m_20280_((Entity)this.target);
            if (dist < 49.0) {
                this.roamer.avoiding = true;
                Vec3 awayDir = this.roamer.m_20182_().m_82546_(this.target.m_20182_()).m_82541_();
                double x = this.roamer.m_20185_() + awayDir.f_82479_ * 6.0;
                double z = this.roamer.m_20189_() + awayDir.f_82481_ * 6.0;
                this.roamer.m_21573_().m_26519_(x, this.target.m_20186_(), z, 1.0);
                this.roamer.m_21563_().m_24960_((Entity)this.target, 360.0f, 360.0f);
            } else if (dist > 256.0) {
                this.roamer.avoiding = true;
                this.roamer.m_21573_().m_5624_((Entity)this.target, 1.0);
            } else {
                this.roamer.avoiding = false;
                this.roamer.m_21573_().m_26573_();
            }
        }
    }
}
