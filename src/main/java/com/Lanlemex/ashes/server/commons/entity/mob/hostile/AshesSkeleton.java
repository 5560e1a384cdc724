/*
 * Defines a hostile skeleton mob that changes weapons between a bow, a sword, an axe and a
 * trident. The choice depends on distance, on water and on whether the target is shielding, and
 * the mob stacks many custom combat rules on top of its parent monster. Ranged shots go through
 * m_6504_, which throws a trident or an ender pearl or fires an arrow built by getAdaptiveArrow.
 * Those arrows can carry effects, and grabEffect lets the mob take a target's beneficial effects
 * for itself. Cooldown counters, hitCount, totem uses and a custom invulnerability timer are
 * counted down in m_8107_ and read by m_6469_, checkDeathProtection and the attack helpers, so
 * changing one duration shifts several behaviours. Swimming swaps between two stored navigators
 * using searchingForLand, which the nested goals set and clear and which the custom move control
 * also reads.
 */
package com.Lanlemex.ashes.server.commons.entity.mob.hostile;

import com.Lanlemex.ashes.server.api.IForceEffectAdder;
import com.Lanlemex.ashes.server.api.damageSource.IDamageSource;
import com.Lanlemex.ashes.server.api.entity.IDifficultyScaled;
import com.Lanlemex.ashes.server.commons.entity.mob.AshesWolf;
import com.Lanlemex.ashes.server.commons.entity.projectile.AshArrowEntity;
import com.Lanlemex.ashes.server.commons.entity.types.AshesAggressiveMob;
import com.Lanlemex.ashes.server.commons.entity.types.AshesMonster;
import com.Lanlemex.ashes.server.commons.init.ModAttributes;
import com.Lanlemex.ashes.server.commons.init.ModEffects;
import com.Lanlemex.ashes.server.commons.init.ModEnchantments;
import com.Lanlemex.ashes.server.commons.init.ModItems;
import com.Lanlemex.ashes.server.commons.init.ModSounds;
import com.Lanlemex.ashes.server.commons.init.ModTags;
import com.Lanlemex.ashes.server.config.AMConfig;
import com.Lanlemex.ashes.server.util.MathUtil;
import com.Lanlemex.ashes.server.util.ModelSnapshot;
import com.mojang.datafixers.util.Pair;

import java.time.LocalDate;
import java.time.temporal.ChronoField;
import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.tags.DamageTypeTags;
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
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.control.MoveControl;
import net.minecraft.world.entity.ai.goal.AvoidEntityGoal;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.MoveToBlockGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.RangedAttackGoal;
import net.minecraft.world.entity.ai.goal.RangedBowAttackGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.ai.navigation.GroundPathNavigation;
import net.minecraft.world.entity.ai.navigation.WaterBoundPathNavigation;
import net.minecraft.world.entity.ai.util.DefaultRandomPos;
import net.minecraft.world.entity.animal.IronGolem;
import net.minecraft.world.entity.animal.Turtle;
import net.minecraft.world.entity.monster.Creeper;
import net.minecraft.world.entity.monster.RangedAttackMob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.entity.projectile.Arrow;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.entity.projectile.ThrownEnderpearl;
import net.minecraft.world.entity.projectile.ThrownTrident;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.ProjectileWeaponItem;
import net.minecraft.world.item.Vanishable;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.pathfinder.BlockPathTypes;
import net.minecraft.world.level.pathfinder.Path;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.Tags;

import org.jetbrains.annotations.NotNull;

/**
 * Several helpers used below are inherited rather than defined in this class: isPlayerProtectMode,
 * AreaAttack, damageBonus, damageBonusWithTargetsDamagedHealth, getBaseDamageAttr, getDamage,
 * numberToZero and getDifficultyValue.
 */
public class AshesSkeleton extends AshesMonster implements RangedAttackMob, IDifficultyScaled {
    /**
     * Ticks before m_8107_ may swap the main-hand weapon again. Each swap sets it to
     * SWITCH_COOLDOWN_MAX, so a new weapon stays in hand for at least that many updates even if
     * the distance crosses a threshold again.
     */
    private int weaponSwitchCooldown = 0;
    private static final int SWITCH_COOLDOWN_MAX = 20;
    /**
     * These are squared distances, compared with distSq from m_20280_: 16 means 4 blocks, and the
     * in-water 36 means 6 blocks. Melee and shield-break use the same 4-block radius, so the
     * shielding test alone decides between sword and axe.
     */
    private static final float MELEE_RANGE_SQ = 16.0F;
    private static final float SHIELD_BREAK_RANGE_SQ = 16.0F;
    private static final float IN_WATER_MELEE_RANGE_SQ = 36.0F;
    /**
     * While this is above zero, m_6469_ skips its teleport dodge. It is set to 6 seconds after a
     * teleport, and to 4 seconds when a player-owned projectile is side-stepped and no teleport
     * cooldown is already running.
     */
    private int teleportCooldown = 0;
    private int normalDodgeCooldown = 0;
    /**
     * Set to 100 ticks after a teleport dodge. While it is positive, m_6469_ adds 0.23 to the
     * incoming-damage multiplier.
     */
    private int hurtingTick = 0;
    private static final int baseSecond = 20;
    /**
     * 400 ticks. It is both the gap between regained totem uses in m_8107_ and the wait that
     * applyTotemEffect starts after a use before any regain.
     */
    private static final int applyCooldownForTotemUse = 20 * 20;
    /**
     * Counts hits landed while riding the target. It raises the damage factor per in m_8107_ and
     * is reset when mounting and when the ridden target dies.
     */
    private int hitCount = 0;
    /**
     * Set to 8 seconds by makeStrongAttack and to 100 ticks by m_8127_. While it is positive, no
     * ender pearl is thrown, no strong attack or mounting starts, incoming damage gets an extra
     * 0.15 multiplier, and the non-player-target branch of m_6469_ caps damage instead of zeroing
     * it.
     */
    private int SUPER_ATTACK_SKILL_COOLDOWN = 0;
    private int totemCooldown = 0;
    /**
     * Three-second window after a totem use during which canUseTotem returns false, so a second
     * lethal hit right after a save is not absorbed.
     */
    private int totemUseTick = 0;
    /**
     * Base duration passed to AreaAttack as its shield-break ticks. m_8107_ halves it to 40 on
     * EASY and doubles it to 160 on HARD.
     */
    private static final int BREAK_SHIELD_TICK = 80;
    /**
     * Armour tables per slot, indexed by quality 0 to 4 and filled in the static block. m_21412_
     * reads them to turn a rolled quality into an item, and getQualityFromItem reverses that
     * lookup.
     */
    private static final Map<EquipmentSlot, Item[]> EQUIPMENT_MAP = new EnumMap<>(EquipmentSlot.class);

    /**
     * Builds a candidate pool for one armour slot and returns one entry at random, or null for
     * slots that are not armour. Extra copies of f_44986_ raise its odds. Example: CHEST starts
     * with 4 entries; if both extra rolls hit, the pool has 6 entries and f_44986_ is chosen 2
     * times in 6.
     */
    private Enchantment selectEnchantmentForSlot(EquipmentSlot slot, RandomSource random) {
        List<Enchantment> pool = new ArrayList<>();
        switch (slot) {
            case HEAD -> {
                pool.add(Enchantments.f_44970_);
                pool.add(Enchantments.f_44971_);
                pool.add(Enchantments.f_44965_);
                break;
            }
            case CHEST -> {
                pool.add(Enchantments.f_44965_);
                pool.add(Enchantments.f_44968_);
                pool.add(Enchantments.f_44969_);
                pool.add(ModEnchantments.CINDER_WARD.get());
                break;
            }
            case LEGS -> {
                pool.add(Enchantments.f_44965_);
                pool.add(ModEnchantments.CINDER_WARD.get());
                pool.add(Enchantments.f_220304_);
                break;
            }
            case FEET -> {
                pool.add(Enchantments.f_44965_);
                pool.add(Enchantments.f_44967_);
                pool.add(Enchantments.f_44973_);
                pool.add(Enchantments.f_44974_);
                break;
            }
            default -> {
                return null;
            }
        }

        if (pool.isEmpty()) {
            return null;
        }

        // Chest and legs get a 40% extra copy, and then every armour slot gets a further 25% copy,
        // so chest and legs can hold two copies.
        if ((slot == EquipmentSlot.CHEST || slot == EquipmentSlot.LEGS) && random.m_188501_() < 0.4F) {
            pool.add(Enchantments.f_44986_);
        }

        if (random.m_188501_() < 0.25F) {
            pool.add(Enchantments.f_44986_);
        }

        // m_188503_ gives an index below pool.size(), so each entry, duplicates included, is
        // equally likely.
        return pool.get(random.m_188503_(pool.size()));
    }

    //Render below
    public final List<Pair<Vec3, ModelSnapshot>> trailSnapshots = new ArrayList<>(50);
    //Smooth animation
    public float lastTrailTick = 0f;

    /**
     * Returns the live list, not a copy, so whatever adds or trims snapshots shares this state
     * with the entity.
     */
    public List<Pair<Vec3, ModelSnapshot>> trailSnapshots() {
        return this.trailSnapshots;
    }

    /**
     * A snapshot is wanted only when the m_165924_ measure of the current motion vector reaches
     * 0.375, so slow or idle movement leaves no trail.
     */
    public boolean shouldAddTrailSnapshot() {
        return this.m_20184_().m_165924_() >= 0.375;
    }

    //Render above
    protected final WaterBoundPathNavigation waterNavigation;
    /**
     * Both navigators are created once in the constructor. m_5844_ assigns one of them to f_21344_
     * depending on water and wantsToSwim, and the beach goal forces the ground one.
     */
    protected final GroundPathNavigation groundNavigation;
    /**
     * Set to true when the swim-up goal starts, and cleared when that goal stops and when the
     * beach goal starts. While true, wantsToSwim returns true whatever the target is doing.
     */
    private boolean searchingForLand;

    /**
     * The WATER path malus is set to 0 so ground paths may cross water. The move control is
     * replaced with AshesSkeletonMoveControl, which reads wantsToSwim each tick.
     */
    public AshesSkeleton(EntityType<? extends AshesSkeleton> entityType, Level level) {
        super(entityType, level);
        this.m_21441_(BlockPathTypes.WATER, 0.0F);

        this.f_21364_ = 150;
        this.waterNavigation = new WaterBoundPathNavigation(this, level);
        this.groundNavigation = new GroundPathNavigation(this, level);
        this.f_21342_ = new AshesSkeletonMoveControl(this);
        ((GroundPathNavigation) this.m_21573_()).m_26477_(true);
    }

    /**
     * Chains attribute base values onto the parent monster's builder. The last entry sets the
     * mod's ALL_DAMAGE_BONUS attribute to 1.05.
     */
    public static AttributeSupplier.Builder createAttributes() {
        return AshesMonster.createMonsterAttributes().m_22268_(Attributes.f_22276_, 30.0)
                .m_22268_(Attributes.f_22279_, 0.28)
                .m_22268_(Attributes.f_22281_, 2.0)
                .m_22268_(Attributes.f_22277_, 28.0)
                .m_22268_(Attributes.f_22284_, 2.0)
                .m_22268_(Attributes.f_22285_, 0.13)
                .m_22268_(ModAttributes.ALL_DAMAGE_BONUS.get(), 1.05);
    }

    @Override
    protected int getBuffLevel() {
        return 2;
    }

    /**
     * Starts from the configured maximum. m_7378_ may overwrite it from saved data, m_8107_
     * refills it one at a time, and applyTotemEffect spends it.
     */
    private int totemUsesLeft = AMConfig.AshesSkeletonMaxTotemUse; // Remaining totem uses

    /**
     * Set to 3 seconds by applyTotemEffect. While it is positive, m_6469_ rejects all damage,
     * m_21153_ refuses any lower health value, and getInvulnerableTicks reports it.
     */
    private int customInvulnerableTime = 0; // Extra invulnerable ticks

    @Override
    protected void m_8099_() {
        super.m_8099_();
        // The trident goal (priority 1) requires water and a trident, and the bow goal (priority
        // 2) requires dry land and the mod bow, so at most one ranged goal qualifies at a time.
        // The melee goal at priority 3 has no weapon check.
        this.f_21345_.m_25352_(4, new AshesSkeletonGoToBeachGoal(this, 1.0));
        this.f_21345_.m_25352_(6, new AshesSkeletonSwimUpGoal(this, 1.0, this.m_9236_().m_5736_()));

        this.f_21345_.m_25352_(1, new AshesSkeletonTridentAttackGoal(this, 1.0, 20, 15.0F));
        this.f_21345_.m_25352_(2, new ConditionalBowAttackGoal(this, 1.0, 20, 15.0F));

        this.f_21345_.m_25352_(5, new WaterAvoidingRandomStrollGoal(this, 1.0));
        this.f_21345_.m_25352_(6, new LookAtPlayerGoal(this, Player.class, 8.0F));
        this.f_21345_.m_25352_(6, new RandomLookAroundGoal(this));
        this.f_21345_.m_25352_(3, new AvoidEntityGoal<>(this, AshesWolf.class, 6.0F, 1.0, 1.2));
        this.f_21345_.m_25352_(3, new MeleeAttackGoal(this, 1.2, true));
        this.f_21346_.m_25352_(0, new NearestAttackableTargetGoal<>(this, Player.class, true));
        this.f_21346_.m_25352_(3, new NearestAttackableTargetGoal<>(this, IronGolem.class, true));
        this.f_21346_.m_25352_(3, new NearestAttackableTargetGoal<>(this, Turtle.class, 10, true, false, Turtle.f_30122_));

    }

    @Override
    public void m_6504_(LivingEntity target, float distanceFactor) {
        // A dead or removed target clears both target fields instead of firing. The weapon check
        // then lets only ProjectileWeaponItem or Vanishable items shoot; anything else in hand
        // does nothing.
        if (target.m_6084_() && !target.m_213877_()) {
            ItemStack weapon = this.m_21205_();
            if (weapon.m_41720_() instanceof ProjectileWeaponItem || weapon.m_41720_() instanceof Vanishable) {
                // Trident path: the projectile damage is getDamage() * distanceFactor + 2. The aim
                // adds dist * 0.2 to the vertical offset for an arc; for example, a target 10
                // blocks away horizontally is aimed 2 blocks higher.
                if (weapon.m_41720_() == Items.f_42713_) {
                    ThrownTrident trident = new ThrownTrident(this.m_9236_(), this, new ItemStack(Items.f_42713_));
                    double dx = target.m_20185_() - this.m_20185_();
                    double dy = target.m_20227_(0.3333333333333333) - trident.m_20186_();
                    double dz = target.m_20189_() - this.m_20189_();
                    double dist = Math.sqrt(dx * dx + dz * dz);

                    trident.m_36781_(this.getDamage() * distanceFactor + 2.0);
                    trident.m_6686_(dx, dy + dist * 0.2, dz, 1.6F, 0.0F);
                    this.m_5496_(SoundEvents.f_12520_, 1.0F, 1.0F / (this.m_217043_().m_188501_() * 0.4F + 0.8F));
                    this.m_9236_().m_7967_(trident);
                } else {
                    // The arrow is built first, so any effect getAdaptiveArrow steals from the
                    // target is already taken even if an ender pearl is thrown instead below.
                    AbstractArrow arrow = getAdaptiveArrow(target, distanceFactor);
                    double dx = target.m_20185_() - this.m_20185_();
                    double dy = target.m_20227_(0.3333333333333333) - arrow.m_20186_();
                    double dz = target.m_20189_() - this.m_20189_();
                    double dist = Math.sqrt(dx * dx + dz * dz);

                    // In player protect mode, arrows against players fly slower (1.6 instead of
                    // 2.0) and spread by 3 instead of 0.
                    float vel = this.isPlayerEntity(this.m_5448_()) && isPlayerProtectMode() ? 1.6F : 2.0F;
                    float inaccuracy = this.isPlayerEntity(this.m_5448_()) && isPlayerProtectMode() ? 3.0F : 0.0F;

                    // The pearl chance grows with squared distance and is capped at 0.75. Example:
                    // a distSq of 20 gives 0.25 + 0.20 = 0.45, and any distSq of 50 or more gives
                    // 0.75.
                    float chance = 0.25F + (float) this.m_20280_(target) * 0.01F;
                    chance = Math.min(chance, 0.75F);
                    if (this.m_9236_().f_46441_.m_188501_() <= chance && !isPlayerProtectMode(this
                            .m_5448_())) {
                        // Throwing the pearl does not set SUPER_ATTACK_SKILL_COOLDOWN itself, so
                        // while that counter stays at zero every shot that passes the roll throws
                        // a pearl. The early return means no arrow is spawned on that shot.
                        if (this.SUPER_ATTACK_SKILL_COOLDOWN <= 0) {
                            ThrownEnderpearl enderpearl = new ThrownEnderpearl(this.m_9236_(), this);
                            enderpearl.m_5602_(this);
                            enderpearl.m_6686_(dx, dy + dist * 0.1, dz, 1.6F, 0.0F);
                            this.m_5496_(SoundEvents.f_11857_, 1.0F, 1.0F / (this.m_217043_().m_188501_() * 0.4F + 0.8F));
                            this.m_9236_().m_7967_(enderpearl);
                            return;
                        }
                    }

                    arrow.m_6686_(dx, dy + dist * 0.2, dz, vel, inaccuracy);
                    this.m_5496_(SoundEvents.f_12382_, 1.0F, 1.0F / (this.m_217043_().m_188501_() * 0.4F + 0.8F));
                    this.m_9236_().m_7967_(arrow);
                }
            }
        } else {
            // Clears both the target set by m_6710_ and the one set by m_6703_, so neither keeps
            // pointing at a dead or removed entity.
            this.m_6710_(null);
            this.m_6703_(null);
        }
    }

    private boolean isPlayerEntity(LivingEntity entity) {
        return entity instanceof Player;
    }

    /**
     * The Entity overload covers values typed as Entity, such as projectile owners and
     * damage-source entities, which may be null; null is not an instance of Player, so this
     * returns false for it.
     */
    private boolean isPlayerEntity(Entity entity) {
        return entity instanceof Player;
    }

    @Override
    protected int getInvulnerableTicks() {
        return this.customInvulnerableTime;
    }

    @Override
    public boolean isUndead() {
        return true;
    }

    /**
     * The crit chance is 0.1 plus a difficulty pick from {0.15, 0.25, 0.50, 0.75}, so it ranges
     * from 0.25 to 0.85. The roll uses the level's random, not the entity's.
     */
    public AshArrowEntity getAshArrow(ItemStack pArrowStack, float pDistanceFactor) {
        AshArrowEntity ashArrow = new AshArrowEntity(this.m_9236_(), this);
        ashArrow.m_36878_(pArrowStack);
        ashArrow.m_36745_(this, pDistanceFactor);

        float critChance = 0.1F + diffIncreaseCritRate();
        if (this.m_9236_().f_46441_.m_188501_() <= critChance)
            ashArrow.m_36762_(true);

        ashArrow.m_36767_((byte) 5);
        return ashArrow;
    }

    @Override
    protected float addDamageBonusLine() {
        return 100.0F;
    }

    /**
     * With 80% odds a plain Arrow is built and run through a priority chain, where the first
     * matching branch returns. If every branch is skipped, for example because the target already
     * has each effect, or if the 80% roll fails, control falls through to the optional effect
     * steal and an ash arrow.
     */
    public AbstractArrow getAdaptiveArrow(LivingEntity target, float distanceFactor) {
        double distSq = this.m_20280_(target);
        RandomSource random = this.f_19796_;
        float chance = 0.80F;
        if (this.m_9236_().f_46441_.m_188501_() <= chance) {
            Arrow arrow = new Arrow(this.m_9236_(), this);
            float critChance = 0.1F + diffIncreaseCritRateNormal();
            // A 12.33% roll sends an arrow with a 1-tick effect at amplifier 5. m_21222_ on the
            // target picks which of two effects is used.
            if (this.m_9236_().f_46441_.m_188501_() <= 0.1233F) {
                arrow.m_36767_((byte) 3);
                if (target.m_21222_())
                    return arrowCritAndApplyEffects(arrow, critChance, MobEffects.f_19601_, 1, 5);

                return arrowCritAndApplyEffects(arrow, critChance, MobEffects.f_19602_, 1, 5);
            }

            boolean strongAttack = false;
            // A target whose f_22281_ attribute is 6 or more later skips the 25% roll at the
            // f_19613_ branch, so that effect is applied whenever the target lacks it.
            if (target.m_21204_().m_22171_(Attributes.f_22281_) && target.m_21133_(Attributes.f_22281_) >= 6)
                strongAttack = true;

            if (!target.m_21023_(MobEffects.f_19614_) && random.m_188501_() <= 0.40F) {
                return arrowCritAndApplyEffects(arrow, critChance, MobEffects.f_19614_, 200, 1);
            }

            // distSq is squared while Math.sqrt(6) is about 2.449, so this branch needs the target
            // within about 1.57 blocks. lv is read before grabEffect removes f_19596_ from the
            // target, because afterwards the lookup would find nothing and lv would stay 0.
            if (distSq <= Math.sqrt(6) && !target.m_21023_(MobEffects.f_19597_)) {
                MobEffectInstance spd = target.m_21124_(MobEffects.f_19596_);
                int lv = 0;
                if (spd != null && spd.m_19564_() >= 0)
                    lv = Math.max(0, spd.m_19564_());

                grabEffect(target, MobEffects.f_19596_);
                return arrowCritAndApplyEffects(arrow, critChance, MobEffects.f_19597_, 200, lv);
            }

            if (!target.m_21023_(ModEffects.EFFECT_STUN.get()) && random.m_188501_() <= 0.35F) {
                return arrowCritAndApplyEffects(arrow, critChance, ModEffects.EFFECT_STUN.get(), 200, 1);
            }

            // Works like the branch above, with f_19600_ and f_19613_ instead: the target's
            // f_19600_ level is recorded, the effect is taken, and f_19613_ is applied at that
            // level.
            if (!target.m_21023_(MobEffects.f_19613_) && (random.m_188501_() <= 0.25F || strongAttack)) {
                MobEffectInstance atkBonus = target.m_21124_(MobEffects.f_19600_);
                int lv = 0;
                if (atkBonus != null && atkBonus.m_19564_() >= 0)
                    lv = Math.max(0, atkBonus.m_19564_());

                grabEffect(target, MobEffects.f_19600_);
                return arrowCritAndApplyEffects(arrow, critChance, MobEffects.f_19613_, 200, lv);
            }

            // Fires at 70% health or below. For example, with an m_21233_ of 20 it applies once
            // m_21223_ is 14 or less.
            if (!target.m_21023_(MobEffects.f_19615_) && target.m_21223_() <= target.m_21233_() * 0.70F) {
                return arrowCritAndApplyEffects(arrow, critChance, MobEffects.f_19615_, 200, 1);
            }

            // Unlike the branches above, the amplifier here has a floor of 1, so a missing or
            // level-0 f_19607_ still yields amplifier 1.
            if (!target.m_21023_(ModEffects.EFFECT_ASH_BURNING.get())) {
                MobEffectInstance atkBonus = target.m_21124_(MobEffects.f_19607_);
                int lv = 1;
                if (atkBonus != null)
                    lv = Math.max(1, atkBonus.m_19564_());
                grabEffect(target, MobEffects.f_19607_);
                return arrowCritAndApplyEffects(arrow, critChance, ModEffects.EFFECT_ASH_BURNING.get(), 200, lv);
            }
        }

        // Reached only when the 80% roll failed or no branch applied. Outside protect mode, one
        // random beneficial effect other than ash erosion moves from the target to this mob.
        if (!this.isPlayerProtectMode(target)) {
            List<MobEffect> effectsToGrab = new ArrayList<>();
            for (MobEffect effect : target.m_21221_().keySet()) {
                if (effect.m_19483_() == MobEffectCategory.BENEFICIAL
                        && !effect.equals(ModEffects.EFFECT_ASH_EROSION.get())) {
                    effectsToGrab.add(effect);
                }
            }

            if (!effectsToGrab.isEmpty()) {
                MobEffect chosen = effectsToGrab.get(this.f_19796_.m_188503_(effectsToGrab.size()));
                this.grabEffect(target, chosen);
            }
        }

        return this.getAshArrow(ItemStack.f_41583_, distanceFactor);
    }

    /**
     * The argument order is duration, then amplifier. The crit flag and the attached effect are
     * independent, so an arrow can carry an effect without being critical.
     */
    private Arrow arrowCritAndApplyEffects(Arrow arrow, float chance, MobEffect effect, int effectDuration, int effectAmplifier) {
        if (this.m_9236_().f_46441_.m_188501_() <= chance)
            arrow.m_36762_(true);

        arrow.m_36870_(new MobEffectInstance(effect, effectDuration, effectAmplifier));
        return arrow;
    }

    /**
     * The effect is copied onto this mob first and then removed from the target, because the copy
     * reads the duration and amplifier from the target's instance. A negative amplifier is raised
     * to 0 on the copy. If the target lacks the effect, nothing happens.
     */
    private void grabEffect(LivingEntity target, MobEffect effect) {
        MobEffectInstance buffGet = target.m_21124_(effect);
        if (buffGet != null) {
            MobEffectInstance get = new MobEffectInstance(effect, buffGet.m_19557_(), Math.max(0, buffGet.m_19564_()));

            this.m_7292_(get);
            target.m_21195_(effect);
        }
    }

    /**
     * Gives the crit bonus for plain arrows, one entry of the four picked by getDifficultyValue.
     * Adding the 0.1 base makes 0.20 to 0.65.
     */
    private float diffIncreaseCritRateNormal() {
        return getDifficultyValue(this, new float[]{0.10F, 0.15F, 0.35F, 0.55F});
    }

    private float diffIncreaseCritRate() {
        return getDifficultyValue(this, new float[]{0.15F, 0.25F, 0.50F, 0.75F});

    }

    /**
     * Only adds an enchantment the stack does not already have, and writes the whole map back
     * through EnchantmentHelper.m_44865_. Any Throwable is printed and swallowed, so the caller
     * still equips the item.
     */
    private void enchantItem(ItemStack stack, Enchantment enchantment, int level) {
        if (!stack.getAllEnchantments().containsKey(enchantment)) {
            Map<Enchantment, Integer> map = stack.getAllEnchantments();
            try {
                map.put(enchantment, level);
                EnchantmentHelper.m_44865_(map, stack);
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
        }
    }

    @Override
    public void m_8107_() {
        // When the level's f_46443_ flag is set, only the inherited update runs. The counters,
        // weapon choice, riding and totem regain below happen only on the other side.
        if (this.m_9236_().f_46443_) {
            super.m_8107_();
            return;
        }

        // The cooldowns set throughout this class are counted down only here. The lengths they are
        // given elsewhere are measured in calls to this method.
        this.weaponSwitchCooldown = this.numberToZero(this.weaponSwitchCooldown);
        this.teleportCooldown = this.numberToZero(this.teleportCooldown);
        this.hurtingTick = this.numberToZero(this.hurtingTick);
        this.SUPER_ATTACK_SKILL_COOLDOWN = this.numberToZero(this.SUPER_ATTACK_SKILL_COOLDOWN);
        this.normalDodgeCooldown = this.numberToZero(this.normalDodgeCooldown);
        this.totemCooldown = this.numberToZero(this.totemCooldown);
        this.totemUseTick = this.numberToZero(this.totemUseTick);
        this.customInvulnerableTime = this.numberToZero(this.customInvulnerableTime);

        LivingEntity target = this.m_5448_();
        // A dead or removed target is cleared from the entity's fields, but the local target still
        // refers to it for the rest of this call.
        if (target != null && (!target.m_6084_() || target.m_213877_())) {
            this.m_6710_(null);
            this.m_6703_(null);
        }

        if (target != null && this.weaponSwitchCooldown == 0) {
            double distSq = this.m_20280_(target);
            // Java precedence groups this as (the player is using an item matching f_42740_) or
            // target.m_21254_(). Non-players therefore count as shielding only through m_21254_.
            boolean targetIsShielding = target instanceof Player player &&
                    (player.m_6117_() && player.m_21211_().m_150930_(Items.f_42740_)) ||
                    target.m_21254_();

            ItemStack currentWeapon = this.m_21205_();
            boolean isSword = currentWeapon.m_150930_(Items.f_42383_);
            boolean isAxe = currentWeapon.m_150930_(Items.f_42386_);
            boolean isBow = currentWeapon.m_150930_(ModItems.ASHES_BOW.get());
            boolean isTrident = currentWeapon.m_150930_(Items.f_42713_);
            boolean inWater = this.m_20069_();

            // In water: within 6 blocks with no shield, the mob takes a sword; beyond 6 blocks it
            // takes a trident; a shielding target within 6 blocks keeps the current weapon. On
            // land, within 4 blocks it takes a sword, or an axe if the target shields, and beyond
            // 4 blocks it takes the bow. Example: a shielding player at distSq 12 on land gets the
            // axe.
            if (inWater) {
                if (distSq <= IN_WATER_MELEE_RANGE_SQ && !targetIsShielding && !isSword) {
                    ItemStack sword = new ItemStack(Items.f_42383_);
                    enchantItem(sword, Enchantments.f_44977_, 2);
                    this.m_8061_(EquipmentSlot.MAINHAND, sword);
                    this.weaponSwitchCooldown = SWITCH_COOLDOWN_MAX;
                } else if (!isTrident && distSq > IN_WATER_MELEE_RANGE_SQ) {
                    ItemStack trident = new ItemStack(Items.f_42713_);
                    enchantItem(trident, Enchantments.f_44958_, 1);
                    this.m_8061_(EquipmentSlot.MAINHAND, trident);
                    this.weaponSwitchCooldown = SWITCH_COOLDOWN_MAX;
                }
            } else {
                if (distSq <= MELEE_RANGE_SQ && !targetIsShielding && !isSword) {
                    ItemStack sword = new ItemStack(Items.f_42383_);
                    enchantItem(sword, Enchantments.f_44977_, 2);
                    this.m_8061_(EquipmentSlot.MAINHAND, sword);
                    this.weaponSwitchCooldown = SWITCH_COOLDOWN_MAX;
                } else if (distSq <= SHIELD_BREAK_RANGE_SQ && targetIsShielding && !isAxe) {
                    ItemStack axe = new ItemStack(Items.f_42386_);
                    enchantItem(axe, Enchantments.f_44977_, 2);
                    this.m_8061_(EquipmentSlot.MAINHAND, axe);
                    this.weaponSwitchCooldown = SWITCH_COOLDOWN_MAX;
                } else if (!isBow && !(distSq <= MELEE_RANGE_SQ)) {
                    ItemStack bow = new ItemStack(ModItems.ASHES_BOW.get());
                    enchantItem(bow, Enchantments.f_44988_, 1);  // Power I
                    this.m_8061_(EquipmentSlot.MAINHAND, bow);
                    this.weaponSwitchCooldown = SWITCH_COOLDOWN_MAX;
                }
            }
        }
        // Needs a target that is not in protect mode, a distSq under 10 (about 3.16 blocks), no
        // super cooldown and no water. Half the time a non-player, non-boss target at least as
        // tall as this mob is mounted if it has no rider; otherwise makeStrongAttack runs.
        // Mounting does not start the super cooldown.
        if (target != null && !this.isPlayerProtectMode(target) && this.m_20280_(target) < 10.0 && this.SUPER_ATTACK_SKILL_COOLDOWN <= 0 && !this.m_20069_()) {
            if (this.f_19796_.m_188501_() <= 0.5F && !(target instanceof Player) && !target.m_6095_().m_204039_(Tags.EntityTypes.BOSSES) && !(target.m_20206_() < this.m_20206_()) && !isRidingTarget()) {
                if (target.m_6688_() == null) {
                    this.m_7998_(target, true);
                    this.hitCount = 0;
                }
            } else {
                // The base of 80 ticks becomes 40 on EASY and 160 on HARD. Other difficulties keep
                // 80.
                int shieldBreakTicks = BREAK_SHIELD_TICK;
                switch (this.m_9236_().m_46791_()) {
                    case EASY -> shieldBreakTicks /= 2;
                    case HARD -> shieldBreakTicks *= 2;
                    default -> {
                    }
                }

                this.makeStrongAttack(target, shieldBreakTicks);
            }
        }

        // While riding the current target, every 10 ticks the mob sets the target's horizontal
        // motion to 0.1 on each axis, turns it to face the mob's own yaw, and hits it. The factor
        // is min(10, 1 + hitCount * 0.5): the fourth hit uses 2.5, and the cap is reached from
        // hitCount 18.
        if (this.m_20159_() && this.m_20202_() instanceof LivingEntity vehicle && target != null && vehicle == target) {
            if (this.f_19797_ % 10 == 0) {
                vehicle.m_20334_(0.1, vehicle.m_20184_().f_82480_, 0.1);
                vehicle.m_146922_(this.m_146908_());
                this.doHurtTargetWhenRiding(vehicle, Math.min(10.0F, 1.0F + hitCount * 0.5F));

                this.m_6674_(InteractionHand.MAIN_HAND);
                this.m_5496_(SoundEvents.f_12317_, 1.0F, 1.0F);

                hitCount++;
            }

            // When the ridden target dies, the mob dismounts through m_8127_, which also starts a
            // 100-tick super cooldown.
            if (!vehicle.m_6084_()) {
                hitCount = 0;
                this.m_8127_();
            }
        }

        // Regains one totem use every 400 ticks until back at the configured max. The counter
        // never exceeds the max.
        if (totemCooldown <= 0 && totemUsesLeft != AMConfig.AshesSkeletonMaxTotemUse) {
            this.setTotemUse(Math.min(AMConfig.AshesSkeletonMaxTotemUse, this.getTotemUse() + 1));
            this.totemCooldown = applyCooldownForTotemUse;
        }

        // A shielding target within 3 blocks (distSq under 9) makes the move control take a
        // backward strafe of -0.5. A null target fails both tests before m_20280_ is called.
        if ((target instanceof Player player && (player.m_6117_() && player.m_21211_().m_150930_(Items.f_42740_)) ||
                target != null && target.m_21254_()) && this.m_20280_(target) < 9.0)
            this.m_21566_().m_24988_(-0.5F, 0.0F);

        // f_19802_ is held at 1 while more than one custom invulnerable tick remains, and is left
        // alone on the final tick.
        if (this.customInvulnerableTime - 1 > 0) this.f_19802_ = 1;

        super.m_8107_();
    }

    /**
     * The sequence is: swing, sound, 20 particles at random points around the entity, then a lunge
     * that sets the mob's velocity to 0.32 of the horizontal gap, then an area attack using
     * breakTicks. After that the mob stacks f_19600_ on itself and may take effects from its
     * current target. The cooldown is set at the end whatever happened above.
     */
    private void makeStrongAttack(LivingEntity entity, int breakTicks) {
        this.m_6674_(InteractionHand.MAIN_HAND);
        this.m_5496_(SoundEvents.f_12313_, 1.0F, 1.0F);

        if (entity.m_9236_() instanceof ServerLevel serverLevel) {
            for (int i = 0; i < 20; i++) {
                serverLevel.m_8767_(
                        ParticleTypes.f_123797_,
                        entity.m_20208_(0.5),
                        entity.m_20186_(),
                        entity.m_20262_(0.5),
                        1, 0.0, 0.0, 0.0, 0.0
                );
            }
        }

        this.m_20334_((entity.m_20185_() - this.m_20185_()) * 0.32F, 0, (entity.m_20189_() - this.m_20189_()) * 0.32F);

        AreaAttack(2.5F, 2.0F, 70.0F, 1.75F, 0.015F, breakTicks, 0, MathUtil.secondToMinecraftGameTicks(12), 6, false, 0.4F, 1.35F);

        if (this.SUPER_ATTACK_SKILL_COOLDOWN <= 0) {
            MobEffectInstance effectInstance = this.m_21124_(MobEffects.f_19600_);
            int lv = 1;
            if (effectInstance != null) {
                // Stacks the effect: the amplifier becomes the old one plus 1, or 0 if the effect
                // was absent, clamped to 0..10. Example: an existing amplifier of 2 is replaced by
                // 3 for 12 seconds.
                lv += effectInstance.m_19564_();
                this.m_6234_(MobEffects.f_19600_);
            } else lv--;

            lv = Mth.m_14045_(lv, 0, 10);

            MobEffectInstance instance = new MobEffectInstance(MobEffects.f_19600_, MathUtil.secondToMinecraftGameTicks(12), lv, false, true, true);
            this.m_7292_(instance);

            if (this.m_5448_() != null) {
                LivingEntity target = this.m_5448_();
                if (!isPlayerProtectMode(target)) {
                    List<MobEffect> lootEffect = new ArrayList<>();
                    for (MobEffect effect : target.m_21221_().keySet()) {
                        // f_19600_ is excluded here so the effect just applied to this mob is not
                        // replaced by a copy taken from the target.
                        if (effect.m_19483_() == MobEffectCategory.BENEFICIAL &&
                                !effect.equals(ModEffects.EFFECT_ASH_EROSION.get()) && !effect.equals(MobEffects.f_19600_)) {
                            lootEffect.add(effect);
                        }
                    }


                    if (!lootEffect.isEmpty()) {
                        // Takes between 1 and min(3, n) effects. Example: with 5 candidates,
                        // m_188503_(3) + 1 gives 1, 2 or 3; with one candidate it is always 1.
                        int count = this.f_19796_.m_188503_(Math.min(3, lootEffect.size())) + 1;

                        // A Fisher–Yates shuffle, so the first count entries are a random subset
                        // with no repeats.
                        for (int i = lootEffect.size() - 1; i > 0; i--) {
                            int j = this.f_19796_.m_188503_(i + 1);
                            Collections.swap(lootEffect, i, j);
                        }
                        for (int i = 0; i < count; i++)
                            this.grabEffect(target, lootEffect.get(i));
                    }
                }
            }
        }
        this.SUPER_ATTACK_SKILL_COOLDOWN = MathUtil.secondToMinecraftGameTicks(8);
    }

    /**
     * When no dodge cooldown is running, the mob looks for projectiles within 10 blocks of its box
     * and within a distSq of 90 (about 9.5 blocks). The loop does not stop at the first match, so
     * several threatening projectiles can each add a push in the same tick.
     */
    @Override
    public void m_8119_() {
        if (this.normalDodgeCooldown <= 0) {
            List<Projectile> projectiles = this.m_9236_().m_6443_(Projectile.class, this.m_20191_().m_82400_(10.0), entity -> this.m_20280_(entity) <= 90.0);

            for (Projectile projectile : projectiles) {
                Vec3 actualMotion = new Vec3(projectile.m_20185_() - projectile.f_19854_, projectile.m_20186_() - projectile.f_19791_, projectile.m_20189_() - projectile.f_19856_);

                // Only projectiles that moved at least 0.1 since their previous position and are
                // more than one tick old count. This skips resting and newly spawned projectiles.
                if (!(actualMotion.m_82553_() < 0.1) && projectile.f_19797_ > 1) {
                    Vec3 toSkel = m_20182_().m_82549_(new Vec3(0, 1.5, 0)).m_82546_(projectile.m_20182_()).m_82541_();
                    float dot = (float) projectile.m_20184_().m_82541_().m_82526_(toSkel);

                    // A dot product above 0.94 between the projectile's heading and the direction
                    // to a point 1.5 above this mob's position means the projectile is heading
                    // within about 20 degrees of that point.
                    if (dot > 0.94) {
                        // Crossing the velocity with the up vector gives a horizontal direction
                        // perpendicular to the flight path, scaled here to 1.2.
                        Vec3 dodgeVec = projectile.m_20184_()
                                .m_82537_(new Vec3(0, 1, 0)).m_82541_()
                                .m_82490_(1.2);

                        Vec3 posLeft = this.m_20182_().m_82549_(dodgeVec.m_82490_(2));
                        Vec3 posRight = this.m_20182_().m_82549_(dodgeVec.m_82490_(-2));

                        Vec3 newLeft = posLeft.m_82546_(projectile.m_20182_());
                        Vec3 newRight = posRight.m_82546_(projectile.m_20182_());

                        // The side whose offset from the projectile has the larger cross product
                        // with its velocity lies farther from the flight line. If that is the
                        // right side, the direction is flipped to point there.
                        if (newRight.m_82537_(projectile.m_20184_()).m_82556_() > newLeft.m_82537_(projectile.m_20184_()).m_82556_())
                            dodgeVec = dodgeVec.m_82490_(-1);

                        // Only half of dodgeVec, a length of 0.6, is added to the current motion,
                        // so the side-step builds on existing movement rather than replacing it.
                        this.m_20256_(this.m_20184_().m_82549_(dodgeVec.m_82490_(0.5)));

                        // Player-owned projectiles start a 4-second dodge cooldown and, if none is
                        // running, a 4-second teleport cooldown that blocks the m_6469_ teleport.
                        // Other owners get a 0.5-second dodge cooldown.
                        if (this.isPlayerEntity(projectile.m_19749_())) {
                            this.normalDodgeCooldown = MathUtil.secondToMinecraftGameTicks(4);

                            if (this.teleportCooldown <= 0)
                                this.teleportCooldown = MathUtil.secondToMinecraftGameTicks(4);

                        } else this.normalDodgeCooldown = MathUtil.secondToMinecraftGameTicks(0.5);
                    }
                }
            }
        }
        super.m_8119_();
    }

    /**
     * Damage starts from the base attribute, adds the enchantment bonus against the target's
     * m_6336_, is multiplied by per, and then adds 1% of the target's m_21233_ times min(per, 8).
     * Example: base 2, no enchantment, per 2.5 and a target value of 100 give 5 + 2.5 = 7.5 before
     * damageBonus.
     */
    public void doHurtTargetWhenRiding(@NotNull Entity pEntity, float per) {
        float damage = (float) this.getBaseDamageAttr();
        float knockback = (float) this.m_21133_(Attributes.f_22282_);
        DamageSource attackSource = this.m_269291_().m_269333_(this);
        ((IDamageSource) attackSource).ashes$setAshesMobAttack(true);

        if (pEntity instanceof LivingEntity) {
            double hpDmg = ((LivingEntity) pEntity).m_21233_();
            damage += EnchantmentHelper.m_44833_(this.m_21205_(), ((LivingEntity) pEntity).m_6336_());
            knockback += (float) EnchantmentHelper.m_44894_(this);
            damage *= per;
            damage += (float) (hpDmg * 0.01F * Math.min(per, 8));
        }

        int fireAspectLevel = EnchantmentHelper.m_44914_(this);
        // Fire aspect lasts 4 units per level and is set before the hit, so it applies even if the
        // hurt call then fails.
        if (fireAspectLevel > 0)
            pEntity.m_20254_(fireAspectLevel * 4);

        boolean hurt = pEntity.m_6469_(attackSource, this.damageBonus(pEntity, damage, this.damageBonusWithTargetsDamagedHealth()));
        if (hurt) {
            float knockbackBonusFactor = 0.5F;
            // Knockback is halved, and it points along this mob's yaw, whose degrees are converted
            // to radians by 0.017453292. This mob's own horizontal motion is then cut to 60%.
            if (knockback > 0.0F && pEntity instanceof LivingEntity) {
                ((LivingEntity) pEntity).m_147240_(knockback * knockbackBonusFactor, Mth.m_14031_(this.m_146908_() * 0.017453292F), -Mth.m_14089_(this.m_146908_() * 0.017453292F));
                this.m_20256_(this.m_20184_().m_82542_(0.6, 1.0, 0.6));
            }

            if (pEntity instanceof LivingEntity livingEntity) {
                MobEffectInstance effectInstance = livingEntity.m_21124_(ModEffects.EFFECT_ASH_EROSION.get());
                // Ash erosion stacks by one level per successful hit, capped at 15, and lasts 12
                // seconds. The first hit applies amplifier 0 and the next one applies 1.
                int lv = 1;
                if (effectInstance != null) {
                    lv += effectInstance.m_19564_();
                    livingEntity.m_6234_(ModEffects.EFFECT_ASH_EROSION.get());
                } else lv--;

                lv = Mth.m_14045_(lv, 0, 15);

                MobEffectInstance instance = new MobEffectInstance(ModEffects.EFFECT_ASH_EROSION.get(), 12 * 20, lv,
                        false, true, true);
                livingEntity.m_7292_(instance);
            }
            this.m_19970_(this, pEntity);
            this.m_21335_(pEntity);
        }
    }

    /**
     * True only while the mob rides its current target and that target is alive.
     */
    private boolean isRidingTarget() {
        if (this.m_20159_() && this.m_5448_() != null && this.m_20202_() == this.m_5448_())
            return this.m_5448_().m_6084_();
        return false;
    }

    @Override
    public SpawnGroupData m_6518_(ServerLevelAccessor pLevel, DifficultyInstance pDifficulty, MobSpawnType pReason, @Nullable SpawnGroupData pSpawnData, @Nullable CompoundTag pDataTag) {
        // Runs the parent logic, then equips gear through m_213945_, calls m_213946_, and sets
        // m_21553_ with a chance of 0.7 times the difficulty's m_19057_ value.
        pSpawnData = super.m_6518_(pLevel, pDifficulty, pReason, pSpawnData, pDataTag);
        RandomSource random = pLevel.m_213780_();
        m_213945_(random, pDifficulty);
        m_213946_(random, pDifficulty);
        m_21553_(random.m_188501_() < 0.7F * pDifficulty.m_19057_());
        // Only when no head item was given, and only when the local system date matches the month
        // and day checked below, there is a 25% chance to place one of two blocks on the head,
        // choosing the first 10% of the time. The head drop chance is then set to zero.
        if (this.m_6844_(EquipmentSlot.HEAD).m_41619_()) {
            int dayOfMonth;
            LocalDate localDate = LocalDate.now();
            dayOfMonth = localDate.get(ChronoField.DAY_OF_MONTH);
            int month = localDate.get(ChronoField.MONTH_OF_YEAR);
            if (month == 10 && dayOfMonth == 31 && random.m_188501_() < 0.25F) {
                this.m_8061_(EquipmentSlot.HEAD, new ItemStack(random.m_188501_() < 0.1F ? Blocks.f_50144_ : Blocks.f_50143_));
                this.f_21348_[EquipmentSlot.HEAD.m_20749_()] = 0.0F;
            }

        }

        return pSpawnData;
    }

    @Override
    public void m_8127_() {
        super.m_8127_();
        // Applied after the parent logic, so every dismount, including the one when a ridden
        // target dies, blocks mounting and strong attacks for 100 ticks.
        this.SUPER_ATTACK_SKILL_COOLDOWN = 100;
    }

    /**
     * Returns null for slots that are not armour, for slots with no table, and for a quality
     * outside 0..4. Otherwise it returns the item at that quality index.
     */
    public static Item m_21412_(EquipmentSlot slot, int quality) {
        if (slot.m_20743_() != EquipmentSlot.Type.ARMOR) {
            return null;
        }
        Item[] items = EQUIPMENT_MAP.get(slot);
        if (items != null && quality >= 0 && quality < items.length) {
            return items[quality];
        }
        return null;
    }

    /**
     * Finds the first index whose cumulative weight exceeds the roll. Example: with {40, 35, 20,
     * 5, 0} and a roll of 62, the sums are 40 and then 75, so index 1 is returned. Zero weights
     * can never be chosen.
     */
    private int selectWeightedQuality(RandomSource random, int[] weights) {
        int total = 0;
        for (int w : weights) total += w;
        int roll = random.m_188503_(total);
        int cum = 0;
        for (int i = 0; i < weights.length; i++) {
            cum += weights[i];
            if (roll < cum) return i;
        }
        return weights.length - 1;
    }

    /**
     * Returns -1 only when the slot has no table. An armour item that is not in the table counts
     * as quality 2, so it still takes part in the enchanting pass.
     */
    private int getQualityFromItem(Item item, EquipmentSlot slot) {
        Item[] items = EQUIPMENT_MAP.get(slot);
        if (items == null) return -1;
        for (int i = 0; i < items.length; i++) {
            if (items[i] == item) return i;
        }
        return 2;
    }

    static {
        // Index order is quality: 0 is the commonest roll and 4 is reachable only through the
        // third weight row. Index 2 in every slot is the mod's cinder iron piece.
        EQUIPMENT_MAP.put(EquipmentSlot.HEAD, new Item[]{
                Items.f_42476_, Items.f_42464_,
                ModItems.CINDER_IRON_HELMET.get(),
                Items.f_42472_, Items.f_42480_
        });
        EQUIPMENT_MAP.put(EquipmentSlot.CHEST, new Item[]{
                Items.f_42477_, Items.f_42465_,
                ModItems.CINDER_IRON_CHESTPLATE.get(),
                Items.f_42473_, Items.f_42481_
        });
        EQUIPMENT_MAP.put(EquipmentSlot.LEGS, new Item[]{
                Items.f_42478_, Items.f_42466_,
                ModItems.CINDER_IRON_LEGGINGS.get(),
                Items.f_42474_, Items.f_42482_
        });
        EQUIPMENT_MAP.put(EquipmentSlot.FEET, new Item[]{
                Items.f_42479_, Items.f_42467_,
                ModItems.CINDER_IRON_BOOTS.get(),
                Items.f_42475_, Items.f_42483_
        });
    }

    protected void m_213945_(RandomSource random, DifficultyInstance difficulty) {
        // The main hand always receives the mod bow with f_44988_ level 1 and the off hand is
        // emptied, whatever m_6518_'s parent call had equipped.
        ItemStack bow = new ItemStack(ModItems.ASHES_BOW.get());
        enchantItem(bow, Enchantments.f_44988_, 1);  // Power I
        this.m_8061_(EquipmentSlot.MAINHAND, bow);
        this.m_8061_(EquipmentSlot.OFFHAND, ItemStack.f_41583_);

        Difficulty diff = difficulty.m_19048_();

        float baseWearChance = switch (diff) {
            case EASY -> 0.10F;
            case NORMAL -> 0.25F;
            case HARD -> 0.45F;
            case PEACEFUL -> 0.0F;
        };

        int[][] qualityWeightsByDifficulty = {
                {70, 25, 5, 0, 0},
                {40, 35, 20, 5, 0},
                {20, 30, 30, 15, 5}
        };
        // Difficulty ordinals run from PEACEFUL 0 to HARD 3, so EASY uses the second row and
        // NORMAL and HARD share the third. The first row is picked only on PEACEFUL, where the
        // wear chance is 0.
        int diffIndex = Math.min(diff.ordinal(), 2);

        for (EquipmentSlot slot : EquipmentSlot.values()) {
            if (slot.m_20743_() != EquipmentSlot.Type.ARMOR) {
                continue;
            }

            if (!this.m_6844_(slot).m_41619_()) {
                continue;
            }

            // Each empty armour slot rolls on its own. Example: on NORMAL each slot is filled with
            // 25% odds.
            if (random.m_188501_() > baseWearChance) {
                continue;
            }

            int[] weights = qualityWeightsByDifficulty[diffIndex];
            int quality = selectWeightedQuality(random, weights);

            Item item = m_21412_(slot, quality);
            if (item != null) {
                this.m_8061_(slot, new ItemStack(item));
            }
        }

        // The enchanting pass runs on every difficulty except PEACEFUL. Armour that the earlier
        // loop left in place is also considered.
        if (diff.ordinal() >= 1) {
            for (EquipmentSlot slot : EquipmentSlot.values()) {
                if (slot.m_20743_() != EquipmentSlot.Type.ARMOR) {
                    continue;
                }

                ItemStack stack = this.m_6844_(slot);
                if (stack.m_41619_()) {
                    continue;
                }

                int quality = getQualityFromItem(stack.m_41720_(), slot);
                if (quality < 0) {
                    continue;
                }

                // The chance is 0.1 plus 0.05 per quality step, plus 0.1 on HARD. Example: quality
                // 3 on HARD gives 0.35, so the 0.80 cap is above any value these numbers reach.
                float enchantChance = 0.1F + (quality * 0.05F);
                if (diff == Difficulty.HARD) {
                    enchantChance += 0.1F;
                }

                if (random.m_188501_() > Math.min(enchantChance, 0.80F)) {
                    continue;
                }

                Enchantment enchant = selectEnchantmentForSlot(slot, random);
                if (enchant != null) {
                    // Integer division gives a maximum of 1 at quality 0 or 1, 2 at quality 2 or
                    // 3, and 3 at quality 4, limited by the enchantment's m_6586_ value. The level
                    // is then uniform between 1 and that maximum.
                    int maxLevel = 1 + (quality / 2);
                    maxLevel = Math.min(maxLevel, enchant.m_6586_());
                    int level = 1 + (maxLevel > 1 ? random.m_188503_(maxLevel) : 0);

                    stack.m_41663_(enchant, level);
                }
            }
        }
    }

    @Override
    public boolean m_6779_(LivingEntity target) {
        // Players are rejected on PEACEFUL and when they pass m_5833_ or m_7500_. Otherwise the
        // target must be alive and not removed, and it also qualifies when it is the entity this
        // mob is riding, even if m_142066_ is false.
        if (target instanceof Player && this.m_9236_().m_46791_() == Difficulty.PEACEFUL)
            return false;

        if (target instanceof Player player && (player.m_5833_() || player.m_7500_()))
            return false;

        if (target.m_6084_() && !target.m_213877_())
            return target.m_142066_() || this.m_20159_() && target == this.m_20202_();

        return false;
    }

    @Override
    public void m_20093_() {
        // Replaces the inherited body with a heal of 4 through m_5634_ every 40 ticks of this
        // mob's tick counter.
        if (this.f_19797_ % 40 == 0) {
            this.m_5634_(4F);
        }
    }

    @Override
    protected void m_7472_(DamageSource source, int looting, boolean recentlyHit) {
        Entity entity = source.m_7639_();
        if (entity instanceof Creeper creeper)
            this.dropSkullCauseByCreepers(creeper);
        else if (entity instanceof AshesCreeper ashesCreeper)
            this.dropSkullCauseByAshesCreepers(ashesCreeper);
    }

    private void dropSkullCauseByCreepers(Creeper creeper) {
        // The creeper's own gate is checked, and its update method is called before the drop, as
        // the AshesCreeper path does with its counter.
        if (creeper.m_32313_()) {
            creeper.m_32314_();
            this.m_19998_(ModItems.ASHES_SKELETON_HEAD.get());
        }
    }

    private void dropSkullCauseByAshesCreepers(AshesCreeper creeper) {
        if (creeper.canDropMobsSkull()) {
            creeper.increaseDroppedSkulls();
            this.m_19998_(ModItems.ASHES_SKELETON_HEAD.get());
        }
    }

    @Override
    protected boolean checkDeathProtection(DamageSource source) {
        // When a use is available, health is set to 1 before applyTotemEffect starts the
        // invulnerability, because m_21153_ refuses to lower health once that timer runs. A
        // protect-mode attacker spends every remaining use at once; others spend one.
        if (this.canUseTotem()) {
            if (this.isPlayerProtectMode(source.m_7639_())) {
                this.m_21153_(1.0F);
                this.applyTotemEffect(this.totemUsesLeft);
            } else {
                this.m_21153_(1.0F);
                this.applyTotemEffect(1);
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean m_6469_(DamageSource source, float damage) {
        // originalDamage keeps the unreduced amount for the reflected hit further down.
        float originalDamage = damage;
        Entity entity = source.m_7639_();
        float multiplier = 0.97F;

        // Damage from another AshesSkeleton, and any damage during custom invulnerability, is
        // rejected outright.
        if (!(entity instanceof AshesSkeleton) && this.customInvulnerableTime <= 0) {
            // The teleport dodge fires for damage in the f_268524_ tag when no teleport cooldown
            // runs and the mob is not riding its target. It returns false, so the hit is avoided
            // even if dodge() finds no spot. The mob loses its harmful effects but takes two
            // 5-second effects and a 100-tick hurtingTick that raises later damage taken.
            if (this.teleportCooldown <= 0 && !this.isRidingTarget() && source.m_269533_(DamageTypeTags.f_268524_)) {
                LivingEntity self = this.self();
                if (!this.m_9236_().m_5776_()) {
                    this.dodge();
                    if (self instanceof AshesAggressiveMob aggressive) {
                        List<MobEffect> effectsToRemove = new ArrayList<>();
                        for (MobEffect effect : aggressive.m_21221_().keySet())
                            if (effect.m_19483_() == MobEffectCategory.HARMFUL)
                                effectsToRemove.add(effect);

                        for (MobEffect effect : effectsToRemove)
                            aggressive.m_21195_(effect);

                        int weakTime = 5 * 20;
                        aggressive.m_7292_(new MobEffectInstance(MobEffects.f_19613_, weakTime, 2, false, false, false));
                        aggressive.m_7292_(new MobEffectInstance(MobEffects.f_19597_, weakTime, 1, false, false, false));
                        this.hurtingTick = weakTime;
                    }

                    this.teleportCooldown = MathUtil.secondToMinecraftGameTicks(6);
                    return false;
                }
            }

            // While the mob rides its target, damage from that target is scaled to 0.001% and all
            // other damage to 45%.
            if (this.isRidingTarget()) {
                if (source.m_7639_() == this.m_20202_()) {
                    damage *= 0.00001F;
                } else damage *= 0.45F;
            }

            // The multiplier starts at 0.97 and can reach 1.35 when both counters are active.
            // Example: 10 damage with both active becomes 13.5.
            if (this.hurtingTick > 0) {
                multiplier += 0.23F;
            }

            if (this.SUPER_ATTACK_SKILL_COOLDOWN > 0) {
                multiplier += 0.15F;
            }

            damage *= multiplier;

            // Damage in the f_268549_ tag is capped at half of this mob's m_21233_ value.
            if (source.m_269533_(DamageTypeTags.f_268549_))
                damage = Math.min(damage, this.m_21233_() * 0.5F);

            // Near other ash mobs, damage from players is cut to 75% and damage from anything else
            // to 55%. A living non-player attacker is also hurt back with the same source.
            // Example: an original 10 that is reduced to 5 reflects 10 * (1 + 5 / 50) = 11.
            if (this.isNearbyAshesMobs()) {
                if (this.isPlayerEntity(source.m_7639_())) {
                    damage *= 0.75F;
                } else {
                    damage *= 0.55F;

                    if (source.m_7639_() instanceof LivingEntity living) {
                        living.m_6469_(source, originalDamage * (1.0F + Math.max(1.0F, damage) / 50F));

                        // The reflected effect is forced through IForceEffectAdder: ash mobs
                        // receive f_19613_, others receive ash erosion, both for 3 seconds.
                        if (living instanceof IForceEffectAdder add) {
                            if (living.m_6095_().m_204039_(ModTags.EntityTypeTags.ASHES_MOBS))
                                add.ashes$forceAddEffectUnchecked(new MobEffectInstance(MobEffects.f_19613_, 3 * 20, 4, false, false, false));
                            else {
                                add.ashes$forceAddEffectUnchecked(new MobEffectInstance(ModEffects.EFFECT_ASH_EROSION.get(), 3 * 20, 3, false, false, false));
                            }

                        }

                    }
                }
            }

            if (this.m_5448_() != null) {
                if (source.m_7639_() == this.m_5448_()) {
                    // A player who is the current target receives f_19613_ for 12 seconds, at
                    // amplifier 2 and with damage cut to 60%, or in protect mode at amplifier 1
                    // and 70%.
                    if (source.m_7639_() instanceof Player player) {
                        float ratio;
                        int amplifier;

                        if (!isPlayerProtectMode(player)) {
                            ratio = 0.60F;
                            amplifier = 2;
                        } else {
                            ratio = 0.70F;
                            amplifier = 1;
                        }

                        player.m_7292_(new MobEffectInstance(MobEffects.f_19613_, 12 * 20, amplifier, false, false, true));
                        damage *= ratio;

                    } else {
                        // A non-player target heals this mob by 75% of the damage plus the smaller
                        // of 1% of the target's m_21233_ and 75% of its own. The damage becomes 0
                        // when no super cooldown runs. Otherwise it is capped at min(damage * 0.3,
                        // own value * 0.057, or 0.08 for bosses); an own value of 30 gives a cap
                        // of 1.71.
                        double targetHealth = this.m_5448_().m_21233_() * 0.01F;
                        double healAmount = Math.min(targetHealth, this.m_21233_() * 0.75F);

                        this.m_5634_((float) (damage * 0.75F + healAmount));

                        if (this.SUPER_ATTACK_SKILL_COOLDOWN <= 0) damage = 0F;
                        else {
                            float healthRatio = 0.057F;
                            if (source.m_7639_() != null)
                                healthRatio = source.m_7639_().m_6095_().m_204039_(Tags.EntityTypes.BOSSES) ? 0.08F : healthRatio;
                            float curDmg = this.m_21233_() * healthRatio;
                            damage = Math.min(damage * 0.3F, curDmg);
                        }
                    }
                } else {
                    // Attackers other than the target deal 85% damage, or 95% for a player in
                    // protect mode. With no current target, none of these reductions apply.
                    float reduction;

                    if (source.m_7639_() instanceof Player player) {
                        if (isPlayerProtectMode(player)) reduction = 0.95F;
                        else reduction = 0.85F;
                    } else reduction = 0.85F;

                    damage *= reduction;
                }
            }

            return super.m_6469_(source, damage);
        } else {
            return false;
        }
    }

    /**
     * Makes up to 128 attempts at a point within ±8 blocks horizontally and stops at the first
     * success of m_20984_. The vertical offset is m_188503_(8) - 1, from -1 to 6, but it is
     * replaced by the target's height when a target exists. The first sound plays at the previous
     * position fields and the second at the new place.
     */
    private void dodge() {
        if (!this.m_9236_().m_5776_() && this.m_6084_()) {
            for (int i = 0; i < 128; i++) {
                double x = this.m_20185_() + (this.f_19796_.m_188500_() * 2 - 1) * 8;
                double y = this.m_20186_() + (this.f_19796_.m_188503_(8) - 1);
                if (this.m_5448_() != null)
                    y = this.m_5448_().m_20186_();
                double z = this.m_20189_() + (this.f_19796_.m_188500_() * 2 - 1) * 8;

                if (this.m_20984_(x, y, z, false)) {
                    this.m_9236_().m_6263_(null, this.f_19854_, this.f_19855_, this.f_19856_, SoundEvents.f_11852_, this.m_5720_(), 1, 1);
                    this.m_5496_(SoundEvents.f_11852_, 1.0F, 1.0F);
                    break;
                }
            }
        }
    }

    // Totem uses helpers
    private boolean canUseTotem() {
        // Both a remaining use and an expired three-second window are required.
        return this.totemUsesLeft > 0 && this.totemUseTick <= 0;
    }

    /**
     * Uses are spent before healing, so the heal bonus counts the uses left after this one.
     * Example: an m_21233_ of 30 with 2 uses left adds 30 * 0.7 = 21 to current health. Harmful
     * effects are collected first and removed afterwards, because removing them while iterating
     * the live effect map would throw a ConcurrentModificationException.
     */
    private void applyTotemEffect(int consume) {
        this.totemUsesLeft = Math.max(0, this.totemUsesLeft - consume);
        this.totemCooldown = applyCooldownForTotemUse;

        this.m_21153_(this.m_21223_() + this.m_21233_() * (0.5F + this.getTotemUse() * 0.1F));

        this.m_9236_().m_7605_(this, (byte) 35);
        this.m_5496_(SoundEvents.f_12513_, 1.0F, 1.0F);

        List<MobEffect> effectsToRemove = new ArrayList<>();
        for (MobEffect effect : this.m_21221_().keySet()) {
            if (effect.m_19483_() == MobEffectCategory.HARMFUL) {
                effectsToRemove.add(effect);
            }
        }

        for (MobEffect effect : effectsToRemove) {
            this.m_21195_(effect);
        }


        this.totemUseTick = MathUtil.secondToMinecraftGameTicks(3);
        this.customInvulnerableTime = MathUtil.secondToMinecraftGameTicks(3);
    }

    /**
     * True when the current path's next node lies within a distSq of 4 (2 blocks). The swim-up
     * goal uses this to issue the next waypoint before the current one is reached.
     */
    protected boolean closeToNextPos() {
        Path path = this.m_21573_().m_26570_();
        if (path != null) {
            BlockPos blockPos = path.m_77406_();
            if (blockPos != null) {
                double dist = this.m_20275_((double) blockPos.m_123341_(), (double) blockPos.m_123342_(), (double) blockPos.m_123343_());
                return dist < 4.0;
            }
        }

        return false;
    }

    public boolean m_6063_() {
        return !this.m_6069_();
    }

    protected SoundEvent m_7515_() {
        return ModSounds.ASHES_SKELETON_IDLE.get();
    }

    @Override
    protected SoundEvent m_7975_(DamageSource source) {
        return ModSounds.ASHES_SKELETON_HURT.get();
    }

    @Override
    protected SoundEvent m_5592_() {
        return ModSounds.ASHES_SKELETON_DEATH.get();
    }

    protected SoundEvent getStepSound() {
        return ModSounds.ASHES_SKELETON_STEP.get();
    }

    /**
     * Plays the mod step sound at volume 0.15 in place of the inherited step handling.
     */
    protected void m_7355_(BlockPos pos, BlockState block) {
        this.m_5496_(this.getStepSound(), 0.15F, 1.0F);
    }

    /**
     * Returns 1.74 for every pose and size.
     */
    protected float m_6431_(Pose pose, EntityDimensions dimensions) {
        return 1.74F;
    }

    public double m_6049_() {
        return -0.6;
    }

    /**
     * After the parent logic, copies f_20883_ from a PathfinderMob vehicle so this mob's body
     * rotation follows its mount.
     */
    public void m_6083_() {
        super.m_6083_();
        Entity entity = this.m_275832_();
        if (entity instanceof PathfinderMob pathfindermob) {
            this.f_20883_ = pathfindermob.f_20883_;
        }

    }

    @Override
    protected float getMaxExtraDamageBonus() {
        // Five times the f_22281_ attribute, so the base value of 2.0 gives 10.
        return (float) (m_21133_(Attributes.f_22281_) * 5);
    }

    public boolean m_142079_() {
        return false;
    }

    /**
     * Uses the non-forced m_7998_ call, unlike the riding code in m_8107_, which passes true.
     */
    public boolean m_20329_(Entity pVehicle) {
        return this.m_7998_(pVehicle, false);
    }

    @Override
    public void m_7380_(CompoundTag compound) {
        super.m_7380_(compound);
        // Only the remaining totem uses are saved. Cooldowns and timers are not, so they start
        // from zero after a reload.
        compound.m_128405_("TotemUsesLeft", this.totemUsesLeft);
    }

    @Override
    public void m_7378_(CompoundTag compound) {
        super.m_7378_(compound);
        // A missing key leaves the count at the configured max. A stored value is taken as-is,
        // without clamping to the current max.
        if (compound.m_128441_("TotemUsesLeft")) {
            this.totemUsesLeft = compound.m_128451_("TotemUsesLeft");
        }
    }

    public static boolean checkSpawnRules(EntityType<? extends Mob> type, ServerLevelAccessor level, MobSpawnType reason, BlockPos pos, RandomSource random) {
        return AshesMonster.checkSpawnRules(type, level, reason, pos, random);
    }

    private int getTotemUse() {
        return this.totemUsesLeft;
    }

    private void setTotemUse(int e) {
        this.totemUsesLeft = e;
    }

    /**
     * True while the swim-up goal is hunting for land, or when a live target is in water.
     */
    boolean wantsToSwim() {
        if (this.searchingForLand)
            return true;

        LivingEntity target = this.m_5448_();
        return target != null && target.m_6084_() && target.m_20069_();
    }

    public void setSearchingForLand(boolean searching) {
        this.searchingForLand = searching;
    }

    public void m_7023_(Vec3 pTravelVector) {
        // Custom water movement applies only when m_21515_ is true, the mob is in water and it
        // wants to swim. A weak 0.01 push is added, the mob moves, and its motion is damped to 90%
        // every tick.
        if (this.m_21515_() && this.m_20069_() && this.wantsToSwim()) {
            this.m_19920_(0.01F, pTravelVector);
            this.m_6478_(MoverType.SELF, this.m_20184_());
            this.m_20256_(this.m_20184_().m_82490_(0.9));
        } else {
            super.m_7023_(pTravelVector);
        }
    }

    public void m_5844_() {
        // Outside the f_46443_ side, this picks the water or ground navigator each call using the
        // same three conditions as m_7023_, and sets m_20282_ to match.
        if (!this.m_9236_().f_46443_) {
            if (this.m_21515_() && this.m_20069_() && this.wantsToSwim()) {
                this.f_21344_ = this.waterNavigation;
                this.m_20282_(true);
            } else {
                this.f_21344_ = this.groundNavigation;
                this.m_20282_(false);
            }
        }
    }

    public boolean m_6067_() {
        return this.m_6069_();
    }

    @Override
    public void m_21153_(float pHealth) {
        // Any lower health value is ignored during custom invulnerability, while equal or higher
        // values still apply.
        if (this.customInvulnerableTime > 0 && pHealth < this.m_21223_()) {
            return;
        }
        super.m_21153_(pHealth);
    }

    static class AshesSkeletonMoveControl extends MoveControl {
        private final AshesSkeleton skeleton;

        public AshesSkeletonMoveControl(AshesSkeleton skeleton) {
            super(skeleton);
            this.skeleton = skeleton;
        }

        /**
         * In water while wanting to swim, the control adds a 0.002 lift when the target is higher
         * or land is being sought, and stops the mob when no MOVE_TO is pending or the navigation
         * is done. Otherwise it steers toward the wanted point. Out of water, an airborne mob gets
         * an extra 0.008 downward pull before the default control runs.
         */
        public void m_8126_() {
            LivingEntity target = this.skeleton.m_5448_();
            if (this.skeleton.wantsToSwim() && this.skeleton.m_20069_()) {
                if (target != null && target.m_20186_() > this.skeleton.m_20186_() ||
                        this.skeleton.searchingForLand) {
                    this.skeleton.m_20256_(this.skeleton.m_20184_().m_82520_(0.0, 0.002, 0.0));
                }

                if (this.f_24981_ != MoveControl.Operation.MOVE_TO || this.skeleton.m_21573_().m_26571_()) {
                    this.skeleton.m_7910_(0.0F);
                    return;
                }

                double dx = this.f_24975_ - this.skeleton.m_20185_();
                double dy = this.f_24976_ - this.skeleton.m_20186_();
                double dz = this.f_24977_ - this.skeleton.m_20189_();
                double dist = Math.sqrt(dx * dx + dy * dy + dz * dz);
                // Only dy is divided by the full distance. dx and dz stay raw, so farther
                // waypoints give a stronger horizontal push.
                dy /= dist;

                // 57.2957763671875 converts atan2's radians to degrees. Subtracting 90 turns that
                // angle into the entity yaw convention, and the turn is limited to 90 degrees per
                // tick.
                float targetYaw = (float) (Mth.m_14136_(dz, dx) * 57.2957763671875) - 90.0F;
                this.skeleton.m_146922_(this.m_24991_(this.skeleton.m_146908_(), targetYaw, 90.0F));
                this.skeleton.f_20883_ = this.skeleton.m_146908_();

                float speed = (float) (this.f_24978_ * this.skeleton.m_21133_(Attributes.f_22279_));
                // The speed moves 12.5% of the way toward the target speed each tick. For example,
                // going from 0 toward 0.28 gives 0.035 on the first tick.
                float currentSpeed = Mth.m_14179_(0.125F, this.skeleton.m_6113_(), speed);
                this.skeleton.m_7910_(currentSpeed);

                this.skeleton.m_20256_(this.skeleton.m_20184_().m_82520_(currentSpeed * dx * 0.005, currentSpeed * dy * 0.1, currentSpeed * dz * 0.005));
            } else {
                if (!this.skeleton.m_20096_()) {
                    this.skeleton.m_20256_(this.skeleton.m_20184_().m_82520_(0.0, -0.008, 0.0));
                }

                super.m_8126_();
            }
        }
    }

    static class AshesSkeletonTridentAttackGoal extends RangedAttackGoal {
        private final AshesSkeleton skeleton;

        public AshesSkeletonTridentAttackGoal(AshesSkeleton skeleton, double speedMod, int attackInterval, float attackRadius) {
            super(skeleton, speedMod, attackInterval, attackRadius);
            this.skeleton = skeleton;
        }

        public boolean m_8036_() {
            // Requires water and a held trident, so this goal and ConditionalBowAttackGoal never
            // both qualify at once.
            return super.m_8036_() && this.skeleton.m_20069_() && this.skeleton.m_21205_().m_150930_(Items.f_42713_);
        }

        public void m_8056_() {
            super.m_8056_();
            // Starting sets the m_21561_ flag and starts using the main hand. Stopping reverses
            // both, and every start is paired with a stop.
            this.skeleton.m_21561_(true);
            this.skeleton.m_6672_(InteractionHand.MAIN_HAND);
        }

        public void m_8041_() {
            super.m_8041_();
            this.skeleton.m_5810_();
            this.skeleton.m_21561_(false);
        }
    }

    static class AshesSkeletonGoToBeachGoal extends MoveToBlockGoal {
        private final AshesSkeleton skeleton;

        public AshesSkeletonGoToBeachGoal(AshesSkeleton skeleton, double speedModifier) {
            // Searches 8 blocks horizontally and 2 vertically for a landing block.
            super(skeleton, speedModifier, 8, 2);
            this.skeleton = skeleton;
        }

        public boolean m_8036_() {
            // Runs only when m_46461_ is false, the mob is in water, and it is at or above three
            // blocks under sea level.
            return super.m_8036_() && !this.skeleton.m_9236_().m_46461_() && this.skeleton.m_20069_() && this.skeleton.m_20186_() >= (double) (this.skeleton.m_9236_().m_5736_() - 3);
        }

        public boolean m_8045_() {
            return super.m_8045_();
        }

        protected boolean m_6465_(LevelReader level, BlockPos pos) {
            BlockPos above = pos.m_7494_();
            // A landing block needs two blocks above it that pass m_46859_, and the block itself
            // must pass m_60634_ for this mob.
            return level.m_46859_(above) && level.m_46859_(above.m_7494_()) && level.m_8055_(pos).m_60634_(level, pos, this.skeleton);
        }

        public void m_8056_() {
            // Clears searchingForLand and forces the ground navigator before the parent starts
            // moving, so the path to land is computed with ground navigation.
            this.skeleton.setSearchingForLand(false);
            this.skeleton.f_21344_ = this.skeleton.groundNavigation;
            super.m_8056_();
        }

        public void m_8041_() {
            super.m_8041_();
        }
    }

    static class AshesSkeletonSwimUpGoal extends Goal {
        private final AshesSkeleton skeleton;
        private final double speedModifier;
        /**
         * The sea level is read once, when the goal is built in m_8099_.
         */
        private final int seaLevel;
        private boolean stuck;

        public AshesSkeletonSwimUpGoal(AshesSkeleton pSkeleton, double pSpeedModifier, int pSeaLevel) {
            this.skeleton = pSkeleton;
            this.speedModifier = pSpeedModifier;
            this.seaLevel = pSeaLevel;
        }

        public boolean m_8036_() {
            // Active only when m_46461_ is false and the mob is in water more than two blocks
            // below sea level.
            return !this.skeleton.m_9236_().m_46461_() && this.skeleton.m_20069_() && this.skeleton.m_20186_() < (double) (this.seaLevel - 2);
        }

        public boolean m_8045_() {
            // Once stuck is set, the goal ends even if the depth condition still holds. m_8056_
            // resets stuck on the next start.
            return this.m_8036_() && !this.stuck;
        }

        public void m_8037_() {
            // A new waypoint is requested only below one block under sea level and when the path
            // is finished or its next node is within 2 blocks. It aims toward sea level minus one,
            // 4 blocks horizontally and 8 vertically, within a quarter-turn of that direction.
            if (this.skeleton.m_20186_() < (double) (this.seaLevel - 1) && (this.skeleton.m_21573_().m_26571_() || this.skeleton.closeToNextPos())) {
                Vec3 vec3 = DefaultRandomPos.m_148412_(this.skeleton, 4, 8, new Vec3(this.skeleton.m_20185_(), (double) (this.seaLevel - 1), this.skeleton.m_20189_()), 1.5707963705062866);
                if (vec3 == null) {
                    this.stuck = true;
                    return;
                }

                this.skeleton.m_21573_().m_26519_(vec3.f_82479_, vec3.f_82480_, vec3.f_82481_, this.speedModifier);
            }
        }

        public void m_8056_() {
            // Setting searchingForLand makes wantsToSwim true, which switches m_5844_ to the water
            // navigator and makes the move control add lift.
            this.skeleton.setSearchingForLand(true);
            this.stuck = false;
        }

        public void m_8041_() {
            this.skeleton.setSearchingForLand(false);
        }
    }

    static class ConditionalBowAttackGoal extends RangedBowAttackGoal<AshesSkeleton> {
        private final AshesSkeleton skeleton;

        public ConditionalBowAttackGoal(AshesSkeleton mob, double speed, int interval, float radius) {
            super(mob, speed, interval, radius);
            this.skeleton = mob;
        }

        public boolean m_8036_() {
            // Requires dry land and the mod bow, so a sword or axe switch in m_8107_ ends this
            // goal and leaves melee to MeleeAttackGoal.
            return super.m_8036_() && !this.skeleton.m_20069_() && this.skeleton.m_21205_().m_150930_(ModItems.ASHES_BOW.get());
        }

        public void m_8056_() {
            super.m_8056_();
            this.skeleton.m_6672_(InteractionHand.MAIN_HAND);
            this.skeleton.m_21561_(true);
        }

        public void m_8041_() {
            super.m_8041_();
            this.skeleton.m_5810_();
            this.skeleton.m_21561_(false);
        }
    }
}
