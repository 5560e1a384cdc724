/*
 * Defines a hostile mob that chooses targets through LIVING_ENTITY_SELECTOR and several hurt-by
 * goals, and that fights by switching its main-hand item between f_42430_ or f_42433_ up close and
 * f_42411_ at range. On the server, each call of m_8107_ picks the item from squared distance,
 * whether the target is blocking, whether it is wither-armored and whether isInBlock holds. It
 * then sets switchCooldown so that no further swap happens until that counter drops to zero or
 * below. BowAttackGoal runs only while a BowItem is held; m_6504_ then fires four arrows built by
 * getAdaptiveArrow, which may attach an effect or move a beneficial effect from the target onto
 * this mob. ChargeAttackGoal and RandomMoveGoal both feed points to the custom MoveControl, and
 * chargeCooldown together with the charging bit in DATA_FLAGS_ID coordinates the charge.
 */
package com.Lanlemex.ashes.server.commons.entity.mob.hostile;

import com.Lanlemex.ashes.server.commons.entity.ai.AshesMobsWhenHurtByTargetGoal;
import com.Lanlemex.ashes.server.commons.entity.ai.HurtByNearestTargetGoal;
import com.Lanlemex.ashes.server.commons.entity.types.AshesAggressiveMob;
import com.Lanlemex.ashes.server.commons.entity.types.AshesMonster;
import com.Lanlemex.ashes.server.commons.entity.types.base.AshesPathfinderMob;
import com.Lanlemex.ashes.server.commons.init.ModEffects;
import com.Lanlemex.ashes.server.commons.init.ModSounds;
import com.Lanlemex.ashes.server.mixin.accessors.EntityAccessor;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;
import java.util.function.Predicate;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.Difficulty;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.RangedBowAttackGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.boss.wither.WitherBoss;
import net.minecraft.world.entity.monster.RangedAttackMob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.entity.projectile.Arrow;
import net.minecraft.world.item.BowItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.ProjectileWeaponItem;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.BooleanOp;
import net.minecraft.world.phys.shapes.Shapes;

public class AshesAllay extends AshesAggressiveMob implements RangedAttackMob {
    /**
     * Used as the modulus in m_142039_, so it must not be zero, or that int modulo would throw.
     */
    public static final int TICKS_PER_FLAP = Mth.m_14167_(3.9269907F);
    /**
     * Synced byte of bit flags, registered as 0 in m_8097_; bit 1 is the charging flag read and
     * written through getFlag and setFlag.
     */
    protected static final EntityDataAccessor<Byte> DATA_FLAGS_ID = SynchedEntityData.m_135353_(AshesAllay.class, EntityDataSerializers.f_135027_);
    /**
     * Centre for the random points chosen by RandomMoveGoal; when null that goal uses the mob's
     * current position instead. It is saved to the tag only when non-null.
     */
    @Nullable
    private BlockPos boundOrigin;
    /**
     * Turned on only by setLimitedLife, also when loading. Once it is on, m_8119_ counts
     * limitedLifeTicks down; each time the count reaches zero it resets to 20 and applies damage
     * of 0.1 times m_21233_().
     */
    private boolean hasLimitedLife;
    private int limitedLifeTicks;
    /**
     * Squared value, compared against the distSq from m_20280_; 16 is a distance of 4.
     */
    private static final float MELEE_RANGE_SQ = 16.0F;
    /**
     * Set to 10 or 60 by ChargeAttackGoal's m_8041_ and passed through numberToZero on each server
     * call of m_8107_. ChargeAttackGoal can start only while it is zero or less, and the
     * backing-off step in m_8107_ runs only while it is positive.
     */
    private int chargeCooldown = 0;
    /**
     * Set to 20 after each weapon decision in m_8107_; no decision is made while it is still above
     * zero.
     */
    private int switchCooldown = 0;

    /**
     * Filter for the NearestAttackableTargetGoal: it accepts only entities whose type is exactly
     * f_20551_ or f_20468_.
     */
    private static final Predicate<LivingEntity> LIVING_ENTITY_SELECTOR = (living) -> {
        EntityType<?> entitytype = living.m_6095_();
        return entitytype == EntityType.f_20551_ || entitytype == EntityType.f_20468_;
    };

    public AshesAllay(EntityType<? extends AshesAllay> pEntityType, Level pLevel) {
        super(pEntityType, pLevel);
        // Replaces the default controller, so every m_6849_ call made by the goals is handled by
        // AshesAllay.MoveControl.m_8126_.
        this.f_21342_ = new AshesAllay.MoveControl(this);
        this.f_21364_ = 20;
    }

    protected float m_6431_(Pose pPose, EntityDimensions pDimensions) {
        // Subtracts a fixed 0.28125 from f_20378_ of the given dimensions, whatever the pose.
        return pDimensions.f_20378_ - 0.28125F;
    }

    protected boolean shouldPathfind() {
        return false;
    }

    /**
     * True on ticks where f_19797_ is a multiple of TICKS_PER_FLAP, e.g. 0, N, 2N.
     */
    public boolean m_142039_() {
        return this.f_19797_ % TICKS_PER_FLAP == 0;
    }

    public void m_6478_(MoverType pType, Vec3 pPos) {
        super.m_6478_(pType, pPos);
        this.m_20101_();
    }

    public void m_8119_() {
        // f_19794_ is true only while the superclass call runs and is reset to false right after
        // it.
        this.f_19794_ = true;
        super.m_8119_();
        this.f_19794_ = false;
        this.m_20242_(true);
        // Pre-decrement: with limitedLifeTicks at 1 it becomes 0, so damage is applied on this
        // call and the count restarts at 20. A value loaded as 0 or below triggers on the first
        // call.
        if (this.hasLimitedLife && --this.limitedLifeTicks <= 0) {
            this.limitedLifeTicks = 20;
            this.m_6469_(this.m_269291_().m_269064_(), this.m_21233_() * 0.1F);
        }

    }

    protected void m_8099_() {
        super.m_8099_();

        // Lower numbers win among goals that share flags. ChargeAttackGoal and RandomMoveGoal both
        // claim MOVE, so RandomMoveGoal at 8 cannot take over while a charge holds it.
        this.f_21345_.m_25352_(0, new FloatGoal(this));
        // Arguments are speed 1.0, interval 20 and radius 15, matching the parameter order of
        // BowAttackGoal's constructor.
        this.f_21345_.m_25352_(2, new AshesAllay.BowAttackGoal(this, 1.0, 20, 15.0F));
        this.f_21345_.m_25352_(4, new AshesAllay.ChargeAttackGoal());
        this.f_21345_.m_25352_(8, new AshesAllay.RandomMoveGoal());
        this.f_21345_.m_25352_(6, new RandomLookAroundGoal(this));
        this.f_21345_.m_25352_(9, new LookAtPlayerGoal(this, Player.class, 3.0F, 1.0F));

        // Both entries share priority 0 and differ only in the class passed in.
        this.f_21346_.m_25352_(0, new AshesMobsWhenHurtByTargetGoal(this, AshesPathfinderMob.class));
        this.f_21346_.m_25352_(0, new AshesMobsWhenHurtByTargetGoal(this, AshesMonster.class));
        this.f_21346_.m_25352_(1, new HurtByNearestTargetGoal(this, AshesMonster.class));
        this.f_21346_.m_25352_(3, new NearestAttackableTargetGoal<LivingEntity>(this, LivingEntity.class, 0, false, false, LIVING_ENTITY_SELECTOR));
    }

    public static AttributeSupplier.Builder createAttributes() {
        // Starts from AshesMonster's monster attributes and overrides f_22276_ to 14 and f_22281_
        // to 2. The latter is below the threshold of 4 that getAdaptiveArrow uses for highAttack.
        return AshesMonster.createMonsterAttributes().m_22268_(Attributes.f_22276_, 14.0D).m_22268_(Attributes.f_22281_, 2.0D);
    }

    protected void m_8097_() {
        super.m_8097_();
        // Starting at 0 means isCharging() is false until ChargeAttackGoal sets it.
        this.f_19804_.m_135372_(DATA_FLAGS_ID, (byte)0);
    }

    public void m_8107_() {
        super.m_8107_();
        // Weapon choice and cooldowns run only when m_5776_ is false.
        if (!this.m_9236_().m_5776_()) {
            LivingEntity target = this.m_5448_();
            this.chargeCooldown = numberToZero(this.chargeCooldown);
            if (isBowShooter()) {
                this.switchCooldown = numberToZero(this.switchCooldown);
                // A target that fails the m_6084_ or m_213877_ check is cleared through both
                // m_6710_ and m_6703_. The local variable still holds it, so the weapon logic
                // below still runs once with it.
                if (target != null && (!target.m_6084_() || target.m_213877_())){
                    this.m_6710_(null);
                    this.m_6703_(null);
                }
                if (target != null) {
                    // Swap between sword/axe up close and bow at range
                    if (this.switchCooldown <= 0) {
                        double distSq = this.m_20280_(target);
                        // Precedence: the instanceof pattern and its inner && group first, then ||
                        // m_21254_(). So a Player counts if m_6117_ is true and m_21211_ holds
                        // f_42740_, and any target counts if m_21254_ is true.
                        boolean targetIsShielding = (target instanceof Player player && (player.m_6117_() && player.m_21211_().m_150930_(Items.f_42740_)) || target.m_21254_());
                        ItemStack currentWeapon = this.m_21205_();
                        boolean isSword = currentWeapon.m_150930_(Items.f_42430_);
                        boolean isBow = currentWeapon.m_150930_(Items.f_42411_);
                        boolean isAxe = currentWeapon.m_150930_(Items.f_42433_);
                        // Melee is chosen when the target is wither-armored, this mob's eye
                        // overlaps a solid block, or distSq is 16 or less. For example, distSq 9
                        // picks melee and distSq 25 picks the bow item.
                        if (witherArmored(target) || isInBlock() || distSq <= MELEE_RANGE_SQ) {
                            // f_42430_ is equipped against a target that is not blocking and
                            // f_42433_ against one that is, each only if not already held. The
                            // cooldown is set even when nothing was swapped.
                            if (!targetIsShielding && !isSword){
                                ItemStack sword = new ItemStack(Items.f_42430_);
                                this.m_8061_(EquipmentSlot.MAINHAND, sword);
                            }else if (targetIsShielding && !isAxe){
                                ItemStack sword = new ItemStack(Items.f_42433_);
                                this.m_8061_(EquipmentSlot.MAINHAND, sword);
                            }
                            this.switchCooldown = 20;
                        } else if (!isInBlock() && distSq > MELEE_RANGE_SQ && !isBow) {
                            ItemStack bow = new ItemStack(Items.f_42411_);
                            this.m_8061_(EquipmentSlot.MAINHAND, bow);
                            this.switchCooldown = 20;
                        }
                    }
                    if (this.chargeCooldown > 0) {
                        // While chargeCooldown is positive and a blocking target is within distSq
                        // 9 (distance 3), m_24988_ on m_21566_() gets -0.5 and 0.
                        if ((target instanceof Player player && (player.m_6117_() && player.m_21211_().m_150930_(Items.f_42740_)) || target != null && target.m_21254_()) && this.m_20280_(target) < 9.0) {
                            this.m_21566_().m_24988_(-0.5F, 0.0F);
                        }
                    }
                }
            }
        }
    }

    private boolean isBowShooter(){
        return true;
    }

    private boolean witherArmored(LivingEntity target) {
        // False for every target that is not a WitherBoss; for a WitherBoss it returns m_7090_().
        return target instanceof WitherBoss witherBoss && witherBoss.m_7090_();
    }

    public void m_7378_(CompoundTag pCompound) {
        super.m_7378_(pCompound);
        // Position is restored only when BoundX exists. LifeTicks turns limited life on; if it is
        // absent, hasLimitedLife keeps its current value.
        if (pCompound.m_128441_("BoundX")) {
            this.boundOrigin = new BlockPos(pCompound.m_128451_("BoundX"), pCompound.m_128451_("BoundY"), pCompound.m_128451_("BoundZ"));
        }

        if (pCompound.m_128441_("LifeTicks")) {
            this.setLimitedLife(pCompound.m_128451_("LifeTicks"));
        }

    }

    public void m_7380_(CompoundTag pCompound) {
        // Uses the same keys that m_7378_ reads. LifeTicks is written only while limited life is
        // on, so saving and loading keeps the remaining count.
        super.m_7380_(pCompound);
        if (this.boundOrigin != null) {
            pCompound.m_128405_("BoundX", this.boundOrigin.m_123341_());
            pCompound.m_128405_("BoundY", this.boundOrigin.m_123342_());
            pCompound.m_128405_("BoundZ", this.boundOrigin.m_123343_());
        }

        if (this.hasLimitedLife) {
            pCompound.m_128405_("LifeTicks", this.limitedLifeTicks);
        }

    }

    public void m_6504_(LivingEntity target, float distanceFactor) {
        // When the target fails the m_6084_ or m_213877_ check, nothing is fired and both target
        // fields are cleared instead.
        if(target.m_6084_() && !target.m_213877_()) {
            ItemStack weapon = m_21205_();
            // Nothing is fired unless the held item is a ProjectileWeaponItem. Each of the four
            // arrows goes through its own getAdaptiveArrow call, so one volley can mix effects and
            // can move up to four beneficial effects off the target.
            if (weapon.m_41720_() instanceof ProjectileWeaponItem) {
                for (int i = 0; i < 4; i++) {
                    AbstractArrow arrow = this.getAdaptiveArrow(target, distanceFactor);
                    double dx = target.m_20185_() - this.m_20185_();
                    // dy is measured from the arrow's own m_20186_, not this mob's. m_6686_ then
                    // adds 0.2 of the horizontal distance to raise the aim; e.g. dist 10 adds 2.
                    double dy = target.m_20227_(0.3333333333333333D) - arrow.m_20186_();
                    double dz = target.m_20189_() - this.m_20189_();
                    double dist = Math.sqrt(dx * dx + dz * dz);
                    // Against a Player while isPlayerProtectMode() is true, arrows use velocity
                    // 1.6 and inaccuracy 3; otherwise 2.0 and 0. The check reads m_5448_(), not
                    // the target parameter.
                    float vel = isPlayerEntity(m_5448_()) && this.isPlayerProtectMode() ? 1.6F : 2.0F;
                    float inac = isPlayerEntity(m_5448_()) && this.isPlayerProtectMode() ? 3.0F : 0.0F;
                    arrow.m_6686_(dx, dy + dist * 0.2D, dz, vel, inac);
                    this.m_5496_(SoundEvents.f_11687_, 1.0F, 1.0F / (this.m_217043_().m_188501_() * 0.4F + 0.8F));
                    this.m_9236_().m_7967_(arrow);
                }
            }
        }else {
            m_6710_(null);
            m_6703_(null);
        }
    }

    private boolean isPlayerEntity(LivingEntity entity){
        return entity instanceof Player;
    }

    // Picks an arrow carrying an effect suited to the target, or steals a buff and fires a plain arrow
    public AbstractArrow getAdaptiveArrow(LivingEntity target, float distanceFactor) {
        double distSq = this.m_20280_(target);
        RandomSource random = this.f_19796_;
        float chance = 0.34F;
        // Effect arrows are tried only when this roll is at most 0.34. Otherwise, or when every
        // branch below is skipped, control falls through to the buff-taking step and a plain
        // arrow.
        if(this.m_9236_().f_46441_.m_188501_() <= chance){
            Arrow arrow = new Arrow(this.m_9236_(), this);
            float critChance = 0.5F;
            // A separate roll of at most 0.027 picks f_19601_ or f_19602_ by target.m_21222_(),
            // each with duration 1 and amplifier 5.
            if (this.m_9236_().f_46441_.m_188501_() <= 0.027F) {
                if (target.m_21222_()){
                    return arrowCritAndApplyEffects(arrow, critChance, MobEffects.f_19601_, 1, 5);
                } else {
                    return arrowCritAndApplyEffects(arrow, critChance, MobEffects.f_19602_, 1, 5);
                }
            }
            boolean highAttack = false;
            // True when the target has f_22281_ at 4 or more; a mob built from this class's
            // createAttributes has 2 and does not qualify. It only forces the f_19613_ branch
            // below.
            if(target.m_21204_().m_22171_(Attributes.f_22281_) && target.m_21133_(Attributes.f_22281_) >= 4.0){
                highAttack = true;
            }
            // Branches are checked in fixed order and the first match returns. A later effect is
            // reached only when each earlier one is already on the target or lost its roll.
            if(!target.m_21023_(MobEffects.f_19614_) && random.m_188501_() <= 0.4F) {
                return arrowCritAndApplyEffects(arrow, critChance, MobEffects.f_19614_, 200, 1);
            }
            // Distance 6 or less, i.e. distSq up to 36. lv must be read before grabEffect, which
            // removes f_19596_ from the target. For example, f_19596_ at amplifier 2 gives an
            // arrow with f_19597_ at amplifier 2 for 200; without f_19596_ it gives amplifier 0.
            if (Math.sqrt(distSq) <= 6 && !target.m_21023_(MobEffects.f_19597_)) {
                MobEffectInstance spd = target.m_21124_(MobEffects.f_19596_);
                int lv = 0;
                if (spd != null && spd.m_19564_() >= 0){
                    lv = Math.max(0, spd.m_19564_());
                }
                grabEffect(target, MobEffects.f_19596_);
                return arrowCritAndApplyEffects(arrow, critChance, MobEffects.f_19597_, 200, lv);
            }
            if(!target.m_21023_(ModEffects.EFFECT_STUN.get()) && random.m_188501_() <= 0.35F) {
                return arrowCritAndApplyEffects(arrow, critChance, ModEffects.EFFECT_STUN.get(), 60, 1);
            }
            // Same pattern as the f_19596_ branch: f_19600_'s amplifier is read, f_19600_ is moved
            // onto this mob, and the arrow carries f_19613_ for 100 at that amplifier.
            if(!target.m_21023_(MobEffects.f_19613_) && (random.m_188501_() <= 0.25F || highAttack)) {
                MobEffectInstance atkBonus = target.m_21124_(MobEffects.f_19600_);
                int lv = 0;
                if (atkBonus != null && atkBonus.m_19564_() >= 0){
                    lv = Math.max(0, atkBonus.m_19564_());
                }
                grabEffect(target, MobEffects.f_19600_);
                return arrowCritAndApplyEffects(arrow, critChance, MobEffects.f_19613_, 100, lv);
            }
            // Requires m_21223_ to be at most 0.7 times m_21233_, e.g. 14 against 20 qualifies and
            // 15 does not.
            if (!target.m_21023_(MobEffects.f_19615_) && target.m_21223_() <= target.m_21233_() * 0.7f) {
                return arrowCritAndApplyEffects(arrow, critChance, MobEffects.f_19615_, 100, 1);
            }
            if(!target.m_21023_(ModEffects.EFFECT_ASH_BURNING.get())) {
                MobEffectInstance atkBonus = target.m_21124_(MobEffects.f_19607_);
                // Unlike the branches above, lv starts at 1 and never falls below 1. An f_19607_
                // amplifier of 0 or none gives ASH_BURNING at 1; amplifier 3 gives 3.
                int lv = 1;
                if (atkBonus != null){
                    lv = Math.max(1, atkBonus.m_19564_());
                }
                grabEffect(target, MobEffects.f_19607_);
                return arrowCritAndApplyEffects(arrow, critChance, ModEffects.EFFECT_ASH_BURNING.get(), 100, lv);
            }
        }
        // Collecting into a list first means grabEffect removes entries only after the loop over
        // the key set ends, so the map is not changed while being iterated. One match is picked at
        // random, and EFFECT_ASH_EROSION is never taken.
        if(!isPlayerProtectMode(target)) {
            List<MobEffect> effectsToGrab = new ArrayList<>();
            for (MobEffect effect : target.m_21221_().keySet()) {
                if (effect.m_19483_() == MobEffectCategory.BENEFICIAL && !effect.equals(ModEffects.EFFECT_ASH_EROSION.get())) {
                    effectsToGrab.add(effect);
                }
            }
            if (!effectsToGrab.isEmpty()) {
                MobEffect chosen = effectsToGrab.get(this.f_19796_.m_188503_(effectsToGrab.size()));
                grabEffect(target, chosen);
            }
        }
        return getNormalArrow(ItemStack.f_41583_, distanceFactor);
    }

    public Arrow getNormalArrow(ItemStack pArrowStack, float pDistanceFactor) {
        // Unlike the effect arrows, this arrow gets pArrowStack and pDistanceFactor through
        // m_36878_ and m_36745_, and a roll of at most 0.9 (not 0.5) sets m_36762_(true).
        Arrow arrows = new Arrow(this.m_9236_(), this);
        arrows.m_36878_(pArrowStack);
        arrows.m_36745_(this, pDistanceFactor);
        float critChance = 0.9F;
        if(this.m_9236_().f_46441_.m_188501_() <= critChance){
            arrows.m_36762_(true);
        }
        return arrows;
    }

    // True when the eye position overlaps a solid block
    private boolean isInBlock(){
        EntityAccessor accessor = (EntityAccessor)this;
        // The probe is centred on m_146892_, 0.8 times the f_20377_ width wide and 1.0E-6 tall, a
        // thin slab at that point. A position matches only if its block passes the m_60795_ and
        // m_60828_ checks and its m_60812_ shape, moved to the block's coordinates, overlaps the
        // probe under f_82689_.
        float width = accessor.ashes$getDimensions().f_20377_ * 0.8F;
        AABB aabb = AABB.m_165882_(this.m_146892_(), (double)width, 1.0E-6D, (double)width);
        return BlockPos.m_121921_(aabb).anyMatch((pos) -> {
            BlockState blockstate = this.m_9236_().m_8055_(pos);
            return !blockstate.m_60795_() && blockstate.m_60828_(this.m_9236_(), pos) && Shapes.m_83157_(blockstate.m_60812_(this.m_9236_(), pos).m_83216_((double)pos.m_123341_(), (double)pos.m_123342_(), (double)pos.m_123343_()), Shapes.m_83064_(aabb), BooleanOp.f_82689_);
        });
    }

    private Arrow arrowCritAndApplyEffects(Arrow arrow, float chance, MobEffect effect, int effectDuration, int effectAmplifier){
        // A roll of at most chance sets m_36762_(true). A new MobEffectInstance with the given
        // duration and amplifier is then attached, and the same arrow is returned.
        if(this.m_9236_().f_46441_.m_188501_() <= chance){
            arrow.m_36762_(true);
        }
        arrow.m_36870_(new MobEffectInstance(effect, effectDuration, effectAmplifier));
        return arrow;
    }

    // Moves the effect from the target onto this mob
    private void grabEffect(LivingEntity target, MobEffect effect){

        // Does nothing if the target lacks the effect. Otherwise the copy keeps the remaining
        // m_19557_ and clamps a negative amplifier to 0 before this mob receives it, and the
        // target's instance is removed.
        MobEffectInstance buffGet = target.m_21124_(effect);
        if(buffGet != null){
            MobEffectInstance get = new MobEffectInstance(effect, buffGet.m_19557_(), Math.max(0, buffGet.m_19564_()));
            this.m_7292_(get);
            target.m_21195_(effect);
        }
    }

    public @Nullable BlockPos getBoundOrigin() {
        return this.boundOrigin;
    }

    public void setBoundOrigin(@Nullable BlockPos pBoundOrigin) {
        this.boundOrigin = pBoundOrigin;
    }

    private boolean getFlag(int pMask) {
        byte b0 = this.f_19804_.m_135370_(DATA_FLAGS_ID);
        return (b0 & pMask) != 0;
    }

    /**
     * Reads the byte, sets or clears the pMask bits, and writes it back; e.g. 0b01 with setFlag(2,
     * true) becomes 0b11.
     */
    private void setFlag(int pMask, boolean pValue) {
        byte b0 = this.f_19804_.m_135370_(DATA_FLAGS_ID);
        if (pValue) {
            b0 = (byte)(b0 | pMask);
        } else {
            b0 = (byte)(b0 & ~pMask);
        }

        this.f_19804_.m_135381_(DATA_FLAGS_ID, (byte)(b0 & 255));
    }

    public boolean isCharging() {
        return this.getFlag(1);
    }

    public void setIsCharging(boolean pCharging) {
        this.setFlag(1, pCharging);
    }

    /**
     * Nothing in this class turns limited life off again.
     */
    public void setLimitedLife(int pLimitedLifeTicks) {
        this.hasLimitedLife = true;
        this.limitedLifeTicks = pLimitedLifeTicks;
    }

    protected SoundEvent m_7515_() {
        return ModSounds.ASHES_ALLAY_IDLE.get();
    }

    protected SoundEvent m_5592_() {
        return ModSounds.ASHES_ALLAY_DEATH.get();
    }

    protected SoundEvent m_7975_(DamageSource pDamageSource) {
        return ModSounds.ASHES_ALLAY_HURT.get();
    }

    public float m_213856_() {
        return 1.0F;
    }

    @Nullable
    public SpawnGroupData m_6518_(ServerLevelAccessor pLevel, DifficultyInstance pDifficulty, MobSpawnType pReason, @Nullable SpawnGroupData pSpawnData, @Nullable CompoundTag pDataTag) {
        // Both equipment hooks run with the level's random before the superclass call, so the
        // starting main-hand item is already in place when it runs.
        RandomSource randomsource = pLevel.m_213780_();
        this.m_213945_(randomsource, pDifficulty);
        this.m_213946_(randomsource, pDifficulty);
        return super.m_6518_(pLevel, pDifficulty, pReason, pSpawnData, pDataTag);
    }

    protected void m_213945_(RandomSource pRandom, DifficultyInstance pDifficulty) {
        // Every spawn through this hook starts holding f_42430_, and 0.0 is passed to m_21409_ for
        // that slot.
        this.m_8061_(EquipmentSlot.MAINHAND, new ItemStack(Items.f_42430_));

        this.m_21409_(EquipmentSlot.MAINHAND, 0.0F);
    }

    public double m_6049_() {
        return 0.4D;
    }

    class ChargeAttackGoal extends Goal {
        public ChargeAttackGoal() {
            this.m_7021_(EnumSet.of(Goal.Flag.MOVE));
        }

        /**
         * Starts only with a target that passes m_6084_, while m_24995_ is false, on a roll of
         * m_188503_(m_186073_(7)) equal to 0, with chargeCooldown at zero or below, and with
         * distSq above 4 (distance over 2).
         */
        public boolean m_8036_() {
            LivingEntity target = AshesAllay.this.m_5448_();
            if (target != null && target.m_6084_() && !AshesAllay.this.m_21566_().m_24995_() && AshesAllay.this.f_19796_.m_188503_(m_186073_(7)) == 0 && AshesAllay.this.chargeCooldown <= 0) {
                return AshesAllay.this.m_20280_(target) > 4.0D;
            } else {
                return false;
            }
        }

        public boolean m_8045_() {
            // Continues while m_24995_ holds, the charging bit is set and the target still passes
            // m_6084_. A hit in m_8037_ clears the bit, which ends the goal at its next check.
            return AshesAllay.this.m_21566_().m_24995_() && AshesAllay.this.isCharging() && AshesAllay.this.m_5448_() != null && AshesAllay.this.m_5448_().m_6084_();
        }

        public void m_8056_() {
            // The target's m_146892_ point is sent to MoveControl once at speed 1.0; m_8037_
            // updates it again only within distSq 9.
            LivingEntity livingentity = AshesAllay.this.m_5448_();
            if (livingentity != null) {
                Vec3 vec3 = livingentity.m_146892_();
                AshesAllay.this.f_21342_.m_6849_(vec3.f_82479_, vec3.f_82480_, vec3.f_82481_, 1.0D);
            }

            AshesAllay.this.setIsCharging(true);
            AshesAllay.this.m_5496_(ModSounds.ASHES_ALLAY_CHARGE.get(), 1.0F, 1.0F);
        }

        public void m_8041_() {
            // Clears the charging bit. chargeCooldown becomes 10 against a wither-armored target
            // and 60 when there is no target; otherwise it is left unchanged.
            AshesAllay.this.setIsCharging(false);
            LivingEntity target = AshesAllay.this.m_5448_();
            if (target != null) {
                if (witherArmored(target)) {
                    AshesAllay.this.chargeCooldown = 10;
                }
            }else{
                AshesAllay.this.chargeCooldown = 60;
            }

        }

        public boolean m_183429_() {
            return true;
        }

        public void m_8037_() {
            LivingEntity livingentity = AshesAllay.this.m_5448_();
            if (livingentity != null) {
                // When the boxes from m_20191_ overlap, m_7327_ runs on the target and charging
                // ends. Otherwise, within distSq 9, the destination is reset to the target's
                // current point.
                if (AshesAllay.this.m_20191_().m_82381_(livingentity.m_20191_())) {
                    AshesAllay.this.m_7327_(livingentity);
                    AshesAllay.this.setIsCharging(false);
                } else {
                    double distSq = AshesAllay.this.m_20280_(livingentity);
                    if (distSq < 9.0D) {
                        Vec3 vec3 = livingentity.m_146892_();
                        AshesAllay.this.f_21342_.m_6849_(vec3.f_82479_, vec3.f_82480_, vec3.f_82481_, 1.0D);
                    }
                }
            }

        }
    }

    class MoveControl extends net.minecraft.world.entity.ai.control.MoveControl {
        public MoveControl(AshesAllay pAshesAllay) {
            super(pAshesAllay);
        }

        public void m_8126_() {
            // In MOVE_TO, once the remaining distance d0 is below m_82309_ of this mob's box, it
            // switches to WAIT and halves the m_20184_ vector. Otherwise it adds the direction
            // scaled by f_24978_ * 0.05 / d0, a step of length f_24978_ * 0.05; e.g. speed 1.0
            // adds 0.05.
            if (this.f_24981_ == net.minecraft.world.entity.ai.control.MoveControl.Operation.MOVE_TO) {
                Vec3 vec3 = new Vec3(this.f_24975_ - AshesAllay.this.m_20185_(), this.f_24976_ - AshesAllay.this.m_20186_(), this.f_24977_ - AshesAllay.this.m_20189_());
                double d0 = vec3.m_82553_();
                if (d0 < AshesAllay.this.m_20191_().m_82309_()) {
                    this.f_24981_ = net.minecraft.world.entity.ai.control.MoveControl.Operation.WAIT;
                    AshesAllay.this.m_20256_(AshesAllay.this.m_20184_().m_82490_(0.5D));
                } else {
                    AshesAllay.this.m_20256_(AshesAllay.this.m_20184_().m_82549_(vec3.m_82490_(this.f_24978_ * 0.05D / d0)));
                    // With no target, yaw follows the movement vector; with a target, it faces the
                    // target. 57.295776 is 180 divided by pi, turning the radians result into
                    // degrees.
                    if (AshesAllay.this.m_5448_() == null) {
                        Vec3 vec31 = AshesAllay.this.m_20184_();
                        AshesAllay.this.m_146922_(-((float)Mth.m_14136_(vec31.f_82479_, vec31.f_82481_)) * 57.295776F);
                        AshesAllay.this.f_20883_ = AshesAllay.this.m_146908_();
                    } else {
                        double d2 = AshesAllay.this.m_5448_().m_20185_() - AshesAllay.this.m_20185_();
                        double d1 = AshesAllay.this.m_5448_().m_20189_() - AshesAllay.this.m_20189_();
                        AshesAllay.this.m_146922_(-((float)Mth.m_14136_(d2, d1)) * 57.295776F);
                        AshesAllay.this.f_20883_ = AshesAllay.this.m_146908_();
                    }
                }

            } else if (this.f_24981_ == net.minecraft.world.entity.ai.control.MoveControl.Operation.STRAFE) {
                // The (f_24980_, 0, f_24979_) vector is rotated by the negated yaw in radians and
                // added scaled by f_24978_ * 0.05. The operation then returns to WAIT, so each
                // strafe request acts on one call only.
                Vec3 strafe = new Vec3(this.f_24980_, 0.0D, this.f_24979_).m_82524_(-AshesAllay.this.m_146908_() * ((float)Math.PI / 180F));
                AshesAllay.this.m_20256_(AshesAllay.this.m_20184_().m_82549_(strafe.m_82490_(this.f_24978_ * 0.05D)));
                this.f_24981_ = net.minecraft.world.entity.ai.control.MoveControl.Operation.WAIT;
            }
        }
    }

    static class BowAttackGoal extends RangedBowAttackGoal<AshesAllay> {
        private final AshesAllay allay;

        public BowAttackGoal(AshesAllay mob, double speed, int interval, float radius) {
            super(mob, speed, interval, radius);
            this.allay = mob;
        }

        public boolean m_8036_() {
            // Beyond the base checks, m_20069_ must be false and the main hand must hold a
            // BowItem. This ties the goal to the weapon switching done in m_8107_.
            return super.m_8036_() && !this.allay.m_20069_() && this.allay.m_21205_().m_41720_() instanceof BowItem;
        }

        public void m_8056_() {
            super.m_8056_();
            // Starting calls m_6672_ on the main hand and sets m_21561_ true; m_8041_ calls
            // m_5810_ and sets it back to false.
            this.allay.m_6672_(InteractionHand.MAIN_HAND);
            this.allay.m_21561_(true);
        }

        public void m_8041_() {
            super.m_8041_();
            this.allay.m_5810_();
            this.allay.m_21561_(false);
        }

    }

    class RandomMoveGoal extends Goal {
        public RandomMoveGoal() {
            this.m_7021_(EnumSet.of(Goal.Flag.MOVE));
        }

        public boolean m_8036_() {
            // Starts only while m_24995_ is false, on a roll of m_188503_(m_186073_(7)) equal to
            // 0.
            return !AshesAllay.this.m_21566_().m_24995_() && AshesAllay.this.f_19796_.m_188503_(m_186073_(7)) == 0;
        }

        public boolean m_8045_() {
            // Returning false means the goal never continues, so each start yields at most one
            // destination.
            return false;
        }

        public void m_8037_() {
            BlockPos blockpos = AshesAllay.this.getBoundOrigin();
            if (blockpos == null) {
                blockpos = AshesAllay.this.m_20183_();
            }

            for(int i = 0; i < 3; ++i) {
                // Offsets are m_188503_(15) - 7 and m_188503_(11) - 5, giving -7 to 7 on two axes
                // and -5 to 5 on the middle one. Up to three tries are made; the first position
                // passing m_46859_ becomes the destination at speed 0.25, and if none pass nothing
                // moves.
                BlockPos blockpos1 = blockpos.m_7918_(AshesAllay.this.f_19796_.m_188503_(15) - 7, AshesAllay.this.f_19796_.m_188503_(11) - 5, AshesAllay.this.f_19796_.m_188503_(15) - 7);
                if (AshesAllay.this.m_9236_().m_46859_(blockpos1)) {
                    AshesAllay.this.f_21342_.m_6849_((double)blockpos1.m_123341_() + 0.5D, (double)blockpos1.m_123342_() + 0.5D, (double)blockpos1.m_123343_() + 0.5D, 0.25D);
                    if (AshesAllay.this.m_5448_() == null) {
                        AshesAllay.this.m_21563_().m_24950_((double)blockpos1.m_123341_() + 0.5D, (double)blockpos1.m_123342_() + 0.5D, (double)blockpos1.m_123343_() + 0.5D, 180.0F, 20.0F);
                    }
                    break;
                }
            }

        }
    }

    public static boolean checkAshesAllaySpawnRules(EntityType<? extends Mob> type, ServerLevelAccessor level, MobSpawnType reason, BlockPos pos, RandomSource random) {
        // All four must hold: the block state at pos fails m_280296_, m_45524_(pos, 0) is at most
        // 9, difficulty is not PEACEFUL, and Mob.m_217057_ passes. A value of 10 from m_45524_
        // blocks the spawn.
        return !level.m_8055_(pos).m_280296_() && level.m_45524_(pos, 0) <= 9 && level.m_46791_() != Difficulty.PEACEFUL && Mob.m_217057_(type, level, reason, pos, random);
    }

}
