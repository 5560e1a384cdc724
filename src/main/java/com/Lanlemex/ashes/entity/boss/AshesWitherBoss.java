/*
 * Defines a flying, three-headed boss mob that fights with head-fired skulls and five timed
 * skills, runs on Minecraft's goal system and animates through two GeckoLib controllers. Skill
 * state lives in synced boolean flags plus the inherited skillID. Each skill goal's start check
 * goes through canUseSkill, which requires skillID to be 0, so a running skill blocks the others
 * until its stop method resets skillID and writes its cooldown into the shared skillCooldowns
 * array. Per-tick work is split between m_8107_ (movement, facing, side-head rotation, particles,
 * dodge cooldowns) and m_8024_ (the invulnerable countdown, side-head targeting and firing, block
 * breaking, contact damage). Incoming damage is capped and scaled in m_6469_ by the active skill,
 * the phase and the attacker, and a switch to phase index 1 clears skills, raises max health and
 * restarts the invulnerable countdown.
 */
package com.Lanlemex.ashes.entity.boss;

import com.Lanlemex.ashes.api.damageSource.IDamageSource;
import com.Lanlemex.ashes.config.AMConfig;
import com.Lanlemex.ashes.entity.ai.HurtByNearestTargetGoal;
import com.Lanlemex.ashes.entity.effect.MiscFallingBlockEntity;
import com.Lanlemex.ashes.entity.effect.ScreenShaker;
import com.Lanlemex.ashes.entity.projectile.AshesBlastEntity;
import com.Lanlemex.ashes.entity.projectile.AshesGlowBall;
import com.Lanlemex.ashes.entity.projectile.AshesWitherSkullEntity;
import com.Lanlemex.ashes.entity.projectile.LargeAshesGlowBall;
import com.Lanlemex.ashes.entity.types.animatableEntity.AbstractAnimatableBoss;
import com.Lanlemex.ashes.init.ModEffects;
import com.Lanlemex.ashes.init.ModEntities;
import com.Lanlemex.ashes.init.ModParticles;
import com.Lanlemex.ashes.init.ModSounds;
import com.Lanlemex.ashes.init.ModTags;
import com.Lanlemex.ashes.util.AshesModDamageTypes;
import com.Lanlemex.ashes.util.EntityUtils;
import com.Lanlemex.ashes.util.MathUtil;
import com.Lanlemex.ashes.util.PosUtils;
import com.google.common.collect.ImmutableList;

import java.util.Arrays;
import java.util.EnumSet;
import java.util.List;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerBossEvent;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.BossEvent;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.entity.PowerableMob;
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
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.ForgeEventFactory;

import org.jetbrains.annotations.NotNull;

import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.Animation;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.core.object.PlayState;

public class AshesWitherBoss extends AbstractAnimatableBoss implements PowerableMob, RangedAttackMob {
    /**
     * Three synced integers hold the entity id each head aims at. Index 0 mirrors the main target
     * and indexes 1 and 2 belong to the side heads. A value of 0 means no target, since every
     * reader checks for a value above 0 before looking the id up in the level.
     */
    private static final EntityDataAccessor<Integer> HEAD1 = SynchedEntityData.m_135353_(AshesWitherBoss.class, EntityDataSerializers.f_135028_);
    private static final EntityDataAccessor<Integer> HEAD2 = SynchedEntityData.m_135353_(AshesWitherBoss.class, EntityDataSerializers.f_135028_);
    private static final EntityDataAccessor<Integer> HEAD3 = SynchedEntityData.m_135353_(AshesWitherBoss.class, EntityDataSerializers.f_135028_);
    /**
     * List position is the head index passed to getAlternativeTarget and setAlternativeTarget, so
     * valid indexes are 0 to 2; anything else makes the list lookup throw.
     */
    private static final List<EntityDataAccessor<Integer>> HEAD_TARGETS = ImmutableList.of(HEAD1, HEAD2, HEAD3);
    /**
     * IS_CHARGE is separate from CHARGING. CHARGING covers the whole charge skill, while IS_CHARGE
     * marks only the contact window in which whenCharge breaks blocks and deals damage. The diving
     * attack also sets IS_CHARGE.
     */
    private static final EntityDataAccessor<Boolean> IS_CHARGE = SynchedEntityData.m_135353_(AshesWitherBoss.class, EntityDataSerializers.f_135035_);

    /**
     * Countdown of invulnerable ticks, read through getPhaseTicks and saved under "Invul". While
     * it is above 0, m_8024_ takes its freeze-and-heal branch, m_6469_ rejects all capped damage
     * and m_6475_ is skipped.
     */
    private static final EntityDataAccessor<Integer> INV = SynchedEntityData.m_135353_(AshesWitherBoss.class, EntityDataSerializers.f_135028_);
    /**
     * Skill flags are synced so client and server agree. canDodge, the damage multipliers in
     * m_6469_ and StrafeShootGoal all read them.
     */
    private static final EntityDataAccessor<Boolean> CHARGING = SynchedEntityData.m_135353_(AshesWitherBoss.class, EntityDataSerializers.f_135035_);
    private static final EntityDataAccessor<Boolean> SHOOTING_CIRCLE_SKULL = SynchedEntityData.m_135353_(AshesWitherBoss.class, EntityDataSerializers.f_135035_);
    private static final EntityDataAccessor<Boolean> BLAST_ATTACKING = SynchedEntityData.m_135353_(AshesWitherBoss.class, EntityDataSerializers.f_135035_);
    private static final EntityDataAccessor<Boolean> BARRAGING = SynchedEntityData.m_135353_(AshesWitherBoss.class, EntityDataSerializers.f_135035_);
    private static final EntityDataAccessor<Boolean> IS_DIVING = SynchedEntityData.m_135353_(AshesWitherBoss.class, EntityDataSerializers.f_135035_);
    private static final EntityDataAccessor<Boolean> ARMORED = SynchedEntityData.m_135353_(AshesWitherBoss.class, EntityDataSerializers.f_135035_);
    /**
     * One countdown per skill, indexed by skillIndex. A skill can start only when its entry is 0
     * or below. Each skill goal's stop method writes the full cooldown back, and the server
     * advances the array each m_8107_ through skillCooldownManager.
     */
    private final int[] skillCooldowns;
    /**
     * Power threshold used by canUseSkill. Skills other than barrage require power below 3 and
     * raise it by 1 when they start. Barrage requires power of 3 or more and resets it to 0, so
     * barrage can follow only after three other skills.
     */
    private static final int maxPower = 3;
    /**
     * Each row is {animation id, cooldown in ticks}. Row order matches skillIndex: charge, blast,
     * barrage, circle skull, diving. The constructor copies these cooldowns into skillCooldowns,
     * so no skill can start until its full cooldown has run down after spawning.
     */
    private static final int[][] SKILLS_IDS = {
            {1, MathUtil.secondToMinecraftGameTicks(10)},
            {2, MathUtil.secondToMinecraftGameTicks(30)},
            {3, MathUtil.secondToMinecraftGameTicks(60)},
            {4, MathUtil.secondToMinecraftGameTicks(50)},
            {5, MathUtil.secondToMinecraftGameTicks(18)}
    };
    /**
     * Pairs each animation name with the id stored in skillID while the skill runs. IDLE uses 0,
     * the same value canUseSkill treats as "no skill active", and the skill ids come from the
     * first column of SKILLS_IDS.
     */
    private enum ASHES_WITHER_ANIMATIONS {
        IDLE("idle", 0),
        CHARGE_ATTACK("charge_attack", SKILLS_IDS[0][0]),
        BARRAGE_ATTACK("barrage_attack", SKILLS_IDS[2][0]),
        SHOOTING_ASHES_BLAST("ashes_blast", SKILLS_IDS[1][0]),
        SHOOTING_CIRCLE_SKULL("shooting_circle_skull", SKILLS_IDS[3][0]),
        DIVING_ATTACK("diving_attack", SKILLS_IDS[4][0]),
        DEATH("death", 6);
        private final String name;
        private final int id;
        ASHES_WITHER_ANIMATIONS(String name, int id) {
            this.name = name;
            this.id = id;
        }
        private String getName() {
            return name;
        }
        private int getId() {
            return id;
        }
    }
    /**
     * Trigger names registered in skillState and sent through sendAnimMessage. The order differs
     * from SKILLS_IDS: index 0 is diving, 1 charge, 2 circle skull, 3 blast and 4 barrage.
     */
    private static final String[] skillName = {
            "diving_attack",
            "charge_attack",
            "shoot_circle_skull",
            "blast_attack",
            "barrage"
    };
    /**
     * Rotation state for the two side heads only, so array index 0 is head 1 and index 1 is head
     * 2. The "O" arrays keep the previous tick's values; m_8107_ copies them before updating the
     * current ones.
     */
    private final float[] xRotHeads = new float[2];
    private final float[] yRotHeads = new float[2];
    private final float[] xRotOHeads = new float[2];
    private final float[] yRotOHeads = new float[2];
    /**
     * nextHeadUpdate stores the f_19797_ value at which each side head next re-evaluates its
     * target and may fire. idleHeadUpdates is reset to 0 whenever that head fires.
     */
    private final int[] nextHeadUpdate = new int[2];
    private final int[] idleHeadUpdates = new int[2];
    private final float BodyY = this.f_20883_;
    /**
     * destroyBlocksTick is armed to one second by m_6469_, and destroyBlock breaks blocks when it
     * counts down to 0. blockBreakCounter is a 20-tick pause after destroyBlockWhenHasTarget
     * breaks something. rotTick is set to 20 while the body turns toward the main target, and it
     * blocks motion-based turning until it reaches 0.
     */
    private int destroyBlocksTick;
    private int blockBreakCounter;
    private int rotTick = 0;
    /**
     * Server-side boss bar. Its progress shows the invulnerable countdown while that runs, and
     * health otherwise.
     */
    private final ServerBossEvent bossEvent = (ServerBossEvent)(new ServerBossEvent(this.m_5446_(), BossEvent.BossBarColor.WHITE, BossEvent.BossBarOverlay.PROGRESS)).m_7003_(true);
    /**
     * Candidate filter for target selection. It rejects entities whose type carries either the
     * wither-team tag or the ashes-mob tag, so the boss never chooses its own kind.
     */
    private static final Predicate<LivingEntity> LIVING_ENTITY_SELECTOR = (living) ->
            living.m_5789_() && !living.m_6095_().m_204039_(ModTags.EntityTypeTags.ASHES_WITHER_TEAM) && !living.m_6095_().m_204039_(ModTags.EntityTypeTags.ASHES_MOBS);
    /**
     * Used when a side head has no target and picks a random living entity from the surrounding
     * box in m_8024_.
     */
    private static final TargetingConditions TARGETING_CONDITIONS = TargetingConditions.m_148352_().m_26883_(20.0D).m_26888_(LIVING_ENTITY_SELECTOR);
    /**
     * Sets up flying movement, starts every skill on its full cooldown, enables two phases and
     * applies the config multipliers for health, attack and defence.
     */
    public AshesWitherBoss(EntityType<? extends Monster> entityType, Level level) {
        super(entityType, level);
        this.f_21364_ = 4000;
        this.f_21342_ = new FlyingMoveControl(this, 10, false);

        int[] rawCooldowns = {
                SKILLS_IDS[0][1],
                SKILLS_IDS[1][1],
                SKILLS_IDS[2][1],
                SKILLS_IDS[3][1],
                SKILLS_IDS[4][1]
        };

        this.skillCooldowns = rawCooldowns.clone();

        this.setMultiPhase(true, 2);

        this.setConfigAttribute(this,
                AMConfig.AshesWitherHealthMultiplier,
                AMConfig.AshesWitherAttackMultiplier,
                AMConfig.AshesWitherDefendMultiplier);
    }
    /**
     * Index into skillCooldowns for each skill. The values follow the row order of SKILLS_IDS, so
     * SKILLS_IDS[n][1] is the cooldown stored at index n.
     */
    private enum skillIndex {
        CHARGE_COOLDOWN(0),
        BLAST_COOLDOWN(1),
        BARRAGE_COOLDOWN(2),
        SHOOT_CIRCLE_SKULL_COOLDOWN(3),
        DIVING_ATTACK_COOLDOWN(4);

        private final int idx;
        skillIndex(int idx) {
            this.idx = idx;
        }
        public int get() {
            return this.idx;
        }
    }
    @Override
    public SoundEvent getBossMusic() {
        return ModSounds.ASHES_WITHER_MUSIC.get();
    }
    @Override
    protected void onPhaseTransition(int fromPhase, int toPhase) {
        if(toPhase == 1) {
            this.cleanSkillState();
            this.setPhase(2);
            this.setArmored(true);
            this.m_21051_(Attributes.f_22276_).m_22100_(this.m_21233_() * 1.2);
            this.seAtFloatNumber(this.m_21233_());
            this.makeInvulnerable();
        }
    }

    @Override
    protected List<ResourceKey<DamageType>> getLowHealthExtraDamageTypes(){
        return Arrays.asList(
                DamageTypes.f_268565_,
                DamageTypes.f_268448_,
                DamageTypes.f_268515_);
    }

    /**
     * Flying navigation lets path goals route through open air instead of along the ground.
     */
    protected PathNavigation m_6037_(Level level) {
        FlyingPathNavigation flyingpathnavigation = new FlyingPathNavigation(this, level);
        flyingpathnavigation.m_26440_(false);
        flyingpathnavigation.m_7008_(true);
        flyingpathnavigation.m_26443_(true);
        return flyingpathnavigation;
    }

    /**
     * Starts an 11-second countdown. The boss bar is set to 0 so that m_8024_ can fill it back to
     * 1 as the countdown runs out, and health is set to a third of the maximum.
     */
    public void makeInvulnerable() {
        this.setInvulnerableTicks(MathUtil.secondToMinecraftGameTicks(11));
        this.bossEvent.m_142711_(0.0F);
        this.seAtFloatNumber(this.m_21233_() / 3.0F);
    }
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
    private void setArmored(boolean armor) {
        this.f_19804_.m_135381_(ARMORED, armor);
    }
    /**
     * Setters are private, so only this class and its inner goals change skill flags. The getters
     * are public and read synced values.
     */
    public boolean isCharging() {
        return this.f_19804_.m_135370_(CHARGING);
    }
    private void setCharging(boolean charging) {
        this.f_19804_.m_135381_(CHARGING, charging);
    }
    public boolean isShootingCircleSkull() {
        return this.f_19804_.m_135370_(SHOOTING_CIRCLE_SKULL);
    }
    private void setShootingCircleSkull(boolean shoot) {
        this.f_19804_.m_135381_(SHOOTING_CIRCLE_SKULL, shoot);
    }
    public boolean isBarraging() {
        return this.f_19804_.m_135370_(BARRAGING);
    }
    private void setBarraging(boolean barraging) {
        this.f_19804_.m_135381_(BARRAGING, barraging);
    }
    public boolean isBlastAttack() {
        return this.f_19804_.m_135370_(BLAST_ATTACKING);
    }
    private void setBlastAttack(boolean isBlastAttack) {
        this.f_19804_.m_135381_(BLAST_ATTACKING, isBlastAttack);
    }
    public boolean isDiving() {
        return this.f_19804_.m_135370_(IS_DIVING);
    }
    private void setDiving(boolean bool) {
        this.f_19804_.m_135381_(IS_DIVING, bool);
    }
    @Override
    protected boolean hasDamageAdaptation() {
        return true;
    }

    @Override
    protected float getMaxExtraDamageBonus() {
        // Caps the inherited extra-damage bonus at three times the attack attribute; a base attack
        // of 4.0 gives a cap of 12.
        return (float)(m_21133_(Attributes.f_22281_) * 3.0);
    }

    @Override
    protected float addDamageBonusLine() {
        return 300;
    }

    @Override
    protected boolean hasHealthPerReduceDamage() {
        return isArmored();
    }

    /**
     * Base attribute values; the constructor scales them with the config multipliers through
     * setConfigAttribute.
     */
    public static AttributeSupplier.Builder createAttributes() {
        return Monster.m_33035_()
                .m_22268_(Attributes.f_22276_, 360.0)
                .m_22268_(Attributes.f_22279_, 0.6)
                .m_22268_(Attributes.f_22281_, 4.0)
                .m_22268_(Attributes.f_22280_,0.6)
                .m_22268_(Attributes.f_22277_, 40.0)
                .m_22268_(Attributes.f_22278_, 0.65)
                .m_22268_(Attributes.f_22284_, 6.0);
    }

    @Override
    protected void entityMainGoals() {
        this.f_21345_.m_25352_(0, new WhenSpawnInWorld());
        this.f_21345_.m_25352_(5, new WaterAvoidingRandomFlyingGoal(this, 1.0));
        this.f_21345_.m_25352_(2, new StrafeShootGoal(this));
        this.f_21345_.m_25352_(8, new RandomStrollGoal(this, 0.6));
        this.f_21345_.m_25352_(6, new LookAtPlayerGoal(this, Player.class, 8.0F));
        this.f_21345_.m_25352_(7, new RandomLookAroundGoal(this));
        this.f_21346_.m_25352_(1, new HurtByNearestTargetGoal(this));
        this.f_21346_.m_25352_(2, new NearestAttackableTargetGoal<>(this, LivingEntity.class, 0, false, false, LIVING_ENTITY_SELECTOR));
    }

    @Override
    protected void animAttackGoals() {
        // All five skill goals share priority 1 and each claims MOVE. The skillID check in
        // canUseSkill also stops a second skill from starting while one is active.
        this.f_21345_.m_25352_(1, new BarrageGoal(this));
        this.f_21345_.m_25352_(1, new ChargeGoal(this));
        this.f_21345_.m_25352_(1, new DivingAttackGoal(this));
        this.f_21345_.m_25352_(1, new ShootCircleSkull(this));
        this.f_21345_.m_25352_(1, new AshesBlastGoal(this));
    }

    @Override
    public void m_7380_(CompoundTag pCompound) {
        super.m_7380_(pCompound);
        pCompound.m_128405_("Invul", this.getPhaseTicks());
        pCompound.m_128379_("Armored", this.isArmored());
    }
    @Override
    public boolean isUndead() {
        return true;
    }
    @Override
    public void m_7378_(CompoundTag pCompound) {
        // Restores the countdown; the armored flag is read only if the key exists, so older saves
        // stay unarmored. A custom name is copied onto the boss bar. Phase index 1 maps to phase 2
        // and anything else to phase 1, so this depends on super having loaded the phase index
        // first.
        super.m_7378_(pCompound);
        this.setInvulnerableTicks(pCompound.m_128451_("Invul"));
        if(pCompound.m_128441_("Armored")) {
            this.setArmored(pCompound.m_128471_("Armored"));
        }
        if(this.m_8077_()) {
            this.bossEvent.m_6456_(this.m_5446_());
        }
        if(this.getCurrentPhaseIndex() == 1) {
            this.setPhase(2);
        } else {
            this.setPhase(1);
        }
    }

    /**
     * Both counters are stepped through numberToZero on the server each m_8107_. A normal dodge
     * then waits 5 ticks; a dodge from a projectile whose owner is in player-protect mode waits
     * 40.
     */
    private int DODGE_COOLDOWN = 0;
    private int DODGE_CAUSE_PLAYER_COOLDOWN = 0;
    /**
     * Dodging is allowed only between skills: every skill flag must be false and skillID must be
     * 0. m_6469_ reuses this check for the sonic-boom evade.
     */
    private boolean canDodge() {
        return !this.isCharging()
                && !this.isBlastAttack()
                && !this.isBarraging()
                && !this.isShootingCircleSkull()
                && !this.isDiving()
                && skillID == 0;
    }
    @Override
    public boolean m_142535_(float distance, float damageMultiplier, DamageSource source) {
        return false;
    }

    @Override
    public void m_6457_(ServerPlayer pPlayer) {
        super.m_6457_(pPlayer);
        this.bossEvent.m_6543_(pPlayer);
    }

    /**
     * The countdown is exposed under the name getPhaseTicks; WhenSpawnInWorld and StrafeShootGoal
     * both gate on it.
     */
    private void setInvulnerableTicks(int pInvulnerableTicks) {
        this.f_19804_.m_135381_(INV, pInvulnerableTicks);
    }
    public int getPhaseTicks() {
        return this.f_19804_.m_135370_(INV);
    }
    @Override
    public void m_6452_(ServerPlayer pPlayer) {
        super.m_6452_(pPlayer);
        this.bossEvent.m_6539_(pPlayer);
    }
    /**
     * Offsets are taken relative to the body position and rotated by the body yaw through
     * PosUtils.getOffsetPos. Head 0 or below sits 3 up and 1 forward, head 1 sits 1.2 to one side,
     * and any other index sits 1.2 to the other side, both 2.5 up and 0.5 forward.
     */
    private Vec3 witherHeadPos(int head) {
        Vec3 offset = new Vec3(0.0D, 3.0D, 1.0D);
        if(head < 1) return PosUtils.getOffsetPos(this.m_20182_(), offset.f_82479_, offset.f_82480_, offset.f_82481_, 0.0F, this.m_146908_());
        if(head == 1) {
            offset = new Vec3(-1.2D, 2.5D, 0.5D);
        } else {
            offset = new Vec3(1.2D, 2.5D, 0.5D);
        }
        return PosUtils.getOffsetPos(this.m_20182_(), offset.f_82479_, offset.f_82480_, offset.f_82481_, 0.0F, this.m_146908_()).m_82549_(this.m_20184_().m_82490_(0));
    }
    public Vec3 getHeadsPos(int head) {
        return witherHeadPos(head);
    }

    /**
     * Side heads sit 1.5 blocks from the centre along the body yaw. Head 1 uses the yaw and head 2
     * adds 180 degrees, so they sit opposite each other. With a yaw of 0, head 1 is at x + 1.5 and
     * head 2 at x − 1.5, and both keep the body's z. Head 0 or below returns the centre x.
     */
    private double getHeadX(int head) {
        if (head <= 0) return this.m_20185_();
        float yawRad = (f_20883_ + 180 * (head - 1)) * Mth.f_14135_;
        float cosYaw = Mth.m_14089_(yawRad);
        return this.m_20185_() + cosYaw * 1.5D;
    }
    /**
     * The centre head is 3.0 above the feet and the side heads are 2.6 above.
     */
    private double getHeadY(int head) {
        return head <= 0
                ? this.m_20186_() + 3.0D
                : this.m_20186_() + 2.6D;
    }
    private double getHeadZ(int head) {
        if (head <= 0) return this.m_20189_();
        float yawRad = (f_20883_ + 180 * (head - 1)) * Mth.f_14135_;
        float sinYaw = Mth.m_14031_(yawRad);
        return this.m_20189_() + sinYaw * 1.5D;
    }

    /**
     * pHead must be 0, 1 or 2, because it indexes HEAD_TARGETS.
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
    protected SoundEvent m_7975_(DamageSource pDamageSource) {
        return ModSounds.ASHES_WITHER_HURT.get();
    }
    @Override
    protected SoundEvent m_5592_() {
        return ModSounds.ASHES_WITHER_DEATH.get();
    }
    @Override
    public int getInvulnerableTick() {
        if(this.m_7090_()) {
            return 25;
        } else {
            return super.getInvulnerableTick();
        }
    }
    @Override
    protected Entity bossGetTarget() {
        return this.m_9236_().m_6815_(this.getAlternativeTarget(0));
    }

    @Override
    public void m_8107_() {
        // While StrafeShootGoal runs it sets the motion itself, so the rising and chasing
        // adjustment below is skipped.
        boolean isStrafing = this.f_21345_.m_25386_().anyMatch((goal) -> goal.m_26015_() instanceof StrafeShootGoal);
        Entity mainTarget = this.m_9236_().m_6815_(this.getAlternativeTarget(0));
        // Starts from the current motion with the vertical part cut to 60 percent. Every branch
        // below builds on this vector.
        Vec3 vec3 = this.m_20184_().m_82542_(1.0, 0.6, 1.0);
        // Server only, and only when head 0 holds a target id: lift toward the target and pull
        // horizontally toward it.
        if (!isStrafing && !this.m_9236_().f_46443_ && this.getAlternativeTarget(0) > 0) {
            Entity entity = this.m_9236_().m_6815_(this.getAlternativeTarget(0));
            if (entity != null) {
                double verticalVelocity = vec3.f_82480_;
                // The first test is covered by the second, so the boss lifts whenever it is less
                // than 3 blocks above the target. Falling speed is first clamped to 0, then 0.3 −
                // 0.6v is added: v = 0 becomes 0.3 and v = 0.5 stays 0.5.
                if (this.m_20186_() < entity.m_20186_() || this.m_20186_() < entity.m_20186_() + 3.0) {
                    verticalVelocity = Math.max(0.0, verticalVelocity);
                    verticalVelocity += 0.3 - verticalVelocity * (double)0.6F;
                }
                vec3 = new Vec3(vec3.f_82479_, verticalVelocity, vec3.f_82481_);
                Vec3 vec31 = new Vec3(entity.m_20185_() - this.m_20185_(), 0.0, entity.m_20189_() - this.m_20189_());
                // Steers only when the target is more than 3 blocks away horizontally, since 9 is
                // 3 squared. It adds 0.3 along the unit direction and removes 0.6 of the current
                // horizontal speed; from rest heading along +x, the boss gains 0.3 in x.
                if (vec31.m_165925_() > 9.0) {
                    Vec3 vec32 = vec31.m_82541_();
                    vec3 = vec3.m_82520_(vec32.f_82479_ * 0.3 - vec3.f_82479_ * 0.6, 0.0, vec32.f_82481_ * 0.3 - vec3.f_82481_ * 0.6);
                }
            }
        }

        // Barrage and circle skull manage their own facing, so the body is not turned toward the
        // target during them.
        boolean ban = this.isBarraging() || this.isShootingCircleSkull();
        if (mainTarget != null && !this.m_21224_() && this.getPhaseTicks() <= 0 && !ban) {
            this.rotTick = 20;
            double dx = mainTarget.m_20185_() - this.m_20185_();
            double dz = mainTarget.m_20189_() - this.m_20189_();
            // atan2 in degrees minus 90 gives the yaw convention in which 0 faces +z. A target
            // straight along +z gives atan2 = 90 and a yaw of 0. The body turns at most 10 degrees
            // per tick toward it.
            float targetYaw = (float)(Mth.m_14136_(dz, dx) * 57.29577951308232) - 90.0F;
            float newYaw = this.m_21376_(this.m_146908_(), targetYaw, 10.0F);
            this.m_146922_(newYaw);
            this.f_20883_ = newYaw;
            this.f_20885_ = newYaw;
        }else {
            // Otherwise rotTick is passed through numberToZero, the same helper used for the dodge
            // cooldowns. Motion-based facing below waits for it to reach 0.
            this.rotTick = numberToZero(this.rotTick);
        }
        // During the charge skill, motion is held at zero for the first 12 attack ticks so the
        // wind-up stays in place. From tick 12 up to 29 it is left untouched, so the launch
        // velocity from ChargeGoal is not overwritten by the damped vector. From tick 30 on,
        // normal motion resumes.
        if (this.getCurrentSkill(SKILLS_IDS[0][0])) {
            if (this.getAttackTick() < 12) {
                this.m_20334_(0.0, 0.0, 0.0);
            }else if (this.getAttackTick() >= 30) {
                this.m_20256_(vec3);
            }
        } else {
            this.m_20256_(vec3);
        }
        // When the body is not facing the target, yaw follows the horizontal motion once its
        // squared length is above 0.05.
        if (this.rotTick <= 0) {
            if (vec3.m_165925_() > 0.05) {
                this.m_146922_((float)Mth.m_14136_(vec3.f_82481_, vec3.f_82479_) * 57.295776F - 90.0F);
            }
        }
        super.m_8107_();

        // Cooldowns are advanced only on the server, where the skill goals read them.
        if (!this.m_9236_().f_46443_) {
            this.DODGE_COOLDOWN = numberToZero(this.DODGE_COOLDOWN);
            this.DODGE_CAUSE_PLAYER_COOLDOWN = numberToZero(this.DODGE_CAUSE_PLAYER_COOLDOWN);
            this.skillCooldownManager(this.skillCooldowns);
        }
        // Clears IS_CHARGE whenever neither charge nor dive is active, so whenCharge cannot keep
        // dealing contact damage after a skill ends early.
        if(!this.isCharging() && !this.isDiving() && this.getIsCharge()) {
            this.setIsCharge(false);
        }
        // Keeps the previous tick's head rotations before the update below overwrites them.
        for(int i = 0; i < 2; ++i) {
            this.yRotOHeads[i] = this.yRotHeads[i];
            this.xRotOHeads[i] = this.xRotHeads[i];
        }
        // Each side head pitches up to 40 degrees and turns up to 10 degrees per tick toward its
        // target, measured from that head's own position. A head without a target only eases its
        // yaw back to the body yaw and keeps its pitch.
        for(int j = 0; j < 2; ++j) {
            int headIndex = this.getAlternativeTarget(j + 1);
            Entity headTarget = headIndex > 0 ? this.m_9236_().m_6815_(headIndex) : null;
            if (headTarget != null) {
                double headX = this.getHeadX(j + 1);
                double headY = this.getHeadY(j + 1);
                double headZ = this.getHeadZ(j + 1);
                double dxToHead = headTarget.m_20185_() - headX;
                double dyToHead = headTarget.m_20188_() - headY;
                double dzToHead = headTarget.m_20189_() - headZ;
                double horizontalDist = Math.sqrt(dxToHead * dxToHead + dzToHead * dzToHead);
                float headYaw = (float)(Mth.m_14136_(dzToHead, dxToHead) * 57.2957763671875) - 90.0F;
                // Pitch is the negated elevation angle, so a target above the head gives a
                // negative pitch.
                float headPitch = (float)-(Mth.m_14136_(dyToHead, horizontalDist) * 57.2957763671875);
                this.xRotHeads[j] = this.m_21376_(this.xRotHeads[j], headPitch, 40.0F);
                this.yRotHeads[j] = this.m_21376_(this.yRotHeads[j], headYaw, 10.0F);
            } else {
                this.yRotHeads[j] = this.m_21376_(this.yRotHeads[j], this.f_20883_, 10.0F);
            }
        }
        // Particles are emitted at all three head positions each tick. Extra bursts come when
        // f_19797_ is a multiple of 4, and in phase two a further one-in-four chance per head adds
        // more.
        boolean inPhaseTwo = this.m_7090_();
        for(int i = 0; i < 3; i++) {
            double particleX = this.getHeadX(i);
            double particleY = this.getHeadY(i);
            double particleZ = this.getHeadZ(i);
            if(this.f_19797_ % 4 == 0){
                this.m_9236_().m_7106_(
                        ParticleTypes.f_123783_,
                        particleX + this.f_19796_.m_188583_() * 0.35D,
                        particleY + this.f_19796_.m_188583_() * 0.35D,
                        particleZ + this.f_19796_.m_188583_() * 0.35D,
                        0.0, 0.0, 0.0);
                this.m_9236_().m_7106_(
                        ParticleTypes.f_123783_,
                        this.m_20208_(0.5D),
                        this.m_20187_(),
                        this.m_20262_(0.5D),
                        0.0, 0.0, 0.0);
            }
            this.m_9236_().m_7106_(ModParticles.ASH.get(),
                    particleX + this.f_19796_.m_188583_() * 0.3D,
                    particleY + this.f_19796_.m_188583_() * 0.3D,
                    particleZ + this.f_19796_.m_188583_() * 0.3D,
                    0.0, 0.0, 0.0);
            if(inPhaseTwo && this.m_9236_().f_46441_.m_188503_(4) == 0) {
                this.m_9236_().m_7106_(ParticleTypes.f_123762_,
                        particleX + this.f_19796_.m_188583_() * 0.3D,
                        particleY + this.f_19796_.m_188583_() * 0.3D,
                        particleZ + this.f_19796_.m_188583_() * 0.3D,
                        0.0D, 0.1D, 0.0D);
            }
        }
        // Three extra particles per tick mark the invulnerable countdown.
        if (this.getPhaseTicks() > 0) {
            for(int i = 0; i < 3; ++i) {
                this.m_9236_().m_7106_(
                        ParticleTypes.f_123762_,
                        this.m_20185_() + (double)this.f_19796_.m_188583_(),
                        this.m_20186_() + (double)(this.f_19796_.m_188501_() * 3.3F),
                        this.m_20189_() + (double)this.f_19796_.m_188583_(),
                        0.9, 0.7, 0.9);
            }
        }
        if (this.m_5448_() != null && (!this.m_5448_().m_6084_() ||
                this.m_5448_() instanceof Player player && (player.m_7500_() || player.m_5833_()))) {
            this.m_6710_(null);
        }
        // When the target's eye is more than 12 blocks below the boss's eye, a downward push of
        // (0.3 − vy) × 0.3 is added; with vy = 0 that is −0.09.
        if (this.m_5448_() != null && this.m_5448_().m_20188_() + 12.0 < this.m_20188_()) {
            this.m_20256_(this.m_20184_().m_82520_(0.0, -(0.3 - vec3.f_82480_) * 0.3, 0.0));
            this.f_19812_ = true;
        }
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        if (canDodge()) {
            // Candidates lie within a box grown by 16 and within a squared distance of 90 of the
            // boss.
            List<Projectile> projectiles = this.m_9236_().m_6443_(Projectile.class, this.m_20191_().m_82400_(16.0D),
                    candidate -> this.m_20280_(candidate) <= 90.0);
            for(Projectile projectile : projectiles) {
                // Motion is measured from the position change since the previous tick. A
                // projectile that moved less than 0.1, or whose f_19797_ is not above 1, is
                // ignored.
                Vec3 actualMotion = new Vec3(projectile.m_20185_() - projectile.f_19854_,
                        projectile.m_20186_() - projectile.f_19791_, projectile.m_20189_() - projectile.f_19856_);
                if(!(actualMotion.m_82553_() < 0.1D) && projectile.f_19797_ > 1) {
                    // The dot product is the cosine between the projectile's heading and the line
                    // to the boss's centre 1.5 up, where 1 means head-on. Projectiles from a
                    // player-protect-mode owner need more than 0.94, within about 20 degrees.
                    // Others need only more than 0.10, within about 84 degrees.
                    float dot = (float)projectile.m_20184_().m_82541_().m_82526_(
                            this.m_20182_().m_82520_(0.0, 1.5, 0.0).m_82546_(projectile.m_20182_()).m_82541_());
                    // The boss never dodges projectiles fired by another AshesWitherBoss.
                    if (!(projectile.m_19749_() instanceof AshesWitherBoss)) {
                        if (this.isPlayerProtectMode((Entity) projectile.m_19749_())) {
                            if (DODGE_CAUSE_PLAYER_COOLDOWN <= 0) {
                                if (dot > 0.94D) {
                                    this.dodgeProjectile(projectile);
                                    DODGE_CAUSE_PLAYER_COOLDOWN = 40;
                                }
                            }
                        } else {
                            if (DODGE_COOLDOWN <= 0) {
                                if (dot > 0.10D) {
                                    this.dodgeProjectile(projectile);
                                    DODGE_COOLDOWN = 5;
                                }
                            }
                        }
                    }
                }
            }
        }
    }
    /**
     * Up to 128 tries at a random spot. x and z run from 8 below the current value to just under
     * 8 above it, since the random value minus 0.5 lies in [−0.5, 0.5). y runs from 1 below to 8
     * above. It stops at the first spot m_20984_ accepts and plays the sound twice.
     */
    private void dodgeEx() {
        // Runs only on the server and only while the boss passes m_6084_. m_6469_ calls it when a
        // sonic-boom source hits outside a skill.
        if (!m_9236_().m_5776_() && m_6084_()) {
            for (int i = 0; i < 128; ++i) {
                double spawnX = m_20185_() + (f_19796_.m_188500_() - 0.5D) * 16.0D;
                double spawnY = m_20186_() + (double)(f_19796_.m_188503_(10) - 1);
                double spawnZ = m_20189_() + (f_19796_.m_188500_() - 0.5D) * 16.0D;
                if (m_20984_(spawnX, spawnY, spawnZ, false)) {
                    m_9236_().m_6263_(null, f_19854_, f_19855_, f_19856_, SoundEvents.f_11852_, m_5720_(), 1.0F, 1.0F);
                    m_5496_(SoundEvents.f_11852_, 1.0F, 1.0F);
                    return;
                }
            }
        } else  {
            return;
        }
    }
    private void dodgeProjectile(Projectile projectile) {
        // The sideways direction is the cross product of the projectile's motion and straight up,
        // scaled to 1.2. For motion (1, 0, 0) this gives (0, 0, 1.2). Two points 2.4 to either
        // side are compared by their dot product with the projectile's velocity. The boss moves
        // toward the right-hand point only when it lies further along the path; otherwise it keeps
        // the left.
        Vec3 dodgeVec = projectile.m_20184_().m_82537_(new Vec3(0.0, 1.0, 0.0)).m_82541_().m_82490_(1.2);
        Vec3 PosL = this.m_20182_().m_82549_(dodgeVec.m_82490_(2));
        Vec3 PosR = this.m_20182_().m_82549_(dodgeVec.m_82490_(-2));
        Vec3 newLeft = PosL.m_82546_(projectile.m_20182_());
        Vec3 newRight = PosR.m_82546_(projectile.m_20182_());
        if (newRight.m_82526_(projectile.m_20184_()) > newLeft.m_82526_(projectile.m_20184_())) {
            dodgeVec = dodgeVec.m_82490_(-1.0D);
        }
        // Adds half the dodge vector, 0.6 in length, to the current motion.
        this.m_20256_(this.m_20184_().m_82549_(dodgeVec.m_82490_(0.5)));
    }
    @Override
    protected void m_8024_() {
        // Invulnerable branch: the inherited BossesCustomInvulnerableTicks is kept at one and a
        // half seconds or more while the countdown runs.
        if (this.getPhaseTicks() > 0) {
            if(BossesCustomInvulnerableTicks < MathUtil.secondToMinecraftGameTicks(1.5)) {
                this.BossesCustomInvulnerableTicks = MathUtil.secondToMinecraftGameTicks(1.5);
            }
            // Boss bar progress is 1 − ticksLeft / 220: with 110 ticks left the bar shows 0.5, and
            // it reaches 1 when the countdown ends.
            int ticksLeft = this.getPhaseTicks() - 1;
            this.bossEvent.m_142711_(1.0F - (float)ticksLeft / 220.0F);
            this.setInvulnerableTicks(ticksLeft);
            this.m_20334_(0.0, 0.0, 0.0);
            // Health is pinned to the max-health attribute each tick, which overrides the third
            // set by makeInvulnerable.
            if (this.m_21223_() != this.m_21133_(Attributes.f_22276_)) {
                this.seAtFloatNumber((float)this.m_21133_(Attributes.f_22276_));
            }
            // On every tenth value of f_19797_, the boss force-heals a 22nd of its max health.
            // Below 180 ticks left it adds another 5 percent in phase two or 1 percent in phase
            // one, times the health config; with a max of 1000 and a multiplier of 1 in phase two,
            // that is 50.
            if(this.f_19797_ % 10 == 0) {
                this.forceHeal(this.m_21233_() / 22.0F);
                if(this.getPhaseTicks() < 180) {
                    List<LivingEntity> list = this.m_9236_().m_45976_(LivingEntity.class,
                        this.m_20191_().m_82377_(8.0, 8.0, 8.0));
                    list.removeIf((entity) -> entity.m_6336_() == this.m_6336_());
                    list.removeIf(this::m_7307_);
                    this.forceHeal(this.m_21233_() * (this.m_7090_() ? 0.05F : 0.01F) * (float)AMConfig.AshesWitherHealthMultiplier);
                }
            }
            // On the last countdown tick, the boss explodes at eye height with power 4 in phase
            // two or 9 otherwise. The spawn sound plays only in phase one and only when m_20067_
            // is false.
            if(ticksLeft <= 0) {
                if (this.m_21223_() != this.m_21133_(Attributes.f_22276_)) {
                    this.seAtFloatNumber((float) this.m_21133_(Attributes.f_22276_));
                }
                this.m_9236_()
                        .m_255391_(this, this.m_20185_(), this.m_20188_(), this.m_20189_(),
                                this.m_7090_() ? 4.0F : 9.0F, false, Level.ExplosionInteraction.MOB);
                if(!this.m_7090_() && !this.m_20067_()) {
                    this.m_9236_().m_6269_(null, this, ModSounds.ASHES_WITHER_SPAWN.get(),
                            SoundSource.HOSTILE, 3.0F, 1.0F);
                }
            }
        } else {
            // Outside the countdown the bar shows gRA() divided by max health.
            this.bossEvent.m_142711_((float) (gRA() / m_21233_()));
            this.syncClientDamaged();
            super.m_8024_();
            // Side heads 1 and 2 use slots 0 and 1. When a head's due tick arrives, it is first
            // rescheduled 10 to 19 ticks ahead through getAttackDelay; a shot below replaces that
            // with a longer delay.
            for(int i = 1; i < 3; i++) {
                if(this.f_19797_ >= this.nextHeadUpdate[i - 1]) {
                    this.nextHeadUpdate[i - 1] = this.f_19797_ + getAttackDelay(10 + this.f_19796_.m_188503_(10));
                    int headTargetId = this.getAlternativeTarget(i);
                    if (headTargetId > 0) {
                        LivingEntity headTarget = (LivingEntity) this.m_9236_().m_6815_(headTargetId);
                        // A head fires only at a target that passes m_6779_, is within a squared
                        // distance of 1600 (40 blocks) and is in line of sight.
                        if (headTarget != null && this.m_6779_(headTarget) && (!(this.m_20280_(headTarget) > 1600.0))) {
                            if (this.m_142582_(headTarget)) {
                                // Fires only between skills. The next shot waits ceil(gRA() × 0.1)
                                // plus 10 to 29 ticks in phase two or 20 to 59 otherwise, through
                                // getAttackDelay and never less than 1. With gRA() at 200, phase
                                // one gives 20 + 20..59 before scaling.
                                if (this.skillID == 0) {
                                    this.performRangedAttack(i + 1, headTarget);
                                    int baseDelay = (int) Math.ceil(gRA() * 0.1) + (
                                            this.m_7090_()
                                                    ? 10 + this.f_19796_.m_188503_(20)
                                                    : 20 + this.f_19796_.m_188503_(40));
                                    baseDelay = Math.max(1, this.getAttackDelay(baseDelay));
                                    this.nextHeadUpdate[i - 1] = this.f_19797_ + baseDelay;
                                    this.idleHeadUpdates[i - 1] = 0;
                                } else {
                                    // During a skill, the blast keeps the head's target and
                                    // re-checks it in 5 ticks; any other skill clears the target.
                                    if (this.isBlastAttack()) {
                                        this.nextHeadUpdate[i - 1] = this.f_19797_ + 5;
                                    } else {
                                        this.setAlternativeTarget(i, 0);
                                    }
                                }
                            } else {
                                // A lost target is replaced by the main target during the blast,
                                // so both side heads follow it; otherwise the head is cleared.
                                if (this.isBlastAttack() && this.m_5448_() != null) {
                                    this.setAlternativeTarget(i, this.m_5448_().m_19879_());
                                } else {
                                    this.setAlternativeTarget(i, 0);
                                }
                            }
                        } else {
                            if (this.isBlastAttack() && this.m_5448_() != null) {
                                this.setAlternativeTarget(i, this.m_5448_().m_19879_());
                            } else {
                                this.setAlternativeTarget(i, 0);
                            }
                        }

                    } else {
                        if (this.isBlastAttack() && this.m_5448_() != null) {
                            this.setAlternativeTarget(i, this.m_5448_().m_19879_());
                        } else {
                            // A head with no target picks a random living entity from a 40 by 32
                            // by 40 box that passes TARGETING_CONDITIONS. An empty list leaves it
                            // at 0.
                            List<LivingEntity> list = this.m_9236_().m_45971_(LivingEntity.class, TARGETING_CONDITIONS,
                                    this, this.m_20191_().m_82377_(40.0, 32.0, 40.0));
                            if (!list.isEmpty()) {
                                LivingEntity randomTarget = list.get(this.f_19796_.m_188503_(list.size()));
                                this.setAlternativeTarget(i, randomTarget.m_19879_());
                            }
                        }
                    }
                }
            }
            // Head 0 copies the current target on each server tick; bossGetTarget and m_8107_ read
            // it from here.
            if (this.m_5448_() != null) {
                this.setAlternativeTarget(0, this.m_5448_().m_19879_());
            } else {
                this.setAlternativeTarget(0, 0);
            }

            // Outside the blast, if there is no main target but a live last attacker that is not
            // the boss itself, both side heads lock onto that attacker. Otherwise side targets
            // that are gone, not m_6084_, or rejected by m_6779_ are cleared.
            if (!this.isBlastAttack()) {
                for (int i = 1; i < 3; i++) {
                    if (this.m_5448_() == null && this.m_21188_() != null && this.m_21188_().m_6084_()
                            && !this.m_21188_().m_7306_(this.self())) {
                        int attackerId = this.m_21188_().m_19879_();
                        this.setAlternativeTarget(i, attackerId);
                    } else {
                        int alt = this.getAlternativeTarget(i);
                        if (alt > 0) {
                            LivingEntity existing = (LivingEntity) this.m_9236_().m_6815_(alt);
                            if (existing == null || !existing.m_6084_() || !this.m_6779_(existing)) {
                                this.setAlternativeTarget(i, 0);
                            }
                        }
                    }
                }
            }

            // Contact damage and block breaking run after targeting on every server tick outside
            // the countdown.
            this.whenCharge();
            this.destroyBlock();

            if(this.m_5448_() != null) {
                this.destroyBlockWhenHasTarget();
            }
        }
    }


    @Override
    protected int attackDelayMultiplier() {
        return AMConfig.AshesWitherAttackSpeedMultiplier;
    }

    @Override
    protected int skillCooldownMultiplier() {
        if(this.m_5448_() != null) {
            if(this.m_7090_()) {
                return this.isPlayerProtectMode(this.m_5448_()) ? 1 : 2;
            }
            return 1;
        }
        return this.m_7090_() ? 2 : 1;
    }
    /**
     * Fires once when the countdown armed by m_6469_ reaches 0, and only if mob griefing allows
     * it. It checks a 3 by 3 area from the boss's feet up 4 layers, 36 positions in all, and skips
     * air, immune-tagged blocks and blocks that the destroy checks reject.
     */
    private void destroyBlock() {
        if (!this.m_9236_().f_46443_ && this.destroyBlocksTick > 0) {
            --this.destroyBlocksTick;
            if (this.destroyBlocksTick == 0 && ForgeEventFactory.getMobGriefingEvent(this.m_9236_(), this)) {
                int baseY = Mth.m_14107_(this.m_20186_());
                int centerX = Mth.m_14107_(this.m_20185_());
                int centerZ = Mth.m_14107_(this.m_20189_());
                boolean destroyed = false;
                for (int dx = -1; dx <= 1; ++dx) {
                    for (int dz = -1; dz <= 1; ++dz) {
                        for (int dy = 0; dy <= 3; ++dy) {
                            int x = centerX + dx;
                            int y = baseY + dy;
                            int z = centerZ + dz;
                            BlockPos blockpos = new BlockPos(x, y, z);
                            BlockState blockstate = this.m_9236_().m_8055_(blockpos);
                            if (!blockstate.m_60795_()
                                    && blockstate.canEntityDestroy(this.m_9236_(), blockpos, this)
                                    && !blockstate.m_204336_(ModTags.BlockTags.ASHES_WITHER_IMMUNE)
                                    && ForgeEventFactory.onEntityDestroyBlock(this, blockpos, blockstate)) {
                                // Four times in five, or always when m_155947_ holds, the block is
                                // simply destroyed. Otherwise it is removed and relaunched as a
                                // falling block.
                                if (f_19796_.m_188503_(5) != 0 || blockstate.m_155947_()) {
                                    destroyed = this.m_9236_().m_46953_(blockpos, false, this) || destroyed;
                                } else {
                                    MiscFallingBlockEntity miscFallingBlockEntity = new MiscFallingBlockEntity(m_9236_(),
                                            blockpos.m_123341_() + 0.5D, blockpos.m_123342_() + 0.5D, blockpos.m_123343_() + 0.5D,
                                            blockstate, 20);
                                    destroyed = m_9236_().m_46953_(blockpos, false, this) || destroyed;
                                    // The relaunch velocity is the vector from the block to the
                                    // boss times (−1.2 + r) / 3 horizontally. With r in [0, 1),
                                    // that factor runs from −0.4 to about −0.067, so blocks fly
                                    // away from the boss.
                                    miscFallingBlockEntity.m_20256_(miscFallingBlockEntity.m_20184_().m_82549_((this.m_20182_().m_82546_(miscFallingBlockEntity.m_20182_())).
                                            m_82542_((-1.2D + f_19796_.m_188500_()) / 3.0D, 0.2D + m_217043_().m_188583_() * 0.15D, (-1.2D + f_19796_.m_188500_()) / 3.0D)));
                                    this.m_9236_().m_7967_(miscFallingBlockEntity);
                                }
                            }
                        }
                    }
                }
                // The level event fires only when at least one block was actually removed.
                if (destroyed) {
                    this.m_9236_().m_5898_(null, 1022, this.m_20183_(), 0);
                }
            }
        }
    }

    /**
     * Digs through whatever touches the boss: every block inside its box grown by 0.3 is a
     * candidate, except during the charge contact window.
     */
    private void destroyBlockWhenHasTarget() {
        if (this.blockBreakCounter > 0) {
            --this.blockBreakCounter;
        } else {
            boolean destroyed = false;
            if (!this.getIsCharge() && !this.m_9236_().f_46443_ && this.blockBreakCounter == 0 && ForgeEventFactory.getMobGriefingEvent(this.m_9236_(), this)) {
                AABB aabb = this.m_20191_().m_82400_(0.3D);
                for (BlockPos pos : BlockPos.m_121976_(Mth.m_14107_(aabb.f_82288_), Mth.m_14107_(aabb.f_82289_), Mth.m_14107_(aabb.f_82290_), Mth.m_14107_(aabb.f_82291_), Mth.m_14107_(aabb.f_82292_), Mth.m_14107_(aabb.f_82293_))) {
                    BlockState blockstate = this.m_9236_().m_8055_(pos);
                    if (!blockstate.m_60795_() && blockstate.canEntityDestroy(this.m_9236_(), pos, this) && !blockstate.m_204336_(ModTags.BlockTags.ASHES_WITHER_IMMUNE)) {
                        if (f_19796_.m_188503_(5) != 0 || blockstate.m_155947_()) {
                            destroyed = m_9236_().m_46953_(pos, false, this) || destroyed;
                            // Each direct break also scales horizontal motion by 0.6, so digging
                            // slows the boss.
                            this.m_20256_(this.m_20184_().m_82542_((double)0.6F, 1.0, (double)0.6F));
                        } else {
                            MiscFallingBlockEntity fallingBlockEntity = new MiscFallingBlockEntity(m_9236_(),
                                    pos.m_123341_() + 0.5D, pos.m_123342_() + 0.5D, pos.m_123343_() + 0.5D, blockstate, 20);
                            destroyed = m_9236_().m_46953_(pos, false, this) || destroyed;
                            fallingBlockEntity.m_20256_(fallingBlockEntity.m_20184_().m_82549_((this.m_20182_().m_82546_(fallingBlockEntity.m_20182_())).
                                    m_82542_((-1.2D + f_19796_.m_188500_()) / 3.0D, 0.2D + m_217043_().m_188583_() * 0.15D, (-1.2D + f_19796_.m_188500_()) / 3.0D)));
                            this.m_9236_().m_7967_(fallingBlockEntity);
                        }
                    }
                }
            }
            // A successful break pauses this method for 20 ticks, and the counter is decremented
            // on each later call.
            if (destroyed) {
                this.blockBreakCounter = 20;
                this.m_9236_().m_5898_(null, 1022, this.m_20183_(), 0);
            }
        }
    }

    private void performRangedAttack(int head, LivingEntity target) {
        // Aims at the target's base plus half of m_20192_.
        this.performRangedAttack(head, target.m_20185_(), target.m_20186_() + (double)target.m_20192_() * (double)0.5F, target.m_20189_());
    }

    /**
     * Both projectiles are built, but only the one chosen by glow is spawned. The glow ball does
     * half damage, is enlarged to 1.5 and can break blocks; the skull does three quarters and is
     * powered. Both home on targets. Direction is the aim point minus the head position, and the
     * sound pitch falls between 0.8 and 1.2.
     */
    private void performRangedAttackHoming(int pHead, double pX, double pY, double pZ, boolean glow) {
        if (!this.m_20067_()) {
            RandomSource randomsource = this.m_9236_().f_46441_;
            this.m_9236_()
                    .m_6269_(
                            null,
                            this,
                            ModSounds.ASHES_WITHER_SHOOT.get(),
                            SoundSource.HOSTILE,
                            2.0F,
                            (randomsource.m_188501_() - randomsource.m_188501_()) * 0.2F + 1.0F
                    );
        }
        double headX = this.getHeadX(pHead);
        double headY = this.getHeadY(pHead);
        double headZ = this.getHeadZ(pHead);
        double offsetX = pX - headX;
        double offsetY = pY - headY;
        double offsetZ = pZ - headZ;
        LargeAshesGlowBall glowBall = new LargeAshesGlowBall(
                this, offsetX, offsetY, offsetZ, this.m_9236_(), (float) this.getDamage() * 0.5F);
        AshesWitherSkullEntity skull = new AshesWitherSkullEntity(
                this, offsetX, offsetY, offsetZ, this.m_9236_(), (float) this.getDamage() * 0.75F);
        if (!this.m_9236_().m_5776_()) {
            Entity projectile;
            if (glow) {
                glowBall.m_5602_(this);
                glowBall.setProjectileScale(1.5F);
                glowBall.setCanBreakBlock(true);
                glowBall.setTargetHoming(true);
                glowBall.m_20343_(headX, headY, headZ);
                projectile = glowBall;
            } else {
                skull.m_5602_(this);
                skull.setPowered(true);
                skull.setTargetHoming(true);
                skull.m_20343_(headX, headY, headZ);
                projectile = skull;
            }
            this.m_9236_().m_7967_(projectile);
        }
    }

    /**
     * Plain skull at full damage, fired from the given head's position toward the aim point.
     */
    private void performRangedAttack(int pHead, double pX, double pY, double pZ) {
        if (!this.m_20067_()) {
            RandomSource randomsource = this.m_9236_().f_46441_;
            this.m_9236_()
                    .m_6269_(
                            null,
                            this,
                            ModSounds.ASHES_WITHER_SHOOT.get(),
                            SoundSource.HOSTILE,
                            2.0F,
                            (randomsource.m_188501_() - randomsource.m_188501_()) * 0.2F + 1.0F
                    );
        }
        double headX = this.getHeadX(pHead);
        double headY = this.getHeadY(pHead);
        double headZ = this.getHeadZ(pHead);
        double offsetX = pX - headX;
        double offsetY = pY - headY;
        double offsetZ = pZ - headZ;
        AshesWitherSkullEntity ashesWitherSkull =
                new AshesWitherSkullEntity(this, offsetX, offsetY, offsetZ, this.m_9236_(), (float) this.getDamage());
        ashesWitherSkull.m_5602_(this);
        ashesWitherSkull.m_20343_(headX, headY, headZ);
        this.m_9236_().m_7967_(ashesWitherSkull);
    }

    /**
     * The RangedAttackMob entry fires from head 0.
     */
    public void m_6504_(@NotNull LivingEntity pTarget, float pDistanceFactor) {
        this.performRangedAttack(0, pTarget);
    }

    @Override
    protected void repelEntities(float x, float y, float z, float radius) {
        super.repelEntities(x, y, z, radius);
    }

    private void whenCharge() {
        // Active during the charge and dive contact windows (IS_CHARGE) and during the whole
        // barrage.
        if(this.getIsCharge() || this.isBarraging()) {
            if (!this.m_9236_().f_46443_ && ForgeEventFactory.getMobGriefingEvent(this.m_9236_(), this)) {
                boolean destroyed = false;
                // Blocks in the box grown by 1.5 horizontally and 0.35 vertically are broken, two
                // times in three outright, otherwise relaunched as falling blocks.
                AABB aabb = this.m_20191_().m_82377_(1.5D, 0.35D, 1.5D);
                for (BlockPos blockpos : BlockPos.m_121976_(Mth.m_14107_(aabb.f_82288_),
                        Mth.m_14107_(aabb.f_82289_), Mth.m_14107_(aabb.f_82290_),
                        Mth.m_14107_(aabb.f_82291_), Mth.m_14107_(aabb.f_82292_),
                        Mth.m_14107_(aabb.f_82293_))) {
                    BlockState blockstate = m_9236_().m_8055_(blockpos);
                    if (!blockstate.m_60795_() && blockstate.canEntityDestroy(this.m_9236_(), blockpos, this)
                            && !blockstate.m_204336_(ModTags.BlockTags.ASHES_WITHER_IMMUNE)
                            && ForgeEventFactory.onEntityDestroyBlock(this, blockpos, blockstate)) {
                        if (f_19796_.m_188503_(3) != 0 || blockstate.m_155947_()) {
                            destroyed = this.m_9236_().m_46953_(blockpos, false, this) || destroyed;
                        } else {
                            MiscFallingBlockEntity fallingBlockEntity =
                                    new MiscFallingBlockEntity(m_9236_(), blockpos.m_123341_() + 0.5D,
                                            blockpos.m_123342_() + 0.5D, blockpos.m_123343_() + 0.5D, blockstate, 20);
                            destroyed = m_9236_().m_46953_(blockpos, false, this) || destroyed;
                            fallingBlockEntity.m_20256_(fallingBlockEntity.m_20184_().m_82549_((this.m_20182_().m_82546_(fallingBlockEntity.m_20182_())).
                                    m_82542_((-1.2D + f_19796_.m_188500_()) / 3.0D, 0.2D + m_217043_().m_188583_() * 0.15D, (-1.2D + f_19796_.m_188500_()) / 3.0D)));
                            this.m_9236_().m_7967_(fallingBlockEntity);
                        }
                    }
                }
                if (destroyed) {
                    this.m_9236_().m_5898_(null, 1000, this.m_20183_(), 0);
                }
            }
            // On every fourth value of f_19797_, each living entity in the box grown by 1.85 is
            // hit, except allies and other AshesWitherBoss instances.
            if(this.f_19797_ % 4 == 0) {
                for (LivingEntity target :
                        this.m_9236_()
                                .m_45976_(LivingEntity.class, this.m_20191_().m_82400_(1.85))) {
                    if (!this.m_7307_(target) && !(target instanceof AshesWitherBoss) && target != this) {
                        DamageSource attackDmgSource =
                                this.m_269291_().m_269333_(this);
                        IDamageSource damageSource = ((IDamageSource) attackDmgSource);
                        damageSource.ashes$setAshesMobAttack(true);
                        // Damage is base × charge config × extra bonus × 1.55 in phase two ×
                        // difficulty, plus the larger of base × bonus or a config-scaled share of
                        // the target's max health. With base 10, all multipliers 1, phase one, and
                        // a share below 10, the total is 20.
                        float finalDamage =
                                (float) (
                                        (float) this.getBaseDamageAttr() * AMConfig.AshesWitherChargeSkillDamageMultiplier
                                                * (double) this.getExtraDamageBonus()
                                                * (this.m_7090_() ? 1.55D : 1.00D)
                                                * this.difficultyIncreaseDamage()
                                        + Math.max((double) (this.getBaseDamageAttr() *
                                                this.getExtraDamageBonus()), target.m_21233_() * MathUtil.scalingReduceByHundred(AMConfig.AshesWitherChargeHpDamage)));
                        boolean hit = this.applyDamageToLivingTarget(target, attackDmgSource, finalDamage, 0.3F);
                        // The stun is applied even when the damage call reports no hit.
                        target.m_147207_(new MobEffectInstance(ModEffects.EFFECT_STUN.get(),
                                80, 1), target);
                        if (hit) {
                            if (target.m_20096_()) {
                                double dx = target.m_20185_() - this.m_20185_();
                                double dz = target.m_20189_() - this.m_20189_();
                                // Dividing by the squared distance makes closer targets fly
                                // harder: 2 blocks away gives 0.5 and 1 block gives 1. The floor
                                // of 0.001 prevents division by zero.
                                double distSq = Math.max(dx * dx + dz * dz, 0.001);
                                double knockback = 1.0D;
                                target.m_5997_((dx / distSq) * knockback, 0.5D, (dz / distSq) * knockback);
                            }
                            // A target killed by this hit heals the boss 6 times the healing
                            // config.
                            if (!target.m_6084_()) {
                                this.m_5634_(6F * (float) AMConfig.AshesWitherHealingMultiplier);
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public float NatureRegen(){
        return (float) (2.0F * AMConfig.AshesWitherHealingMultiplier);
    }

    /**
     * getDifficultyValue picks one of these four factors, from 0.25 up to 1.5.
     */
    private float difficultyIncreaseDamage() {
        return getDifficultyValue(this, new float[]{0.25F, 0.5F, 1.0F, 1.5F});
    }

    @Override
    protected float attackMultiplier(){
        return (float) AMConfig.AshesWitherSkullSkillDamageMultiplier * this.difficultyIncreaseDamage();
    }

    @Override
    public boolean m_6469_(DamageSource source, float damage) {
        Entity entity = source.m_7639_();
        // A source that bypasses invulnerability skips all capping and scaling unless
        // trueDamageLimit is set.
        if (EntityUtils.getDamageSource.isBypassesInvulnerable(source) && !trueDamageLimit()) {
            return super.m_6469_(source, damage);
        }
        // The cap from getLimit is applied before any multiplier.
        damage = Math.min(this.getLimit(), damage);
        float multiplier = 1.0F;
        if (this.m_6673_(source)) {
            return false;
        } else if (this.getPhaseTicks() > 0) {
            return false;
        } else if (source.m_276093_(AshesModDamageTypes.ASHES_DAMAGE)
                || ((IDamageSource) source).ashes$isAshesFire()) {
            return false;
        } else {
            // The main branch runs unless the source is farther than 32 blocks (1024 squared),
            // bypasses invulnerability and trueDamageLimit is off; that combination drops the hit.
            double range = calculateRange(source);
            boolean trueLimit = trueDamageLimit();
            float DamageLimitDisc = 32.0F;
            if (!(range > (double) (DamageLimitDisc * DamageLimitDisc))
                    || !EntityUtils.getDamageSource.isBypassesInvulnerable(source)
                    || trueLimit) {
                if (entity instanceof AshesWitherBoss) {
                    return false;
                }
                // Outside a skill, a sonic boom causes a blast with ExplosionInteraction.NONE and
                // a teleport attempt instead of damage.
                if (this.canDodge() && EntityUtils.getDamageSource.isSonicBoom(source) && !this.m_9236_().m_5776_()) {
                    this.m_9236_()
                            .m_254849_(this, this.m_20185_(), this.m_20186_(), this.m_20189_(), 3.0F, Level.ExplosionInteraction.NONE);
                    this.dodgeEx();
                    return false;
                }
                // Skill multipliers: blast 0.35 in phase one or 0.7 in phase two, charge 0.5,
                // barrage 0.00001, which is close to full immunity.
                if(this.isBlastAttack()) {
                    multiplier *= m_7090_() ? 0.7F : 0.35F;
                } else if(this.isCharging()) {
                    multiplier *= 0.5F;
                } else if(this.isBarraging()) {
                    multiplier *= 0.00001F;
                }
                // Any accepted hit arms destroyBlock for one second unless a countdown is already
                // running.
                if (this.destroyBlocksTick <= 0) {
                    this.destroyBlocksTick = MathUtil.secondToMinecraftGameTicks(1);
                }
                if (EntityUtils.getDamageSource.isProjectile(source)) {
                    Entity sourceEntity = source.m_7640_();
                    Entity attacker;
                    // For projectiles, the shooter counts as the attacker when the projectile has
                    // an owner; otherwise the source entity does.
                    if (sourceEntity instanceof Projectile projectile
                            && projectile.m_19749_() != null) {
                        attacker = projectile.m_19749_();
                    } else {
                        attacker = sourceEntity;
                    }
                    // A player-protect-mode attacker's projectiles deal ×1.8 in phase one and ×0.5
                    // in phase two. In phase two, projectiles from non-players are rejected
                    // outright, and player projectiles get ×0.3. Every projectile not in protect
                    // mode then gets ×0.9.
                    if (this.isPlayerProtectMode(attacker)) {
                        multiplier *= m_7090_() ? 0.5F : 1.8F;
                    } else {
                        if (m_7090_()) {
                            if (!(attacker instanceof Player)) {
                                return false;
                            }
                            multiplier *= 0.3F;
                        }
                        multiplier *= 0.9F;
                    }
                } else if(this.isPlayerProtectMode((Entity) source.m_7639_())) {
                    multiplier *= 1.1F;
                } else {
                    multiplier *= 0.85F;
                }
                // A final additive step: +0.3 (+0.4 in phase two) for player-protect mode, −0.15
                // (−0.2) otherwise. A phase-one projectile from a protect-mode player during the
                // blast gives 0.35 × 1.8 + 0.3 = 0.93.
                if(this.isPlayerProtectMode((Entity) source.m_7639_())) {
                    multiplier += m_7090_() ? 0.4F : 0.3F;
                } else {
                    multiplier -= m_7090_() ? 0.2F : 0.15F;
                }
                return super.m_6469_(source, damage * multiplier);
            } else {
                return false;
            }
        }
    }

    // Turns current toward target by at most maxStep degrees.
    private float m_21376_(float current, float target, float maxStep) {
        // The difference is wrapped into −180..180, so turning goes the short way. Current 170 and
        // target −170 give a step of +20, not −340.
        float delta = Mth.m_14177_(target - current);
        if (delta > maxStep) {
            delta = maxStep;
        }
        if (delta < -maxStep) {
            delta = -maxStep;
        }
        return  current + delta;
    }

    /**
     * Index 0 or 1, matching the side-head arrays.
     */
    public float getHeadYRot(int pHead) {
        return this.yRotHeads[pHead];
    }

    public float getHeadXRot(int pHead) {
        return this.xRotHeads[pHead];
    }

    /**
     * Ends any skill: it resets skillID and every skill flag, removes blasts within 6 and screen
     * shakers within 32, and detonates skulls and glow balls within 32 that an AshesWitherBoss
     * owns. Powered skulls use power 4.5, plain ones 1.5, glow balls 3. Detonation runs only on
     * the server. The phase switch and every death tick call it.
     */
    private void cleanSkillState() {
        skillID = 0;
        setBarraging(false); setShootingCircleSkull(false); setBlastAttack(false); setCharging(false); setDiving(false);
        List<AshesBlastEntity> blasts = getEntitiesNearby(AshesBlastEntity.class, 6.0d, 6.0d, 6.0d, 6.0d);
        List<Projectile> projectiles = getEntitiesNearby(Projectile.class, 32.0d, 32.0d, 32.0d, 32.0d);
        List<ScreenShaker> shakers = getEntitiesNearby(ScreenShaker.class, 32.0d, 32.0d, 32.0d, 32.0d);
        List<AshesGlowBall> glowBalls = getEntitiesNearby(AshesGlowBall.class, 32.0d, 32.0d, 32.0d, 32.0d);
        for (AshesBlastEntity blast : blasts) {
            blast.m_146870_();
        }
        for (ScreenShaker shaker : shakers) {
            shaker.m_146870_();
        }
        for (Projectile projectile : projectiles) {
            if (projectile instanceof AshesWitherSkullEntity skull) {
                if (skull.m_19749_() instanceof AshesWitherBoss boss) {
                    if (!skull.m_19749_().m_20148_().equals(boss.m_20148_())) continue;
                    if (!skull.m_9236_().f_46443_) {
                        skull.m_9236_().m_255391_(skull, skull.m_20185_(), skull.m_20186_(), skull.m_20189_(),
                                skull.isPowered() ? 4.5F : 1.5F, false, Level.ExplosionInteraction.MOB);
                        skull.m_146870_();
                    }
                }
            }
        }
        for (Projectile projectile : glowBalls) {
            if (projectile instanceof AshesGlowBall skull) {
                if (skull.m_19749_() instanceof AshesWitherBoss boss) {
                    if (!skull.m_19749_().m_20148_().equals(boss.m_20148_())) continue;
                    if (!skull.m_9236_().f_46443_) {
                        skull.m_9236_().m_255391_(skull, skull.m_20185_(), skull.m_20186_(), skull.m_20189_(),
                                3.0F, false, Level.ExplosionInteraction.MOB);
                        skull.m_146870_();
                    }
                }
            }
        }
    }
    @Override
    public float getLimit() {
        float f1;
        if(this.m_7090_()) {
            f1 = 0.15F;
        } else {
            f1 = 0F;
        }
        float f;
        if (this.isPlayerProtectMode(this.m_5448_())) {
            f = 1.9F;
        } else {
            f = 0.7F;
        }
        return (float) AMConfig.AshesWitherDamageLimit * f * (1F - f1);
    }

    /**
     * Public because the charge and dive goals switch it on and off.
     */
    public void setIsCharge(boolean isCharge) {
        this.f_19804_.m_135381_(IS_CHARGE, isCharge);
    }
    public boolean getIsCharge() {
        return this.f_19804_.m_135370_(IS_CHARGE);
    }
    @Override
    public int deathTimer() {
        return 130;
    }
    @Override
    protected void onDeathAIUpdate() {
        cleanSkillState();
        this.m_6478_(MoverType.SELF, new Vec3(0.0, 0.155D, 0.0D));
        if(this.f_20919_ == 125 && !this.m_9236_().f_46443_) {
            this.m_9236_().m_255391_(this, this.m_20185_(), this.m_20188_(),
                    this.m_20189_(), 8.0F, false, Level.ExplosionInteraction.MOB);
        }
        super.onDeathAIUpdate();
    }
    /**
     * Fulfils PowerableMob by reporting phase two as powered; the rest of the class uses m_7090_
     * as its phase-two test.
     */
    public boolean m_7090_() {
        return this.secondPhase();
    }
    public boolean secondPhase() {
        return this.getPhase() == 2;
    }
    public boolean m_6072_() {
        return false;
    }
    @Override
    public boolean m_6084_() {
        if (!this.m_213877_() && this.getPhase() == 1) {
            return true;
        }
        return super.m_6084_();
    }
    @Override
    protected boolean isAshesMob() {
        return true;
    }
    @Override
    public boolean m_7301_(MobEffectInstance effect) {
        return !ModTags.MobEffectTags.ASHES_MOB_IMMUNE_LOOKUP.contains(effect.m_19544_()) && super.m_7301_(effect);
    }
    @Override
    public void m_6475_(DamageSource source, float damage) {
        if (this.getPhaseTicks() <= 0) {
            super.m_6475_(source, damage);
        }
    }

    /**
     * The "main" controller plays the death animation once when deAnim() holds, otherwise the
     * looping idle at half speed.
     */
    private <P extends GeoAnimatable> PlayState state(AnimationState<P> state) {
        AnimationController<P> controller = state.getController();
        if (deAnim()) {
            controller.setAnimationSpeed(1.0F);
            controller.setAnimation(RawAnimation.begin()
                    .then(animLoc(ASHES_WITHER_ANIMATIONS.DEATH.getName()),
                            Animation.LoopType.PLAY_ONCE));
        } else {
            controller.setAnimationSpeed(0.5F);
            controller.setAnimation(
                    RawAnimation.begin().then(animLoc(ASHES_WITHER_ANIMATIONS.IDLE.getName()),
                            Animation.LoopType.LOOP));
        }
        return PlayState.CONTINUE;
    }

    /**
     * The "attack" controller registers the five triggerable skill animations under the skillName
     * keys and returns STOP, so it plays only what sendAnimMessage triggers.
     */
    private <P extends GeoAnimatable> PlayState skillState(AnimationState<P> skillState) {
        AnimationController<P> controller = skillState.getController();

        controller.triggerableAnim(
                skillName[0],
                RawAnimation.begin().then(
                        animLoc(ASHES_WITHER_ANIMATIONS.DIVING_ATTACK.getName()),
                        Animation.LoopType.PLAY_ONCE));

        controller.triggerableAnim(
                skillName[1],
                RawAnimation.begin().then(
                        animLoc(ASHES_WITHER_ANIMATIONS.CHARGE_ATTACK.getName()),
                        Animation.LoopType.PLAY_ONCE));

        controller.triggerableAnim(
                skillName[2],
                RawAnimation.begin().then(
                        animLoc(ASHES_WITHER_ANIMATIONS.SHOOTING_CIRCLE_SKULL.getName()),
                        Animation.LoopType.PLAY_ONCE));

        controller.triggerableAnim(
                skillName[3],
                RawAnimation.begin().then(
                        animLoc(ASHES_WITHER_ANIMATIONS.SHOOTING_ASHES_BLAST.getName()),
                        Animation.LoopType.PLAY_ONCE));

        controller.triggerableAnim(
                skillName[4],
                RawAnimation.begin().then(
                        animLoc(ASHES_WITHER_ANIMATIONS.BARRAGE_ATTACK.getName()),
                        Animation.LoopType.PLAY_ONCE));

        return PlayState.STOP;
    }


    public void registerControllers(AnimatableManager.ControllerRegistrar registrar) {
        registrar.add(new AnimationController(this, "main", 0, this::state));
        registrar.add(new AnimationController(this, "attack", 0, this::skillState));
    }

    /**
     * Damage is three quarters of getDamage() in phase one and 1.25 in phase two. The skull is
     * finally placed at pos. The aim gets 0.35 times the horizontal length added to its y, so a
     * direction of (3, 0, 0) is lifted by 1.05.
     */
    private void shootSkulls(Vec3 shotAt, Vec3 pos) {
        Vec3 direction = shotAt.m_82541_();
        Vec3 velocity = direction.m_82490_(0.6);
        AshesWitherSkullEntity shot = new AshesWitherSkullEntity(this, velocity.f_82479_, velocity.f_82480_,
                velocity.f_82481_, this.m_9236_(), (float) this.getDamage() * (this.m_7090_() ? 1.25F : 0.75F));
        shot.m_6034_(this.m_20185_() - (this.m_20205_() + 1.0F) * 0.15D * Mth.m_14031_(this.f_20883_ * Mth.f_14135_),
                this.m_20186_() + 1.0D,
                this.m_20189_() + (this.m_20205_() + 1.0F) * 0.15D * Mth.m_14089_(this.f_20883_ * Mth.f_14135_));
        double dirX = shotAt.f_82479_;
        double dirY = shotAt.f_82480_;
        double dirZ = shotAt.f_82481_;
        float lift = Mth.m_14116_((float) (dirX * dirX + dirZ * dirZ)) * 0.35F;
        shot.m_5602_(this);
        shot.setShake(false);
        shot.setTargetHoming(true);
        shot.m_20343_(pos.f_82479_, pos.f_82480_, pos.f_82481_);
        shot.m_6686_(dirX, dirY + lift, dirZ, 0.25F, 3.0F);
        this.m_9236_().m_7967_(shot);
    }

    /**
     * Occupies MOVE, JUMP and LOOK at top priority while the invulnerable countdown runs. With no
     * tick logic, it simply keeps other goals from moving the boss.
     */
    class WhenSpawnInWorld extends Goal {
        public WhenSpawnInWorld() {
            this.m_7021_(EnumSet.of(Flag.MOVE, Flag.JUMP, Flag.LOOK));
        }
        public boolean m_8036_() {
            return AshesWitherBoss.this.getPhaseTicks() > 0;
        }
    }

    /**
     * Phase two only, with a 1.5 percent chance per check and power below 3.
     */
    class ShootCircleSkull extends Goal {

        private static final int COOLDOWN = SKILLS_IDS[3][1];
        private final AshesWitherBoss entity;

        public ShootCircleSkull(AshesWitherBoss entity) {
            this.entity = entity;
            this.m_7021_(EnumSet.of(Flag.MOVE, Flag.LOOK, Flag.JUMP));
        }

        @Override
        public boolean m_8036_() {
            return AshesWitherBoss.this.canShootCircleSkull();
        }

        public boolean m_8045_() {
            // The skill lasts while the attack tick stays below 6 seconds.
            return AshesWitherBoss.this.getAttackTick() < MathUtil.secondToMinecraftGameTicks(6);
        }

        @Override
        public void m_8056_() {
            AshesWitherBoss.this.setShootingCircleSkull(true);
            AshesWitherBoss.this.setSkillID(ASHES_WITHER_ANIMATIONS.SHOOTING_CIRCLE_SKULL.getId());
            this.entity.setPower(this.entity.getPower() + 1);
            entity.sendAnimMessage("attack", skillName[2]);
        }

        public void m_8037_() {
            // The boss holds still, and after the first attack tick it turns fully toward the
            // target and sets the target's f_19802_ to 0.
            this.entity.m_20334_(0.0, 0.0, 0.0);
            if (AshesWitherBoss.this.getAttackTick() > 0 && this.entity.m_5448_() != null) {
                this.entity.m_5448_().f_19802_ = 0;
                this.entity.m_21563_().m_24960_(this.entity.m_5448_(), 360.0F, 360.0F);
                this.entity.m_21391_(this.entity.m_5448_(), 360.0F, 360.0F);
            }

            // Wind-up particles from the first attack tick until 3 seconds.
            if (AshesWitherBoss.this.getAttackTick() > 0 && AshesWitherBoss.this.getAttackTick() < MathUtil.secondToMinecraftGameTicks(3) &&
                    this.entity.m_9236_() instanceof ServerLevel serverLevel && !this.entity.m_20145_()) {
                serverLevel.m_8767_(ParticleTypes.f_123797_, this.entity.m_20208_(0.5D),
                        this.entity.m_20187_(), this.entity.m_20262_(0.5D), 0,0.0D,0.0D, 0.0D, 0.0D);
            }

            // Between 3 and 5 seconds, each even attack tick fires 20 skulls. Their directions are
            // random points on a sphere of radius 3, drawn from a uniform angle and inclination.
            if (AshesWitherBoss.this.getAttackTick() >= MathUtil.secondToMinecraftGameTicks(3) &&
                    AshesWitherBoss.this.getAttackTick() < MathUtil.secondToMinecraftGameTicks(5)) {
                if (this.entity.m_9236_() instanceof ServerLevel serverLevel1 && !this.entity.m_20145_()) {
                    serverLevel1.m_8767_(ParticleTypes.f_123755_, this.entity.m_20208_(0.5D),
                            this.entity.m_20187_(), this.entity.m_20262_(0.5D), 1, 0.0D, 0.0D, 0.0D, 0.0D);
                }

                if (!this.entity.m_9236_().f_46443_ && AshesWitherBoss.this.getAttackTick() % 2 == 0) {
                    this.entity.m_5496_(ModSounds.ASHES_WITHER_SHOOT.get(), 15.0F, 1.0F);
                    // Shots start from the boss's x and z at half its height.
                    Vec3 thisPos = this.entity.m_20182_().m_82520_(0.0, this.entity.m_20227_(0.5) -
                            this.entity.m_20186_(), 0.0);
                    for (int i = 0; i < 20; i++) {
                        double angle = this.entity.m_217043_().m_188500_() * Math.PI * 2;
                        double inclination = this.entity.m_217043_().m_188500_() * Math.PI;
                        double offsetX = 3.0D * Math.sin(inclination) * Math.cos(angle);
                        double offsetY = 3.0D * Math.cos(inclination);
                        double offsetZ = 3.0D * Math.sin(inclination) * Math.sin(angle);
                        AshesWitherBoss.this.shootSkulls(new Vec3(offsetX, offsetY, offsetZ), thisPos);
                    }
                }
            }
        }

        @Override
        public void m_8041_() {
            AshesWitherBoss.this.setSkillID(0);
            AshesWitherBoss.this.skillCooldowns[skillIndex.SHOOT_CIRCLE_SKULL_COOLDOWN.get()] = COOLDOWN;
            AshesWitherBoss.this.setShootingCircleSkull(false);
            entity.sendAnimMessage("attack", skillName[2], true);
        }
    }

    /**
     * Needs full power and a 3 percent chance per check; starting it resets power to 0.
     */
    class BarrageGoal extends Goal {
        public final AshesWitherBoss entity;
        private static final int COOLDOWN = SKILLS_IDS[2][1];
        public BarrageGoal(AshesWitherBoss entity) {
            this.entity = entity;
            this.m_7021_(EnumSet.of(Flag.MOVE, Flag.JUMP));
        }
        public boolean m_8036_() {
            return AshesWitherBoss.this.canBarrage();
        }
        public boolean m_8045_() {
            // The skill runs while the attack tick is at most 7.5 seconds.
            return AshesWitherBoss.this.getAttackTick() <= MathUtil.secondToMinecraftGameTicks(7.5);
        }
        @Override
        public void m_8056_() {
            AshesWitherBoss.this.setBarraging(true);
            AshesWitherBoss.this.setSkillID(ASHES_WITHER_ANIMATIONS.BARRAGE_ATTACK.getId());
            this.entity.setPower(0);
            entity.sendAnimMessage("attack", skillName[4]);
        }
        public boolean m_6767_() {
            return false;
        }
        public boolean m_183429_() {
            return true;
        }
        /**
         * Timeline: before 1.5 seconds the boss climbs 1 and moves 0.7 forward while spinning 10
         * degrees per tick. From 1.5 to 3 seconds it rises 0.23 per tick. From 3 to 6 seconds it
         * hovers and rains projectiles. From 6 seconds it drops at −1 per tick and explodes on
         * each grounded tick. From 7 seconds it adds two homing shots per tick at random points
         * within 20 blocks.
         */
        public void m_8037_() {
            this.entity.m_21573_().m_26573_();
            if (AshesWitherBoss.this.getAttackTick() >= MathUtil.secondToMinecraftGameTicks(1.5)) {
                this.entity.m_146922_(this.entity.f_20885_);
                this.entity.m_5616_(this.entity.f_20885_);
                if (AshesWitherBoss.this.getAttackTick() >= MathUtil.secondToMinecraftGameTicks(6)) {
                    this.entity.m_20334_(0.0, -1.0, 0.0);
                    if (!this.entity.m_9236_().f_46443_) {
                        if (this.entity.m_20096_()) {
                            this.entity.m_9236_()
                                    .m_255391_(this.entity, this.entity.m_20185_(), this.entity.m_20186_(),
                                            this.entity.m_20189_(),
                                            this.entity.m_7090_() ? 6.0F : 4.0F, false, Level.ExplosionInteraction.MOB);
                        }
                        if (AshesWitherBoss.this.getAttackTick() >= MathUtil.secondToMinecraftGameTicks(7)) {
                            for(int i = 1; i < 3; i++) {
                                double x = Mth.m_216263_(this.entity.f_19796_, this.entity.m_20185_() - 20, this.entity.m_20185_() + 20);
                                double y = Mth.m_216263_(this.entity.f_19796_, this.entity.m_20186_() - 20, this.entity.m_20186_() + 20);
                                double z = Mth.m_216263_(this.entity.f_19796_, this.entity.m_20189_() - 20, this.entity.m_20189_() + 20);
                                this.entity.performRangedAttackHoming(i + 1, x, y, z, true);
                            }
                        }
                    }
                } else if (AshesWitherBoss.this.getAttackTick() >= MathUtil.secondToMinecraftGameTicks(3)) {
                    this.entity.m_20334_(0.0, 0.0, 0.0);
                    // Each tick launches 10 projectiles (14 in phase two), aimed 2.5 down with a
                    // random horizontal offset up to 6 (7.5) blocks.
                    for(int i = 0; i < (this.entity.m_7090_() ? 14 : 10); ++i) {
                        this.entity.m_5496_(ModSounds.ASHES_WITHER_SHOOT.get(), 15.0F, 1.0F);
                        double angle = this.entity.m_217043_().m_188500_() * Math.PI * 2;
                        double radius = this.entity.m_217043_().m_188500_() * (this.entity.m_7090_() ? 7.5D : 6.0D);
                        double randomX = Math.cos(angle) * radius;
                        double randomZ = Math.sin(angle) * radius;
                        LargeAshesGlowBall glowBall = new LargeAshesGlowBall(
                                this.entity, randomX, -2.5, randomZ, this.entity.m_9236_(),
                                (float)this.entity.getDamage() * (this.entity.m_7090_() ? 0.75F : 0.5F));
                        AshesWitherSkullEntity skull = new AshesWitherSkullEntity(
                                this.entity, randomX, -2.5, randomZ, this.entity.m_9236_(),
                                (float)this.entity.getDamage() * (this.entity.m_7090_() ? 0.75F : 0.5F));
                        if (!this.entity.m_9236_().f_46443_) {
                            // A random float at or below the chance picks a glow ball, so about 3
                            // in 10 are glow balls in phase one and half in phase two.
                            float chance = this.entity.m_7090_() ? 0.5F : 0.3F;
                            Entity projectile;
                            if (AshesWitherBoss.this.f_19796_.m_188501_() <= chance) {
                                glowBall.m_5602_(this.entity);
                                glowBall.setProjectileScale(1.5F);
                                glowBall.setCanBreakBlock(true);
                                glowBall.m_20219_(this.entity.m_20182_());
                                projectile = glowBall;
                            } else {
                                skull.m_5602_(this.entity);
                                skull.setPowered(true);
                                skull.m_20219_(this.entity.m_20182_());
                                projectile = skull;
                            }
                            this.entity.m_9236_().m_7967_(projectile);
                        }
                    }
                } else {
                    this.entity.m_20334_(0.0, 0.23, 0.0);
                }
            } else {
                this.entity.m_20256_(
                        PosUtils.getOffsetPos(Vec3.f_82478_, 0.0, 1.0, 0.7, 0.0F, this.entity.m_146908_()));
                float rot = this.entity.f_20885_ + 10.0F;
                this.entity.m_146922_(rot);
                this.entity.m_5616_(rot);
            }
            // Body yaw follows the head yaw each tick, so the spin and the frozen facing both
            // carry to the body.
            this.entity.m_5618_(this.entity.f_20885_);
        }
        @Override
        public void m_8041_() {
            AshesWitherBoss.this.setSkillID(0);
            AshesWitherBoss.this.skillCooldowns[skillIndex.BARRAGE_COOLDOWN.get()] = COOLDOWN;
            AshesWitherBoss.this.setBarraging(false);
            entity.sendAnimMessage("attack", skillName[4], true);
        }
    }

    /**
     * Needs the target within 8 blocks (64 squared). It uses an 8 percent chance when the target
     * is visible and 40 percent when not, each from a separate random draw.
     */
    private boolean canDivingAttack() {
        final Entity target = m_5448_();
        if (target == null) return false;
        return canUseSkill(skillCooldowns[skillIndex.DIVING_ATTACK_COOLDOWN.get()],
                m_20280_(m_5448_()) < 64.0D && (
                        (m_217043_().m_188501_() * 100.0F < 8.0F && m_142582_(target))
                                || (m_217043_().m_188501_() * 100.0F < 40.0F && !m_142582_(target))), false);
    }

    /**
     * No range or sight check: 2.75 percent per check in phase one, 3 in phase two.
     */
    private boolean canLaserShoot() {
        return canUseSkill(skillCooldowns[skillIndex.BLAST_COOLDOWN.get()],
                m_217043_().m_188501_() * 100.0F < (m_7090_() ? 3.0F : 2.75F), false);
    }

    /**
     * Needs the target within 8 blocks. It uses a 5 percent chance when visible and 25 percent
     * when not.
     */
    private boolean canCharge() {
        final Entity target = m_5448_();
        if (target == null) return false;
        return canUseSkill(skillCooldowns[skillIndex.CHARGE_COOLDOWN.get()],
                m_20280_(m_5448_()) < 64.0D && (
                        (m_217043_().m_188501_() * 100.0F < 5.0F && m_142582_(target))
                                || (m_217043_().m_188501_() * 100.0F < 25.0F && !m_142582_(target))), false);
    }

    /**
     * Only possible in phase two.
     */
    private boolean canShootCircleSkull() {
        return canUseSkill(skillCooldowns[skillIndex.SHOOT_CIRCLE_SKULL_COOLDOWN.get()],
                m_7090_() && m_217043_().m_188501_() * 100.0F < 1.5F, false);
    }

    /**
     * The only skill that requires full power.
     */
    private boolean canBarrage() {
        return canUseSkill(skillCooldowns[skillIndex.BARRAGE_COOLDOWN.get()],
                m_217043_().m_188501_() * 100.0F < 3.0F, true);
    }

    /**
     * powerMatches is true only when full power is exactly what the skill asks for. At power 3, a
     * skill with shouldFullPower false gets false == true, which is false, so it is blocked. At
     * power 2, barrage is blocked. The random condition has already been evaluated by the caller.
     */
    private boolean canUseSkill(int cooldown, boolean cond, boolean shouldFullPower) {
        final boolean powerMatches = shouldFullPower == getPower() >= maxPower;
        return cooldown <= 0 && !m_21525_()
                && m_5448_() != null && m_5448_().m_6084_() && cond
                && powerMatches
                && skillID == 0;
    }

    /**
     * Charge timeline by attack tick: aim and particles until 0.6 seconds, launch at 0.6, contact
     * window until 1.2, flag off at 1.8, and a possible chained charge at 2.0. m_8107_ freezes
     * motion before tick 12 and leaves it alone until tick 30 to fit this.
     */
    class ChargeGoal extends Goal {
        private static final int COOLDOWN = SKILLS_IDS[0][1];
        private final AshesWitherBoss entity;

        public ChargeGoal(AshesWitherBoss entity) {
            this.entity = entity;
            this.m_7021_(EnumSet.of(Flag.MOVE, Flag.LOOK, Flag.JUMP));
        }

        public boolean m_8036_() {
            return AshesWitherBoss.this.canCharge();
        }

        public boolean m_8045_() {
            // The skill ends once the attack tick reaches 2.1 seconds.
            return AshesWitherBoss.this.getAttackTick() < MathUtil.secondToMinecraftGameTicks(2.1);
        }

        @Override
        public void m_8056_() {
            AshesWitherBoss.this.setCharging(true);
            AshesWitherBoss.this.setSkillID(ASHES_WITHER_ANIMATIONS.CHARGE_ATTACK.getId());
            entity.setPower(entity.getPower() + 1);
            entity.sendAnimMessage("attack", skillName[1]);
        }

        /**
         * Repeats m_8056_, used to chain a second charge without going through the stop method.
         */
        private void chargeAgain(){
            AshesWitherBoss.this.setCharging(true);
            AshesWitherBoss.this.setSkillID(ASHES_WITHER_ANIMATIONS.CHARGE_ATTACK.getId());
            entity.setPower(entity.getPower() + 1);
            entity.sendAnimMessage("attack", skillName[1]);
        }

        public void m_8037_() {
            LivingEntity target = this.entity.m_5448_();
            if (target == null) {
                return;
            }
            if (AshesWitherBoss.this.getAttackTick() < MathUtil.secondToMinecraftGameTicks(0.6)) {
                this.entity.m_21391_(target, 30.0F, 30.0F);
                this.entity.m_21563_().m_24960_(target, 30.0F, 30.0F);
                if (this.entity.m_9236_() instanceof ServerLevel serverLevel) {
                    for (int i = 0; i < 5; i++) {
                        serverLevel.m_8767_(ParticleTypes.f_123797_, this.entity.m_20208_(0.5D),
                                this.entity.m_20187_(), this.entity.m_20262_(0.5D), 1,
                                0.5D, 0.8D, 0.5D, 0.02D);
                        serverLevel.m_8767_(ParticleTypes.f_123797_, target.m_20208_(0.5D),
                                target.m_20187_(), target.m_20262_(0.5D), 1,
                                0.5D, 0.8D, 0.5D, 0.02D);
                        serverLevel.m_8767_(ParticleTypes.f_123808_, target.m_20208_(0.5D),
                                target.m_20187_(), target.m_20262_(0.5D), 1,
                                0.5D, 0.8D, 0.5D, 0.02D);
                    }
                }
            }
            // Launch tick. Within 4 blocks (16 squared), the boss heads for a point 2 below the
            // target, scaled by 6, 7 and 6 per axis. Farther away, the vertical speed is 7 times
            // the y of the unit vector to a point 3.5 below the target, and the horizontal
            // direction points 3 blocks past the target along the boss's yaw at speed 6.
            if (AshesWitherBoss.this.getAttackTick() == MathUtil.secondToMinecraftGameTicks(0.6)) {
                AshesWitherBoss.this.setIsCharge(true);
                if (this.entity.m_20280_(target) < 16.0) {
                    Vec3 rot = target.m_20182_()
                            .m_82492_(0.0, 2.0, 0.0)
                            .m_82549_(this.entity.m_20182_().m_82542_(-1.0, -1.0, -1.0))
                            .m_82541_();
                    this.entity.m_20256_(rot.m_82542_(6.0, 7.0, 6.0));
                } else {
                    Vec3 oldDir = target.m_20182_()
                            .m_82492_(0.0, 3.5, 0.0)
                            .m_82546_(this.entity.m_20182_())
                            .m_82541_();
                    double verticalSpeed = oldDir.f_82480_ * 7.0;
                    Vec3 lookDir = Vec3.m_82498_(0.0F, this.entity.m_146908_());
                    Vec3 targetPoint = target.m_20182_().m_82549_(lookDir.m_82490_(3.0));
                    Vec3 horizontalDiff = targetPoint.m_82546_(this.entity.m_20182_());
                    Vec3 horizontalDir = new Vec3(horizontalDiff.f_82479_, 0.0, horizontalDiff.f_82481_).m_82541_();
                    this.entity.m_20334_(horizontalDir.f_82479_ * 6.0, verticalSpeed, horizontalDir.f_82481_ * 6.0);
                }
            }
            // While grounded between 0.6 and 1.2 seconds, each tick fires two homing shots at
            // random points within 15 blocks (glow balls in phase two) and explodes with power 3,
            // or 5 in phase two.
            if (AshesWitherBoss.this.getAttackTick() > MathUtil.secondToMinecraftGameTicks(0.6) &&
                    AshesWitherBoss.this.getAttackTick() < MathUtil.secondToMinecraftGameTicks(1.2) &&
                    this.entity.m_20096_() && !this.entity.m_9236_().f_46443_) {
                for(int i = 1; i < 3; i++) {
                    double x = Mth.m_216263_(this.entity.f_19796_, this.entity.m_20185_() - 15, this.entity.m_20185_() + 15);
                    double y = Mth.m_216263_(this.entity.f_19796_, this.entity.m_20186_() - 15, this.entity.m_20186_() + 15);
                    double z = Mth.m_216263_(this.entity.f_19796_, this.entity.m_20189_() - 15, this.entity.m_20189_() + 15);
                    this.entity.performRangedAttackHoming(i + 1, x, y, z, this.entity.m_7090_());
                }
                this.entity.m_9236_()
                        .m_255391_(this.entity, this.entity.m_20185_(), this.entity.m_20186_(), this.entity.m_20189_(),
                                this.entity.m_7090_() ? 5.0F : 3.0F, false, Level.ExplosionInteraction.MOB);
            }

            if (AshesWitherBoss.this.getAttackTick() == MathUtil.secondToMinecraftGameTicks(1.2)) {
                AshesWitherBoss.this.setIsCharge(false);
            }

            if (AshesWitherBoss.this.getAttackTick() == MathUtil.secondToMinecraftGameTicks(1.8)) {
                AshesWitherBoss.this.setCharging(false);
            }
            // At 2 seconds in phase two, with power between 1 and 2, a coin flip chains another
            // charge: the animation is stopped and the cooldown cleared, and power is lowered by
            // one before chargeAgain raises it again, so the net power is unchanged.
            if (AshesWitherBoss.this.getAttackTick() == MathUtil.secondToMinecraftGameTicks(2)) {
                if (entity.getPower() > 0) {
                    if (entity.getPower() < maxPower) {
                        if (entity.m_7090_()) {
                            if (entity.f_19796_.m_188503_(2) == 0) {
                                AshesWitherBoss.this.setSkillID(0);
                                AshesWitherBoss.this.skillCooldowns[skillIndex.CHARGE_COOLDOWN.get()] = 0;
                                entity.sendAnimMessage("attack", skillName[1], true);
                                entity.setPower(entity.getPower() - 1);
                                this.chargeAgain();
                            }
                        }
                    }
                }
            }
        }

        /**
         * Ends the charge: clears skillID, sets the full cooldown, drops CHARGING and stops the
         * animation.
         */
        @Override
        public void m_8041_() {
            AshesWitherBoss.this.setSkillID(0);
            AshesWitherBoss.this.skillCooldowns[skillIndex.CHARGE_COOLDOWN.get()] = COOLDOWN;
            AshesWitherBoss.this.setCharging(false);
            entity.sendAnimMessage("attack", skillName[1], true);
        }
    }

    /**
     * Dive timeline by attack tick: climb until 1 second, hover until 1.5, dive until 1.95, then a
     * landing shockwave from 2 to 2.5 seconds.
     */
    class DivingAttackGoal extends Goal {

        private final AshesWitherBoss entity;
        private static final int COOLDOWN_TICKS = SKILLS_IDS[4][1];

        /**
         * diveTarget and diveDir are fixed at 1.5 seconds and steered during the dive. hasExploded
         * makes sure the landing explosion happens only once per dive and is reset on start.
         */
        private Vec3 diveTarget = Vec3.f_82478_;
        private Vec3 diveDir = Vec3.f_82478_;
        private boolean hasExploded = false;

        public DivingAttackGoal(AshesWitherBoss entity) {
            this.entity = entity;
            this.m_7021_(EnumSet.of(Flag.MOVE, Flag.LOOK));
        }

        @Override
        public boolean m_8036_() {
            return AshesWitherBoss.this.canDivingAttack();
        }

        @Override
        public boolean m_8045_() {
            return AshesWitherBoss.this.getAttackTick() < MathUtil.secondToMinecraftGameTicks(3.5);
        }

        /**
         * Stops navigation and calls m_20242_(true), which is undone in m_8041_.
         */
        @Override
        public void m_8056_() {
            AshesWitherBoss.this.setSkillID(ASHES_WITHER_ANIMATIONS.DIVING_ATTACK.getId());
            AshesWitherBoss.this.setDiving(true);
            this.entity.setPower(this.entity.getPower() + 1);
            this.entity.m_21573_().m_26573_();
            this.entity.m_20242_(true);
            hasExploded = false;
            entity.sendAnimMessage("attack", skillName[0]);
        }

        @Override
        public void m_8041_() {
            AshesWitherBoss.this.setSkillID(0);
            AshesWitherBoss.this.skillCooldowns[skillIndex.DIVING_ATTACK_COOLDOWN.get()] = COOLDOWN_TICKS;
            this.entity.setDiving(false);
            this.entity.m_20242_(false);
            AshesWitherBoss.this.setIsCharge(false);
            entity.sendAnimMessage("attack", skillName[0], true);
        }

        @Override
        public void m_8037_() {
            final LivingEntity target = this.entity.m_5448_();
            if (target == null) {
                return;
            }

            // Climbs toward a point 12 above the target at 0.8 plus 1.2 × tick / 20, so tick 10
            // gives 1.4. Within 1 block of that point it stops.
            if (AshesWitherBoss.this.getAttackTick() < MathUtil.secondToMinecraftGameTicks(1)) {
                final Vec3 ascendTarget = target.m_20182_().m_82520_(0.0, 12.0, 0.0);
                final Vec3 toAscend = ascendTarget.m_82546_(this.entity.m_20182_());
                final double dist = toAscend.m_82553_();
                final double speed = 0.8 + AshesWitherBoss.this.getAttackTick() / 20.0 * 1.2;
                if (dist > 1.0) {
                    this.entity.m_20256_(toAscend.m_82541_().m_82490_(speed));
                } else {
                    this.entity.m_20256_(Vec3.f_82478_);
                }

                this.entity.m_21563_().m_24960_(target, 30.0F, 30.0F);
                this.entity.m_21391_(target, 30.0F, 30.0F);
                return;
            }
            // Hovers at a 0.02 upward drift while facing the target and showing particles.
            if (AshesWitherBoss.this.getAttackTick() < MathUtil.secondToMinecraftGameTicks(1.5)) {
                this.entity.m_20334_(0.0, 0.02, 0.0);
                this.entity.m_21563_().m_24960_(target, 30.0F, 30.0F);

                this.entity.m_21391_(target, 30.0F, 30.0F);
                if (this.entity.m_9236_() instanceof ServerLevel serverLevel) {
                    for (int i = 0; i < 5; i++) {
                        serverLevel.m_8767_(ParticleTypes.f_123797_, this.entity.m_20208_(0.5D), this.entity.m_20187_(), this.entity.m_20262_(0.5D), 1, 0.5D, 0.8D, 0.5D, 0.02D);
                        serverLevel.m_8767_(ParticleTypes.f_123797_, target.m_20208_(0.5D), target.m_20187_(), target.m_20262_(0.5D), 1, 0.5D, 0.8D, 0.5D, 0.02D);
                    }
                }
                return;
            }
            // Locks the dive point 2 blocks along the target's m_20154_ vector and 0.5 lower, and
            // opens the contact window.
            if (AshesWitherBoss.this.getAttackTick() == MathUtil.secondToMinecraftGameTicks(1.5)) {
                this.diveTarget = target.m_20182_().m_82549_(target.m_20154_().m_82490_(2.0)).m_82520_(0.0, -0.5, 0.0);

                this.diveDir = diveTarget.m_82546_(this.entity.m_20182_()).m_82541_();

                AshesWitherBoss.this.setIsCharge(true);
            }
            if (AshesWitherBoss.this.getAttackTick() >= MathUtil.secondToMinecraftGameTicks(1.5) && AshesWitherBoss.this.getAttackTick() <= MathUtil.secondToMinecraftGameTicks(1.95)) {
                final Vec3 currentToTarget = this.diveTarget.m_82546_(this.entity.m_20182_());
                // Each tick the heading is 70 percent old direction and 30 percent direct line to
                // the dive point, renormalised, at speed 3.2.
                this.diveDir = this.diveDir.m_82490_(0.7).m_82549_(currentToTarget.m_82541_().m_82490_(0.3)).m_82541_();

                this.entity.m_20256_(this.diveDir.m_82490_(3.2));
                final AABB hitbox = this.entity.m_20191_().m_82400_(1.85);
                for (final LivingEntity e : this.entity.m_9236_().m_45976_(LivingEntity.class, hitbox)) {
                    if (e == this.entity || this.entity.m_7307_(e) || !e.m_6084_()) continue;
                    DamageSource src = this.entity.m_269291_().m_269333_(this.entity);
                    IDamageSource damageSource = (IDamageSource) src;
                    damageSource.ashes$setAshesMobAttack(true);
                    // Hit damage is (base × dive config × bonus + the target's current health × hp
                    // percent) × difficulty. Phase two adds a third to the percent, so 10 becomes
                    // 13.33 percent. Each hit also knocks the target 2 outward and 0.5 up.
                    float baseDmg = (float) (this.entity.getBaseDamageAttr() * AMConfig.AshesWitherDivingAttackSkillDamageMultiplier * this.entity.getExtraDamageBonus());
                    float hpDmg = (float) (e.m_21223_() * (AMConfig.AshesWitherDivingAttackHpDamage +
                            (this.entity.m_7090_() ? AMConfig.AshesWitherDivingAttackHpDamage / 3.0 : 0.0)) * 0.01);
                    float total = (baseDmg + hpDmg) * this.entity.difficultyIncreaseDamage();
                    this.entity.applyDamageToLivingTarget(e, src, total, 0.3f);
                    final Vec3 knock = e.m_20182_().m_82546_(this.entity.m_20182_()).m_82541_().m_82490_(2.0);
                    e.m_20256_(e.m_20184_().m_82520_(knock.f_82479_, 0.5, knock.f_82481_));
                }
                // Explodes once when grounded or within 0.5 of the dive point's height, and closes
                // the contact window.
                if (!hasExploded && (this.entity.m_20096_() || this.entity.m_20186_() <= this.diveTarget.f_82480_ + 0.5)) {
                    if (!entity.m_9236_().f_46443_) {
                        this.entity.m_9236_().m_255391_(this.entity, this.entity.m_20185_(), this.entity.m_20186_(), this.entity.m_20189_(), 5.0F, false, Level.ExplosionInteraction.MOB);
                    }
                    hasExploded = true;
                    AshesWitherBoss.this.setIsCharge(false);
                }
            }
            // From 2 to 2.5 seconds, the explosion is forced if it has not happened yet, the boss
            // sinks at 0.2, and every non-ally within 6 blocks is stunned for 60 ticks at
            // amplifier 2.
            if (AshesWitherBoss.this.getAttackTick() >= MathUtil.secondToMinecraftGameTicks(2) && AshesWitherBoss.this.getAttackTick() < MathUtil.secondToMinecraftGameTicks(2.5)) {
                if (!hasExploded && !entity.m_9236_().f_46443_) {
                    this.entity.m_9236_().m_255391_(this.entity, this.entity.m_20185_(), this.entity.m_20186_(), this.entity.m_20189_(), 5.0F, false, Level.ExplosionInteraction.MOB);
                    hasExploded = true;
                }
                this.entity.m_20334_(0.0, -0.2, 0.0);
                for (final LivingEntity e : this.entity.m_9236_().m_45976_(LivingEntity.class, this.entity.m_20191_().m_82400_(6.0))) {
                    if (e != this.entity && !this.entity.m_7307_(e)) {
                        e.m_7292_(new MobEffectInstance(ModEffects.EFFECT_STUN.get(), 20 * 3, 2));
                    }
                }
            }
        }
    }
    /**
     * Blast timeline by attack tick: wind-up until 3 seconds, main beam at 3, tracking from 3.1,
     * screen shake at 4.2, end at 9.
     */
    class AshesBlastGoal extends Goal {
        private static final int COOLDOWN = SKILLS_IDS[1][1];
        private final AshesWitherBoss entity;
        public AshesBlastGoal(AshesWitherBoss entity) {
            this.entity = entity;
            this.m_7021_(EnumSet.of(Flag.MOVE, Flag.LOOK, Flag.JUMP));
        }
        public boolean m_8036_() {
            return AshesWitherBoss.this.canLaserShoot();
        }
        @Override
        public boolean m_8045_() {
            return AshesWitherBoss.this.getAttackTick() < MathUtil.secondToMinecraftGameTicks(9);
        }
        @Override
        public void m_8056_() {
            super.m_8056_();
            AshesWitherBoss.this.setBlastAttack(true);
            AshesWitherBoss.this.setSkillID(ASHES_WITHER_ANIMATIONS.SHOOTING_ASHES_BLAST.getId());
            this.entity.m_9236_().m_6269_(null,
                    this.entity, ModSounds.ASHES_BLAST.get(), SoundSource.HOSTILE, 4.0F, 1.0F);
            this.entity.setPower(this.entity.getPower() + 1);
            entity.sendAnimMessage("attack", skillName[3]);
        }
        @Override
        public void m_8037_() {
            final LivingEntity target = this.entity.m_5448_();
            this.entity.m_20334_(0.0, 0.0, 0.0);
            // In phase two, empty side-head slots are filled with the main target, so both heads
            // can fire their own beams.
            if(this.entity.m_7090_() && target != null && this.entity.isBlastAttack()) {
                for (int head = 1; head <= 2; head++) {
                    if(this.entity.getAlternativeTarget(head) <= 0) {
                        this.entity.setAlternativeTarget(head, target.m_19879_());
                    }
                }
            }
            // Spawns the main beam 2.9 above the feet, with yaw from the head yaw plus 90 degrees
            // and pitch from the negated pitch, both in radians, lasting 4 seconds. Phase two sets
            // it on fire and adds head beams of 80 ticks.
            if (AshesWitherBoss.this.getAttackTick() == MathUtil.secondToMinecraftGameTicks(3)) {
                if (!this.entity.m_9236_().f_46443_) {
                    AshesBlastEntity blast = new AshesBlastEntity((EntityType) ModEntities.ASHES_BLAST.get(),
                            this.entity.m_9236_(), this.entity, this.entity.m_20185_(), this.entity.m_20186_() + 2.9000000953674316, this.entity.m_20189_(), (float)((this.entity.f_20885_ + 90.0F) * Math.PI / 180.0), (float)((-this.entity.m_146909_()) * Math.PI / 180.0), MathUtil.secondToMinecraftGameTicks(4), (float)(this.entity.getBaseDamageAttr() * AMConfig.AshesWitherBlastSkillDamageMultiplier * this.entity.getExtraDamageBonus()), (float)AMConfig.AshesWitherBlastHpDamage);
                    if(this.entity.m_7090_()) {
                        blast.setFire(true);
                    }
                    this.entity.m_9236_().m_7967_(blast);
                    if (this.entity.m_7090_()) {
                        if(this.canHeadBlast(1)) {
                            this.spawnHeadBlast(1, 80);
                        }
                        if(this.canHeadBlast(2)) {
                            this.spawnHeadBlast(2, 80);
                        }
                    }
                }
            }
            // From 3.1 seconds the boss turns toward the target's mid-height, so the beam can
            // sweep after it.
            if (AshesWitherBoss.this.getAttackTick() >= MathUtil.secondToMinecraftGameTicks(3.1) && target != null) {
                this.entity.m_21563_().m_24950_(target.m_20185_(), target.m_20186_() +
                        (double)(target.m_20206_() / 2.0F), target.m_20189_(), 6.0F, 90.0F);
                this.entity.m_21391_(target, 30.0F, 30.0F);
            }

            if (AshesWitherBoss.this.getAttackTick() == MathUtil.secondToMinecraftGameTicks(4.2) && !this.entity.m_9236_().f_46443_) {
                ScreenShaker.ScreenShake(this.entity.m_9236_(), this.entity.m_20182_(),
                        30.0F, 0.1F, MathUtil.secondToMinecraftGameTicks(4.5), 10);
            }

            // In phase two from 3 seconds, a target not in player-protect mode has its f_19802_
            // reset to 0 each tick.
            if(this.entity.m_7090_()) {
                if(AshesWitherBoss.this.getAttackTick() >= MathUtil.secondToMinecraftGameTicks(3)) {
                    if(target == null) {
                        return;
                    }
                    if(!AshesWitherBoss.this.isPlayerProtectMode(target)) {
                        target.f_19802_ = 0;
                    }
                }
            }
        }

        /**
         * A head without its own target may fire only if the main target is alive and visible; a
         * head with a target needs that target alive and visible.
         */
        private boolean canHeadBlast(int head) {
            final int altTargetId = this.entity.getAlternativeTarget(head);
            if (altTargetId <= 0) {
                return this.onlyOneTarget();
            }
            final LivingEntity target =
                    (LivingEntity)this.entity.m_9236_().m_6815_(altTargetId);
            return target != null && target.m_6084_() && this.entity.m_142582_(target);
        }

        private boolean onlyOneTarget() {
            final LivingEntity target = this.entity.m_5448_();
            return target != null && target.m_6084_() && this.entity.m_142582_(target);
        }

        /**
         * A distinct, visible side target uses the head's tracked rotation from m_8107_. Otherwise
         * the beam aims straight at the main target's mid-height from the head. With the target
         * due +x of the head, headYaw is −90 and the yaw passed on is 0 radians.
         */
        private void spawnHeadBlast(int head, int duration) {
            final int idx = head - 1;
            final double posX = this.entity.getHeadX(head);
            final double posY = this.entity.getHeadY(head);
            final double posZ = this.entity.getHeadZ(head);
            final LivingEntity mainTarget = this.entity.m_5448_();
            final LivingEntity altTarget =
                    this.entity.getAlternativeTarget(head) > 0
                            ? (LivingEntity)this.entity.m_9236_().m_6815_(this.entity.getAlternativeTarget(head))
                            : null;
            float yaw, pitch;
            if (altTarget != null && altTarget != mainTarget && altTarget.m_6084_() && this.entity.m_142582_(altTarget)) {
                yaw = (float)((this.entity.getHeadYRot(idx) + 90.0F) * Math.PI / 180.0);
                pitch = (float)(-this.entity.getHeadXRot(idx) * Math.PI / 180.0);
            } else if (mainTarget != null) {
                final double dx = mainTarget.m_20185_() - posX;
                final double dy = mainTarget.m_20186_() + mainTarget.m_20192_() * (double)0.5F - posY;
                final double dz = mainTarget.m_20189_() - posZ;
                float headYaw =
                        (float)(Mth.m_14136_(dz, dx) * (180.0 / Math.PI) - 90.0);
                float headPitch =
                        (float)(-(Mth.m_14136_(dy, Math.sqrt(dx * dx + dz * dz)) * (180.0 / Math.PI)));
                yaw = (float)((headYaw + 90F) * Math.PI / 180.0);
                pitch = (-headPitch * (float)Math.PI / 180F);
            } else {
                yaw = (float)((this.entity.getHeadYRot(idx) + 90.0F) * Math.PI / 180.0);
                pitch = (float)(-this.entity.getHeadXRot(idx) * Math.PI / 180.0);
            }
            float damage = (float)(this.entity.getBaseDamageAttr() * AMConfig.AshesWitherBlastSkillDamageMultiplier * this.entity.getExtraDamageBonus());
            float hpDamage = (float)AMConfig.AshesWitherBlastHpDamage;
            AshesBlastEntity blast =
                    new AshesBlastEntity(
                            ModEntities.ASHES_BLAST.get(),
                            this.entity.m_9236_(),
                            this.entity,
                            posX, posY, posZ,
                            yaw, pitch,
                            duration,
                            damage,
                            hpDamage,
                            head);
            if (this.entity.m_7090_()) {
                blast.setFire(true);
            }
            this.entity.m_9236_().m_7967_(blast);
        }

        /**
         * Ends the blast: sets the full cooldown, clears skillID, drops the flag and stops the
         * animation.
         */
        @Override
        public void m_8041_() {
            AshesWitherBoss.this.skillCooldowns[skillIndex.BLAST_COOLDOWN.get()] = COOLDOWN;
            AshesWitherBoss.this.setSkillID(0);
            AshesWitherBoss.this.setBlastAttack(false);
            entity.sendAnimMessage("attack", skillName[3], true);
        }
    }

    /**
     * Default combat movement between skills: circles or closes on the target and fires head 0 on
     * a timer. It keeps running while m_8036_ still holds.
     */
    static class StrafeShootGoal extends Goal {
        private final AshesWitherBoss entity;
        private int strafingTime = 0;
        private StrafeMode currentMode = StrafeMode.CLOCKWISE;
        private int modeTimer = 0;
        private int nextAttackTime = 0;
        private enum StrafeMode {
            CLOCKWISE, COUNTERCLOCKWISE, STRAIGHT
        }
        public StrafeShootGoal(AshesWitherBoss entity) {
            this.entity = entity;
            this.m_7021_(EnumSet.of(Flag.MOVE, Flag.LOOK));
        }
        public boolean m_8036_() {
            final LivingEntity target = this.entity.m_5448_();
            return target != null && target.m_6084_()
                    && this.entity.getPhaseTicks() <= 0
                    && !this.entity.isCharging()
                    && !this.entity.isBlastAttack()
                    && !this.entity.isBarraging()
                    && !this.entity.isShootingCircleSkull()
                    && this.entity.skillID == 0;
        }
        /**
         * Fires head 0 and schedules the next shot: ceil(gRA() × 0.1) plus 8 to 27 in phase two or
         * 20 to 55 otherwise, through getAttackDelay and at least 1. With gRA() at 300 in phase
         * one, that is 30 + 20..55 before scaling.
         */
        private void startAttack() {
            final LivingEntity target = this.entity.m_5448_();
            if (target != null) {
                this.entity.performRangedAttack(0, target);
            }
            int baseDelay = this.entity.getAttackDelay((int)Math.ceil(this.entity.gRA() * 0.1)
                    + (this.entity.m_7090_()
                    ? 8 + this.entity.f_19796_.m_188503_(20)
                    : 20 + this.entity.f_19796_.m_188503_(36)));
            this.nextAttackTime = Math.max(1, baseDelay);
        }
        public boolean m_8045_() {
            return this.m_8036_();
        }
        /**
         * The first shot comes after getAttackDelay(10) ticks, at least 1. Navigation is stopped,
         * m_20242_ is set to false, and a mode is chosen.
         */
        @Override
        public void m_8056_() {
            this.strafingTime = 0;
            this.nextAttackTime = this.entity.getAttackDelay(10);
            if(this.nextAttackTime < 1) {
                this.nextAttackTime = 1;
            }
            this.entity.m_21573_().m_26573_();
            this.entity.m_20242_(false);
            this.pickRandomMode();
        }
        /**
         * When aggressive (phase 2 or gRA() below half max), the modes are 40 percent clockwise,
         * 10 percent counterclockwise and 50 percent straight; otherwise 30, 30 and 40. A mode
         * lasts 3 seconds plus up to 3.05 more.
         */
        private void pickRandomMode() {
            final boolean aggressive = this.entity.getPhase() == 2
                    || this.entity.gRA() < this.entity.m_21233_() * 0.5F;
            final float rand = this.entity.m_217043_().m_188501_();
            if (aggressive) {
                if (rand < 0.4F) this.currentMode = StrafeMode.CLOCKWISE;
                else if (rand < 0.5F) this.currentMode = StrafeMode.COUNTERCLOCKWISE;
                else this.currentMode = StrafeMode.STRAIGHT;
            } else {
                if (rand < 0.3F) this.currentMode = StrafeMode.CLOCKWISE;
                else if (rand < 0.6F) this.currentMode = StrafeMode.COUNTERCLOCKWISE;
                else this.currentMode = StrafeMode.STRAIGHT;
            }
            this.modeTimer = MathUtil.secondToMinecraftGameTicks(3) +
                    this.entity.m_217043_().m_188503_(MathUtil.secondToMinecraftGameTicks(3.05d));
        }
        @Override
        public void m_8041_() {
            // Stops drifting when the goal ends.
            this.entity.m_20256_(Vec3.f_82478_);
        }
        public void m_8037_() {
            final LivingEntity target = this.entity.m_5448_();
            if (target == null) return;

            if (--this.modeTimer <= 0) {
                this.pickRandomMode();
            }
            this.entity.m_21563_().m_24960_(target, 30.0F, 30.0F);
            this.entity.m_21391_(target, 30.0F, 30.0F);
            final double dx = target.m_20185_() - this.entity.m_20185_();
            final double dz = target.m_20189_() - this.entity.m_20189_();
            final double horizontalDist = Math.sqrt(dx*dx + dz*dz);
            final Vec3 toTarget = new Vec3(dx, 0, dz).m_82541_();
            // Perpendicular to the line to the target: for a direction of (1, 0, 0) this gives (0,
            // 0, 1).
            final Vec3 strafeVec = new Vec3(-toTarget.f_82481_, 0, toTarget.f_82479_);
            float approachSpeed = 0.0F;
            float chaseSpeed = 0.0F;
            // Straight mode keeps its own band: 4.5 to 9 blocks against a player-protect-mode
            // target, 7 to 14 otherwise. Circling modes push in past 16 blocks and out inside 8.
            double farRange = this.entity.isPlayerProtectMode(this.entity.m_5448_()) ? 9.0 : 14.0;
            double nearRange = this.entity.isPlayerProtectMode(this.entity.m_5448_()) ? 4.5 : 7.0;
            if (horizontalDist > 16.0D) {
                approachSpeed = 1.0F;
            } else if (horizontalDist < 8.0D) {
                approachSpeed = -1.0F;
            }
            if(horizontalDist > farRange) {
                chaseSpeed = 1.0F;
            } else if (horizontalDist < nearRange) {
                chaseSpeed = -1.0F;
            }
            Vec3 moveDir;
            // Straight mode moves only toward or away from the target, and inside the band its
            // direction becomes zero.
            if (this.currentMode == StrafeMode.STRAIGHT) {
                moveDir = toTarget.m_82490_(chaseSpeed).m_82541_();
                if (moveDir.m_82556_() < 0.01D) moveDir = Vec3.f_82478_;
            } else {
                Vec3 sideVec = (this.currentMode == StrafeMode.CLOCKWISE)
                        ? strafeVec : strafeVec.m_82548_();
                moveDir = sideVec.m_82490_(1.0)
                        .m_82549_(toTarget.m_82490_((double) approachSpeed))
                        .m_82541_();
                // Aggressive circling sometimes starts a 40-tick swerve, with a 2 percent chance
                // per idle tick. The rotation is sign × 90 degrees × (1 − |t| / 40): 0 degrees at
                // t = 40 and 45 degrees at t = 20, growing as the swerve runs down.
                boolean aggressive = this.entity.getPhase() == 2
                        || this.entity.m_21223_() < this.entity.m_21233_() * 0.5F;
                if (aggressive) {
                    if (this.strafingTime > 0) this.strafingTime--;
                    else if (this.strafingTime < 0) this.strafingTime++;
                    else if (this.entity.m_217043_().m_188501_() < 0.02F) {
                        this.strafingTime = this.entity.m_217043_().m_188499_() ? 40 : -40;
                    }
                    if (this.strafingTime != 0) {
                        double angle = Math.signum(this.strafingTime) * (Math.PI/2) * (1.0 - (Math.abs(this.strafingTime) / 40.0));
                        double cos = Math.cos(angle), sin = Math.sin(angle);
                        double newX = moveDir.f_82479_ * cos - moveDir.f_82481_ * sin;
                        double newZ = moveDir.f_82479_ * sin + moveDir.f_82481_ * cos;
                        moveDir = new Vec3(newX, 0, newZ);
                    }
                }
            }
            if (--this.nextAttackTime <= 0) {
                this.startAttack();
            }
            float strafeSpeed = 0.4F;
            Vec3 velocity = (moveDir.m_82556_() > 0.01D)
                    ? moveDir.m_82490_((double) strafeSpeed) : Vec3.f_82478_;
            // Climbs or sinks toward 2.5 above the target's eye at 5 percent of the gap, capped at
            // 0.4. A gap of 4 gives 0.2 and a gap of 10 hits the cap.
            double wantedY = target.m_20188_() + 2.5;
            double yDiff = wantedY - this.entity.m_20186_();
            double verticalSpeed = Math.signum(yDiff) * Math.min(0.4D, Math.abs(yDiff) * 0.05D);
            velocity = velocity.m_82520_(0.0D, verticalSpeed, 0.0D);
            this.entity.m_20256_(velocity);
            // Facing follows the movement only while rotTick is 0 or below, so it never fights
            // m_8107_ turning toward the target.
            if(this.entity.rotTick <= 0) {
                if (velocity.m_165925_() > 0.01D) {
                    this.entity.m_146922_((float) Math.toDegrees(
                            Math.atan2(velocity.f_82481_, velocity.f_82479_)) - 90.0F);
                    this.entity.f_20883_ = this.entity.m_146908_();
                }
            }
        }
    }
}
