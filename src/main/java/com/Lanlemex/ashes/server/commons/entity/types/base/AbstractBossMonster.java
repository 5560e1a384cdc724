package com.Lanlemex.ashes.server.commons.entity.types.base;

import com.Lanlemex.ashes.server.api.damageSource.IDamageSource;
import com.Lanlemex.ashes.server.api.entity.IAshesMob;
import com.Lanlemex.ashes.server.api.entity.IDamagedHealthBonus;
import com.Lanlemex.ashes.server.api.entity.IDifficultyScaled;
import com.Lanlemex.ashes.server.api.entity.IEventEntity;
import com.Lanlemex.ashes.server.api.entity.IHasPlayerProtectMode;
import com.Lanlemex.ashes.server.api.entity.IHasTimerEntity;
import com.Lanlemex.ashes.server.api.entity.IStrongEntity;
import com.Lanlemex.ashes.server.api.entity.SomethingText;
import com.Lanlemex.ashes.server.api.token.AccessToken;
import com.Lanlemex.ashes.server.commons.init.ModEffects;
import com.Lanlemex.ashes.server.commons.init.ModTags;
import com.Lanlemex.ashes.server.config.AMConfig;
import com.Lanlemex.ashes.server.util.EntityUtils;
import com.Lanlemex.ashes.server.util.MathUtil;
import com.Lanlemex.simpleAnimLib.client.animation.state.OverlapAnimationState;
import com.Lanlemex.simpleAnimLib.server.animate.Animation;
import com.Lanlemex.simpleAnimLib.server.api.SimpleAnimEntity;
import com.Lanlemex.simpleAnimLib.server.handler.AnimateSender;
import com.google.common.base.Objects;
import com.mojang.logging.LogUtils;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.tags.EntityTypeTags;
import net.minecraft.util.Mth;
import net.minecraft.world.damagesource.CombatRules;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.AnimationState;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.monster.RangedAttackMob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.ForgeHooks;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.entity.IEntityAdditionalSpawnData;
import net.minecraftforge.event.ForgeEventFactory;
import net.minecraftforge.event.entity.living.LivingDamageEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.items.wrapper.EntityEquipmentInvWrapper;
import net.minecraftforge.registries.ForgeRegistries;

import org.apache.commons.lang3.ArrayUtils;
import org.jetbrains.annotations.NotNull;
import org.slf4j.Logger;

public abstract class AbstractBossMonster extends Monster implements IAshesMob, IEventEntity, IStrongEntity, IHasTimerEntity, SimpleAnimEntity, IDifficultyScaled, IDamagedHealthBonus, IHasPlayerProtectMode, IEntityAdditionalSpawnData {
    /**
     * Adaptation records keyed by the strings from getAdaptKey; each AdaptInfo counts how often
     * that source has hit. The map is filled only by getAdaptedDamage, so it stays empty unless
     * hasDamageAdaptation returns true. It is saved only in that case too.
     */
    private final Map<String, AdaptInfo> adaptMap = new HashMap<>();
    // 有效非环境攻击
    private static final int MAX_STACK_ENTITY = 19;
    /**
     * 19 stacks at 5% each reach exactly the 95% cap that getAdaptedDamage applies, so a further
     * stack would add nothing.
     */
    private static final float REDUCTION_PER_STACK_ENTITY = 0.05f; // 5%/层
    // 环境伤害
    private static final int MAX_STACK_ENVIRONMENT = 38;
    /**
     * 38 stacks at 2.5% also reach 95%, so a source with no attacking entity needs twice as many
     * hits as an entity source to hit the same cap.
     */
    private static final float REDUCTION_PER_STACK_ENVIRONMENT = 0.025f; // 2.5%/层
    // 衰减相关
    private static final long ADAPT_DECAY_DELAY = 1600; // 80秒后开始衰减（20tick=1秒）
    /**
     * Once decay has started, each further 200 ticks removes one stack. decayAdaptations keeps the
     * remainder of the interval, so partial intervals are not lost between its 20-tick calls.
     */
    private static final long ADAPT_DECAY_INTERVAL = 200; // 每200tick衰减一层
    /**
     * Mutable record per adaptation key. stack is the number of earlier hits counted, and
     * lastUpdateTick is the level game time of the last hit or the decay baseline that
     * decayAdaptations rewrites.
     */
    private static class AdaptInfo {
        int stack;          // 当前层数
        long lastUpdateTick; // 最后更新时间
    }
    private static final Logger LOGGER = LogUtils.getLogger();
    /**
     * Ticks left before ReturnToHome is tried. While a target exists m_8119_ keeps resetting it to
     * RETURN_HOME_COOLDOWN, so it only runs down while the boss has no target.
     */
    private int homeTicks;
    /**
     * Config seconds times 20 ticks; for example, a setting of 30 gives 600 ticks without a target
     * before the boss is sent home.
     */
    protected final int RETURN_HOME_COOLDOWN = AMConfig.BossReturnHome * 20;
    /**
     * Cooldown that blocks natural regeneration in m_8119_. m_6469_ sets it to HealCooldown()
     * whenever the damage type carries the BLOCK_SELF_HEALING tag.
     */
    private int selfHeal = 0;
    /**
     * Max-health attribute read once in the constructor. It is the floor base for atSetToNum (10%
     * of it) and an input to getBoolOffset, so a different value at load time would decode saved
     * booleans differently.
     */
    private final double baseMaxHealth; // base max health at construction
    private boolean multiPhase = false;
    /**
     * Hurt-rate window. m_6469_ counts accepted hits, and every 20 ticks m_8119_ checks the count
     * against 60 and resets both counters.
     */
    private int recordHurtCount = 0;
    private int hurtTickCounter = 0;
    /**
     * Set to 200 when adaptionCleanCond matches; while positive, getAdaptedDamage returns damage
     * without reading or adding stacks.
     */
    private int adaptedDamageCoolDown = 0;
    /**
     * While positive, m_6469_ refuses all damage and applyRealDamage does nothing. It is set to
     * five seconds' worth of ticks after 60 hits in one 20-tick window.
     */
    private int immuneTicks = 0;
    /**
     * Zero-based phase counter, kept between 0 and maxPhase - 1. With the default maxPhase of 1,
     * nextPhase never advances and a lethal hit always kills.
     */
    private int phaseIndex = 0;
    private int maxPhase = 1;
    /**
     * Copy of hitCount taken after each accepted change; verifyChecksum restores hitCount from it
     * when the segment checksum no longer matches.
     */
    private int hitCountCache;
    /**
     * Synced damage-taken value, valueEnc(max - current). The client's m_21223_ subtracts it from
     * the decoded maximum to show health.
     */
    private static final EntityDataAccessor<Long> GET_TOKEN_DAMAGE = SynchedEntityData
            .m_135353_(AbstractBossMonster.class, EntityDataSerializers.f_244073_);
    /**
     * Synced copy of hitCount for counter mode, read by m_21223_ on either side.
     */
    private static final EntityDataAccessor<Integer> IS_LONG_OR_FLOAT = SynchedEntityData
            .m_135353_(AbstractBossMonster.class, EntityDataSerializers.f_135028_);
    /**
     * Synced stored maximum in valueEnc form. In counter mode its integer part is also maxHits(),
     * so changing the maximum changes the number of hits needed.
     */
    private static final EntityDataAccessor<Long> IS_NAN = SynchedEntityData
            .m_135353_(AbstractBossMonster.class, EntityDataSerializers.f_244073_);
    /**
     * Attack state shared with clients; setAttackState also resets attackTick and broadcasts the
     * value as a negative entity event.
     */
    public static final EntityDataAccessor<Integer> ATTACK_STATE = SynchedEntityData
            .m_135353_(AbstractBossMonster.class, EntityDataSerializers.f_135028_);
    public static final EntityDataAccessor<Boolean> IS_ATTACKING = SynchedEntityData
            .m_135353_(AbstractBossMonster.class, EntityDataSerializers.f_135035_);
    /**
     * Authoritative death flag. m_6084_ always returns true and m_21224_ always false, so every
     * alive or dead decision in this class reads this field instead.
     */
    private boolean isDead = false;
    private boolean deadAnim = false;
    /**
     * Checksum of the masked segment bits as of the last setTotal; verifyChecksum compares it
     * every second server tick.
     */
    private int userChecksum;
    /**
     * Last block position passed to m_5806_, so that call happens only when the block position
     * changes.
     */
    private BlockPos lastestPos;
    private LivingEntity lastHurtMob;
    /**
     * Power decay timer. m_8107_ resets it to 200 while a target exists and lets it run down
     * otherwise; at zero, one power point is removed.
     */
    private int currentDecayTick = 0; // 衰减计时器
    /**
     * XOR mask for segment values and the health backup. It is written to NBT, because segments
     * saved in masked form can only be read back with the same key.
     */
    private long encryptKey;
    private boolean isEncrypted = false;
    /**
     * Masked segment values; their decoded sum is the current health. segmentRatios holds each
     * segment's share of the total under the same UUID keys, with shares summing to 1, and is used
     * to rebuild the segments once the total has reached zero.
     */
    private final Map<UUID, Double> segmentValues = new HashMap<>();
    private final Map<UUID, Double> segmentRatios = new HashMap<>();
    /**
     * Inclusive bounds for the number of segments loginMob creates, so between 27 and 45.
     */
    private static final int AT_MIN = 27;
    private static final int AT_MAX = 45;
    private static final EntityDataAccessor<Integer> PHASE = SynchedEntityData
            .m_135353_(AbstractBossMonster.class, EntityDataSerializers.f_135028_);
    /**
     * Home position, defaulting to the value set in m_8097_; ReturnToHome treats that default as
     * "no home".
     */
    private static final EntityDataAccessor<BlockPos> HOME_POS = SynchedEntityData
            .m_135353_(AbstractBossMonster.class, EntityDataSerializers.f_135038_);
    private static final EntityDataAccessor<String> DIMENSION_TYPE = SynchedEntityData
            .m_135353_(AbstractBossMonster.class, EntityDataSerializers.f_135030_);
    private static final EntityDataAccessor<Float> BOSSES_PROP_A = SynchedEntityData
            .m_135353_(AbstractBossMonster.class, EntityDataSerializers.f_135029_);
    private static final EntityDataAccessor<Integer> POWER = SynchedEntityData
            .m_135353_(AbstractBossMonster.class, EntityDataSerializers.f_135028_);
    /**
     * Health backup kept as raw double bits XOR encryptKey. set$AccessValue writes it and
     * verifyChecksum reads it when restoring segments.
     */
    private long encryptedHealth; // XOR-encrypted health
    /**
     * When true, m_6667_ skips m_6668_; the killData fields below keep the cause, recent-hit timer
     * and player so drops can be produced after the death animation.
     */
    protected boolean dropAfterDeathAnim = false;
    public int killDataRecentlyHit; // 击杀前受击
    public DamageSource killDataCause; // 伤害源
    public Player killDataAttackingPlayer; // 伤害来源（玩家）
    /**
     * Death delay in ticks used by deathTimer when there is no death animation to time it.
     */
    public int deathTicks = 20; // 死亡动画时间 默认1秒
    // 战斗开始计时器
    private int attackTick;
    public int skillID;
    /**
     * Set to getInvulnerableTick() after each accepted hit; while positive, m_6469_ refuses
     * damage, and m_8119_ runs it back down.
     */
    protected int BossesCustomInvulnerableTicks = 0;
    /**
     * Hits taken in counter mode; reaching maxHits() kills the boss or advances the phase.
     */
    private int hitCount = 0;
    private int maxHealCount = 0;
    /**
     * Current animation and its tick, read and written through the SimpleAnimEntity methods; both
     * are also sent in the spawn data.
     */
    private Animation currentAnim = NO_ANIMATION;
    private int animTick = 0;
    private final Map<Animation, AnimationState> animStates = new HashMap<>();
    private final Map<Animation, AnimationState> overlapStates = new HashMap<>();
    private final Map<Animation, Integer> overlapTicks = new HashMap<>();
    /**
     * Lets getHurtAnimation replace an animation already playing; otherwise playHurtAnim plays it
     * only when isNoAnimation() is true.
     */
    public boolean hurtInterruptsAnimation = false;
    public boolean clearRedundantAnimationsOnDeath;
    public boolean canPlayHurtAnimation = true;

    /**
     * The order matters here. IS_NAN must hold the encoded maximum before loginMob reads it, and
     * initEncryption must set encryptKey before loginMob masks segments with it. Counter mode
     * builds no segments and copies hitCount instead. The last step seeds the backup with the
     * fresh total.
     */
    protected AbstractBossMonster(EntityType<? extends Monster> entityType, Level level) {
        super(entityType, level);
        double onLogin = this.m_21133_(Attributes.f_22276_); // Get base value from attributes
        this.f_19804_.m_135381_(IS_NAN, valueEnc(onLogin));
        this.baseMaxHealth = onLogin;
        this.initEncryption();
        if (!useCounterHealth()) {
            loginMob();
        } else {
            this.hitCountCache = this.hitCount;
        }
        this.set$AccessValue(this.getCurrentTotal());
    }

    /**
     * Gate for all animation behaviour; with the default false, the animation getters, setters and
     * play calls return early or return null.
     */
    protected boolean isAnimate() {
        return false;
    }

    @Override
    public Animation getCurrentAnimation() {
        if (!this.isAnimate()) return null;
        return this.currentAnim;
    }

    /**
     * Starting a real animation calls onAnimationStart, and setting NO_ANIMATION calls
     * onAnimationFinish for the outgoing one, which clears the attacking flag.
     */
    @Override
    public void setCurrentAnimation(Animation anim) {
        if (!this.isAnimate()) return;
        if (anim != NO_ANIMATION) {
            onAnimationStart(anim);
        } else {
            onAnimationFinish(this.currentAnim);
        }
        this.currentAnim = anim;
    }

    @Override
    public int getAnimationTick() {
        return this.animTick;
    }

    @Override
    public void setAnimationTick(int tick) {
        this.animTick = tick;
    }

    @Override
    public Animation[] getAllAnimations() {
        return new Animation[0];
    }

    /**
     * States are created lazily, one per animation object, and kept for the life of the entity.
     */
    @Override
    public AnimationState getAnimationState(Animation animation) {
        return animStates.computeIfAbsent(animation, k -> new AnimationState());
    }

    /**
     * Overlap states are built with the animation's duration, so the same Animation always maps to
     * the state sized when it was first requested.
     */
    @Override
    public AnimationState getOverlapAnimState(Animation animation) {
        return overlapStates.computeIfAbsent(
                animation,
                k -> new OverlapAnimationState(k.getDuration())
        );
    }

    @Override
    public Map<Animation, AnimationState> getOverlapAnimStates() {
        return this.overlapStates;
    }

    @Override
    public Map<Animation, Integer> getOverlapTicks() {
        return this.overlapTicks;
    }

    @Override
    public void m_142687_(Entity.RemovalReason reason) {
        super.m_142687_(reason);
        if (!this.isAnimate()) return;
    }

    /**
     * Server-side only, tested by the f_46443_ flag; playAnim below does the same test through
     * m_5776_(). Both ignore null.
     */
    public void playAnimation(Animation anim) {
        if (!this.isAnimate()) return;
        if (anim != null && !this.m_9236_().f_46443_) {
            play(anim);
        }
    }

    public void playAnim(Animation anim) {
        if (!this.isAnimate()) return;
        if (anim != null && !this.m_9236_().m_5776_()) {
            play(anim);
        }
    }

    /**
     * Tells AnimateSender to stop the entity's animations and then stops every overlap state held
     * here.
     */
    public void stopAllSuperpositionAnimation() {
        if (!this.isAnimate()) return;
        AnimateSender.INSTANCE.stopAnimation(this, true);
        for (AnimationState state : this.overlapStates.values()) {
            state.m_216973_();
        }
    }

    /**
     * Called on every death tick from onDeathUpdate. It starts the death animation only if a
     * different one is current, so the death animation is not restarted each tick.
     */
    protected void dyingAnim() {
        if (!this.isAnimate()) return;
        Animation death = this.getDeathAnimation();
        if (death != null && getCurrentAnimation() != death) {
            if (this.clearRedundantAnimationsOnDeath) this.stopAllSuperpositionAnimation();
            this.playAnimation(death);
        }
    }

    /**
     * Delay that onDeathUpdate waits before removal. It is the death animation's duration when
     * animations are on and one exists; otherwise it is deathTicks.
     */
    public int deathTimer() {
        Animation death = this.getDeathAnimation();
        boolean flag = this.isAnimate();
        return death != null && flag ? death.getDuration() : deathTicks;
    }

    /**
     * Compares the current segment total with the stored maximum times multiplier; for example,
     * with a maximum of 200 and 0.5 it is true below 100. Counter mode has no segments, so the
     * total there is 0.
     */
    protected boolean is$H$BelowThan(float multiplier) {
        return this.getCurrentTotal() < valueDeEnc(this.f_19804_.m_135370_(IS_NAN)) * multiplier;
    }

    public boolean is$H$HigherThan(float multiplier) {
        return this.getCurrentTotal() >= valueDeEnc(this.f_19804_.m_135370_(IS_NAN)) * multiplier;
    }

    protected void onAnimationStart(Animation anim) {
        /* NO-OP */
    }

    public Animation getDeathAnimation() {
        return null;
    }

    public Animation getHurtAnimation() {
        return null;
    }

    /**
     * Decoded stored maximum; m_8119_ uses it to size natural regeneration.
     */
    public final float output() {
        return valueDeEnc(this.f_19804_.m_135370_(IS_NAN));
    }

    public int getAttackTick() {
        return this.attackTick;
    }

    public void setAttackTick(int t) {
        this.attackTick = t;
    }

    /**
     * Final so that the syncData hook always runs before the superclass handles a changed synced
     * value.
     */
    @Override
    public final void m_7350_(@NotNull EntityDataAccessor<?> dataHandler) {
        this.syncData(dataHandler);
        super.m_7350_(dataHandler);
    }

    public int getAttackState() {
        return this.f_19804_.m_135370_(ATTACK_STATE);
    }

    /**
     * The value goes out as the byte event -input. On receipt, m_7822_ stores its absolute value
     * in skillID, not in the attack state, and values outside a byte wrap.
     */
    public void setAttackState(int input) {
        this.attackTick = 0;
        this.f_19804_.m_135381_(ATTACK_STATE, input);
        m_9236_().m_7605_(this, (byte) -input);
    }

    /**
     * For mobs only
     */
    public final void stopAllAnimationStates() {
        this.stopAllAnim();
    }

    /**
     * For mobs only
     */
    protected void stopAllAnim() {
        /* NO-OP */
    }

    protected void syncData(EntityDataAccessor<?> dataAccessor) {
        /* NO-OP */
    }

    /**
     * Final so that goal registration always runs the three hooks in this order.
     */
    @Override
    protected final void m_8099_() {
        this.entityMainGoals();
        this.animAttackGoals();
        this.extraGoals();
    }

    /**
     * Sets both the stored max value and the current value to newMax,
     * never lower than 10% of the base max health.
     */
    public final void atSetToNum(double newMax) {
        // Floor at 10% of baseMaxHealth; for example, a base of 500 never drops below 50. In
        // counter mode the hit count is cleared instead of setting a total, which restores all
        // hits.
        double min = baseMaxHealth * 0.1;
        if (newMax < min) newMax = min;
        this.f_19804_.m_135381_(IS_NAN, valueEnc(newMax));
        if (this.useCounterHealth()) {
            this.hitCount = 0;
            this.hitCountCache = hitCount;
            this.f_19804_.m_135381_(IS_LONG_OR_FLOAT, hitCount);
        } else {
            this.setTotal(newMax);
        }
        this.syncClientDamaged();
        this.set$AccessValue(newMax);
    }

    protected void entityMainGoals() {
        /* NO-OP */
    }

    protected void animAttackGoals() {
        /* NO-OP */
    }

    protected void extraGoals() {
        /* NO-OP */
    }

    /**
     * The key is random per instance, mixed with the UUID's low bits; m_7378_ later replaces it
     * with the saved key so that loaded segments still decode.
     */
    private void initEncryption() {
        this.encryptKey = new SecureRandom().nextLong() ^ m_20148_().getLeastSignificantBits();
        this.isEncrypted = true;
    }

    /**
     * XORs the raw IEEE bits with encryptKey. Because XOR undoes itself, setDecrypt is the same
     * operation, and the masked value may be any double bit pattern, NaN included.
     */
    @SuppressWarnings("all")
    private double setEncrypt(double value) {
        return Double.longBitsToDouble(Double.doubleToRawLongBits(value) ^ this.encryptKey);
    }

    @SuppressWarnings("all")
    private double setDecrypt(double value) {
        return setEncrypt(value);
    }

    /**
     * Encodes the decimal text of the value byte by byte: XOR with the key's lowest byte, then add
     * its second byte, then Base64. Every byte uses the same two mask bytes.
     */
    private String encryptV2(double value, long key) {
        byte[] bytes = Double.toString(value).getBytes(StandardCharsets.UTF_8);
        for (int i = 0; i < bytes.length; i++) {
            byte xorMask = (byte) (key & 0xFF);
            byte offset = (byte) ((key >> 8) & 0xFF);
            bytes[i] = (byte) ((bytes[i] ^ xorMask) + offset);
        }
        return Base64.getEncoder().encodeToString(bytes);
    }

    /**
     * Reverses encryptV2 by subtracting before XOR. It needs the same key that encoded the string,
     * which is why m_7378_ restores encryptKey before calling it.
     */
    private double decryptV2(String encrypted, long key) {
        byte[] bytes = Base64.getDecoder().decode(encrypted);
        for (int i = 0; i < bytes.length; i++) {
            byte xorMask = (byte) (key & 0xFF);
            byte offset = (byte) ((key >> 8) & 0xFF);
            bytes[i] = (byte) ((bytes[i] - offset) ^ xorMask);
        }
        return Double.parseDouble(new String(bytes, StandardCharsets.UTF_8));
    }

    /**
     * Splits the stored maximum into 27 to 45 segments with random weights normalised to sum 1.
     * For example, with 30 segments and a maximum of 300, each segment holds 300 times its ratio.
     * Each entry gets a fresh UUID key in both maps.
     */
    private void loginMob() {
        int segments = AT_MIN + f_19796_.m_188503_(AT_MAX - AT_MIN + 1);
        double[] rawRatios = new double[segments];
        double sum = 0;
        for (int i = 0; i < segments; i++) {
            rawRatios[i] = this.f_19796_.m_188500_();
            sum += rawRatios[i];
        }
        double maxHealth = valueDeEnc(this.f_19804_.m_135370_(IS_NAN));
        for (int i = 0; i < segments; i++) {
            double ratio = rawRatios[i] / sum;
            UUID key = UUID.randomUUID();
            double segmentValue = maxHealth * ratio;
            this.segmentRatios.put(key, ratio);
            this.segmentValues.put(key, setEncrypt(segmentValue));
        }
    }

    protected int getPower() {
        return this.f_19804_.m_135370_(POWER);
    }

    /**
     * Negative inputs are stored as 0, so power never goes below zero.
     */
    protected void setPower(int power) {
        this.f_19804_.m_135381_(POWER, Math.max(0, power));
    }

    /**
     * Threshold for getExtraDamageBonus: only targets whose max health exceeds this value give a
     * bonus. By default it is the boss's own stored maximum.
     */
    protected float addDamageBonusLine() {
        return valueDeEnc(this.f_19804_.m_135370_(IS_NAN));
    }

    /**
     * Decodes and sums every segment; an empty map, as in counter mode, gives 0.
     */
    private double getCurrentTotal() {
        double total = 0.0;
        for (Double v : this.segmentValues.values()) total += setDecrypt(v);
        return total;
    }

    /**
     * Also resets phaseIndex, so calling it after a load discards the restored phase index.
     */
    protected void setMultiPhase(boolean enabled, int maxPhases) {
        this.multiPhase = enabled;
        this.maxPhase = maxPhases;
        this.phaseIndex = 0;
    }

    protected int getCurrentPhaseIndex() {
        return this.phaseIndex;
    }

    /**
     * Does nothing when phases are off or the last phase is reached; otherwise it advances and
     * reports the old and new index to onPhaseTransition.
     */
    protected void nextPhase() {
        if (!this.multiPhase || this.phaseIndex + 1 >= this.maxPhase) return;
        this.phaseIndex++;
        onPhaseTransition(this.phaseIndex - 1, this.phaseIndex);
    }

    protected void onPhaseTransition(int fromPhase, int toPhase) {
    }

    public boolean isAttacking() {
        return this.f_19804_.m_135370_(IS_ATTACKING);
    }

    protected void setAttacking(boolean shouldKnockback) {
        this.f_19804_.m_135381_(IS_ATTACKING, shouldKnockback);
    }

    /**
     * With start 0 the attacking flag is set on every call; otherwise it is set only on the tick
     * equal to start. onAnimationFinish is where it is cleared.
     */
    protected void atTickSet(int start) {
        if (!this.isAnimate()) return;
        int tick = getAnimationTick();
        if (start == 0) {
            setAttacking(true);
        } else if (tick == start) {
            setAttacking(true);
        }
    }

    protected void onAnimationFinish(Animation anim) {
        this.setAttacking(false);
    }

    /**
     * Returns raw unless invulnerability ticks are positive and raw is below the current total, in
     * which case it returns the current total.
     */
    private double getBefore(double raw) {
        if (this.BossesCustomInvulnerableTicks <= 0) return raw;
        double healthBefore = this.getCurrentTotal();
        boolean wouldGoNegative = (raw - healthBefore) < 0;
        if (wouldGoNegative) {
            if (this.BossesCustomInvulnerableTicks <= 0)
                return raw;
            else raw = healthBefore;
        }
        return raw;
    }

    /**
     * Sets the total health by rescaling the segments. It returns early with no valid AccessToken
     * or a NaN target. A loss is capped at getLimit(), and while hitCount is above 0 the loss is
     * cancelled altogether; in both cases the invulnerability ticks restart. The segments keep
     * their proportions, and the backup and checksum are refreshed so verifyChecksum does not undo
     * the change.
     */
    private void setTotal(double newTotal) {
        if (!AccessToken.isValid()) return;
        if (Double.isNaN(newTotal)) return;
        double targetTotal;
        if (!trueDamageLimit()) targetTotal = newTotal; else {
            int isInv = this.BossesCustomInvulnerableTicks;
            if (isInv <= 0) targetTotal = getBefore(newTotal); else targetTotal = newTotal;
        }
        double currentTotal = this.getCurrentTotal();
        double sub = targetTotal - currentTotal;
        // Loss branch example: with getLimit() 40, current 200 and target 100, sub goes from -100
        // to -40, so the new target is 160.
        if (sub < 0) {
            float limit = getLimit();
            sub = -Math.min(-sub, limit);
            if (this.hitCount > 0) sub = 0;
            targetTotal = sub + currentTotal;
            this.BossesCustomInvulnerableTicks = getInvulnerableTick();
        }
        // Already at zero and asked for zero or less: nothing to scale, and the sync and backup
        // are left as they were.
        if (currentTotal <= 0 && targetTotal <= 0) return;
        // Rebuild branch: multiplying by a factor cannot lift segments off zero, so each segment
        // is set to target × its saved ratio instead. The backup and checksum are not refreshed on
        // this path.
        if (currentTotal <= 0 && targetTotal > 0) {
            if (targetTotal < this.getCurrentTotal() && this.immuneTicks > 0) targetTotal = this.getCurrentTotal();
            for (Map.Entry<UUID, Double> entry : segmentValues.entrySet()) {
                double ratio = segmentRatios.get(entry.getKey());
                double newSegValue = targetTotal * ratio;
                segmentValues.put(entry.getKey(), setEncrypt(newSegValue));
            }
            syncClientDamaged();
            return;
        }
        // Uniform scaling keeps the ratios; for example, current 200 and target 150 give a factor
        // of 0.75, so a segment of 10 becomes 7.5.
        double factor = targetTotal / currentTotal;
        for (Map.Entry<UUID, Double> entry : segmentValues.entrySet()) {
            double oldVal = setDecrypt(entry.getValue());
            segmentValues.put(entry.getKey(), setEncrypt(oldVal * factor));
        }
        syncClientDamaged();
        this.set$AccessValue(targetTotal);
        this.userChecksum = computeChecksum();
    }

    /**
     * 技能冷却倍率，最高按5计算
     */
    protected int skillCooldownMultiplier() {
        return 1;
    }

    protected int attackDelayMultiplier() {
        return 1;
    }

    /**
     * Multipliers above 1 go to the two-argument numberToZero; otherwise the one-argument form is
     * used.
     */
    private int cooldownManager(int cooldown, int multiplier) {
        int cooldownManager;
        if (cooldown > 1 && multiplier > 1) cooldownManager = numberToZero(cooldown, multiplier);
        else cooldownManager = numberToZero(cooldown);
        return cooldownManager;
    }

    /**
     * Rewrites the array in place, with the multiplier capped at 5. Called with separate int
     * arguments, the results land in a new varargs array that the caller cannot see, so pass an
     * int[] to read them back.
     */
    protected void skillCooldownManager(int... cooldowns) {
        int multiplier = Math.min(5, this.skillCooldownMultiplier());
        for (int i = 0; i < cooldowns.length; i++) {
            cooldowns[i] = cooldownManager(cooldowns[i], multiplier);
        }
    }

    /**
     * Divides by attackDelayMultiplier() capped at 10; for example, 40 with a multiplier of 4
     * gives 10. Inputs of 1 or less return 1.
     */
    private int attackDelayManager(int cooldown) {
        if (cooldown > 1)
            return cooldown / Math.min(10, attackDelayMultiplier());
        return 1;
    }

    /**
     * Mobs that are not RangedAttackMob always get 20 ticks, whatever delay is passed in.
     */
    public int getAttackDelay(int delay) {
        if (!(this instanceof RangedAttackMob))
            return 20;
        return this.attackDelayManager(delay);
    }

    /**
     * Segment-mode damage. Nothing happens while immune, in counter mode, or for non-positive
     * amounts. A lethal result either zeroes the segments and moves to the next phase, or zeroes
     * them and runs m_6667_ once.
     */
    private void applyRealDamage(double amount, DamageSource source) {
        if (immuneTicks > 0) return;
        if (useCounterHealth()) return;
        if (amount <= 0) return;
        // With getLimit() 40: a normal source of 100 deals 40; an invulnerability-bypassing source
        // deals 100 with the config limit off, and exactly 40 with it on, even if the amount was
        // 5.
        double currentAmount = trueDamageLimit() && EntityUtils.getDamageSource.isBypassesInvulnerable(source) ? getLimit() :
                EntityUtils.getDamageSource.isBypassesInvulnerable(source) ? amount : Math.min(amount, getLimit());
        // The new value is clamped between 0 and the stored maximum, so a negative result is
        // treated as exactly lethal.
        double newHealth = Mth.m_14008_(this.getCurrentTotal() - currentAmount,
                0.0, valueDeEnc(this.f_19804_.m_135370_(IS_NAN)));
        if (newHealth <= 0) {
            // Entering a new phase leaves the segments at zero; a later setTotal with a positive
            // value takes the ratio-rebuild branch to refill them.
            if (this.multiPhase && this.phaseIndex < this.maxPhase - 1) {
                this.setTotal(0);
                this.nextPhase();
            } else {
                this.setTotal(0);
                if (!this.isDead) this.m_6667_(source);
            }
        } else {
            this.set$AccessValue(newHealth);
            this.setTotal(newHealth);
        }
    }

    protected int getInvulnerableTick() {
        return 10;
    }

    /**
     * In counter mode any positive heal removes exactly one hit, whatever the amount. In segment
     * mode the result is capped at m_21233_() before it is written.
     */
    private void applyRealHeal(double amount) {
        if (this.useCounterHealth()) {
            if (amount > 0) {
                this.hitCount = Math.max(0, this.hitCount - 1);
                this.f_19804_.m_135381_(IS_LONG_OR_FLOAT, this.hitCount);
            }
        } else {
            if (amount <= 0) return;
            double newSet = this.getCurrentTotal() + amount;
            double max = this.m_21233_();
            if (newSet > max) newSet = max;
            this.set$AccessValue(newSet);
            this.setTotal(newSet);
        }
    }

    protected boolean hasDamageAdaptation() {
        return false;
    }

    /**
     * Stores the backup as raw bits XOR encryptKey; get$AccessValue below reverses it with the
     * same key.
     */
    private void set$AccessValue(double value) {
        this.encryptedHealth = Double.doubleToRawLongBits(value) ^ this.encryptKey;
    }

    private double get$AccessValue() {
        return Double.longBitsToDouble(this.encryptedHealth ^ this.encryptKey);
    }

    protected final boolean getCurrentSkill(int skillID) {
        return this.skillID == skillID;
    }

    protected void forceHeal(double amount) {
        applyRealHeal(amount);
    }

    public final void forceHealPub(double amount) {
        forceHeal(amount);
    }

    /**
     * XOR-folds the high and low halves of each masked value's bits. The result does not depend on
     * map order, and any change to a single segment changes the checksum.
     */
    private int computeChecksum() {
        int checksum = 0;
        for (double val : this.segmentValues.values()) {
            long bits = Double.doubleToRawLongBits(val);
            checksum ^= (int)(bits ^ (bits >>> 32));
        }
        return checksum;
    }

    /**
     * Server only. On mismatch, counter mode restores hitCount from the cache, and segment mode
     * rewrites the segments from the backup through setTotal, which needs a valid token. isDead is
     * then recomputed and the checksum refreshed.
     */
    private void verifyChecksum() {
        if (this.m_9236_().f_46443_) return;
        if (userChecksum != computeChecksum()) { // Check for corruption
            // 哈希不同说明数据被外部修改
            if (this.useCounterHealth()) {
                this.hitCount = this.hitCountCache;
                this.hitCountCache = this.getHitCount();
            } else this.setTotal(get$AccessValue());
            this.isDead = !this.isActuallyA();
            this.userChecksum = this.computeChecksum();
        }
    }

    /**
     * Per-entity offset from the UUID halves and the base maximum. Java's % keeps the sign, so the
     * result lies between -98301 and 32767.
     */
    private long getBoolOffset() {
        long uuidLow = this.m_20148_().getLeastSignificantBits();
        long uuidHigh = this.m_20148_().getMostSignificantBits();
        long raw = (uuidLow ^ uuidHigh ^ Double.doubleToLongBits(this.baseMaxHealth));
        return raw % 65535 - 32767;
    }

    /**
     * Adds offset + 65535 to 0 or 1 and keeps the low 28 bits, shifted up four, with the low
     * nibble set to the complement of the value's low nibble as a check.
     */
    private int encryptBool(boolean value) {
        long offset = getBoolOffset();
        long rawValue = value ? 1L : 0L;
        long encryptedBase = rawValue + offset + 65535;
        int encryptedPart = (int)(encryptedBase & 0x0FFFFFFF);
        int checksumPart = (~encryptedPart) & 0x0F;
        return (encryptedPart << 4) | checksumPart;
    }

    /**
     * A wrong check nibble decodes as false. ((x << 4) >> 4) sign-extends bit 27, so negative
     * bases round-trip. For example, offset -70000 with false stores -4465, and -4465 + 70000 -
     * 65535 gives 0, read as false.
     */
    private boolean decryptBool(int encrypted) {
        int encryptedPart = (encrypted >> 4) & 0x0FFFFFFF;
        int checksumPart = encrypted & 0x0F;
        int expectedChecksum = (~encryptedPart) & 0x0F;
        if (checksumPart != expectedChecksum) return false;
        long offset = getBoolOffset();
        long rawValue = ((encryptedPart << 4) >> 4) - offset - 65535;
        return rawValue == 1L;
    }

    public int getMaxHitCount() {
        return this.maxHits();
    }

    /**
     * Publishes max - current in valueEnc form, using the hit count in counter mode; for example,
     * a maximum of 200 with 150 left sends 50, and clients show 150.
     */
    protected void syncClientDamaged() {
        double d = valueDeEnc(this.f_19804_.m_135370_(IS_NAN));
        long v;
        if (this.useCounterHealth()) {
            v = valueEnc(d - getHitCount());
        } else v = valueEnc(d - this.getCurrentTotal());
        this.f_19804_.m_135381_(GET_TOKEN_DAMAGE, v);
    }

    /**
     * Health seen by callers and clients. Counter mode returns the remaining hits, or with
     * randomHeath() a value of Math.random() times the remaining hits plus f_19796_.m_188501_() ×
     * 4 plus 1. Segment mode returns the decoded maximum minus the decoded damage taken, never
     * below 0.
     */
    @Override
    public float m_21223_() {
        if (this.useCounterHealth()) {
            if (this.randomHeath()) {
                return
                        (float) Math.random() * (this.maxHits() - this.f_19804_.m_135370_(IS_LONG_OR_FLOAT))
                        + (this.f_19796_.m_188501_() * 4) + 1;
            } else return this.maxHits() - this.f_19804_.m_135370_(IS_LONG_OR_FLOAT);
        } else
            return Math.max(0, valueDeEnc(this.f_19804_.m_135370_(IS_NAN).longValue()) - valueDeEnc(this.f_19804_.m_135370_(GET_TOKEN_DAMAGE).longValue()));

    }

    /**
     * Clears f_20890_ every server tick unless isDead is set, so only a real death keeps that
     * flag.
     */
    private void fixTag() {
        if (!this.isDead && this.f_20890_) this.f_20890_ = false;
    }
    
    /**
     * Refuses the DYING pose until isDead is set; other poses pass through.
     */
    @Override
    public void m_20124_(@NotNull Pose pPose) {
        if (pPose.equals(Pose.DYING) && !this.isDead) return;
        super.m_20124_(pPose);
    }

    /**
     * Final and empty: any float written through this override is ignored, and health changes only
     * through the segment and counter paths.
     */
    @Override
    @Deprecated
    public final void m_21153_(float pHealth) {
        /* NO-OP */
    }

    /**
     * Always true, so inherited logic never treats the boss as dead; isActuallyA and isActuallyD
     * carry the real state.
     */
    @Override
    public boolean m_6084_() {
        return true;
    }

    @Override
    public boolean m_21224_() {
        return false;
    }

    /**
     * Alive means not flagged dead and either hits below maxHits() in counter mode or a positive
     * segment total.
     */
    @SuppressWarnings("all")
    private boolean isActuallyA() {
        if (this.useCounterHealth()) return !this.isDead && this.hitCount < maxHits();
        else return !this.isDead && this.getCurrentTotal() > 0.0;
    }

    protected boolean randomHeath() {
        return false;
    }

    /**
     * Early-exit helper for m_6469_: releases the token just entered and reports the hit as
     * rejected.
     */
    private boolean returnFalseAndReleaseWhenHasToken() {
        if (AccessToken.isValid()) AccessToken.exit();
        return false;
    }

    /**
     * Rejected while a token is already held, so a hurt triggered from inside this path is
     * dropped. Immune or invulnerable ticks are tested before the token is entered, so those
     * returns need no release; every later rejection goes through the release helper.
     */
    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        if (AccessToken.isValid()) return false;
        if (immuneTicks > 0) return false;
        if (this.BossesCustomInvulnerableTicks > 0) return false;
        AccessToken.enter();
        if (!ForgeHooks.onLivingAttack(this, source, amount)) return returnFalseAndReleaseWhenHasToken();
        if (source.m_7639_() != null) {
            if (this.m_7307_(source.m_7639_())) return returnFalseAndReleaseWhenHasToken();
        }
        if (this.m_6673_(source)) return returnFalseAndReleaseWhenHasToken();
        if (this.m_9236_().f_46443_) return returnFalseAndReleaseWhenHasToken();
        if (!this.isActuallyA()) return returnFalseAndReleaseWhenHasToken();
        if (EntityUtils.getDamageSource.isFire(source) && this.m_21023_(MobEffects.f_19607_))
            return returnFalseAndReleaseWhenHasToken();
        // f_20916_ is zeroed before processing and set to 10 again only when a hit lands.
        this.f_20916_ = 0;
        try {
            // 统计受击次数，过于频繁时触发短暂免疫
            if (!this.m_9236_().f_46443_ && this.isActuallyA()) {
                this.recordHurtCount++;
            }
            if (source.m_269533_(ModTags.DamageTypeTags.BLOCK_SELF_HEALING)) {
                this.selfHeal = this.HealCooldown();
            }
            if (this.m_5803_() && !this.m_9236_().m_5776_()) {
                this.m_5796_();
            }
            // Player attackers also get the recent-hit window f_20889_ = 100 and become f_20888_;
            // both later go into killData.
            Entity entity = source.m_7639_();
            if (entity != null) {
                if (entity instanceof LivingEntity)
                    this.m_6703_((LivingEntity) entity);
                if (entity instanceof Player) {
                    this.f_20889_ = 100;
                    this.f_20888_ = (Player) entity;
                }
            }
            // Counter mode runs the same reduction chain only to decide whether a hit counts; the
            // reduced amount is not subtracted from anything, and it goes to the combat record
            // m_6475_.
            if (this.useCounterHealth()) {
                float getCurrentDamage = this.hasDamageAdaptation() ? getAdaptedDamage(source, amount) : amount;
                float damageAfterArmor = this.m_21161_(source, getCurrentDamage);
                float damageAfterMagic = this.m_6515_(source, damageAfterArmor);
                float onAshesMobReduce = this.isAshesMob() ? getReduceDamage(source, damageAfterMagic) : damageAfterMagic;
                float lastestDamage = this.hasHealthPerReduceDamage() ? getDamageAfterHealthPer(source, onAshesMobReduce) : onAshesMobReduce;
                float chance = this.getCountChance();
                // Reductions that leave half or less of the raw amount halve the chance. For
                // example, raw 10 reduced to 4 gives 0.4, so a chance of 1 becomes 0.5.
                boolean half = ((Math.max(0.001, lastestDamage) / amount) <= 0.5);
                if (f_19796_.m_188501_() <= (half ? chance * 0.5 :  chance)) {
                    this.hitCount++;
                    this.f_19804_.m_135381_(IS_LONG_OR_FLOAT, this.hitCount);
                    hitCountCache = hitCount;
                }
                this.BossesCustomInvulnerableTicks = getInvulnerableTick();
                this.m_9236_().m_7605_(this, (byte) 2);
                this.m_6677_(source);
                this.m_6475_(source, lastestDamage);
                // HurtTime不一定触发动画
                this.f_20917_ = 10;
                this.f_20916_ = this.f_20917_;
                this.m_146850_(GameEvent.f_223706_);
                this.playHurtAnim();
                // At maxHits() in a non-final phase, the count stays full and nextPhase runs
                // instead of death; whatever resets the count for the new phase is left to the
                // subclass.
                if (this.hitCount >= this.maxHits()) {
                    if (this.multiPhase && this.phaseIndex < this.maxPhase - 1) {
                        this.hitCount = this.maxHits();
                        hitCountCache = hitCount;
                        this.nextPhase();
                        return true;
                    } else {
                        this.hitCount = this.maxHits();
                        hitCountCache = this.hitCount;
                        this.m_6667_(source);
                    }
                }
                return true;
            } else {
                // Segment mode: the damage after reductions is capped at getLimit() and applied,
                // and invulnerability starts even when the final damage is 0.
                float getCurrentDamage = this.hasDamageAdaptation() ? getAdaptedDamage(source, amount) : amount;
                float damageAfterArmor = this.m_21161_(source, getCurrentDamage);
                float damageAfterMagic = this.m_6515_(source, damageAfterArmor);
                float lastestDamage = this.hasHealthPerReduceDamage() ? getDamageAfterHealthPer(source, damageAfterMagic) : damageAfterMagic;
                float finalDamage = Math.min(lastestDamage, this.getLimit());
                this.applyRealDamage(finalDamage, source);
                this.BossesCustomInvulnerableTicks = getInvulnerableTick();
                this.m_9236_().m_7605_(this, (byte) 2);
                // Hurt sound, combat record, hurt timers, game event and hurt animation only
                // follow damage that is above zero.
                if (finalDamage > 0) {
                    this.m_6677_(source);
                    this.m_6475_(source, finalDamage);
                    this.f_20917_ = 10;
                    this.f_20916_ = this.f_20917_;
                    this.m_146850_(GameEvent.f_223706_);
                    this.playHurtAnim();
                }
                return true;
            }
        } finally {
            AccessToken.exit();
        }
    }

    /**
     * Skipped when the boss shows 0 or less health, so a lethal hit does not start the hurt
     * animation over the death animation.
     */
    private void playHurtAnim() {
        if (!this.isAnimate()) return;
        if (!this.canPlayHurtAnimation) return;
        if (this.m_21223_() <= 0) return;
        if (this.isNoAnimation() || this.hurtInterruptsAnimation) {
            Animation hurtAnim = this.getHurtAnimation();
            if (hurtAnim != null) this.playAnimation(hurtAnim);
        }
    }

    /**
     * The heal event may change or cancel the amount; a non-positive result stops here.
     * applyRealHeal then applies it inside the token, so its setTotal is allowed.
     */
    @Override
    public void m_5634_(float pHealAmount) {
        if (AccessToken.isValid()) return;
        AccessToken.enter();
        try {
            pHealAmount = ForgeEventFactory.onLivingHeal(this, pHealAmount);
            if (pHealAmount <= 0) {
                AccessToken.exit();
                return;
            }
            applyRealHeal(pHealAmount);
        } finally {
            AccessToken.exit();
        }
    }

    @Override
    public void m_6667_(DamageSource cause) {
        if (this.useCounterHealth()) {
            if (this.isDead && this.hitCount >= this.maxHits()) return;
        } else if (this.isDead && this.getCurrentTotal() <= 0.0) return;
        if (ForgeHooks.onLivingDeath(this, cause)) return;
        this.isDead = true;
        this.deadAnim = true;
        this.f_20890_ = true;
        Entity entity = cause.m_7639_();
        LivingEntity killer = this.m_21232_();
        // Awards the kill to m_21232_() only when f_20897_ is not negative.
        if (this.f_20897_ >= 0 && killer != null)
            killer.m_5993_(this, this.f_20897_, cause);
        if (this.m_5803_()) this.m_5796_();
        SoundEvent soundEvent = this.m_5592_();
        if (!this.m_20067_() && soundEvent != null)
            this.m_5496_(soundEvent, this.m_6121_(), this.m_6100_());
        // The game event, m_21268_, afterDefeat and drops run only on a ServerLevel, and only when
        // there is no attacker or the attacker's m_214076_ allows it.
        if (this.m_9236_() instanceof ServerLevel && (entity == null || entity.m_214076_((ServerLevel) this.m_9236_(), this))) {
            this.m_146850_(GameEvent.f_223707_);
            m_21268_(killer);
            this.afterDefeat(killer);
            if (!dropAfterDeathAnim)
                this.m_6668_(cause);
        }
        // Kept so a subclass using dropAfterDeathAnim can produce drops later with the original
        // cause and attacking player.
        this.killDataCause = cause;
        this.killDataRecentlyHit = this.f_20889_;
        this.killDataAttackingPlayer = this.f_20888_;
        this.m_9236_().m_7605_(this, (byte) 3);
        this.m_20124_(Pose.DYING);
    }

    @Override
    public void m_8032_() {
        SoundEvent soundEvent = this.m_7515_();
        if (this.isActuallyA() && soundEvent != null) {
            this.m_5496_(soundEvent, this.m_6121_(), this.m_6100_());
        }
    }

    @Override
    protected void m_6153_() {
        onDeathUpdate(deathTimer());
    }

    /**
     * Counts death ticks only after isDead is set. On the server, once deathTime is reached and
     * the boss is not yet removed, it sends event 60 and removes itself with KILLED.
     */
    private void onDeathUpdate(int deathTime) {
        if (!this.isDead) return;
        ++this.f_20919_;
        this.onDeathAIUpdate();
        this.dyingAnim();
        if (this.f_20919_ >= deathTime && !this.m_9236_().m_5776_() && !this.m_213877_()) {
            this.m_9236_().m_7605_(this, (byte) 60);
            this.m_142687_(RemovalReason.KILLED);
        }
    }

    public double gRA() {
        return getCurrentTotal();
    }

    /**
     * A value of 0 or less marks the boss dead without running m_6667_, so no death event, drops
     * or afterDefeat follow. Positive values are capped at m_21233_() and clear the dead flag.
     */
    protected void sRA(double health) {
        if (health <= 0) {
            this.isDead = true;
            this.f_20890_ = true;
            this.deadAnim = true;
        } else {
            this.isDead = false;
            double max = this.m_21233_();
            if (health > max) health = max;
            this.set$AccessValue(health);
            this.setTotal(health);
        }
    }

    @Override
    public void m_6074_() {
        // With the kill-command limit on, segment mode takes getLimit() of damage, and counter
        // mode raises hitCount to at least maxHits()/10 instead of dying. For example, 50 gives 5.
        if (AccessToken.isValid()) return;
        AccessToken.grant(() -> {
            double damage = this.trueDamageLimit() ? this.getLimit() : this.getCurrentTotal();
            if (this.useCounterHealth()) {
                try {
                    if (!this.trueDamageLimit()) {
                        this.hitCount = this.maxHits();
                        m_6667_(m_269291_().m_287172_());
                    } else {
                        this.hitCount = Math.max(this.hitCount, this.maxHits() / 10);
                        this.f_19804_.m_135381_(IS_LONG_OR_FLOAT, this.hitCount);
                        this.hitCountCache = this.hitCount;
                    }
                } catch (Exception e) {
                    e.fillInStackTrace();
                }
            } else this.applyRealDamage(damage, m_269291_().m_287172_());
        });
    }

    /**
     * Fires the Forge hurt event first, so its listeners see the amount before adaptation. Only
     * sources with a key from getAdaptKey build stacks. The reduction uses the stack count from
     * before this hit, so a new source's first hit is not reduced.
     */
    private float getAdaptedDamage(DamageSource source, float damage) {
        damage = ForgeHooks.onLivingHurt(this, source, damage);
        if (damage <= 0) return 0.0F;
        if (adaptedDamageCoolDown > 0) return damage;
        if (source.m_269533_(ModTags.DamageTypeTags.BYPASSES_ADAPTATION)) return damage;
        if (adaptionCleanCond(source)) {
            adaptMap.clear();
            adaptedDamageCoolDown = 200;
            return damage;
        }
        // 获取来源标识
        String key = getAdaptKey(source);
        if (key == null) return damage;
        // 获取或创建记录
        AdaptInfo info = adaptMap.computeIfAbsent(key, k -> {
            AdaptInfo ai = new AdaptInfo();
            ai.stack = 0;
            ai.lastUpdateTick = this.m_9236_().m_46467_();
            return ai;
        });
        int stack = info.stack;
        // A source with no attacking entity counts as environmental, with smaller but more
        // numerous stacks.
        boolean isEnvironmental = source.m_7639_() == null;
        float reductionPerStack = isEnvironmental ? REDUCTION_PER_STACK_ENVIRONMENT : REDUCTION_PER_STACK_ENTITY;
        int maxStack = isEnvironmental ? MAX_STACK_ENVIRONMENT : MAX_STACK_ENTITY;
        float adaptedDamage = damage;
        if (stack > 0) {
            // For example, an entity source at 4 stacks gives 1 - 0.2 = 0.8, so 10 damage becomes
            // 8; at 19 stacks the factor stays at 0.05.
            float factor = 1.0F - Math.min(stack * reductionPerStack, 0.95F);
            adaptedDamage = damage * factor;
        }
        if (stack < maxStack) {
            info.stack = stack + 1;
        }
        info.lastUpdateTick = this.m_9236_().m_46467_(); // 更新时间
        // The floor keeps adapted damage positive, so a hit never drops to zero through adaptation
        // alone.
        return Math.max(adaptedDamage, 0.00001F); // 伤害下限
    }

    /**
     * && binds tighter than ||, so this is true for DamageTypes.f_268448_, or for
     * DamageTypes.f_268565_ when the attacker and any projectile owner pass the UUID checks
     * against self(). A true result wipes every adaptation record.
     */
    protected boolean adaptionCleanCond(DamageSource source) {
        return source.m_276093_(DamageTypes.f_268565_) &&
                (source.m_7639_() == null || source.m_7639_().m_20148_() != this.self().m_20148_()) &&
                (source.m_7640_() == null || !(source.m_7640_() instanceof Projectile projectile) ||
                        (projectile.m_19749_() == null ||
                                projectile.m_19749_().m_20148_() != this.self().m_20148_())) ||
                source.m_276093_(DamageTypes.f_268448_);
    }

    /**
     * Keys separate sources. Environmental hits use the damage type location, players use UUID
     * plus held item id, so switching weapons starts a fresh stack, and other mobs use UUID plus
     * projectile or melee.
     */
    private String getAdaptKey(DamageSource source) {
        Entity attacker = source.m_7639_();
        if (attacker == null) { // 环境伤害（无实体攻击者）
            return source.m_269150_().m_203543_() // 获取ResourceKey<DamageType>
                    .map(k -> "env:" + k.m_135782_()) // 转换为资源位置（如 minecraft:fall）
                    .orElse("env:unknown");
        }
        // 通用攻击者处理
        if (attacker instanceof Player player) {
            ItemStack held = player.m_21205_();
            String itemId = held.m_41619_() ? "air" : ForgeRegistries.ITEMS.getKey(held.m_41720_()).toString();
            return "player:" + player.m_20148_() + ":" + itemId;
        } else {
            // 其他生物用UUID和投射物状态区分
            boolean projectile = source.m_269533_(DamageTypeTags.f_268524_);
            String type = projectile ? "projectile" : "melee";
            return "mob:" + attacker.m_20148_() + ":" + type;
        }
    }

    // 适应层数衰减
    private void decayAdaptations() {
        // Called every 20 ticks. After a decay, lastUpdateTick is set 1600 ticks plus the leftover
        // back, so later stacks go every 200 ticks. Example: at diff 2050, 2 stacks go and the
        // leftover is 50, so the next decay needs 150 more ticks.
        long currentTick = this.m_9236_().m_46467_();
        Iterator<Map.Entry<String, AdaptInfo>> it = adaptMap.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<String, AdaptInfo> entry = it.next();
            AdaptInfo info = entry.getValue();
            if (info.stack > 0) {
                long diff = currentTick - info.lastUpdateTick;
                if (diff > ADAPT_DECAY_DELAY) {
                    long decayCount = (diff - ADAPT_DECAY_DELAY) / ADAPT_DECAY_INTERVAL;
                    if (decayCount > 0) {
                        info.stack = Math.max(0, info.stack - (int) decayCount);
                        info.lastUpdateTick = currentTick - ADAPT_DECAY_DELAY - ((diff - ADAPT_DECAY_DELAY) % ADAPT_DECAY_INTERVAL);
                        if (info.stack == 0) it.remove();
                    }
                }
            } else {
                // Entries already at zero stacks are dropped here, and so are entries whose decay
                // reached zero in the branch above.
                it.remove(); // 清理无效条目
            }
        }
    }

    /**
     * With the config limit on, m_20147_ blocks every source. With it off, sources that bypass
     * invulnerability or pass m_19390_ still get through. The fire and tagged-type checks are the
     * same in both branches.
     */
    @Override
    public boolean m_6673_(@NotNull DamageSource pSource) {
        if (trueDamageLimit()) return this.m_213877_()
                || this.m_20147_()
                || (EntityUtils.getDamageSource.isFire(pSource) && this.m_5825_())
                || (pSource.m_269533_(DamageTypeTags.f_268549_) && this.m_6095_().m_204039_(EntityTypeTags.f_273841_));
        else return this.m_213877_()
                || (this.m_20147_() && !EntityUtils.getDamageSource.isBypassesInvulnerable(pSource) && !pSource.m_19390_())
                || (EntityUtils.getDamageSource.isFire(pSource) && this.m_5825_())
                || (pSource.m_269533_(DamageTypeTags.f_268549_) && this.m_6095_().m_204039_(EntityTypeTags.f_273841_));
    }

    /**
     * Adds the hit to the m_21231_() record only when it is not blocked by m_6673_ and the damage
     * is not exactly 0.
     */
    public void m_6475_(DamageSource source, float damage) {
        if (!this.m_6673_(source)) {
            if (damage != 0.0F)
                this.m_21231_().m_289194_(source, damage);
        }
    }

    protected boolean hasHealthPerReduceDamage() {
        return false;
    }

    /**
     * Scales damage by the remaining health share, with a different formula below 30%. For
     * example, damage 20, armor 10, toughness 0 and ratio 0.2 give a clamped armor of 3 and a
     * factor of (0.16 + 0.9) × 0.3355 ≈ 0.356, so 7.11, then × 0.4 for about 2.85. Above about
     * 16.7 armor the last factor is negative and Float.MIN_VALUE is returned.
     */
    private float extraReduceDamage(float damage, float totalArmor, float toughnessAttribute) {
        final float toughnessDivisor = 2.0F + toughnessAttribute / 4.0F;
        final float clampedArmor = Mth.m_14036_(totalArmor - damage / toughnessDivisor, totalArmor * 0.3F, 80F);
        final float maxHealth = valueDeEnc(this.f_19804_.m_135370_(IS_NAN));
        final double currentHealth = this.gRA();
        final double healthRatio = currentHealth / maxHealth;
        final float armorFactor = (clampedArmor < 80F)
                ? clampedArmor : clampedArmor - (clampedArmor * 0.6F);
        final double healthFactor = (healthRatio < 0.3D)
                ? ((1.0D - healthRatio) * healthRatio + armorFactor * 0.3F) * 0.3355F : healthRatio;
        damage *= (float) Math.max(healthFactor, 0.015D);
        return Math.max(Float.MIN_VALUE, damage * (1.0F - totalArmor * 0.06F));
    }

    /**
     * Unless the source carries DamageTypeTags.f_268490_, the vanilla armor formula runs and is
     * multiplied by 1.3. Attackers in player-protect mode get a further × 1.3; everyone else goes
     * through extraReduceDamage.
     */
    protected float m_21161_(DamageSource pDamageSource, float damage) {
        if (!pDamageSource.m_269533_(DamageTypeTags.f_268490_)) {
            this.m_6472_(pDamageSource, damage);
            damage = CombatRules.m_19272_(damage, this.m_21230_(), (float) this.m_21133_(Attributes.f_22285_)) * 1.3F;
            if (isPlayerProtectMode(pDamageSource.m_7639_())) damage *= 1.3F;
            else damage = this.extraReduceDamage(damage, this.m_21230_(), (float) this.m_21133_(Attributes.f_22285_));
        }
        return damage;
    }

    /**
     * Each effect level removes 5 of 25 parts; for example, amplifier 1 removes 10 and leaves 60%
     * of the damage. Amplifier 4 or more leaves 0, which returns before the enchantment protection
     * step.
     */
    @Override
    protected float m_6515_(DamageSource pDamageSource, float pDamageAmount) {
        if (pDamageSource.m_269533_(DamageTypeTags.f_268437_)) return pDamageAmount;
        if (this.m_21023_(MobEffects.f_19606_) && !pDamageSource.m_269533_(DamageTypeTags.f_268630_)) {
            int reduction = (this.m_21124_(MobEffects.f_19606_).m_19564_() + 1) * 5;
            int remaining = 25 - reduction;
            pDamageAmount = Math.max(pDamageAmount * remaining / 25.0F, 0.0F);
        }
        if (pDamageAmount <= 0.0F) return 0.0F;
        if (!pDamageSource.m_269533_(DamageTypeTags.f_268413_)) {
            int enchantLevel = EnchantmentHelper.m_44856_(this.m_6168_(), pDamageSource);
            if (enchantLevel > 0) {
                pDamageAmount = CombatRules.m_19269_(pDamageAmount, enchantLevel);
            }
        }
        return pDamageAmount;
    }

    /**
     * The multiplier is the health ratio, or (1 - r) × r below half health, with a floor of 0.2.
     * For example, r 0.8 gives 0.8, r 0.3 gives 0.21, and r 0.1 gives 0.09, raised to 0.2. Types
     * listed in getLowHealthExtraDamageTypes are doubled below half health.
     */
    private float getDamageAfterHealthPer(DamageSource source, float damage) {
        if (source.m_269533_(DamageTypeTags.f_268630_)) return damage;
        final float maxHealth = valueDeEnc(this.f_19804_.m_135370_(IS_NAN));
        final double currentHealth = this.gRA();
        final double healthRatio = currentHealth / maxHealth;
        final double healthFactor = (healthRatio < 0.5D)
                ? (1.0D - healthRatio) * healthRatio : healthRatio;
        damage *= (float) Math.max(healthFactor, 0.2D);
        if (healthRatio < 0.5D && !source.m_269533_(DamageTypeTags.f_268630_) &&
                this.getLowHealthExtraDamageTypes().stream().anyMatch(source::m_276093_)) {
            damage *= 2.0F;
        }
        return Math.max(damage, 0.0F);
    }

    /**
     * Overridable list read only by getDamageAfterHealthPer; Arrays.asList gives a fixed-size
     * list, so callers should not add to it.
     */
    protected List<ResourceKey<DamageType>> getLowHealthExtraDamageTypes() {
        return Arrays.asList(
                DamageTypes.f_268565_,
                DamageTypes.f_268448_,
                DamageTypes.f_268515_,
                DamageTypes.f_268440_);
    }

    /**
     * Config switch that changes invulnerability in m_6673_, bypass damage in applyRealDamage and
     * the behaviour of m_6074_.
     */
    protected final boolean trueDamageLimit() {
        return AMConfig.BossLimitDamageCauseByKillCommand;
    }

    /**
     * 是否视为亡灵生物
     */
    public boolean isUndead() {
        return false;
    }

    /**
     * Both overrides add isUndead() to the superclass answer, so a subclass can opt in without
     * changing its mob type.
     */
    @Override
    public boolean m_6040_() {
        return super.m_6040_() || this.isUndead();
    }

    @Override
    public boolean m_21222_() {
        return super.m_21222_() || this.isUndead();
    }

    protected boolean useCounterHealth() {
        return false;
    }

    // 最大受击次数取自存储的最大值
    protected final int maxHits() {
        // The float is truncated, not rounded; for example, a stored maximum of 49.9 allows 49
        // hits.
        return (int) valueDeEnc(this.f_19804_.m_135370_(IS_NAN));
    }

    /**
     * Ignored in counter mode and while a token is held. Inside the grant, NaN is dropped and the
     * value is clamped between 0 and the stored maximum before setTotal.
     */
    protected void seAtFloatNumber(float num) {
        if (useCounterHealth()) return;
        if (AccessToken.isValid()) return;
        AccessToken.grant(() -> {
            if (Float.isNaN(num)) return;
            double newValue = (double) num;
            if (newValue > valueDeEnc(this.f_19804_.m_135370_(IS_NAN)))
                newValue = valueDeEnc(this.f_19804_.m_135370_(IS_NAN));
            if (newValue < 0) newValue = 0;
            this.setTotal(newValue);
        });
    }

    /**
     * Static helpers that reach the private health methods. fastLogin first aligns the stored
     * maximum with the attribute and then refills health to the maximum.
     */
    protected static class OnMobLogin {
        public static void syncUser(AbstractBossMonster user) {
            double currentMax = user.m_21133_(Attributes.f_22276_);
            user.testOnNumber(currentMax);
        }

        /**
         * Calls setTotal directly with no token of its own, so it changes health only if the
         * caller already holds a valid token.
         */
        public static void atSet(AbstractBossMonster user, float num) {
            user.setTotal(num);
        }

        public static void resetData(AbstractBossMonster user) {
            user.resetMax();
        }

        /**
         * Zeroing the synced damage makes clients show full health until the next server tick
         * republishes the real value.
         */
        public static void resetClientDamage(AbstractBossMonster user) {
            user.f_19804_.m_135381_(GET_TOKEN_DAMAGE, 0L);
        }

        public static void fastLogin(AbstractBossMonster user) {
            syncUser(user);
            resetData(user);
        }

        public static class NumberSet {
            public static void atFloat(AbstractBossMonster user, float num) {
                user.seAtFloatNumber(num);
            }

            public static void atInt(AbstractBossMonster user, int num) {
                user.seAtIntNumber(num);
            }
        }
    }

    /**
     * The higher of attribute and stored maximum wins: a higher attribute updates the stored
     * maximum, and a lower one is raised back. Health is then refilled, either by clearing hits or
     * through setTotal.
     */
    private void resetMax() {
        double currentMax = this.m_21133_(Attributes.f_22276_);
        if (currentMax > valueDeEnc(this.f_19804_.m_135370_(IS_NAN))) {
            this.f_19804_.m_135381_(IS_NAN, valueEnc(currentMax));
        }
        if (currentMax < valueDeEnc(this.f_19804_.m_135370_(IS_NAN))) {
            this.m_21051_(Attributes.f_22276_).m_22100_(valueDeEnc(this.f_19804_.m_135370_(IS_NAN)));
        }
        if (useCounterHealth()) {
            this.hitCount = 0;
            this.f_19804_.m_135381_(IS_LONG_OR_FLOAT, this.hitCount);
            hitCountCache = 0;
        } else
            this.setTotal(valueDeEnc(this.f_19804_.m_135370_(IS_NAN)));
    }

    /**
     * Same reconciliation as resetMax, but health is left unchanged.
     */
    private void testOnNumber(double num) {
        if (num > valueDeEnc(this.f_19804_.m_135370_(IS_NAN))) {
            this.f_19804_.m_135381_(IS_NAN, valueEnc(num));
        }
        if (num < valueDeEnc(this.f_19804_.m_135370_(IS_NAN))) {
            this.m_21051_(Attributes.f_22276_).m_22100_(valueDeEnc(this.f_19804_.m_135370_(IS_NAN)));
        }
    }

    /**
     * Counter mode only; the value is written to the field, the synced copy and the cache without
     * range checks.
     */
    private void seAtIntNumber(int num) {
        if (!this.useCounterHealth()) return;
        this.hitCount = num;
        this.f_19804_.m_135381_(IS_LONG_OR_FLOAT, this.hitCount);
        hitCountCache = num;
    }

    // 直接扣除真实血量，仅用于非计数模式
    public void setErosion(float damageEro) {
        if (AccessToken.isValid()) return;
        // Runs applyRealDamage inside a granted token, so the getLimit() cap and the phase and
        // death handling apply; counter mode ignores it.
        AccessToken.grant(() -> applyRealDamage(damageEro, m_269291_().m_287172_()));
    }

    /**
     * Return hit count growth chance(0~1)
     */
    protected float getCountChance() {
        return 1F;
    }

    /**
     * Default cap used by setTotal, applyRealDamage, m_6469_ and onHurt$LivingDamage;
     * Float.MAX_VALUE means no practical cap.
     */
    public float getLimit() {
        return Float.MAX_VALUE;
    }

    public int HealCooldown() {
        return 200;
    }

    public float NatureRegen() {
        return 0.0F;
    }

    /**
     * Moves toward a point on a circle around the target. For example, radius 4, speed 1, frame 8
     * and offset 0 give an angle of 1 radian, so the goal is the target plus (2.16, 0, 3.37);
     * direction false turns the other way.
     */
    public void circleEntity(Entity target, float radius, float speed, boolean direction, int circleFrame, float offset, float moveSpeedMultiplier) {
        int directionInt = direction ? 1 : -1;
        double angle = 0.5D * directionInt * circleFrame * speed / radius + offset;
        Vec3 movePos = target.m_20182_().m_82520_(radius * Math.cos(angle), 0, radius * Math.sin(angle));
        this.m_21573_().m_26519_(movePos.f_82479_, movePos.f_82480_, movePos.f_82481_, speed * moveSpeedMultiplier);
    }

    /**
     * Each pushable entity that is not f_19794_ gets a 0.1 horizontal velocity along the angle +
     * 90°, which points away from the boss, and keeps its vertical velocity.
     */
    protected void repelEntities(float x, float y, float z, float radius) {
        List<LivingEntity> nearbyEntities = this.getEntityLivingBaseNearby(x, y, z, radius);
        for (Entity entity : nearbyEntities) {
            if (entity.m_6087_() && !entity.f_19794_) {
                double angle = (this.getAngleBetweenEntities(this, entity) + 90D) * Math.PI / 180D;
                entity.m_20334_(-0.1D * Math.cos(angle), entity.m_20184_().f_82480_, -0.1D * Math.sin(angle));
            }
        }
    }

    protected Entity bossGetTarget() {
        return this.m_5448_();
    }

    /**
     * Dead bosses skip the whole AI step. On the server, the power decay timer is reset to 200
     * while a target exists and run down otherwise. attackTick only advances while a skill, attack
     * state or animation is active.
     */
    @Override
    public void m_8107_() {
        if (this.isActuallyD()) return;
        if (!m_9236_().m_5776_()) {
            if (this.bossGetTarget() == null)
                this.currentDecayTick = numberToZero(this.currentDecayTick);
            else this.currentDecayTick = 200;
            this.skillTickingServerAiStep();
        }
        if (m_9236_().m_5776_())
            this.skillTickingClientAiStep();
        super.m_8107_();
        if (this.skillID != 0 || this.getAttackState() != 0 || (this.isAnimate() && !this.isNoAnimation()))
            this.attackTick++;
        // Out of combat, power drops by one point each time the timer reaches zero, which then
        // restarts at 200.
        if (this.currentDecayTick <= 0 && this.getPower() > 0) {
            this.setPower(this.getPower() - 1);
            currentDecayTick = 200;
        }
    }

    protected void skillTickingServerAiStep() {
    }

    protected void skillTickingClientAiStep() {
    }

    protected boolean m_269011_() {
        return false;
    }

    @Override
    public boolean m_6094_() {
        // Counts as pushable only while alive and not m_5833_() or m_6147_().
        return this.isActuallyA() && !this.m_5833_() && !this.m_6147_();
    }

    @Override
    protected boolean m_6107_() {
        return this.isActuallyD() || this.m_5803_();
    }

    /**
     * Equipment handlers from EntityEquipmentInvWrapper; getCapability uses index 2 for a null
     * side, 0 for vertical sides and 1 for horizontal ones.
     */
    private LazyOptional<?>[] handlers = EntityEquipmentInvWrapper.create(this);

    @Override
    public <T> LazyOptional<T> getCapability(@NotNull Capability<T> capability, @Nullable Direction facing) {
        // The item handler is offered only while the boss is alive; after death the request falls
        // through to the superclass.
        if (capability == ForgeCapabilities.ITEM_HANDLER && this.isActuallyA()) {
            if (facing == null)   return handlers[2].cast();
            if (facing.m_122434_().m_122478_()) return handlers[0].cast();
            if (facing.m_122434_().m_122479_()) return handlers[1].cast();
        }
        return super.getCapability(capability, facing);
    }

    /**
     * Angle in degrees from first to second, measured with atan2 of dz and dx and shifted by 90;
     * for example, a target straight along +x gives 90, and one along +z gives 180.
     */
    public double getAngleBetweenEntities(Entity first, Entity second) {
        return (Math.atan2(second.m_20189_() - first.m_20189_(), second.m_20185_() - first.m_20185_()) * 180.0D / Math.PI) + 90.0D;
    }

    public boolean canBePushedByEntity(Entity entity) {
        return true;
    }

    public boolean m_142065_() {
        return !this.m_5833_() && this.isActuallyA();
    }

    /**
     * Pushes apart only when neither side is m_5803_ or passenger-linked and neither has f_19794_.
     * The offset is normalised, scaled by min(1, 1/dist) and 0.05; for example, a dist of 2 gives
     * a 0.025 push. The boss moves only when canBePushedByEntity allows it.
     */
    public void m_7334_(Entity entityIn) {
        if (!this.m_5803_() && !this.m_20365_(entityIn) && !entityIn.f_19794_ && !this.f_19794_) {
            double dx = entityIn.m_20185_() - this.m_20185_();
            double dz = entityIn.m_20189_() - this.m_20189_();
            double dist = Mth.m_14005_(dx, dz);
            if (dist >= 0.01F) {
                dist = Mth.m_14116_((float) dist);
                dx /= dist;
                dz /= dist;
                double scale = 1.0D / dist;
                if (scale > 1.0D)
                    scale = 1.0D;
                dx *= scale;
                dz *= scale;
                dx *= 0.05F;
                dz *= 0.05F;
                if (!this.m_20160_() && this.canBePushedByEntity(entityIn))
                    this.m_5997_(-dx, 0.0D, -dz);
                if (!entityIn.m_20160_())
                    entityIn.m_5997_(dx, 0.0D, dz);
            }
        }
    }

    public List<LivingEntity> getEntityLivingBaseNearby(double distanceX, double distanceY, double distanceZ, double radius) {
        return this.getEntitiesNearby(LivingEntity.class, distanceX, distanceY, distanceZ, radius);
    }

    /**
     * Box search inflated by the given extents, then filtered to entities other than this within r
     * plus half their width, and not above the boss's Y + dY.
     */
    public <T extends Entity> List<T> getEntitiesNearby(Class<T> entityClass, double dX, double dY, double dZ, double r) {
        return this.m_9236_().m_6443_(entityClass, this.m_20191_().m_82377_(dX, dY, dZ), e -> e != this && this.m_20270_(e) <= r + e.m_20205_() / 2.0F && e.m_20186_() <= this.m_20186_() + dY);
    }

    /**
     * Acts only on the server and only while m_21254_() is true: puts the used item on cooldown
     * for ticks, calls m_5810_, and broadcasts event 30.
     */
    public void disableShield(Player player, int ticks) {
        if (player.m_21254_() && !player.m_9236_().f_46443_) {
            player.m_36335_().m_41524_(player.m_21211_().m_41720_(), ticks);
            player.m_5810_();
            player.m_9236_().m_7605_(this, (byte) 30);
        }
    }

    public void setPhase(int phase) {
        this.f_19804_.m_135381_(PHASE, phase);
    }

    public int getPhase() {
        return this.f_19804_.m_135370_(PHASE);
    }

    public void setHomePos(BlockPos homePos) {
        this.f_19804_.m_135381_(HOME_POS, homePos);
    }

    public boolean m_6785_(double number) {
        return false;
    }

    @Override
    protected boolean m_8028_() {
        return false;
    }

    /**
     * Undead bosses reject the two listed effects. Otherwise an effect applies only if it is in
     * BOSSES_EFFECTS_LOOKUP and the superclass also accepts it.
     */
    @Override
    public boolean m_7301_(@NotNull MobEffectInstance effect) {
        if (this.isUndead()) {
            MobEffect mobeffect = effect.m_19544_();
            if (mobeffect == MobEffects.f_19605_ || mobeffect == MobEffects.f_19614_) {
                return false;
            }
        }
        return ModTags.MobEffectTags.BOSSES_EFFECTS_LOOKUP.contains(effect.m_19544_()) && super.m_7301_(effect);
    }

    protected boolean m_7341_(Entity entity) {
        return false;
    }

    /**
     * Return the mob to its home pos, switching dimension if needed
     */
    protected void ReturnToHome() {
        // The default position from m_8097_ means no home has been set, so nothing happens. Server
        // levels only.
        if (this.getHomePos() == null || this.getHomePos().equals(BlockPos.f_121853_)) return;
        if (!(this.m_9236_() instanceof ServerLevel serverLevel)) return;
        String dimStr = this.getDimensionType();
        ResourceLocation parsed = ResourceLocation.m_135820_(dimStr);
        // An unparsable or malformed dimension string is replaced with the current dimension and
        // saved back, so the error is printed only once.
        boolean isInvalidDim = dimStr == null || dimStr.contains("ResourceKey") || parsed == null;
        if (isInvalidDim) {
            System.err.println("[DIM] Malformed dimension string detected: " + dimStr + " → Replacing with current dimension.");
            parsed = serverLevel.m_46472_().m_135782_();
            this.setDimensionType(parsed.toString());
        }
        ResourceKey<Level> targetDim = ResourceKey.m_135785_(Registries.f_256858_, parsed);
        // In another dimension, the boss is moved through m_5489_ and placed at the centre of the
        // home block. If the target level cannot be found, it falls through to the same-dimension
        // check.
        if (!serverLevel.m_46472_().m_135782_().equals(parsed)) {
            ServerLevel targetLevel = serverLevel.m_7654_().m_129880_(targetDim);
            if (targetLevel != null) {
                Entity moved = this.m_5489_(targetLevel);
                if (moved != null) moved.m_7678_(
                        this.getHomePos().m_123341_() + 0.5, this.getHomePos().m_123342_(), this.getHomePos().m_123343_() + 0.5,
                        this.m_146908_(), this.m_146909_()
                );
                homeTicks = RETURN_HOME_COOLDOWN;
                return;
            }
        }
        // Teleports to the home block centre only when not within 16 of it, as tested by
        // m_203195_; either way the cooldown restarts.
        if (!this.getHomePos().m_203195_(this.m_20182_(), 16)) {
            this.m_7678_(
                    this.getHomePos().m_123341_() + 0.5, this.getHomePos().m_123342_(), this.getHomePos().m_123343_() + 0.5,
                    this.m_146908_(), this.m_146909_()
            );
            homeTicks = RETURN_HOME_COOLDOWN;
        }
    }


    /**
     * Places the entity at the block centre, 0.6875 above the block's base.
     */
    private void m_21080_(BlockPos p_21081_) {
        this.m_6034_((double)p_21081_.m_123341_() + 0.5D, (double)p_21081_.m_123342_() + 0.6875D, (double)p_21081_.m_123343_() + 0.5D);
    }

    /**
     * Base tick that gates its living checks on isActuallyA() rather than inherited health. Its
     * self-damage goes through m_6469_, so tokens, invulnerability and reductions still apply.
     */
    @Override
    public void m_6075_() {
        this.f_20920_ = this.f_20921_;
        if (this.f_19803_) {
            this.m_21257_().ifPresent(this::m_21080_);
        }

        if (this.m_6039_()) {
            this.m_21184_();
        }

        if (this.isActuallyA()) {
            // On the server, when m_5830_() holds, the boss damages itself for 0.5 through the
            // normal hurt path.
            if (!this.m_9236_().f_46443_ && this.m_5830_()) {
                this.m_6469_(this.m_269291_().m_269318_(), 0.5F);
            }
            int airSupply = this.m_20146_();
            ForgeHooks.onLivingBreathe(this,
                    airSupply - this.m_7302_(airSupply),
                    this.m_7305_(airSupply) - airSupply);

            if (!this.m_9236_().f_46443_) {
                BlockPos blockPos = this.m_20183_();
                if (!Objects.equal(this.lastestPos, blockPos)) {
                    this.lastestPos = blockPos;
                    this.m_5806_(blockPos);
                }
            }
        }
        if (this.isActuallyA() &&
                (this.m_20071_() || this.f_146808_ ||
                        this.isInFluidType((fluidType, height) -> this.canFluidExtinguish(fluidType)))) {
            this.m_252836_();
        }
        // Once flagged dead, event 2 is sent and the death update in m_6153_ advances here,
        // subject to m_183599_.
        if (this.isActuallyD()) {
            if (this.m_9236_().m_183599_(this)) {
                this.m_9236_().m_7605_(this, (byte) 2);
                this.m_6153_();
            }
        }

        if (this.f_20916_ > 0) --this.f_20916_;
        if (this.f_19802_ > 0) --this.f_19802_;
        if (this.f_20889_ > 0) --this.f_20889_;
        else this.f_20888_ = null;
        if (this.m_21214_() != null && !this.m_21214_().m_6084_())
            this.lastHurtMob = null;
        // The last attacker is cleared when it is no longer alive or more than 100 ticks have
        // passed since m_21213_().
        if (this.m_21188_() != null) {
            if (!this.m_21188_().m_6084_()) {
                this.m_6703_((LivingEntity)null);
            } else if (this.f_19797_ - this.m_21213_() > 100) {
                this.m_6703_((LivingEntity)null);
            }
        }

        this.m_21217_();
        this.f_20895_ = this.f_20894_;
        this.f_20884_ = this.f_20883_;
        this.f_20886_ = this.f_20885_;
        this.f_19859_ = this.m_146908_();
        this.f_19860_ = this.m_146909_();
        this.m_9236_().m_46473_().m_7238_();
        super.m_6075_();
        this.m_9236_().m_46473_().m_6180_("livingEntityBaseTick");
        if (this.m_5825_() || this.m_9236_().f_46443_) {
            this.m_20095_();
        }

        this.m_9236_().m_46473_().m_6180_("mobBaseTick");
        // The counter f_21363_ rises each tick and is compared with a random number below 1000;
        // after a sound, m_21551_ resets it to minus m_8100_(). For example, 80 gives 80 quiet
        // ticks before any chance.
        if (this.m_6084_() && this.f_19796_.m_188503_(1000) < this.f_21363_++) {
            this.m_21551_();
            this.m_8032_();
        }

        this.m_9236_().m_46473_().m_7238_();
    }

    private void m_21551_() {
        this.f_21363_ = -this.m_8100_();
    }

    public boolean isAshesMob() {
        return false;
    }

    protected boolean shouldResetMax() {
        return false;
    }

    /**
     * Runs the max-health reconciliation before the superclass tick. A raised attribute refills
     * health through setTotal, which needs a valid token, and a lowered attribute is pushed back
     * up to the stored maximum.
     */
    @Override
    public void m_8119_() {
        // Update the encrypted max health value
        double currentMax = this.m_21133_(Attributes.f_22276_);
        double storedMax = valueDeEnc(this.f_19804_.m_135370_(IS_NAN));
        if (currentMax > storedMax) {
            this.f_19804_.m_135381_(IS_NAN, valueEnc(currentMax));
            // Boost current health by setting root health to new max
            this.setTotal(valueDeEnc(this.f_19804_.m_135370_(IS_NAN)));
        }
        if (currentMax < storedMax) {
            // Sync attribute to encrypted max
            this.m_21051_(Attributes.f_22276_).m_22100_(valueDeEnc(this.f_19804_.m_135370_(IS_NAN)));
        }
        // clears ash_erosion on boss (debuff)
        if (this.isAshesMob() && this.m_21023_(ModEffects.EFFECT_ASH_EROSION.get())) this.m_21195_(ModEffects.EFFECT_ASH_EROSION.get());

        super.m_8119_();

        // The server-only block republishes damage, runs the checksum every second tick, releases
        // a token left open past a 60-tick boundary, and steps immunity, invulnerability,
        // adaptation cooldown and, every 20 ticks, adaptation decay.
        if (!this.m_9236_().f_46443_) {
            this.syncClientDamaged();
            this.fixTag();
            if (this.isAnimate()) {
                AnimateSender.INSTANCE.tickAnimation(this);
            }
            if (this.f_19797_ % 2 == 0)
                this.verifyChecksum();
            // 定期释放未归还的令牌
            if (AccessToken.isValid() && this.f_19797_ % 60 == 0) AccessToken.exit();
            this.immuneTicks = numberToZero(this.immuneTicks);
            if (++this.hurtTickCounter >= 20) {
                // For example, 60 or more accepted hits counted by the time the 20-tick window
                // closes grant five seconds of full immunity; the window then restarts.
                if (this.recordHurtCount >= 60) this.immuneTicks = MathUtil.secondToMinecraftGameTicks(5);
                this.recordHurtCount = 0;
                this.hurtTickCounter = 0;
            }
            this.BossesCustomInvulnerableTicks = numberToZero(this.BossesCustomInvulnerableTicks);
            this.adaptedDamageCoolDown = numberToZero(this.adaptedDamageCoolDown);
            if (this.f_19797_ % 20 == 0) {
                decayAdaptations();
            }
        } else if (this.isActuallyD())
            this.m_20124_(Pose.DYING);
        this.selfHeal = numberToZero(this.selfHeal);
        if (!this.m_9236_().m_5776_()) {
            LivingEntity target = this.m_5448_();
            if (!this.m_21525_() && this.isActuallyA()) {
                if (this.shouldResetMax()) {
                    OnMobLogin.fastLogin(this);
                } else {
                    // 无目标时自然回复
                    if (selfHeal <= 0 && this.NatureRegen() > 0 && target == null && f_19797_ % 20 == 0)
                        this.m_5634_(MathUtil.scalingReduceByHundred(output()) * this.NatureRegen());
                    // 回家逻辑
                    if (AMConfig.BossReturnHome > 0) {
                        if (homeTicks > 0) --homeTicks;
                        if (target != null)
                            homeTicks = this.RETURN_HOME_COOLDOWN;
                        if (homeTicks <= 0)
                            this.ReturnToHome();
                    }
                }
            }
        }
    }

    public int getHitCount() {
        return hitCount;
    }

    /**
     * Masks float bits with the UUID's low bits. valueEnc narrows doubles to float, so for example
     * 16777217 comes back as 16777216. Both depend on the UUID, so encoded values only decode on
     * an entity with the same UUID.
     */
    private float valueDeEnc(long en) {
        int bits = (int) (en ^ this.m_20148_().getLeastSignificantBits());
        return Float.intBitsToFloat(bits);
    }

    private long valueEnc(double v) {
        int bits = Float.floatToIntBits((float) v);
        return bits ^ this.m_20148_().getLeastSignificantBits();
    }

    /**
     * Booleans are stored masked, and the encoded maximum and segment bits are written raw.
     * Segments and ratios are saved only in segment mode, and hit counters only in counter mode.
     */
    @Override
    public void m_7380_(CompoundTag compound) {
        super.m_7380_(compound);
        compound.m_128405_(SomethingText.nbtTextName[1][ExtraDataIndex.HOME_POS_X.get()], this.getHomePos().m_123341_());
        compound.m_128405_(SomethingText.nbtTextName[1][ExtraDataIndex.HOME_POS_Y.get()], this.getHomePos().m_123342_());
        compound.m_128405_(SomethingText.nbtTextName[1][ExtraDataIndex.HOME_POS_Z.get()], this.getHomePos().m_123343_());
        compound.m_128359_(SomethingText.nbtTextName[1][ExtraDataIndex.DIMENSION_TYPE.get()], this.getDimensionType());
        compound.m_128405_(SomethingText.nbtTextName[1][ExtraDataIndex.PHASE_INDEX.get()], this.phaseIndex);
        compound.m_128405_(SomethingText.nbtTextName[0][MainDataIndex.DEATH_ANIM.get()], this.encryptBool(this.deadAnim));
        compound.m_128405_(SomethingText.nbtTextName[0][MainDataIndex.IS_DEAD.get()], this.encryptBool(this.isDead));
        compound.m_128356_(SomethingText.nbtTextName[0][MainDataIndex.ENCRYPT_KEY.get()], this.encryptKey);
        compound.m_128356_(SomethingText.nbtTextName[0][MainDataIndex.EXTRA1.get()], this.f_19804_.m_135370_(IS_NAN));
        compound.m_128379_(SomethingText.nbtTextName[0][MainDataIndex.IS_ENCRYPTED.get()], this.isEncrypted);
        compound.m_128405_(SomethingText.nbtTextName[1][ExtraDataIndex.POWER_POINT.get()], this.getPower());
        compound.m_128405_(SomethingText.nbtTextName[1][ExtraDataIndex.POWER_DECAY_TICK.get()], this.currentDecayTick);
        if (this.multiPhase)
            compound.m_128405_(SomethingText.nbtTextName[1][ExtraDataIndex.PHASE.get()], this.getPhase());
        // The damaged value is recomputed from the live total instead of read from the synced
        // field, so the save matches the current health even before the next tick's sync.
        long v;
        if (this.useCounterHealth()) {
            v = valueEnc(valueDeEnc(this.f_19804_.m_135370_(IS_NAN)) - getHitCount());
        } else v = valueEnc(valueDeEnc(this.f_19804_.m_135370_(IS_NAN)) - this.getCurrentTotal());
        compound.m_128356_(SomethingText.nbtTextName[0][MainDataIndex.CLIENT_DAMAGED_HEALTH.get()], v);
        if (this.useCounterHealth()) {
            compound.m_128405_(SomethingText.nbtTextName[0][MainDataIndex.HIT_COUNT_CACHE.get()], this.hitCountCache);
            compound.m_128405_(SomethingText.nbtTextName[0][MainDataIndex.HIT_COUNT.get()], this.hitCount);
            compound.m_128405_(SomethingText.nbtTextName[0][MainDataIndex.MAX_HEAL_COUNT.get()], this.maxHealCount);
        } else {
            // 0: Save segments
            ListTag segmentList = new ListTag();
            for (Map.Entry<UUID, Double> entry : segmentValues.entrySet()) {
                CompoundTag seg = new CompoundTag();
                seg.m_128362_(SomethingText.nbtTextName[0][MainDataIndex.SEGMENT_KEY.get()], entry.getKey());
                seg.m_128356_(SomethingText.nbtTextName[0][MainDataIndex.SEGMENT_VALUE.get()], Double.doubleToRawLongBits(entry.getValue())); // 存储加密后的双精度数值
                segmentList.add(seg);
            }
            compound.m_128365_(SomethingText.nbtTextName[0][MainDataIndex.SEGMENT_MAP.get()], segmentList);

            // 1: Save segment ratios
            ListTag ratioList = new ListTag();
            for (Map.Entry<UUID, Double> entry : segmentRatios.entrySet()) {
                CompoundTag rat = new CompoundTag();
                rat.m_128362_(SomethingText.nbtTextName[0][MainDataIndex.RATIO_KEY.get()], entry.getKey());
                rat.m_128347_(SomethingText.nbtTextName[0][MainDataIndex.RATIO_VALUE.get()], entry.getValue());
                ratioList.add(rat);
            }
            compound.m_128365_(SomethingText.nbtTextName[0][MainDataIndex.RATIO_MAP.get()], ratioList);
        }
        // Save the mob's real health backup
        compound.m_128359_(
                SomethingText.nbtTextName[0][MainDataIndex.REAL_HEALTH_CACHE.get()],
                encryptV2(this.get$AccessValue(), this.encryptKey)
        );

        // Save the mob's damage adaptation
        if (this.hasDamageAdaptation()) {
            ListTag adaptList = getAdaptList();
            compound.m_128365_(SomethingText.nbtTextName[1][ExtraDataIndex.ADAPT_MAP.get()], adaptList);
        }
    }

    @NotNull
    private ListTag getAdaptList() {
        ListTag adaptList = new ListTag();
        for (Map.Entry<String, AdaptInfo> entry : this.adaptMap.entrySet()) {
            if (entry.getValue().stack > 0) {
                CompoundTag tag = new CompoundTag();
                tag.m_128359_(SomethingText.nbtTextName[1][ExtraDataIndex.ADAPT_KEY.get()], entry.getKey());
                tag.m_128405_(SomethingText.nbtTextName[1][ExtraDataIndex.ADAPT_STACK.get()], entry.getValue().stack);
                tag.m_128356_(SomethingText.nbtTextName[1][ExtraDataIndex.ADAPT_LAST_UPDATE.get()], entry.getValue().lastUpdateTick);
                adaptList.add(tag);
            }
        }
        return adaptList;
    }

    /**
     * Reading order matters. encryptKey is restored before segments are read, because saved
     * segment bits were masked with it, and phaseIndex is clamped at the end against maxPhase.
     * Segment tags without a saved key are masked with a fresh key on the way in.
     */
    @Override
    public void m_7378_(CompoundTag compound) {
        super.m_7378_(compound);
        int homeX = compound.m_128451_(SomethingText.nbtTextName[1][ExtraDataIndex.HOME_POS_X.get()]);
        int homeY = compound.m_128451_(SomethingText.nbtTextName[1][ExtraDataIndex.HOME_POS_Y.get()]);
        int homeZ = compound.m_128451_(SomethingText.nbtTextName[1][ExtraDataIndex.HOME_POS_Z.get()]);
        this.setHomePos(new BlockPos(homeX, homeY, homeZ));
        this.setDimensionType(compound.m_128461_(SomethingText.nbtTextName[1][ExtraDataIndex.DIMENSION_TYPE.get()]));
        this.phaseIndex = compound.m_128451_(SomethingText.nbtTextName[1][ExtraDataIndex.PHASE_INDEX.get()]);
        if (this.multiPhase && compound.m_128441_(SomethingText.nbtTextName[1][ExtraDataIndex.PHASE.get()])) {
            this.setPhase(compound.m_128451_(SomethingText.nbtTextName[1][ExtraDataIndex.PHASE.get()]));
        }
        if (compound.m_128441_(SomethingText.nbtTextName[1][ExtraDataIndex.POWER_POINT.get()]))
            this.setPower(compound.m_128451_(SomethingText.nbtTextName[1][ExtraDataIndex.POWER_POINT.get()]));
        if (compound.m_128441_(SomethingText.nbtTextName[1][ExtraDataIndex.POWER_DECAY_TICK.get()]))
            this.currentDecayTick = compound.m_128451_(SomethingText.nbtTextName[1][ExtraDataIndex.POWER_DECAY_TICK.get()]);
        if (this.hasDamageAdaptation()) {
            this.adaptMap.clear();
            if (compound.m_128441_(SomethingText.nbtTextName[1][ExtraDataIndex.ADAPT_MAP.get()])) {
                ListTag adaptList = compound.m_128437_(SomethingText.nbtTextName[1][ExtraDataIndex.ADAPT_MAP.get()], 10);
                for (int idx = 0; idx < adaptList.size(); idx++) {
                    CompoundTag tag = adaptList.m_128728_(idx);
                    String key = tag.m_128461_(SomethingText.nbtTextName[1][ExtraDataIndex.ADAPT_KEY.get()]);
                    AdaptInfo info = new AdaptInfo();
                    info.stack = tag.m_128451_(SomethingText.nbtTextName[1][ExtraDataIndex.ADAPT_STACK.get()]);
                    info.lastUpdateTick = tag.m_128454_(SomethingText.nbtTextName[1][ExtraDataIndex.ADAPT_LAST_UPDATE.get()]);
                    this.adaptMap.put(key, info);
                }
            }
        }
        String deadAnimKey = SomethingText.nbtTextName[0][MainDataIndex.DEATH_ANIM.get()];
        String isDeadKey = SomethingText.nbtTextName[0][MainDataIndex.IS_DEAD.get()];
        // Tag type 1 is a byte, so a plain boolean is read directly; any other type is decoded as
        // a masked int through decryptBool.
        if (compound.m_128425_(deadAnimKey, 1)) {
            this.deadAnim = compound.m_128471_(deadAnimKey);
        } else {
            this.deadAnim = this.decryptBool(compound.m_128451_(deadAnimKey));
        }
        if (compound.m_128425_(isDeadKey, 1)) {
            this.isDead = compound.m_128471_(isDeadKey);
        } else {
            this.isDead = this.decryptBool(compound.m_128451_(isDeadKey));
        }
        this.isEncrypted = compound.m_128471_(SomethingText.nbtTextName[0][MainDataIndex.IS_ENCRYPTED.get()]);
        // Takes the saved encoded maximum as is; it decodes correctly only with the same UUID low
        // bits used when it was saved.
        this.f_19804_.m_135381_(IS_NAN, compound.m_128454_(SomethingText.nbtTextName[0][MainDataIndex.EXTRA1.get()]));
        if (compound.m_128441_(SomethingText.nbtTextName[0][MainDataIndex.ENCRYPT_KEY.get()])) {
            this.encryptKey = compound.m_128454_(SomethingText.nbtTextName[0][MainDataIndex.ENCRYPT_KEY.get()]);
        } else {
            this.encryptKey = new SecureRandom().nextLong() ^ this.m_20148_().getLeastSignificantBits();
            this.isEncrypted = true;
        }
        // A float tag, type 5, is an unencoded damage value and is encoded here; a long tag, type
        // 4, is already encoded and is stored directly.
        if (compound.m_128425_(SomethingText.nbtTextName[0][MainDataIndex.CLIENT_DAMAGED_HEALTH.get()], 5)) {
            this.f_19804_.m_135381_(GET_TOKEN_DAMAGE, valueEnc(compound.m_128457_(SomethingText.nbtTextName[0][MainDataIndex.CLIENT_DAMAGED_HEALTH.get()])));
        } else if (compound.m_128425_(SomethingText.nbtTextName[0][MainDataIndex.CLIENT_DAMAGED_HEALTH.get()], 4)) {
            this.f_19804_.m_135381_(GET_TOKEN_DAMAGE, compound.m_128454_(SomethingText.nbtTextName[0][MainDataIndex.CLIENT_DAMAGED_HEALTH.get()]));
        }
        if (this.useCounterHealth()) {
            this.hitCountCache = compound.m_128451_(SomethingText.nbtTextName[0][MainDataIndex.HIT_COUNT_CACHE.get()]);
            this.hitCount = compound.m_128451_(SomethingText.nbtTextName[0][MainDataIndex.HIT_COUNT.get()]);
            this.maxHealCount = compound.m_128451_(SomethingText.nbtTextName[0][MainDataIndex.MAX_HEAL_COUNT.get()]);
            this.f_19804_.m_135381_(IS_LONG_OR_FLOAT, this.hitCount);
        } else {
            this.segmentValues.clear();
            ListTag segmentList = compound.m_128437_(SomethingText.nbtTextName[0][MainDataIndex.SEGMENT_MAP.get()], 10);
            // Without a saved key, the old plain "Value" doubles are masked with the newly created
            // key, so setDecrypt reads them correctly.
            boolean needsReEncrypt = !compound.m_128441_(SomethingText.nbtTextName[0][MainDataIndex.ENCRYPT_KEY.get()]);
            for (int idx = 0; idx < segmentList.size(); idx++) {
                CompoundTag seg = segmentList.m_128728_(idx);
                UUID key = seg.m_128342_(SomethingText.nbtTextName[0][MainDataIndex.SEGMENT_KEY.get()]);
                double val;
                if (seg.m_128441_(SomethingText.nbtTextName[0][MainDataIndex.SEGMENT_VALUE.get()])) {
                    val = Double.longBitsToDouble(seg.m_128454_(SomethingText.nbtTextName[0][MainDataIndex.SEGMENT_VALUE.get()]));
                } else {
                    val = seg.m_128459_("Value");
                    if (needsReEncrypt) val = this.setEncrypt(val);
                }
                this.segmentValues.put(key, val);
            }
            this.segmentRatios.clear();
            ListTag ratioList = compound.m_128437_(SomethingText.nbtTextName[0][MainDataIndex.RATIO_MAP.get()], 10);
            for (int idx = 0; idx < ratioList.size(); idx++) {
                CompoundTag rat = ratioList.m_128728_(idx);
                UUID key = rat.m_128342_(SomethingText.nbtTextName[0][MainDataIndex.RATIO_KEY.get()]);
                double ratio = rat.m_128459_(SomethingText.nbtTextName[0][MainDataIndex.RATIO_VALUE.get()]);
                this.segmentRatios.put(key, ratio);
            }
            // A save with no segments, such as one from counter mode, gets new segments built from
            // the restored maximum.
            if (this.segmentValues.isEmpty())
                this.loginMob();
        }
        String healthKey = SomethingText.nbtTextName[0][MainDataIndex.REAL_HEALTH_CACHE.get()];
        // A string tag, type 8, is an encryptV2 backup; a double tag, type 6, is a plain backup
        // value.
        if (compound.m_128425_(healthKey, 8)) {
            String encrypted = compound.m_128461_(healthKey);
            this.set$AccessValue(this.decryptV2(encrypted, this.encryptKey));
        } else if (compound.m_128425_(healthKey, 6)) {
            this.set$AccessValue(compound.m_128459_(healthKey));
        }
        this.f_19804_.m_135381_(IS_LONG_OR_FLOAT, this.hitCount);
        // Keeps a saved phase index inside the current phase count, for example index 3 with
        // maxPhase 2 becomes 1.
        if (this.phaseIndex >= this.maxPhase) phaseIndex = this.maxPhase - 1;
        if (this.isDead) this.f_20890_ = true;
    }

    /**
     * Registers defaults for every synced key, including HOME_POS, whose default ReturnToHome
     * reads as no home, and 0 for IS_NAN before the constructor writes the encoded maximum.
     */
    @Override
    protected void m_8097_() {
        super.m_8097_();
        this.f_19804_.m_135372_(HOME_POS, BlockPos.f_121853_);
        this.f_19804_.m_135372_(IS_ATTACKING, false);
        this.f_19804_.m_135372_(DIMENSION_TYPE, "minecraft:overworld");
        this.f_19804_.m_135372_(BOSSES_PROP_A, 1.0F);
        this.f_19804_.m_135372_(GET_TOKEN_DAMAGE, 0L);
        this.f_19804_.m_135372_(IS_LONG_OR_FLOAT, 0);
        this.f_19804_.m_135372_(IS_NAN, 0L);
        this.f_19804_.m_135372_(ATTACK_STATE, 0);
        this.f_19804_.m_135372_(POWER, 0);
        this.f_19804_.m_135372_(PHASE, 1);
    }

    /**
     * Caps the Forge damage event amount at getLimit() at HIGHEST and again at LOWEST priority, so
     * listeners between them cannot push the final amount past the cap.
     */
    public void onHurt$LivingDamage(LivingDamageEvent event, EventPriority priority) {
        if (priority == EventPriority.HIGHEST) {
            float damage = event.getAmount();
            damage = Math.min(this.getLimit(), damage);
            event.setAmount(damage);
        }
        if (priority == EventPriority.LOWEST) {
            float damage = event.getAmount();
            damage = Math.min(this.getLimit(), damage);
            event.setAmount(damage);
        }
    }

    /**
     * Sends the index of the current animation in getAllAnimations() and its tick; -1 means none,
     * not animated, or not in the list. Both sides must return the same list order.
     */
    @Override
    public void writeSpawnData(FriendlyByteBuf buf) {
        buf.writeInt(ArrayUtils.indexOf(getAllAnimations(), getCurrentAnimation()));
        buf.writeInt(this.getAnimationTick());
    }

    @Override
    public void readSpawnData(FriendlyByteBuf buf) {
        int animIndex = buf.readInt();
        int tick = buf.readInt();
        // Index -1 maps to NO_ANIMATION; setCurrentAnimation is ignored when isAnimate() is false.
        this.setCurrentAnimation(animIndex == -1 ? NO_ANIMATION : getAllAnimations()[animIndex]);
        this.setAnimationTick(tick);
    }

    @SuppressWarnings("all")
    private boolean isActuallyD() {
        return this.isDead;
    }

    protected boolean isD() {
        return this.isActuallyD();
    }

    protected boolean deAnim() {
        return this.deadAnim;
    }

    public boolean deAnimPub() {
        return this.deadAnim;
    }
    public BlockPos getHomePos() {
        return this.f_19804_.m_135370_(HOME_POS);
    }

    public String getDimensionType() {
        return this.f_19804_.m_135370_(DIMENSION_TYPE);
    }

    public void setDimensionType(String dimenType) {
        this.f_19804_.m_135381_(DIMENSION_TYPE, dimenType);
    }

    protected abstract void afterDefeat(@Nullable LivingEntity killer);

    protected void onDeathAIUpdate() {
    }

    /**
     * Event 2 sets both hurt timers to 10. Zero or negative ids carry a skill id as a negative
     * byte, so -5 sets skillID to 5 and restarts attackTick.
     */
    @Override
    public void m_7822_(byte id) {
        if (id == 2) {
            this.f_20916_ = 10;
            this.f_20917_ = 10;
            // Non-positive ids carry the skill id as its negation (0~128)
        } else if (id <= 0) {
            this.skillID = Math.abs(id);
            this.attackTick = 0;

        } else super.m_7822_(id);
    }

    /**
     * Sets the id locally and broadcasts it as -id, so values above 128 wrap in the byte.
     */
    public void setSkillID(int id) {
        this.skillID = id;
        this.attackTick = 0;
        m_9236_().m_7605_(this, (byte) -id);
    }

    protected float damageBonusWithTargetsDamagedHealth() {
        return 4.0F;
    }

    /**
     * Health attackers scale from their max-health attribute with healthAttackMultiplier() 0.1;
     * others use the attack damage attribute with attackMultiplier().
     */
    protected double getBaseDamageAttr() {
        return isHealthAttacker() ? this.m_21133_(Attributes.f_22276_) : this.m_21133_(Attributes.f_22281_);
    }

    protected float attackMultiplier() {
        return 1.0F;
    }

    protected float healthAttackMultiplier() {
        return 0.1F;
    }

    private float getDamageMultiplier() {
        return isHealthAttacker() ? healthAttackMultiplier() : attackMultiplier();
    }

    @Override
    public void killTarget(DamageSource source, LivingEntity target) {
        // In player-protect mode the target receives its shown health minus 1, before its own
        // reductions, so a target at 30 takes 29.
        if (this.isPlayerProtectMode(target))
            target.m_6469_(source, Math.max(0, target.m_21223_() - 1));
        else IStrongEntity.super.killTarget(source, target);
    }

    protected boolean isHealthAttacker() {
        return false;
    }

    // cap of the extra damage bonus
    protected float getMaxExtraDamageBonus() {
        return 4.0F;
    }

    /**
     * The bonus applies only when the target's max health exceeds addDamageBonusLine(); it is
     * MathUtil.scalingReduceByHundred of the difference, capped at getMaxExtraDamageBonus(). The
     * returned multiplier is therefore between 1 and 5 by default.
     */
    protected final float getExtraDamageBonus() {
        float bonus = 0.0F;
        LivingEntity target = this.m_5448_();
        if (target != null && target.m_21233_() > this.addDamageBonusLine())
            bonus = Math.min(this.getMaxExtraDamageBonus(), MathUtil.scalingReduceByHundred(Math.max(0, target.m_21233_() - this.addDamageBonusLine())));
        return 1.0F + bonus;
    }

    /**
     * For example, an attack damage attribute of 10 with multiplier 1 and the bonus at its default
     * cap gives 50.
     */
    protected final double getDamage() {
        return this.getBaseDamageAttr() * this.getDamageMultiplier() * getExtraDamageBonus();
    }

    /**
     * Short form that fixes healPer at 0.5 and the applied effect to EFFECT_ASH_EROSION at up to
     * level 10. Both forms mark the mob-attack damage source as an Ashes mob attack before use.
     */
    protected void AreaAttack(float range, float height, float arc, float damage, float targetHealthPer, int shieldBreakTicks, int fireTime, int effectTicks, int heal, boolean combo, float airborne, float vecHit) {
        DamageSource AshesMobAttack = this.m_269291_().m_269333_(this);
        ((IDamageSource) AshesMobAttack).ashes$setAshesMobAttack(true);
        AbstractAreaAttack(
                this,
                AshesMobAttack,
                range,
                height,
                arc,
                (float) getDamage(),
                damage,
                damageBonusWithTargetsDamagedHealth(),
                targetHealthPer,
                shieldBreakTicks,
                fireTime,
                effectTicks,
                heal,
                0.5f,
                combo,
                airborne,
                vecHit,
                ModEffects.EFFECT_ASH_EROSION.get(),
                10,
                this.forceAddEffect()
        );
    }

    /**
     * Full form that lets the caller choose healPer, the effect and its level cap; the base damage
     * still comes from getDamage().
     */
    protected void AreaAttack(float range, float height, float arc, float damage, float targetHealthPer, int shieldBreakTicks, int fireTime, int effectTicks, int heal, boolean combo, float airborne, float vecHit, float healPer, MobEffect effect, int maxLv) {
        DamageSource AshesMobAttack = this.m_269291_().m_269333_(this);
        ((IDamageSource) AshesMobAttack).ashes$setAshesMobAttack(true);
        AbstractAreaAttack(
                this,
                AshesMobAttack,
                range,
                height,
                arc,
                (float) getDamage(),
                damage,
                damageBonusWithTargetsDamagedHealth(),
                targetHealthPer,
                shieldBreakTicks,
                fireTime,
                effectTicks,
                heal,
                healPer,
                combo,
                airborne,
                vecHit,
                effect,
                maxLv,
                this.forceAddEffect()
        );
    }

    protected boolean forceAddEffect() {
        return false;
    }


    /**
     * Indices into SomethingText.nbtTextName[0] for the health and state keys. Changing a number
     * changes which saved key is read, so existing saves stop loading correctly.
     */
    private enum MainDataIndex {
        DEATH_ANIM(0),
        IS_DEAD(1),
        ENCRYPT_KEY(2),
        IS_ENCRYPTED(3),
        HIT_COUNT_CACHE(4),
        HIT_COUNT(5),
        MAX_HEAL_COUNT(6),
        SEGMENT_MAP(7),
        SEGMENT_KEY(8),
        SEGMENT_VALUE(9),
        RATIO_MAP(10),
        RATIO_KEY(11),
        RATIO_VALUE(12),
        CLIENT_DAMAGED_HEALTH(13),
        REAL_HEALTH_CACHE(14),
        EXTRA1(15)
        ;

        private final int idx;

        MainDataIndex(int index) {
            this.idx = index;
        }

        public int get() {
            return this.idx;
        }
    }

    /**
     * Indices into SomethingText.nbtTextName[1] for home, dimension, phase, adaptation and power
     * keys; the same renumbering rule applies.
     */
    private enum ExtraDataIndex {
        HOME_POS_X(0),
        HOME_POS_Y(1),
        HOME_POS_Z(2),
        DIMENSION_TYPE(3),
        PHASE_INDEX(4),
        ADAPT_MAP(5),
        ADAPT_KEY(6),
        ADAPT_STACK(7),
        ADAPT_LAST_UPDATE(8),
        POWER_POINT(9),
        POWER_DECAY_TICK(10),
        PHASE(11);

        private final int idx;

        ExtraDataIndex(int index) {
            this.idx = index;
        }

        public int get() {
            return this.idx;
        }
    }
}
