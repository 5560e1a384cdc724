/*
 * Defines a hostile melee mob that mixes a two-swing attack combo, a forward dash and a frontal
 * block that can turn into a counter-attack. Incoming damage enters m_6469_, which uses the
 * attacker's angle, the block cooldown and the mob's own motion to decide whether to block; a
 * block sets blockTick and the synced IS_BLOCKING flag, which m_8024_ then reads each tick to hold
 * the mob still, run the 16-tick counter sequence or end the block. Two goal classes,
 * ReaperAttackAndSkillGoal and ReaperChargeGoal, drive the skills and share synced flags with the
 * tick methods; chargingAttack deals the dash damage for as long as IS_CHARGE stays set. The
 * charge and block cooldowns and blockTick are stepped in m_8107_ on the server, and the client
 * draws flame trails between sampled bone locator positions.
 */
package com.Lanlemex.ashes.entity.mob.hostile;

import com.Lanlemex.ashes.api.damageSource.IDamageSource;
import com.Lanlemex.ashes.api.entity.ICanStandOnLava;
import com.Lanlemex.ashes.api.entity.IDifficultyScaled;
import com.Lanlemex.ashes.api.entity.IHasTimerEntity;
import com.Lanlemex.ashes.config.AMConfig;
import com.Lanlemex.ashes.entity.ai.AttackMoveGoal;
import com.Lanlemex.ashes.entity.ai.WalkOnLavaPathNavigation;
import com.Lanlemex.ashes.entity.ai.animated.AnimationGoal;
import com.Lanlemex.ashes.entity.effect.MiscFallingBlockEntity;
import com.Lanlemex.ashes.entity.types.AshesMonster;
import com.Lanlemex.ashes.entity.types.animatableEntity.AbstractAnimatableAshesMonster;
import com.Lanlemex.ashes.init.ModAttributes;
import com.Lanlemex.ashes.init.ModEffects;
import com.Lanlemex.ashes.init.ModParticles;
import com.Lanlemex.ashes.init.ModSounds;
import com.Lanlemex.ashes.init.ModTags;
import com.Lanlemex.ashes.util.AnimationUtils;
import com.Lanlemex.ashes.util.EntityUtils;
import com.Lanlemex.ashes.util.MathUtil;

import java.util.Arrays;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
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
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.entity.animal.IronGolem;
import net.minecraft.world.entity.animal.Turtle;
import net.minecraft.world.entity.monster.warden.Warden;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.entity.vehicle.AbstractMinecart;
import net.minecraft.world.entity.vehicle.Boat;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.pathfinder.BlockPathTypes;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.ForgeEventFactory;

import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.Animation;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.core.object.PlayState;

/**
 * Besides the animated monster base, the class takes part in difficulty scaling, a shared death
 * timer (deathTimer) and standing on lava, which m_203441_, m_5610_ and the lava path navigation
 * use.
 */
public class AshesReaper extends AbstractAnimatableAshesMonster implements IDifficultyScaled, IHasTimerEntity, ICanStandOnLava {
    /**
     * Set while the dash is moving the mob; chargingAttack does nothing unless this is true, and
     * m_8107_ clears it once IS_CHARGE_ATTACK is false.
     */
    private static final EntityDataAccessor<Boolean> IS_CHARGE = SynchedEntityData.m_135353_(AshesReaper.class, EntityDataSerializers.f_135035_);
    /**
     * The "early charge" flag read by earlyCharge(): while set, dash damage uses 0.8 of the
     * multiplier and 0.7 of the health fraction, canCharge is bypassed, and the next charge
     * cooldown is 1.5 times longer.
     */
    private static final EntityDataAccessor<Boolean> CHARGE = SynchedEntityData.m_135353_(AshesReaper.class, EntityDataSerializers.f_135035_);
    /**
     * Only read here, through isStrongAttack, where it counts as a skill in isUsingSkill.
     */
    private static final EntityDataAccessor<Boolean> IS_STRONG_ATTACK = SynchedEntityData.m_135353_(AshesReaper.class, EntityDataSerializers.f_135035_);
    /**
     * Marks the charge skill as active; set by ReaperChargeGoal and executeSkillCharge, and it
     * keeps IS_CHARGE from being cleared in m_8107_.
     */
    private static final EntityDataAccessor<Boolean> IS_CHARGE_ATTACK = SynchedEntityData.m_135353_(AshesReaper.class, EntityDataSerializers.f_135035_);
    /**
     * Synced so the client-side animation checks in isPlayingSpecialAnim see the same block state
     * as the server.
     */
    private static final EntityDataAccessor<Boolean> IS_BLOCKING = SynchedEntityData.m_135353_(AshesReaper.class, EntityDataSerializers.f_135035_);
    /**
     * Chooses the flame size in onTick: middle flames while true, small flames otherwise; the
     * attack goal turns it on inside its particle windows.
     */
    private static final EntityDataAccessor<Boolean> SPAWN_PARTICLE = SynchedEntityData.m_135353_(AshesReaper.class, EntityDataSerializers.f_135035_);
    /**
     * Last position seen for each locator name, so each trail runs from the previous tick's
     * position to the current one; only filled on the side that passes the f_46443_ check in
     * spawnSwingFlameParticles.
     */
    private final Map<String, Vec3> prevLocatorPositions = new HashMap<>();
    /**
     * Index 0 is the full charge cooldown and index 1 the full block cooldown, both converted from
     * seconds to game ticks.
     */
    private static final int[] CD = {MathUtil.secondToMinecraftGameTicks(4), MathUtil.secondToMinecraftGameTicks(3)};
    /**
     * Row 0 holds normal-attack phase lengths (26 for a single swing, 30 for a swing that ends in
     * an early charge, 50 for a two-swing combo), row 1 the charge skill length and row 2 the
     * strong attack length.
     */
    private static final int[][] TIMELINE = {{26, 30, 50}, {32}, {60}};
    /**
     * Written by mainAnimController; while true, m_6469_ refuses to start or refresh a block.
     */
    private boolean isMoving = false;
    private static final int SKILL_NONE = 0;
    /**
     * Besides being a skill id, the value 1 is also used by performCounterDamage as an index into
     * SKILL_PARAMS, which selects BLOCK_HIT_DATA.
     */
    private static final int SKILL_ATTACK = 1;
    private static final int SKILL_BLOCK = 2;
    private static final int SKILL_STRONG = 3;
    private static final int SKILL_CHARGE = 4;
    /**
     * Counts down from 16 during a counter; getCounterAttackElapsed turns it into 1..16 for the
     * damage schedule.
     */
    private int counterAttackTicks = 0;
    /**
     * Rolled in triggerCounterAttack with a 35% chance; a heavy counter stuns on its first hit,
     * stacks a stronger effect and ends by setting the early-charge flag.
     */
    private boolean isHeavyCounter = false;
    private boolean isCounterAttacking = false;
    /**
     * Number of counted hit windows while blocking; reaching 5 forces a counter in
     * isShouldCounter.
     */
    private int isHurtCount = 0;
    /**
     * Remaining block ticks; each blocked hit resets it to 100, so the block lasts until 100 ticks
     * pass with no hit from the front.
     */
    private int blockTick = 0;
    /**
     * Gates hit counting and reflection while blocking: after a counted hit it is set to 20, so
     * all hits in the next 20 ticks add to the damage total but not to isHurtCount.
     */
    private int nextAddHitCount = 0;
    /**
     * The checks in m_6469_ and isShouldCounter write out the same values (100, 5, 0.075 and 0.1)
     * directly instead of reading these constants, so editing a constant alone changes nothing.
     */
    private static final int blockMaxTicks = 100;
    /**
     * Sum of the damage amounts taken while blocking; compared against 10% of max health and reset
     * when the block ends or a counter starts.
     */
    private float damageAmountCumulative = 0;
    /**
     * Remembered so ReaperBlockGoal can keep facing whoever struck last.
     */
    private DamageSource lastDamageSource = null;
    private static final int MAX_BLOCK_HURT_COUNT = 5;
    private static final float MAX_COUNTERATTACK_DAMAGE_AMOUNT_THRESHOLD = 0.075F;
    private static final float MAX_CUMULATIVE_COUNTERATTACK_DAMAGE_THRESHOLD = 0.1F;
    /**
     * Rows are attack1 variants, attack2 variants, strong attack, charge attack, and block loop /
     * block hit / block end; these strings are both the triggerable animation keys in
     * registerControllers and the names passed to sendAnimMessage, so they must stay in step.
     */
    private static final String[][] animNames = {{"attack1_anim", "attack1_anim1"}, {"attack2_anim", "attack2_anim1"}, {"strong_attack_anim"}, {"charge_attack_anim"}, {"block_anim", "block_anim1", "block_anim2"}};
    private static final int transitionTickTime = 2;
    /**
     * Ticks left before the next charge; set to the full value at spawn and after each charge.
     */
    private int CHARGE_COOLDOWN;
    /**
     * Ticks left before blocking is allowed again; canBlock in m_6469_ needs it at zero, and
     * triggerCounterAttack resets it to the full value.
     */
    private int BLOCK_COOLDOWN;
    /**
     * Element order must match the unpacking in absInvokeAreaAttack: range, height, arc, damage
     * multiplier, health fraction per hit, shield break, fire ticks, effect ticks, heal, combo,
     * airborne, hit velocity. Each entry must keep its boxed type (Float, Integer, Boolean),
     * because the casts there throw if, say, 120F is written as 120.
     */
    private static final Object[] NORMAL_ATTACK_DATA = {3.5F, 2.0F, 120F, 1.05F, MathUtil.scalingReduceByHundred(AMConfig.AshesReaperNormalAttackDamageHpDamage), 0, 5, 50, 2, false, 0.1F, 0.2F};
    private static final Object[] BLOCK_HIT_DATA = {3.5F, 2.0F, 120F, 1.3F, MathUtil.scalingReduceByHundred(AMConfig.AshesReaperNormalAttackDamageHpDamage), 20, 20, 50, 4, false, 0F, 3F};
    private static final Object[] CHARGE_HIT_DATA = {6.0F, 2.0F, 140F, 2.2F, MathUtil.scalingReduceByHundred(AMConfig.AshesReaperChargingDamageHpDamage), 120, 10, 70, 4, false, 0.08F, 0.4F};
    private static final Object[] STRONG_ATTACK_DATA = {5.0F, 3.0F, 110F, 2.0F, MathUtil.scalingReduceByHundred(AMConfig.AshesReaperNormalAttackDamageHpDamage) * 1.5F, 100, 12, 100, 5, true, 1.0F, 0.3F};
    /**
     * Indexed by skill index: 0 normal attack, 1 block hit (used by counters), 2 strong attack, 3
     * charge hit; the attack goal passes getId() - 1, which is 0 for its id of 1.
     */
    private static final Object[] SKILL_PARAMS = {NORMAL_ATTACK_DATA, BLOCK_HIT_DATA, STRONG_ATTACK_DATA, CHARGE_HIT_DATA};

    /**
     * Starting both cooldowns at their full values means the mob cannot charge or block right
     * after it spawns.
     */
    public AshesReaper(EntityType<? extends AshesReaper> entityType, Level level) {
        super(entityType, level);
        this.f_21364_ = 150;
        CHARGE_COOLDOWN = CD[0];
        BLOCK_COOLDOWN = CD[1];
        // A cost of 0 lets paths run through lava, in line with the lava navigation, while -1
        // keeps paths out of both powder snow types.
        this.m_21441_(BlockPathTypes.LAVA, 0.0F);
        this.m_21441_(BlockPathTypes.POWDER_SNOW, -1.0F);
        this.m_21441_(BlockPathTypes.DANGER_POWDER_SNOW, -1.0F);
    }

    /**
     * Only charge and strong attack have a fixed length here; ReaperChargeGoal adds its late ticks
     * to the charge length to know when to stop.
     */
    private int getSkillAttackLength(int skillId) {
        return switch (skillId) {
            case SKILL_CHARGE -> TIMELINE[1][0];
            case SKILL_STRONG -> TIMELINE[2][0];
            default -> 0;
        };
    }

    /**
     * The `add` flag is false when there is no target or the target is in player protect mode; the
     * stun variant passes the stun effect as an extra argument to AreaAttack.
     */
    private void absInvokeAreaAttack(int skillIndex, boolean stun) {
        LivingEntity target = this.m_5448_();
        boolean add = target != null && !isPlayerProtectMode(this.m_5448_());
        Object[] params = (Object[]) SKILL_PARAMS[skillIndex];
        float range = (float) params[0];
        float height = (float) params[1];
        float arc = (float) params[2];
        float damage = (float) params[3];
        float healthPerHit = (float) params[4];
        int shieldBreak = (int) params[5];
        int onFireTicks = (int) params[6];
        int effectTicks = (int) params[7];
        int heal = (int) params[8];
        boolean combo = (boolean) params[9];
        float airborne = (float) params[10];
        float vecHit = (float) params[11];
        if (stun) {
            this.AreaAttack(range, height, arc, damage, healthPerHit, shieldBreak, onFireTicks, effectTicks, heal, combo, airborne, vecHit, (MobEffect) ModEffects.EFFECT_STUN.get(), add);
        } else {
            this.AreaAttack(range, height, arc, damage, healthPerHit, shieldBreak, onFireTicks, effectTicks, heal, combo, airborne, vecHit, add);
        }
    }

    private void invokeAreaAttack(int skillIndex) {
        absInvokeAreaAttack(skillIndex, false);
    }

    private void invokeAreaStunAttack(int skillIndex) {
        absInvokeAreaAttack(skillIndex, true);
    }

    /**
     * True during block, the block ticks, a counter or either charge flag; while true the run
     * animation is not picked and a damaging hit does not stop the empty animation.
     */
    private boolean isPlayingSpecialAnim() {
        return this.isBlockingDamage() || this.blockTick > 0 || this.isCounterAttacking || this.isChargeAttack() || this.getCharge();
    }

    /**
     * chargingAttack runs before the block and counter logic on every call, so dash damage and
     * block breaking keep going even when the later part is skipped.
     */
    @Override
    protected void m_8024_() {
        super.m_8024_();
        this.chargingAttack();
        if (this.blockTick > 0) {
            this.m_21573_().m_26573_();
            // Motion is rebuilt from the current velocity with x and z scaled by 0, so only
            // vertical movement survives while the block holds.
            this.m_20256_(this.m_20994_(0.08, this.m_20184_().f_82480_ <= 0.0, this.m_20184_().m_82542_(0.0, 1.0, 0.0)));
        }
        // All block facing, counter timing and block-timeout handling below is skipped while
        // m_21525_ is true.
        if (!this.m_21525_()) {
            if (this.isBlockingDamage() && this.m_5448_() != null) {
                LivingEntity target = this.m_5448_();
                // While blocking, the mob turns toward its target and snaps its body yaw to the
                // same angle so the front arc used in m_6469_ points at the target.
                this.m_21391_(target, 30.0F, 30.0F);
                this.m_5618_(this.m_146908_());
            }
            // Counter timeline: on the first tick after the trigger the counter drops from 16 to
            // 15, giving elapsed 1; damage steps fire at elapsed 2, 4, 14, 15 and 16. Elapsed 16
            // is the tick on which the counter reaches 0, so its step runs just before the cleanup
            // below.
            if (this.counterAttackTicks > 0) {
                this.counterAttackTicks--;
                this.isCounterAttacking = true;
                int elapsed = this.getCounterAttackElapsed();
                int[] damageTicks = {2, 4, 14, 15, 16};
                for (int d : damageTicks) {
                    if (elapsed == d) {
                        this.performCounterDamage(d, this.isHeavyCounter);
                    }
                }
                // Clearing the block flags and removing the MobEffects.f_19597_ effect here ends
                // the stillness applied while blocking.
                if (this.counterAttackTicks <= 0) {
                    this.isCounterAttacking = false;
                    this.isHeavyCounter = false;
                    this.blockTick = 0;
                    this.setBlockingDamage(false);
                    this.m_21195_(MobEffects.f_19597_);
                }
            }
            if (this.blockTick > 0) {
                this.m_21573_().m_26573_();
                this.m_20256_(this.m_20994_(0.08, this.m_20184_().f_82480_ <= 0.0, this.m_20184_().m_82542_(0.0, 1.0, 0.0)));
            }
            // Block timed out with no counter: the end animation plays and the hit count and
            // damage total are cleared so the next block starts from zero.
            if (this.blockTick <= 0 && this.isBlockingDamage()) {
                this.sendAnimMessage("block", animNames[4][2]);
                this.setBlockingDamage(false);
                this.damageAmountCumulative = 0;
                this.isCounterAttacking = false;
                this.isHurtCount = 0;
                this.m_21195_(MobEffects.f_19597_);
            }
        }
    }

    /**
     * On the client, all 18 blade locators are traced every tick; the flame size follows the
     * synced SPAWN_PARTICLE flag.
     */
    @Override
    protected void onTick() {
        if (this.m_9236_().m_5776_()) {
            String[] allLocators = {"rf_1", "rf_2", "rf_3", "rf2_1", "rf2_2", "rf2_3", "rf3_1", "rf3_2", "rf3_3", "lf_1", "lf_2", "lf_3", "lf2_1", "lf2_2", "lf2_3", "lf3_1", "lf3_2", "lf3_3"};
            for (String locator : allLocators) {
                if (this.shouldSpawnParticle()) {
                    this.spawnSwingFlameParticles(locator, ModParticles.MIDDLE_ASHES_FLAME.get());
                } else {
                    this.spawnSwingFlameParticles(locator, ModParticles.SMALL_ASHES_FLAME.get());
                }
            }
        }
        // When m_21224_ is true (the same check that selects the death animation) every attack and
        // block animation is cancelled so none of them plays over the death pose.
        if (this.m_21224_()) {
            for (String[] animName : animNames) {
                for (String name : animName) {
                    this.sendAnimMessage("attack", name, true);
                    this.sendAnimMessage("block", name, true);
                }
            }
        }
        this.floatEntity(this);
        this.m_20101_();
    }

    /**
     * Draws particles along the straight line a locator moved since last tick. The number of
     * segments is floor(2 × distance): a move of 1.3 blocks gives 2 segments at t = 0 and t = 0.5,
     * each with 2 particles jittered by up to 0.5 per axis, so 4 particles; a move under 0.5
     * blocks draws nothing but still updates the stored position.
     */
    private void spawnSwingFlameParticles(String locatorName, ParticleOptions particleData) {
        if (!this.m_9236_().f_46443_) {
            return;
        }
        Vec3 current = this.getLocatorPosition(locatorName);
        if (current == null) {
            return;
        }
        Vec3 prev = prevLocatorPositions.get(locatorName);
        // The first time a locator is seen there is no line to draw, so only its position is
        // stored.
        if (prev == null) {
            prevLocatorPositions.put(locatorName, current);
            return;
        }
        double length = prev.m_82554_(current);
        int segments = (int) Math.floor(2.0 * length);
        int density = 2;
        float randomness = 0.5F;
        for (int i = 0; i < segments; i++) {
            double t = (double) i / (double) segments;
            double x = prev.f_82479_ + (current.f_82479_ - prev.f_82479_) * t;
            double y = prev.f_82480_ + (current.f_82480_ - prev.f_82480_) * t;
            double z = prev.f_82481_ + (current.f_82481_ - prev.f_82481_) * t;
            for (int j = 0; j < density; j++) {
                double dx = randomness * (2.0 * this.f_19796_.m_188500_() - 1.0);
                double dy = randomness * (2.0 * this.f_19796_.m_188500_() - 1.0);
                double dz = randomness * (2.0 * this.f_19796_.m_188500_() - 1.0);
                this.m_9236_().m_7106_(particleData, x + dx, y + dy, z + dz, 0.0, 0.0, 0.0);
            }
        }
        prevLocatorPositions.put(locatorName, current);
    }

    /**
     * Each constant holds the animation name passed to animLoc; the triggerable keys in animNames
     * map onto these in registerControllers.
     */
    private enum ASHES_REAPER_ANIMATIONS {
        IDLE("idle"),
        ATTACK1("attack1"),
        ATTACK1_TO_ATTACK2("attack1_to_attack2"),
        ATTACK2("attack2"),
        ATTACK2_TO_ATTACK1("attack2_to_attack1"),
        STRONG_ATTACK("strong_attack"),
        CHARGE_ATTACK("charge_attack"),
        START_BLOCK("block"),
        BLOCKING("blocking"),
        BLOCK_HIT("block_hit"),
        BLOCK_END("block_end"),
        DEATH("death"),
        RUN("run");

        private final String name;

        ASHES_REAPER_ANIMATIONS(String name) {
            this.name = name;
        }

        private String getName() {
            return name;
        }
    }

    @Override
    public boolean isUndead() {
        return true;
    }

    @Override
    protected float attackMultiplier() {
        return (float) AMConfig.AshesReaperNormalAttackDamageMultiplier;
    }

    /**
     * Starts from the shared monster attributes, overrides several vanilla attributes and adds a
     * 1.25 all-damage bonus.
     */
    public static AttributeSupplier.Builder createAttributes() {
        return AshesMonster.createMonsterAttributes()
                .m_22268_(Attributes.f_22276_, 60.0)
                .m_22268_(Attributes.f_22279_, 0.65)
                .m_22268_(Attributes.f_22281_, 4.0)
                .m_22268_(Attributes.f_22277_, 40.0)
                .m_22268_(Attributes.f_22284_, 4.0)
                .m_22268_(Attributes.f_22285_, 1.2)
                .m_22268_(Attributes.f_22278_, 0.5)
                .m_22268_(ModAttributes.ALL_DAMAGE_BONUS.get(), 1.25);
    }

    /**
     * The block goal at priority 0 outranks every movement goal, and its flags stop the lower
     * goals from moving the mob while a block is held.
     */
    @Override
    protected void entityMainGoals() {
        super.entityMainGoals();
        this.f_21345_.m_25352_(0, new ReaperBlockGoal(this));
        // Chasing is suppressed while an attack animation id is set, while blocking and during a
        // counter, so movement never cuts into those states.
        this.f_21345_.m_25352_(2, new AttackMoveGoal(this, 1.0, true) {
            @Override
            public boolean extraUseCond() {
                return AshesReaper.this.getAttackId() == 0 && !AshesReaper.this.isBlockingDamage() && !AshesReaper.this.isCounterAttacking;
            }
        });
        this.f_21345_.m_25352_(6, new LookAtPlayerGoal(this, Player.class, 8.0F));
        // Random looking is turned off while blocking so it cannot turn the mob's front away from
        // the attacker.
        this.f_21345_.m_25352_(6, new RandomLookAroundGoal(this) {
            @Override
            public boolean m_8036_() {
                return !AshesReaper.this.isBlockingDamage();
            }
        });
        this.f_21345_.m_25352_(4, new WaterAvoidingRandomStrollGoal(this, 0.8));
        // Players and wardens share the top targeting priority; turtles are only picked when they
        // match Turtle.f_30122_.
        this.f_21346_.m_25352_(0, new NearestAttackableTargetGoal<>(this, Player.class, true));
        this.f_21346_.m_25352_(0, new NearestAttackableTargetGoal<>(this, Warden.class, true));
        this.f_21346_.m_25352_(2, new NearestAttackableTargetGoal<>(this, IronGolem.class, true));
        this.f_21346_.m_25352_(3, new NearestAttackableTargetGoal<>(this, Turtle.class, 10, true, false, Turtle.f_30122_));
    }

    /**
     * Each list is one phase option the attack goal can choose; the last number in a Phase is its
     * index, and index 1 makes the goal call hurtMethodV2, which runs executeSkillCharge.
     */
    @Override
    protected void animAttackGoals() {
        List<AnimationGoal.Interval> lookAndRotBodyIntervals = List.of(new AnimationGoal.Interval(0, 6), new AnimationGoal.Interval(24, 30));
        List<AnimationGoal.Interval> particleIntervals = List.of(new AnimationGoal.Interval(6, 12), new AnimationGoal.Interval(31, 37));
        List<AnimationGoal.Phase> attack1 = List.of(new AnimationGoal.Phase(animNames[0][0], TIMELINE[0][0], new int[]{10}, 6, 12, 0, 6, 0, 6, 0));
        List<AnimationGoal.Phase> attack2 = List.of(new AnimationGoal.Phase(animNames[1][0], TIMELINE[0][0], new int[]{10}, 6, 12, 0, 6, 0, 6, 0));
        // Two-swing combos last TIMELINE[0][2] = 50 ticks with hits at 10 and 34; the look windows
        // 0–6 and 24–30 let the mob re-aim before each swing.
        List<AnimationGoal.Phase> attackCombo1 = List.of(new AnimationGoal.Phase(animNames[0][1], TIMELINE[0][2], new int[]{10, 34}, lookAndRotBodyIntervals, lookAndRotBodyIntervals, particleIntervals, 0));
        List<AnimationGoal.Phase> attackCombo2 = List.of(new AnimationGoal.Phase(animNames[1][1], TIMELINE[0][2], new int[]{10, 34}, lookAndRotBodyIntervals, lookAndRotBodyIntervals, particleIntervals, 0));
        // Charge variants add one more damage tick (20 or 44); reaching that last tick sets the
        // early-charge flag through chargeMethod.
        List<AnimationGoal.Phase> normalAttackChargeCombo1 = List.of(new AnimationGoal.Phase(animNames[0][0], TIMELINE[0][1], new int[]{10, 20}, 6, 12, 0, 6, 0, 6, 1));
        List<AnimationGoal.Phase> normalAttackChargeCombo2 = List.of(new AnimationGoal.Phase(animNames[1][0], TIMELINE[0][1], new int[]{10, 20}, 6, 12, 0, 6, 0, 6, 1));
        List<AnimationGoal.Phase> normalAttackChargeCombo3 = List.of(new AnimationGoal.Phase(animNames[0][1], TIMELINE[0][2], new int[]{10, 34, 44}, lookAndRotBodyIntervals, lookAndRotBodyIntervals, particleIntervals, 1));
        List<AnimationGoal.Phase> normalAttackChargeCombo4 = List.of(new AnimationGoal.Phase(animNames[1][1], TIMELINE[0][2], new int[]{10, 34, 44}, lookAndRotBodyIntervals, lookAndRotBodyIntervals, particleIntervals, 1));
        // With lateTicks 2 the charge goal fires its stun hit at tick 12, launches the dash at
        // tick 14 and clears IS_CHARGE at tick 28.
        this.f_21345_.m_25352_(1, new ReaperChargeGoal(this, 2, 12, 26));
        // Goal id 1 makes getId() - 1 equal 0, so every swing from this goal uses
        // NORMAL_ATTACK_DATA.
        this.f_21345_.m_25352_(1, new ReaperAttackAndSkillGoal<>(this, 1, "attack", 2, 2, false, attack1, attack2, attackCombo1, attackCombo2, normalAttackChargeCombo1, normalAttackChargeCombo2, normalAttackChargeCombo3, normalAttackChargeCombo4));
    }

    @Override
    public int deathTimer() {
        return 120;
    }

    @Override
    protected int getNearbyAshesMobBuffCooldown() {
        return 1;
    }

    @Override
    protected boolean isCanUseSkillEntity() {
        return true;
    }

    /**
     * All six synced flags must be registered here before any getter or setter touches them; each
     * starts false.
     */
    @Override
    protected void m_8097_() {
        super.m_8097_();
        this.f_19804_.m_135372_(IS_STRONG_ATTACK, false);
        this.f_19804_.m_135372_(IS_CHARGE_ATTACK, false);
        this.f_19804_.m_135372_(IS_BLOCKING, false);
        this.f_19804_.m_135372_(SPAWN_PARTICLE, false);
        this.f_19804_.m_135372_(IS_CHARGE, false);
        this.f_19804_.m_135372_(CHARGE, false);
    }

    private boolean shouldSpawnParticle() {
        return (boolean) this.f_19804_.m_135370_(SPAWN_PARTICLE);
    }

    /**
     * Despite the parameter name, the value only chooses the flame size drawn in onTick.
     */
    private void setSpawnParticle(boolean shouldKnockback) {
        this.f_19804_.m_135381_(SPAWN_PARTICLE, shouldKnockback);
    }

    @Override
    protected float damageLimitCap() {
        return (float) AMConfig.AshesReaperDamageLimit;
    }

    @Override
    protected boolean hasDamageLimit() {
        return true;
    }

    public boolean isStrongAttack() {
        return (boolean) this.f_19804_.m_135370_(IS_STRONG_ATTACK);
    }

    public boolean isBlockingDamage() {
        return (boolean) this.f_19804_.m_135370_(IS_BLOCKING);
    }

    public boolean isChargeAttack() {
        return (boolean) this.f_19804_.m_135370_(IS_CHARGE_ATTACK);
    }

    public boolean earlyCharge() {
        return (boolean) this.f_19804_.m_135370_(CHARGE);
    }

    private void setStrongAttack(boolean value) {
        this.f_19804_.m_135381_(IS_STRONG_ATTACK, value);
    }

    private void setEarlyCharge(boolean value) {
        this.f_19804_.m_135381_(CHARGE, value);
    }

    private void setBlockingDamage(boolean value) {
        this.f_19804_.m_135381_(IS_BLOCKING, value);
    }

    private void setChargeAttack(boolean value) {
        this.f_19804_.m_135381_(IS_CHARGE_ATTACK, value);
    }

    public static boolean checkSpawnRules(EntityType<? extends Mob> type, ServerLevelAccessor level, MobSpawnType reason, BlockPos pos, RandomSource random) {
        return AshesMonster.checkSpawnRules(type, level, reason, pos, random);
    }

    /**
     * Fluids in FluidTags.f_13132_ report true here, which works with the lava navigation and
     * m_5610_ to let the mob stand on that fluid.
     */
    public boolean m_203441_(FluidState fluidState) {
        return fluidState.m_205070_(FluidTags.f_13132_);
    }

    @Override
    public float m_5610_(BlockPos pos, LevelReader level) {
        return getWalkValueOnLava(this, pos, level);
    }

    protected PathNavigation m_6037_(Level level) {
        return new WalkOnLavaPathNavigation(this, level);
    }

    /**
     * When m_20077_ is true, m_183634_ replaces the inherited handling of the fall; otherwise the
     * fall is processed as usual.
     */
    @Override
    protected void m_7840_(double y, boolean onGround, BlockState state, BlockPos pos) {
        this.m_20101_();
        if (this.m_20077_()) {
            this.m_183634_();
        } else {
            super.m_7840_(y, onGround, state, pos);
        }
    }

    /**
     * Apart from "main", the controllers return STOP from their state handler, so they only play
     * animations that are triggered by name; the controller names must match the names passed to
     * sendAnimMessage.
     */
    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar registrar) {
        registrar.add(new AnimationController[]{new AnimationController(this, "main", 5, this::mainAnimController)});
        AnimationController<AshesReaper> attackController = new AnimationController(this, "attack", 2, state -> PlayState.STOP);
        attackController.triggerableAnim(animNames[0][0], RawAnimation.begin().then(animLoc(ASHES_REAPER_ANIMATIONS.ATTACK1.getName()), Animation.LoopType.PLAY_ONCE));
        attackController.triggerableAnim(animNames[0][1], RawAnimation.begin().then(animLoc(ASHES_REAPER_ANIMATIONS.ATTACK1_TO_ATTACK2.getName()), Animation.LoopType.PLAY_ONCE));
        attackController.triggerableAnim(animNames[1][0], RawAnimation.begin().then(animLoc(ASHES_REAPER_ANIMATIONS.ATTACK2.getName()), Animation.LoopType.PLAY_ONCE));
        attackController.triggerableAnim(animNames[1][1], RawAnimation.begin().then(animLoc(ASHES_REAPER_ANIMATIONS.ATTACK2_TO_ATTACK1.getName()), Animation.LoopType.PLAY_ONCE));
        attackController.triggerableAnim(animNames[2][0], RawAnimation.begin().then(animLoc(ASHES_REAPER_ANIMATIONS.STRONG_ATTACK.getName()), Animation.LoopType.PLAY_ONCE));
        attackController.triggerableAnim(animNames[3][0], RawAnimation.begin().then(animLoc(ASHES_REAPER_ANIMATIONS.CHARGE_ATTACK.getName()), Animation.LoopType.PLAY_ONCE));
        // Transition time 0 makes the block loop start and stop at once, while block_hit has its
        // own controller so the hit reaction can play over the loop.
        AnimationController<AshesReaper> blockController = new AnimationController(this, "block", 0, state -> PlayState.STOP);
        blockController.triggerableAnim(animNames[4][0], RawAnimation.begin().then(animLoc(ASHES_REAPER_ANIMATIONS.BLOCKING.getName()), Animation.LoopType.LOOP));
        blockController.triggerableAnim(animNames[4][2], RawAnimation.begin().then(animLoc(ASHES_REAPER_ANIMATIONS.BLOCK_END.getName()), Animation.LoopType.PLAY_ONCE));
        AnimationController<AshesReaper> blockHitController = new AnimationController(this, "block_hit", 2, state -> PlayState.STOP);
        blockHitController.triggerableAnim(animNames[4][1], RawAnimation.begin().then(animLoc(ASHES_REAPER_ANIMATIONS.BLOCK_HIT.getName()), Animation.LoopType.PLAY_ONCE));
        registrar.add(new AnimationController[]{attackController});
        registrar.add(new AnimationController[]{blockController});
        registrar.add(new AnimationController[]{blockHitController});
        registrar.add(new AnimationController[]{AnimationUtils.createEmptyAnim(this, this.m_6095_(), 7)});
    }

    /**
     * Besides picking the run, idle or death loop, this writes isMoving, which the block check in
     * m_6469_ reads; death overrides everything and holds on its last frame.
     */
    private <T extends GeoAnimatable> PlayState mainAnimController(AnimationState<T> state) {
        AnimationController<T> controller = state.getController();
        if (!this.m_21224_() && !this.isDeath()) {
            if (state.isMoving() && !this.isPlayingSpecialAnim()) {
                this.isMoving = true;
                controller.setAnimation(RawAnimation.begin().then(animLoc(ASHES_REAPER_ANIMATIONS.RUN.getName()), Animation.LoopType.LOOP));
            } else {
                this.isMoving = false;
                controller.setAnimation(RawAnimation.begin().then(animLoc(ASHES_REAPER_ANIMATIONS.IDLE.getName()), Animation.LoopType.LOOP));
            }
        } else {
            this.isMoving = false;
            controller.setAnimation(RawAnimation.begin().then(animLoc(ASHES_REAPER_ANIMATIONS.DEATH.getName()), Animation.LoopType.HOLD_ON_LAST_FRAME));
        }
        return PlayState.CONTINUE;
    }

    @Override
    protected float getMaxExtraDamageBonus() {
        return 8.0F;
    }

    @Override
    protected float damageBonusWithTargetsDamagedHealth() {
        return 10.0F;
    }

    @Override
    protected SoundEvent m_7515_() {
        return ModSounds.ASHES_REAPER_IDLE.get();
    }

    @Override
    protected SoundEvent m_7975_(DamageSource source) {
        return ModSounds.ASHES_REAPER_HURT.get();
    }

    @Override
    protected SoundEvent m_5592_() {
        return ModSounds.ASHES_REAPER_DEATH.get();
    }

    protected SoundEvent getStepSound() {
        return ModSounds.ASHES_REAPER_STEP.get();
    }

    /**
     * Every step plays the step sound at 0.15 volume instead of the block's own step sound.
     */
    @Override
    protected void m_7355_(BlockPos pos, BlockState block) {
        this.m_5496_(this.getStepSound(), 0.15F, 1.0F);
    }

    /**
     * Dash effect, run each tick while IS_CHARGE is set: on the server, and only when mob griefing
     * is allowed, it destroys blocks around the body, then damages and stuns living entities and
     * pushes loose entities.
     */
    private void chargingAttack() {
        boolean isCharging = this.getCharge();
        if (isCharging) {
            if (!this.m_9236_().f_46443_ && ForgeEventFactory.getMobGriefingEvent(this.m_9236_(), this)) {
                boolean flag = false;
                AABB aabb = this.m_20191_().m_82377_(0.8, 0.0, 0.8);
                // The box is the body grown by 0.8 on x and z only, so the dash carves a tunnel as
                // tall as the mob.
                for (BlockPos blockpos : BlockPos.m_121976_(Mth.m_14107_(aabb.f_82288_), Mth.m_14107_(aabb.f_82289_), Mth.m_14107_(aabb.f_82290_), Mth.m_14107_(aabb.f_82291_), Mth.m_14107_(aabb.f_82292_), Mth.m_14107_(aabb.f_82293_))) {
                    BlockState blockstate = this.m_9236_().m_8055_(blockpos);
                    if (!blockstate.m_60795_() && blockstate.canEntityDestroy(this.m_9236_(), blockpos, this) && !blockstate.m_204336_(ModTags.BlockTags.ASHES_ROAMER_IMMUNE) && ForgeEventFactory.onEntityDestroyBlock(this, blockpos, blockstate)) {
                        // Roughly one in three broken blocks for which m_155947_ is false is
                        // turned into a flying block entity; every other block is simply
                        // destroyed.
                        if (this.f_19796_.m_188503_(3) == 0 && !blockstate.m_155947_()) {
                            MiscFallingBlockEntity fallingBlockEntity = new MiscFallingBlockEntity(this.m_9236_(), (double) blockpos.m_123341_() + 0.5, (double) blockpos.m_123342_() + 0.5, (double) blockpos.m_123343_() + 0.5, blockstate, 20);
                            flag = this.m_9236_().m_46953_(blockpos, false, this) || flag;
                            // The velocity is the vector from the block to the mob, scaled per
                            // axis: x and z by (-1.2 + draw) / 3, which for a draw of 0.3 gives
                            // -0.3, so the block flies away from the mob, and y by 0.2 plus a
                            // small Gaussian term.
                            fallingBlockEntity.m_20256_(
                                    fallingBlockEntity.m_20184_()
                                            .m_82549_(
                                                    this.m_20182_()
                                                            .m_82546_(fallingBlockEntity.m_20182_())
                                                            .m_82542_((-1.2 + this.f_19796_.m_188500_()) / 3.0, 0.2 + this.m_217043_().m_188583_() * 0.15, (-1.2 + this.f_19796_.m_188500_()) / 3.0)
                                            )
                            );
                            this.m_9236_().m_7967_(fallingBlockEntity);
                        } else {
                            flag = this.m_9236_().m_46953_(blockpos, false, this) || flag;
                        }
                    }
                }
                // Level event 1022 plays only once per tick, however many blocks broke.
                if (flag) {
                    this.m_9236_().m_5898_(null, 1022, this.m_20183_(), 0);
                }
            }
            // Creature hits are checked only every second tick (f_19797_ even), which halves how
            // often one dash can strike the same target.
            AABB hitBox = this.m_20191_().m_82400_(1.7);
            float baseDamage = (float) this.getDamage();
            float damageMultiplier = this.earlyCharge() ? 0.8F : 1.0F;
            float hpDamageRatio = this.earlyCharge() ? 0.7F : 1.0F;
            if (this.f_19797_ % 2 == 0) {
                for (LivingEntity target : this.m_9236_().m_45976_(LivingEntity.class, hitBox)) {
                    if (!this.m_7307_(target) && !(target instanceof AshesReaper) && target != this) {
                        DamageSource attackDmgSource = this.m_269291_().m_269333_(this);
                        ((IDamageSource) attackDmgSource).ashes$setAshesMobAttack(true);
                        if (!isPlayerProtectMode(target) && (
                                target.m_21023_(ModEffects.EFFECT_ASH_BURNING.get()) || target.m_21023_(ModEffects.EFFECT_ASH_BURNING.get())
                        )) {
                            ((IDamageSource) attackDmgSource).ashes$setFireUpgrade(true);
                        }
                        // With killLine 0.2, a target with 20 max health and 4 or less current
                        // health is passed to killTarget before the normal damage is applied.
                        if (this.killLine() > 0.0F) {
                            if (this.killLine() < 1.0F) {
                                if (target.m_21223_() <= target.m_21233_() * this.killLine()) {
                                    killTarget(attackDmgSource, target);
                                }
                            } else {
                                killTarget(attackDmgSource, target);
                            }
                        }
                        // Damage is base × config multiplier (× 0.8 when early) plus target max
                        // health × scaled fraction (× 0.7 when early). With base 4, multiplier 1.5
                        // and fraction 0.05, a 20-health target takes 4 × 1.5 + 20 × 0.05 = 7, or
                        // 4 × 1.2 + 20 × 0.035 = 5.5 from an early charge.
                        float damage = (float) (
                                baseDamage * (AMConfig.AshesReaperChargingDamageMultiplier * damageMultiplier)
                                        + target.m_21233_() * (MathUtil.scalingReduceByHundred(AMConfig.AshesReaperChargingDamageHpDamage) * hpDamageRatio)
                        );
                        boolean flag = target.m_6469_(attackDmgSource, this.damageBonus(target, damage, this.damageBonusWithTargetsDamagedHealth()));
                        if (flag) {
                            // Push strength is the offset divided by the squared distance, so it
                            // falls off with range: 1 block away gives 1.0 and 2 blocks gives 0.5;
                            // the 0.001 floor prevents division by zero when the positions match.
                            if (target.m_20096_()) {
                                double d0 = target.m_20185_() - this.m_20185_();
                                double d1 = target.m_20189_() - this.m_20189_();
                                double d2 = Math.max(d0 * d0 + d1 * d1, 0.001);
                                target.m_5997_(d0 / d2 * 1.0, 0.4F, d1 / d2 * 1.0);
                            }
                            target.m_147207_(new MobEffectInstance(ModEffects.EFFECT_STUN.get(), 10, 0), target);
                            // Heals the mob by 2 when the hit leaves target.m_6084_() false.
                            if (!target.m_6084_()) {
                                this.m_5634_(2.0F);
                            }
                        }
                    }
                }
            }
            // Grounded entities that are neither living nor projectiles are shoved away; boats and
            // minecarts also take Float.MAX_VALUE damage, and this part runs every tick rather
            // than every other tick.
            for (Entity notTarget : this.m_9236_().m_45976_(Entity.class, hitBox)) {
                if (!(notTarget instanceof Projectile) && !(notTarget instanceof LivingEntity) && notTarget.m_20096_()) {
                    if (notTarget instanceof Boat || notTarget instanceof AbstractMinecart) {
                        notTarget.m_6469_(this.m_269291_().m_287172_(), Float.MAX_VALUE);
                    }
                    double d0 = notTarget.m_20185_() - this.m_20185_();
                    double d1 = notTarget.m_20189_() - this.m_20189_();
                    double d2 = Math.max(d0 * d0 + d1 * d1, 0.001);
                    notTarget.m_5997_(d0 / d2 * 1.2F, 0.4F, d1 / d2 * 1.2F);
                }
            }
        }
    }

    private void setCharge(boolean isCharge) {
        this.f_19804_.m_135381_(IS_CHARGE, isCharge);
    }

    /**
     * Blocks both the melee goal (shouldUse) and new blocks (canBlock) while any skill or counter
     * is running.
     */
    private boolean isUsingSkill() {
        return this.isChargeAttack() || this.isStrongAttack() || this.isBlockingDamage() || this.isCounterAttacking;
    }

    public boolean getCharge() {
        return (boolean) this.f_19804_.m_135370_(IS_CHARGE);
    }

    @Override
    public float killLine() {
        return 0.2F;
    }

    /**
     * Any knockback strength reaching this override is passed on as zero, so hits never push the
     * mob.
     */
    @Override
    public void m_147240_(double strength, double x, double z) {
        super.m_147240_(strength * 0.0, x, z);
    }

    /**
     * Called from m_6469_ once a block has absorbed enough; it interrupts any running attack
     * animation, freezes horizontal motion, plays the hit reaction and starts the 16-tick schedule
     * that m_8024_ runs.
     */
    private void triggerCounterAttack() {
        this.m_21573_().m_26573_();
        if (this.getAttackId() != 0) {
            for (String[] animName : animNames) {
                for (String name : animName) {
                    this.sendAnimMessage("attack", name, true);
                }
            }
        }
        if (!this.m_21224_()) {
            for (String[] animName : animNames) {
                for (String name : animName) {
                    this.sendAnimMessage("main", name, true);
                }
            }
        }
        this.isCounterAttacking = true;
        // With a draw below 0.35 the counter is heavy; otherwise it uses the light steps in
        // performCounterDamage.
        this.isHeavyCounter = this.f_19796_.m_188501_() < 0.35F;
        this.m_20256_(this.m_20184_().m_82542_(0.0, 1.0, 0.0));
        this.sendAnimMessage("block_hit", animNames[4][1]);
        this.counterAttackTicks = 16;
        this.isHurtCount = 0;
        this.damageAmountCumulative = 0;
        this.nextAddHitCount = 0;
        // The block cooldown is reset to full here, so a fresh block cannot start right after the
        // counter.
        BLOCK_COOLDOWN = CD[1];
        this.blockTick = 0;
        this.setBlockingDamage(false);
    }

    /**
     * Damage entry point. On the side where f_46443_ is true it returns false; on the other side
     * it either blocks (returning false) or passes a possibly reduced amount to super and then
     * hurts the attacker back.
     */
    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        if (this.m_9236_().f_46443_) {
            return false;
        }
        float originalDamage = amount;
        Entity attacker = source.m_7639_();
        // Damage with no attacker skips blocking entirely and is cut to 20%: a 10-point hit lands
        // as 2.
        if (attacker == null) {
            return super.m_6469_(source, amount * 0.2F);
        }
        this.lastDamageSource = source;
        float arc1 = 100.0F;
        boolean inFront = EntityUtils.arc.equalRelativeAngle(this, attacker.m_20182_(), arc1);
        boolean inBack = EntityUtils.arc.equalRelativeAngle(this, attacker.m_20182_(), arc1, true);
        boolean bypassesInvul = EntityUtils.getDamageSource.isBypassesInvulnerable(source);
        boolean isPlayer = attacker instanceof Player;
        // Blocking needs zero block cooldown, an attacker inside the 100-degree front arc, a
        // source that does not bypass invulnerability, no skill running, isMoving false, and each
        // velocity component zero or negative.
        boolean canBlock = !this.m_21525_()
                && this.BLOCK_COOLDOWN <= 0
                && inFront
                && !bypassesInvul
                && !this.isUsingSkill()
                && !this.isMoving
                && this.m_20184_().f_82479_ <= 0.0
                && this.m_20184_().f_82480_ <= 0.0
                && this.m_20184_().f_82481_ <= 0.0;
        if (canBlock) {
            // Starting a block sets 100 block ticks, applies MobEffects.f_19597_ at amplifier 255
            // for 100 ticks with all display flags off, and starts the looping block animation;
            // later blocked hits only refresh the effect and the ticks.
            if (!this.isBlockingDamage()) {
                this.blockTick = 100;
                this.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 100, 255, false, false, false));
                this.setBlockingDamage(true);
                this.sendAnimMessage("block", animNames[4][0]);
            } else {
                this.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 100, 255, false, false, false));
                this.blockTick = 100;
            }
            // When inBack is false the hit is fully ignored; otherwise it continues with a reduced
            // amount.
            if (!inBack) {
                return false;
            }
            // The kept damage is the smaller of 30% of the hit and 8% of max health: with 60 max
            // health a 20-point hit becomes min(6, 4.8) = 4.8.
            amount = Math.min(amount * 0.3F, this.m_21233_() * 0.08F);
            if (!isPlayer) {
                ((IDamageSource) source).ashes$setFireUpgrade(true);
                // Non-player attackers are hit back with their own damage source for original +
                // kept + 1% of max health; in the example above that is 20 + 4.8 + 0.6 = 25.4.
                float refDmg = originalDamage + amount + this.m_21233_() * 0.01F;
                source.m_7639_().m_6469_(source, refDmg);
            }
        }
        // While block ticks remain, every hit from the front returns false, so no damage reaches
        // the health bar; it only feeds the hit count, the damage total and possibly a counter.
        if (this.blockTick > 0 && inFront) {
            this.m_9236_().m_5594_(null, this.m_20183_(), SoundEvents.f_12346_, SoundSource.HOSTILE, 2.0F, 1.0F);
            this.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 100, 255, false, false, false));
            if (this.nextAddHitCount <= 0) {
                this.isHurtCount++;
                this.nextAddHitCount = 20;
                this.blockTick = 100;
                if (!isPlayer) {
                    ((IDamageSource) source).ashes$setBypassesArmor(true);
                    // The reflected hit grows with the damage already absorbed: original plus 35%
                    // of the running total, with armor bypass set on the source.
                    float refDmg = originalDamage + this.damageAmountCumulative * 0.35F;
                    source.m_7639_().m_6469_(source, refDmg);
                }
            }
            this.damageAmountCumulative += amount;
            boolean shouldCounter = this.isShouldCounter(amount);
            // A counter starts only when none is running and no attack animation is active;
            // otherwise the hit is simply absorbed.
            if (shouldCounter && this.counterAttackTicks == 0 && this.getAttackId() == SKILL_NONE) {
                this.triggerCounterAttack();
                this.m_9236_().m_5594_(null, this.m_20183_(), SoundEvents.f_12347_, SoundSource.HOSTILE, 2.0F, 1.0F);
                return false;
            }
            return false;
        } else {
            // Hits that are not blocked are reduced by 20% during a skill; if the hit lands, the
            // attacker takes 1.3 times that reduced amount, so a 10-point hit during a skill deals
            // 8 and reflects 10.4.
            if (this.isUsingSkill()) {
                amount *= 0.8F;
            }
            boolean flag = super.m_6469_(source, amount);
            if (flag) {
                // The empty animation is stopped after a landed hit unless a block, counter or
                // charge animation is showing.
                if (!this.isPlayingSpecialAnim()) {
                    AnimationUtils.stopEmpty(this);
                }
                if (this.m_21224_()) {
                    this.sendAnimMessage("main", ASHES_REAPER_ANIMATIONS.DEATH.getName());
                }
                if (source.m_7639_() != null && !isPlayerProtectMode(source.m_7639_())) {
                    ((IDamageSource) source).ashes$setBypassesAdaptationAndArmor(true);
                    source.m_7639_().m_6469_(source, amount * 1.3F);
                }
            }
            return flag;
        }
    }

    /**
     * Any one of three triggers suffices: 5 counted hits, one hit above 7.5% of max health, or a
     * total above 10%. With 60 max health that means a single hit over 4.5 or a total over 6; a
     * reduced 4.8 from the front-block path is enough.
     */
    private boolean isShouldCounter(float amount) {
        boolean shouldCounter = false;
        if (this.isHurtCount >= 5) {
            shouldCounter = true;
        } else if (amount > this.m_21233_() * 0.075F) {
            shouldCounter = true;
        } else if (this.damageAmountCumulative > this.m_21233_() * 0.1F) {
            shouldCounter = true;
        }
        return shouldCounter;
    }

    @Override
    public boolean m_6094_() {
        return false;
    }

    /**
     * On the server, both cooldowns, blockTick and the hit gate are passed through numberToZero
     * each tick; the block-end check and the charge and block conditions wait on these values.
     */
    @Override
    public void m_8107_() {
        super.m_8107_();
        if (!this.m_9236_().f_46443_) {
            this.CHARGE_COOLDOWN = this.numberToZero(this.CHARGE_COOLDOWN);
            this.BLOCK_COOLDOWN = this.numberToZero(this.BLOCK_COOLDOWN);
            this.blockTick = this.numberToZero(this.blockTick);
            this.nextAddHitCount = this.numberToZero(this.nextAddHitCount);
        }
        // This runs on both sides and clears the dash flag once the charge skill flag is off, so
        // dash damage cannot outlast the skill.
        if (!this.isChargeAttack() && this.getCharge()) {
            this.setCharge(false);
        }
    }

    /**
     * Counts up from the trigger: 16 ticks left gives 0 and 14 left gives 2.
     */
    private int getCounterAttackElapsed() {
        return 16 - this.counterAttackTicks;
    }

    /**
     * Each call first stops the block loop animation. At elapsed 2 it deals an area hit with
     * BLOCK_HIT_DATA (with stun when heavy); at elapsed 4 it renews MobEffects.f_19600_ and stacks
     * it; for heavy counters elapsed 14–16 set the early-charge flag, so the next canCharge check
     * passes.
     */
    private void performCounterDamage(int tick, boolean heavy) {
        this.sendAnimMessage("block", animNames[4][0], true);
        if (heavy) {
            if (tick == 2) {
                this.invokeAreaStunAttack(SKILL_ATTACK);
            } else if (tick == 4) {
                // Heavy stacking: no existing effect gives amplifier 0 for 100 ticks; an existing
                // amplifier 1 with 60 ticks left gives 1 + 1 + 1 = 3 for 160 ticks, clamped to 30.
                MobEffectInstance effectInstance = this.m_21124_(MobEffects.f_19600_);
                int lv = 1;
                int f = 100;
                if (effectInstance != null) {
                    lv += effectInstance.m_19564_() + 1;
                    f += effectInstance.m_19557_();
                    this.m_6234_(MobEffects.f_19600_);
                } else {
                    lv--;
                }
                lv = Mth.m_14045_(lv, 0, 30);
                MobEffectInstance instance = new MobEffectInstance(MobEffects.f_19600_, f, lv, false, false, true);
                this.m_7292_(instance);
            } else if (tick >= 14 && tick <= 18) {
                this.setEarlyCharge(true);
            }
        } else if (tick == 2) {
            this.invokeAreaAttack(SKILL_ATTACK);
        } else if (tick == 4) {
            // Light stacking adds one level less than heavy: existing amplifier 1 gives 2, and no
            // existing effect still gives 0; the duration still adds 100 ticks to what remains.
            MobEffectInstance effectInstance = this.m_21124_(MobEffects.f_19600_);
            int lv = 1;
            int f = 100;
            if (effectInstance != null) {
                lv += effectInstance.m_19564_();
                f += effectInstance.m_19557_();
                this.m_6234_(MobEffects.f_19600_);
            } else {
                lv--;
            }
            lv = Mth.m_14045_(lv, 0, 30);
            MobEffectInstance instance = new MobEffectInstance(MobEffects.f_19600_, f, lv, false, false, true);
            this.m_7292_(instance);
        }
    }

    /**
     * Direction vector from m_20171_ with pitch argument 0 and the body yaw; the charge goal
     * flattens it to aim the dash.
     */
    public Vec3 getBodyAngle() {
        return this.m_20171_(0.0F, this.f_20883_);
    }

    /**
     * Holds the mob in place for as long as a block or its ticks last; claiming MOVE, LOOK and
     * JUMP keeps lower-priority goals from moving or turning it.
     */
    static class ReaperBlockGoal extends Goal {
        private final AshesReaper entity;

        public ReaperBlockGoal(AshesReaper entity) {
            this.entity = entity;
            this.m_7021_(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK, Goal.Flag.JUMP));
        }

        @Override
        public boolean m_8036_() {
            return this.entity.isBlockingDamage() || this.entity.blockTick > 0;
        }

        @Override
        public boolean m_8045_() {
            return this.entity.isBlockingDamage() || this.entity.blockTick > 0;
        }

        @Override
        public void m_8037_() {
            this.entity.m_21573_().m_26573_();
            Vec3 motion = this.entity.m_20184_();
            // Horizontal motion is zeroed each tick while vertical motion is kept, so the mob can
            // still fall during a block.
            this.entity.m_20334_(0.0, motion.f_82480_, 0.0);
            if (this.entity.lastDamageSource != null) {
                Entity attacker = this.entity.lastDamageSource.m_7639_();
                if (attacker != null) {
                    this.entity.m_21391_(attacker, 30.0F, 30.0F);
                    this.entity.m_5618_(this.entity.m_146908_());
                }
            }
        }
    }

    /**
     * Phased melee goal: it marks the skill state on start, toggles SPAWN_PARTICLE in the particle
     * windows, strikes on each damage tick and resets state on stop; phases with index 1 route
     * damage through executeSkillCharge instead of hurtMethod.
     */
    class ReaperAttackAndSkillGoal<T extends AshesReaper> extends AnimationGoal<T> {
        private final T entity;

        @SafeVarargs
        public ReaperAttackAndSkillGoal(T entity, int id, String controllerName, int addTick, int lateAdd, boolean stopOnlyEndAnim, List<AnimationGoal.Phase>... phaseOptions) {
            super(entity, id, controllerName, addTick, lateAdd, stopOnlyEndAnim, phaseOptions);
            this.entity = entity;
        }

        @Override
        protected boolean isAggressiveOnly() {
            return true;
        }

        @Override
        protected void onStart() {
            AshesReaper.this.setSkillState(this.getId());
            AnimationUtils.stopEmpty(this.entity);
        }

        @Override
        protected void atParticleEnd() {
            AshesReaper.this.setSpawnParticle(false);
        }

        @Override
        protected void continuousParticleMethod() {
            AshesReaper.this.setSpawnParticle(true);
        }

        @Override
        protected int getTicks() {
            return AshesReaper.this.getAttackTick();
        }

        @Override
        protected double attackRange() {
            return 2.5;
        }

        @Override
        protected boolean shouldUse() {
            return !AshesReaper.this.isUsingSkill();
        }

        @Override
        protected void hurtMethod() {
            this.entity.m_9236_().m_5594_(null, BlockPos.m_274446_(this.entity.m_20182_()), SoundEvents.f_12317_, SoundSource.HOSTILE, 2.0F, 1.0F);
            // getId() - 1 is 0 for this goal, so the swing uses NORMAL_ATTACK_DATA.
            AshesReaper.this.invokeAreaAttack(this.getId() - 1);
        }

        @Override
        protected void hurtMethodV2(int ticks) {
            AnimationGoal.Phase phase = this.getCurrentPhase();
            if (phase == null) {
                return;
            }
            int phaseIndex = phase.index();
            if (phaseIndex == 1) {
                this.executeSkillCharge(ticks);
            }
        }

        /**
         * Handles the swing-then-charge phases: it marks the charge skill, strikes on each damage
         * tick of the phase (with the swing sound only on the first), sets early charge on the
         * last tick, and clears IS_CHARGE 14 ticks later; for ticks {10, 34, 44} that is tick 58.
         */
        private void executeSkillCharge(int localTick) {
            AshesReaper.this.setChargeAttack(true);
            AnimationGoal.Phase phase = this.getCurrentPhase();
            // Without a current phase it falls back to a single normal area hit.
            if (phase == null) {
                AshesReaper.this.invokeAreaAttack(this.getId() - 1);
                return;
            }
            int[] damageTicks = phase.damageTicks();
            if (damageTicks.length == 0) {
                return;
            }
            int lastDamageTick = damageTicks[damageTicks.length - 1];
            for (int i = 0; i < damageTicks.length; i++) {
                int d = damageTicks[i];
                if (localTick == d) {
                    if (i == 0) {
                        this.entity.m_9236_().m_5594_(null, BlockPos.m_274446_(this.entity.m_20182_()), SoundEvents.f_12317_, SoundSource.HOSTILE, 2.0F, 1.0F);
                        AshesReaper.this.invokeAreaAttack(this.getId() - 1);
                    } else {
                        AshesReaper.this.invokeAreaAttack(this.getId() - 1);
                    }
                    if (i == damageTicks.length - 1) {
                        this.chargeMethod();
                    }
                }
            }
            int endTick = lastDamageTick + 14;
            if (localTick == endTick) {
                AshesReaper.this.setCharge(false);
            }
        }

        private void chargeMethod() {
            AshesReaper.this.setEarlyCharge(true);
        }

        /**
         * Clears the skill id and the charge skill flag so isUsingSkill and m_8107_ release the
         * mob for the next action.
         */
        @Override
        protected void stopMethod() {
            AshesReaper.this.setSkillState(0);
            if (AshesReaper.this.isChargeAttack()) {
                AshesReaper.this.setChargeAttack(false);
            }
            AnimationUtils.stopEmpty(this.entity);
        }

        private void emptyAnim() {
            AnimationUtils.playEmpty(this.entity);
        }

        @Override
        protected int animId() {
            return this.entity.getAttackId();
        }

        /**
         * With a live target, && binds tighter than ||, so the goal is banned either when the
         * timer is 0, the target is beyond 2.5 blocks (squared 6.25) and the mob is blocking, or
         * when m_21224_ is true. With no live target it is banned unless the current phase has
         * index 0.
         */
        @Override
        protected boolean ban() {
            LivingEntity target = this.entity.m_5448_();
            if (target != null && target.m_6084_()) {
                return this.getTimer() == 0 && this.entity.m_20280_(target) > this.attackRange() * this.attackRange() && AshesReaper.this.isBlockingDamage() || this.entity.m_21224_();
            }
            return this.getCurrentPhase() == null || this.getCurrentPhase().index() != 0;
        }

        @Override
        protected void onBan() {
            this.emptyAnim();
        }

        /**
         * Leaving phase 0 for a follow-up phase needs a live target on the ground within 2.5
         * blocks; with no live target no transition out of phase 0 happens, and other transitions
         * always pass.
         */
        @Override
        protected boolean canTransitionToNextPhase(int currentPhaseIndex, int nextPhaseIndex) {
            if (currentPhaseIndex == 0) {
                LivingEntity target = this.entity.m_5448_();
                if (target == null || !target.m_6084_()) {
                    return false;
                }
                if (nextPhaseIndex != 0) {
                    return target.m_20096_() && this.entity.m_20280_(target) < this.attackRange() * this.attackRange();
                }
            }
            return true;
        }
    }

    /**
     * Dash skill, timed on the shared attack tick with lateTicks added to each mark: it aims until
     * the launch tick, strikes with a stun just before it, launches, leaves a particle trail and
     * ends after the length from getSkillAttackLength plus a margin.
     */
    class ReaperChargeGoal extends Goal {
        private static final int COOLDOWN = AshesReaper.CD[0];
        private final AshesReaper entity;
        private final int lateTicks;
        private final int damageTicks;
        private final int afterDamageTicks;

        public ReaperChargeGoal(AshesReaper entity, int lateTicks, int damageTicks, int afterDamageTicks) {
            this.entity = entity;
            this.lateTicks = lateTicks;
            this.damageTicks = damageTicks;
            this.afterDamageTicks = afterDamageTicks;
            this.m_7021_(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK, Goal.Flag.JUMP));
        }

        @Override
        public boolean m_8036_() {
            return AshesReaper.this.canCharge();
        }

        @Override
        public boolean m_8045_() {
            // The goal keeps running while the attack tick is below 32 + 2 + 2 = 36.
            return AshesReaper.this.getAttackTick() < this.entity.getSkillAttackLength(SKILL_CHARGE) + this.lateTicks + 2;
        }

        @Override
        public void m_8056_() {
            this.entity.setChargeAttack(true);
            AshesReaper.this.setSkillState(SKILL_CHARGE);
            this.entity.sendAnimMessage("attack", animNames[3][0]);
        }

        @Override
        public void m_8037_() {
            LivingEntity target = this.entity.m_5448_();
            // Aiming stops at the launch tick (14 with the default values), so the dash direction
            // is fixed once the mob moves.
            if (AshesReaper.this.getAttackTick() < this.fixTicks(this.damageTicks) && target != null) {
                this.entity.m_21391_(target, 30.0F, 30.0F);
                this.entity.m_21563_().m_24960_(target, 30.0F, 30.0F);
                this.entity.m_5618_(this.entity.m_146908_());
            }
            Vec3 lookVec = this.entity.getBodyAngle();
            Vec3 horizontalDir = new Vec3(lookVec.f_82479_, 0.0, lookVec.f_82481_).m_82541_();
            Vec3 targetPos = this.entity.m_20182_().m_82549_(horizontalDir.m_82490_(10.0));
            if (AshesReaper.this.getAttackTick() == this.fixTicks(this.damageTicks - 2)) {
                // index 3 of SKILL_PARAMS is the charge hit data
                this.entity.invokeAreaStunAttack(3);
            }
            if (AshesReaper.this.getAttackTick() == this.fixTicks(this.damageTicks)) {
                AshesReaper.this.setCharge(true);
                float speed = 6.0F;
                if (target == null) {
                    speed = 4.0F;
                }
                // Subtracting the mob's own position gives the vector toward a point 10 blocks
                // ahead along the body direction and 0.5 lower; after normalizing, only x and z
                // are scaled by the speed (6, or 4 without a target) and y becomes 0.
                Vec3 rot = targetPos.m_82492_(0.0, 0.5, 0.0).m_82549_(this.entity.m_20182_().m_82542_(-1.0, -1.0, -1.0)).m_82541_();
                this.entity.m_20256_(rot.m_82542_((double) speed, 0.0, (double) speed));
            }
            if (AshesReaper.this.getAttackTick() > this.fixTicks(this.damageTicks)
                    && AshesReaper.this.getAttackTick() < this.fixTicks(this.afterDamageTicks)
                    && this.entity.m_9236_() instanceof ServerLevel serverLevel
                    && !this.entity.m_20145_()) {
                // The trail particle type switches when the dash is an early charge, so the two
                // kinds look different.
                ParticleOptions p = this.entity.earlyCharge() ? ParticleTypes.f_123797_ : ParticleTypes.f_123808_;
                serverLevel.m_8767_(
                        p,
                        this.entity.m_20208_(0.5),
                        this.entity.m_20187_(),
                        this.entity.m_20262_(0.5),
                        10,
                        0.0,
                        0.0,
                        0.0,
                        0.0
                );
            }
            if (AshesReaper.this.getAttackTick() == this.fixTicks(this.afterDamageTicks)) {
                AshesReaper.this.setCharge(false);
            }
        }

        @Override
        public void m_8041_() {
            AshesReaper.this.setSkillState(0);
            this.entity.setChargeAttack(false);
            this.entity.sendAnimMessage("attack", animNames[3][0], true);
            // An early charge lengthens the next cooldown to 1.5 × COOLDOWN, truncated to an int;
            // the early flag is then cleared so it affects one charge only.
            this.entity.CHARGE_COOLDOWN = this.entity.earlyCharge() ? (int) ((double) COOLDOWN * 1.5) : COOLDOWN;
            if (this.entity.earlyCharge()) {
                this.entity.setEarlyCharge(false);
            }
        }

        private int fixTicks(int ticks) {
            return ticks + this.lateTicks;
        }
    }

    /**
     * A grounded target is chosen for a charge when m_142582_ is true and it is either closer than
     * 6 blocks (squared 36) with a 5% roll or between 6 and 8 blocks (squared 64); when m_142582_
     * is false a 25% roll is enough. At exactly 6 blocks both distance branches fail, and nothing
     * passes while blocking.
     */
    private boolean canCharge() {
        boolean canCharge;
        if (this.m_5448_() == null) {
            canCharge = false;
        } else {
            canCharge = this.m_5448_().m_20096_()
                    && ((
                    this.m_20280_(this.m_5448_()) < 36.0 && this.m_217043_().m_188501_() * 100.0F < 5.0F
                            || this.m_20280_(this.m_5448_()) > 36.0 && this.m_20280_(this.m_5448_()) <= 64.0
            )
                    && this.m_142582_(this.m_5448_())
                    || this.m_217043_().m_188501_() * 100.0F < 25.0F && !this.m_142582_(this.m_5448_()))
                    && !this.isBlockingDamage();
        }
        // The early-charge flag stands in for the distance and chance rules, but canUseSkill still
        // receives the charge cooldown.
        return this.canUseSkill(CHARGE_COOLDOWN, this.earlyCharge() || canCharge);
    }
}
