/*
 * Drives a melee monster that chains swing combos, a forward rush and a guard stance that ends in
 * a counter, and it draws the matching particle trails. A static AnimationController, MANAGE, is
 * ticked from onTick and chooses which Animation plays. ReaperComboGoal, ReaperChargeGoal and
 * ReaperBlockGoal then act on fixed ticks of that animation, firing area attacks through
 * absInvokeAreaAttack with rows of SKILL_PARAMS. The damage override m_6469_ decides whether a hit
 * is guarded, counted toward a counter or rescaled. It shares shouldBlock, BLOCK_COOLDOWN,
 * isHurtCount, damageAmountCumulative and refDamage with the animation start and finish hooks. The
 * size of nearbyTargets scales damage taken, healing, counter thresholds and damage dealt.
 */
package com.Lanlemex.ashes.server.commons.entity.mob.hostile;

import com.Lanlemex.ashes.server.api.IForceEffectAdder;
import com.Lanlemex.ashes.server.api.damageSource.IDamageSource;
import com.Lanlemex.ashes.server.api.entity.ICanStandOnLava;
import com.Lanlemex.ashes.server.api.entity.IChargeParticleAdder;
import com.Lanlemex.ashes.server.api.entity.IDifficultyScaled;
import com.Lanlemex.ashes.server.api.entity.IHasTimerEntity;
import com.Lanlemex.ashes.server.commons.entity.ai.WalkOnLavaPathNavigation;
import com.Lanlemex.ashes.server.commons.entity.effect.MiscFallingBlockEntity;
import com.Lanlemex.ashes.server.commons.entity.types.AshesMonster;
import com.Lanlemex.ashes.server.commons.entity.types.animatableEntity.AbstractAnimatableAshesMonster;
import com.Lanlemex.ashes.server.commons.init.ModAttributes;
import com.Lanlemex.ashes.server.commons.init.ModEffects;
import com.Lanlemex.ashes.server.commons.init.ModParticles;
import com.Lanlemex.ashes.server.commons.init.ModSounds;
import com.Lanlemex.ashes.server.commons.init.ModTags;
import com.Lanlemex.ashes.server.config.AMConfig;
import com.Lanlemex.ashes.server.util.EntityUtils;
import com.Lanlemex.ashes.server.util.MathUtil;
import com.Lanlemex.simpleAnimLib.server.ai.AnimationMeleeGoal;
import com.Lanlemex.simpleAnimLib.server.ai.SimpleAnimGoal;
import com.Lanlemex.simpleAnimLib.server.ai.v2.GroupAnimGoal;
import com.Lanlemex.simpleAnimLib.server.animate.Animation;
import com.Lanlemex.simpleAnimLib.server.manager.AnimRule;
import com.Lanlemex.simpleAnimLib.server.manager.AnimationController;
import com.Lanlemex.simpleAnimLib.server.manager.condition.AnimConditions;
import com.Lanlemex.simpleAnimLib.server.manager.cooldown.FixedCooldown;

import java.util.EnumSet;
import java.util.List;
import java.util.function.Predicate;

import javax.annotation.Nullable;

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
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.SpawnGroupData;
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
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.event.ForgeEventFactory;

/**
 * Implements the lava-walking, charge-particle, difficulty and timer interfaces; the lava support
 * is wired through m_5610_, m_6037_ and the path-type values set in the constructor.
 */
public class AshesReaper extends AbstractAnimatableAshesMonster implements IChargeParticleAdder, IDifficultyScaled, IHasTimerEntity, ICanStandOnLava {

    /**
     * Synched boolean flags with false defaults set in m_8097_; each getter/setter pair below
     * reads or writes exactly one of them.
     */
    private static final EntityDataAccessor<Boolean> SPAWN_PARTICLE = SynchedEntityData.m_135353_(AshesReaper.class, EntityDataSerializers.f_135035_);
    private static final EntityDataAccessor<Boolean> IS_CHARGE = SynchedEntityData.m_135353_(AshesReaper.class, EntityDataSerializers.f_135035_);
    /**
     * CHARGE backs earlyCharge(): it is set by the combo goal's chargeMethod or when a rush starts
     * with CHARGE_COOLDOWN still positive. It cuts rush damage and hp ratio to 0.3, drops the rush
     * stun and makes the next cooldown 1.5 times as long.
     */
    private static final EntityDataAccessor<Boolean> CHARGE = SynchedEntityData.m_135353_(AshesReaper.class, EntityDataSerializers.f_135035_);
    private static final EntityDataAccessor<Boolean> IS_STRONG_ATTACK = SynchedEntityData.m_135353_(AshesReaper.class, EntityDataSerializers.f_135035_);
    private static final EntityDataAccessor<Boolean> IS_CHARGE_ATTACK = SynchedEntityData.m_135353_(AshesReaper.class, EntityDataSerializers.f_135035_);
    private static final EntityDataAccessor<Boolean> IS_BLOCKING = SynchedEntityData.m_135353_(AshesReaper.class, EntityDataSerializers.f_135035_);

    /**
     * The swing animations are built with overlap(), unlike the rush, guard and death animations;
     * the goals time their hits off these animations' ticks.
     */
    public static final Animation ATTACK1 = new Animation.Builder(25).overlap().build();
    public static final Animation ATTACK2 = new Animation.Builder(25).overlap().build();
    public static final Animation HARD_ATTACK1 = new Animation.Builder(28).overlap().build();
    public static final Animation HARD_ATTACK2 = new Animation.Builder(28).overlap().build();
    public static final Animation CHARGE_ATTACK_ANIM = new Animation.Builder(32).build();

    public static final Animation BLOCK_PRE = new Animation.Builder(4).build();
    /**
     * Looping guard pose; its length matches blockMaxTicks, and ReaperBlockGoal moves it on to
     * BLOCK_END through next().
     */
    public static final Animation BLOCK_LOOP = new Animation.Builder(100).looping().build();
    public static final Animation BLOCK_HIT = new Animation.Builder(16).build();
    public static final Animation BLOCK_END = new Animation.Builder(10).build();
    public static final Animation DEATH = new Animation.Builder(120).build();
    /**
     * Picks which opener of each pair may start: ATTACK1 and HARD_ATTACK1 openers need it false,
     * ATTACK2 and HARD_ATTACK2 openers need it true. Every swing rule's onExecute flips it, and it
     * is seeded randomly at spawn.
     */
    private boolean RandomF;
    /**
     * Built once in the static block and shared by every instance; onTick calls MANAGE.tick(this)
     * each tick when f_46443_ is false.
     */
    private static final AnimationController<AshesReaper> MANAGE;

    /**
     * Damage soaked while guarding, added up in m_6469_ with a cap. extraDamage returns it only
     * during BLOCK_HIT, so it powers the counter swing. It is cleared when BLOCK_HIT finishes or
     * BLOCK_END starts, and it is saved under "refDmg".
     */
    private double refDamage =0.0;
    static {
        // Static initializers run in textual order, so this must stay below the Animation
        // constants that the rules capture; otherwise the rules would hold null animations.
        MANAGE = initReleaseRules();
    }
    /**
     * Index 0 is the start and reset value of CHARGE_COOLDOWN, index 1 of BLOCK_COOLDOWN; both are
     * converted from seconds by MathUtil.
     */
    private static final int[] CD = new int[]{MathUtil.secondToMinecraftGameTicks(4),MathUtil.secondToMinecraftGameTicks(6)};

    public AshesReaper(EntityType<? extends AshesReaper> pEntityType, Level pLevel) {
        super(pEntityType, pLevel);
        f_21364_ = 150;
        // Both cooldowns start running, so a freshly made reaper can neither rush (chargeRule
        // needs CHARGE_COOLDOWN <= 0) nor guard (canBlock needs BLOCK_COOLDOWN <= 0).
        CHARGE_COOLDOWN = CD[0];
        BLOCK_COOLDOWN = CD[1];
        // Lava gets a path-type value of 0 and both powder snow types get -1, to go with the
        // WalkOnLavaPathNavigation returned by m_6037_.
        m_21441_(BlockPathTypes.LAVA, 0.0F);
        m_21441_(BlockPathTypes.POWDER_SNOW, -1.0F);
        m_21441_(BlockPathTypes.DANGER_POWDER_SNOW, -1.0F);
        // The six trail points exist only where f_46443_ is set; everywhere else flags stays null,
        // and applyPar and doBlockParticles return at once.
        if (m_9236_().f_46443_)flags = new Vec3[]{new Vec3(0,0,0),new Vec3(0,0,0),new Vec3(0,0,0),new Vec3(0,0,0),new Vec3(0,0,0),new Vec3(0,0,0)};
        // Previous trail points start as zero vectors; applyPar overwrites them with the last seen
        // flags points on its first call.
        rightP = new Vec3[]{Vec3.f_82478_,Vec3.f_82478_,Vec3.f_82478_};
        leftP = new Vec3[]{Vec3.f_82478_,Vec3.f_82478_,Vec3.f_82478_};

    }
    /**
     * Builds the rules MANAGE evaluates: a guard rule, four openers and the rush. Each opener uses
     * nextAnim to chain into follow-ups, each with a condition, a weight or both. The combo rules
     * are never added to the manager directly, so they can only run as follow-ups.
     */
    private static AnimationController<AshesReaper> initReleaseRules(){
        var manager = new AnimationController<AshesReaper>();
        // One guard request yields one BLOCK_PRE: the rule fires while shouldBlock is set and
        // clears the flag as it runs.
        var blockPer = new AnimRule.Builder<AshesReaper>(BLOCK_PRE).condition((e,t)-> e.shouldBlock).onExecute(e->e.shouldBlock = false).build();

        // The rush needs CHARGE_COOLDOWN at 0, a target for which m_20096_() is true and a height
        // gap within 2.5. It also needs one range case: 3–6 blocks with a 5% roll, 6–8 with line
        // of sight, or 6–8 without sight and a 25% roll. FixedCooldown(80, 10) is the rule's own
        // cooldown, separate from CHARGE_COOLDOWN.
        var chargeRule = new AnimRule.Builder<AshesReaper>(CHARGE_ATTACK_ANIM)
                .cooldown(new FixedCooldown(80, 10))
                .condition(AnimConditions.and(
                        (e, t) -> e.CHARGE_COOLDOWN <= 0,
                        (e,t)->t!=null&&t.m_20096_(),
                        AnimConditions.heightDiff(2.5),

                        AnimConditions.or(
                                AnimConditions.and(AnimConditions.distance(3, 6), AnimConditions.chance(0.05f)),
                                AnimConditions.and(AnimConditions.distance(6, 8), AnimConditions.hasLineOfSight()),
                                AnimConditions.and(AnimConditions.distance(6, 8), AnimConditions.not(AnimConditions.hasLineOfSight()), AnimConditions.chance(0.25f))
                        )
                )).onExecute(e ->{
                    // Raising IS_CHARGE_ATTACK makes the melee goal stop its normal tick and only
                    // look at the target; ReaperChargeGoal.m_8041_ lowers it again.
                    e.setChargeAttack(true);
                    // A pending guard request is dropped here so blockPer cannot interrupt the
                    // rush.
                    if(e.shouldBlock)e.shouldBlock = false;
                })
                .build();

        // Hard follow-up to ATTACK2; it may chain into the rush on a 10% roll when the height gap
        // is within 1.4.
        var combo3Rule = new AnimRule.Builder<AshesReaper>(HARD_ATTACK1).triggerTick(18)
                .nextAnim(chargeRule,
                AnimConditions.and(AnimConditions.heightDiff(1.4),AnimConditions.chance(0.1f)))
                .onExecute(e->e.RandomF=!e.RandomF).build();
        // Hard follow-up to ATTACK1, with the same rush chance as combo3Rule.
        var combo4Rule = new AnimRule.Builder<AshesReaper>(HARD_ATTACK2).triggerTick(18)
                .nextAnim(chargeRule,
                AnimConditions.and(AnimConditions.heightDiff(1.4),AnimConditions.chance(0.1f)))
                .onExecute(e->e.RandomF=!e.RandomF).build();
        // Follow-up ATTACK1, reached from attack2Rule. Its next step is the rush with weight 0.15,
        // or HARD_ATTACK2 with weight 0.85 when the target is within ±35°, 1.55 blocks and in
        // sight.
        var combo1Rule = new AnimRule.Builder<AshesReaper>(ATTACK1).triggerTick(18)
                .nextAnim(chargeRule, 0.15f)
                .nextAnim(combo4Rule,
                AnimConditions.and(
                        AnimConditions.heightDiff(3.0),
                        AnimConditions.angleRange(-35.0f, 35.0f),
                        AnimConditions.distance(0,1.55),
                        AnimConditions.hasLineOfSight()
                ), 0.85f)
                .onExecute(e->e.RandomF=!e.RandomF).build();
        // Follow-up ATTACK2, reached from attack1Rule; it mirrors combo1Rule. The extra 15% roll
        // inside its condition makes the HARD_ATTACK1 follow-up rarer than combo1Rule's.
        var combo2Rule = new AnimRule.Builder<AshesReaper>(ATTACK2).triggerTick(18)
                .nextAnim(chargeRule, 0.15f)
                .nextAnim(combo3Rule,
                AnimConditions.and(
                        AnimConditions.heightDiff(3.0),
                        AnimConditions.angleRange(-35.0f, 35.0f),
                        AnimConditions.distance(0,1.55),
                        AnimConditions.hasLineOfSight(),
                        AnimConditions.chance(0.15f)
                ), 0.85f)
                .onExecute(e->e.RandomF=!e.RandomF).build();
        // Opener for ATTACK1: RandomF false, height gap within 2, target within 1.75 blocks, and
        // an 80% roll. Follow-ups are the rush (0.1), ATTACK2 (0.7, tighter ±30° and 1.6 blocks)
        // and HARD_ATTACK2 (0.2, ±35° and 1.55 blocks).
        var attack1Rule = new AnimRule.Builder<AshesReaper>(ATTACK1).priority(8)
                .cooldown(new FixedCooldown(40, 4))
                .condition(AnimConditions.and((e,t)-> !e.RandomF,
                        AnimConditions.heightDiff(2.0),
                        AnimConditions.distance(0, 1.75),
                        AnimConditions.chance(0.8f)
                )).triggerTick(18)
                .nextAnim(chargeRule, 0.1f)
                .nextAnim(combo2Rule,
                        AnimConditions.and(
                                AnimConditions.heightDiff(2.0),
                                AnimConditions.angleRange(-30.0f, 30.0f),
                                AnimConditions.distance(0,1.6),
                                AnimConditions.hasLineOfSight()
                        ), 0.7f)
                .nextAnim(combo4Rule,
                        AnimConditions.and(
                                AnimConditions.heightDiff(3.0),
                                AnimConditions.angleRange(-35.0f, 35.0f),
                                AnimConditions.distance(0,1.55),
                                AnimConditions.hasLineOfSight()
                        ), 0.2f)
                .onExecute(e->e.RandomF=!e.RandomF).build();

        // Opener for ATTACK2, the mirror of attack1Rule: RandomF true, with ATTACK1 and
        // HARD_ATTACK1 as the follow-ups.
        var attack2Rule = new AnimRule.Builder<AshesReaper>(ATTACK2).priority(8)
                .cooldown(new FixedCooldown(40, 4))
                .condition(AnimConditions.and((e,t)->e.RandomF,
                        AnimConditions.heightDiff(2.0),
                        AnimConditions.distance(0,1.75),
                        AnimConditions.chance(0.8f)
                )).triggerTick(18)
                .nextAnim(chargeRule, 0.1f)
                .nextAnim(combo1Rule,
                        AnimConditions.and(
                                AnimConditions.heightDiff(2.0),
                                AnimConditions.angleRange(-30.0f, 30.0f),
                                AnimConditions.distance(0,1.6),
                                AnimConditions.hasLineOfSight()
                        ), 0.7f)
                .nextAnim(combo3Rule,
                        AnimConditions.and(
                                AnimConditions.heightDiff(3.0),
                                AnimConditions.angleRange(-35.0f, 35.0f),
                                AnimConditions.distance(0,1.55),
                                AnimConditions.hasLineOfSight()
                        ), 0.2f)
                .onExecute(e->e.RandomF=!e.RandomF).build();
        // Hard opener for HARD_ATTACK1: RandomF false, target within 1.65 blocks and a 60% roll;
        // its only follow-up is the rush, on a 10% chance condition.
        var attack3Rule = new AnimRule.Builder<AshesReaper>(HARD_ATTACK1).priority(8)
                .cooldown(new FixedCooldown(40, 4))
                .condition(AnimConditions.and((e,t)-> !e.RandomF,
                        AnimConditions.heightDiff(2.0),
                        AnimConditions.distance(0, 1.65),
                        AnimConditions.chance(0.6f)
                )).triggerTick(18)
                .nextAnim(chargeRule, AnimConditions.chance(0.1f))
                .onExecute(e->e.RandomF=!e.RandomF).build();
        // Mirror of attack3Rule for HARD_ATTACK2, which needs RandomF true.
        var attack4Rule = new AnimRule.Builder<AshesReaper>(HARD_ATTACK2).priority(8)
                .cooldown(new FixedCooldown(40, 4))
                .condition(AnimConditions.and((e,t)->e.RandomF,
                        AnimConditions.heightDiff(2.0),
                        AnimConditions.distance(0, 1.65),
                        AnimConditions.chance(0.6f)
                )).triggerTick(18)
                .nextAnim(chargeRule, AnimConditions.chance(0.1f))
                .onExecute(e->e.RandomF=!e.RandomF).build();


        // Every rule is also gated by Mob::m_21515_; the order of add lists the guard rule first
        // and the rush last.
        manager.globalCondition(Mob::m_21515_)
                .add(blockPer,attack1Rule, attack2Rule, attack3Rule,attack4Rule, chargeRule);


        return manager;
    }

    @Override
    public Animation[] getAllAnimations() {
        return ALL;
    }

    @Override
    protected boolean isAnimate() {
        return true;
    }

    /**
     * Used during the wind-up ticks of the swings to hold the reaper in place before the lunge
     * from applyVec.
     */
    public void cleanVec(){ EntityUtils.entitySetting.anchorVec(this);}
    /**
     * Returns the list last built in m_8107_; it is emptied when the reaper is removed for a
     * reason whose m_146965_() is true.
     */
    public List<LivingEntity> getCacheTargets() {
        return nearbyTargets;
    }

    /**
     * Only seeds RandomF from the level's random source, so the first opener is a coin flip, and
     * hands spawnDataIn back unchanged.
     */
    @Override
    public SpawnGroupData m_6518_(ServerLevelAccessor worldIn, DifficultyInstance difficultyIn, MobSpawnType reason, @Nullable SpawnGroupData spawnDataIn, @Nullable CompoundTag dataTag) {
        RandomF = worldIn.m_213780_().m_188499_();
        return spawnDataIn;
    }

    @Override
    public void m_142687_(RemovalReason reason) {
        super.m_142687_(reason);
        if (reason.m_146965_()) {
            // Drops the held references to other entities once removal is final.
            nearbyTargets = List.of();
        }
    }
    @Override
    public boolean shouldAddTrailSnapshot() {
        // Trail snapshots follow IS_CHARGE, which is true only inside the rush's movement window.
        return getCharge();
    }

    public boolean m_6128_() {
        return true;
    }

    /**
     * Unpacks row skillIndex of SKILL_PARAMS and calls the inherited AreaAttack. add is false with
     * no target or when the target is in player protect mode. The stun variant passes EFFECT_STUN
     * and leaves effectTicks alone. Otherwise add lengthens effectTicks by a tenth of the target's
     * erosion or burning time, rounded up, and no add halves it. Example: row 0 with erosion at 50
     * and no burning gives 100 + ceil(5) = 105 ticks.
     */
    private void absInvokeAreaAttack(int skillIndex, boolean stun, boolean fixHeight){
        LivingEntity target = m_5448_();
        int erosionDuration = 0;
        int burningDuration = 0;
        boolean add;
        if(target == null){
            add = false;
        }else{
            add = !isPlayerProtectMode(m_5448_());
            MobEffectInstance erosion = target.m_21124_(ModEffects.EFFECT_ASH_EROSION.get());
            MobEffectInstance burning = target.m_21124_(ModEffects.EFFECT_ASH_BURNING.get());
            if(erosion!=null)erosionDuration = erosion.m_19557_();
            if(burning!=null)burningDuration = burning.m_19557_();
        }
        // The casts follow the order of the row comment and need the boxed types Float ×5, Integer
        // ×4, Boolean, Float ×2; a row with another length or type throws here.
        Object[] params = (Object[]) SKILL_PARAMS[skillIndex];
        float range = (Float) params[0];
        float height = (Float) params[1];
        float arc = (Float) params[2];
        float damage = (Float) params[3];
        float healthPerHit = (Float) params[4];
        int shieldBreak = (Integer) params[5];
        int onFireTicks = (Integer) params[6];
        int effectTicks = (Integer) params[7];
        int heal = (Integer) params[8];
        boolean combo = (Boolean) params[9];
        float airborne = (Float) params[10];
        float vecHit = (Float) params[11];
        // Height shrinks only for hard swings on their 35% roll; for example, HARD_ATTACK_DATA's
        // 3.5 becomes 2.45.
        if(fixHeight)height*=0.7f;
        if(stun){
            AreaAttack(range, height, arc, damage, healthPerHit, shieldBreak, onFireTicks, effectTicks, heal, combo, airborne, vecHit, ModEffects.EFFECT_STUN.get(), add);
        }else{
            if(add){
                effectTicks += (int) Math.ceil(returnNotZeroNum(erosionDuration, burningDuration) * 0.1f);
            }else{
                // Integer halving: the 100 ticks of row 0 become 50, and the 60 ticks of the rush
                // row become 30.
                effectTicks /= 2;
            }
            AreaAttack(range, height, arc, damage, healthPerHit, shieldBreak, onFireTicks, effectTicks, heal, combo, airborne, vecHit, add);
        }
    }

    /**
     * Returns num2 when num1 is not positive (so 0 when both are 0), num1 when only num2 is not
     * positive, and 1 when both are positive. Example: (0, 40) gives 40, (30, 40) gives 1.
     */
    private int returnNotZeroNum(int num1, int num2){
        int result = 1;
        if(num1 <= 0){
            result = num2;
        }else if(num2 <= 0){
            result = num1;
        }
        return result;
    }

    /**
     * These thin wrappers fix the stun and height flags for their callers: invokeAreaAttack has no
     * stun, and invokeAreaStunAttack has an optional height cut.
     */
    private void invokeAreaAttack(int skillIndex){
        absInvokeAreaAttack(skillIndex, false, false);
    }

    private void invokeAreaStunAttack(int skillIndex){
        absInvokeAreaAttack(skillIndex, true, false);
    }

    private void invokeAreaStunAttack(int skillIndex, boolean fixHeight){
        absInvokeAreaAttack(skillIndex, true, fixHeight);
    }

    /**
     * Starts as an immutable empty list and is replaced by each level query. Most scaling uses its
     * size minus one, bounded by the 0 and the cap arguments, so a lone target counts as 0.
     */
    private List<LivingEntity> nearbyTargets = List.of();

    /**
     * Requires m_6084_() and then accepts a Warden, an IronGolem, a Turtle passing m_6162_() and
     * not m_20069_(), or a Player for which both m_7500_() and m_5833_() are false.
     */
    private static final Predicate<LivingEntity> TARGET_CONDITIONS = entity -> {
        return entity.m_6084_() && (entity instanceof Warden || entity instanceof IronGolem || (entity instanceof Turtle turtle && (turtle.m_6162_()&&!turtle.m_20069_())) || (entity instanceof Player player && (!player.m_7500_() && !player.m_5833_())));
    };
    /**
     * Damage absorbed in the current guard. isShouldCounter compares it with a threshold, and it
     * is cleared on a counter and in resetBlockHitState.
     */
    private float damageAmountCumulative = 0.0f;
    /**
     * Last melee or non-projectile source whose causing entity is living; ReaperBlockGoal turns
     * toward that entity each tick.
     */
    private DamageSource lastDamageSource = null;


    /**
     * The fifth guarded hit always counters, because isShouldCounter pre-increments isHurtCount.
     * Below half health, reaching this count also raises a guard request.
     */
    private static final int MAX_BLOCK_HURT_COUNT = 5;
    private int isHurtCount = 0;
    /**
     * Fractions of max health for one hit and for the running total; isShouldCounter raises both
     * by 50% per extra nearby target.
     */
    private static final float MAX_COUNTERATTACK_DAMAGE_AMOUNT_THRESHOLD = 0.40f;
    private static final float MAX_CUMULATIVE_COUNTERATTACK_DAMAGE_THRESHOLD = 0.7f;

    /**
     * Stepped by numberToZero in m_8107_ when f_46443_ is false. chargeRule needs it at 0, and
     * ReaperChargeGoal.m_8041_ resets it.
     */
    private int CHARGE_COOLDOWN;
    /**
     * canBlock needs it at 0; resetBlockHitState restarts it from CD[1] after each counter or
     * guard end.
     */
    private int BLOCK_COOLDOWN;
    private static final int blockMaxTicks = 100;
    /**
     * Set to blockMaxTicks on every guarded hit; while positive, m_8024_ stops navigation and
     * keeps only the vertical part of motion.
     */
    private int blockTick = 0;

    // range, height, arc, damage, hp damage, shield break, fire ticks, effect ticks, heal, combo, airborne, vec hit
    private static final Object[] NORMAL_ATTACK_DATA = {3.5f, 2.0f, 120f, 1.00f, MathUtil.scalingReduceByHundred(AMConfig.AshesReaperNormalAttackDamageHpDamage), 0, 5, 100, 2, false, 0.1f, 0.2f};
    /**
     * Counter-swing row (index 1): higher shield break and fire ticks, no airborne, and a vec hit
     * of 3.0.
     */
    private static final Object[] BLOCK_HIT_DATA = {3.5f, 2.0f, 120f, 1.20f, MathUtil.scalingReduceByHundred(AMConfig.AshesReaperNormalAttackDamageHpDamage) * 1.05f, 20, 20, 40, 4, false, 0f, 3.0f};
    /**
     * Rush row (index 3): the widest range and arc, with a shield break of 120.
     */
    private static final Object[] CHARGE_HIT_DATA = {6.0f, 2.0f, 140f, 1.35f, MathUtil.scalingReduceByHundred(AMConfig.AshesReaperChargingDamageHpDamage), 120, 10, 60, 4, false, 0.08f, 0.4f};
    /**
     * Row 2, used by ATTACK1 and ATTACK2 on their 35% roll instead of row 0; it has combo set.
     */
    private static final Object[] STRONG_ATTACK_DATA = {5.0f, 3.0f, 110f, 1.30f, MathUtil.scalingReduceByHundred(AMConfig.AshesReaperNormalAttackDamageHpDamage) * 1.20f, 40, 12, 120, 3, true, 0.09f, 0.3f};
    /**
     * Row 4, used only by the hard swings; it has the largest airborne value.
     */
    private static final Object[] HARD_ATTACK_DATA = {5.0f, 3.5f, 100f, 1.15f, MathUtil.scalingReduceByHundred(AMConfig.AshesReaperNormalAttackDamageHpDamage) * 1.40f, 20, 16, 40, 2, true, 1.035f, 0.4f};

    /**
     * Callers pick rows by the literal indices 0–4, so reordering this array changes which data
     * each attack uses.
     */
    private static final Object[] SKILL_PARAMS = {
            NORMAL_ATTACK_DATA,
            BLOCK_HIT_DATA,
            STRONG_ATTACK_DATA,
            CHARGE_HIT_DATA,
            HARD_ATTACK_DATA
    };



    public boolean m_6094_() {
        return false;
    }

    /**
     * Read only when getAllAnimations is called, so its place after MANAGE does not matter.
     */
    private static final Animation[] ALL = {ATTACK1, ATTACK2, HARD_ATTACK1, HARD_ATTACK2, CHARGE_ATTACK_ANIM, BLOCK_PRE, BLOCK_LOOP, BLOCK_HIT, BLOCK_END, DEATH};

    /**
     * Guard request. It is set in m_6469_ and consumed by blockPer. It is cleared when a rush
     * starts, on BLOCK_HIT start and finish, in resetBlockHitState, and when there is no target.
     */
    private boolean shouldBlock;
    /**
     * True only when a target exists and nearbyTargets holds at most one entity. It doubles damage
     * taken in m_6469_ and selects getOneTargetDamageMultiplier for damage dealt.
     */
    private boolean oneTarget;

    /**
     * Per-tick upkeep. When f_46443_ is false it steps the three timers, rebuilds nearbyTargets,
     * derives oneTarget and drops a guard request that has no target. On both sides it then clears
     * IS_CHARGE once the rush flag is down.
     */
    public void m_8107_() {
        super.m_8107_();
        if (!this.m_9236_().f_46443_) {
            CHARGE_COOLDOWN = numberToZero(CHARGE_COOLDOWN);
            BLOCK_COOLDOWN = numberToZero(BLOCK_COOLDOWN);
            blockTick = numberToZero(blockTick);

            // Rebuilt only when f_19797_ is a multiple of 30 and a target exists. It keeps the
            // current target plus any entity passing m_6097_() and TARGET_CONDITIONS inside the
            // box grown by (32, 6, 32). With no target the previous list stays as it was.
            if(m_6084_()&&!m_21525_()&&f_19797_%30==0){
                if(m_5448_()!=null){
                    nearbyTargets = m_9236_().m_6443_(LivingEntity.class, this.m_20191_().m_82377_(32.0, 6.0, 32.0), (e) -> {
                        return e != this && (m_5448_() == e || e.m_6097_() && TARGET_CONDITIONS.test(e));
                    });
                }
            }
            // Example: the target plus one other player makes a size of 2, so oneTarget is false
            // and neither doubling applies.
            oneTarget = m_5448_()!=null ? nearbyTargets.size() <= 1:false;
            if(m_5448_()==null&&shouldBlock)shouldBlock = false;

        }

        // Keeps IS_CHARGE from outliving the rush if the charge goal ends before its 1.2 s tick.
        if (!isChargeAttack() && getCharge()) {
            setCharge(false);
        }



    }

    public boolean isStrongAttack() {
        return f_19804_.m_135370_(IS_STRONG_ATTACK);
    }
    public boolean isBlockingDamage() {
        return f_19804_.m_135370_(IS_BLOCKING);
    }
    public boolean isChargeAttack() {
        return f_19804_.m_135370_(IS_CHARGE_ATTACK);
    }
    public boolean earlyCharge() {return f_19804_.m_135370_(CHARGE);}

    private void setStrongAttack(boolean value) {
        f_19804_.m_135381_(IS_STRONG_ATTACK, value);
    }

    private void setEarlyCharge(boolean value){ f_19804_.m_135381_(CHARGE,value); }

    private void setBlockingDamage(boolean value) {
        f_19804_.m_135381_(IS_BLOCKING, value);
    }

    private void setChargeAttack(boolean value) {
        f_19804_.m_135381_(IS_CHARGE_ATTACK, value);
    }

    public static AttributeSupplier.Builder createAttributes() {
        return AshesMonster.createMonsterAttributes()
                .m_22268_(Attributes.f_22276_, 60.0D)
                .m_22268_(Attributes.f_22279_, 0.65D)
                .m_22268_(Attributes.f_22281_, 2D)
                .m_22268_(Attributes.f_22277_, 40.0D)
                .m_22268_(Attributes.f_22284_, 4.0D)
                .m_22268_(Attributes.f_22285_, 1.2D)
                .m_22268_(Attributes.f_22278_, 0.5D)
                .m_22268_(ModAttributes.ALL_DAMAGE_BONUS.get(), 1.25D);

    }

    public static boolean checkSpawnRules(EntityType<? extends Mob> type, ServerLevelAccessor level, MobSpawnType reason, BlockPos pos, RandomSource random) {
        return AshesMonster.checkSpawnRules(type, level, reason, pos, random);
    }

    /**
     * Goal order: the guard goal (0) comes before the melee goal (2), strolling (4) and looking
     * (6). Players are the first target choice, then TARGET_CONDITIONS matches, then turtles.
     */
    @Override
    protected void entityMainGoals() {
        super.entityMainGoals();
        f_21345_.m_25352_(0, new ReaperBlockGoal(this));
        f_21345_.m_25352_(2, new AnimationMeleeGoal<>(this, 1.05, 0) {
            @Override
            public void m_8037_() {

                // During a rush the melee goal only aims the look control and stops navigation
                // when m_21691_() is true, so it does not fight the velocity ReaperChargeGoal
                // sets.
                if (attacker.isChargeAttack()) {
                    LivingEntity target = attacker.m_5448_();
                    if (target != null) attacker.m_21563_().m_148051_(target);
                    if (attacker.m_21691_()) attacker.m_21573_().m_26573_();
                } else {
                    super.m_8037_();
                }
            }
        });
       f_21345_.m_25352_(6, new LookAtPlayerGoal(this, Player.class, 8.0f));
        f_21345_.m_25352_(6, new RandomLookAroundGoal(this) {
            // This replaces the parent start check entirely: random looking may start only while
            // IS_BLOCKING is false.
            public boolean m_8036_() {
                return !AshesReaper.this.isBlockingDamage();
            }
        });
        f_21345_.m_25352_(4, new WaterAvoidingRandomStrollGoal(this, 0.80));
        f_21346_.m_25352_(0, new NearestAttackableTargetGoal<>(this, Player.class, true));
        f_21346_.m_25352_(1, new NearestAttackableTargetGoal<>(this, LivingEntity.class, 4, true, false, TARGET_CONDITIONS));
        f_21346_.m_25352_(3, new NearestAttackableTargetGoal<>(this, net.minecraft.world.entity.animal.Turtle.class, 10, true, false, Turtle.f_30122_));

    }

    @Override
    protected void animAttackGoals() {
        // Both goals share priority 1; each acts only on its own animations, as the charge goal's
        // test and the combo goal's animation list show.
        f_21345_.m_25352_(1, new ReaperChargeGoal(this));
        f_21345_.m_25352_(1, new ReaperComboGoal(this));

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
     * Every synched flag must be defined here with a default before any getter reads it.
     */
    protected void m_8097_() {
        super.m_8097_();
        f_19804_.m_135372_(IS_STRONG_ATTACK, false);
        f_19804_.m_135372_(IS_CHARGE_ATTACK, false);
        f_19804_.m_135372_(IS_BLOCKING, false);
        f_19804_.m_135372_(IS_CHARGE, false);
        f_19804_.m_135372_(SPAWN_PARTICLE, false);
        f_19804_.m_135372_(CHARGE, false);
    }


    /**
     * Read by the inherited damage-limit logic, which is enabled by hasDamageLimit.
     */
    protected float damageLimitCap() {
        return (float) AMConfig.AshesReaperDamageLimit;
    }

    protected boolean hasDamageLimit() {
        return true;
    }

    public boolean m_203441_(FluidState pFluidState) {
        return pFluidState.m_205070_(FluidTags.f_13132_);
    }

    public float m_5610_(BlockPos pPos, LevelReader pLevel) {
        return getWalkValueOnLava(this, pPos, pLevel);
    }

    protected PathNavigation m_6037_(Level pLevel) {
        return new WalkOnLavaPathNavigation(this, pLevel);
    }

    /**
     * Runs m_20101_() first, then calls m_183634_() instead of the parent handling whenever
     * m_20077_() is true.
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
    protected float getMaxExtraDamageBonus() {
        return 8.0f;
    }

    @Override
    protected float damageBonusWithTargetsDamagedHealth() {
        // Passed by chargingAttack to damageBonus as the extra bonus based on the target's lost
        // health.
        return 10.0f;
    }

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

    @Override
    public Animation getDeathAnimation() {
        return DEATH;
    }
    protected SoundEvent getStepSound() {
        return ModSounds.ASHES_REAPER_STEP.get();
    }

    protected void m_7355_(BlockPos pos, BlockState block) {
        // Step sound at a fixed volume of 0.15 and pitch 1.0, ignoring pos and block.
        this.m_5496_(this.getStepSound(), 0.15F, 1.0F);
    }

    @Override
    public float killLine() {
        // chargingAttack kills any hit target at or below this fraction of its max health before
        // dealing damage; a 40-health target dies at 4 or less.
        return 0.10f;
    }

    @Override
    public boolean isUndead() {
        return true;
    }


    public void m_147240_(double pStrength, double pX, double pZ) {
        // The strength is always multiplied by 0 before reaching the parent; only the direction
        // arguments pass through.
        super.m_147240_(pStrength*0, pX, pZ);
    }

    public Vec3 getBodyAngle() {
        // Direction built from a pitch of 0 and the yaw f_20883_; ReaperChargeGoal flattens and
        // normalizes it to aim the rush.
        return m_20171_(0.0F, f_20883_);
    }

    private boolean atParticleTick(int tick, float pre, float suf) {

        // Both ends are inclusive, so the particle flag stays on for the tick at pre and the tick
        // at suf.
        return tick >= MathUtil.secondToMinecraftGameTicks(pre)&&tick<=MathUtil.secondToMinecraftGameTicks(suf);
    }
    public boolean inBlocking(){
        Animation a = getCurrentAnimation();
        // BLOCK_HIT is not counted, so during a counter, canBlock and the damage checks that use
        // guard state treat the reaper as not guarding.
        return a==BLOCK_END||a==BLOCK_LOOP||a==BLOCK_PRE;
    }
    @Override
    public void m_7380_(CompoundTag nbt) {
        super.m_7380_(nbt);
        // Only refDamage is added to the saved data; the cooldowns, counters and guard flags start
        // fresh after loading.
        nbt.m_128347_("refDmg",this.refDamage);
    }
    @Override
    public void m_7378_(CompoundTag nbt) {
        super.m_7378_(nbt);
        this.refDamage = nbt.m_128459_("refDmg");
    }
    private boolean isNormalCombing(){
        Animation a = getCurrentAnimation();
        return a==ATTACK2||a==ATTACK1;
    }
    /**
     * Handles an incoming hit. With f_46443_ set it only shows guard sparks and returns false.
     * Otherwise, after the one-target doubling, there are three paths. A hit with no causing
     * entity takes 20% and goes straight to the parent, skipping crowd scaling. A non-projectile
     * hit from a living attacker may be guarded, counted or reduced from behind. A projectile hit
     * is rescaled by the shooter's erosion. The last two paths then apply crowd and skill
     * reductions.
     */
    @Override
    public boolean m_6469_(DamageSource source, float damage) {
        if(m_9236_().f_46443_){
            if(inBlocking()){
                makeBlockParticles();
            }
            return false;
        }
        // originalDamage is captured after this doubling, so guarded hits add the doubled amount
        // to refDamage.
        if(oneTarget)damage*=2f;
        float originalDamage = damage;
        Entity attacker = source.m_7639_();
        if(attacker == null){
            return super.m_6469_(source, damage * 0.2f);
        }else if(attacker instanceof LivingEntity living && !(source.m_7640_() instanceof Projectile)) {
            lastDamageSource = source;
            float arc = 100f;
            float maxRecord = Float.MAX_VALUE;
            // Only attackers within 3.5 blocks count as near; both arc checks use the same 100°
            // window, once in front and once behind.
            boolean nearestAttacker = EntityUtils.entitySetting.distance(this,living,0,3.5);
            boolean inFront = EntityUtils.arc.equalRelativeAngle(this,attacker.m_20182_(),arc);
            boolean inBack = EntityUtils.arc.equalRelativeAngle(this,attacker.m_20182_(),arc,true);
            boolean bypassesInvul = EntityUtils.getDamageSource.isBypassesInvulnerable(source);
            boolean isPlayer = attacker instanceof Player ;
            boolean heighCanBlock = EntityUtils.entitySetting.heightDiff(this,attacker,2.75f);
            // A hit is guarded when m_21525_() is false, the guard cooldown is over and the source
            // does not bypass invulnerability. It also needs the reaper to be already guarding, or
            // the hit to exceed 0.1 from the front while no animation plays.
            boolean canBlock = !m_21525_()&&BLOCK_COOLDOWN <= 0&&!bypassesInvul&&(inBlocking()||damage > 0.1f&&inFront&&isNoAnimation());
            // A guard is requested for later only when the height gap allows it. Then either a
            // basic swing is playing and a near, frontal attacker passes a 15% roll, or health is
            // below half with five guarded hits or a hit above 0.7.
            if(!shouldBlock&&heighCanBlock&&(isNormalCombing()&&BLOCK_COOLDOWN <= 0&&!inBlocking()&&nearestAttacker&&inFront&&f_19796_.m_188501_() <= 0.15f || getHpPect() < 0.5f&&(isHurtCount >= MAX_BLOCK_HURT_COUNT||damage > 0.7f)))shouldBlock = true;
            if(canBlock){
                // Guarding a hit with no current target adopts the attacker as the target when
                // m_6779_ accepts it.
                if(m_5448_()==null&&m_6779_(living)){
                    m_6710_(living);
                }
                // The attacker's MobEffects.f_19600_ is rebuilt through IForceEffectAdder. Without
                // one it gets amplifier 0 for 100 ticks. An existing amplifier k and duration D
                // become k+1 and 100 + max(10, D - D/10); for example, amplifier 0 at 100 ticks
                // becomes amplifier 1 for 190 ticks.
                if(m_5448_()!=null&&living == m_5448_()&&living instanceof IForceEffectAdder adder){
                    MobEffectInstance instance = living.m_21124_(MobEffects.f_19600_);
                    int a=1;
                    int b=100;
                    if(instance!=null){
                        a+=instance.m_19564_();
                        b+= (int) Math.max(10,instance.m_19557_()-instance.m_19557_()*0.1f);
                        living.m_6234_(MobEffects.f_19600_);
                    }else{
                        a--;
                    }
                    adder.ashes$forceAddEffectUnchecked(new MobEffectInstance(MobEffects.f_19600_,b,a,false,false,true));
                }

                damageAmountCumulative += damage;

                // isShouldCounter increments isHurtCount on every guarded hit. A counter plays
                // BLOCK_HIT and returns without refreshing blockTick, and the whole hit is
                // ignored.
                boolean shouldCounter = isShouldCounter(damage);
                if(shouldCounter){
                    damageAmountCumulative = 0.0f;
                    this.m_9236_().m_5594_(null, this.m_20183_(), SoundEvents.f_12347_, SoundSource.HOSTILE, 2.0F, 1);
                    playAnimation(BLOCK_HIT);
                    return false;
                }
                blockTick = blockMaxTicks;
                // Guarding starts at BLOCK_PRE only from an idle state; otherwise it jumps
                // straight to BLOCK_LOOP, cutting off whatever was playing.
                if(isNoAnimation()){
                    playAnimation(BLOCK_PRE);
                }else{
                    playAnimation(BLOCK_LOOP);
                }
                if(!isBlockingDamage())setBlockingDamage(true);
                this.m_9236_().m_5594_(null, this.m_20183_(), SoundEvents.f_12346_, SoundSource.HOSTILE, 2.0F, 1);

                // Worked example: a player hit of 10 becomes 4. After adding 10 to the running
                // total it gains 10 × 0.35 = 3.5, making 7.5, and refDamage is capped at half the
                // player's max health.
                if(isPlayer){
                    originalDamage*=0.4f;
                    maxRecord = living.m_21233_()*0.5f;
                }
                originalDamage+=damageAmountCumulative*0.35f;
                refDamage = Math.min(refDamage+originalDamage,maxRecord);
                return false;
            }else if(inBack&&inBlocking()){
                damage *= 0.2f;
            }
        }else if(source.m_7640_() instanceof Projectile projectile) {
            // Projectile damage is raised by 11.95%. If the shooter carries ash erosion with
            // amplifier a, damage becomes the smaller of 4× and a × 0.2×, so a = 0 cancels it. The
            // shooter is also hit back for 3.355% of that amount. A shooter without erosion gets
            // MobEffects.f_19613_ instead.
            damage*=1.1195f;
            float rawDamage = damage;
            Entity shooter = projectile.m_19749_();
            if (shooter instanceof LivingEntity livingShooter) {
                MobEffectInstance erosion = livingShooter.m_21124_(ModEffects.EFFECT_ASH_EROSION.get());
                if (erosion != null) {
                    damage =Math.min(rawDamage*4f,damage* erosion.m_19564_()*0.2f);
                    livingShooter.m_6469_(source, damage*0.03355f);
                } else {
                    livingShooter.m_7292_(new MobEffectInstance(MobEffects.f_19613_, 200, 1));
                }
            }

        }
        float baseF = 1.0f;
        // Each extra nearby target removes 3.25%, up to 30 extras: five targets give 1 - 4 ×
        // 0.0325 = 0.87, the floor is 0.025, and a skill in use multiplies by a further 0.8.
        baseF-= Mth.m_14036_(nearbyTargets.size()-1,0,30)*0.0325f;
        damage *= baseF;
        if(isUsingSkill())damage*=0.8f;
        return super.m_6469_(source, damage);
    }
    /**
     * Thresholds grow by 50% per extra target (capped at 15 and 35 extras). The fifth guarded hit
     * always counters. Otherwise a counter needs one hit above c × max health or a running total
     * above d × max health. Example: with 60 max health and three targets, c = 0.8 and d = 1.4, so
     * one hit must top 48 or the total must top 84.
     */
    private boolean isShouldCounter(float amount){
        boolean shouldCounter = false;
        float c = MAX_COUNTERATTACK_DAMAGE_AMOUNT_THRESHOLD;
        float d = MAX_CUMULATIVE_COUNTERATTACK_DAMAGE_THRESHOLD;
        c*=1+Mth.m_14036_(nearbyTargets.size()-1,0,15)*0.5f;
        d*=1+Mth.m_14036_(nearbyTargets.size()-1,0,35)*0.5f;
        if (++isHurtCount >= MAX_BLOCK_HURT_COUNT) {
            shouldCounter = true;
        }else if(amount>m_21233_()*c){
            shouldCounter = true;
        }else if(damageAmountCumulative>m_21233_()*d){
            shouldCounter = true;
        }
        return shouldCounter;
    }
    private void makeBlockParticles(){
        // Sparks appear only where m_5776_() is true, and only at the right-hand trail points.
        if (this.m_9236_().m_5776_()) {
            doBlockParticles(ParticleTypes.f_123808_);
            doBlockParticles(ParticleTypes.f_123797_);
        }
    }

    @Override
    public void m_5634_(float heal) {
        float base = 1.0f;
        // Healing grows by 6% per extra nearby target, up to 30 extras: five targets heal 1.24
        // times the amount.
        base+= Mth.m_14036_(nearbyTargets.size()-1,0,30)*0.06f;
        heal *= base;
        super.m_5634_(heal);
    }

    /**
     * Called by ReaperBlockGoal at the counter ticks, with a fresh heavy roll each time. Tick 2
     * hits with row 1, stunning when heavy. Tick 4 stacks MobEffects.f_19600_ on the reaper (one
     * extra level when heavy), bounded to 0..30. Ticks 14–18 start the rush only when heavy. Every
     * call clears MobEffects.f_19597_ and isCounterAttacking.
     */
    private void performCounterDamage(int tick,boolean heavy) {
        if(heavy){
            if (tick == 2) invokeAreaStunAttack(1);
            else if (tick == 4) {
                MobEffectInstance effectInstance = m_21124_(MobEffects.f_19600_);
                int lv = 1;
                int f = 100;
                if(effectInstance!=null){
                    // Example: an existing amplifier 1 lasting 60 ticks gives level 3 for 160
                    // ticks here, against level 2 in the light branch.
                    lv+= effectInstance.m_19564_()+1;
                    f+= effectInstance.m_19557_();
                    m_6234_(MobEffects.f_19600_);
                }else{
                    lv--;
                }
                lv=Mth.m_14045_(lv,0,30);
                MobEffectInstance instance = new MobEffectInstance(MobEffects.f_19600_,f,lv,false,false,true);
                m_7292_(instance);
            }else if(tick >= 14 && tick <= 18){
                play(CHARGE_ATTACK_ANIM);
            }
        }else{
            if (tick == 2) invokeAreaAttack(1);
            else if (tick == 4) {
                MobEffectInstance effectInstance = m_21124_(MobEffects.f_19600_);
                int lv = 1;
                int f = 100;
                if(effectInstance!=null){
                    lv+= effectInstance.m_19564_();
                    f+= effectInstance.m_19557_();
                    m_6234_(MobEffects.f_19600_);
                }else{
                    lv--;
                }
                lv=Mth.m_14045_(lv,0,30);
                MobEffectInstance instance = new MobEffectInstance(MobEffects.f_19600_,f,lv,false,false,true);
                m_7292_(instance);
            }
        }
        m_21195_(MobEffects.f_19597_);
        isCounterAttacking = false;
    }
    private boolean isCounterAttacking = false;

    @Override
    protected void onAnimationFinish(Animation anim) {
        // Any finishing animation ends the SuperAttack window, including one cut off by a guard or
        // a rush.
        if(SuperAttack)SuperAttack = false;
        // refDamage is cleared only after BLOCK_HIT has finished, so the counter swings at ticks
        // 2–16 still receive it through extraDamage.
        if(!m_9236_().f_46443_)if (anim == BLOCK_HIT) {
            refDamage = 0.0;
            if(shouldBlock)shouldBlock = false;
        }

        super.onAnimationFinish(anim);
    }
    /**
     * Shared by BLOCK_HIT start and BLOCK_END start: it clears the guard counters and IS_BLOCKING
     * and restarts the guard cooldown, but leaves refDamage for the counter to spend.
     */
    private void resetBlockHitState(){
        if(shouldBlock)shouldBlock = false;
        isHurtCount = 0;
        damageAmountCumulative = 0.0f;
        BLOCK_COOLDOWN = CD[1];
        blockTick = 0;
        setBlockingDamage(false);
    }
    @Override
    protected void onAnimationStart(Animation anim) {
        if(!m_9236_().f_46443_){
            // When the counter starts, the reaper gains MobEffects.f_19606_ and stops moving
            // except vertically. Any MobEffects.f_19600_ on the target is swapped for
            // MobEffects.f_19613_ with the same amplifier and duration.
            if(anim == BLOCK_HIT){
                if(shouldBlock)shouldBlock = false;
                m_7292_(new MobEffectInstance(MobEffects.f_19606_,100,1,false,false,false));
                m_21573_().m_26573_();
                m_20256_(m_20184_().m_82542_(0, 1, 0));
                isCounterAttacking = true;
                resetBlockHitState();
                if(m_5448_()!=null&&m_5448_() instanceof IForceEffectAdder adder){
                    MobEffectInstance instance = m_5448_().m_21124_(MobEffects.f_19600_);
                    if(instance!=null){
                        int a = instance.m_19564_();
                        int b = instance.m_19557_();
                        m_5448_().m_21195_(MobEffects.f_19600_);
                        adder.ashes$forceAddEffectUnchecked(new MobEffectInstance(MobEffects.f_19613_,b,a,false,false,true));
                    }
                }
            }else if(anim == BLOCK_END){
                resetBlockHitState();
                refDamage = 0.0;
                if(m_5448_()!=null){
                    MobEffectInstance dmgBonus = m_5448_().m_21124_(MobEffects.f_19600_);
                    MobEffectInstance def = m_21124_(MobEffects.f_19606_);
                    if(dmgBonus!=null){
                        int a = Math.min(2,dmgBonus.m_19564_());
                        int b = dmgBonus.m_19557_();
                        if(def!=null){
                            b = def.m_19557_()*2;
                            m_6234_(MobEffects.f_19606_);
                        }
                        m_7292_(new MobEffectInstance(MobEffects.f_19606_,b,a,false,false,false));
                    }
                }
            }
            else if(anim == HARD_ATTACK1||anim==HARD_ATTACK2){
                int a = 0;
                int b = 40;
                boolean c = false;
                // A 0.6% roll turns a hard swing into a SuperAttack: a 30-tick effect at amplifier
                // 255 replaces the usual 40-tick amplifier 0 effect. This also switches
                // attackMultiplier and the swing particles.
                if(f_19796_.m_188501_()<=0.006f){
                    a=255;
                    b=30;
                    c = true;
                    SuperAttack = true;
                }
                m_7292_(new MobEffectInstance(MobEffects.f_19600_,b,a,c,c,c));

            }
        }

    }

    private boolean SuperAttack =false ;

    /**
     * Only while SuperAttack is active and the target's m_21254_() is true does the reaper stun
     * and debuff itself and play a sound. Particles are added only where m_5776_() is true.
     */
    public void onTargetBlocked() {
        if(m_5448_()!=null){
            LivingEntity target = m_5448_();
            if(target.m_21254_()&&SuperAttack){
                m_7292_(new MobEffectInstance(ModEffects.EFFECT_STUN.get(),100,0,true,true,true));
                m_7292_(new MobEffectInstance(MobEffects.f_19613_,200,3,true,true,true));
                m_9236_().m_5594_(null, BlockPos.m_274446_(this.m_20182_()), SoundEvents.f_11668_, SoundSource.HOSTILE, 2.0F, 1);
                if (this.m_9236_().m_5776_()) {
                    double x = this.m_20185_();
                    double y = this.m_20188_();
                    double y2= this.m_20227_(0.65f);
                    double z = this.m_20189_();
                    for (int i = 0; i < 10; i++) {
                        this.m_9236_().m_7106_(ParticleTypes.f_123797_, x, y, z, this.f_19796_.m_188583_() * 0.4f, this.f_19796_.m_188583_() * 0.4f, this.f_19796_.m_188583_() * 0.4f);
                        this.m_9236_().m_7106_(ParticleTypes.f_123808_, x, y2, z, this.f_19796_.m_188583_() * 0.4f, this.f_19796_.m_188583_() * 0.4f, this.f_19796_.m_188583_() * 0.4f);
                    }
                }
            }
        }

    }



    /**
     * Runs while one of the four guard animations plays and holds the MOVE, LOOK and JUMP flags.
     * Each tick it keeps only vertical motion and turns toward lastDamageSource's attacker. It
     * moves BLOCK_PRE on to BLOCK_LOOP and BLOCK_LOOP on to BLOCK_END through next(). During
     * BLOCK_HIT it fires counter damage at fixed ticks.
     */
    static class ReaperBlockGoal extends GroupAnimGoal<AshesReaper> {
        private final AshesReaper entity;
        public ReaperBlockGoal(AshesReaper entity) {
            super(entity, new Animation[]{BLOCK_PRE, BLOCK_LOOP,BLOCK_END,BLOCK_HIT});
            this.entity = entity;
            m_7021_(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK, Goal.Flag.JUMP));
        }
        public void m_8037_() {
            entity.m_20256_(entity.m_20994_(0.08,entity.m_20184_().f_82480_<=0.0,entity.m_20184_().m_82542_(0, 1, 0)));
            if(entity.lastDamageSource!=null){
               Entity attacker = entity.lastDamageSource.m_7639_();
                if(attacker!=null){
                    entity.m_21391_(attacker,30.0f,30.0f);
                    entity.m_5618_(entity.m_146908_());
                }
            }
            Animation animation = entity.getCurrentAnimation();
            int tick = entity.getAnimationTick();
            if(animation==BLOCK_PRE){
                next(animation,BLOCK_LOOP);
            }else if(animation==BLOCK_LOOP){
                next(animation,BLOCK_END);
            }else if(animation==BLOCK_HIT){
                int[] damageTicks = new int[]{2,4,14,15,16};
                for(int d:damageTicks){
                    if(tick==d){
                        // The heavy flag is rolled at 35% on each counter tick separately, so tick
                        // 2 can be light while tick 14 is heavy.
                        entity.performCounterDamage(d,entity.f_19796_.m_188501_()<0.35f);
                    }
                }
            }
        }
    }
    /**
     * Skill state that ReaperChargeGoal restores when it stops.
     */
    private static final int SKILL_NONE = 0;
    /**
     * Non-static, so unqualified calls such as invokeAreaAttack and setEarlyCharge act on the
     * enclosing reaper. That is the same object as entity only because animAttackGoals passes
     * this.
     */
    class ReaperComboGoal extends GroupAnimGoal<AshesReaper> {

        private final AshesReaper entity;

        public ReaperComboGoal(AshesReaper entity) {
            super(entity, new Animation[]{ATTACK1, ATTACK2, HARD_ATTACK1, HARD_ATTACK2});
            this.entity = entity;
        }

        @Override
        public void m_8037_() {
            LivingEntity target = entity.m_5448_();
            Animation animation = entity.getCurrentAnimation();
            int tick = entity.getAnimationTick();
            // Re-rolled each tick at 35%: the hit at 0.5 s and the early-charge mark at 0.85 s use
            // independent rolls.
            boolean c = entity.f_19796_.m_188501_() <= 0.35;

            if (animation == ATTACK1 || animation == ATTACK2) {

                if(tick < MathUtil.secondToMinecraftGameTicks(0.3)){
                    entity.cleanVec();
                }
                // Outside the 0.3–0.7 s strike window the reaper tracks the target at up to 90°
                // per tick; inside it the yaw is set back to f_19859_, so the swing keeps its
                // heading.
                if (target != null && (tick <= MathUtil.secondToMinecraftGameTicks(0.3) || tick > MathUtil.secondToMinecraftGameTicks(0.7))) {
                    entity.m_21391_(target, 90.0F, 90.0F);
                    entity.m_21563_().m_24960_(target, 90.0F, 90.0F);
                } else {
                    entity.m_146922_(entity.f_19859_);
                }
                if(tick==MathUtil.secondToMinecraftGameTicks(0.3)){
                    // The lunge scales with the remaining gap up to 5 blocks, at speed 0.25.
                    entity.applyVec(5,0,0.25);
                }
                if (tick == MathUtil.secondToMinecraftGameTicks(0.45)) {
                    entity.m_9236_().m_5594_(null, BlockPos.m_274446_(entity.m_20182_()), SoundEvents.f_12317_, SoundSource.HOSTILE, 2.0F, 1);
                }
                // The strong row (2) replaces the normal row (0) on this tick's roll.
                if (tick == MathUtil.secondToMinecraftGameTicks(0.5)) invokeAreaAttack(c?2:0);
                if (tick == MathUtil.secondToMinecraftGameTicks(0.85)) {
                    if (c) {
                        // Marks the next rush as early (weaker, no stun, longer cooldown); the
                        // flag stays set until a rush ends.
                        chargeMethod();
                    }
                }



            } else if (animation == HARD_ATTACK1 || animation == HARD_ATTACK2) {

                if (tick < MathUtil.secondToMinecraftGameTicks(0.35D)) entity.cleanVec();
                if (target != null && (tick <= MathUtil.secondToMinecraftGameTicks(0.35D) || tick > MathUtil.secondToMinecraftGameTicks(0.75D))) {
                    entity.m_21391_(target, 90.0F, 90.0F);
                    entity.m_21563_().m_24960_(target, 90.0F, 90.0F);
                }else {
                    entity.m_146922_(entity.f_19859_);
                }
                if (tick == MathUtil.secondToMinecraftGameTicks(0.3D)) {
                    // Hard swings lunge farther and faster: the gap up to 6 blocks at speed 0.445.
                    entity.applyVec(6,0,0.445);
                }
                if (tick == MathUtil.secondToMinecraftGameTicks(0.45D)) {
                    entity.m_9236_().m_5594_(null, BlockPos.m_274446_(entity.m_20182_()), ModSounds.MACE_HIT.get(), SoundSource.HOSTILE, 2.0F, 1);
                }
                // Always stuns; c only trims the hit height to 70%.
                if(tick==MathUtil.secondToMinecraftGameTicks(0.5D))invokeAreaStunAttack(4,c);
                // SuperAttack lasts until just past 0.6 s of a hard swing, so only the hit at 0.5
                // s uses the huge multiplier.
                if (tick>MathUtil.secondToMinecraftGameTicks(0.6D)&&entity.SuperAttack) {
                    entity.SuperAttack = false;
                }

            }
        }


        @Override
        public void m_8041_() {
            super.m_8041_();
        }

        private void chargeMethod() {
            setEarlyCharge(true);
        }


    }

    /**
     * Rush contact damage runs while IS_CHARGE is set, on even values of f_19797_. While blockTick
     * is positive the reaper stays rooted, and while IS_BLOCKING is set it keeps facing its
     * target.
     */
    @Override
    protected void m_8024_() {
        super.m_8024_();
        if(getCharge()&&f_19797_%2==0)chargingAttack();
        if(blockTick>0){
            m_21573_().m_26573_();
            m_20256_(m_20994_(0.08,m_20184_().f_82480_<=0.0,m_20184_().m_82542_(0, 1, 0)));
        }
        if(!m_21525_()&&isBlockingDamage()&&m_5448_()!=null){
            LivingEntity target = m_5448_();
            m_21391_(target,30.0f,30.0f);
            m_5618_(m_146908_());
        }
    }

    /**
     * Particles run on every call. Otherwise, with f_46443_ false, it advances MANAGE and
     * reapplies a one-tick MobEffects.f_19597_ at amplifier 255 during guard animations. When
     * isAttacking() is false it sets the hit offset per animation: 0.15 s for basic swings and the
     * rush, 0.1 s for hard swings, and 0 for BLOCK_HIT.
     */
    @Override
    protected void onTick() {
        applyFlameParticles();
        if(!m_9236_().f_46443_){
            MANAGE.tick(this);
            Animation anim = getCurrentAnimation();
            if(inBlocking()){
                m_7292_(new MobEffectInstance(MobEffects.f_19597_,1,255,false,false,false));
            }
            if(!isAttacking()){
                if(anim==ATTACK1||anim==ATTACK2||anim==CHARGE_ATTACK_ANIM){
                    atTickSet(MathUtil.secondToMinecraftGameTicks(0.15f));
                }else if(anim==HARD_ATTACK1||anim==HARD_ATTACK2){
                    atTickSet(MathUtil.secondToMinecraftGameTicks(0.1f));
                }else if(anim==BLOCK_HIT){
                    atTickSet(0);
                }
            }
        }
        floatEntity(this);
        m_20101_();
    }

    /**
     * Works only where f_46443_ is set. The rush follows the SPAWN_PARTICLE flag and uses both
     * sides only when isNoAnimation() is true, otherwise the left side. Other times both sides
     * trail ash when not attacking, MiddleFlame-type SuperAttack particles, or ashes flame.
     */
    private void applyFlameParticles(){


        if(m_9236_().f_46443_) {
            Animation animation = getCurrentAnimation();
            if(animation==CHARGE_ATTACK_ANIM){
                applyPar(shouldSpawnParticle(),0,isNoAnimation(),ModParticles.MIDDLE_ASHES_FLAME.get());
            }else {
                ParticleOptions e = !isAttacking() ? ModParticles.ASH.get() : SuperAttack? ParticleTypes.f_123744_: ModParticles.ASHES_FLAME.get();
                applyPar(true,0,true, e);
            }
        }


    }
    /**
     * Six points: indices 0–2 are treated as the left trail and 3–5 as the right trail.
     */
    @OnlyIn(Dist.CLIENT)
    public Vec3[] flags;
    private Vec3[] leftP,rightP;
    /**
     * Draws a streak from each stored point to its current one, for one side or both, then stores
     * the current points. The store happens even when shouldApply is false, so a trail resumed
     * later starts from fresh points instead of drawing one long jump.
     */
    private void applyPar(boolean shouldApply, int idx, boolean doubleSpawn, ParticleOptions particle){
        if (flags == null || flags.length < 6) {
            return;
        }
                Vec3[] left = new Vec3[]{flags[0], flags[1], flags[2]};
                Vec3[] right = new Vec3[]{flags[3], flags[4], flags[5]};
                if (shouldApply) for (int i = 0; i < 3; i++) {
                    if (doubleSpawn) {
                        if (rightP[i] != null && !rightP[i].equals(right[i])) {
                            spawnSwingFlameParticles(rightP[i], right[i],particle);
                        }
                        if (leftP[i] != null && !leftP[i].equals(left[i])) {
                            spawnSwingFlameParticles(leftP[i], left[i],particle);

                        }
                    } else {
                        if (idx == 1) {
                            if (rightP[i] != null && !rightP[i].equals(right[i])) {
                                spawnSwingFlameParticles(rightP[i], right[i],particle);
                            }
                        } else {
                            if (leftP[i] != null && !leftP[i].equals(left[i])) {
                                spawnSwingFlameParticles(leftP[i], left[i],particle);
                            }
                        }
                    }
                }
                leftP = left;
                rightP = right;

    }

    private void doBlockParticles(ParticleOptions particle){
        // Uses the stored right-side points, so the sparks show where the right trail last was.
        if (flags != null && flags.length >= 6) {
            for (int i = 0; i < 3; i++) {
                if (rightP[i] != null) {
                    spawnBlockParticles(rightP[i], particle);
                }
            }
        }
    }
    private void spawnBlockParticles(Vec3 vec, ParticleOptions particle) {
        float randomness = 0.25f;
        for (int j = 0; j < 2; j++) {
            // Each offset is uniform in ±0.25 per axis, for two particles per point.
            double dx = randomness * (2.0f * f_19796_.m_188500_() - 1.0f);
            double dy = randomness * (2.0f * f_19796_.m_188500_() - 1.0f);
            double dz = randomness * (2.0f * f_19796_.m_188500_() - 1.0f);
            m_9236_().m_7106_(particle,vec.m_7096_() + dx,vec.m_7098_() + dy,vec.m_7094_() + dz,0,0,0);
        }
    }

    private void spawnSwingFlameParticles(Vec3 start, Vec3 end,ParticleOptions particle) {
        if (start == null || end == null || start.equals(end)) {
            return;
        }
        double length = start.m_82546_(end).m_82553_();
        // Two segments per block of length, capped at 16: a streak of 3.2 gives 6 segments (12
        // particles), 0.4 gives none, and 8 or more gives 16. t runs from 0 to (n-1)/n, so the end
        // point gets no particle of its own.
        int segments = (int) Math.min(Math.floor(length * 2), 16);
        if (segments <= 0) {
            return;
        }
        float randomness = 0.5f;
        for(int i=0;i<segments;i++){
            double t = (double)i/(double)segments;
            double x = Mth.m_14139_(t,start.f_82479_,end.f_82479_);
            double y = Mth.m_14139_(t,start.f_82480_,end.f_82480_);
            double z = Mth.m_14139_(t,start.f_82481_,end.f_82481_);
            for(int j=0;j<2;j++){
                double dx = randomness * (2.0f*f_19796_.m_188500_()-1.0f);
                double dy = randomness * (2.0f*f_19796_.m_188500_()-1.0f);
                double dz = randomness * (2.0f*f_19796_.m_188500_()-1.0f);
                m_9236_().m_7106_(particle,x + dx,y + dy,z + dz,0,0,0);
            }
        }

    }


    private boolean shouldSpawnParticle() {
        return f_19804_.m_135370_(SPAWN_PARTICLE);
    }

    private void setSpawnParticle(boolean apply) {
        f_19804_.m_135381_(SPAWN_PARTICLE, apply);
    }

    /**
     * Only the counter swing uses the soaked guard damage; every other animation takes the
     * inherited bonus.
     */
    @Override
    protected double extraDamage(){
        Animation animation = getCurrentAnimation();
        return animation==BLOCK_HIT?refDamage:super.extraDamage();
    }

    /**
     * The crowd adds 8.5% per extra target up to 30 extras. Example: three targets give extraF =
     * 1.17 with base 1; a lone non-protected target gives base 2. During SuperAttack the base is
     * 8128 × 2.336 × (1 + extras), about 18987 for one target.
     */
    @Override
    protected float attackMultiplier(){
        float extraF = 1.0f;
        extraF+= Mth.m_14036_(nearbyTargets.size()-1,0,30)*0.085f;
        float spAttackMul = 8128f;
        spAttackMul*=2.336f*(1+Mth.m_14036_(nearbyTargets.size()-1,0,30));
        float base = oneTarget? getOneTargetDamageMultiplier():1.0f;
        return (float) AMConfig.AshesReaperNormalAttackDamageMultiplier * extraF *(SuperAttack? spAttackMul: base);
    }

    private float getHpPect(){
        return m_21223_()/m_21233_();
    }

    /**
     * Protect-mode targets get 1.5× instead of 2×; with no target the result is 1.
     */
    private float getOneTargetDamageMultiplier(){
        LivingEntity target = m_5448_();
        if(target !=null){
            if(isPlayerProtectMode(target))return 1.5f;
            else return 2.0f;
        }else{
            return 1.0f;
        }

    }
    /**
     * Pushes along yaw + 90° by speedModifier times the gap to the target's near edge, held to
     * 0..pursuitDistance and halved when m_20096_() is false. Example: distance 3 to a 0.6-wide
     * target gives 2.7, so at speed 0.25 the push is 0.675. With no target it pushes a unit step.
     */
    public void applyVec(float pursuitDistance, float y, double speedModifier){
        double f0= Math.cos(Math.toRadians(m_146908_() + 90));
        double f1= Math.sin(Math.toRadians(m_146908_() + 90));

        LivingEntity target = m_5448_();
        if(target !=null){
            double f3 = m_20270_(target)- target.m_20205_() / 2.0F;
            f3 = Mth.m_14008_(f3,0,pursuitDistance);
            if(!m_20096_())speedModifier/=2;
            m_5997_(f0*speedModifier*f3,y,f1*speedModifier*f3);
        }else{
            m_5997_(f0,0,f1);
        }

    }

    private void setCharge(boolean isCharge) {
        f_19804_.m_135381_(IS_CHARGE, isCharge);
    }
    private boolean isUsingSkill(){
        // isCounterAttacking lasts from BLOCK_HIT start until the first performCounterDamage call
        // at tick 2.
        return isChargeAttack()||isBlockingDamage()||isCounterAttacking;
    }

    public boolean getCharge() {
        return f_19804_.m_135370_(IS_CHARGE);
    }

    /**
     * When f_46443_ is false and the griefing event allows it, breakable blocks in the box widened
     * by 0.8 horizontally are destroyed. Those not tagged ASHES_ROAMER_IMMUNE are affected; one in
     * three is thrown as a falling block unless m_155947_() holds. Then every living entity within
     * 1.7 of the box, other than allies and reapers, takes rush damage. Grounded non-living,
     * non-projectile entities are shoved as well.
     */
    private void chargingAttack() {
        if (!this.m_9236_().f_46443_ && ForgeEventFactory.getMobGriefingEvent(this.m_9236_(), this)) {
            boolean flag = false;
            AABB aabb = this.m_20191_().m_82377_(0.80D, 0.0D, 0.8D);
            for (BlockPos blockpos : BlockPos.m_121976_(Mth.m_14107_(aabb.f_82288_), Mth.m_14107_(aabb.f_82289_), Mth.m_14107_(aabb.f_82290_), Mth.m_14107_(aabb.f_82291_), Mth.m_14107_(aabb.f_82292_), Mth.m_14107_(aabb.f_82293_))) {
                BlockState blockstate = this.m_9236_().m_8055_(blockpos);
                if (!blockstate.m_60795_() && blockstate.canEntityDestroy(this.m_9236_(), blockpos, this) && !blockstate.m_204336_(ModTags.BlockTags.ASHES_ROAMER_IMMUNE) && ForgeEventFactory.onEntityDestroyBlock(this, blockpos, blockstate)) {

                    if (this.f_19796_.m_188503_(3) != 0 || blockstate.m_155947_()) {
                        flag = this.m_9236_().m_46953_(blockpos, false, this) || flag;
                    } else {
                        MiscFallingBlockEntity fallingBlockEntity = new MiscFallingBlockEntity(this.m_9236_(), (double)blockpos.m_123341_() + 0.5D, (double)blockpos.m_123342_() + 0.5D, (double)blockpos.m_123343_() + 0.5D, blockstate,20);
                        flag = this.m_9236_().m_46953_(blockpos, false, this) || flag;
                        fallingBlockEntity.m_20256_(fallingBlockEntity.m_20184_().m_82549_(this.m_20182_().m_82546_(fallingBlockEntity.m_20182_()).m_82542_((-1.2D + this.f_19796_.m_188500_()) / 3.0D, 0.2D + this.m_217043_().m_188583_() * 0.15D, (-1.2D + this.f_19796_.m_188500_()) / 3.0D)));
                        this.m_9236_().m_7967_(fallingBlockEntity);
                    }
                }
            }

            if (flag) {
                this.m_9236_().m_5898_((Player)null, 1022, this.m_20183_(), 0);
            }
        }

        AABB hitBox = this.m_20191_().m_82400_(1.7);
        float baseDamage = (float) getDamage();
        // An early rush scales both parts by 0.3. Example: base 10, config multiplier 2 and hp
        // ratio 0.05 against a 40-health target gives 20 + 2 = 22 for a full rush and 6.6 for an
        // early one.
        float damageMultiplier = earlyCharge()?0.3f:1;
        float hpDamageRatio = earlyCharge()?0.3f:1;
        for (LivingEntity target : this.m_9236_().m_45976_(LivingEntity.class, hitBox)) {
            if (!this.m_7307_(target)&&!(target instanceof AshesReaper)&&target!=this) {
                DamageSource attackDmgSource = this.m_269291_().m_269333_(this);
                ((IDamageSource)attackDmgSource).ashes$setAshesMobAttack(true);
                if (!isPlayerProtectMode(target)&&(target.m_21023_(ModEffects.EFFECT_ASH_EROSION.get()) || target.m_21023_(ModEffects.EFFECT_ASH_BURNING.get())))((IDamageSource)attackDmgSource).ashes$setFireUpgrade(true);
                // The kill check runs before the damage below, so a target at or below 10% health
                // is killed first and then still receives the hit.
                if (this.killLine() > 0) {
                    if (this.killLine() < 1.0f) {
                        if (target.m_21223_() <= target.m_21233_() * this.killLine()) {
                            killTarget(attackDmgSource,target);
                        }
                    } else {
                        killTarget(attackDmgSource,target);
                    }
                }

                float damage = (float) (baseDamage * (AMConfig.AshesReaperChargingDamageMultiplier*damageMultiplier)+ target.m_21233_() * (MathUtil.scalingReduceByHundred(AMConfig.AshesReaperChargingDamageHpDamage) * hpDamageRatio));
                boolean flag = target.m_6469_(attackDmgSource, damageBonus(target,damage,damageBonusWithTargetsDamagedHealth()));
                if (flag) {
                    // Grounded targets are thrown along the reaper's own motion, flattened by half
                    // vertically, normalized and scaled to 2. A zero motion gives no push.
                    if (target.m_20096_()) {
                        Vec3 vec3 = this.m_20184_().m_82542_(1.0D, 0.5D, 1.0D).m_82541_().m_82490_(2.0D);
                        if (vec3.m_82556_() > 0.0D) {
                            target.m_5997_(vec3.f_82479_, 0.1D, vec3.f_82481_);
                        }
                    }
                    // Only a full rush stuns, for 10 ticks; the reaper heals 2 whenever a hit
                    // leaves its target no longer alive.
                    if(!earlyCharge())target.m_147207_(new MobEffectInstance(ModEffects.EFFECT_STUN.get(), 10, 0), target);

                    if (!target.m_6084_()) {
                        this.m_5634_(2.0F);
                    }

                }
            }
        }

        for (Entity notTarget : this.m_9236_().m_45976_(Entity.class, hitBox)) {
            if (!(notTarget instanceof Projectile) && !(notTarget instanceof LivingEntity)) {
                if (notTarget.m_20096_()) {
                    // Boats and minecarts are given Float.MAX_VALUE damage; any grounded
                    // non-living entity is pushed with strength 1.443.
                    if (notTarget instanceof Boat || notTarget instanceof AbstractMinecart) {
                        notTarget.m_6469_(this.m_269291_().m_287172_(), Float.MAX_VALUE);
                    }
                    Vec3 vec3 = this.m_20184_().m_82542_(1.0D, 0.5D, 1.0D).m_82541_().m_82490_(1.443D);
                    if (vec3.m_82556_() > 0.0D) {
                        notTarget.m_5997_(vec3.f_82479_, 0.1D, vec3.f_82481_);
                    }
                }
            }
        }

    }


    /**
     * Acts only on CHARGE_ATTACK_ANIM. It faces the target before 0.5 s and shows particles from
     * 0.5 to 0.8 s. It hits with the rush row at 0.6 s, drives the reaper forward from 0.7 s until
     * 1.2 s with IS_CHARGE set, then stops it.
     */
    class ReaperChargeGoal extends SimpleAnimGoal<AshesReaper> {
        private static final int COOLDOWN = CD[0];

        public ReaperChargeGoal(AshesReaper entity) {
            super(entity);
            m_7021_(EnumSet.of(Goal.Flag.MOVE,Flag.LOOK,Flag.JUMP));

        }

        public void m_8037_() {
            int tick = entity.getAnimationTick();
            Animation animation = entity.getCurrentAnimation();
            if (animation == CHARGE_ATTACK_ANIM) {
                // A rush started while CHARGE_COOLDOWN is still positive is treated as early:
                // weaker, without stun, and followed by a longer cooldown.
                if(entity.CHARGE_COOLDOWN>0)(entity).setEarlyCharge(true);
                LivingEntity target = entity.m_5448_();
                if (tick < MathUtil.secondToMinecraftGameTicks(0.5) && target != null) {
                    entity.m_21391_(target, 360.0F, 360.0F);
                    entity.m_21563_().m_24960_(target, 360.0F, 360.0F);
                    entity.m_5618_(entity.m_146908_());
                }

                Vec3 lookVec = entity.getBodyAngle();
                Vec3 horizontalDir = new Vec3(lookVec.f_82479_, 0.0, lookVec.f_82481_).m_82541_();
                Vec3 targetPos = entity.m_20182_().m_82549_(horizontalDir.m_82490_(10.0));

                // The flag is written every tick, so it drops again once the 0.5–0.8 s window
                // passes.
                entity.setSpawnParticle(atParticleTick(tick,0.5F,0.8F));
                if(tick==MathUtil.secondToMinecraftGameTicks(0.6)){
                    if(entity.earlyCharge()){
                        entity.invokeAreaAttack(3);
                    }else entity.invokeAreaStunAttack(3);
                }
                if (tick >= MathUtil.secondToMinecraftGameTicks(0.7) && tick < MathUtil.secondToMinecraftGameTicks(1.2)) {
                    entity.setCharge(true);
                    float speed = 2.0f;
                    // The aim point is 10 blocks ahead on the flattened body direction and lowered
                    // by 0.5. After normalizing, the horizontal speed is 2 × 10 / √100.25, about
                    // 1.998, and the vertical motion is set to 0.
                    Vec3 rot = targetPos.m_82492_(0.0f, 0.5f, 0.0f)
                            .m_82549_(entity.m_20182_().m_82542_(-1.0f, -1.0f, -1.0f))
                            .m_82541_();

                    entity.m_20256_(rot.m_82542_((double) speed, 0.0, (double) speed));
                }

                if (tick > MathUtil.secondToMinecraftGameTicks(0.7) && tick < MathUtil.secondToMinecraftGameTicks(1.2) && entity.m_9236_() instanceof
                        ServerLevel serverLevel) {
                    if (!entity.m_20145_()) {
                        ParticleOptions p = entity.earlyCharge()?ParticleTypes.f_123797_:ParticleTypes.f_123808_;
                        serverLevel.m_8767_(p, entity.m_20208_((double) 0.5f), entity.m_20187_(), entity.m_20262_((double) 0.5f), 10, 0.0, (double) 0.0f, 0.0, (double) 0.0f);

                        // Extra charge particles are added only when f_19797_ is a multiple of 4,
                        // on top of the ten particles sent every tick.
                        if (entity.f_19797_ % 4 == 0)
                            entity.applyChargeParticle(entity,0f,1.5f,2);
                    }
                }
                // Motion is zeroed only on this exact tick; if the goal ends sooner, m8107 clears
                // IS_CHARGE but the velocity is not reset here.
                if (tick == MathUtil.secondToMinecraftGameTicks(1.2)) {
                    entity.setCharge(false);
                    entity.m_20256_(Vec3.f_82478_);
                }


            }
        }
        @Override
        public void m_8041_() {
            setSkillState(SKILL_NONE);
            entity.setChargeAttack(false);
            // The early flag is read before it is cleared, so an early rush leaves (int)(CD[0] ×
            // 1.5) of cooldown and a full rush leaves CD[0].
            entity.CHARGE_COOLDOWN = entity.earlyCharge()? (int) (COOLDOWN*1.5f):COOLDOWN;
            if(entity.earlyCharge()){
                entity.setEarlyCharge(false);
            }
        }

        @Override
        protected boolean test(Animation animation) {
            return animation == CHARGE_ATTACK_ANIM;
        }
    }
}
