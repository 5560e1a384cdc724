/*
 * A flying three-headed boss that fights in two phases and shows two boss bars: one for health or
 * the invulnerable countdown, and one for a power value out of MAX_POWER. Each tick m_8107_ steers
 * and turns the body, aims the two side heads and emits particles. m_8024_ either runs the
 * invulnerable countdown, which heals and then explodes, or, once it reaches zero, picks side-head
 * targets, fires skulls and breaks blocks. Skill goals registered in animAttackGoals are gated by
 * the can* checks, and an active skill is tracked through synced flags, skillID and the
 * skillCooldowns array, all reset together by cleanSkillState. Incoming damage goes through
 * m_6469_, which caps it with getLimit and scales it by active skill, attack kind and phase, while
 * onPhaseTransition starts phase 2.
 */
package com.Lanlemex.ashes.server.commons.entity.boss.AshesWitherBoss;

import com.Lanlemex.ashes.server.api.damageSource.IDamageSource;
import com.Lanlemex.ashes.server.api.entity.IChargeParticleAdder;
import com.Lanlemex.ashes.server.commons.entity.ai.HurtByNearestTargetGoal;
import com.Lanlemex.ashes.server.commons.entity.effect.MiscFallingBlockEntity;
import com.Lanlemex.ashes.server.commons.entity.effect.ScreenShaker;
import com.Lanlemex.ashes.server.commons.entity.projectile.AshesBlastEntity;
import com.Lanlemex.ashes.server.commons.entity.projectile.AshesGlowBall;
import com.Lanlemex.ashes.server.commons.entity.projectile.AshesWitherSkullEntity;
import com.Lanlemex.ashes.server.commons.entity.projectile.LargeAshesGlowBall;
import com.Lanlemex.ashes.server.commons.entity.types.BossMonster;
import com.Lanlemex.ashes.server.commons.entity.types.base.AbstractBossMonster;
import com.Lanlemex.ashes.server.commons.init.ModEffects;
import com.Lanlemex.ashes.server.commons.init.ModParticles;
import com.Lanlemex.ashes.server.commons.init.ModSounds;
import com.Lanlemex.ashes.server.commons.init.ModTags;
import com.Lanlemex.ashes.server.config.AMConfig;
import com.Lanlemex.ashes.server.network.AMBossInfo;
import com.Lanlemex.ashes.server.util.AshesModDamageTypes;
import com.Lanlemex.ashes.server.util.EntityUtils;
import com.Lanlemex.ashes.server.util.MathUtil;
import com.Lanlemex.ashes.server.util.PosUtils;
import com.Lanlemex.simpleAnimLib.server.animate.Animation;
import com.google.common.collect.ImmutableList;

import java.util.Arrays;
import java.util.List;
import java.util.function.Predicate;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.BossEvent;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.entity.PowerableMob;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.control.FlyingMoveControl;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.RandomStrollGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomFlyingGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.ai.navigation.FlyingPathNavigation;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.entity.ai.targeting.TargetingConditions;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.monster.RangedAttackMob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.NotNull;

/**
 * 灰烬凋零BOSS
 */
public class AshesWitherBoss extends BossMonster implements PowerableMob, RangedAttackMob, IChargeParticleAdder {
    /**
     * Synced entity ids of the target each of heads 0 to 2 aims at, where 0 means no target. In
     * m_8024_, outside the countdown, head 0 is set to the m_5448_ target's id each tick, while
     * heads 1 and 2 choose their own targets.
     */
    private static final EntityDataAccessor<Integer> HEAD1 = SynchedEntityData.m_135353_(AshesWitherBoss.class, EntityDataSerializers.f_135028_);
    private static final EntityDataAccessor<Integer> HEAD2 = SynchedEntityData.m_135353_(AshesWitherBoss.class, EntityDataSerializers.f_135028_);
    private static final EntityDataAccessor<Integer> HEAD3 = SynchedEntityData.m_135353_(AshesWitherBoss.class, EntityDataSerializers.f_135028_);

    /**
     * Indexed by head number, so getAlternativeTarget and setAlternativeTarget accept only 0, 1 or
     * 2. Any other index makes ImmutableList.get throw.
     */
    private static final List<EntityDataAccessor<Integer>> HEAD_TARGETS = ImmutableList.of(HEAD1, HEAD2, HEAD3);
    /**
     * Held true only while a charge or dive runs, because m_8107_ clears it whenever neither
     * CHARGING nor IS_DIVING is set. While it is true, whenCharge breaks blocks and deals contact
     * damage, and destroyBlockWhenHasTarget does nothing.
     */
    private static final EntityDataAccessor<Boolean> IS_CHARGE = SynchedEntityData.m_135353_(AshesWitherBoss.class, EntityDataSerializers.f_135035_);
    /**
     * Remaining ticks of the invulnerable countdown, read through getPhaseTicks. Any positive
     * value makes m_6469_ reject damage, m_6475_ return early and m_8024_ take its countdown
     * branch. It is saved and loaded under the key Invul.
     */
    private static final EntityDataAccessor<Integer> INV = SynchedEntityData.m_135353_(AshesWitherBoss.class, EntityDataSerializers.f_135028_);
    /**
     * Synced flags for the active skill. canDodge treats any of them as busy, m_6469_ scales
     * damage by the blast, charge or barrage flag, and cleanSkillState clears all of them
     * together.
     */
    private static final EntityDataAccessor<Boolean> CHARGING = SynchedEntityData.m_135353_(AshesWitherBoss.class, EntityDataSerializers.f_135035_);
    private static final EntityDataAccessor<Boolean> SHOOTING_CIRCLE_SKULL = SynchedEntityData.m_135353_(AshesWitherBoss.class, EntityDataSerializers.f_135035_);
    private static final EntityDataAccessor<Boolean> BLAST_ATTACKING = SynchedEntityData.m_135353_(AshesWitherBoss.class, EntityDataSerializers.f_135035_);
    private static final EntityDataAccessor<Boolean> BARRAGING = SynchedEntityData.m_135353_(AshesWitherBoss.class, EntityDataSerializers.f_135035_);
    private static final EntityDataAccessor<Boolean> IS_DIVING = SynchedEntityData.m_135353_(AshesWitherBoss.class, EntityDataSerializers.f_135035_);
    /**
     * Set while phase 2 begins and persisted as Armored; hasHealthPerReduceDamage returns this
     * value.
     */
    private static final EntityDataAccessor<Boolean> ARMORED = SynchedEntityData.m_135353_(AshesWitherBoss.class, EntityDataSerializers.f_135035_);
    /**
     * Skill animation lengths are given in seconds and converted with
     * MathUtil.secondToMinecraftGameTicks. DEATH_ANIM below is a raw tick count instead.
     */
    public static final Animation CHARGE_ANIM= new Animation.Builder(MathUtil.secondToMinecraftGameTicks(2.10)).overlap().build();
    public static final Animation DIVING_ANIM= new Animation.Builder(MathUtil.secondToMinecraftGameTicks(2.7)).overlap().build();
    public static final Animation BLAST_ANIM= new Animation.Builder(MathUtil.secondToMinecraftGameTicks(9)).overlap().build();
    public static final Animation BARRAGE_ANIM= new Animation.Builder(MathUtil.secondToMinecraftGameTicks(7.5)).overlap().build();
    public static final Animation SHOOT_CIRCLE_ANIM= new Animation.Builder(MathUtil.secondToMinecraftGameTicks(6)).overlap().build();

    public static final Animation DEATH_ANIM=new Animation.Builder(200).build();
    /**
     * Returned by getAllAnimations; it holds all six animations declared above.
     */
    private static final Animation[] ALL_ANIMATIONS = new Animation[]{CHARGE_ANIM, BLAST_ANIM, BARRAGE_ANIM, SHOOT_CIRCLE_ANIM
            , DIVING_ANIM,DEATH_ANIM};
    /**
     * One remaining-cooldown entry per skill, in skillIndex order. Each entry starts at that
     * skill's full cooldown from column 1 of SKILLS_IDS, so no skill is ready at construction.
     * canUseSkill allows a skill only when its entry is 0 or less, and m_8107_ passes the array to
     * skillCooldownManager on each tick where f_46443_ is false. Each instance builds its own
     * array, so bosses share no cooldowns.
     */
    final int[] skillCooldowns;
    /**
     * Denominator of the second bar, which shows getPower()/MAX_POWER. Barrage needs power at or
     * above it, while charge, blast, circle skull and diving need power below it.
     */
    static final int MAX_POWER = 3;
    /**
     * Ticks until the next ordinary projectile dodge. It is set to 5 after a dodge and reduced by
     * numberToZero in m_8107_.
     */
    private int DODGE_COOLDOWN = 0;
    /**
     * Separate 40-tick cooldown for dodging projectiles whose owner passes isPlayerProtectMode.
     */
    private int DODGE_CAUSE_PLAYER_COOLDOWN = 0;
    /**
     * Running total raised by addDamagedRecord, which caps it at output(), and lowered by
     * healFromDamaged. It feeds NatureRegen and the top two difficulty damage factors, and is
     * saved as damagedRecord.
     */
    float damagedRecord = 0;
    /**
     * Each row is {skill id, full cooldown in ticks}, in skillIndex order: charge 10 s, blast 30
     * s, barrage 60 s, circle skull 50 s, diving 18 s. Ids follow the row, so blast is id 2 and
     * barrage id 3. m_8107_ tests id 1 to detect a charge.
     */
    static final int[][] SKILLS_IDS = new int[][]{
            {1, MathUtil.secondToMinecraftGameTicks(10)},
            {2, MathUtil.secondToMinecraftGameTicks(30)},
            {3, MathUtil.secondToMinecraftGameTicks(60)},
            {4, MathUtil.secondToMinecraftGameTicks(50)},
            {5, MathUtil.secondToMinecraftGameTicks(18)},

    };
    /**
     * Takes each skill's id from column 0 of SKILLS_IDS. The constants are not in row order:
     * BARRAGE_ATTACK reads row 2 and SHOOTING_ASHES_BLAST reads row 1, which matches skillIndex.
     */
    enum ASHES_WITHER_SKILL{
        CHARGE_ATTACK(SKILLS_IDS[0][0]),
        BARRAGE_ATTACK(SKILLS_IDS[2][0]),
        SHOOTING_ASHES_BLAST(SKILLS_IDS[1][0]),
        SHOOTING_CIRCLE_SKULL(SKILLS_IDS[3][0]),
        DIVING_ATTACK(SKILLS_IDS[4][0]);

        private final int id;

        ASHES_WITHER_SKILL(int id){
            this.id = id;
        }

        int getId(){
            return this.id;
        }
    }
    /**
     * Current angles of the two side heads. Index 0 is head 1 and index 1 is head 2; head 0 has no
     * entry. getHeadXRot and getHeadYRot read them.
     */
    private final float[] xRotHeads = new float[2];
    private final float[] yRotHeads = new float[2];
    /**
     * Copies of the head angles taken at the start of each head update in m_8107_, before new
     * angles are computed.
     */
    private final float[] xRotOHeads = new float[2];
    private final float[] yRotOHeads = new float[2];
    /**
     * Value of f_19797_ at which each side head next re-evaluates its target in m_8024_.
     */
    private final int[] nextHeadUpdate = new int[2];
    private final int[] idleHeadUpdates = new int[2];
    /**
     * 用于破坏方块的刻计
     */
    private int destroyBlocksTick;
    /**
     * Ticks before destroyBlockWhenHasTarget may break blocks again. It is set to 20 only after at
     * least one block broke.
     */
    private int blockBreakCounter;
    /**
     * Set to 20 while m_8107_ turns the body toward the main target, and counted down otherwise.
     * While it is positive, neither m_8107_ nor the strafe goal turns the body to follow the
     * velocity.
     */
    int rotTick = 0;
    /**
     * Main bar. During the countdown it shows countdown progress; otherwise it shows gRA() divided
     * by m_21233_().
     */
    private final AMBossInfo bossEvent = new AMBossInfo(this.m_5446_(), BossEvent.BossBarColor.WHITE, true,0);
    /**
     * Second bar with an empty label, refreshed in every m_8119_ to getPower()/MAX_POWER.
     */
    private final AMBossInfo powerShow = new AMBossInfo(Component.m_237115_("entity.ashes.empty_text"), BossEvent.BossBarColor.WHITE, false,1);

    /**
     * Accepts entities whose m_5789_ is true and whose type is in neither the ASHES_WITHER_TEAM
     * tag nor the ASHES_MOBS tag. It is shared by the nearest-target goal and
     * TARGETING_CONDITIONS.
     */
    private static final Predicate<LivingEntity> LIVING_ENTITY_SELECTOR = (livingEntity) ->
            livingEntity.m_5789_() && !livingEntity.m_6095_().m_204039_(ModTags.EntityTypeTags.ASHES_WITHER_TEAM)&&!livingEntity.m_6095_().m_204039_(ModTags.EntityTypeTags.ASHES_MOBS);
    /**
     * Adds a range of 20 to the selector. m_8024_ uses it to pick random targets for side heads
     * that have none.
     */
    private static final TargetingConditions TARGETING_CONDITIONS = TargetingConditions.m_148352_().m_26883_(20.0D).m_26888_(LIVING_ENTITY_SELECTOR);


    /**
     * Installs FlyingMoveControl, gives this instance its own copy of the per-skill cooldowns,
     * declares two phases and passes AMConfig's health, attack and defence multipliers to
     * setConfigAttribute. createAttributes supplies the base attribute values.
     */
    public AshesWitherBoss(EntityType<? extends Monster> entityType, Level level) {
        super(entityType, level);
        this.f_21364_ = 4000;
        this.f_21342_ = new FlyingMoveControl(this, 10, false);
        int[] rawCooldowns = new int[] {
                SKILLS_IDS[0][1],
                SKILLS_IDS[1][1],
                SKILLS_IDS[2][1],
                SKILLS_IDS[3][1],
                SKILLS_IDS[4][1]
        };
        skillCooldowns = rawCooldowns.clone();
        this.setMultiPhase(true,2);
        setConfigAttribute(this, AMConfig.AshesWitherHealthMultiplier,AMConfig.AshesWitherAttackMultiplier,AMConfig.AshesWitherDefendMultiplier);
    }

    @Override
    public Animation getDeathAnimation() {
        return DEATH_ANIM;
    }


    @Override
    public Animation[] getAllAnimations() {
        return ALL_ANIMATIONS;
    }


    @Override
    protected boolean isAnimate() {
        return true;
    }


    /**
     * Position of each skill in skillCooldowns, matching the row order of SKILLS_IDS.
     */
    enum skillIndex{
        CHARGE_COOLDOWN(0),
        BLAST_COOLDOWN(1),
        BARRAGE_COOLDOWN(2),
        SHOOT_CIRCLE_SKULL_COOLDOWN(3),
        DIVING_ATTACK_COOLDOWN(4);

        private final int idx;

       skillIndex(int idx){
            this.idx = idx;
        }

        public int get(){
           return this.idx;
        }
    }
    /**
     * True for as long as the invulnerable countdown is running.
     */
    @Override
    protected boolean shouldResetMax(){
        return this.getPhaseTicks()>0;
    }

    @Override
    public SoundEvent getBossMusic() {
        return ModSounds.ASHES_WITHER_MUSIC.get();
    }

    /**
     * The phase index here counts from 0, while getPhase counts from 1, so reaching index 1 sets
     * phase 2; m_7378_ uses the same mapping on load. Skill state is cleared first so no skill
     * carries across the switch. The base of Attributes.f_22276_ becomes output()*1.2 before
     * makeInvulnerable runs, so its forceHeal(m_21233_()) reads the value after the change. Any
     * other target index is ignored.
     */
    @Override
    protected void onPhaseTransition(int from, int to) {
        if(to == 1){
            this.cleanSkillState();
            this.setPhase(2);
            this.setArmored(true);
            this.m_21051_(Attributes.f_22276_).m_22100_(this.output()*1.2);
            AbstractBossMonster.OnMobLogin.fastLogin(this);
            this.makeInvulnerable();
        }
    }

    /**
     * Read by NatureRegen and getExtraDiffDamageBonus.
     */
    private float getDamagedRecord(){
        return this.damagedRecord;
    }

    @Override
    protected List<ResourceKey<DamageType>> getLowHealthExtraDamageTypes() {
        return Arrays.asList(DamageTypes.f_268565_, DamageTypes.f_268448_, DamageTypes.f_268515_);
    }

    protected PathNavigation m_6037_(Level worldIn) {
        FlyingPathNavigation navigation = new FlyingPathNavigation(this, worldIn);
        navigation.m_26440_(false);
        navigation.m_7008_(true);
        navigation.m_26443_(true);
        return navigation;
    }

    /**
     * Starts the invulnerable countdown by setting INV to 11 seconds of ticks. The main bar is set
     * to 0 so it can refill as m_8024_ counts down, and forceHeal is called with m_21233_().
     */
    public void makeInvulnerable(){
        this.setInvulnerableTicks(MathUtil.secondToMinecraftGameTicks(11));
        this.bossEvent.m_142711_(0);
        AbstractBossMonster.OnMobLogin.fastLogin(this);
        this.forceHeal(this.m_21233_());
    }
    /**
     * Every accessor declared above needs a default here, after super, before it can be read. Head
     * ids default to 0 (no target), and INV defaults to 0, so a new boss starts outside the
     * countdown.
     */
    @Override
    protected void m_8097_() {
        super.m_8097_();
        this.f_19804_.m_135372_(IS_CHARGE, false);
        this.f_19804_.m_135372_(CHARGING, false);
        this.f_19804_.m_135372_(ARMORED, false);
        this.f_19804_.m_135372_(SHOOTING_CIRCLE_SKULL, false);
        this.f_19804_.m_135372_(BLAST_ATTACKING, false);
        this.f_19804_.m_135372_(BARRAGING, false);
        this.f_19804_.m_135372_(IS_DIVING, false);
        this.f_19804_.m_135372_(HEAD1, 0);
        this.f_19804_.m_135372_(HEAD2, 0);
        this.f_19804_.m_135372_(HEAD3, 0);
        this.f_19804_.m_135372_(INV, 0);
    }

    public boolean isArmored() {
        return this.f_19804_.m_135370_(ARMORED);
    }

    private void setArmored(boolean inv) {
        this.f_19804_.m_135381_(ARMORED, inv);
    }
    public boolean isCharging() {
        return this.f_19804_.m_135370_(CHARGING);
    }

    /**
     * Package-private setters like this let code in the same package raise and lower the skill
     * flags. The $1 wrappers near the end expose the private ones.
     */
    void setCharging(boolean inv) {
        this.f_19804_.m_135381_(CHARGING, inv);
    }
    public boolean isShootingCircleSkull() {
        return this.f_19804_.m_135370_(SHOOTING_CIRCLE_SKULL);
    }

    void setShootingCircleSkull(boolean inv) {
        this.f_19804_.m_135381_(SHOOTING_CIRCLE_SKULL, inv);
    }

    public boolean isBarraging() {
        return this.f_19804_.m_135370_(BARRAGING);
    }

    void setBarraging(boolean inv) {
        this.f_19804_.m_135381_(BARRAGING, inv);
    }

    public boolean isBlastAttack() {
        return this.f_19804_.m_135370_(BLAST_ATTACKING);
    }
    void setBlastAttack(boolean bool) {
        this.f_19804_.m_135381_(BLAST_ATTACKING, bool);
    }

    public boolean isDiving() {
        return this.f_19804_.m_135370_(IS_DIVING);
    }

    void setDiving(boolean v) {
        this.f_19804_.m_135381_(IS_DIVING, v);
    }


    @Override
    protected boolean hasDamageAdaptation(){
        return true;
    }
    /**
     * Three times the f_22281_ attribute; with the base 4 from createAttributes that is 12 before
     * any modifiers.
     */
    @Override
    protected float getMaxExtraDamageBonus(){
        return (float) (this.m_21133_(Attributes.f_22281_) * 3);
    }

    @Override
    protected float addDamageBonusLine() {
        return 300;
    }
    /**
     * True only once phase 2 has begun, or when a saved Armored flag was loaded.
     */
    @Override
    protected boolean hasHealthPerReduceDamage(){
        return isArmored();
    }
    /**
     * Base attribute values; the constructor then passes the AMConfig multipliers to
     * setConfigAttribute.
     */
    public static AttributeSupplier.Builder createAttributes() {
        return Monster.m_33035_()
                .m_22268_(Attributes.f_22276_, 360D)
                .m_22268_(Attributes.f_22279_, 0.6D)
                .m_22268_(Attributes.f_22281_, 4D)
                .m_22268_(Attributes.f_22280_, 0.6D)
                .m_22268_(Attributes.f_22277_, 40.0D)
                .m_22268_(Attributes.f_22278_, 0.65D)
                .m_22268_(Attributes.f_22284_, 6D);
    }

    /**
     * Lower numbers run first in the goal selector. The spawn goal at 0 holds MOVE, JUMP and LOOK
     * during the countdown, which blocks strafing and wandering, and the strafe goal at 2 outranks
     * the random fly, look and stroll goals. Targets come first from HurtByNearestTargetGoal, then
     * from the nearest entity passing LIVING_ENTITY_SELECTOR.
     */
    protected void entityMainGoals(){
        this.f_21345_.m_25352_(0, new AshesWitherWhenSpawnInWorld(this));
        this.f_21345_.m_25352_(5,new WaterAvoidingRandomFlyingGoal(this,1.0D));
        this.f_21345_.m_25352_(2,new AshesWitherStrafeShootGoal(this));
        this.f_21345_.m_25352_(8, new RandomStrollGoal(this, 0.6D));
        this.f_21345_.m_25352_(6, new LookAtPlayerGoal(this, Player.class, 8.0F));
        this.f_21345_.m_25352_(7, new RandomLookAroundGoal(this));

        this.f_21346_.m_25352_(1, new HurtByNearestTargetGoal(this));
        this.f_21346_.m_25352_(2, new NearestAttackableTargetGoal<>(this, LivingEntity.class, 0, false, false, LIVING_ENTITY_SELECTOR));
    }

    /**
     * All five skill goals share priority 1, above the strafe goal. The strafe goal also declines
     * to start while a skill flag it checks is set or skillID is non-zero.
     */
    protected void animAttackGoals(){
        this.f_21345_.m_25352_(1,new AshesWitherBarrageGoal(this));
        this.f_21345_.m_25352_(1,new AshesWitherChargeGoal(this));
        this.f_21345_.m_25352_(1,new AshesWitherDivingAttackGoal(this));
        this.f_21345_.m_25352_(1,new com.Lanlemex.ashes.server.commons.entity.boss.AshesWitherBoss.AshesWitherShootCircleSkull(this));
        this.f_21345_.m_25352_(1,new AshesBlastGoal(this));
    }


    /**
     * INV is written as Invul so that a countdown in progress resumes after reload.
     */
    public void m_7380_(CompoundTag pCompound) {
        super.m_7380_(pCompound);
        pCompound.m_128405_("Invul", this.getPhaseTicks());
        pCompound.m_128350_("damagedRecord",this.damagedRecord);
        pCompound.m_128379_("Armored",this.isArmored());
    }
    public boolean isUndead(){
        return true;
    }
    /**
     * Armored and damagedRecord are applied only when the tag contains them; otherwise the current
     * values stay. The phase is rebuilt from getCurrentPhaseIndex: index 1 gives phase 2, and
     * anything else gives phase 1.
     */
    public void m_7378_(CompoundTag pCompound) {
        super.m_7378_(pCompound);
        this.setInvulnerableTicks(pCompound.m_128451_("Invul"));
        if(pCompound.m_128441_("Armored")){
            this.setArmored(pCompound.m_128471_("Armored"));
        }
        if (pCompound.m_128441_("damagedRecord")){
            this.damagedRecord = pCompound.m_128457_("damagedRecord");
        }
        if (this.m_8077_()) {
            this.bossEvent.m_6456_(this.m_5446_());
        }
        if(this.getCurrentPhaseIndex()==1){
            this.setPhase(2);
        }else {
            this.setPhase(1);
        }
    }
    /**
     * Idle test: no skill flag is set and skillID is 0. It gates projectile dodging in m_8119_ and
     * the sonic-boom evasion in m_6469_.
     */
    private boolean canDodge(){
        return !this.isCharging()&&!this.isBlastAttack()&&!this.isBarraging()&&!this.isShootingCircleSkull()&&!this.isDiving() && this.skillID == 0;
    }

    @Override
    public boolean m_142535_(float fallDistance, float multiplier, DamageSource source) {
        return false;
    }




    /**
     * Both bars are added together here and removed together in m_6452_, so each player sees
     * either both or neither.
     */
    public void m_6457_(ServerPlayer pPlayer) {
        super.m_6457_(pPlayer);
        this.bossEvent.m_6543_(pPlayer);
        this.powerShow.m_6543_(pPlayer);
    }

    private void setInvulnerableTicks(int pInvulnerableTicks) {
        this.f_19804_.m_135381_(INV, pInvulnerableTicks);
    }

   public int getPhaseTicks() {
        return this.f_19804_.m_135370_(INV);
    }

    public void m_6452_(ServerPlayer pPlayer) {
        super.m_6452_(pPlayer);
        this.bossEvent.m_6539_(pPlayer);
        this.powerShow.m_6539_(pPlayer);
    }

    /**
     * Heads 1 and 2 use mirrored local offsets: 1.2 to either side, 2.5 up and 0.5 forward. These
     * are passed with m_146908_ to PosUtils.getOffsetPos around m_20182_. Any head number above 1
     * takes the positive-x offset.
     */
    private Vec3 witherHeadPos(int head){
        Vec3 offset = new Vec3(0,3, 1);
        if(head < 1){
            return offset;
        }else {
            if(head==1){
                offset = new Vec3(-1.2,2.50, 0.5);
            }else {
                offset = new Vec3(1.2,2.50, 0.5);
            }
        }
        return PosUtils.getOffsetPos(
                this.m_20182_(),offset.f_82479_,offset.f_82480_,offset.f_82481_,0,
                this.m_146908_()).m_82549_(this.m_20184_().m_82490_(0D));

    }

    /**
     * 获取指定头部的坐标
     */
    public Vec3 getHeadsPos(int head){
        return witherHeadPos(head);
    }
    /**
     * Side heads are placed at m_20185_ plus 1.5 times Mth.m_14089_ of the angle (f_20883_ +
     * 180*(head-1)) * 0.017453292F, where the constant is π/180. Head 1 uses f_20883_ itself and
     * head 2 uses f_20883_ + 180, so the two are placed along opposite directions. getHeadZ uses
     * the same angle with Mth.m_14031_.
     */
    double getHeadX(int head) {

        if (head <= 0) {
            return this.m_20185_();
        } else {
            float f = (this.f_20883_ + (float) (180 * (head - 1))) * 0.017453292F;
            float f1 = Mth.m_14089_(f);
            return this.m_20185_() + (double) f1 * 1.5D;


        }
    }

    /**
     * Head 0 sits 3 above m_20186_, and the side heads sit 2.6 above it.
     */
    double getHeadY(int head) {
        return head <= 0 ? this.m_20186_() + 3 :this.m_20186_() + 2.6D;
    }

    double getHeadZ(int head) {
        if (head <= 0) {
            return this.m_20189_();
        } else {
            float f = (this.f_20883_ + (float) (180 * (head - 1))) * 0.017453292F;
            float f1 = Mth.m_14031_(f);
            return this.m_20189_() + (double) f1 * 1.5D;

        }
    }

    /**
     * Returns the synced entity id for a head, or 0 when it has none.
     */
    public int getAlternativeTarget(int pHead) {
        return this.f_19804_.m_135370_(HEAD_TARGETS.get(pHead));
    }

    public void setAlternativeTarget(int pTargetOffset, int pNewId) {
        this.f_19804_.m_135381_(HEAD_TARGETS.get(pTargetOffset), pNewId);
    }


    @Override
    protected SoundEvent m_7515_() {
        return ModSounds.ASHES_WITHER_IDLE.get();
    }
    @Override
    protected SoundEvent m_7975_(DamageSource pDamageSource) {
        return ModSounds.ASHES_WITHER_HURT.get();
    }
    @Override
    protected SoundEvent m_5592_() {
        return ModSounds.ASHES_WITHER_DEATH.get();
    }

    /**
     * 25 in phase 2; otherwise the superclass value.
     */
    @Override
    public int getInvulnerableTick() {
        return this.m_7090_()?25:super.getInvulnerableTick();
    }

    /**
     * Resolves head 0's synced id, which m_8024_ keeps equal to the m_5448_ target's id outside
     * the countdown.
     */
    @Override
    protected Entity bossGetTarget(){
        return this.m_9236_().m_6815_(this.getAlternativeTarget(0));
    }

    public void m_8107_() {
        // isS is true when some goal in m_25386_'s stream wraps an AshesWitherStrafeShootGoal.
        // That goal writes its own velocity, so the chase steering below runs only without it.
        boolean isS = this.f_21345_.m_25386_().anyMatch((goal) -> goal.m_26015_() instanceof AshesWitherStrafeShootGoal);

        Entity mainTarget = this.m_9236_().m_6815_(this.getAlternativeTarget(0));

        Vec3 motion = this.m_20184_().m_82542_(1.0D, 0.6D, 1.0D);
        // Chase steering runs when f_46443_ is false and head 0 has a resolvable target. While the
        // boss is below target y + 3, vertical speed v is raised to at least 0 and becomes v + 0.3
        // - 0.6v. For example, 0 becomes 0.3 and 0.5 stays 0.5.
        if(!isS && !this.m_9236_().f_46443_ && this.getAlternativeTarget(0) > 0) {
            Entity entity = this.m_9236_().m_6815_(this.getAlternativeTarget(0));
            if (entity != null) {
                double verticalMotion = motion.f_82480_;
                if (this.m_20186_() < entity.m_20186_() || this.m_20186_() < entity.m_20186_() + 3) {
                    verticalMotion = Math.max(0.0D, verticalMotion);
                    verticalMotion += 0.3D - verticalMotion * (double) 0.6F;
                }
                motion = new Vec3(motion.f_82479_, verticalMotion, motion.f_82481_);
                Vec3 toTarget = new Vec3(entity.m_20185_() - this.m_20185_(), 0.0D, entity.m_20189_() - this.m_20189_());
                // When m_165925_ of the flat offset exceeds 9, each horizontal component becomes
                // 0.4 of itself plus 0.3 of toTargetDir's. Repeated ticks settle at half of
                // toTargetDir, since 0.5 = 0.4 × 0.5 + 0.3.
                if (toTarget.m_165925_() > 9) {
                    Vec3 toTargetDir = toTarget.m_82541_();
                    motion = motion.m_82520_(toTargetDir.f_82479_ * 0.30D - motion.f_82479_ * 0.6D, 0.0D, toTargetDir.f_82481_ * 0.30D - motion.f_82481_ * 0.6D);
                }
            }
        }
        boolean ban = this.isBarraging()||this.isShootingCircleSkull();
        // Lock-on applies when there is a main target, m_21224_ is false, the countdown is over,
        // and the boss is neither barraging nor circle-shooting. Yaw turns toward the target by at
        // most 10 per tick through m_21376_, and f_20883_ and f_20885_ follow it. The -90 offsets
        // atan2's angle, which is measured from +x. In every other case rotTick counts down.
        if(mainTarget != null&&!this.m_21224_()&&this.getPhaseTicks() <= 0&&!ban){
            this.rotTick=20;
            double dx = mainTarget.m_20185_() - this.m_20185_();
            double dz = mainTarget.m_20189_() - this.m_20189_();
            float targetYaw = (float)(Mth.m_14136_(dz, dx) * (180D / Math.PI)) - 90.0F;
            float newYaw = m_21376_(this.m_146908_(), targetYaw, 10.0F);
            this.m_146922_(newYaw);
            this.f_20883_ = newYaw;
            this.f_20885_ = newYaw;

        }else {
            this.rotTick = numberToZero(this.rotTick);
        }
        // During skill id 1 (charge), velocity is zeroed for attack ticks below 12. From 12 to 29
        // this method writes no velocity at all, and from 30 on the chase motion is applied again.
        if(this.getCurrentSkill(SKILLS_IDS[0][0])){
            if(this.getAttackTick() < 12) {
                this.m_20334_(0, 0, 0);
            }else if(this.getAttackTick()>=30){
                this.m_20256_(motion);
            }
        }else {
            this.m_20256_(motion);
        }
        // Without lock-on, yaw follows the horizontal motion once m_165925_ of it exceeds 0.05.
        if (this.rotTick <= 0&&motion.m_165925_()>0.05D) {
            this.m_146922_((float) Mth.m_14136_(motion.f_82481_, motion.f_82479_)* (180F/(float)Math.PI)-90);
        }

        // The superclass step runs after this tick's velocity and yaw are set.
        super.m_8107_();

        // Dodge cooldowns and skill cooldowns advance only when f_46443_ is false.
        if (!this.m_9236_().f_46443_) {
             this.DODGE_COOLDOWN = numberToZero(this.DODGE_COOLDOWN);
             this.DODGE_CAUSE_PLAYER_COOLDOWN = numberToZero(this.DODGE_CAUSE_PLAYER_COOLDOWN);

            this.skillCooldownManager(this.skillCooldowns);
        }

        if (!this.isCharging()&& !this.isDiving()&& this.getIsCharge()) {
            this.setIsCharge(false);
        }

        for(int i = 0; i < 2; ++i) {
            this.yRotOHeads[i] = this.yRotHeads[i];
            this.xRotOHeads[i] = this.xRotHeads[i];
        }

        // Each side head with a resolvable target turns toward that target's m_20188_ height:
        // pitch by up to 40 per tick and yaw by up to 10. Without a target the yaw drifts back to
        // f_20883_ and the pitch is left unchanged.
        for(int i = 0; i < 2; ++i) {
            int j = this.getAlternativeTarget(i + 1);
            Entity entity1 = null;
            if (j > 0) {
                entity1 = this.m_9236_().m_6815_(j);
            }

            if (entity1 != null) {
                double d0 = this.getHeadX(i + 1);
                double d1 = this.getHeadY(i + 1);
                double d2 = this.getHeadZ(i + 1);
                double d3 = entity1.m_20185_() - d0;
                double d4 = entity1.m_20188_() - d1;
                double d5 = entity1.m_20189_() - d2;
                double d6 = Math.sqrt(d3 * d3 + d5 * d5);
                float f = (float)(Mth.m_14136_(d5, d3) * (double)(180F / (float)Math.PI)) - 90.0F;
                float f1 = (float)(-(Mth.m_14136_(d4, d6) * (double)(180F / (float)Math.PI)));
                this.xRotHeads[i] = this.m_21376_(this.xRotHeads[i], f1, 40.0F);
                this.yRotHeads[i] = this.m_21376_(this.yRotHeads[i], f, 10.0F);
            } else {
                this.yRotHeads[i] = this.m_21376_(this.yRotHeads[i], this.f_20883_, 10.0F);
            }
        }
        // Each head gets an ASH particle every tick. Every fourth tick adds two more particles,
        // and in phase 2 a one-in-four roll adds another per head.
        boolean is2P = this.m_7090_();
        for(int i = 0; i < 3; ++i) {
            double d2 = this.getHeadX(i);
            double d0 = this.getHeadY(i);
            double d1 = this.getHeadZ(i);

            if(this.f_19797_%4==0) {
                this.m_9236_().m_7106_(ParticleTypes.f_123783_,
                        d2 + this.f_19796_.m_188583_() * 0.35D, d0 + this.f_19796_.m_188583_() * 0.35D, d1 + this.f_19796_.m_188583_() * 0.35D, 0.0D, 0.0D,
                        0.0D);
                this.m_9236_().m_7106_(ParticleTypes.f_123783_, this.m_20208_(0.5D), this.m_20187_(), this.m_20262_(0.5D), 0.0D, 0.0D, 0.0D);
            }
            this.m_9236_().m_7106_(ModParticles.ASH.get(),
                    d2 + this.f_19796_.m_188583_() * 0.30D, d0 + this.f_19796_.m_188583_() * 0.30D, d1 + this.f_19796_.m_188583_() * 0.30D, 0.0D, 0.0D,
                    0.0D);
            if(is2P && this.m_9236_().f_46441_.m_188503_(4) == 0){
                this.m_9236_().m_7106_(ParticleTypes.f_123762_,
                        d2 + this.f_19796_.m_188583_() * 0.30D, d0 + this.f_19796_.m_188583_() * 0.30D, d1 + this.f_19796_.m_188583_() * 0.30D, 0.0D, 0.1D,
                        0.0D);
            }
        }

            // During the countdown, three extra particles per tick are spread up to 3.3 above
            // m_20186_.
            if(this.getPhaseTicks()>0){
                for(int i = 0; i < 3; ++i) {
                    this.m_9236_().m_7106_(ParticleTypes.f_123762_,
                            this.m_20185_() + this.f_19796_.m_188583_(),
                            this.m_20186_() + this.f_19796_.m_188501_() * 3.3F,
                            this.m_20189_() + this.f_19796_.m_188583_(),
                            0.9D,
                            0.7D,
                            0.9D);
                }
            }

        // Clears the target when its m_6084_ is false, or when it is a player with m_7500_ or
        // m_5833_ true.
        if(this.m_5448_()!=null&&(!this.m_5448_().m_6084_()||this.m_5448_() instanceof Player player&&(player.m_7500_()||player.m_5833_()))){
            this.m_6710_(null);
        }

        // When the target's m_20188_ is more than 12 below the boss's, the boss gets a vertical
        // push of -(0.3 - motion.y) * 0.3. With motion.y = 0 that is -0.09 per tick, and f_19812_
        // is set.
        if (this.m_5448_() != null && this.m_5448_().m_20188_() + 12.0D < this.m_20188_()) {
            this.m_20256_(this.m_20184_().m_82520_(0.0D, -(0.3D - motion.f_82480_) * 0.3D, 0.0D));
            this.f_19812_ = true;
        }

    }

    /**
     * Refreshes the power bar, then, while canDodge holds, checks projectiles for a dodge.
     */
    @Override
    public void m_8119_() {
        super.m_8119_();
        this.powerShow.m_142711_((float)this.getPower()/MAX_POWER);
        if (this.canDodge()) {
            // Candidates lie in the hitbox grown by 16 and have m_20280_ of at most 90.
            List<Projectile> list = this.m_9236_().m_6443_(Projectile.class, this.m_20191_().m_82400_(16), (nearby) -> this.m_20280_(nearby) <= 90.0D);

            for(Projectile projectile : list) {
                // Movement is measured from the previous-tick fields f_19854_, f_19791_ and
                // f_19856_, not from velocity. Projectiles that moved less than 0.1, or whose
                // f_19797_ is 1 or less, are skipped. dot compares the projectile's heading with
                // the direction from it to a point 1.5 above the boss.
                Vec3 actualMotion = new Vec3(projectile.m_20185_() - projectile.f_19854_, projectile.m_20186_() - projectile.f_19791_, projectile.m_20189_() - projectile.f_19856_);
                float dot;
                if (!(actualMotion.m_82553_() < 0.1D) && projectile.f_19797_ > 1) {
                    Vec3 vector3d = projectile.m_20184_().m_82541_();
                    dot = (float)vector3d.m_82526_(this.m_20182_().m_82520_(0.0D, 1.5D, 0.0D).m_82546_(projectile.m_20182_()).m_82541_());
                } else {
                    continue;
                }

                // Projectiles owned by any AshesWitherBoss are ignored. Those whose owner is in
                // protect mode need dot above 0.94 and use the 40-tick cooldown. The rest need
                // only dot above 0.1 and use the 5-tick cooldown.
                if(projectile.m_19749_() instanceof AshesWitherBoss){
                    continue;
                }else if(isPlayerProtectMode(projectile.m_19749_())){
                    if(DODGE_CAUSE_PLAYER_COOLDOWN<=0 && dot > 0.94){
                        dodgeProjectile(projectile);
                        DODGE_CAUSE_PLAYER_COOLDOWN = 40;
                    }
                    continue;
                }

                if (DODGE_COOLDOWN <= 0 && dot > 0.1D ) {
                    this.dodgeProjectile(projectile);
                    DODGE_COOLDOWN = 5;
                }
            }
        }
    }
    /**
     * Evasion used against sonic booms. It tries up to 128 positions, offset by (m_188500_() -
     * 0.5) * 16 on x and z and by m_188503_(10) - 1 on y, passing each to m_20984_ and stopping at
     * the first that returns true. The sound plays at the f_19854_ position and again through
     * m_5496_. It does nothing unless m_5776_ is false and m_6084_ is true.
     */
    private void dodgeEx() {
        if (!this.m_9236_().m_5776_() && this.m_6084_()) {
            for(int i = 0; i < 128; ++i) {
                double d0 = this.m_20185_() + (this.f_19796_.m_188500_() - (double)0.5F) * (double)16.0F;
                double d1 = this.m_20186_() + (double)(this.f_19796_.m_188503_(10) - 1);
                double d2 = this.m_20189_() + (this.f_19796_.m_188500_() - (double)0.5F) * (double)16.0F;
                if (this.m_20984_(d0, d1, d2, false)) {
                    this.m_9236_().m_6263_((Player)null, this.f_19854_, this.f_19855_, this.f_19856_, SoundEvents.f_11852_, this.m_5720_(), 1.0F, 1.0F);
                    this.m_5496_(SoundEvents.f_11852_, 1.0F, 1.0F);
                    break;
                }
            }
        }
    }
    /**
     * The sideways vector comes from m_82537_ of the projectile's m_20184_ with straight up,
     * brought to length 1.2. Half of it, 0.6, is added to the boss's velocity, moving it across
     * the projectile's path rather than along it.
     */
    private void dodgeProjectile(Projectile projectile) {
        Vec3 dodgeVec = projectile.m_20184_().m_82537_(new Vec3(0.0D, 1.0D, 0.0D)).m_82541_().m_82490_(1.2D);
        Vec3 leftPos = this.m_20182_().m_82549_(dodgeVec.m_82490_((double)2.0F));
        Vec3 rightPos = this.m_20182_().m_82549_(dodgeVec.m_82490_((double)-2.0F));
        Vec3 toLeft = leftPos.m_82546_(projectile.m_20182_());
        Vec3 toRight = rightPos.m_82546_(projectile.m_20182_());
        if (toRight.m_82526_(projectile.m_20184_()) > toLeft.m_82526_(projectile.m_20184_())) {
            dodgeVec = dodgeVec.m_82490_(-1.0D);
        }
        this.m_20256_(this.m_20184_().m_82549_(dodgeVec.m_82490_(0.5D)));
    }

    /**
     * OnMobLogin.resetData runs before the superclass spawn handling.
     */
    @Nullable
    public SpawnGroupData m_6518_(ServerLevelAccessor pLevel, DifficultyInstance pDifficulty, MobSpawnType pReason, @Nullable SpawnGroupData pSpawnData, @Nullable CompoundTag pDataTag) {
        AbstractBossMonster.OnMobLogin.resetData(this);
        return super.m_6518_(pLevel, pDifficulty, pReason, pSpawnData, pDataTag);
    }

    /**
     * While INV is positive this runs the countdown. Once INV is 0 it runs health display, head
     * targeting, side-head firing and block breaking.
     */
    protected void m_8024_() {
        if (this.getPhaseTicks() > 0) {
            // Keeps BossesCustomInvulnerableTicks at least 1.5 seconds of ticks throughout the
            // countdown.
            if(this.BossesCustomInvulnerableTicks<MathUtil.secondToMinecraftGameTicks(1.5)){
                this.BossesCustomInvulnerableTicks = MathUtil.secondToMinecraftGameTicks(1.5);
            }
            // The bar rises as the count falls: with i = 110 it shows 1 - 110/220 = 0.5. Velocity
            // is also zeroed each tick.
            int i = this.getPhaseTicks() - 1;
            this.bossEvent.m_142711_(1.0F - (float)i / 220.0F);
            this.setInvulnerableTicks(i);
            this.m_20334_(0.0D, 0.0D, 0.0D);

            // Every 10 ticks, once fewer than 180 remain, forceHeal adds m_21233_() times 0.05 in
            // phase 2 or 0.01 in phase 1, times AshesWitherHealthMultiplier. With 360 and a
            // multiplier of 1 in phase 1 that is 3.6 per heal.
            if (f_19797_ % 10 == 0 && this.getPhaseTicks()<180) {
                List<LivingEntity> list = this.m_9236_().m_45976_(LivingEntity.class, this.m_20191_().m_82377_(8.0D, 8.0D, 8.0D));

                list.removeIf((c)-> c.m_6336_().equals(this.m_6336_()));
                list.removeIf(this::m_7307_);
                this.forceHeal(this.m_21233_()*(m_7090_()?0.05f:0.01f)* AMConfig.AshesWitherHealthMultiplier);

            }
            // Runs on the tick INV steps from 1 to 0: m_255391_ at m_20188_ height with 4.0 in
            // phase 2 or 9.0 in phase 1. In phase 1 the spawn sound also plays unless m_20067_ is
            // true. The next tick takes the other branch.
            if (i <= 0) {
                this.m_9236_().m_255391_(this, this.m_20185_(), this.m_20188_(), this.m_20189_(), m_7090_()?4.0F:9.0F, false, Level.ExplosionInteraction.MOB);

                if (!this.m_7090_()&& !this.m_20067_()) {
                    this.m_9236_().m_6269_((Player)null, this, ModSounds.ASHES_WITHER_SPAWN.get(), SoundSource.HOSTILE, 3.0F, 1.0F);
                }
            }
        } else {
            this.bossEvent.m_142711_((float) (this.gRA()/this.m_21233_()));
            this.syncClientDamaged();
            super.m_8024_();

            // Side heads 1 and 2, stored at array index i - 1, each re-evaluate when f_19797_
            // reaches nextHeadUpdate. The default retry delay is getAttackDelay(10 +
            // m_188503_(10)).
            for(int i = 1; i < 3; ++i) {
                if (this.f_19797_ >= this.nextHeadUpdate[i - 1]) {
                    this.nextHeadUpdate[i - 1] = this.f_19797_ + this.getAttackDelay(10 + this.f_19796_.m_188503_(10));
                    int j = this.getAlternativeTarget(i);
                    if (j > 0) {
                        LivingEntity livingentity = (LivingEntity) this.m_9236_().m_6815_(j);
                        // A kept target must resolve, pass m_6779_, have m_20280_ no above 1600,
                        // and pass m_142582_.
                        if (livingentity != null && this.m_6779_(livingentity) && !(this.m_20280_(livingentity) > 1600.0D) && this.m_142582_(livingentity)) {
                            // A head fires only when skillID is 0. The next shot waits
                            // ceil(gRA()*0.1) plus 10 + m_188503_(20) in phase 2, or 20 +
                            // m_188503_(40) in phase 1, through getAttackDelay, with a minimum of
                            // 1. With gRA() = 200 in phase 1 and a roll of 5, that is 20 + 25 = 45
                            // before getAttackDelay.
                            if(this.skillID == 0) {
                                this.performRangedAttack(i + 1, livingentity);
                                int i1 = Math.max(1, this.getAttackDelay((int) (Math.ceil(this.gRA()*0.1)+ (this.m_7090_()?(10 + this.f_19796_.m_188503_(20)):20 + this.f_19796_.m_188503_(40)))));
                                this.nextHeadUpdate[i - 1] = this.f_19797_ + i1;
                                this.idleHeadUpdates[i - 1] = 0;
                            }else {
                                if(this.isBlastAttack()){
                                    this.nextHeadUpdate[i - 1] = this.f_19797_ + 5;
                                }else {
                                    this.setAlternativeTarget(i, 0);
                                }
                            }
                        } else if(this.isBlastAttack()&&this.m_5448_()!=null){
                            this.setAlternativeTarget(i, this.m_5448_().m_19879_());
                        }else {
                            this.setAlternativeTarget(i, 0);
                        }
                    } else if(this.isBlastAttack()&&this.m_5448_()!=null){
                        this.setAlternativeTarget(i, this.m_5448_().m_19879_());
                    } else {
                        List<LivingEntity> list = this.m_9236_().m_45971_(LivingEntity.class, TARGETING_CONDITIONS, this,this.m_20191_().m_82377_(40D, 32D, 40D));
                        if (!list.isEmpty()) {
                            LivingEntity livingEntity1 = list.get(this.f_19796_.m_188503_(list.size()));
                            this.setAlternativeTarget(i, livingEntity1.m_19879_());
                        }
                    }
                }
            }
            if(this.m_5448_()!=null) {
                this.setAlternativeTarget(0, this.m_5448_().m_19879_());
            }else {
                this.setAlternativeTarget(0, 0);
            }


            // Outside a blast, when there is no m_5448_ target but m_21188_ exists, has m_6084_
            // true and is not self, both side heads switch to it. Otherwise a side-head target
            // that does not resolve, has m_6084_ false or fails m_6779_ is cleared.
            if(!this.isBlastAttack()) {
                for (int i = 1; i < 3; ++i) {
                    if (this.m_5448_() == null && this.m_21188_() != null && this.m_21188_().m_6084_()&&!this.m_21188_().m_7306_(this.self())) {
                        this.setAlternativeTarget(i, this.m_21188_().m_19879_());
                    } else {
                        int sat = this.getAlternativeTarget(i);
                        if (sat > 0) {
                            LivingEntity livingentity = (LivingEntity) this.m_9236_().m_6815_(sat);
                            if (livingentity == null || !livingentity.m_6084_()||!this.m_6779_(livingentity)) {
                                this.setAlternativeTarget(i, 0);
                            }
                        }
                    }
                }
            }
            // All three block-breaking steps run only outside the countdown, and the last also
            // needs a target.
            this.whenCharge();
            destroyBlock();
            if(this.m_5448_()!=null)destroyBlockWhenHasTarget();

        }

    }
    @Override
    protected int attackDelayMultiplier(){
        return AMConfig.AshesWitherAttackSpeedMultiplier;
    }
    /**
     * Phase 2 returns 2, or 1 when the target is in protect mode. Phase 1 returns 1. With no
     * target, phase 2 still returns 2.
     */
    @Override
    protected int skillCooldownMultiplier(){
        if(this.m_5448_()!=null){
            return this.m_7090_()?this.isPlayerProtectMode(this.m_5448_())?1:2:1;
        }
        return this.m_7090_()?2:1;
    }
    /**
     * Delayed block breaking after damage. m_6469_ sets destroyBlocksTick to one second of ticks,
     * and when it counts down to exactly 0 the 3×3 columns from the boss's floored y up to y + 3
     * are checked, which is 36 positions.
     */
    private void destroyBlock() {
        if (!this.m_9236_().f_46443_&& this.destroyBlocksTick >0) {
            --this.destroyBlocksTick;
            if(this.destroyBlocksTick == 0){
                // Besides the Forge mob-griefing check, each block must be non-empty by m_60795_,
                // pass canEntityDestroy, lack the ASHES_WITHER_IMMUNE tag and pass
                // onEntityDestroyBlock.
                if (net.minecraftforge.event.ForgeEventFactory.getMobGriefingEvent(this.m_9236_(), this)) {

                    boolean b =false;
                    int k1 = Mth.m_14107_(this.m_20186_());
                    int firstX = Mth.m_14107_(this.m_20185_());
                    int firstZ = Mth.m_14107_(this.m_20189_());

                    int l1 = Math.max(3,3);

                    for(int i2 = -1; i2 <= 1; ++i2) {
                        for(int j2 = -1; j2 <= 1; ++j2) {
                            for(int k = 0; k <= l1; ++k) {
                                int l2 = i2 + firstX;
                                int i3 = k + k1;
                                int j3 = j2 + firstZ;
                                BlockPos blockpos = new BlockPos(l2, i3, j3);
                                BlockState blockstate = this.m_9236_().m_8055_(blockpos);
                                if (!blockstate.m_60795_()
                                        && blockstate.canEntityDestroy(this.m_9236_(), blockpos, this)
                                        && !blockstate.m_204336_(ModTags.BlockTags.ASHES_WITHER_IMMUNE)
                                        && net.minecraftforge.event.ForgeEventFactory.onEntityDestroyBlock(this, blockpos, blockstate)) {

                                    // When m_188503_(5) is non-zero, or m_155947_ is true, the
                                    // block is simply destroyed. Otherwise it is also spawned as a
                                    // MiscFallingBlockEntity, thrown with each horizontal part of
                                    // (boss − block) times (-1.2 + r)/3. Since r comes from
                                    // m_188500_, that factor lies from -0.4 to about -0.07. A
                                    // block 2 east of the boss gets between 0.13 and 0.8 eastward,
                                    // away from it.
                                    if (this.f_19796_.m_188503_(5) != 0||blockstate.m_155947_()) {
                                        b = this.m_9236_().m_46953_(blockpos, false, this) || b;

                                    }else {
                                        MiscFallingBlockEntity miscFallingBlockEntity = new MiscFallingBlockEntity(this.m_9236_(), (double)blockpos.m_123341_() + 0.5D, (double)blockpos.m_123342_() + 0.5D, (double)blockpos.m_123343_() + 0.5D,blockstate, 20);
                                        b = this.m_9236_().m_46953_(blockpos, false,this) || b;
                                        miscFallingBlockEntity.m_20256_(miscFallingBlockEntity.m_20184_().m_82549_(this.m_20182_().m_82546_(miscFallingBlockEntity.m_20182_()).m_82542_((-1.2 + this.f_19796_.m_188500_())/3D, 0.2D + m_217043_().m_188583_() * 0.15D, (-1.2 + this.f_19796_.m_188500_())/3D)));
                                        this.m_9236_().m_7967_(miscFallingBlockEntity);
                                    }
                                }
                            }
                        }
                    }
                    // Level event 1022 plays once at the boss if any block broke.
                    if(b){
                        this.m_9236_().m_5898_((Player)null, 1022, this.m_20183_(), 0);
                    }

                }
            }
        }

    }

    /**
     * 有目标时破坏自身碰撞箱周围的方块，部分方块会被抛出为下落方块
     */
    private void destroyBlockWhenHasTarget() {
        // After a successful break it waits 20 ticks. If nothing broke, the counter stays 0 and it
        // tries again on the next tick.
        if(blockBreakCounter>0){
            --blockBreakCounter;
            return;
        }
        boolean b =false;
        // Skipped while IS_CHARGE is set or f_46443_ is true. It checks each block position
        // touching the hitbox grown by 0.3.
        if (!getIsCharge() && !this.m_9236_().f_46443_&&blockBreakCounter == 0) {
            if (net.minecraftforge.event.ForgeEventFactory.getMobGriefingEvent(this.m_9236_(), this)) {
                AABB aabb = this.m_20191_ ().m_82400_(0.3);
                for(BlockPos blockpos : BlockPos.m_121976_(Mth.m_14107_(aabb.f_82288_), Mth.m_14107_(aabb.f_82289_), Mth.m_14107_(aabb.f_82290_), Mth.m_14107_(aabb.f_82291_), Mth.m_14107_(aabb.f_82292_), Mth.m_14107_(aabb.f_82293_))) {
                    BlockState blockstate = this.m_9236_().m_8055_(blockpos);

                    if(!blockstate.m_60795_()
                            &&blockstate.canEntityDestroy(this.m_9236_(),blockpos,this)
                            &&!blockstate.m_204336_(ModTags.BlockTags.ASHES_WITHER_IMMUNE)){
                        if(this.f_19796_.m_188503_(5)!=0||blockstate.m_155947_()){
                            b=this.m_9236_().m_46953_(blockpos,false, this)||b;
                            // Each block destroyed outright multiplies horizontal velocity by 0.6,
                            // and this compounds: two such blocks in one tick leave 0.36. Thrown
                            // blocks use the same throw as destroyBlock and do not change the
                            // boss's velocity.
                            m_20256_(this.m_20184_().m_82542_(0.6D, 1.0D, 0.6D));
                        }else{
                            MiscFallingBlockEntity fallingBlockEntity = new MiscFallingBlockEntity(this.m_9236_(),(double)blockpos.m_123341_() + 0.5D,(double)blockpos.m_123342_() + 0.5D,(double)blockpos.m_123343_() + 0.5D,blockstate,20);
                            b=this.m_9236_().m_46953_(blockpos,false,this)||b;
                            fallingBlockEntity.m_20256_(fallingBlockEntity.m_20184_().m_82549_(this.m_20182_().m_82546_(fallingBlockEntity.m_20182_()).m_82542_((-1.2 + this.f_19796_.m_188500_())/3D,0.2D+this.m_217043_().m_188583_()*0.15D,(-1.2 + this.f_19796_.m_188500_())/3D)));
                            this.m_9236_().m_7967_(fallingBlockEntity);
                        }

                    }
                }
            }
        }
        if(b){
            blockBreakCounter=20;
            this.m_9236_().m_5898_(null, 1022, this.m_20183_(), 0);
        }
    }


    /**
     * @param head 发射头颅的头部编号
     * @param target 目标的对象
     */
    void performRangedAttack(int head, LivingEntity target) {
            // Aims at the target's m_20186_ plus half of its m_20192_.
            this.performRangedAttack(head, target.m_20185_(), target.m_20186_() + (double) target.m_20192_() * 0.5D, target.m_20189_());
    }

    /**
     * 用于顽固的锁定
     */
    void performRangedAttackHoming(int pHead, double pX, double pY, double pZ,boolean glow) {
        // Both projectiles are built, but only one is spawned, and only when m_5776_ is false.
        // With glow it is a LargeAshesGlowBall at half of getDamage, scale 1.5, block-breaking and
        // homing; otherwise it is a powered homing skull at 0.75 of getDamage. The launch vector
        // runs from the head to the point. The sound pitch is 1 plus 0.2 times the difference of
        // two m_188501_ rolls.
        if (!this.m_20067_()) {
            RandomSource randomsource = this.m_9236_().f_46441_;
            this.m_9236_().m_6269_((Player)null, this, ModSounds.ASHES_WITHER_SHOOT.get(), SoundSource.HOSTILE, 2.0F, (randomsource.m_188501_() - randomsource.m_188501_()) * 0.2F + 1.0F);
        }

        double d0 = this.getHeadX(pHead);
        double d1 = this.getHeadY(pHead);
        double d2 = this.getHeadZ(pHead);
        double d3 = pX - d0;
        double d4 = pY - d1;
        double d5 = pZ - d2;
        LargeAshesGlowBall largeAshesGlowBall =new LargeAshesGlowBall(this,d3, d4, d5, this.m_9236_(),(float)this.getDamage()*0.5f);
        AshesWitherSkullEntity ashesWitherSkull = new AshesWitherSkullEntity(this, d3, d4, d5, this.m_9236_(),(float)this.getDamage()*0.75f);

        if (!this.m_9236_().m_5776_()) {
            if (glow){
                largeAshesGlowBall.m_5602_(this);
            largeAshesGlowBall.setProjectileScale(1.5f);
                largeAshesGlowBall.setCanBreakBlock(true);
                largeAshesGlowBall.setTargetHoming(true);
            largeAshesGlowBall.m_20343_(d0, d1, d2);
            this.m_9236_().m_7967_(largeAshesGlowBall);
            }else {
                ashesWitherSkull.m_5602_(this);
                ashesWitherSkull.setPowered(true);
            ashesWitherSkull.setTargetHoming(true);
                ashesWitherSkull.m_20343_(d0, d1, d2);
                this.m_9236_().m_7967_(ashesWitherSkull);
            }

        }
    }

    /**
     * Plain skull at full getDamage, placed at the head and launched along the vector from the
     * head to the point.
     */
    private void performRangedAttack(int pHead, double pX, double pY, double pZ) {
        if (!this.m_20067_()) {
            RandomSource randomsource = this.m_9236_().f_46441_;
            this.m_9236_().m_6269_((Player)null, this, ModSounds.ASHES_WITHER_SHOOT.get(), SoundSource.HOSTILE, 2.0F, (randomsource.m_188501_() - randomsource.m_188501_()) * 0.2F + 1.0F);
        }

        double d0 = this.getHeadX(pHead);
        double d1 = this.getHeadY(pHead);
        double d2 = this.getHeadZ(pHead);
        double d3 = pX - d0;
        double d4 = pY - d1;
        double d5 = pZ - d2;
        AshesWitherSkullEntity ashesWitherSkull = new AshesWitherSkullEntity(this, d3, d4, d5, this.m_9236_(),(float)this.getDamage());
        ashesWitherSkull.m_5602_(this);

            ashesWitherSkull.m_20343_(d0, d1, d2);
            this.m_9236_().m_7967_(ashesWitherSkull);

    }


    /**
     * RangedAttackMob entry point: fires from head 0 and ignores pDistanceFactor.
     */
    public void m_6504_(@NotNull LivingEntity pTarget, float pDistanceFactor) {
        this.performRangedAttack(0, pTarget);
    }

    @Override
    protected void repelEntities(float x, float y, float z, float radius) {
        super.repelEntities(x, y, z, radius);
    }

    /**
     * Runs while IS_CHARGE is set or the boss is barraging. Blocks in the hitbox grown by 1.5,
     * 0.35 and 1.5 pass the same checks as destroyBlock. Two in three are destroyed outright
     * (m_188503_(3) non-zero, or m_155947_ true) and the rest are thrown as in destroyBlock, then
     * level event 1000 plays.
     */
    private void whenCharge() {
        if (this.getIsCharge()||this.isBarraging()) {
            if(!this.m_9236_().f_46443_&& net.minecraftforge.event.ForgeEventFactory.getMobGriefingEvent(this.m_9236_(), this)){
                boolean b =false;
                AABB aabb = this.m_20191_().m_82377_(1.5D, 0.35D, 1.5D);
                for(BlockPos blockpos : BlockPos.m_121976_(Mth.m_14107_(aabb.f_82288_), Mth.m_14107_(aabb.f_82289_), Mth.m_14107_(aabb.f_82290_), Mth.m_14107_(aabb.f_82291_), Mth.m_14107_(aabb.f_82292_), Mth.m_14107_(aabb.f_82293_))) {
                    BlockState blockstate = this.m_9236_().m_8055_(blockpos);

                    if(!blockstate.m_60795_()
                            &&blockstate.canEntityDestroy(this.m_9236_(),blockpos,this)
                            &&!blockstate.m_204336_(ModTags.BlockTags.ASHES_WITHER_IMMUNE)
                            && net.minecraftforge.event.ForgeEventFactory.onEntityDestroyBlock(this, blockpos, blockstate)){
                        if(this.f_19796_.m_188503_(3)!=0||blockstate.m_155947_()){
                            b=this.m_9236_().m_46953_(blockpos,false, this)||b;
                        }else{
                            MiscFallingBlockEntity fallingBlockEntity = new MiscFallingBlockEntity(this.m_9236_(),(double)blockpos.m_123341_() + 0.5D,(double)blockpos.m_123342_() + 0.5D,(double)blockpos.m_123343_() + 0.5D,blockstate,20);
                            b=this.m_9236_().m_46953_(blockpos,false,this)||b;
                            fallingBlockEntity.m_20256_(fallingBlockEntity.m_20184_().m_82549_(this.m_20182_().m_82546_(fallingBlockEntity.m_20182_()).m_82542_((-1.2 + this.f_19796_.m_188500_())/3D,0.2D+this.m_217043_().m_188583_()*0.15D,(-1.2 + this.f_19796_.m_188500_())/3D)));
                            this.m_9236_().m_7967_(fallingBlockEntity);
                        }
                    }
                }
                if(b){
                    this.m_9236_().m_5898_((Player)null, 1000, this.m_20183_(), 0);
                }
            }

            // Every fourth tick, each LivingEntity within the hitbox grown by 1.85 takes charge
            // damage, unless m_7307_ is true for it or it is an AshesWitherBoss. The damage source
            // is flagged as an ashes mob attack.
            if(this.f_19797_%4==0){
                for(LivingEntity target : this.m_9236_().m_45976_(LivingEntity.class, this.m_20191_().m_82400_(1.85))){
                    if (!this.m_7307_(target) && !(target instanceof AshesWitherBoss) && target != this) {
                        DamageSource attackDmgSource = this.m_269291_().m_269333_(this);
                        ((IDamageSource)attackDmgSource).ashes$setAshesMobAttack(true);
                        // Damage is base × charge multiplier × getExtraDamageBonus × (1.55 in
                        // phase 2) × difficulty factor, plus the larger of base × bonus and the
                        // target's m_21233_ × the scaled charge-HP setting. With base 4, every
                        // factor 1 in phase 1, a target at 20 and a scaled setting of 0.1, that is
                        // 4 + max(4, 2) = 8.
                        float finalDamage = (float) ((float) this.getBaseDamageAttr() * AMConfig.AshesWitherChargeSkillDamageMultiplier*this.getExtraDamageBonus()*(m_7090_()?1.55:1)*this.difficultyIncreaseDamage()+Math.max(this.getBaseDamageAttr()*this.getExtraDamageBonus(),target.m_21233_()* MathUtil.scalingReduceByHundred(AMConfig.AshesWitherChargeHpDamage)));
                        boolean hit = this.applyDamageToLivingTarget(target,attackDmgSource,finalDamage,0.3f);

                        // A hit applies EFFECT_STUN for 80 ticks at amplifier 1. When m_20096_ is
                        // true, the knockback is the flat offset divided by its squared length: a
                        // target 1 east gets 1, and one 2 east gets 2/4 = 0.5. The 0.001 floor
                        // prevents division by zero. If the target ends with m_6084_ false,
                        // m_5634_ is called with 6 × NatureRegen().
                        if(hit) {
                            target.m_147207_(
                                    new MobEffectInstance(ModEffects.EFFECT_STUN.get(),80, 1), target);
                            if (target.m_20096_()) {
                                double d0 = target.m_20185_() - this.m_20185_();
                                double d1 = target.m_20189_() - this.m_20189_();
                                double d2 = Math.max(d0 * d0 + d1 * d1, 0.001D);
                                target.m_5997_(d0 / d2 * (double) 1.0F, (double) 0.50F, d1 / d2 * (double) 1.0F);
                            }
                            if (!target.m_6084_()) {
                                this.m_5634_(6.0F*NatureRegen());
                            }
                        }
                    }
                }
            }

        }

    }

    @Override
    public float NatureRegen() {
        // Configured healing times (1 + scalingReduceByHundred of damagedRecord).
        return (float) AMConfig.AshesWitherHealingMultiplier*(1+ MathUtil.scalingReduceByHundred(this.getDamagedRecord()));
    }

    private float getExtraDiffDamageBonus(float increase){
        return MathUtil.scalingReduceByHundred(this.getDamagedRecord()*increase);
    }

    /**
     * Four factors passed to getDifficultyValue. The last two add getExtraDiffDamageBonus of
     * damagedRecord at rates 0.1 and 0.125.
     */
    private float difficultyIncreaseDamage(){
        return this.getDifficultyValue(this, new float[]{0.25f,0.5f,1f+ this.getExtraDiffDamageBonus(0.1f),1.5f+this.getExtraDiffDamageBonus(0.125f)});
    }

    @Override
    protected float attackMultiplier(){
        return (float) AMConfig.AshesWitherSkullSkillDamageMultiplier*this.difficultyIncreaseDamage();
    }

    @Override
    public boolean m_6469_(DamageSource source, float damage) {
        Entity entity = source.m_7639_();
        // A source that bypasses invulnerability skips every filter below unless trueDamageLimit
        // is set. All other damage is first capped at getLimit, then rejected when m_6673_ is
        // true, during the countdown, or when it is ASHES_DAMAGE or ashes fire.
        if (!EntityUtils.getDamageSource.isBypassesInvulnerable(source)||this.trueDamageLimit()) {
            damage=Math.min(this.getLimit(),damage);
            float multiplier = 1f;
            if (this.m_6673_(source)) {
                return false;
            } else {
                if (this.getPhaseTicks() <= 0 && !source.m_276093_(AshesModDamageTypes.ASHES_DAMAGE) && !((IDamageSource)source).ashes$isAshesFire()) {
                    double range = this.calculateRange(source);
                    boolean limit = this.trueDamageLimit();
                    float damageLimitDisc = 32.0F;

                    if (range > (double)(damageLimitDisc * damageLimitDisc) && EntityUtils.getDamageSource.isBypassesInvulnerable(source)&&!limit) {
                        return false;
                    } else if (entity instanceof AshesWitherBoss) {
                        return false;
                    } else {
                        // A sonic boom while idle is cancelled: m_254849_ with 3.0 and
                        // ExplosionInteraction.NONE at the boss, then dodgeEx, and the method
                        // returns false.
                        if (this.canDodge() && EntityUtils.getDamageSource.isSonicBoom(source) && !this.m_9236_().m_5776_()) {
                            this.m_9236_().m_254849_(this, this.m_20185_(), this.m_20186_(), this.m_20189_(), 3.0F, Level.ExplosionInteraction.NONE);
                            this.dodgeEx();
                            return false;
                        } else {
                            // Active skills scale damage: blast 0.7 in phase 2 or 0.35 in phase 1,
                            // charge 0.5, barrage 0.00001. Any hit reaching this point also starts
                            // destroyBlock's one-second timer if it is not already running.
                            if (this.isBlastAttack()) {
                                multiplier *= this.m_7090_()?0.7f:0.35f;
                            } else if (this.isCharging()) {
                               multiplier *= 0.5f;
                            }else if(this.isBarraging()) {
                                multiplier*=0.00001f;
                            }
                            if(this.destroyBlocksTick <= 0){
                                this.destroyBlocksTick = MathUtil.secondToMinecraftGameTicks(1);
                            }
                            // Projectile damage is judged by the owner, or by the projectile
                            // itself when there is no owner. A protect-mode owner gives 0.5 in
                            // phase 2 or 1.8 in phase 1. In phase 2 a non-player owner deals
                            // nothing and a player gives 0.3, and non-protect shots are then
                            // multiplied by 0.9. Non-projectile hits get 1.1 from protect-mode
                            // attackers and 0.85 from others.
                            if (EntityUtils.getDamageSource.isProjectile(source)) {
                                Entity getProjectileDirect = source.m_7640_();
                                Entity getProjectileIndirect;
                                if (getProjectileDirect instanceof Projectile projectile) {
                                    getProjectileIndirect = projectile.m_19749_() != null ? projectile.m_19749_() :getProjectileDirect ;
                                }else {
                                    getProjectileIndirect = getProjectileDirect;
                                }

                                if (this.isPlayerProtectMode(getProjectileIndirect)) {
                                    multiplier *= this.m_7090_() ? 0.5F : 1.80F;
                                } else {
                                    if(this.m_7090_()) {
                                        if (!(getProjectileIndirect instanceof Player)) {
                                            return false;
                                        }else {
                                            multiplier*=0.3f;
                                        }
                                    }
                                    multiplier *= 0.9f;
                                }

                            } else {
                                if (this.isPlayerProtectMode(source.m_7639_())) {
                                    multiplier *= 1.1f;
                                } else {
                                    multiplier *= 0.85f;
                                }
                            }
                            // A final flat term is added: +0.4 (phase 2) or +0.3 for protect mode,
                            // otherwise -0.2 or -0.15. A phase-1 non-projectile hit outside
                            // protect mode gives 0.85 - 0.15 = 0.7. A phase-2 player projectile
                            // outside protect mode gives 0.3 × 0.9 - 0.2 = 0.07.
                            if (this.isPlayerProtectMode(source.m_7639_())) {
                                multiplier += this.m_7090_() ? 0.4F : 0.3F;
                            }else {
                                multiplier -= this.m_7090_() ? 0.2F : 0.15F;
                            }

                            return super.m_6469_(source, damage*multiplier);
                        }
                    }
                } else {
                    return false;
                }
            }
        }else{
            return super.m_6469_(source,damage);
        }
    }

    /**
     * Moves currentAngle toward targetAngle by at most maxIncrease either way, after passing the
     * difference through Mth.m_14177_. From 0 toward 25 with a limit of 10 it returns 10, and
     * toward 4 it returns 4.
     */
    private float m_21376_(float currentAngle, float targetAngle, float maxIncrease) {
        float f = Mth.m_14177_(targetAngle - currentAngle);
        if (f > maxIncrease) {
            f = maxIncrease;
        }

        if (f < -maxIncrease) {
            f = -maxIncrease;
        }

        return currentAngle + f;
    }

    /**
     * Index 0 is head 1 and index 1 is head 2.
     */
    public float getHeadYRot(int pHead) {
        return this.yRotHeads[pHead];
    }

    public float getHeadXRot(int pHead) {
        return this.xRotHeads[pHead];
    }

    /**
     * Clears skillID and all five skill flags, then removes leftovers. AshesBlastEntity instances
     * from the 6-block search and ScreenShaker instances from the 32-block search are discarded.
     * Called on the phase switch and on every onDeathAIUpdate call.
     */
    private void cleanSkillState(){
        skillID=0;
        this.setBarraging(false);
        this.setShootingCircleSkull(false);
        this.setBlastAttack(false);
        this.setCharging(false);
        this.setDiving(false);

        List<AshesBlastEntity> ashesBlastEntities = this.getEntitiesNearby(AshesBlastEntity.class, 6, 6, 6, 6);
        List<Projectile> projectiles = this.getEntitiesNearby(Projectile.class, 32, 32, 32, 32);
        List<ScreenShaker> shakes = this.getEntitiesNearby(ScreenShaker.class, 32, 32, 32, 32);
        List<AshesGlowBall> glowBalls = this.getEntitiesNearby(AshesGlowBall.class, 32, 32, 32, 32);
        for(AshesBlastEntity ashesBlastEntity:ashesBlastEntities){
            ashesBlastEntity.m_146870_();
        }
        for(ScreenShaker shaker:shakes){
            shaker.m_146870_();
        }
        // Skulls and glow balls owned by an AshesWitherBoss get m_255391_ and are then discarded,
        // only when their f_46443_ is false: powered skulls at 4.5, other skulls at 1.5, glow
        // balls at 3.0.
        for(Projectile projectile:projectiles){
            if(projectile instanceof AshesWitherSkullEntity skull) {
                if ((skull.m_19749_() instanceof AshesWitherBoss boss) && skull.m_19749_().m_20148_().equals(boss.m_20148_())){
                    if(!skull.m_9236_().f_46443_){
                        skull.m_9236_().m_255391_(skull, skull.m_20185_(), skull.m_20186_(), skull.m_20189_(),skull.isPowered() ? 4.5F : 1.5F, false, Level.ExplosionInteraction.MOB);
                        skull.m_146870_();
                    }
                }
            }
        }
        for(Projectile glowBall:glowBalls){
            if(glowBall instanceof AshesGlowBall skull) {
                if ((skull.m_19749_() instanceof AshesWitherBoss boss) && skull.m_19749_().m_20148_().equals(boss.m_20148_())){
                    if(!skull.m_9236_().f_46443_){
                        skull.m_9236_().m_255391_(skull, skull.m_20185_(), skull.m_20186_(), skull.m_20189_(),3.0F, false, Level.ExplosionInteraction.MOB);
                    skull.m_146870_();
                    }
                }

            }
        }



    }

    @Override
    public float getLimit() {
        // Per-hit cap applied first in m_6469_: AshesWitherDamageLimit × (1.9 when the target is
        // in protect mode, else 0.7) × (0.85 in phase 2, else 1). With a setting of 100, phase 2
        // and protect mode that is 161.5; in phase 1 without protect mode it is 70.
        float mul;
        if(this.m_7090_()){
            mul = 0.15f;
        }else {
            mul = 0;
        }
        float mul2;
        if(this.isPlayerProtectMode(this.m_5448_())){
            mul2 = 1.9f;
        }else {
            mul2 = 0.7f;
        }
        return (float) AMConfig.AshesWitherDamageLimit*mul2*(1-mul);
    }

    public void setIsCharge(boolean isCharge) {
        this.f_19804_.m_135381_(IS_CHARGE, isCharge);
    }

    public boolean getIsCharge() {
        return this.f_19804_.m_135370_(IS_CHARGE);
    }

    @Override
    public int deathTimer() {
        // The explosion in onDeathAIUpdate is tied to f_20919_ == 125, five below this value.
        return 130;
    }

    /**
     * Each call clears skill state and moves the boss up 0.155. When f_20919_ equals 125 and
     * f_46443_ is false, it calls m_255391_ with 8.0 at m_20188_ height.
     */
    protected void onDeathAIUpdate() {
        this.cleanSkillState();
        this.m_6478_(MoverType.SELF, new Vec3(0.0D, 0.155D, 0.0D));
        if (this.f_20919_ == 125 && !this.m_9236_().f_46443_) {
            this.m_9236_().m_255391_(this, this.m_20185_(), this.m_20188_(), this.m_20189_(), 8.0F, false, Level.ExplosionInteraction.MOB);
        }
        super.onDeathAIUpdate();
    }

    @Override
    public boolean m_7090_() {
        // Phase-2 test that most phase-dependent numbers in this class read.
        return this.secondPhase();
    }
    public boolean secondPhase(){
        return this.getPhase()==2;
    }
    @Override
    public boolean m_6072_() {
        return false;
    }

    @Override
    public boolean m_6084_() {
        // In phase 1, as long as m_213877_ is false, this returns true without consulting the
        // superclass.
        if(!this.m_213877_() && this.getPhase()==1) return true;
        return super.m_6084_();
    }

    @Override
    public boolean isAshesMob() {
        return true;
    }

    @Override
    public boolean m_7301_(MobEffectInstance effect) {
        // Rejects any effect in ASHES_MOB_IMMUNE_LOOKUP before the superclass check.
        return !ModTags.MobEffectTags.ASHES_MOB_IMMUNE_LOOKUP.contains(effect.m_19544_()) && super.m_7301_(effect);
    }

    @Override
    public void m_6475_(DamageSource source, float damage) {
        // Does nothing during the countdown.
        if(this.getPhaseTicks()>0){
            return;
        }
        super.m_6475_(source, damage);
    }

    void shootSkulls(Vec3 shotAt, Vec3 posAt) {
        // The skull's constructor vector is the unit direction times 0.6. Damage is getDamage ×
        // 1.25 in phase 2 or × 0.75 in phase 1, and the skull ends up at posAt. The aim is raised
        // by 0.35 × the horizontal length of shotAt: (3, 0, 4) has length 5, so m_6686_ receives
        // (3, 1.75, 4).
        Vec3 vec3 = shotAt.m_82541_();
        Vec3 vec31 = vec3.m_82490_(0.6D);
        AshesWitherSkullEntity ashesWitherSkull = new AshesWitherSkullEntity(
                this, vec31.f_82479_, vec31.f_82480_, vec31.f_82481_, this.m_9236_(),(float)this.getDamage()* (this.m_7090_()?1.25f:0.75f));
        ashesWitherSkull.m_6034_(this.m_20185_() - (this.m_20205_() + 1.0F) * 0.15D * Mth.m_14031_(this.f_20883_ * ((float)Math.PI / 180F)), this.m_20186_() + 1.0D, this.m_20189_() + (this.m_20205_() + 1.0F) * 0.15D * Mth.m_14089_(this.f_20883_ * ((float)Math.PI / 180F)));

        double d0 = shotAt.f_82479_;
        double d1 = shotAt.f_82480_;
        double d2 = shotAt.f_82481_;
        float f = Mth.m_14116_((float) (d0 * d0 + d2 * d2)) * 0.35F;
        ashesWitherSkull.m_5602_(this);
        ashesWitherSkull.setShake(false);
        ashesWitherSkull.setTargetHoming(true);
        ashesWitherSkull.m_20343_(posAt.f_82479_, posAt.f_82480_, posAt.f_82481_);
        ashesWitherSkull.m_6686_(d0, d1 + (double)f, d2, 0.25F, 3.0F);



        this.m_9236_().m_7967_(ashesWitherSkull);
    }

    private boolean canDivingAttack(){
        if (this.m_5448_() == null) {
                return false;
            }
            // Needs m_20280_ to the target below 64, then a roll m_188501_()*100 under 8 when
            // m_142582_ holds, or a second roll under 40 when it does not. These arguments are
            // evaluated before canUseSkill, so the rolls happen even while on cooldown.
            return this.canUseSkill(this.skillCooldowns[skillIndex.DIVING_ATTACK_COOLDOWN.get()], this.m_20280_(this.m_5448_()) < (double)64.0F && (this.m_217043_().m_188501_() * 100.0F < 8F && this.m_142582_(this.m_5448_())||this.m_217043_().m_188501_() * 100.0F < 40F && !this.m_142582_(this.m_5448_())), false);
        }
    private boolean canLaserShoot(){
        // The roll threshold is 3 in phase 2 and 2.75 in phase 1, with no distance check.
        return this.canUseSkill(this.skillCooldowns[skillIndex.BLAST_COOLDOWN.get()], this.m_217043_().m_188501_() * 100.0F < (m_7090_()?3F:2.75F), false);
    }

    private boolean canCharge(){
        if (this.m_5448_() == null) {
                return false;
            }
            // Same shape as diving, with thresholds 5 and 25.
            return this.canUseSkill(this.skillCooldowns[skillIndex.CHARGE_COOLDOWN.get()], this.m_20280_(this.m_5448_()) < (double)64.0F && (this.m_217043_().m_188501_() * 100.0F < 5F && this.m_142582_(this.m_5448_()) || this.m_217043_().m_188501_()*100F < 25F && !this.m_142582_(this.m_5448_())), false);
    }

    private boolean canShootCircleSkull(){
        // Phase 2 only, with a roll threshold of 1.5.
        return this.canUseSkill(this.skillCooldowns[skillIndex.SHOOT_CIRCLE_SKULL_COOLDOWN.get()], this.m_7090_() && this.m_217043_().m_188501_() * 100.0F < 1.5F, false);
    }

    private boolean canBarrage(){
        // Roll threshold 3; the only skill that needs full power.
        return this.canUseSkill(this.skillCooldowns[skillIndex.BARRAGE_COOLDOWN.get()], this.m_217043_().m_188501_() * 100.0F < 3, true);

    }

    /**
     * Common gate: cooldown 0 or less, m_21525_ false, an m_5448_ target with m_6084_ true, the
     * trigger passed, the power condition met and skillID 0.
     */
    private boolean canUseSkill(int skillCD, boolean trigger, boolean requireFullPower){
        boolean powerOk = requireFullPower ? this.getPower() >= MAX_POWER : this.getPower() < MAX_POWER;
        return skillCD<= 0 && !this.m_21525_() && this.m_5448_() != null && this.m_5448_().m_6084_() && trigger && powerOk && this.skillID == 0;
    }
    /**
     * Holds MOVE, JUMP and LOOK while the countdown runs, so goals needing those flags wait. It
     * has no tick logic of its own.
     */
    static class AshesWitherWhenSpawnInWorld extends Goal {
        private final AshesWitherBoss ashesWitherBoss;

        public AshesWitherWhenSpawnInWorld(AshesWitherBoss ashesWitherBoss) {
            this.ashesWitherBoss = ashesWitherBoss;
            this.m_7021_(java.util.EnumSet.of(Flag.MOVE, Flag.JUMP, Flag.LOOK));
        }

        public boolean m_8036_() {
            return ashesWitherBoss.getPhaseTicks() > 0;
        }

    }
    /**
     * Default combat movement: it circles or closes on the target while firing skulls from head 0,
     * choosing a new mode when modeTimer runs out.
     */
    static class AshesWitherStrafeShootGoal extends Goal {
        private final AshesWitherBoss entity;
        /**
         * Counts from 40 or -40 back to 0 during an aggressive swerve; its sign sets the swerve
         * direction.
         */
        private int strafingTime = 0;
        private AshesWitherBoss.AshesWitherStrafeShootGoal.StrafeMode currentMode = AshesWitherBoss.AshesWitherStrafeShootGoal.StrafeMode.CLOCKWISE;
        private int modeTimer = 0;
        private int nextAttackTime = 0;

        private enum StrafeMode {
            CLOCKWISE, COUNTERCLOCKWISE, STRAIGHT
        }

        public AshesWitherStrafeShootGoal(AshesWitherBoss entity) {
            this.entity = entity;
            this.m_7021_(java.util.EnumSet.of(Flag.MOVE, Flag.LOOK));
        }


        public boolean m_8036_() {
            LivingEntity target = this.entity.m_5448_();
            // Requires a target with m_6084_ true, the countdown over, no charge, blast, barrage
            // or circle-skull flag, and skillID 0.
            return target != null && target.m_6084_() && this.entity.getPhaseTicks() <= 0 && !this.entity.isCharging() && !this.entity.isBlastAttack() && !this.entity.isBarraging() && !this.entity.isShootingCircleSkull() && entity.skillID == 0;
        }

        private void startAttack() {
            LivingEntity target = this.entity.m_5448_();
            if (target != null) {
                this.entity.performRangedAttack(0, target);
            }
            // The next shot waits ceil(gRA()*0.1) plus 8 + m_188503_(20) in phase 2, or 20 +
            // m_188503_(36) in phase 1, through getAttackDelay, with a minimum of 1.
            int i1 = Math.max(1, this.entity.getAttackDelay((int) (Math.ceil(this.entity.gRA()*0.1)+ (this.entity.m_7090_()?(8 + this.entity.m_217043_().m_188503_(20)):20 + this.entity.m_217043_().m_188503_(36)))));
            nextAttackTime = i1;
        }

        public boolean m_8045_() {
            return m_8036_();
        }

        public void m_8056_() {
            this.strafingTime = 0;
            // The first shot comes after getAttackDelay(10), raised to 1 if that is smaller.
            this.nextAttackTime = this.entity.getAttackDelay(10);
            if(this.nextAttackTime<1)nextAttackTime=1;
            this.entity.m_21573_().m_26573_();
            this.entity.m_20242_(false);
            pickRandomMode();

        }

        private void pickRandomMode() {
            // Aggressive means phase 2 or gRA() below half of m_21233_. Then a roll below 0.4
            // picks clockwise, below 0.5 counter-clockwise, and anything else straight; otherwise
            // the cut points are 0.3 and 0.6. The mode lasts 3 seconds plus m_188503_ of 3.05
            // seconds, both in ticks.
            boolean aggressive = this.entity.getPhase() == 2 || this.entity.gRA() < this.entity.m_21233_() * 0.5F;

            float rand = this.entity.m_217043_().m_188501_();

            if (aggressive) {
                if (rand < 0.4F) {
                    currentMode = AshesWitherBoss.AshesWitherStrafeShootGoal.StrafeMode.CLOCKWISE;
                } else if (rand < 0.5F) {
                    currentMode = AshesWitherBoss.AshesWitherStrafeShootGoal.StrafeMode.COUNTERCLOCKWISE;
                } else {
                    currentMode = AshesWitherBoss.AshesWitherStrafeShootGoal.StrafeMode.STRAIGHT;
                }
            } else {
                if (rand < 0.3F) {
                    currentMode = AshesWitherBoss.AshesWitherStrafeShootGoal.StrafeMode.CLOCKWISE;
                } else if (rand < 0.6F) {
                    currentMode = AshesWitherBoss.AshesWitherStrafeShootGoal.StrafeMode.COUNTERCLOCKWISE;
                } else {
                    currentMode = AshesWitherBoss.AshesWitherStrafeShootGoal.StrafeMode.STRAIGHT;
                }
            }

            this.modeTimer = MathUtil.secondToMinecraftGameTicks(3) + this.entity.m_217043_().m_188503_(MathUtil.secondToMinecraftGameTicks(3.05));
        }
        public void m_8041_() {
            // Velocity is zeroed when the goal stops, since m_8037_ overwrites it every tick.
            this.entity.m_20256_(Vec3.f_82478_);
        }

        /**
         * Rewrites velocity every tick. strafeVec is toTarget turned 90 degrees, so (1, 0, 0)
         * gives (0, 0, 1). Circling modes add approach: 1 beyond 16, -1 within 8, and 0 in
         * between. At 20 the heading is (1, 0, 1) normalised, midway between sideways and inward.
         */
        public void m_8037_() {
            LivingEntity target = entity.m_5448_();
            if (target == null) {
                return;
            }

            if (--modeTimer <= 0) {
                pickRandomMode();
            }
            entity.m_21563_().m_24960_(target, 30F, 30F);
            entity.m_21391_(target, 30F, 30F);

            double dx = target.m_20185_() - entity.m_20185_();
            double dz = target.m_20189_() - entity.m_20189_();
            double horizontalDist = Math.sqrt(dx * dx + dz * dz);

            Vec3 toTarget = new Vec3(dx, 0, dz).m_82541_();
            Vec3 strafeVec = new Vec3(-toTarget.f_82481_, 0, toTarget.f_82479_);

            float approach = 0;
            float straightApproach = 0;
            // Straight mode uses its own band: it approaches beyond 14 and backs off within 7, or
            // beyond 9 and within 4.5 against a protect-mode target. Inside the band
            // straightApproach is 0, so moveDir falls to zero and the boss only adjusts height.
            double farRange =entity.isPlayerProtectMode(entity.m_5448_())?9.0D:14.0D;
            double nearRange = entity.isPlayerProtectMode(entity.m_5448_())?4.5D:7.0D;
            if (horizontalDist > 16.0D) {
                approach = 1.0F;
            } else if (horizontalDist < 8.0D) {
                approach = -1.0F;
            }

            if (horizontalDist > farRange) {
                straightApproach = 1.0F;
            } else if (horizontalDist < nearRange) {
                straightApproach = -1.0F;
            }

            Vec3 moveDir;
            if (currentMode == AshesWitherBoss.AshesWitherStrafeShootGoal.StrafeMode.STRAIGHT) {
                moveDir = toTarget.m_82490_(straightApproach).m_82541_();
                if (moveDir.m_82556_() < 0.01) moveDir = Vec3.f_82478_;
            } else {
                Vec3 sideVec = currentMode == AshesWitherBoss.AshesWitherStrafeShootGoal.StrafeMode.CLOCKWISE ? strafeVec : strafeVec.m_82548_();
                moveDir = sideVec.m_82490_(1.0D)
                        .m_82549_(toTarget.m_82490_(approach))
                        .m_82541_();

                // This check reads m_21223_ where pickRandomMode reads gRA(). When aggressive, an
                // m_188501_ roll under 0.02 sets strafingTime to 40 or -40, and while it counts
                // back the heading turns by π/2 × (1 - |t|/40): 0 at 40, a quarter turn of π/4 at
                // 20, and close to π/2 just before it ends.
                boolean aggressive = entity.getPhase() == 2 || entity.m_21223_() < entity.m_21233_() * 0.5F;
                if (aggressive) {
                    if (strafingTime > 0) {
                        --strafingTime;
                    } else if (strafingTime < 0) {
                        ++strafingTime;
                    } else if (entity.m_217043_().m_188501_() < 0.02F) {
                        strafingTime = entity.m_217043_().m_188499_() ? 40 : -40;
                    }
                    if (strafingTime != 0) {
                        double angle = Math.signum(strafingTime) * Math.PI / 2 * (1.0D - Math.abs(strafingTime) / 40.0D);
                        double cos = Math.cos(angle);
                        double sin = Math.sin(angle);
                        double newX = moveDir.f_82479_ * cos - moveDir.f_82481_ * sin;
                        double newZ = moveDir.f_82479_ * sin + moveDir.f_82481_ * cos;
                        moveDir = new Vec3(newX, 0.0D, newZ);
                    }
                }

            }


            if (--nextAttackTime <= 0) {
                startAttack();
            }

            // Horizontal speed is fixed at 0.4. Vertical speed aims 2.5 above the target's
            // m_20188_ at 0.05 of the gap, capped at 0.4: a gap of 4 gives 0.2, and a gap of 10
            // gives 0.4.
            float strafeSpeed = 0.4F;
            Vec3 velocity = moveDir.m_82556_() > 0.01 ? moveDir.m_82490_(strafeSpeed) : Vec3.f_82478_;


            double wantedY = target.m_20188_() + 2.5;
            double yDiff = wantedY - entity.m_20186_();
            double verticalSpeed = Math.signum(yDiff) * Math.min(0.4, Math.abs(yDiff) * 0.05);
            velocity = velocity.m_82520_(0, verticalSpeed, 0);

            entity.m_20256_(velocity);
            // Faces along the velocity unless rotTick shows that m_8107_'s lock-on is active.
            if (entity.rotTick <= 0&&velocity.m_165925_()>0.01D) {
                entity.m_146922_((float) Math.toDegrees(Math.atan2(velocity.f_82481_, velocity.f_82479_)) - 90);
                entity.f_20883_ = entity.m_146908_();
            }

        }
    }
    /**
     * Package-private wrappers that let other code in this package reach the private members they
     * forward to.
     */
    void setShootingCircleSkull$1(boolean bool) {
        this.setShootingCircleSkull(bool);
    }

    void setBlastAttack$1(boolean bool) {
        this.setBlastAttack(bool);
    }

    void setBarraging$1(boolean bool) {
        this.setBarraging(bool);
    }

    void setDiving$1(boolean bool) {
        this.setDiving(bool);
    }

    void setCharging$1(boolean bool) {
        this.setCharging(bool);
    }
    /**
     * Heals the full amount whenever the record is positive, then lowers the record by that
     * amount, stopping at 0. With a record of 5 and an amount of 8, forceHeal gets 8 and the
     * record becomes 0.
     */
    void healFromDamaged(float amount){
        if(damagedRecord>0){
            this.forceHeal(amount);
            this.damagedRecord = Math.max(0,this.damagedRecord-amount);
        }
    }
    /**
     * Adds to the record, capped at output().
     */
    void addDamagedRecord(float amount){
        this.damagedRecord= Math.min(this.output(),this.damagedRecord+amount);
    }
    void performRangedAttackHoming$1(int pHead, double pX, double pY, double pZ,boolean glow){
        this.performRangedAttackHoming(pHead, pX, pY, pZ, glow);
    }
    boolean canDiving(){
        return this.canDivingAttack();
    }
    boolean canBlast(){
        return this.canLaserShoot();
    }
    boolean canBarrageAttack(){
        return this.canBarrage();
    }
    boolean canCircleShooting(){
        return this.canShootCircleSkull();
    }
    boolean canDashing(){
        return this.canCharge();
    }

    double getHeadX$1(int head){
        return this.getHeadX(head);
    }

    double getHeadY$1(int head){
        return this.getHeadY(head);
    }

    double getHeadZ$1(int head){
        return this.getHeadZ(head);
    }

    float difficultyIncrease(){
        return this.difficultyIncreaseDamage();
    }

}
