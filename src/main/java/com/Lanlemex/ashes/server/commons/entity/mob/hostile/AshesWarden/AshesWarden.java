/*
 * Runs a large hostile mob that finds targets through vibrations, collisions and damage, then
 * attacks in melee or with a delayed sonic strike and ends some targets outright. Anger is kept
 * per entity in AngerManagement, which is fed by the inner VibrationUser, by m_7324_ and by
 * m_6469_; the brain memory f_26372_ is what m_5448_ returns as the current target. Damage this
 * mob receives piles up in storeDamage, is added to its melee and sonic hits, and is cleared once
 * cleanTick runs out while it has no target. On the server, m_8119_ runs the vibration ticker and
 * fires a pending sonic strike, and m_8024_ ticks the brain, applies darkness every 120 ticks,
 * ticks anger every 20, breaks blocks and watches for an unreachable target. On the client, event
 * bytes and the synced anger level drive the particles, heartbeat and tendril counters and the
 * animation states.
 */
package com.Lanlemex.ashes.server.commons.entity.mob.hostile.AshesWarden;

import com.Lanlemex.ashes.server.api.IForceEffectAdder;
import com.Lanlemex.ashes.server.api.damageSource.IDamageSource;
import com.Lanlemex.ashes.server.api.entity.IDifficultyScaled;
import com.Lanlemex.ashes.server.api.entity.IHasTimerEntity;
import com.Lanlemex.ashes.server.api.token.AccessToken;
import com.Lanlemex.ashes.server.commons.entity.effect.MiscFallingBlockEntity;
import com.Lanlemex.ashes.server.commons.entity.mob.hostile.AshesWarden.module.SonicBoom;
import com.Lanlemex.ashes.server.commons.entity.types.AshesMonster;
import com.Lanlemex.ashes.server.commons.entity.types.MiniBossMonster;
import com.Lanlemex.ashes.server.commons.entity.types.base.AbstractBossMonster;
import com.Lanlemex.ashes.server.commons.init.ModAttributes;
import com.Lanlemex.ashes.server.commons.init.ModEffects;
import com.Lanlemex.ashes.server.commons.init.ModEntities;
import com.Lanlemex.ashes.server.commons.init.ModParticles;
import com.Lanlemex.ashes.server.commons.init.ModSounds;
import com.Lanlemex.ashes.server.commons.init.ModTags;
import com.Lanlemex.ashes.server.config.AMConfig;
import com.Lanlemex.ashes.server.mixin.accessors.EntityAccessor;
import com.Lanlemex.ashes.server.mixin.accessors.LivingEntityAccessor;
import com.Lanlemex.ashes.server.util.MathUtil;
import com.google.common.annotations.VisibleForTesting;
import com.mojang.logging.LogUtils;
import com.mojang.serialization.Dynamic;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Optional;
import java.util.function.BiConsumer;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.BlockParticleOption;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtOps;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundAddEntityPacket;
import net.minecraft.network.protocol.game.DebugPackets;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.tags.GameEventTags;
import net.minecraft.tags.TagKey;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.util.Unit;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffectUtil;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.AnimationState;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.EntitySelector;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.ai.Brain;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.ai.navigation.GroundPathNavigation;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.gameevent.DynamicGameEventListener;
import net.minecraft.world.level.gameevent.EntityPositionSource;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.level.gameevent.PositionSource;
import net.minecraft.world.level.gameevent.vibrations.VibrationSystem;
import net.minecraft.world.level.pathfinder.BlockPathTypes;
import net.minecraft.world.level.pathfinder.Node;
import net.minecraft.world.level.pathfinder.PathFinder;
import net.minecraft.world.level.pathfinder.WalkNodeEvaluator;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.ForgeEventFactory;
import net.minecraftforge.event.entity.living.LivingDamageEvent;
import net.minecraftforge.eventbus.api.EventPriority;

import org.jetbrains.annotations.Contract;
import org.jetbrains.annotations.NotNull;
import org.slf4j.Logger;

/**
 * Implements VibrationSystem so the ticker in m_8119_ and the listener handed out by m_213651_
 * send detected game events to VibrationUser. IDifficultyScaled supplies the getDifficultyValue
 * tables used for the counter chance and for scaling storeDamage.
 */
public final class AshesWarden extends MiniBossMonster implements VibrationSystem, IDifficultyScaled, IHasTimerEntity {
    private static final Logger LOGGER = LogUtils.getLogger();
    /**
     * Counts consecutive brain steps in which the current target fails isAttackable.
     * checkStuckTarget resets it to zero when there is no target or the target is reachable, and
     * requests a forced sonic boom once the count passes 40.
     */
    private int stuckTargetTicks = 0;
    /**
     * Ticks left before forceSonicBoom accepts another request. It is set to 40 when a forced boom
     * starts and lowered by one in each m_8119_, so forced booms start at most once every 40
     * ticks.
     */
    private int forcedSonicCooldown = 0;
    /**
     * Brain steps left before destroyBlockWhenHasTarget scans again. It is set to 20 only after a
     * pass that actually broke a block, so passes that break nothing retry on the very next step.
     */
    private int blockBreakCounter;
    private static final int REVENGE_MAX_TIME = 20 * 20;
    /**
     * The charge time between forceSonicBoom and executeSonicAttack. It is shorter than the
     * 40-tick forced cooldown, so a pending strike always fires before a new one can be scheduled.
     */
    private static final int SONIC_BOOM_CHARGE_TICKS = 38;

    /**
     * Synced flag that starts true in m_8097_. It is written to NBT only while true, and on load
     * it is set from the isAshesMob entry.
     */
    private static final EntityDataAccessor<Boolean> IS_ASHES_MOB = SynchedEntityData.m_135353_(AshesWarden.class, EntityDataSerializers.f_135035_);
    private static final int VIBRATION_COOLDOWN_TICKS = 40;
    private static final int TIME_TO_USE_MELEE_UNTIL_SONIC_BOOM = 200;
    private static final double MOVEMENT_SPEED_WHEN_FIGHTING = 0.3;
    private static final double KNOCKBACK_RESISTANCE = 1.0;
    private static final double ATTACK_KNOCKBACK = 1.5;
    /**
     * Synced copy of the server's active anger. The server writes it every 20 brain steps and
     * after a load, and the client reads it in getHeartBeatDelay.
     */
    private static final EntityDataAccessor<Integer> CLIENT_ANGER_LEVEL = SynchedEntityData.m_135353_(AshesWarden.class, EntityDataSerializers.f_135028_);
    private static final int DARKNESS_DISPLAY_LIMIT = 200;
    private static final int DARKNESS_DURATION = 260;
    private static final int DARKNESS_RADIUS = 20;
    private static final int DARKNESS_INTERVAL = 120;
    private static final int ANGERMANAGEMENT_TICK_DELAY = 20;
    private static final int DEFAULT_ANGER = 35;
    private static final int PROJECTILE_ANGER = 10;
    private static final float DIGGING_PARTICLES_OFFSET = 0.7F;
    private static final int PROJECTILE_ANGER_DISTANCE = 30;
    private int tendrilAnimation;
    private int tendrilAnimationO;
    private int heartAnimation;
    private int heartAnimationO;
    /**
     * Pool of received damage. m_6469_ adds each incoming amount scaled by difficulty, melee adds
     * the whole pool to its hit, and the sonic strike adds it and then keeps 30 percent. It drops
     * to zero when cleanTick reaches zero and is saved under storeDamage.
     */
    public float storeDamage = 0.0F;
    /**
     * Set to 600 on every m_6469_ call. While there is no target, each brain step passes it
     * through numberToZero, and once it is at or below zero storeDamage is cleared.
     */
    private int cleanTick = 0;
    /**
     * Counts attacks whose damage call returned false. Melee counts these misses against any
     * target, while the sonic strike counts only non-player, non-boss targets. At three,
     * explosionTarget runs and the count restarts. It is saved as onAttackWhenFail.
     */
    public int killCount = 0;
    public AnimationState roarAnimationState = new AnimationState();
    public AnimationState sniffAnimationState = new AnimationState();
    public AnimationState emergeAnimationState = new AnimationState();
    public AnimationState diggingAnimationState = new AnimationState();
    public AnimationState attackAnimationState = new AnimationState();
    public AnimationState sonicBoomAnimationState = new AnimationState();
    /**
     * Listener wrapper that holds VibrationUser through VibrationSystem.Listener. It is given to
     * the level only on a ServerLevel, through m_213651_.
     */
    private final DynamicGameEventListener<VibrationSystem.Listener> dynamicGameEventListener;
    private final VibrationSystem.User vibrationUser;
    /**
     * Not final, because m_7378_ swaps in a freshly parsed instance whenever the listener entry
     * decodes.
     */
    private VibrationSystem.Data vibrationData;
    /**
     * Damage of the latest melee or sonic hit. It is set before the damage call so that
     * onAttack$LivingDamage can measure how far the applied amount fell short of it. Melee zeroes
     * it first.
     */
    public float maxDamage = 0.0F;
    /**
     * Package-visible anger store. m_7378_ may replace it, and every new instance must get
     * setWarden(this), as both the constructor and the load path do.
     */
    AngerManagement angerManagement;
    /**
     * A non-null value means a sonic charge is in progress. m_8119_ counts pendingSonicDelay down,
     * calls executeSonicAttack with this target when the delay reaches zero, and then clears the
     * field.
     */
    private LivingEntity pendingSonicTarget = null;
    private int pendingSonicDelay = 0;

    /**
     * Creates the vibration user, data and listener, then sets per-path-type costs: 0 for
     * unpassable rail and both fire types, and 8 for damage-other, powder snow and lava. The anger
     * store is built empty with canTargetEntity as its filter and then linked back to this mob.
     */
    public AshesWarden(EntityType<? extends AshesWarden> pEntityType, Level pLevel) {
        super(pEntityType, pLevel);
        this.vibrationUser = new VibrationUser();
        this.vibrationData = new VibrationSystem.Data();
        this.dynamicGameEventListener = new DynamicGameEventListener(new VibrationSystem.Listener(this));
        this.f_21364_ = 1;
        this.m_21573_().m_7008_(true);
        this.m_21441_(BlockPathTypes.UNPASSABLE_RAIL, 0.0F);
        this.m_21441_(BlockPathTypes.DAMAGE_OTHER, 8.0F);
        this.m_21441_(BlockPathTypes.POWDER_SNOW, 8.0F);
        this.m_21441_(BlockPathTypes.LAVA, 8.0F);
        this.m_21441_(BlockPathTypes.DAMAGE_FIRE, 0.0F);
        this.m_21441_(BlockPathTypes.DANGER_FIRE, 0.0F);
        this.angerManagement = new AngerManagement(this::canTargetEntity, Collections.emptyList());
        this.angerManagement.setWarden(this);
    }

    public boolean m_5825_() {
        return true;
    }

    protected boolean useCounterHealth() {
        return true;
    }

    /**
     * Difficulty-indexed counter chance. Each step after the second is 0.8 times the one before,
     * so 0.6 becomes 0.48 and then 0.384.
     */
    protected float getCountChance() {
        return this.getDifficultyValue(this, new float[]{0.6F, 0.6F, 0.48F, 0.384F});
    }

    /**
     * The spawn packet carries 1 when the pose is EMERGING and 0 otherwise. m_141965_ reads that
     * value back on the client and restores the pose, so a freshly spawned emerging mob shows its
     * emerge state at once.
     */
    public Packet<ClientGamePacketListener> m_5654_() {
        return new ClientboundAddEntityPacket(this, this.m_217003_(Pose.EMERGING) ? 1 : 0);
    }

    /**
     * A target counts as reachable in melee when it is within 3 blocks horizontally and 2
     * vertically. Otherwise it counts only when brain memory f_217775_ is absent and m_20280_ is
     * at most 60 squared. Example: a target 20 blocks away on flat ground is unreachable while
     * that memory is present.
     */
    public static boolean isAttackable(AshesWarden warden, LivingEntity target) {
        double dx = target.m_20185_() - warden.m_20185_();
        double dz = target.m_20189_() - warden.m_20189_();

        double distH = Math.sqrt(dx * dx + dz * dz);
        double distY = Math.abs(target.m_20186_() - warden.m_20186_());

        if (distH <= 3.0 && distY <= 2.0) {
            return true;
        }

        boolean canSonic =
                !warden.m_6274_().m_21874_(MemoryModuleType.f_217775_);

        return canSonic &&
                warden.m_20280_(target) <= 60.0 * 60.0;
    }

    public boolean isAshesMob() {
        return true;
    }

    /**
     * Returns the negative of m_21233_, so the bonus line sits at minus that value.
     */
    protected float addDamageBonusLine() {
        return -this.m_21233_();
    }

    /**
     * Four times the f_22276_ attribute, which is 2000 with the 500 default from createAttributes.
     */
    protected float getMaxExtraDamageBonus() {
        return (float) this.m_21133_(Attributes.f_22276_) * 4.0F;
    }

    public void m_141965_(ClientboundAddEntityPacket pPacket) {
        super.m_141965_(pPacket);
        if (pPacket.m_131509_() == 1) {
            this.m_20124_(Pose.EMERGING);
        }

    }

    /**
     * Server only. The request is dropped if canTargetEntity refuses the target or the forced
     * cooldown is still running. Otherwise it broadcasts byte 62, which starts
     * sonicBoomAnimationState on clients through m_7822_, plays the charge sound and schedules the
     * strike 38 ticks later.
     */
    public void forceSonicBoom(LivingEntity target) {
        if (this.m_9236_().f_46443_) return;
        if (!this.canTargetEntity(target) || forcedSonicCooldown > 0) return;
        forcedSonicCooldown = 40;
        this.m_9236_().m_7605_(this, (byte) 62);
        this.m_5496_(ModSounds.ASHES_WARDEN_SONIC_CHARGE.get(), 3.0F, 1.0F);
        this.pendingSonicTarget = target;
        this.pendingSonicDelay = SONIC_BOOM_CHARGE_TICKS;
    }

    /**
     * The target is checked again because it may have become invalid during the charge. Particles
     * are placed at every whole-block step from a point 1.6 above the feet toward the target's eye
     * position, and they run 29 steps past it. Example: at a distance of 10.4 the loop covers i
     * from 1 to 39.
     */
    private void executeSonicAttack(LivingEntity target) {
        if (!canTargetEntity(target)) return;
        ServerLevel pLevel = (ServerLevel) this.m_9236_();

        Vec3 origin = this.m_20182_().m_82520_(0.0D, 1.6D, 0.0D);
        Vec3 toTarget = target.m_146892_().m_82546_(origin);
        Vec3 direction = toTarget.m_82541_();

        for (int i = 1; i < Mth.m_14107_(toTarget.m_82553_()) + 30; i++) {
            Vec3 point = origin.m_82549_(direction.m_82490_(i));

            pLevel.m_8767_(
                    ModParticles.NORMAL_SONIC_BOOM.get(),
                    point.f_82479_,
                    point.f_82480_,
                    point.f_82481_,
                    1, 0.0D, 0.0D, 0.0D, 0.0D
            );
        }

        this.m_5496_(ModSounds.ASHES_WARDEN_SONIC_BOOM.get(), 3.0F, 1.0F);

        DamageSource sonic = pLevel.m_269111_().m_269285_(this);
        ((IDamageSource) sonic).ashes$setBypassesAll(true);

        // Damage is five times f_22276_, plus 70 percent of the target's m_21233_, plus
        // storeDamage, plus an extra term that shrinks as getHitCount nears getMaxHitCount.
        // Example: with 500, a target value of 20, storeDamage 100, and a hit count of 4 out of
        // 10, the extra is 10 × 0.6 × 0.2 = 1.2 and the total is 2500 + 14 + 100 + 1.2 = 2615.2.
        double targetAttack = target.m_21233_() * 0.7D;
        double remainingPercent = 1.0D - ((double) this.getHitCount() / (double) this.getMaxHitCount());
        double extra = this.getMaxHitCount() * remainingPercent * 0.2D;

        double damage = this.m_21133_(Attributes.f_22276_) * 5.0D + targetAttack + this.storeDamage + extra;
        this.maxDamage = (float) damage;
        boolean flag = target.m_6469_(sonic, (float) damage);

        // When the damage call returns false against a non-player, non-boss target, health is
        // lowered directly if f_19802_ is at or below zero. The miss is then counted, and the
        // third one ends the target through explosionTarget.
        if (!flag) {
            if (!(target instanceof Player) && !(target instanceof AbstractBossMonster)) {
                if (target.f_19802_ <= 0) {
                    target.m_21153_(target.m_21223_() - (float) damage);
                }

                killCount++;

                if (killCount >= 3) {
                    explosionTarget(sonic, target);
                    killCount = 0;
                }
            }
        } else {
            // On a hit, a non-player, non-boss target is exploded with a 35 percent chance, or for
            // certain once its health is at or below 35 percent of its m_21233_.
            if (!(target instanceof Player) && !(target instanceof AbstractBossMonster)) {
                if (this.f_19796_.m_188501_() < 0.35F ||
                        target.m_21223_() <= target.m_21233_() * 0.35F) {
                    explosionTarget(sonic, target);
                }
            }
        }

        // Keeps 30 percent of the pool, so 100 becomes 30. Taking the max with zero keeps it from
        // going negative.
        this.storeDamage = Math.max(0.0F, this.storeDamage - this.storeDamage * 0.7F);

        // Both knockback components scale with one minus the target's f_22278_. At 1.0, which is
        // this mob's own default, there is no push. At 0 the push is 2.5 times the unit direction
        // horizontally and 0.5 times it vertically.
        double knockbackY = 0.5D * (1.0D - target.m_21133_(Attributes.f_22278_));
        double knockbackXZ = 2.5D * (1.0D - target.m_21133_(Attributes.f_22278_));

        target.m_5997_(
                direction.m_7096_() * knockbackXZ,
                direction.m_7098_() * knockbackY,
                direction.m_7094_() * knockbackXZ
        );
        // Sets the same 40-tick SonicBoom cooldown that melee uses, so no normal sonic boom
        // follows right after either attack.
        SonicBoom.setCooldown(this, 40);
    }

    @Override
    public void m_6667_(@NotNull DamageSource pDamageSource) {
        // Works only on the server with a killer whose m_6084_ is true; in every other case it
        // falls straight through to the parent death. Each AshesMonster found within 0.9 times
        // AMConfig.AshesMobsAllyAlertRange around the box, excluding this mob and any ally whose
        // m_6084_ is false, is turned on the killer. Allies gain effects while the killer gets one
        // effect and loses some of its own.
        LivingEntity deadWarden = this.self();
        LivingEntity killer = deadWarden.m_21188_();

        if (deadWarden.m_9236_().f_46443_ || killer == null || !killer.m_6084_()) {
            super.m_6667_(pDamageSource);
            return;
        }

        AABB area = deadWarden.m_20191_().m_82400_(AMConfig.AshesMobsAllyAlertRange * 0.9F);

        List<? extends AshesMonster> allies = deadWarden.m_9236_().m_6443_(
                AshesMonster.class,
                area,
                e -> e != deadWarden && e.m_6084_()
        );

        for (AshesMonster monster : allies) {
            // Allies that already target the killer are left alone. No ally is changed when the
            // killer is a player for whom m_7500_ holds, or when the killer is itself an
            // AshesMonster.
            if (monster.m_5448_() == killer) continue;
            if (killer instanceof Player player && player.m_7500_()) continue;
            if (killer instanceof AshesMonster) continue;

            List<MobEffect> effectsToRemove = new ArrayList<>();
            List<MobEffect> effectsToRemove2 = new ArrayList<>();
            List<MobEffect> effectsToLevelUp = new ArrayList<>();
            monster.m_6710_(killer);
            monster.m_6703_(killer);
            // Builds the bonus level from the killer's effects. An effect whose type passes
            // m_19486_ adds the full effect count unless the killer is in protect mode, and any
            // other effect adds one. Example: three effects, two of which pass, outside protect
            // mode, give 3 + 3 + 1 = 7.
            int lv = 0;
            for (MobEffectInstance mobeffectinstance : killer.m_21220_()) {
                if (mobeffectinstance.m_19544_().m_19486_() && !isPlayerProtectMode(killer)) {
                    lv+=killer.m_21220_().size();
                }
                else lv++;
            }

            // Amplifiers are 2 + lv and 3 + lv, capped at 255, so lv 7 gives 9 and 10. Each effect
            // lasts 400 ticks.
            monster.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 400, Math.min(255, 2+lv), true, true, true));
            monster.m_7292_(new MobEffectInstance(MobEffects.f_19600_, 400, Math.min(255, 3+lv), true, true, true));
            monster.m_7292_(new MobEffectInstance(MobEffects.f_19596_, 400, 1, true, true, true));
            killer.m_7292_(new MobEffectInstance(MobEffects.f_19613_, 400, 1, true, true, true));
            for (MobEffect effect : monster.m_21221_().keySet()) {
                if (effect.m_19483_() == MobEffectCategory.HARMFUL) {
                    effectsToRemove.add(effect);
                }
            }
            // Beneficial effects on the killer are queued for removal, except the mod's ash
            // erosion effect, which is taken back out of the list.
            for (MobEffect effect : killer.m_21221_().keySet()) {
                if (effect.m_19483_() == MobEffectCategory.BENEFICIAL) {
                    effectsToRemove2.add(effect);
                    if (effect.equals(ModEffects.EFFECT_ASH_EROSION.get())) {
                        effectsToRemove2.remove(effect);
                    }
                }
            }
            // Harmful effects on the killer are collected so addEffectLv can raise their level,
            // unless the killer is in protect mode.
            for (MobEffect effect : killer.m_21221_().keySet()) {
                if (effect.m_19483_() == MobEffectCategory.HARMFUL) {
                    effectsToLevelUp.add(effect);
                }
            }
            // Lists are filled before any effect is removed, because removing from the
            // active-effect map while iterating its key set would break the iteration.
            for (MobEffect effect : effectsToRemove) {
                monster.m_21195_(effect);
            }
            for (MobEffect effect : effectsToRemove2) {
                if (isPlayerProtectMode(killer)) continue;
                killer.m_21195_(effect);
            }
            for (MobEffect effect : effectsToLevelUp) {
                if (isPlayerProtectMode(killer)) continue;
                monster.addEffectLv(killer, effect, 400, 2);
            }
            for (MobEffect effect : effectsToRemove2) {
                if (isPlayerProtectMode(killer)) continue;
                killer.m_21195_(effect);
            }
            for (MobEffect effect : effectsToLevelUp) {
                if (isPlayerProtectMode(killer)) continue;
                monster.addEffectLv(killer, effect, 400, 1);
            }
            // Adds 300-tick versions of two of the ally effects after the killer has been
            // processed.
            monster.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 300, 2, true, true, true));
            monster.m_7292_(new MobEffectInstance(MobEffects.f_19596_, 300, 1, true, true, true));
            // When the killer's m_6084_ is false, m_213877_ is true, or it is a player passing
            // m_7500_, the ally's m_21219_ runs.
            if(!killer.m_6084_() || killer.m_213877_() || (killer instanceof Player player1 && player1.m_7500_())) {
                monster.m_21219_();
            }
        }
        super.m_6667_(pDamageSource);
    }

    /**
     * Called at the end of every brain step. Example: if the target stays out of melee range while
     * f_217775_ is present, the 41st failed step calls forceSonicBoom and the counter resets, even
     * if the cooldown made that call do nothing.
     */
    private void checkStuckTarget() {
        if (this.m_9236_().f_46443_) return;

        LivingEntity target = this.m_5448_();
        if (target != null) {
            if (!isAttackable(this, target)) {
                stuckTargetTicks++;
                if (stuckTargetTicks > 40) {
                    forceSonicBoom(target);
                    stuckTargetTicks = 0;
                }
            } else {
                stuckTargetTicks = 0;
            }
        } else {
            stuckTargetTicks = 0;
        }
    }

    /**
     * Besides the parent spawn check, requires the level test against the type's dimensions placed
     * at the current position.
     */
    public boolean m_6914_(LevelReader pLevel) {
        return super.m_6914_(pLevel) && pLevel.m_45756_(this, this.m_6095_().m_20680_().m_20393_(this.m_20182_()));
    }

    public float m_5610_(BlockPos pPos, LevelReader pLevel) {
        return 0.0F;
    }

    /**
     * While digging or emerging, returns true for every source not tagged f_268738_. In every
     * other case the parent decides.
     */
    public boolean m_6673_(DamageSource pSource) {
        return this.isDiggingOrEmerging() && !pSource.m_269533_(DamageTypeTags.f_268738_) ? true : super.m_6673_(pSource);
    }

    boolean isDiggingOrEmerging() {
        return this.m_217003_(Pose.DIGGING) || this.m_217003_(Pose.EMERGING);
    }

    protected boolean m_7341_(Entity pVehicle) {
        return false;
    }

    public boolean m_213824_() {
        return true;
    }

    /**
     * Adds 0.55 to f_19788_.
     */
    protected float m_6059_() {
        return this.f_19788_ + 0.55F;
    }

    /**
     * Default attributes. The f_22276_ value of 500 feeds the times-five sonic term and
     * getMaxExtraDamageBonus, and ALL_DAMAGE_BONUS starts at 499.
     */
    public static AttributeSupplier.Builder createAttributes() {
        return Monster.m_33035_().m_22268_(Attributes.f_22276_, 500.0D).m_22268_(Attributes.f_22279_, 0.3D).m_22268_(Attributes.f_22278_, 1.0D).m_22268_(Attributes.f_22282_, 1.5D).m_22268_(Attributes.f_22281_, 30.0D).m_22268_(Attributes.f_22284_, 30.0D).m_22268_(Attributes.f_22285_, 20.0D).m_22268_(Attributes.f_22277_, 48.0D).m_22268_(ModAttributes.ALL_DAMAGE_BONUS.get(), 499.0);
    }

    public boolean m_213854_() {
        return true;
    }

    protected float m_6121_() {
        return 4.0F;
    }

    protected @Nullable SoundEvent m_7515_() {
        // Silent while roaring, digging or emerging. Otherwise the sound is chosen by the current
        // anger level.
        return !this.m_217003_(Pose.ROARING) && !this.isDiggingOrEmerging() ? this.getAngerLevel().getAmbientSound() : null;
    }

    @Override
    protected boolean isHealthAttacker() {
        return true;
    }

    @Override
    protected float healthAttackMultiplier() {
        // The 15 percent melee term in m_7327_ uses the same fraction.
        return 0.15F;
    }

    public float getLimit() {
        return 0.1F;
    }

    protected SoundEvent m_7975_(DamageSource pDamageSource) {
        return ModSounds.ASHES_WARDEN_HURT.get();
    }

    protected SoundEvent m_5592_() {
        return ModSounds.ASHES_WARDEN_DEATH.get();
    }

    protected void m_7355_(BlockPos pPos, BlockState pState) {
        this.m_5496_(ModSounds.ASHES_WARDEN_STEP.get(), 10.0F, 1.0F);
    }

    public void m_20093_() {
        // Once every 20 ticks, calls m_5634_ with 1 percent of m_21233_.
        if (this.f_19797_ % 20 == 0) {
            this.m_5634_(this.m_21233_() * 0.01f);
        }
    }

    public boolean m_7327_(Entity pEntity) {
        // Melee hit. Byte 4 stops the roar animation and starts the attack animation on clients
        // through m_7822_, and the SonicBoom cooldown is reset to 40. Damage is getDamage plus the
        // enchantment bonus, multiplied by the effect factor, then combined with 15 percent of the
        // current target's m_21233_ and with storeDamage.
        this.maxDamage = 0.0F;
        this.m_9236_().m_7605_(this, (byte) 4);
        this.m_5496_(ModSounds.ASHES_WARDEN_ATTACK_IMPACT.get(), 10.0F, this.m_6100_());
        SonicBoom.setCooldown(this, 40);
        float damage = (float) this.getDamage();
        float knockback = (float) this.m_21133_(Attributes.f_22282_);
        // The 15 percent term reads the target from m_5448_, not from pEntity.
        float maxHealthDamage = (float) (this.m_5448_().m_21233_() * 0.15D);
        float effectMultiplier = 0.0F;
        float storedDamage = this.storeDamage;
        DamageSource ashesMobAttack = this.m_269291_().m_269333_(this);
        ((IDamageSource) ashesMobAttack).ashes$setBypassesAll(true);
        if (pEntity instanceof LivingEntity) {
            damage += EnchantmentHelper.m_44833_(this.m_21205_(), ((LivingEntity) pEntity).m_6336_());
            knockback += (float) EnchantmentHelper.m_44894_(this);

            // Each active effect on this mob adds its amplifier plus 0.75, times 3 if its type
            // passes m_19486_ and times 6 otherwise. Damage is then multiplied by one plus that
            // sum. Example: a single amplifier-0 effect that passes gives 2.25, so a base of 30
            // becomes 97.5.
            for (MobEffectInstance mobeffectinstance : this.m_21220_()) {
                float strength = mobeffectinstance.m_19564_() + 0.75F;
                if (mobeffectinstance.m_19544_().m_19486_()) {
                    strength *= 3.0f;
                } else {
                    strength *= 6.0f;
                }
                effectMultiplier += strength;
            }
            damage *= (1.0f + effectMultiplier);
        }

        // maxDamage is set to the combined value before the damage call so that
        // onAttack$LivingDamage can compare the amount actually applied against it.
        float finalDamage = MathUtil.addAllNum(new float[]{damage, maxHealthDamage, storedDamage});
        this.maxDamage = finalDamage;

        // A positive m_44914_ level passes four times that level to pEntity.m_20254_.
        int i = EnchantmentHelper.m_44914_(this);
        if (i > 0) {
            pEntity.m_20254_(i * 4);
        }

        boolean flag = pEntity.m_6469_(ashesMobAttack, finalDamage);
        if (flag) {
            // Knockback is half the knockback attribute plus its enchantment bonus, aimed along
            // this mob's yaw converted from degrees to radians. Afterwards this mob's own motion
            // is scaled to 60 percent horizontally.
            if (knockback > 0.0F && pEntity instanceof LivingEntity) {
                ((LivingEntity) pEntity).m_147240_((double) (knockback * 0.5F), (double) Mth.m_14031_(this.m_146908_() * 0.017453292F), (double) (-Mth.m_14089_(this.m_146908_() * 0.017453292F)));
                this.m_20256_(this.m_20184_().m_82542_(0.6, 1.0, 0.6));
            }
            // Ash erosion stacking: with no existing instance the new amplifier is 0. With an
            // existing amplifier a, the old instance is removed and the new one becomes a + 10,
            // clamped to 255. Example: 3 becomes 13 and then 23 on the next hit. The new instance
            // lasts 600 ticks.
            if (pEntity instanceof LivingEntity livingEntity) {
                MobEffectInstance effectInstance = livingEntity.m_21124_(ModEffects.EFFECT_ASH_EROSION.get());
                int lv = 1;
                if (effectInstance != null) {
                    lv += effectInstance.m_19564_() + 9;
                    livingEntity.m_6234_(ModEffects.EFFECT_ASH_EROSION.get());
                } else {
                    lv--;
                }
                lv = Mth.m_14045_(lv, 0, 255);

                MobEffectInstance instance = new MobEffectInstance(ModEffects.EFFECT_ASH_EROSION.get(), 600, lv, false, true, true);
                livingEntity.m_7292_(instance);
            }
            m_19970_(this, pEntity);
            this.m_21335_(pEntity);
            // Players have their shield disabled for 60. Other living non-boss targets are
            // exploded with a 25 percent chance, or for certain once their health is at or below a
            // quarter of m_21233_.
            if(pEntity instanceof Player player) {
                disableShield(player,60);
            }
            else if (pEntity instanceof LivingEntity livingEntity) {
                if (!(pEntity instanceof AbstractBossMonster)
                        && (this.f_19796_.m_188501_() < 0.25F || livingEntity.m_21223_() <= livingEntity.m_21233_() * 0.25F)) {
                    this.explosionTarget(ashesMobAttack, livingEntity);
                }
            }
        }

        else {
            // The miss is counted for every target. A non-player, non-boss living target with
            // f_19802_ at or below zero then has its health lowered directly and gets the same
            // knockback, erosion and follow-up calls as a hit.
            killCount++;

            if (!(pEntity instanceof Player) && !(pEntity instanceof AbstractBossMonster)) {
                if (pEntity.f_19802_ <= 0) {
                    if (pEntity instanceof LivingEntity livingEntity) {
                        livingEntity.m_21153_(livingEntity.m_21223_() - finalDamage);
                        if (knockback > 0.0F && pEntity instanceof LivingEntity) {
                            ((LivingEntity) pEntity).m_147240_((double) (knockback * 0.5F), (double) Mth.m_14031_(this.m_146908_() * 0.017453292F), (double) (-Mth.m_14089_(this.m_146908_() * 0.017453292F)));
                            this.m_20256_(this.m_20184_().m_82542_(0.6, 1.0, 0.6));
                        }
                        MobEffectInstance effectInstance = livingEntity.m_21124_(ModEffects.EFFECT_ASH_EROSION.get());
                        int lv = 1;
                        if (effectInstance != null) {
                            lv += effectInstance.m_19564_() + 9;
                            livingEntity.m_6234_(ModEffects.EFFECT_ASH_EROSION.get());
                        } else {
                            lv--;
                        }
                        lv = Mth.m_14045_(lv, 0, 255);

                        MobEffectInstance instance = new MobEffectInstance(ModEffects.EFFECT_ASH_EROSION.get(), 600, lv, false, true, true);
                        livingEntity.m_7292_(instance);
                        m_19970_(this, pEntity);
                        this.m_21335_(pEntity);
                    }
                }
            }

            // The third counted miss against a living non-player, non-boss target ends it through
            // explosionTarget. The count also restarts whenever pEntity.m_6084_ is false after the
            // attack.
            if (!(pEntity instanceof Player) && pEntity instanceof LivingEntity livingEntity && !(pEntity instanceof AbstractBossMonster)) {
                if (this.killCount >= 3) {
                    this.explosionTarget(ashesMobAttack, livingEntity);
                    this.killCount = 0;
                }
            }

            if (!pEntity.m_6084_()) {
                this.killCount = 0;
            }
        }
        return flag;
    }

    @Override
    public void onAttack$LivingDamage(LivingDamageEvent event, EventPriority priority) {
        // Acts only at LOWEST priority. For a non-player, non-boss target with f_19802_ at or
        // below zero, if the event amount is below maxDamage, half of the shortfall is taken from
        // health directly. Unless the target level's m_5776_ is true, the synced health entry is
        // lowered as well, floored at zero. Example: maxDamage 200 with an event amount of 80
        // removes another 60.
        if (priority == EventPriority.LOWEST) {
            LivingEntity target = event.getEntity();
            float damage = event.getAmount();
            LivingEntityAccessor accessor = ((LivingEntityAccessor) target);
            if (!(target instanceof Player) && !(target instanceof AbstractBossMonster) && target.f_19802_ <= 0) {
                if (damage < this.maxDamage) {
                    float currentDamage = (this.maxDamage - damage) * 0.5F;
                    target.m_21153_(target.m_21223_() - currentDamage);
                    if (!target.m_9236_().m_5776_()) {
                        target.m_20088_().m_135381_(accessor.getDataHealthId$Acc_02301(), Math.max(0.0F, target.m_20088_().m_135370_(accessor.getDataHealthId$Acc_02301()) - currentDamage));
                    }
                }
            }
        }
    }

    /**
     * Applies the source with Float.MAX_VALUE, then writes a large negative health value. If
     * m_21224_ then holds, the target's own m_6667_ runs. Otherwise, unless the accessor's dead
     * flag is set, a 600-tick effect is forced on through IForceEffectAdder where the target
     * supports it, an explosion is placed at the target, and setOtherDead finishes it.
     */
    private void explosionTarget(DamageSource source, LivingEntity target) {
        LivingEntityAccessor accessor = ((LivingEntityAccessor) target);
        target.m_6469_(source, Float.MAX_VALUE);
        target.m_21153_(-9.223372E18F);
        if (target.m_21224_()) {
            target.m_6667_(source);
        } else if (!accessor.isDead$Acc_01192()) {
            if (target instanceof IForceEffectAdder adder) {
                adder.ashes$forceAddEffectUnchecked(new MobEffectInstance(MobEffects.f_19609_, 600, 1, false, false, false));
            }
            explosionTargetEffects(target);
            setOtherDead(target, source);
        }
    }

    public void explosionTargetEffects(LivingEntity livingEntity) {
        double[] pos = new double[]{livingEntity.m_20185_(), livingEntity.m_20186_(), livingEntity.m_20189_()};
        // Power 3 with ExplosionInteraction.NONE, with this mob as the source entity.
        this.m_9236_().m_254849_(this, pos[0], pos[1], pos[2], 3.0F, Level.ExplosionInteraction.NONE);
    }

    protected void m_8097_() {
        super.m_8097_();
        // Registers both synced values with their starting values: anger 0 and the flag true.
        this.f_19804_.m_135372_(CLIENT_ANGER_LEVEL, 0);
        this.f_19804_.m_135372_(IS_ASHES_MOB, true);
    }

    public int getClientAngerLevel() {
        return this.f_19804_.m_135370_(CLIENT_ANGER_LEVEL);
    }

    private void syncClientAngerLevel() {
        this.f_19804_.m_135381_(CLIENT_ANGER_LEVEL, this.getActiveAnger());
    }

    @Override
    public void m_6075_() {
        // On the server, every 10 ticks while a target is held and that target is not in protect
        // mode, m_5634_(1) runs inside an AccessToken enter and exit pair. The finally block
        // ensures exit follows enter even if the call throws.
        if (!this.m_9236_().f_46443_ && this.m_5448_() != null && !isPlayerProtectMode(this.m_5448_()) && this.f_19797_ % 10 == 0) {
            AccessToken.enter();
            try {
                this.m_5634_(1.0f);
            } finally {
                AccessToken.exit();
            }
        }
        super.m_6075_();
    }

    public void m_8119_() {
        // Client side: two ash particles per tick near the body.
        if (this.m_9236_().f_46443_) {
            for (int i = 0; i < 2; ++i) {
                this.m_9236_().m_7106_(ModParticles.ASH.get(), this.m_20208_(0.5D), this.m_20187_(), this.m_20262_(0.5F), 0.0d, 0.0d, 0.0d);
            }
        }

        // Every tick, all beneficial effects on this mob are removed. They are collected first so
        // the map is not changed while its key set is being iterated.
        List<MobEffect> effectsToRemove = new ArrayList<>();
        for (MobEffect effect : this.m_21221_().keySet()) {
            if (effect.m_19483_() == MobEffectCategory.BENEFICIAL) {
                effectsToRemove.add(effect);
            }
        }
        for (MobEffect effect : effectsToRemove) {
            this.m_21195_(effect);
        }

        if (this.isDiggingOrEmerging()) {
            // Held at 20 on every tick while digging or emerging.
            this.BossesCustomInvulnerableTicks = 20;
        }

        Level level = this.m_9236_();
        if (level instanceof ServerLevel) {
            ServerLevel serverlevel = (ServerLevel) level;
            VibrationSystem.Ticker.m_280259_(serverlevel, this.vibrationData, this.vibrationUser);
            // While m_21532_ or m_8023_ holds, the dig cooldown is refreshed on every server tick.
            if (this.m_21532_() || this.m_8023_()) {
                AshesWardenAi.setDigCooldown(this);
            }
        }
        if (forcedSonicCooldown > 0) forcedSonicCooldown--;

        // Counts down the charge started by forceSonicBoom. The strike fires on the tick the delay
        // reaches zero, and the target is cleared so each request fires only once.
        if (pendingSonicTarget != null) {
            pendingSonicDelay--;
            if (pendingSonicDelay <= 0) {
                executeSonicAttack(pendingSonicTarget);
                pendingSonicTarget = null;
            }
        }

        // The parent tick runs after the sonic handling and before the client counters below.
        super.m_8119_();
        if (this.m_9236_().m_5776_()) {
            // The heartbeat period comes from getHeartBeatDelay. Each beat resets heartAnimation
            // to 10 and plays a sound unless m_20067_ holds.
            if (this.f_19797_ % this.getHeartBeatDelay() == 0) {
                this.heartAnimation = 10;
                if (!this.m_20067_()) {
                    this.m_9236_().m_7785_(this.m_20185_(), this.m_20186_(), this.m_20189_(), ModSounds.ASHES_WARDEN_HEARTBEAT.get(), this.m_5720_(), 5.0F, this.m_6100_(), false);
                }
            }

            // The previous values are stored before the decrement so the partial-tick getters can
            // interpolate between the last two ticks.
            this.tendrilAnimationO = this.tendrilAnimation;
            if (this.tendrilAnimation > 0) {
                --this.tendrilAnimation;
            }

            this.heartAnimationO = this.heartAnimation;
            if (this.heartAnimation > 0) {
                --this.heartAnimation;
            }

            switch (this.m_20089_()) {
                case EMERGING:
                    this.clientDiggingParticles(this.emergeAnimationState);
                    break;
                case DIGGING:
                    this.clientDiggingParticles(this.diggingAnimationState);
            }
        }
    }

    /**
     * Server brain step. The brain ticks inside a profiler section named wardenBrain, then the
     * parent step runs. The 120-tick darkness schedule is shifted by m_19879_, so its phase
     * differs from one entity to the next.
     */
    protected void m_8024_() {
        ServerLevel serverlevel = (ServerLevel) this.m_9236_();
        serverlevel.m_46473_().m_6180_("wardenBrain");
        this.m_6274_().m_21865_(serverlevel, this);
        this.m_9236_().m_46473_().m_7238_();
        super.m_8024_();
        if ((this.f_19797_ + this.m_19879_()) % 120 == 0) {
            applyDarknessAround(serverlevel, this.m_20182_(), this, 20);
        }

        if (this.f_19797_ % 20 == 0) {
            // Every 20 ticks, anger is ticked with canTargetEntity as the filter, and the result
            // is pushed to the synced client value.
            this.angerManagement.tick(serverlevel, this::canTargetEntity);
            this.syncClientAngerLevel();
        }
        if ( this.m_5448_() != null) this.destroyBlockWhenHasTarget();
        // numberToZero runs only while there is no target, so storeDamage is kept for as long as a
        // target is held.
        if ( this.m_5448_() == null) this.cleanTick = numberToZero(this.cleanTick);
        if (this.cleanTick <= 0) {
            this.storeDamage = 0.0f;
        }
        // updateActivity runs before checkStuckTarget, so the stuck check reads the target that
        // this step leaves in place.
        AshesWardenAi.updateActivity(this);
        this.checkStuckTarget();
    }

    public void m_7822_(byte pId) {
        // Byte 4 comes from melee, 62 from forceSonicBoom and 61 from a received vibration. Any
        // other byte goes to the parent.
        if (pId == 4) {
            this.roarAnimationState.m_216973_();
            this.attackAnimationState.m_216977_(this.f_19797_);
        } else if (pId == 61) {
            this.tendrilAnimation = 10;
        } else if (pId == 62) {
            this.sonicBoomAnimationState.m_216977_(this.f_19797_);
        } else {
            super.m_7822_(pId);
        }

    }

    private int getHeartBeatDelay() {
        // The period shrinks from 40 ticks at zero anger to 10 at or above ANGRY's minimum.
        // Example: at half that minimum, the delay is 40 - 15 = 25.
        float angerRatio = (float) this.getClientAngerLevel() / (float) AngerLevel.ANGRY.getMinimumAnger();
        return 40 - Mth.m_14143_(Mth.m_14036_(angerRatio, 0.0F, 1.0F) * 30.0F);
    }

    public float getTendrilAnimation(float pPartialTick) {
        // Both counters start at 10, so dividing by 10 gives a value from 0 to 1.
        return Mth.m_14179_(pPartialTick, (float) this.tendrilAnimationO, (float) this.tendrilAnimation) / 10.0F;
    }

    public float getHeartAnimation(float pPartialTick) {
        return Mth.m_14179_(pPartialTick, (float) this.heartAnimationO, (float) this.heartAnimation) / 10.0F;
    }

    private void clientDiggingParticles(AnimationState pAnimationState) {
        // Runs while m_216981_ is below 4500 and the block from m_20075_ does not have the
        // INVISIBLE render shape. It spawns 30 block particles at foot height within 0.7
        // horizontally of the centre.
        if ((float) pAnimationState.m_216981_() < 4500.0F) {
            RandomSource randomsource = this.m_217043_();
            BlockState blockstate = this.m_20075_();
            if (blockstate.m_60799_() != RenderShape.INVISIBLE) {
                for (int i = 0; i < 30; ++i) {
                    double x = this.m_20185_() + (double) Mth.m_216283_(randomsource, -0.7F, 0.7F);
                    double y = this.m_20186_();
                    double z = this.m_20189_() + (double) Mth.m_216283_(randomsource, -0.7F, 0.7F);
                    this.m_9236_().m_7106_(new BlockParticleOption(ParticleTypes.f_123794_, blockstate), x, y, z, 0.0, 0.0, 0.0);
                }
            }
        }

    }

    public void syncData(EntityDataAccessor<?> dataHandler) {
        // When the changed accessor is f_19806_, the animation state matching the new pose starts
        // at the current tick. Poses without a case start nothing.
        if (f_19806_.equals(dataHandler)) {
            switch (this.m_20089_()) {
                case EMERGING:
                    this.emergeAnimationState.m_216977_(this.f_19797_);
                    break;
                case DIGGING:
                    this.diggingAnimationState.m_216977_(this.f_19797_);
                    break;
                case ROARING:
                    this.roarAnimationState.m_216977_(this.f_19797_);
                    break;
                case SNIFFING:
                    this.sniffAnimationState.m_216977_(this.f_19797_);
            }
        }
        super.syncData(dataHandler);
    }

    public boolean m_6128_() {
        return this.isDiggingOrEmerging();
    }

    protected Brain<?> m_8075_(Dynamic<?> pDynamic) {
        return AshesWardenAi.makeBrain(this, pDynamic);
    }

    public Brain<AshesWarden> m_6274_() {
        return (Brain<AshesWarden>) super.m_6274_();
    }

    protected void m_8025_() {
        super.m_8025_();
        DebugPackets.m_133695_(this);
    }

    public void m_213651_(BiConsumer<DynamicGameEventListener<?>, ServerLevel> pListenerConsumer) {
        // The listener is handed to the consumer only when the level is a ServerLevel.
        Level level = this.m_9236_();
        if (level instanceof ServerLevel) {
            ServerLevel serverlevel = (ServerLevel) level;
            pListenerConsumer.accept(this.dynamicGameEventListener, serverlevel);
        }

    }

    @Contract("null->false")
    public boolean canTargetEntity(@Nullable Entity entity) {
        if (entity instanceof LivingEntity livingentity) {
            return this.m_9236_() == entity.m_9236_() && EntitySelector.f_20406_.test(entity) && !(livingentity instanceof AshesMonster) && !this.m_7307_(entity) && livingentity.m_6095_() != EntityType.f_20529_ && livingentity.m_6095_() != ModEntities.ASHES_WARDEN.get() && !livingentity.m_20147_() && !livingentity.m_21224_() && this.m_9236_().m_6857_().m_61935_(livingentity.m_20191_());
        } else {
            return false;
        }
    }

    public static void applyDarknessAround(ServerLevel pLevel, Vec3 pPos, @Nullable Entity pSource, int pRadius) {
        // Builds a 260-tick, amplifier-0 effect with both flags false and passes it to
        // MobEffectUtil.m_216946_ with the radius and 200.
        MobEffectInstance mobeffectinstance = new MobEffectInstance(MobEffects.f_216964_, 260, 0, false, false);
        MobEffectUtil.m_216946_(pLevel, pSource, pPos, pRadius, mobeffectinstance, 200);
    }

    @Override
    public boolean m_7301_(MobEffectInstance effect) {
        // Refuses any effect whose type is in ASHES_MOB_IMMUNE_LOOKUP.
        return !ModTags.MobEffectTags.ASHES_MOB_IMMUNE_LOOKUP.contains(effect.m_19544_());
    }

    public void m_7380_(CompoundTag pCompound) {
        super.m_7380_(pCompound);
        // Anger and vibration data are encoded through their codecs. An encoding error is logged
        // and the key is left out rather than failing the save.
        AngerManagement.codec(this::canTargetEntity).encodeStart(NbtOps.f_128958_, this.angerManagement).resultOrPartial(LOGGER::error).ifPresent((anger) -> {
            pCompound.m_128365_("anger", anger);
        });
        VibrationSystem.Data.f_279637_.encodeStart(NbtOps.f_128958_, this.vibrationData).resultOrPartial(LOGGER::error).ifPresent((listenerTag) -> {
            pCompound.m_128365_("listener", listenerTag);
        });
        pCompound.m_128405_("onAttackWhenFail", killCount);
        pCompound.m_128350_("storeDamage", storeDamage);
        if(this.f_19804_.m_135370_(IS_ASHES_MOB)) pCompound.m_128379_("isAshesMob", true);
    }

    public void m_7378_(CompoundTag pCompound) {
        super.m_7378_(pCompound);
        // storeDamage and killCount are read first. The anger store is replaced only if parsing
        // succeeds, is then relinked with setWarden, and the client anger value is re-synced.
        // Vibration data is replaced only when the listener entry has tag type 10 and parses.
        storeDamage = pCompound.m_128457_("storeDamage");
        killCount = pCompound.m_128451_("onAttackWhenFail");
        if (pCompound.m_128441_("anger")) {
            AngerManagement.codec(this::canTargetEntity).parse(new Dynamic<>(NbtOps.f_128958_, pCompound.m_128423_("anger"))).resultOrPartial(LOGGER::error).ifPresent((manager) -> {
                this.angerManagement = manager;
                this.angerManagement.setWarden(this);
            });
            this.syncClientAngerLevel();
        }
        this.f_19804_.m_135381_(IS_ASHES_MOB, pCompound.m_128471_("isAshesMob"));
        if (pCompound.m_128425_("listener", 10)) {
            VibrationSystem.Data.f_279637_.parse(new Dynamic<>(NbtOps.f_128958_, pCompound.m_128469_("listener"))).resultOrPartial(LOGGER::error).ifPresent((data) -> {
                this.vibrationData = data;
            });
        }

    }

    private void playListeningSound() {
        if (!this.m_217003_(Pose.ROARING)) {
            this.m_5496_(this.getAngerLevel().getListeningSound(), 10.0F, this.m_6100_());
        }

    }

    public AngerLevel getAngerLevel() {
        // The level is derived from the anger held toward the current target from m_5448_.
        return AngerLevel.byAnger(this.getActiveAnger());
    }

    private int getActiveAnger() {
        return this.angerManagement.getActiveAnger(this.m_5448_());
    }

    public void clearAnger(Entity pEntity) {
        this.angerManagement.clearAnger(pEntity);
    }

    public void increaseAngerAt(@Nullable Entity pEntity) {
        // Adds 35 anger, the DEFAULT_ANGER amount, and plays the listening sound.
        this.increaseAngerAt(pEntity, 35, true);
    }

    @VisibleForTesting
    public void increaseAngerAt(@Nullable Entity pEntity, int pOffset, boolean pPlayListeningSound) {
        // Does nothing when m_21525_ holds or the entity fails canTargetEntity. Otherwise the dig
        // cooldown is refreshed and anger is added. If the target memory did not hold a player and
        // a player's anger has now reached an angry level, the target memory is erased.
        if (!this.m_21525_()) {
            if (!this.canTargetEntity(pEntity)) {
                return;
            }

            AshesWardenAi.setDigCooldown(this);
            boolean flag = !(this.m_6274_().m_21952_(MemoryModuleType.f_26372_).orElse((LivingEntity) null) instanceof Player);
            int i = this.angerManagement.increaseAnger(pEntity, pOffset);
            if (pEntity instanceof Player && flag && AngerLevel.byAnger(i).isAngry()) {
                this.m_6274_().m_21936_(MemoryModuleType.f_26372_);
            }

            if (pPlayListeningSound) {
                this.playListeningSound();
            }
        }

    }

    public Optional<LivingEntity> getEntityAngryAt() {
        // Empty until the anger level counts as angry. After that, the best target is chosen by
        // the anger store.
        return this.getAngerLevel().isAngry() ? this.angerManagement.getBestTarget(this) : Optional.empty();
    }

    @Nullable
    public LivingEntity m_5448_() {
        // The target is read from brain memory f_26372_, and null is returned when that memory is
        // empty.
        return this.m_6274_().m_21952_(MemoryModuleType.f_26372_).orElse((LivingEntity) null);
    }

    public boolean m_6785_(double pDistanceToClosestPlayer) {
        // Returns false for every distance.
        return false;
    }

    @Nullable
    public SpawnGroupData m_6518_(ServerLevelAccessor pLevel, DifficultyInstance pDifficulty, MobSpawnType pReason, @Nullable SpawnGroupData pSpawnData, @Nullable CompoundTag pDataTag) {
        // Sets f_217770_ for 1200 ticks on every spawn. A TRIGGERED spawn also starts in the
        // EMERGING pose, sets f_217786_ for AshesWardenAi.EMERGE_DURATION, and plays the agitated
        // sound.
        this.m_6274_().m_21882_(MemoryModuleType.f_217770_, Unit.INSTANCE, 1200L);
        if (pReason == MobSpawnType.TRIGGERED) {
            this.m_20124_(Pose.EMERGING);
            this.m_6274_().m_21882_(MemoryModuleType.f_217786_, Unit.INSTANCE, (long) AshesWardenAi.EMERGE_DURATION);
            this.m_5496_(ModSounds.ASHES_WARDEN_AGITATED.get(), 5.0F, 1.0F);
        }

        return super.m_6518_(pLevel, pDifficulty, pReason, pSpawnData, pDataTag);
    }

    @Override
    public float NatureRegen() {
        return 90.0F;
    }

    private void destroyBlockWhenHasTarget() {
        // Counts the delay down. Once it is zero and the griefing event allows it, every block in
        // the box widened by 0.2 horizontally is tried. Blocks where m_60795_ is false,
        // canEntityDestroy allows, and the ASHES_WARDEN_IMMUNE tag is absent are broken, and each
        // break also slows this mob to 60 percent horizontally.
        if (this.blockBreakCounter > 0) {
            this.blockBreakCounter--;
        } else {
            boolean flag = false;
            if (this.m_5448_() != null && !this.m_9236_().f_46443_ && this.blockBreakCounter == 0 && ForgeEventFactory.getMobGriefingEvent(this.m_9236_(), this)) {
                AABB aabb = this.m_20191_().m_82377_(0.2, 0.0, 0.2);
                for (BlockPos pos : BlockPos.m_121976_(Mth.m_14107_(aabb.f_82288_), Mth.m_14107_(aabb.f_82289_), Mth.m_14107_(aabb.f_82290_), Mth.m_14107_(aabb.f_82291_), Mth.m_14107_(aabb.f_82292_), Mth.m_14107_(aabb.f_82293_))) {
                    BlockState blockstate = this.m_9236_().m_8055_(pos);
                    if (!blockstate.m_60795_() && blockstate.canEntityDestroy(this.m_9236_(), pos, this) && !blockstate.m_204336_(ModTags.BlockTags.ASHES_WARDEN_IMMUNE)) {
                        // One time in five, for a block where m_155947_ is false, a
                        // MiscFallingBlockEntity copy is launched from the block centre. Otherwise
                        // the block is only destroyed.
                        if (this.f_19796_.m_188503_(5) == 0 && !blockstate.m_155947_()) {
                            MiscFallingBlockEntity fallingBlockEntity = new MiscFallingBlockEntity(this.m_9236_(), pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5, blockstate, 20);
                            flag = this.m_9236_().m_46953_(pos, false, this) || flag;
                            // The added velocity is the offset from the block to this mob
                            // multiplied per axis. Horizontally the factor is (-1.2 + r) / 3,
                            // which lies from -0.4 up to about -0.067, so the block moves away
                            // from the mob. Vertically the factor is 0.2 plus 0.15 times
                            // m_188583_.
                            fallingBlockEntity.m_20256_(fallingBlockEntity.m_20184_().m_82549_(m_20182_().m_82546_(fallingBlockEntity.m_20182_()).m_82542_((-1.2 + f_19796_.m_188500_()) / 3.0, 0.2 + m_217043_().m_188583_() * 0.15, (-1.2 + f_19796_.m_188500_()) / 3.0)));
                            this.m_9236_().m_7967_(fallingBlockEntity);
                        } else {
                            flag = this.m_9236_().m_46953_(pos, false, this) || flag;
                            this.m_20256_(this.m_20184_().m_82542_(0.6000000238418579, 1.0, 0.6000000238418579));
                        }
                    }
                }
            }
            // A pass counts only if at least one m_46953_ call returned true. Only then does it
            // reset the delay to 20 and fire level event 1022 at this mob's position.
            if (flag) {
                this.blockBreakCounter = 20;
                this.m_9236_().m_5898_((Player) null, 1022, this.m_20183_(), 0);
            }
        }
    }


    private void setOtherDead(LivingEntity entity1, DamageSource pDamageSource) {
        // On a ServerLevel, when the source entity is null or m_214076_ returns true, emits game
        // event f_223707_, drops all death loot through the accessor and plays the death sound if
        // one exists. Removal with KILLED runs in every case.
        LivingEntityAccessor accessor = ((LivingEntityAccessor) entity1);
        Level level = entity1.m_9236_();
        Entity entity = pDamageSource.m_7639_();
        if (level instanceof ServerLevel serverlevel) {
            if (entity == null || entity.m_214076_(serverlevel, entity1)) {
                entity1.m_146850_(GameEvent.f_223707_);
                accessor.invokeDropAllDeathLoot$Inv_05577(pDamageSource);
                SoundEvent deathSound = accessor.getEntityDeathSound$Inv_02334();
                if (deathSound != null) {
                    entity1.m_216990_(deathSound);
                }
            }
        }

        this.removeEntity(Entity.RemovalReason.KILLED, entity1);
    }

    private void removeEntity(Entity.RemovalReason pReason, LivingEntity pEntity) {
        // Removal goes through the accessor's ashes$getCaller, followed by invalidateCaps and
        // m_276084_ on the target's brain.
        EntityAccessor accessor = (EntityAccessor) pEntity;
        accessor.ashes$getCaller().m_142472_(pReason);
        pEntity.invalidateCaps();
        pEntity.m_6274_().m_276084_();
    }

    public boolean m_6469_(DamageSource pSource, float pAmount) {
        // The pool grows by the amount times the difficulty factor 1, 1, 2 or 3, before and
        // regardless of the parent result. Example: a 10-point hit at the third level adds 20. On
        // the server, when m_21525_ is false and the mob is neither digging nor emerging, anger
        // toward the source entity rises by ANGRY's minimum plus 20. With no target in memory,
        // that entity becomes the target, unless m_269014_ holds and m_19950_ within 5 fails.
        this.storeDamage += pAmount * this.getDifficultyValue(this, new int[]{1, 1, 2, 3});
        this.cleanTick = 600;
        boolean flag = super.m_6469_(pSource, pAmount);
        if (!this.m_9236_().f_46443_ && !this.m_21525_() && !this.isDiggingOrEmerging()) {
            Entity entity = pSource.m_7639_();
            this.increaseAngerAt(entity, AngerLevel.ANGRY.getMinimumAnger() + 20, false);
            if (this.f_20939_.m_21952_(MemoryModuleType.f_26372_).isEmpty() && entity instanceof LivingEntity livingentity) {
                if (!pSource.m_269014_() || this.m_19950_(livingentity, 5.0)) {
                    this.setAttackTarget(livingentity);
                }
            }

        }
        return flag;
    }

    public void setAttackTarget(LivingEntity pAttackTarget) {
        // Erases f_217782_ and f_26326_ and stores the new target. The SonicBoom cooldown is set
        // to 200, the value named TIME_TO_USE_MELEE_UNTIL_SONIC_BOOM.
        this.m_6274_().m_21936_(MemoryModuleType.f_217782_);
        this.m_6274_().m_21879_(MemoryModuleType.f_26372_, pAttackTarget);
        this.m_6274_().m_21936_(MemoryModuleType.f_26326_);
        SonicBoom.setCooldown(this, 200);
    }

    public EntityDimensions m_6972_(Pose pPose) {
        EntityDimensions entitydimensions = super.m_6972_(pPose);
        // While digging or emerging, the height becomes 1.0 and the width is kept.
        return this.isDiggingOrEmerging() ? EntityDimensions.m_20398_(entitydimensions.f_20377_, 1.0F) : entitydimensions;
    }

    public boolean m_6094_() {
        return !this.isDiggingOrEmerging() && super.m_6094_();
    }

    public void m_6074_() {
        // Ignored while digging or emerging, so neither pose can be interrupted through this call.
        if (this.isDiggingOrEmerging()) {
            return;
        }
        super.m_6074_();
    }

    protected void m_7324_(Entity pEntity) {
        // Collisions raise anger at most once per 20 ticks. Memory f_217773_ gates them, and each
        // accepted collision also records the other entity's block as the disturbance location.
        if (!this.m_21525_() && !this.m_6274_().m_21874_(MemoryModuleType.f_217773_)) {
            this.m_6274_().m_21882_(MemoryModuleType.f_217773_, Unit.INSTANCE, 20L);
            this.increaseAngerAt(pEntity);
            AshesWardenAi.setDisturbanceLocation(this, pEntity.m_20183_());
        }

        super.m_7324_(pEntity);
    }

    @VisibleForTesting
    public AngerManagement getAngerManagement() {
        return this.angerManagement;
    }

    protected PathNavigation m_6037_(Level pLevel) {
        // Replaces the path finder with a WalkNodeEvaluator that has m_77351_(true) set.
        return new GroundPathNavigation(this, pLevel) {
            protected PathFinder m_5532_(int maxVisitedNodes) {
                this.f_26508_ = new WalkNodeEvaluator();
                this.f_26508_.m_77351_(true);
                return new PathFinder(this.f_26508_, maxVisitedNodes) {
                    // Node cost uses the full 3D distance between nodes.
                    protected float m_214208_(Node from, Node to) {
                        return from.m_230613_(to);
                    }
                };
            }
        };
    }

    public VibrationSystem.Data m_280002_() {
        return this.vibrationData;
    }

    public VibrationSystem.User m_280445_() {
        return this.vibrationUser;
    }

    /**
     * Hears events in tag f_215853_ within 16 blocks, from a position source that follows this mob
     * with offset m_20192_.
     */
    class VibrationUser implements VibrationSystem.User {
        private static final int GAME_EVENT_LISTENER_RANGE = 16;
        private final PositionSource positionSource = new EntityPositionSource(AshesWarden.this, AshesWarden.this.m_20192_());

        public int m_280351_() {
            return 16;
        }

        public PositionSource m_280010_() {
            return this.positionSource;
        }

        public TagKey<GameEvent> m_280028_() {
            return GameEventTags.f_215853_;
        }

        public boolean m_280076_() {
            return true;
        }

        public boolean m_280080_(ServerLevel level, BlockPos pos, GameEvent event, GameEvent.Context context) {
            // Refuses events when m_21525_ holds, when isD() is true, or while f_217774_ is set.
            // Otherwise it accepts events inside the world border when the mob is not digging or
            // emerging. Events caused by a living entity are accepted only if canTargetEntity
            // allows that entity.
            if (AshesWarden.this.m_21525_()) {
                return false;
            } else if (AshesWarden.this.isD()) {
                return false;
            } else if (AshesWarden.this.m_6274_().m_21874_(MemoryModuleType.f_217774_)) {
                return false;
            } else if (!AshesWarden.this.isDiggingOrEmerging() && level.m_6857_().m_61937_(pos)) {
                Entity entity = context.f_223711_();
                if (entity instanceof LivingEntity livingentity) {
                    return AshesWarden.this.canTargetEntity(livingentity);
                } else {
                    return true;
                }
            } else {
                return false;
            }
        }

        public void m_280271_(ServerLevel level, BlockPos pos, GameEvent event, @Nullable Entity entity, @Nullable Entity projectileOwner, float distance) {
            if (!AshesWarden.this.isD()) {
                // Sets f_217774_ for 40 ticks, which makes m_280080_ refuse further events until
                // it clears. Byte 61 starts the tendril counter on clients.
                AshesWarden.this.f_20939_.m_21882_(MemoryModuleType.f_217774_, Unit.INSTANCE, 40L);
                level.m_7605_(AshesWarden.this, (byte) 61);
                AshesWarden.this.m_5496_(ModSounds.ASHES_WARDEN_TENDRIL_CLICKS.get(), 5.0F, AshesWarden.this.m_6100_());
                BlockPos blockpos = pos;
                // A projectile owner within 30 blocks gets the full default anger if f_217784_ was
                // already set. In that case the disturbance point also moves to the owner when
                // canTargetEntity allows it. Otherwise the owner gets only 10 anger. f_217784_ is
                // then set for 100 ticks whenever an owner exists.
                if (projectileOwner != null) {
                    if (AshesWarden.this.m_19950_(projectileOwner, 30.0)) {
                        if (AshesWarden.this.m_6274_().m_21874_(MemoryModuleType.f_217784_)) {
                            if (AshesWarden.this.canTargetEntity(projectileOwner)) {
                                blockpos = projectileOwner.m_20183_();
                            }

                            AshesWarden.this.increaseAngerAt(projectileOwner);
                        } else {
                            AshesWarden.this.increaseAngerAt(projectileOwner, 10, true);
                        }
                    }

                    AshesWarden.this.m_6274_().m_21882_(MemoryModuleType.f_217784_, Unit.INSTANCE, 100L);
                } else {
                    AshesWarden.this.increaseAngerAt(entity);
                }

                // While not yet angry, the disturbance location is updated when there is a
                // projectile owner, when the anger store has no active entity, or when its active
                // entity is the event source.
                if (!AshesWarden.this.getAngerLevel().isAngry()) {
                    Optional<LivingEntity> optional = AshesWarden.this.angerManagement.getActiveEntity();
                    if (projectileOwner != null || optional.isEmpty() || optional.get() == entity) {
                        AshesWardenAi.setDisturbanceLocation(AshesWarden.this, blockpos);
                    }
                }

            }
        }
    }
}
