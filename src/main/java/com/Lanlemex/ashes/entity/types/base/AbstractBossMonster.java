/*
 * Implements a boss monster base that keeps its real health outside the entity's own health field.
 * That health is held either as 3 to 7 randomly weighted segments whose bits are XOR-masked with a
 * per-entity key, or as a hit counter compared with maxHits, depending on useCounterHealth. Damage
 * enters through m_6469_, which runs the Forge hooks, armor and magic reduction, optional damage
 * adaptation and health-ratio reduction, then either raises the hit counter or shrinks the
 * segments through applyRealDamage and applySegmentTotal. Every segment change requires
 * AccessToken to be valid, which the guarded entry points arrange. Each server tick, m_8119_ sends
 * masked damage to clients through synched data, checks the segments against a checksum and a
 * stored health copy, counts down cooldowns and decays adaptation stacks. Death follows the
 * private dead flag, and NBT save and load keep all of this under keys looked up through two
 * private index enums.
 */
package com.Lanlemex.ashes.entity.types.base;

import com.Lanlemex.ashes.api.damageSource.IDamageSource;
import com.Lanlemex.ashes.api.entity.IAnimable;
import com.Lanlemex.ashes.api.entity.IDamagedHealthBonus;
import com.Lanlemex.ashes.api.entity.IDifficultyScaled;
import com.Lanlemex.ashes.api.entity.IEventEntity;
import com.Lanlemex.ashes.api.entity.IHasPlayerProtectMode;
import com.Lanlemex.ashes.api.entity.IHasTimerEntity;
import com.Lanlemex.ashes.api.entity.IStrongEntity;
import com.Lanlemex.ashes.api.entity.SomethingText;
import com.Lanlemex.ashes.api.token.AccessToken;
import com.Lanlemex.ashes.config.AMConfig;
import com.Lanlemex.ashes.init.ModEffects;
import com.Lanlemex.ashes.init.ModTags;
import com.Lanlemex.ashes.util.EntityUtils;
import com.Lanlemex.ashes.util.MathUtil;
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
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobType;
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
import net.minecraftforge.event.ForgeEventFactory;
import net.minecraftforge.event.entity.living.LivingDamageEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.items.wrapper.EntityEquipmentInvWrapper;
import net.minecraftforge.registries.ForgeRegistries;

import org.jetbrains.annotations.NotNull;
import org.slf4j.Logger;

/**
 * Besides the health model, the class provides onHurt$LivingDamage and killTarget for the
 * implemented interfaces, and offers movement, push and area-attack helpers to subclasses.
 */
public abstract class AbstractBossMonster extends Monster implements IEventEntity, IHasTimerEntity,IHasPlayerProtectMode,
        IDamagedHealthBonus,IStrongEntity, IDifficultyScaled, IAnimable {
    // region 基础参数
    private static class AdaptInfo {
        /**
         * Number of adaptation layers for one key. getAdaptedDamage raises it up to
         * MAX_STACK_ENTITY or MAX_STACK_ENVIRONMENT, and decayAdaptations lowers it and drops the
         * entry once it reaches zero.
         */
        int stack;
        /**
         * World game time of the last hit on this key, or the carried-over point left by
         * decayAdaptations, so that partial decay intervals are not lost.
         */
        long lastUpdateTick;
    }

    /**
     * Keyed by the strings built in getAdaptKey. The map is cleared when adaptionCleanCond matches
     * and again before loading saved data.
     */
    private final Map<String, AdaptInfo> adaptMap = new HashMap<>();
    private static final int MAX_STACK_ENTITY = 19;          // 实体类每层掉5%，共95%
    private static final int MAX_STACK_ENVIRONMENT = 38;     // 环境类每层掉2.5%，共95%
    private static final float REDUCTION_PER_STACK_ENTITY = 0.05f;
    private static final float REDUCTION_PER_STACK_ENVIRONMENT = 0.025f;
    /**
     * 1600 ticks must pass after the last hit before any stack decays.
     */
    private static final long ADAPT_DECAY_DELAY = 80 * 20L;  // 恢复延迟 80秒
    private static final long ADAPT_DECAY_INTERVAL = 10 * 20L; // 恢复间隔 10秒/点
    private static final Logger LOGGER = LogUtils.getLogger();
    // endregion

    // region 属性与状态
    private int homeTicks;
    /**
     * Read from config once, when the entity is built: seconds times 20. For example, a configured
     * 30 gives 600 ticks without a target before ReturnToHome runs.
     */
    protected final int RETURN_HOME_COOLDOWN = AMConfig.BossReturnHome * 20;
    /**
     * Ticks left during which NatureRegen healing is blocked. It is set to HealCooldown() by
     * damage tagged BLOCK_SELF_HEALING and counted down once per tick in m_8119_.
     */
    private int selfHeal = 0;
    /**
     * Captured after super() so the attribute exists. m_8119_ restores the attribute when it drops
     * below this value, and getBoolOffset mixes its bits into the saved boolean encoding.
     */
    private final double baseMaxHealth;
    // endregion
    private boolean multiPhase = false;
    // region 受伤相关
    private int recordHurtCount = 0;
    /**
     * Counts server ticks up to 20. At that point recordHurtCount is checked and both counters are
     * reset, which gives a per-second hurt-rate window.
     */
    private int hurtTickCounter = 0;
    /**
     * Set to 200 ticks when adaptation is cleared. While it is positive, hits pass through
     * getAdaptedDamage without gaining stacks.
     */
    private int adaptedDamageCoolDown = 0;
    /**
     * While positive, m_6469_ rejects every hit and applyRealDamage does nothing. It is set to 5
     * seconds when 60 or more hurt calls land inside one 20-tick window.
     */
    private int hurtCooldown = 0;
    // endregion

    // region 阶段控制
    private int phaseIndex = 0;
    /**
     * Phase count set by setMultiPhase. nextPhase never moves phaseIndex past maxPhase - 1, and
     * loading clamps it to that range.
     */
    private int maxPhase = 1;
    // endregion

    // region 临时/缓存
    private int cachedHitCount;
    // endregion

    // region 同步数据
    private static final EntityDataAccessor<Long> GET_TOKEN_DAMAGE =
            SynchedEntityData.m_135353_(AbstractBossMonster.class, EntityDataSerializers.f_244073_);
    /**
     * Synched copy of hitCount, so the client-side m_21223_ can report counter-mode health.
     */
    private static final EntityDataAccessor<Integer> HIT_COUNT =
            SynchedEntityData.m_135353_(AbstractBossMonster.class, EntityDataSerializers.f_135028_);
    // endregion

    // region 死亡与攻击阶段
    private boolean dead = false;
    /**
     * Set together with dead in m_6667_ and sRA, saved through encryptBool, and exposed through
     * deAnim and deAnimPub.
     */
    private boolean deadAnim = false;
    /**
     * XOR fold of the masked segment bits. Only the scaling path of applySegmentTotal and
     * verifyChecksum update it, so other writes to segmentMap show up as a mismatch.
     */
    private int segmentChecksum;
    // endregion

    // region 攻击与目标
    private BlockPos lastestPos;
    private LivingEntity lastHurtMob;
    /**
     * Ticks until POWER loses one point. m_8107_ holds it at 200 while a target exists and counts
     * it down otherwise.
     */
    private int currentDecayTick = 0;
    // endregion

    // region 加密/分段
    private long encryptKey;
    private boolean encrypted = false;
    /**
     * UUID to masked segment value. The bits of each double are XORed with encryptKey, so only the
     * sum after setDecrypt means health.
     */
    private final Map<UUID, Double> segmentMap = new HashMap<>();
    /**
     * Same UUID keys as segmentMap, holding each segment's share of the total (the shares sum to
     * 1). It is read only to refill segments when their total has fallen to zero.
     */
    private final Map<UUID, Double> ratioMap = new HashMap<>();
    // endregion

    // region 分段数量
    private static final int MIN_SEGMENTS = 3;
    /**
     * Together with MIN_SEGMENTS this bounds the random segment count to 3..7.
     */
    private static final int MAX_SEGMENTS = 7;
    // endregion

    // region 阶段数据
    private static final EntityDataAccessor<Integer> PHASE =
            SynchedEntityData.m_135353_(AbstractBossMonster.class, EntityDataSerializers.f_135028_);
    // endregion

    // region Home/维度数据
    private static final EntityDataAccessor<BlockPos> HOME_POS =
            SynchedEntityData.m_135353_(AbstractBossMonster.class, EntityDataSerializers.f_135038_);
    /**
     * Holds the home dimension as a resource-location string, default "minecraft:overworld";
     * ReturnToHome parses it.
     */
    private static final EntityDataAccessor<String> DIMENSION_TYPE =
            SynchedEntityData.m_135353_(AbstractBossMonster.class, EntityDataSerializers.f_135030_);
    // endregion

    // region 其他属性
    private static final EntityDataAccessor<Float> BOSSES_PROP_A =
            SynchedEntityData.m_135353_(AbstractBossMonster.class, EntityDataSerializers.f_135029_);
    /**
     * Non-negative counter that setPower clamps at zero. m_8107_ lowers it by one each time
     * currentDecayTick runs out.
     */
    private static final EntityDataAccessor<Integer> POWER =
            SynchedEntityData.m_135353_(AbstractBossMonster.class, EntityDataSerializers.f_135028_);
    // endregion

    // region 生命与血量
    private long storedHealthBits;
    // endregion

    // region 死亡数据
    protected boolean dropAfterDeathAnim=false;
    /**
     * Copied from f_20889_ at death, together with killDataCause and killDataAttackingPlayer, so
     * code running after m_6667_ still sees the killer data that the tick countdowns would
     * otherwise clear.
     */
    public int killDataRecentlyHit;
    public DamageSource killDataCause;
    public Player killDataAttackingPlayer;
    /**
     * Default return of deathTimer(). onDeathUpdate removes the entity once f_20919_ reaches it,
     * so 20 ticks after death by default.
     */
    public int deathTicks = 20;
    // endregion

    // region 攻击动画相关
    private int attackTick; // 用于客户端动画
    /**
     * Sent to clients by setSkillID as the negated id in an entity event. m_7822_ turns a
     * non-positive byte back into the id, and m_8107_ advances attackTick while it is non-zero.
     */
    public int skillID;
    // endregion

    // region 动画相关
    protected int BossesCustomInvulnerableTicks = 0;
    // endregion

    // region 攻击动画相关
    private int hitCount = 0; // 命中次数
    /**
     * Saved and loaded only in counter mode. No shown path changes it.
     */
    private int maxHealCount = 0; // 最大治疗次数
    // endregion

    // region func
    protected AbstractBossMonster(EntityType<? extends Monster> entityType, Level level) {
        // super() must finish first so that the UUID, random source and max-health attribute are
        // available to the steps below.
        super(entityType, level);
        // The key must exist before the segments are built, because initSegments_V0 masks each
        // value with it.
        this.initEncryption();
        if(!this.useCounterHealth()){
            this.initSegments_V0();
        }else {
            // Counter mode builds no segments, so getSegmentTotal() is 0 and the stored health
            // below starts at 0.
            this.cachedHitCount = this.hitCount;
        }
        // In segment mode the segments sum to max health, so the stored copy begins equal to it.
        this.setStoredHealth(getSegmentTotal());
        baseMaxHealth = m_21133_(Attributes.f_22276_);
    }

    // region 动画/攻击阶段
    public int getAttackTick() {
        return attackTick;
    }

    public void setAttackTick(int t) {
        this.attackTick = t;
    }
    // endregion

    // region 目标与动画目标
    @Override
    protected final void m_8099_() {
        // Declared final so that subclasses add goals through the three hooks below, which always
        // register in this order: main goals, animated attack goals, then extra goals.
        this.entityMainGoals();
        this.animAttackGoals();
        this.extraGoals();
    }

    protected void entityMainGoals() {
    }

    protected void animAttackGoals() {
    }

    protected void extraGoals() {
    }
    // endregion

    // region 分段/加密/生命管理
    // 初始化加密
    private void initEncryption() {
        // A random long XORed with the UUID's low bits. It is regenerated on load only when no
        // saved key exists.
        this.encryptKey = new SecureRandom().nextLong() ^ this.m_20148_().getLeastSignificantBits();
        this.encrypted = true;
    }

    /**
     * XORing the raw bits with the key is its own inverse: applying it twice restores the value,
     * which is why setDecrypt just calls this. The masked double can be any bit pattern, so it is
     * meaningful only as bits.
     */
    private double setEncrypt(double value) {
        long bits = Double.doubleToRawLongBits(value);
        return Double.longBitsToDouble(bits ^ this.encryptKey);
    }

    private double setDecrypt(double value) {
        return setEncrypt(value);
    }

    // ==== V2 加密/解密实现 ====
    // 加密算法 V2：将 double 转为字符串，再异或 + 简单混淆 + Base64
    private String encryptV2(double value, long key) {
        // Each UTF-8 byte of the decimal text is XORed with the key's lowest byte and then has the
        // second byte added, wrapping at 256. For example, with byte 0x35 and key bytes 0x0F and
        // 0x02, 0x35^0x0F=0x3A and 0x3A+2=0x3C.
        byte[] bytes = Double.toString(value).getBytes(StandardCharsets.UTF_8);
        for (int i = 0; i < bytes.length; i++) {
            // 简单混淆：异或 + 偏移
            byte k1 = (byte) (key & 0xFF);
            byte k2 = (byte) ((key >> 8) & 0xFF);
            bytes[i] = (byte) ((bytes[i] ^ k1) + k2);
        }
        return Base64.getEncoder().encodeToString(bytes);
    }

    // 解密算法 V2：加密算法逆操作
    private double decryptV2(String encrypted, long key) {
        // Undoes encryptV2 in reverse order: subtract the second key byte, then XOR with the
        // first. In the example, 0x3C-2=0x3A and 0x3A^0x0F=0x35.
        byte[] bytes = Base64.getDecoder().decode(encrypted);
        for (int i = 0; i < bytes.length; i++) {
            byte k1 = (byte) (key & 0xFF);
            byte k2 = (byte) ((key >> 8) & 0xFF);
            bytes[i] = (byte) ((bytes[i] - k2) ^ k1);
        }
        String str = new String(bytes, StandardCharsets.UTF_8);
        // If the key differs from the one used to encrypt, the bytes are not number text and
        // parseDouble throws NumberFormatException.
        return Double.parseDouble(str);
    }

    // 初始化分段
    private void initSegments_V0() {
        // The random bound is MAX_SEGMENTS - MIN_SEGMENTS + 1 = 5, added to MIN_SEGMENTS = 3.
        int segments = MIN_SEGMENTS + this.f_19796_.m_188503_(MAX_SEGMENTS - MIN_SEGMENTS + 1);
        double[] rawRatios = new double[segments];
        double sum = 0;
        for (int i = 0; i < rawRatios.length; i++) {
            // Raw weights are normalized by their sum. For example, weights 0.2, 0.6 and 0.2 with
            // max health 300 give segments of 60, 180 and 60.
            rawRatios[i] = this.f_19796_.m_188500_();
            sum += rawRatios[i];
        }
        double maxHealth = this.m_21233_();
        for (int i = 0; i < rawRatios.length; i++) {
            double ratio = rawRatios[i] / sum;
            // A fresh UUID links each segment to its ratio across the two maps.
            UUID key = UUID.randomUUID();
            double segmentValue = maxHealth * ratio;
            this.ratioMap.put(key, ratio);
            this.segmentMap.put(key, this.setEncrypt(segmentValue));
        }
    }

    protected int getPower() {
        return this.f_19804_.m_135370_(POWER);
    }

    protected void setPower(int power) {
        // Negative requests are stored as 0.
        this.f_19804_.m_135381_(POWER, Math.max(0, power));
    }

    // 添加伤害加成的起始计算标准值
    protected float addDamageBonusLine() {
        // getExtraDamageBonus adds a bonus only for targets whose max health exceeds this line,
        // which by default is the boss's own max health.
        return this.m_21233_();
    }

    // 重新计算总血量
    private double getSegmentTotal() {
        // Sums the unmasked segments. In counter mode the map is empty and the result is 0.
        double total = 0;
        for (Double v : segmentMap.values()) {
            total += setDecrypt(v);
        }
        return total;
    }
    /**
     * Resets phaseIndex to 0. It does not touch the synched PHASE value, which setPhase handles
     * separately.
     */
    protected void setMultiPhase(boolean enabled, int maxPhases) {
        this.multiPhase = enabled;
        this.maxPhase = maxPhases;
        this.phaseIndex = 0;
    }

    // 获取当前阶段
    protected int getCurrentPhaseIndex() {
        return phaseIndex;
    }

    // 切换到下一个阶段
    protected void nextPhase() {
        // Does nothing when multi-phase is off or the boss is already on the last phase; otherwise
        // onPhaseTransition receives the old and new index.
        if (!multiPhase || phaseIndex + 1 >= maxPhase) return;
        phaseIndex++;
        onPhaseTransition(phaseIndex - 1, phaseIndex);
    }

    // 阶段切换回调（子类可覆写）
    protected void onPhaseTransition(int fromPhase, int toPhase) {
    }

    // 按比例调整每段血量
    private void applySegmentTotal(double newTotal) {
        // Every caller must hold a valid AccessToken. m_6469_ and m_5634_ enter one, while
        // m_6074_, seAtFloatNumber and setErosion go through AccessToken.grant. Without a token
        // the segments stay unchanged.
        if (!AccessToken.isValid()) return;

        double currentTotal = getSegmentTotal();
        // Both totals at zero leave nothing to scale or fill.
        if (currentTotal <= 0 && newTotal <= 0) return;
        // A zero total cannot be scaled by a factor, so the segments are rebuilt from ratioMap
        // instead. For example, ratios 0.25 and 0.75 with newTotal 200 give 50 and 150. This
        // branch does not update the stored health or the checksum.
        if (currentTotal <= 0 && newTotal > 0) {
            if(newTotal<getSegmentTotal()&&this.hurtCooldown>0)
            {
                newTotal=getSegmentTotal();
            }
            for (Map.Entry<UUID, Double> entry : segmentMap.entrySet()) {
                double ratio = ratioMap.get(entry.getKey());
                double newSegValue = newTotal * ratio;
                segmentMap.put(entry.getKey(), setEncrypt(newSegValue));
            }
            syncClientDamaged();
            return;
        }
        // Scaling keeps the segment proportions. For example, going from 300 to 150 gives factor
        // 0.5, so a 60 segment becomes 30. A newTotal of 0 zeroes every segment.
        double factor = newTotal / currentTotal;
        for (Map.Entry<UUID, Double> entry : segmentMap.entrySet()) {
            double oldVal = setDecrypt(entry.getValue());
            segmentMap.put(entry.getKey(), setEncrypt(oldVal * factor));
        }
        syncClientDamaged();
        // The stored copy and the checksum are refreshed together, so the next verifyChecksum sees
        // a consistent state.
        setStoredHealth(newTotal);
        this.segmentChecksum = computeChecksum();
    }
    // endregion

    // region 跳过冷却标签
    protected int skillCooldownMultiplier()
    {
        return 1;
    }

    protected int attackDelayMultiplier()
    {
        return 1;
    }

    private int cooldownManager(int cooldown,int multiplier)
    {
        // The multiplier variant of numberToZero is used only when both the cooldown and the
        // multiplier exceed 1.
        if(cooldown>1&& multiplier>1)
        {
            cooldown=numberToZero(cooldown,multiplier);
        }
        else
        {
            cooldown=numberToZero(cooldown);
        }
        int cooldownManager = cooldown;
        return cooldownManager;
    }

    protected void skillCooldownManager(int... cooldowns) {
        // The multiplier is capped at 5. Results are written back into the varargs array, so only
        // a caller that passes its own int[] sees them.
        int multiplier = Math.min(5, skillCooldownMultiplier());
        for (int i = 0; i < cooldowns.length; i++) {
            cooldowns[i] = cooldownManager(cooldowns[i], multiplier);
        }
    }


    private int attackDelayManager(int cooldown)
    {
        int attackDelayManager;
        if(cooldown>1)
        {
            // The delay is divided by the multiplier capped at 10, so 40 with a multiplier of 4
            // gives 10. attackDelayMultiplier must return at least 1: 0 throws ArithmeticException
            // and negatives give negative delays.
            attackDelayManager=cooldown/Math.min(10,attackDelayMultiplier());
        }
        else
        {

            // Delays of 1 or less always become 1.
            attackDelayManager=1;
        }
        return attackDelayManager;
    }

    // 远程类才需要
    protected int getAttackDelay(int delay)
    {
        // Entities that are not RangedAttackMob always get 20, whatever delay is passed.
        if(!(this instanceof RangedAttackMob))
        {
            return 20;
        }
        return attackDelayManager(delay);
    }
    // endregion

    // region 血量与伤害
    // 应用伤害
    private void applyRealDamage(double amount, DamageSource source) {
        // Hits during the hurt-rate lockout, in counter mode, or with a non-positive amount are
        // all ignored.
        if (this.hurtCooldown > 0) return;
        if(this.useCounterHealth())return;
        if(amount<=0)return;

        // With the config limit on, a source that bypasses invulnerability deals exactly
        // getLimit() and others are capped by it. With the limit off, bypassing sources keep their
        // full amount. For example, with a limit of 50 and the config on, a 10-point bypass hit
        // deals 50.
        double currentAmount
                = trueDamageLimit()
                ? (EntityUtils.getDamageSource.isBypassesInvulnerable(source)
                ? getLimit()
                : Math.min(amount, getLimit()))
                :EntityUtils.getDamageSource.isBypassesInvulnerable(source)?amount: Math.min(amount, getLimit());


        // The new total is clamped into [0, max health].
        double newStoredValue = Mth.m_14008_(getSegmentTotal() - currentAmount, 0, m_21233_());
        if (newStoredValue <= 0) {
            // A non-final phase absorbs the killing blow: the segments go to 0 and the phase
            // advances without death. This method does not refill them.
            if (this.multiPhase && this.phaseIndex < this.maxPhase - 1) {
                // 临时设为0
                applySegmentTotal(0);
                nextPhase(); // 切换下一阶段
            } else {
                applySegmentTotal(0);
                // The dead check keeps m_6667_ from running twice.
                if (!this.dead) {
                    this.m_6667_(source);
                }
            }
        } else {
            // Setting the stored copy first matches what the scaling path in applySegmentTotal
            // writes.
            this.setStoredHealth(newStoredValue);
            applySegmentTotal(newStoredValue);
        }
    }

    // 任意机制限制受击停顿动画
    protected int getInvulnerableTick(){
        // Ticks of BossesCustomInvulnerableTicks applied after every accepted hit, during which
        // m_6469_ returns false.
        return 10;
    }

    // 治療
    private void applyRealHeal(double amount) {
        if(useCounterHealth()){
            if(amount>0)
            {
                // Any positive heal removes exactly one hit, whatever its size: 5 and 500 both
                // lower hitCount by one, never below 0.
                this.hitCount=Math.max(0,this.hitCount-1);
                this.f_19804_.m_135381_(HIT_COUNT, this.hitCount);
            }
            return;
        }
        if(amount<=0)
        {
            return;
        }
        // The healed total is capped at max health. When the current total is 0, applySegmentTotal
        // refills the segments from ratioMap.
        double newSet=getSegmentTotal()+amount;
        double max=m_21233_();
        if(newSet>max)
        {
            newSet=max;
        }
        this.setStoredHealth(newSet);
        applySegmentTotal(newSet);
    }

    // 是否启用伤害适应
    protected boolean hasDamageAdaptation() {
        return false;
    }

    private void setStoredHealth(double value) {
        // A second copy of health, masked with the same key. verifyChecksum rescales the segments
        // to it, and save writes it as the real health cache.
        storedHealthBits = Double.doubleToRawLongBits(value) ^ encryptKey;
    }

    private double getStoredHealth() {
        return Double.longBitsToDouble(storedHealthBits ^ encryptKey);
    }

    protected final boolean getCurrentSkill(int skillID) {
        return this.skillID == skillID;
    }

    protected void forceHeal(double amount){applyRealHeal(amount);}
    public final void forceHealPub(double amount){forceHeal(amount);}

    // 计算校验码
    private int computeChecksum() {
        int checksum = 0;
        for (double val : segmentMap.values()) {
            long bits = Double.doubleToRawLongBits(val);
            // Folds each 64-bit pattern to 32 bits and XORs the results. XOR ignores order, so
            // HashMap iteration order does not matter, but two identical masked segments cancel
            // each other out.
            checksum ^= (int) (bits ^ (bits >>> 32)); // 异或防篡改
        }
        return checksum;
    }


    // verify血量是否被改动
    private void verifyChecksum() {
        // Runs on the server only, every second tick from m_8119_.
        if (!this.m_9236_().f_46443_) {
            if (this.segmentChecksum != this.computeChecksum()) {
                // Counter mode restores hitCount from its cached copy. Segment mode rescales the
                // segments to the stored health, which applySegmentTotal does only under a valid
                // token.
                if(useCounterHealth()){
                    this.hitCount=this.cachedHitCount;
                    this.cachedHitCount=getHitCount();
                }
                else {
                    applySegmentTotal(getStoredHealth());
                }
                // The dead flag is recomputed from the restored state.
                this.dead=!isAliveState();
                this.segmentChecksum = this.computeChecksum();
            }
        }
    }

    private long getBoolOffset() {
        long uuidLow = this.m_20148_().getLeastSignificantBits();
        long uuidHigh = this.m_20148_().getMostSignificantBits();
        // Derived from both UUID halves and the bits of baseMaxHealth. Java's % keeps the sign, so
        // the offset falls in [-98301, 32767].
        long raw = uuidLow ^ uuidHigh ^ Double.doubleToLongBits(this.baseMaxHealth);
        return (raw % 65535) - 32767;
    }

    private int encryptBool(boolean value) {
        long offset = getBoolOffset();
        long rawValue = value ? 1 : 0;
        // Adding 65535 keeps the base positive for every offset in that range. For example, offset
        // 100 and true give 65636, which is 0x10064.
        long encryptedBase = rawValue + offset + 65535;
        int encryptedPart = (int) (encryptedBase & 0x0FFFFFFF);
        // The low nibble holds the inverted low nibble of the encoded part. For 0x10064 the check
        // value is 0xB, so the saved int is 0x10064B.
        int checksumPart = (~encryptedPart) & 0xF;
        return (encryptedPart << 4) | checksumPart;
    }

    private boolean decryptBool(int encrypted) {
        int encryptedPart = (encrypted >> 4) & 0x0FFFFFFF;
        int checksumPart = encrypted & 0xF;
        int expectedChecksum = (~encryptedPart) & 0xF;
        // 檢測篡改：校驗位不匹配 → 視爲解密失敗 → 清零
        if (checksumPart != expectedChecksum) {
            return false;
        }
        long offset = getBoolOffset();
        // Reverses the encoding: 0x10064B >> 4 = 65636, and 65636 - 100 - 65535 = 1, which reads
        // as true. A different UUID or baseMaxHealth changes the offset, so the same int generally
        // decodes to false.
        long rawValue = (encrypted >> 4) - offset - 65535;
        return rawValue == 1;
    }

    /**
     * Same as maxHits(): max health truncated to an int, so 250.9 gives 250.
     */
    public int getMaxHitCount() {
        return maxHits();
    }

    /**
     * Sends damage taken, not health, through valueEnc. For example, max 300 with segments summing
     * to 120 sends a masked 180.
     */
    protected void syncClientDamaged(){
        long v;
        if(this.useCounterHealth()){
            v=valueEnc(this.m_21233_() - this.getHitCount());
        }
        else {
            v=valueEnc(this.m_21233_() - this.getSegmentTotal());
        }
        this.f_19804_.m_135381_(GET_TOKEN_DAMAGE,v);
    }

    // 客户端受击血量缓存
    @Override
    public float m_21223_() {
        // Health is read from the synched data, so the client sees the same value as the server
        // without touching the real segments.
        if(this.useCounterHealth()){
            if(this.randomHeath()){
                // randomHeath makes the reported value random, between 1 and the remaining hits
                // plus 5.
                return (float)Math.random()*(this.m_21233_()-this.f_19804_.m_135370_(HIT_COUNT))+this.f_19796_.m_188501_() * 4.0F + 1.0F;
            }
            return this.m_21233_()-this.f_19804_.m_135370_(HIT_COUNT);
        }
        // The masked damage is decoded and subtracted from max health, floored at 0. For example,
        // max 300 and damage 180 reads 120.
        return Math.max(0,this.m_21233_()-valueDeEnc(this.f_19804_.m_135370_(GET_TOKEN_DAMAGE)));
    }

    // 未死亡时清除死亡标记
    private void fixTag()
    {
        // Clears f_20890_ every server tick while the boss is not dead, undoing any other code
        // that sets it early.
        if(!this.dead)
        {
            if(this.f_20890_)
            {
                this.f_20890_=false;
            }
        }
    }

    // 禁止面向直接设置死亡姿态
    @Override
    public void m_20124_(Pose pPose) {
        // The DYING pose is refused until the dead flag is set; m_6667_ sets the flag before
        // requesting the pose.
        if(pPose.equals(Pose.DYING)&&!this.dead)return;
        super.m_20124_(pPose);
    }
    // endregion

    // region 死亡与生命刷新
    @Override
    @Deprecated
    public final void m_21153_(float pHealth) {

    }

    // 绝对不死
    @Override
    public boolean m_6084_() {
        // Because this is always true, checks such as the ambient-sound roll in m_6075_ do not
        // depend on death. isAliveState is the real liveness test in this class.
        return true;
    }

    // 绝对活起来
    public boolean m_21224_() {
        // Death is tracked only by the private dead flag.
        return false;
    }

    private boolean isAliveState() {
        if(useCounterHealth())
        {
            // Counter mode counts as alive while hitCount is below maxHits.
            return !dead&&hitCount<maxHits();
        }
        return !dead && getSegmentTotal() > 0.0;
    }

    protected boolean randomHeath(){return false;}

    /**
     * The early-out guards in m_6469_ run after AccessToken.enter() but outside the try, so each
     * one must release the token itself.
     */
    private boolean returnFalseAndReleaseWhenHasToken(){
        if(AccessToken.isValid())
        {
            AccessToken.exit();
        }
        return false;
    }

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        // A token that is already valid means another guarded damage, heal or kill path is
        // running, so nested calls are rejected.
        if(AccessToken.isValid())return false;
        if(this.hurtCooldown>0)
        {
            return false;
        }
        // BossesCustomInvulnerableTicks is set after every accepted hit, so hits closer together
        // than getInvulnerableTick() are dropped.
        if(this.BossesCustomInvulnerableTicks>0)
        {
            return false;
        }
        // From here on, every exit must release the token: the guards below do it through the
        // helper, and the try block does it in its finally.
        AccessToken.enter();
            // A cancelled Forge attack event stops the hit.
            if (!ForgeHooks.onLivingAttack(this, source, amount)) return returnFalseAndReleaseWhenHasToken();
            // A hit whose m_7639_ entity passes m_7307_ is dropped.
            if (source.m_7639_() != null && this.m_7307_(source.m_7639_())) {return returnFalseAndReleaseWhenHasToken();}
            if (this.m_6673_(source)) return returnFalseAndReleaseWhenHasToken();
            // Damage is applied on the server only; a client-side call returns false.
            if (this.m_9236_().f_46443_) return returnFalseAndReleaseWhenHasToken();
            if (!this.isAliveState()) return returnFalseAndReleaseWhenHasToken();
            // Fire damage is ignored while the boss has effect f_19607_.
            if (EntityUtils.getDamageSource.isFire(source) && this.m_21023_(MobEffects.f_19607_)) {return returnFalseAndReleaseWhenHasToken();} else {
                this.f_20916_ = 0;
                try {
                    if (!this.m_9236_().f_46443_&&this.isAliveState()) {
                        // Counted into the hurt-rate window checked in m_8119_: 60 counted hits
                        // within 20 ticks trigger a 5-second hurtCooldown.
                        ++this.recordHurtCount;
                    }
                    // Damage tagged BLOCK_SELF_HEALING restarts the NatureRegen block.
                    if (source.m_269533_(ModTags.DamageTypeTags.BLOCK_SELF_HEALING)) {
                        this.selfHeal = HealCooldown();
                    }
                    if (this.m_5803_() && !this.m_9236_().m_5776_()) {
                        this.m_5796_();
                    }
                    Entity entity = source.m_7639_();
                    if (entity != null) {
                        if (entity instanceof LivingEntity) {
                            this.m_6703_((LivingEntity)entity);
                        }
                        if (entity instanceof Player) {
                            // Sets f_20889_ to 100 and f_20888_ to the attacking player. m_6075_
                            // counts the timer down and clears the player at 0, and m_6667_ copies
                            // both into the killData fields.
                            this.f_20889_ = 100;
                            this.f_20888_ = (Player)entity;
                        }
                    }
                    // region 通过命中次数而不是血量来驱动Boss
                    if(useCounterHealth()) {
                        // In counter mode the full reduction chain still runs, but only to set the
                        // hit chance and to record the hit through m_6475_. A hit that counts
                        // always adds exactly one.
                        float getCurrentDamage = 0;

                        if (this.hasDamageAdaptation())
                            getCurrentDamage = getAdaptedDamage(source, amount);
                       else
                            getCurrentDamage=amount;

                        float damageAfterArmor = this.m_21161_(source, getCurrentDamage);
                        float damageAfterMagic = this.m_6515_(source, damageAfterArmor);
                        float lastestDamage;
                        if (this.hasHealthPerReduceDamage()) {
                            lastestDamage=this.getDamageAfterHealthPer(source, damageAfterMagic);
                        } else  {
                            lastestDamage=damageAfterMagic;
                        }
                        float chance = getCountChance();
                        // 槽点：因为countChance有两个版本（伤害不足50%原伤害和大于50%原伤害的概率差值为0.5，默认）
                        boolean half = Math.max(0.001, lastestDamage) / amount <= 0.5;
                        if (this.f_19796_.m_188501_() <= (half ? chance * 0.5 : chance)) {
                            ++this.hitCount;
                            this.f_19804_.m_135381_(HIT_COUNT, this.hitCount);
                            // The cached copy follows every legitimate change, so verifyChecksum
                            // restores to it.
                            this.cachedHitCount=this.hitCount;
                        }

                        // Invulnerability and the hurt feedback apply even when the roll does not
                        // count the hit.
                        BossesCustomInvulnerableTicks = getInvulnerableTick();
                        this.m_9236_().m_7605_(this, (byte)2);
                        this.m_6677_(source);
                        this.m_6475_(source, lastestDamage);
                        this.f_20917_ = 10;
                        this.f_20916_ = this.f_20917_;
                        this.m_146850_(GameEvent.f_223706_);
                        if (this.hitCount >= maxHits()) {
                            // On a non-final phase hitCount stays at maxHits, so isAliveState is
                            // false and later hits are rejected until something lowers hitCount,
                            // for example seAtIntNumber or a heal.
                            if (multiPhase && phaseIndex < maxPhase - 1) {
                                this.hitCount=maxHits();
                                this.cachedHitCount=this.hitCount;
                                nextPhase();
                                return true;
                            } else {
                                this.hitCount=maxHits();
                                this.cachedHitCount=this.hitCount;
                                this.m_6667_(source);
                            }
                        }
                        return true;
                    }
                // endregion

                    float getCurrentDamage = 0;
                    // The Forge hurt event runs only inside getAdaptedDamage, so bosses without
                    // adaptation never call ForgeHooks.onLivingHurt here.
                    if (this.hasDamageAdaptation())
                        getCurrentDamage = getAdaptedDamage(source, amount);
                    else
                        getCurrentDamage=amount;
                    float damageAfterArmor = m_21161_(source, getCurrentDamage);
                    float damageAfterMagic = m_6515_(source, damageAfterArmor);
                        float lastestDamage;
                    // region 血量阈值的减伤逻辑
                    if(this.hasHealthPerReduceDamage()) {
                        lastestDamage= this.getDamageAfterHealthPer(source, damageAfterMagic);
                    }
                    else {
                        lastestDamage=damageAfterMagic;
                    }
                    // endregion

                    float finalDamage = Math.min(lastestDamage, this.getLimit());

                    this.applyRealDamage(finalDamage, source);
                   // Invulnerability is set even for a zero result, while the hurt effects below
                   // run only for positive damage. The method returns true either way.
                   this.BossesCustomInvulnerableTicks =getInvulnerableTick();
                    this.m_9236_().m_7605_(this, (byte)2);
                    if (finalDamage > 0) {
                        this.m_6677_(source);
                        this.m_6475_(source, finalDamage);
                        this.f_20917_ = 10;
                        this.f_20916_ = this.f_20917_;
                        this.m_146850_(GameEvent.f_223706_);
                    }
                    return true;
                } finally {
                    // Releases the token on every path through the try, including the early
                    // counter-mode returns.
                    AccessToken.exit();
                }
            }
    }

    @Override
    public void m_5634_(float pHealAmount) {
        // Heals are ignored while another guarded operation holds the token.
        if(AccessToken.isValid()) return;
        AccessToken.enter();
        try {
            // The Forge heal event may change the amount, and a result of 0 or less cancels the
            // heal.
            pHealAmount = ForgeEventFactory.onLivingHeal(this, pHealAmount);
            if (pHealAmount <= 0) {
                AccessToken.exit();
                return;
            }
            // The token entered above is still valid here, which applySegmentTotal requires.
            this.applyRealHeal(pHealAmount);
        } finally {
            AccessToken.exit();
        }
    }

    @Override
    public void m_6667_(DamageSource cause) {
        // Stops repeated deaths: counter mode returns once dead with hits at the cap, and segment
        // mode returns once dead with a total of 0 or less.
        if(useCounterHealth())
        {
            if(dead&&hitCount>=maxHits())return;
        }
        else if(dead&&getSegmentTotal()<=0)return;
        // When the Forge death event is cancelled, no flag is set and the boss stays alive.
        if (ForgeHooks.onLivingDeath(this, cause)) return;
        this.dead = true;
        this.deadAnim=true;
        // dead is set before the m_20124_ call below, so that the DYING pose is accepted.
        this.f_20890_ = true;
        Entity entity = cause.m_7639_();
        LivingEntity livingentity = this.m_21232_();
        // The score in f_20897_ is awarded to m_21232_ only when it is non-negative and that
        // entity exists.
        if (this.f_20897_ >= 0 && livingentity != null) {
            livingentity.m_5993_(this, this.f_20897_, cause);
        }
        if (this.m_5803_()) this.m_5796_();
        SoundEvent soundevent = this.m_5592_();
        if (!this.m_20067_() && soundevent != null) {
            this.m_5496_(soundevent, this.m_6121_(), this.m_6100_());
        }
        // This block runs only on a server level, and only when there is no killer entity or the
        // killer's m_214076_ returns true.
        if(this.m_9236_() instanceof ServerLevel serverLevel&&(entity == null || entity.m_214076_(serverLevel, this))) {
            this.m_146850_(GameEvent.f_223707_);
            this.m_21268_(livingentity);

            // afterDefeat is abstract, so every subclass's defeat logic runs here, after m_21268_
            // and before any drops.
            afterDefeat(livingentity);
            // Setting dropAfterDeathAnim skips the m_6668_ drops here; the killData fields below
            // keep the cause for later.
            if(!dropAfterDeathAnim) {
                this.m_6668_(cause);
            }
        }
        this.killDataCause = cause;
        this.killDataRecentlyHit = this.f_20889_;
        this.killDataAttackingPlayer = this.f_20888_;
        this.m_9236_().m_7605_(this, (byte) 3);
        this.m_20124_(Pose.DYING);
    }

    @Override
    public void m_8032_() {
        SoundEvent soundevent = this.m_7515_();
        // The sound plays only while the boss is alive by its own state, since m_6084_ is always
        // true.
        if (isAliveState() && soundevent != null) {
            this.m_5496_(soundevent, this.m_6121_(), this.m_6100_());
        }
    }

    @Override
    protected void m_6153_() {
        // Subclasses lengthen the death sequence through deathTicks or by overriding deathTimer.
        this.onDeathUpdate(deathTimer());
    }

    private void onDeathUpdate(int deathTime) {
        // Runs only after m_6667_ has set the dead flag; onDeathAIUpdate is called on every death
        // tick.
        if(!this.dead)return;
        ++this.f_20919_;
        this.onDeathAIUpdate();
        // Removal happens once, off the client, when the counter reaches deathTime; entity event
        // 60 is sent just before it.
        if (this.f_20919_ >= deathTime && !this.m_9236_().m_5776_() && !this.m_213877_()) {
            this.m_9236_().m_7605_(this, (byte)60);
            this.m_142687_(Entity.RemovalReason.KILLED);
        }
    }
    protected double gRA()
    {
        // Returns 0 in counter mode, where no segments exist.
        return getSegmentTotal();
    }

    protected void sRA(double health)
    {
        // A health of 0 or less sets the death flags directly, without m_6667_, so afterDefeat and
        // the drops do not run.
        if(health<=0)
        {
            this.dead=true;
            this.f_20890_=true;
            this.deadAnim=true;
        }
        else {
            // A positive value revives the boss and sets the health, clamped to max. The segments
            // follow only under a valid token.
            this.dead=false;
            double max=this.m_21233_();
            if(health>max)
            {
                health=max;
            }
            this.setStoredHealth(health);
            applySegmentTotal(health);
        }
    }

    @Override
    public void m_6074_() {
        // Runs nothing while another guarded operation is active. Otherwise the work runs through
        // AccessToken.grant with the m_287172_ source.
        if(AccessToken.isValid())return;
        AccessToken.grant(() -> {
            double damage = trueDamageLimit() ? getLimit() : getSegmentTotal();
            if (useCounterHealth()) {
                try{
                    if (!trueDamageLimit()) {
                        // With the config limit off, counter mode jumps straight to maxHits and
                        // dies.
                        this.hitCount = maxHits();
                        m_6667_(this.m_269291_().m_287172_());
                    } else {
                        // With the limit on, each call adds a tenth of maxHits using integer
                        // division. For example, 250 gives 25 per call, so ten calls kill, while
                        // maxHits below 10 adds 0.
                        this.hitCount = Math.min(maxHits(), this.hitCount + maxHits()/10);
                        this.f_19804_.m_135381_(HIT_COUNT, this.hitCount);
                        this.cachedHitCount = this.hitCount;
                        if (this.hitCount >= maxHits()) {
                            m_6667_(this.m_269291_().m_287172_());
                        }
                    }
                } catch (Exception e) {
                    e.fillInStackTrace();
                }
            } else {
                // In segment mode, with the limit on the boss loses getLimit(); with it off it
                // loses its whole total, which kills it or advances its phase.
                applyRealDamage(damage, this.m_269291_().m_287172_());
            }
        });
    }
    // endregion

    // region 伤害适应
    private float getAdaptedDamage(DamageSource source, float damage) {
        // 调用 Forge 受伤事件
        damage = ForgeHooks.onLivingHurt(this, source, damage);
        if (damage <= 0) return 0f;

        // 受击CD不触发抗性获取
        if(adaptedDamageCoolDown>0)return damage;

        // 免疫类型
        if (source.m_269533_(ModTags.DamageTypeTags.BYPASSES_ADAPTATION)) {
            return damage;
        }

        // 如果需要消除Boss抗性，使用自定义条件
        if(adaptionCleanCond(source))
        {
            // Wipes every key's stacks at once. The 200-tick cooldown then stops them from
            // rebuilding right away.
            this.adaptMap.clear();
            this.adaptedDamageCoolDown=200; // 哪怕自己分类减抗都要CD
            return damage;
        }

        // 获取适应索引
        String key = getAdaptKey(source);
        if (key == null) {
            return damage; // 无索引 → 无适应
        }

        // 初始化适应槽（惰性）
        AdaptInfo info = this.adaptMap.computeIfAbsent(key, k -> {
            AdaptInfo ai = new AdaptInfo();
            ai.stack = 0;
            ai.lastUpdateTick = this.m_9236_().m_46467_();
            return ai;
        });

        int stack = info.stack;

        // --- 计算适应后伤害 ---
        boolean isEnvironmental = source.m_7639_() == null;
        float reductionPerStack = isEnvironmental
                ? REDUCTION_PER_STACK_ENVIRONMENT
                : REDUCTION_PER_STACK_ENTITY;
        int maxStack = isEnvironmental
                ? MAX_STACK_ENVIRONMENT
                : MAX_STACK_ENTITY;

        float adaptedDamage = damage;
        // The reduction uses the stack count before this hit is added. For example, with 4 entity
        // stacks, 10 damage becomes 10 × 0.8 = 8; with 4 environmental stacks it becomes 9.
        if (stack > 0) {
            // 累积减免：每层 REDUCTION_PER_STACK，上限 95%
            float factor = 1.0F - Math.min(stack * reductionPerStack, 0.95F);
            adaptedDamage = damage * factor;
        }

        // --- 更新 Buff 层数 ---
        if (stack < maxStack) {
            info.stack = stack + 1; // 仅在未满时增加
        }
        info.lastUpdateTick = this.m_9236_().m_46467_(); // 刷新更新时间

        // A floor of 0.00001 keeps an adapted hit above zero. Only the earlier checks return 0.
        return Math.max(adaptedDamage, 0.00001F);
    }

    /**
     * Subclasses can override this. A match clears every stack and starts a 200-tick cooldown in
     * getAdaptedDamage.
     */
    protected boolean adaptionCleanCond(DamageSource source)
    {
        // 非自身造成的指定伤害类型，或另一指定伤害类型，清除适应
        return source.m_276093_(DamageTypes.f_268565_) && (source.m_7639_()==null||source.m_7639_().m_20148_()!=this.self().m_20148_()) && (source.m_7640_()==null|| !(source.m_7640_() instanceof Projectile projectile)||projectile.m_19749_()==null|| projectile.m_19749_().m_20148_()!=this.self().m_20148_())
                || source.m_276093_(DamageTypes.f_268448_);
    }

    @Nullable
    private String getAdaptKey(DamageSource source) {
        // The key decides which stacks a hit shares, as the branch comments below describe.
        Entity attacker = source.m_7639_();
        if (attacker == null) {
            // 环境类：使用伤害类型（如 minecraft:in_fire）
            return source.m_269150_()
                    .m_203543_().map(k -> "env:" + k.m_135782_())
                    .orElse("env:unknown");
        } else if (attacker instanceof Player player) {
            // 玩家：绑定 UUID + 主手物品
            ItemStack held = player.m_21205_();
            // Changing the held item gives a player a fresh key, so stacks built with one item do
            // not reduce hits from another. An empty hand uses "air".
            String itemId = held.m_41619_() ? "air" :
                    ForgeRegistries.ITEMS.getKey(held.m_41720_()).toString();
            return "player:" + player.m_20148_() + ":" + itemId;
        } else {
            // 其他生物：绑定 UUID + 攻击类型
            boolean projectile = source.m_269533_(net.minecraft.tags.DamageTypeTags.f_268524_);
            String type = projectile ? "projectile" : "melee";
            return "mob:" + attacker.m_20148_() + ":" + type;
        }
    }

    /**
     * Example: last updated 2100 ticks ago gives (2100-1600)/200 = 2 stacks removed, and
     * lastUpdateTick is set 1600 + 100 ticks back so the leftover carries over. Zero-stack entries
     * are dropped.
     */
    private void decayAdaptations() {
        // Called every 20 ticks from m_8119_ on the server and compared against world game time.
        long currentTick = this.m_9236_().m_46467_();

        // An explicit Iterator is used because removing entries inside a for-each over entrySet
        // would throw ConcurrentModificationException.
        Iterator<Map.Entry<String, AdaptInfo>> it = this.adaptMap.entrySet().iterator();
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
                        // 如果恢复到 0，可删除条目
                        if (info.stack == 0) {
                            it.remove();
                        }
                    }
                }
            } else {
                // 层数为 0，无需保留
                it.remove();
            }
        }
    }
    // endregion

    // region 抵御护盾与方块效果
    @Override
    public boolean m_6673_(@NotNull DamageSource pSource) {
        // With the config limit on, f_20147_ makes the boss immune to every source. The other
        // clauses apply in both branches: removal, fire while m_5825_, and the f_268549_ tag
        // combined with entity type tag f_273841_.
        if (trueDamageLimit()) {
            return this.m_213877_() || (this.m_20147_()) || (EntityUtils.getDamageSource.isFire(pSource) && this.m_5825_()) || (pSource.m_269533_(DamageTypeTags.f_268549_) && this.m_6095_().m_204039_(EntityTypeTags.f_273841_));
        }
        // With the limit off, f_20147_ immunity is skipped for sources that bypass invulnerability
        // or pass m_19390_.
        return this.m_213877_() ||  ((this.m_20147_()) && !EntityUtils.getDamageSource.isBypassesInvulnerable(pSource)&&!pSource.m_19390_()) || (EntityUtils.getDamageSource.isFire(pSource) && this.m_5825_()) || (pSource.m_269533_(DamageTypeTags.f_268549_) && this.m_6095_().m_204039_(EntityTypeTags.f_273841_));
    }
    public void m_6475_(DamageSource source, float damage) {
        // Only non-zero damage that passes m_6673_ is recorded.
        if (!this.m_6673_(source) && damage != 0) {
            this.m_21231_().m_289194_(source, damage);
        }
    }
    // endregion

    // region 减伤
    protected boolean hasHealthPerReduceDamage()
    {
        return false;
    }

    private float extraReduceDamage(float damage, float totalArmor, float toughnessAttribute) {
        // The armor left after the hit is clamped to at least 30% of total armor and at most 80.
        // For example, toughness 8 gives factor 4, so 40 damage against 10 armor leaves 10 - 10 =
        // 0, which is raised to 3.
        float toughnessFactor = 2.0F + toughnessAttribute / 4.0F;
        float reducedArmor = Mth.m_14036_(totalArmor - damage / toughnessFactor, totalArmor * 0.3F, 80.0F);
        float maxHealth=this.m_21233_();
        double rawHealth=gRA();
        double healthRatio = rawHealth / maxHealth;
        // 减免原甲伤害，剩余打额外减免
        float armorPart=reducedArmor<80?reducedArmor:(reducedArmor-reducedArmor*0.6f);
        // Above 30% health the multiplier is the health ratio itself. Below 30% it uses the
        // formula: ratio 0.2 with armorPart 3 gives ((0.8 × 0.2) + 0.9) × 0.3355 ≈ 0.356, floored
        // at 0.015 below.
        double ratioFactor = healthRatio < 0.3? ((1-healthRatio)*healthRatio+(armorPart*0.3f))*0.3355f: healthRatio;
        damage*=(float)Math.max(ratioFactor,0.015);
        // Each armor point removes another 6%. Continuing the example, 40 × 0.356 × 0.4 ≈ 5.7, and
        // armor of about 16.7 or more drives the factor to 0 or below, leaving Float.MIN_VALUE.
        return Math.max(Float.MIN_VALUE, damage * (1.0F - (totalArmor*0.06f)));
    }

    protected float m_21161_(DamageSource pDamageSource, float damage) {
        // Damage tagged f_268490_ skips the armor step and all extra reduction.
        if (!pDamageSource.m_269533_(DamageTypeTags.f_268490_)) {
            this.m_6472_(pDamageSource, damage);
            // m_6472_ receives the unreduced amount. The CombatRules result is then raised by 30%
            // before the branch below.
            damage = CombatRules.m_19272_(damage, this.m_21230_(), (float)this.m_21133_(Attributes.f_22285_))*1.3f;
            // When isPlayerProtectMode holds for the attacker, the damage is raised by 30% again
            // and extraReduceDamage is skipped; otherwise the armor and health-ratio reduction
            // applies.
            if(this.isPlayerProtectMode((Entity)pDamageSource.m_7639_()))
            {
                damage*=1.3f;
            }
            else {
                damage= extraReduceDamage(damage, this.m_21230_(), (float)this.m_21133_(Attributes.f_22285_));
            }
        }
        return damage;
    }

    @Override
    protected float m_6515_(DamageSource pDamageSource, float pDamageAmount) {
        // Damage tagged f_268437_ skips this step entirely.
        if (pDamageSource.m_269533_(DamageTypeTags.f_268437_)) {
            return pDamageAmount;
        } else {
            if (this.m_21023_(MobEffects.f_19606_) && !pDamageSource.m_269533_(DamageTypeTags.f_268630_)) {
                // Each amplifier level of effect f_19606_ removes 5 of 25 parts. For example,
                // amplifier 1 gives i = 10 and j = 15, so 20 damage becomes 12; amplifier 4 or
                // higher reduces it to 0.
                int i = (this.m_21124_(MobEffects.f_19606_).m_19564_() + 1) * 5;
                int j = 25 - i;
                float f = pDamageAmount * (float)j;
                pDamageAmount = Math.max(f / 25.0F, 0.0F);
            }
            if (pDamageAmount <= 0.0F) {
                return 0.0F;
            } else if (pDamageSource.m_269533_(DamageTypeTags.f_268413_)) {
                return pDamageAmount;
            } else {
                // Enchantment protection from the m_6168_ items applies only when the total is
                // positive, and is skipped for tag f_268413_.
                int k = EnchantmentHelper.m_44856_(this.m_6168_(), pDamageSource);
                if (k > 0) {
                    pDamageAmount = CombatRules.m_19269_(pDamageAmount, (float)k);
                }
                return pDamageAmount;
            }
        }
    }
    private float getDamageAfterHealthPer(DamageSource source, float damage) {
        // 若伤害类型无视抗性，直接返回
        if (source.m_269533_(DamageTypeTags.f_268630_)) return damage;
        float maxHealth=this.m_21233_();
        double rawHealth=gRA();
        double healthRatio = rawHealth / maxHealth;
        // Below half health the multiplier is (1 - r) × r, floored at 0.2; at half health or above
        // it is r. For example, r = 0.4 gives 0.24, r = 0.25 gives 0.1875 raised to 0.2, and r =
        // 0.8 gives 0.8. The multiplier jumps from 0.25 to 0.5 at exactly half health.
        double healthFactor = healthRatio < 0.5 ? (1-healthRatio)*healthRatio: healthRatio;
        damage*=(float)Math.max(healthFactor,0.2);

        if (healthRatio < 0.5) {
            // Below half health, the listed damage types deal double after the reduction.
            if (!source.m_269533_(DamageTypeTags.f_268630_) && getLowHealthExtraDamageTypes().stream().anyMatch(source::m_276093_)) {
                damage*=2.0f;
            }
        }
        return Math.max(damage, 0.0f);
    }

    // 低血量时伤害翻倍的伤害类型
    protected List<ResourceKey<DamageType>> getLowHealthExtraDamageTypes() {
        // Subclasses override this to change which types double. Arrays.asList returns a
        // fixed-size list, built fresh on each call.
        return Arrays.asList(
                DamageTypes.f_268565_,
                DamageTypes.f_268448_,
                DamageTypes.f_268515_,
                DamageTypes.f_268440_
        );
    }
    // endregion

    // region 真实伤害虚空直接杀死
    // 是否需要True Damage直接虚空按照伤害值杀死
    protected final boolean trueDamageLimit()
    {
        // Read from config on every call, so a change takes effect without rebuilding the boss.
        return AMConfig.BossLimitDamageCauseByKillCommand;
    }
    // endregion

    // region 锁
    public boolean isUndead() {
        return false;
    }

    @Override
    public boolean m_6040_() {
        return this.m_6336_() == MobType.f_21641_ || isUndead();
    }

    @Override
    public boolean m_21222_() {
        return this.m_6336_() == MobType.f_21641_ || isUndead();
    }

    /**
     * Must return the same value for the entity's whole life. The constructor branches on it
     * before subclass fields are initialized, so an override reading subclass instance fields sees
     * their default values there.
     */
    protected boolean useCounterHealth(){
        return false;
    }

    protected final int maxHits(){
        // The cast truncates, so max health 99.5 allows 99 hits.
        return (int) this.m_21233_();
    }
    protected void seAtFloatNumber(float num){
        // Segment mode only. A NaN is ignored and other values are clamped to [0, max]; the
        // scaling path of applySegmentTotal also updates the stored copy.
        if(useCounterHealth())
        {
            return;
        }
        if(AccessToken.isValid())return;
        AccessToken.grant(()->{
            if(Float.isNaN(num))return;
            double newValue=num;
            if(newValue>this.m_21233_())
            {
                newValue=this.m_21233_();
            }
            if(newValue<0)
            {
                newValue=0;
            }
            applySegmentTotal(newValue);
        });
    }
    protected void seAtIntNumber(int num){
        // Counter mode only. No clamp is applied, and the cached copy is updated so that
        // verifyChecksum keeps the new value; the dead flag is left unchanged.
        if(!useCounterHealth()){
            return;
        }
        this.hitCount=num;
        this.f_19804_.m_135381_(HIT_COUNT, this.hitCount);
        this.cachedHitCount=num;

    }

    public void setErosion(float pHealAmount){
        if(AccessToken.isValid())return;
        // The amount is applied as damage through applyRealDamage, bypassing armor and adaptation.
        // In counter mode that call does nothing.
        AccessToken.grant(() -> applyRealDamage(pHealAmount, this.m_269291_().m_287172_()));
    }

    protected float getCountChance(){
        // Base probability that a counter-mode hit counts, halved for heavily reduced hits.
        return 1.0F;
    }

    public float getLimit(){
        // The default is no cap. A subclass value caps damage in m_6469_, applyRealDamage and the
        // LivingDamageEvent handler.
        return Float.MAX_VALUE;
    }

    public int HealCooldown(){
        // Ticks that NatureRegen stays blocked after a BLOCK_SELF_HEALING hit.
        return 200;
    }

    public float NatureRegen(){
        // Amount healed every 20 ticks while there is no target, selfHeal is 0 and the boss is not
        // m_21525_. The default 0 disables it.
        return 0.0F;
    }

    public void circleEntity(Entity target, float radius, float speed, boolean direction, int circleFrame, float offset, float moveSpeedMultiplier) {
        int directionInt = direction ? 1 : -1;
        // Each frame advances the angle by 0.5 × speed / radius, an arc length of 0.5 × speed. For
        // example, radius 4, speed 1 and frame 8 give t = 1 radian plus offset; direction flips
        // the sign.
        double t = directionInt * circleFrame * 0.5 * speed / radius + offset;
        // The goal point lies on a horizontal circle at the target's height, and navigation
        // receives speed × moveSpeedMultiplier.
        Vec3 movePos = target.m_20182_().m_82520_(radius * Math.cos(t), 0.0, radius * Math.sin(t));
        this.m_21573_().m_26519_(movePos.f_82479_, movePos.f_82480_, movePos.f_82481_, speed * moveSpeedMultiplier);
    }

    protected void repelEntities(float x, float y, float z, float radius) {
        List<LivingEntity> nearbyEntities = getEntityLivingBaseNearby(x, y, z, radius);
        for (Entity entity : nearbyEntities) {
            if (entity.m_6087_() && !entity.f_19794_) {
                // getAngleBetweenEntities already adds 90°, so the total shift is 180° and the
                // negated terms come out as a 0.1 horizontal push along the line from the boss to
                // the entity, away from it. Vertical motion is kept.
                double angle = (getAngleBetweenEntities(this, entity) + 90.0) * Math.PI / 180.0;
                entity.m_20334_(-0.1 * Math.cos(angle), entity.m_20184_().f_82480_, -0.1 * Math.sin(angle));
            }
        }
    }

    protected Entity bossGetTarget(){
        return this.m_5448_();
    }

    @Override
    public void m_8107_() {
        // Once dead, the whole AI step is skipped, including super.m_8107_ and the skill ticking.
        if(this.isDeadFlag())return;
        if (!this.m_9236_().m_5776_()) {
            if(this.bossGetTarget()==null)
            {
                this.currentDecayTick=numberToZero(this.currentDecayTick);
            }
            else {
                // While a target exists the timer is held at 200, so POWER decays only while the
                // boss is idle.
                this.currentDecayTick=200;
            }
            this.skillTickingServerAiStep();
        }
        if (this.m_9236_().m_5776_()) {
            this.skillTickingClientAiStep();
        }
        super.m_8107_();
        if (this.skillID != 0) {
            ++this.attackTick;
        }
        // After every 200 idle ticks POWER loses one point, until it reaches 0.
        if(this.currentDecayTick<=0&&this.getPower()>0)
        {
            this.setPower(this.getPower()-1);
            this.currentDecayTick=200;
        }
    }

    protected void skillTickingServerAiStep() {
    }

    protected void skillTickingClientAiStep() {
    }

    protected boolean m_269011_() {
        return false;
    }

    public boolean m_6094_() {
        // Uses the boss's own alive state instead of the health field.
        return isAliveState() && !this.m_5833_() && !this.m_6147_();
    }

    protected boolean m_6107_() {
        // The dead flag replaces a health check here.
        return this.isDeadFlag() || this.m_5803_();
    }

    /**
     * Field initializers run after super() returns and before the constructor body, so this
     * wrapper is built before the segments.
     */
    private LazyOptional<?>[] handlers = EntityEquipmentInvWrapper.create(this);

    @Override
    public <T> LazyOptional<T> getCapability(Capability<T> capability, @Nullable Direction facing) {
        // The inventory capability is exposed only while the boss is alive by its own state. A
        // null facing gets handler 2, an m_122478_ axis handler 0, and an m_122479_ axis handler
        // 1.
        if (capability == ForgeCapabilities.ITEM_HANDLER && isAliveState()) {
            if (facing == null) {
                return handlers[2].cast();
            }
            if (facing.m_122434_().m_122478_()) {
                return handlers[0].cast();
            }
            if (facing.m_122434_().m_122479_()) {
                return handlers[1].cast();
            }
        }
        return super.getCapability(capability, facing);
    }

    public double getAngleBetweenEntities(Entity first, Entity second) {
        // Degrees from atan2(dz, dx) plus 90. For example, a second entity straight along +x gives
        // 90, and along +z gives 180.
        return Math.atan2(second.m_20189_() - first.m_20189_(), second.m_20185_() - first.m_20185_()) * (180.0 / Math.PI) + 90.0;
    }

    /**
     * Subclasses return false to keep m_7334_ from moving the boss, while the other entity is
     * still pushed.
     */
    public boolean canBePushedByEntity(Entity entity) {
        return true;
    }

    public boolean m_142065_() {
        return !this.m_5833_() && isAliveState();
    }

    public void m_7334_(Entity entityIn) {
        // The push needs both entities without f_19794_, this boss not m_5803_, and the pair not
        // m_20365_.
        if (!this.m_5803_() && !this.m_20365_(entityIn) && !entityIn.f_19794_ && !this.f_19794_) {
            double d0 = entityIn.m_20185_() - this.m_20185_();
            double d1 = entityIn.m_20189_() - this.m_20189_();
            double d2 = Mth.m_14005_(d0, d1);
            if (d2 >= 0.01F) {
                d2 = Mth.m_14116_((float)d2);
                // The offsets are divided by d2, then scaled by min(1, 1/d2) and 0.05, so closer
                // entities push harder up to a fixed limit.
                d0 /= d2;
                d1 /= d2;
                double d3 = 1.0 / d2;
                if (d3 > 1.0) {
                    d3 = 1.0;
                }
                d0 *= d3;
                d1 *= d3;
                d0 *= 0.05F;
                d1 *= 0.05F;
                // Equal and opposite pushes are applied, each skipped for an entity where m_20160_
                // is true.
                if (!this.m_20160_() && this.canBePushedByEntity(entityIn)) {
                    this.m_5997_(-d0, 0.0, -d1);
                }
                if (!entityIn.m_20160_()) {
                    entityIn.m_5997_(d0, 0.0, d1);
                }
            }
        }
    }

    public List<LivingEntity> getEntityLivingBaseNearby(double distanceX, double distanceY, double distanceZ, double radius) {
        return getEntitiesNearby(LivingEntity.class, distanceX, distanceY, distanceZ, radius);
    }

    public <T extends Entity> List<T> getEntitiesNearby(Class<T> entityClass, double dX, double dY, double dZ, double r) {
        // Searches the m_20191_ box inflated by dX, dY and dZ. It keeps entities other than this
        // one that are within r plus half their m_20205_ by m_20270_, and not above this boss's
        // m_20186_ plus dY.
        return this.m_9236_().m_6443_(entityClass, this.m_20191_().m_82377_(dX, dY, dZ),
                e -> e != this && this.m_20270_(e) <= r + e.m_20205_() / 2.0F && e.m_20186_() <= this.m_20186_() + dY);
    }

    public void disableShield(Player player, int ticks) {
        // Acts only on the server and only while the player passes m_21254_. It puts the m_21211_
        // item on cooldown for the given ticks, then sends entity event 30 from the boss.
        if (player.m_21254_() && !player.m_9236_().f_46443_) {
            player.m_36335_().m_41524_(player.m_21211_().m_41720_(), ticks);
            player.m_5810_();
            player.m_9236_().m_7605_(this, (byte)30);
        }
    }

    public void setPhase(int phase) {
        // Synched value, default 1, independent of phaseIndex: nextPhase does not change it, and
        // it is saved only in multi-phase mode.
        this.f_19804_.m_135381_(PHASE, phase);
    }

    public int getPhase() {
        return this.f_19804_.m_135370_(PHASE);
    }

    public void setHomePos(BlockPos homePos) {
        // BlockPos.f_121853_ is the default and means no home; ReturnToHome ignores it.
        this.f_19804_.m_135381_(HOME_POS, homePos);
    }

    public boolean m_6785_(double number) {
        return false;
    }

    protected boolean m_8028_() {
        return false;
    }

    // 绕过药水类限制
    @Override
    public boolean m_7301_(MobEffectInstance effect) {
        // Undead bosses refuse effects f_19605_ and f_19614_ outright.
        if(isUndead()){
            MobEffect mobeffect = effect.m_19544_();
            if (mobeffect == MobEffects.f_19605_ || mobeffect == MobEffects.f_19614_) {
                return false;
            }
        }
        // Any other effect must be in BOSSES_EFFECTS_LOOKUP and also pass super's check.
        return ModTags.MobEffectTags.BOSSES_EFFECTS_LOOKUP.contains(effect.m_19544_()) && super.m_7301_(effect);
    }

    // 禁止骑乘
    @Override
    protected boolean m_7341_(Entity entity){
        return false;
    }

    protected void ReturnToHome() {
        // Does nothing without a home, or with the default position.
        if (this.getHomePos() != null && !BlockPos.f_121853_.equals(this.getHomePos())) {
            if (this.m_9236_() instanceof ServerLevel serverLevel) {
                String dimStr = this.getDimensionType();

                // 防止 malformed dimension 字符串（例如包含 ResourceKey 等内容）
                ResourceLocation parsed = ResourceLocation.m_135820_(dimStr);
                // A null string, a string containing "ResourceKey", or one that m_135820_ cannot
                // parse is replaced by the current dimension, and the fix is written back to the
                // synched value.
                boolean isInvalidDim = dimStr == null || dimStr.contains("ResourceKey") || parsed == null;

                if (isInvalidDim) {
                    // 输出错误日志
                    System.err.println("[DIM] Malformed dimension string detected: " + dimStr + " \u2192 Replacing with current dimension.");
                    // 替换为当前维度
                    parsed = serverLevel.m_46472_().m_135782_();
                    this.setDimensionType(parsed.toString());
                }

                ResourceKey<Level> targetDim = ResourceKey.m_135785_(Registries.f_256858_, parsed);

                // When the home is in another loaded dimension, the boss moves there through
                // m_5489_, lands at the home block's centre and restarts the cooldown. If that
                // level is missing, it falls through to the same-dimension check.
                if (!serverLevel.m_46472_().m_135782_().equals(parsed)) {
                    ServerLevel targetLevel = serverLevel.m_7654_().m_129880_(targetDim);
                    if (targetLevel != null) {
                        Entity moved = this.m_5489_(targetLevel);
                        if (moved != null) {
                            moved.m_7678_(getHomePos().m_123341_() + 0.5D, getHomePos().m_123342_(), getHomePos().m_123343_() + 0.5D, this.m_146908_(), this.m_146909_());
                        }
                        homeTicks = RETURN_HOME_COOLDOWN;
                        return;
                    }
                }

                // Within the m_203195_ range of 16 nothing happens, so homeTicks stays 0 and this
                // method runs again every tick until a target appears or the boss strays.
                if (!this.getHomePos().m_203195_(this.m_20182_(), 16.0D)) {
                    this.m_7678_(getHomePos().m_123341_() + 0.5D, getHomePos().m_123342_(), getHomePos().m_123343_() + 0.5D, this.m_146908_(), this.m_146909_());
                    homeTicks = RETURN_HOME_COOLDOWN;
                }
            }
        }
    }


    private void m_21080_(BlockPos p_21081_) {
        // Places the entity at the block's horizontal centre, 0.6875 above its base. m_6075_ calls
        // this while f_19803_ is set and m_21257_ holds a position.
        this.m_6034_((double)p_21081_.m_123341_() + 0.5D, (double)p_21081_.m_123342_() + 0.6875D, (double)p_21081_.m_123343_() + 0.5D);
    }
    // endregion

    // region 心跳与时间更新
    @Override
    public void m_6075_() {
        this.f_20920_ = this.f_20921_;
        if (this.f_19803_) {
            this.m_21257_().ifPresent(this::m_21080_);
        }

        if (this.m_6039_()) {
            this.m_21184_();
        }

        // The steps that need a living entity use isAliveState, because m_6084_ is always true.
        if (isAliveState()) {
            if (!this.m_9236_().f_46443_ && this.m_5830_()) {
                // While m_5830_ holds, this goes through this class's own m_6469_, including its
                // token, cooldown and invulnerability guards.
                this.m_6469_(this.m_269291_().m_269318_(), 0.5F);
            }
            int airSupply = this.m_20146_();
            ForgeHooks.onLivingBreathe(this, airSupply - this.m_7302_(airSupply), this.m_7305_(airSupply) - airSupply);
            if (!this.m_9236_().f_46443_) {
                BlockPos blockpos = this.m_20183_();
                // m_5806_ runs only when the block position changes.
                if (!Objects.equal(this.lastestPos, blockpos)) {
                    this.lastestPos = blockpos;
                    this.m_5806_(blockpos);
                }
            }
        }

        if (isAliveState() && (this.m_20071_() || this.f_146808_ || this.isInFluidType((fluidType, height) -> this.canFluidExtinguish(fluidType)))) {
            this.m_252836_();
        }

        // Death processing runs each tick once the dead flag is set and m_183599_ holds. It also
        // sends entity event 2, which m_7822_ turns into hurt timers.
        if (this.isDeadFlag() && this.m_9236_().m_183599_(this)) {
            this.m_9236_().m_7605_(this, (byte)2);
            this.m_6153_();
        }

        if (this.f_20916_ > 0) {
            --this.f_20916_;
        }

        if (this.f_19802_ > 0) {
            --this.f_19802_;
        }

        // The player credit from m_6469_ lasts 100 ticks, after which the player reference is
        // cleared.
        if (this.f_20889_ > 0) {
            --this.f_20889_;
        } else {
            this.f_20888_ = null;
        }

        if (this.m_21214_() != null && !this.m_21214_().m_6084_()) {
            this.lastHurtMob = null;
        }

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
        if (this.m_5825_() || this.m_9236_().f_46443_) this.m_20095_();
        this.m_9236_().m_46473_().m_6180_("mobBaseTick");
        // The ambient-sound roll grows f_21363_ by one each tick until m_188503_(1000) falls below
        // it. m_21551_ then resets it to -m_8100_(), and m_8032_ plays only if the boss is alive.
        if (this.m_6084_() && this.f_19796_.m_188503_(1000) < this.f_21363_++) {
            this.m_21551_();
            this.m_8032_();
        }

        this.m_9236_().m_46473_().m_7238_();
    }

    private void m_21551_() {
        this.f_21363_ = -this.m_8100_();
    }

    // 是否是Ashes的单位
    protected boolean isAshesMob()
    {
        return false;
    }

    @Override
    public void m_8119_() {
        // The max-health attribute is never allowed below its construction value; a lower value is
        // reset through m_22100_.
        if(this.m_21133_(Attributes.f_22276_) < baseMaxHealth)
        {
            this.m_21051_(Attributes.f_22276_).m_22100_(baseMaxHealth);
        }

        // Only bosses where isAshesMob returns true shed EFFECT_ASH_EROSION, every tick.
        if(isAshesMob()&&m_21023_(ModEffects.EFFECT_ASH_EROSION.get()))
        {
            this.m_21195_(ModEffects.EFFECT_ASH_EROSION.get());
        }
        super.m_8119_();
        if(!this.m_9236_().f_46443_){
            // Damage is synced before the checksum pass, so clients always receive the current
            // value, even on ticks where verifyChecksum later corrects it.
            this.syncClientDamaged();
            this.fixTag();
            if(this.f_19797_%2==0){
                this.verifyChecksum();
            }
            // A token left valid is released on ticks divisible by 60, so a leaked token blocks
            // hits and heals for at most 60 ticks.
            if(AccessToken.isValid()){
                if(this.f_19797_%60==0) {
                    AccessToken.exit();
                }
            }
            this.hurtCooldown=numberToZero(this.hurtCooldown);
            if (++this.hurtTickCounter >= 20) {
                // 60 or more counted hits in one 20-tick window set hurtCooldown to 5 seconds of
                // ticks, during which every hit is rejected.
                if (this.recordHurtCount >= 60) {
                   this.hurtCooldown= MathUtil.secondToMinecraftGameTicks(5);
                }
                this.recordHurtCount = 0;
                this.hurtTickCounter = 0;
            }
            BossesCustomInvulnerableTicks=numberToZero(BossesCustomInvulnerableTicks);
            this.adaptedDamageCoolDown=numberToZero(this.adaptedDamageCoolDown);
            if(this.f_19797_%20==0){
                decayAdaptations();
            }
        }
        else {
            // The client keeps the DYING pose while its dead flag is set.
            if(this.isDeadFlag())
            {
                this.m_20124_(Pose.DYING);
            }
        }
        // selfHeal counts down on both sides; the healing itself runs only off the client.
        this.selfHeal=numberToZero(selfHeal);
        if (!this.m_9236_().m_5776_()) {
            LivingEntity target=this.m_5448_();
            if(!this.m_21525_()) {
                if (this.selfHeal <= 0 && this.NatureRegen() > 0 && target==null) {
                    if (this.f_19797_ % 20 == 0) {
                        this.m_5634_(this.NatureRegen());
                    }
                }
                if (AMConfig.BossReturnHome > 0) {
                    if (this.homeTicks > 0) {
                        --this.homeTicks;
                    }
                    // Each tick with a target restarts the countdown, so the boss heads home only
                    // after RETURN_HOME_COOLDOWN ticks without one.
                    if (target != null) {
                        this.homeTicks = RETURN_HOME_COOLDOWN;
                    }
                    if (this.homeTicks <= 0) {
                        this.ReturnToHome();
                    }
                }
            }
        }
    }

    public int getHitCount(){
        return this.hitCount;
    }
    // endregion

    // region 客户端数值加密

    private float valueDeEnc(long en) {
        // The long is truncated back to an int, dropping the high 32 bits of the UUID mask, so
        // valueEnc and valueDeEnc round-trip exactly. This relies on the client seeing the same
        // entity UUID.
        int b=(int)(en ^ this.m_20148_().getLeastSignificantBits());
        return Float.intBitsToFloat(b);
    }

    private long valueEnc(double v) {
        // Values pass through float, so a double total loses precision beyond float range. The int
        // is sign-extended when XORed with the long.
        int b = Float.floatToIntBits((float) v);
        return b ^ (this.m_20148_().getLeastSignificantBits());
    }

    // endregion

    // region 存储数据
    @Override
    public void m_7380_(CompoundTag compound) {
        // Every key comes from SomethingText.nbtTextName row 0 or 1, indexed by the enums below.
        // Changing an enum index changes the key, so values in older saves are lost.
        super.m_7380_(compound);
        compound.m_128405_(SomethingText.nbtTextName[1][ExtraDataIndex.HOME_POS_X.get()], this.getHomePos().m_123341_());
        compound.m_128405_(SomethingText.nbtTextName[1][ExtraDataIndex.HOME_POS_Y.get()], this.getHomePos().m_123342_());
        compound.m_128405_(SomethingText.nbtTextName[1][ExtraDataIndex.HOME_POS_Z.get()], this.getHomePos().m_123343_());
        compound.m_128359_(SomethingText.nbtTextName[1][ExtraDataIndex.DIMENSION_TYPE.get()], this.getDimensionType());
        compound.m_128405_(SomethingText.nbtTextName[1][ExtraDataIndex.PHASE_INDEX.get()], this.phaseIndex);
        // The two death flags are saved as masked ints through encryptBool, which depends on the
        // UUID and baseMaxHealth.
        compound.m_128405_(SomethingText.nbtTextName[0][MainDataIndex.DEATH_ANIM.get()], encryptBool(this.deadAnim));
        compound.m_128405_(SomethingText.nbtTextName[0][MainDataIndex.IS_DEAD.get()], encryptBool(this.dead));
        // The key is saved unmasked, so that load can decode the segment values and the real
        // health cache.
        compound.m_128356_(SomethingText.nbtTextName[0][MainDataIndex.ENCRYPT_KEY.get()], this.encryptKey);
        compound.m_128379_(SomethingText.nbtTextName[0][MainDataIndex.IS_ENCRYPTED.get()], this.encrypted);
        compound.m_128405_(SomethingText.nbtTextName[1][ExtraDataIndex.POWER_POINT.get()], this.getPower());
        compound.m_128405_(SomethingText.nbtTextName[1][ExtraDataIndex.POWER_DECAY_TICK.get()],this.currentDecayTick);
        // PHASE is written only in multi-phase mode, and load reads it only under the same
        // condition.
        if(this.multiPhase){
            compound.m_128405_(SomethingText.nbtTextName[1][ExtraDataIndex.PHASE.get()], this.getPhase());
        }

        long v;
        if(this.useCounterHealth()){
            v=valueEnc(this.m_21233_() - this.getHitCount());
        }
        else {
            v=valueEnc(this.m_21233_() - this.getSegmentTotal());
        }
        compound.m_128356_(SomethingText.nbtTextName[0][MainDataIndex.CLIENT_DAMAGED_HEALTH.get()], v);
        // Counter mode saves the hit counters; segment mode saves the segment and ratio lists.
        // Only the active model's data is written.
        if (this.useCounterHealth()) {
            compound.m_128405_(SomethingText.nbtTextName[0][MainDataIndex.HIT_COUNT_CACHE.get()], this.cachedHitCount);
            compound.m_128405_(SomethingText.nbtTextName[0][MainDataIndex.HIT_COUNT.get()], this.hitCount);
            compound.m_128405_(SomethingText.nbtTextName[0][MainDataIndex.MAX_HEAL_COUNT.get()], this.maxHealCount);
        } else {
            // Proportion 段
            ListTag segmentList = new ListTag();
            for (Map.Entry<UUID, Double> entry : segmentMap.entrySet()) {
                CompoundTag seg = new CompoundTag();
                seg.m_128362_(SomethingText.nbtTextName[0][MainDataIndex.SEGMENT_KEY.get()], entry.getKey());
                // 存储已加密分段值的 long bits
                seg.m_128356_(SomethingText.nbtTextName[0][MainDataIndex.SEGMENT_VALUE.get()], Double.doubleToRawLongBits(entry.getValue()));
                segmentList.add(seg);
            }
            compound.m_128365_(SomethingText.nbtTextName[0][MainDataIndex.SEGMENT_MAP.get()], segmentList);
            ListTag ratioList = new ListTag();
            for (Map.Entry<UUID, Double> entry : ratioMap.entrySet()) {
                CompoundTag rat = new CompoundTag();
                rat.m_128362_(SomethingText.nbtTextName[0][MainDataIndex.RATIO_KEY.get()], entry.getKey());
                rat.m_128347_(SomethingText.nbtTextName[0][MainDataIndex.RATIO_VALUE.get()], entry.getValue());
                ratioList.add(rat);
            }
            compound.m_128365_(SomethingText.nbtTextName[0][MainDataIndex.RATIO_MAP.get()], ratioList);
        }

        // 真实血量缓存
        compound.m_128359_(
                SomethingText.nbtTextName[0][MainDataIndex.REAL_HEALTH_CACHE.get()],
                encryptV2(this.getStoredHealth(), this.encryptKey)
        );

        // Adaptation state is saved only when the feature is on, and only entries with positive
        // stacks.
        if (this.hasDamageAdaptation()) {
            ListTag adaptList = getAdaptList();
            compound.m_128365_(SomethingText.nbtTextName[1][ExtraDataIndex.ADAPT_MAP.get()], adaptList);
        }
    }
    @NotNull
    private ListTag getAdaptList() {
        ListTag adaptList = new ListTag();
        for (Map.Entry<String, AdaptInfo> entry : adaptMap.entrySet()) {
            // Zero-stack entries are skipped; decayAdaptations removes them anyway.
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
    // 存读数据
    @Override
    public void m_7378_(CompoundTag compound) {
        // super runs first, which restores the UUID that getBoolOffset and valueEnc need to decode
        // the values below. Missing int keys read as 0, so an absent home becomes 0,0,0.
        super.m_7378_(compound);
        int i = compound.m_128451_(SomethingText.nbtTextName[1][ExtraDataIndex.HOME_POS_X.get()]);
        int j = compound.m_128451_(SomethingText.nbtTextName[1][ExtraDataIndex.HOME_POS_Y.get()]);
        int k = compound.m_128451_(SomethingText.nbtTextName[1][ExtraDataIndex.HOME_POS_Z.get()]);
        this.setHomePos(new BlockPos(i, j, k));
        this.setDimensionType(compound.m_128461_(SomethingText.nbtTextName[1][ExtraDataIndex.DIMENSION_TYPE.get()]));
        this.phaseIndex = compound.m_128451_(SomethingText.nbtTextName[1][ExtraDataIndex.PHASE_INDEX.get()]);
        String key1 = SomethingText.nbtTextName[0][MainDataIndex.DEATH_ANIM.get()];
        String key2 = SomethingText.nbtTextName[0][MainDataIndex.IS_DEAD.get()];
        // A boolean-typed tag, type 1, is read directly; anything else is treated as an
        // encryptBool int.
        if (compound.m_128425_(key1, 1)) {
            deadAnim = compound.m_128471_(key1);
        } else {
            deadAnim = decryptBool(compound.m_128451_(key1));
        }
        // PHASE is restored only if setMultiPhase already turned multi-phase on before loading.
        if(multiPhase&&compound.m_128441_(SomethingText.nbtTextName[1][ExtraDataIndex.PHASE.get()])){
            this.setPhase(compound.m_128451_(SomethingText.nbtTextName[1][ExtraDataIndex.PHASE.get()]));
        }
        if (compound.m_128425_(key2, 1)) {
            dead = compound.m_128471_(key2);
        } else {
            dead = decryptBool(compound.m_128451_(key2));
        }
        encrypted = compound.m_128471_(SomethingText.nbtTextName[0][MainDataIndex.IS_ENCRYPTED.get()]);
        // Without a saved key a fresh one is made, and the plain-double segment fallback below
        // then masks with it.
        if (compound.m_128441_(SomethingText.nbtTextName[0][MainDataIndex.ENCRYPT_KEY.get()])) {
            encryptKey = compound.m_128454_(SomethingText.nbtTextName[0][MainDataIndex.ENCRYPT_KEY.get()]);
        } else {
            encryptKey = new SecureRandom().nextLong() ^ this.m_20148_().getLeastSignificantBits();
            encrypted = true;
        }
        String s =SomethingText.nbtTextName[0][MainDataIndex.CLIENT_DAMAGED_HEALTH.get()];
        // The client damage value may be saved as a type-5 tag, which is masked again on load, or
        // as a type-4 long that is already masked.
        if(compound.m_128425_(s,5)){
            double v=compound.m_128457_(s);
            this.f_19804_.m_135381_(GET_TOKEN_DAMAGE, valueEnc(v));
        }
        else if(compound.m_128425_(s, 4)){
            long v=compound.m_128454_(s);
            this.f_19804_.m_135381_(GET_TOKEN_DAMAGE, v);
        }
        if(this.useCounterHealth()){
            this.cachedHitCount = compound.m_128451_(SomethingText.nbtTextName[0][MainDataIndex.HIT_COUNT_CACHE.get()]);
            this.hitCount = compound.m_128451_(SomethingText.nbtTextName[0][MainDataIndex.HIT_COUNT.get()]);
            this.maxHealCount = compound.m_128451_(SomethingText.nbtTextName[0][MainDataIndex.MAX_HEAL_COUNT.get()]);
            this.f_19804_.m_135381_(HIT_COUNT, this.hitCount);
        }
        else {
            // Proportion 段
            segmentMap.clear();
            ListTag segmentList = compound.m_128437_(SomethingText.nbtTextName[0][MainDataIndex.SEGMENT_MAP.get()], 10);
            // true only when no key was saved. A plain "Value" entry with a saved key present is
            // used as-is, as if already masked.
            boolean needsReEncrypt = !compound.m_128441_(SomethingText.nbtTextName[0][MainDataIndex.ENCRYPT_KEY.get()]);
            for (int i1 = 0; i1 < segmentList.size(); i1++) {
                CompoundTag seg = segmentList.m_128728_(i1);
                UUID key = seg.m_128342_(SomethingText.nbtTextName[0][MainDataIndex.SEGMENT_KEY.get()]);
                double val;
                if (seg.m_128441_(SomethingText.nbtTextName[0][MainDataIndex.SEGMENT_VALUE.get()])) {
                    // 新版：从 long bits 还原
                    val = Double.longBitsToDouble(seg.m_128454_(SomethingText.nbtTextName[0][MainDataIndex.SEGMENT_VALUE.get()]));
                } else {
                    // 旧版：直接读 double，并加密
                    val = seg.m_128459_("Value");
                    if (needsReEncrypt) {
                        val = setEncrypt(val); // 因为 encrypted=true 已设置
                    }
                }
                segmentMap.put(key, val);
            }
            ratioMap.clear();
            ListTag ratioList = compound.m_128437_(SomethingText.nbtTextName[0][MainDataIndex.RATIO_MAP.get()], 10);
            for (int i1 = 0; i1 < ratioList.size(); i1++) {
                CompoundTag rat = ratioList.m_128728_(i1);
                UUID key = rat.m_128342_(SomethingText.nbtTextName[0][MainDataIndex.RATIO_KEY.get()]);
                double ratio = rat.m_128459_(SomethingText.nbtTextName[0][MainDataIndex.RATIO_VALUE.get()]);
                ratioMap.put(key, ratio);
            }
            // region防呆，如果没有数据则重新创造
            if (segmentMap.isEmpty()) {
                initSegments_V0();
            }
            // endregion
        }
        if (compound.m_128441_(SomethingText.nbtTextName[1][ExtraDataIndex.POWER_POINT.get()])){
            this.setPower(compound.m_128451_(SomethingText.nbtTextName[1][ExtraDataIndex.POWER_POINT.get()]));
        }
        if (compound.m_128441_(SomethingText.nbtTextName[1][ExtraDataIndex.POWER_DECAY_TICK.get()])){
            this.currentDecayTick=compound.m_128451_(SomethingText.nbtTextName[1][ExtraDataIndex.POWER_DECAY_TICK.get()]);
        }

        String realHealthKey = SomethingText.nbtTextName[0][MainDataIndex.REAL_HEALTH_CACHE.get()];
        // Must run after encryptKey is loaded, because decryptV2 and setStoredHealth both use it.
        // A string cache is decoded, while a plain double is taken as is.
        if (compound.m_128425_(realHealthKey, 8)) {
            String encryptedValue = compound.m_128461_(realHealthKey);
            setStoredHealth(decryptV2(encryptedValue, this.encryptKey));
        } else if (compound.m_128425_(realHealthKey, 6)) {
            setStoredHealth(compound.m_128459_(realHealthKey));
        }

        // 加载后同步 HUD
        this.f_19804_.m_135381_(HIT_COUNT, this.hitCount);

        // Keeps a saved phase index within the phase count set by setMultiPhase.
        if (this.phaseIndex >= this.maxPhase) {
            this.phaseIndex = this.maxPhase - 1;
        }

        // A saved dead flag sets f_20890_ again, since fixTag clears it only while the boss is
        // alive.
        if (this.dead) {
            this.f_20890_=true;
        }

        // Saved lastUpdateTick values are world game times, so decay resumes relative to when each
        // stack was last refreshed.
        if (this.hasDamageAdaptation()) {
            adaptMap.clear();
            if (compound.m_128441_(SomethingText.nbtTextName[1][ExtraDataIndex.ADAPT_MAP.get()])) {
                ListTag adaptList = compound.m_128437_(SomethingText.nbtTextName[1][ExtraDataIndex.ADAPT_MAP.get()], 10);
                for (int i1 = 0; i1 < adaptList.size(); i1++) {
                    CompoundTag tag = adaptList.m_128728_(i1);
                    String key = tag.m_128461_(SomethingText.nbtTextName[1][ExtraDataIndex.ADAPT_KEY.get()]);
                    AdaptInfo info = new AdaptInfo();
                    info.stack = tag.m_128451_(SomethingText.nbtTextName[1][ExtraDataIndex.ADAPT_STACK.get()]);
                    info.lastUpdateTick = tag.m_128454_(SomethingText.nbtTextName[1][ExtraDataIndex.ADAPT_LAST_UPDATE.get()]);
                    adaptMap.put(key, info);
                }
            }
        }
    }

    // 定义同步数据
    @Override
    protected void m_8097_() {
        super.m_8097_();
        // PHASE starts at 1 while phaseIndex starts at 0; the two are tracked separately.
        this.f_19804_.m_135372_(HOME_POS, BlockPos.f_121853_);
        this.f_19804_.m_135372_(DIMENSION_TYPE, "minecraft:overworld");
        this.f_19804_.m_135372_(BOSSES_PROP_A, 1f);
        this.f_19804_.m_135372_(GET_TOKEN_DAMAGE, 0L);
        this.f_19804_.m_135372_(HIT_COUNT, 0);
        this.f_19804_.m_135372_(POWER, 0);
        this.f_19804_.m_135372_(PHASE, 1);
    }
    // endregion

    // region 数据包
    @Override
    public void onHurt$LivingDamage(LivingDamageEvent event, EventPriority priority) {
        // 硬编码方式限制伤害
        if(priority==EventPriority.HIGHEST)
        {
            // The amount is capped at getLimit() both at HIGHEST and at LOWEST priority, so any
            // increase made by listeners in between is capped again. Other priorities leave it
            // unchanged.
            float damage=event.getAmount();
            damage=Math.min(getLimit(),damage);
            event.setAmount(damage);
        }
        if(priority==EventPriority.LOWEST)
        {
            float damage=event.getAmount();
            damage=Math.min(getLimit(),damage);
            event.setAmount(damage);
        }
    }
    // endregion

    // region 公有类读数据
    private boolean isDeadFlag() {
        return this.dead;
    }
    /**
     * isD, deAnim and deAnimPub give subclasses and outside code read-only access to the private
     * death flags.
     */
    protected boolean isD(){return isDeadFlag();}

    protected boolean deAnim() {
        return deadAnim;
    }
    public boolean deAnimPub(){return this.deadAnim;}

    public BlockPos getHomePos() {
        // Home position and dimension live in synched data, so the client can read them too.
        return this.f_19804_.m_135370_(HOME_POS);
    }

    public String getDimensionType() {
        return this.f_19804_.m_135370_(DIMENSION_TYPE);
    }

    public void setDimensionType(String dimenType) {
        this.f_19804_.m_135381_(DIMENSION_TYPE, dimenType);
    }
    // endregion

    // region enum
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
        REAL_HEALTH_CACHE(14);

        private final int idx;
        MainDataIndex(int i) {
            this.idx = i;
        }
        public int get() {
            return idx;
        }
    }

    /**
     * Column indexes into nbtTextName[1] for the home, phase, power and adaptation keys.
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
        ExtraDataIndex(int i) {
            this.idx = i;
        }
        public int get() {
            return idx;
        }
    }
    // endregion

    // region 卸载逻辑
    protected abstract void afterDefeat(@Nullable LivingEntity entity);

    // 用于在死亡阶段持续播放动画
    protected void onDeathAIUpdate() {
    }

    /**
     * Read once per death tick by m_6153_.
     */
    public int deathTimer() {
        return this.deathTicks;
    }
    // endregion

    // region 动画ID
    @Override
    public void m_7822_(byte id) {
        // Entity event 2 sets both hurt timers to 10 ticks on the receiving side, matching what
        // m_6469_ sets on the server.
        if(id==(byte)2){
           this.f_20916_ = 10;
            this.f_20917_ = 10;
            return;
        }
        // Non-positive bytes carry a skill id: setSkillID sends -id, so id 5 arrives as -5 and
        // becomes 5, and id 0 clears the skill. Ids above 128 wrap to positive bytes, for example
        // 200 arrives as 56, and fall through to super.
        if(id<=0)
        {
            skillID=Math.abs(id);
            attackTick=0;
            return;
        }
        super.m_7822_(id);
    }

    public void setSkillID(int id){
        // Sets the skill and resets attackTick locally, then broadcasts the negated id so clients
        // restart the same animation.
        this.skillID=id;
        attackTick=0;
        m_9236_().m_7605_(this,(byte)-id);
    }
    // endregion

    // region 伤害公式
    protected float damageBonusWithTargetsDamagedHealth(){
        // Passed to AbstractAreaAttack in both AreaAttack overloads.
        return 4f;
    }

    protected double getBaseDamageAttr()
    {
        // Health attackers scale from their own f_22276_ attribute; others use f_22281_.
        return isHealthAttacker()?this.m_21133_(Attributes.f_22276_):this.m_21133_(Attributes.f_22281_);
    }

    protected float attackMultiplier()
    {
        return 1f;
    }

    protected float healthAttackMultiplier()
    {
        return 0.1f;
    }

    /**
     * Selects healthAttackMultiplier (0.1 by default) for health attackers and attackMultiplier (1
     * by default) otherwise.
     */
    private float getDamageMultiplier(){
        return isHealthAttacker()?healthAttackMultiplier():attackMultiplier();
    }

    @Override
    public void killTarget(DamageSource source, LivingEntity target) {
        if(this.isPlayerProtectMode(target))
        {
            // In player protect mode the target is hit for its current health minus 1, which aims
            // to leave it at 1 health instead of killing it.
            target.m_6469_(source, target.m_21223_()- 1f);
            return;
        }
        IStrongEntity.super.killTarget(source, target);
    }

    protected boolean isHealthAttacker()
    {
        return false;
    }

    protected float getMaxExtraDamageBonus()
    {
        return 4f;
    }

    protected final float getExtraDamageBonus()
    {
        // 额外伤害递减
        float bonus=0;
        LivingEntity target=this.m_5448_();
        // A bonus applies only when the target's max health exceeds addDamageBonusLine(). The
        // excess goes through MathUtil.scalingReduceByHundred and is capped by
        // getMaxExtraDamageBonus, so the default multiplier is at most 5.
        if(target!=null&&target.m_21233_()>addDamageBonusLine())
        {
            bonus = Math.min(this.getMaxExtraDamageBonus(), MathUtil.scalingReduceByHundred(Math.max(0.0F,target.m_21233_()-this.addDamageBonusLine())));
        }
        return 1f+bonus;
    }

    // 基础攻击 × 伤害倍率 × 额外伤害加成
    protected final double getDamage()
    {
       // For example, a health attacker with 400 max health and no bonus deals 400 × 0.1 × 1 = 40
       // as the base.
       return getBaseDamageAttr()*getDamageMultiplier()*getExtraDamageBonus();
    }

    protected void AreaAttack(float range,float height,float arc,float damage,float targetHealthPer,int shieldBreakTicks,int fireTime,int effectTicks,int heal,boolean combo,float airborne,float vecHit)
    {
        // Builds an m_269333_ source from this boss and flags it as an Ashes mob attack before the
        // area attack uses it. This overload fixes healPer at 0.5, the effect at
        // EFFECT_ASH_EROSION and its level cap at 10.
        DamageSource AshesMobAttack=m_269291_().m_269333_(this);
        ((IDamageSource)AshesMobAttack).ashes$setAshesMobAttack(true);
        this.AbstractAreaAttack(this, AshesMobAttack,range,height,arc,(float)this.getDamage(),damage,damageBonusWithTargetsDamagedHealth(),targetHealthPer,shieldBreakTicks,fireTime,effectTicks,heal,0.5f,combo,airborne,vecHit,ModEffects.EFFECT_ASH_EROSION.get(),10, forceAddEffect());
    }

    protected void AreaAttack(float range,float height,float arc,float damage,float targetHealthPer,int shieldBreakTicks,int fireTime,int effectTicks,int heal,boolean combo,float airborne,float vecHit,float healPer,MobEffect effect,int maxLv)
    {
        // Same as the short overload, except the caller chooses healPer, the effect and its level
        // cap.
        DamageSource AshesMobAttack=m_269291_().m_269333_(this);
        ((IDamageSource)AshesMobAttack).ashes$setAshesMobAttack(true);
        this.AbstractAreaAttack(this, AshesMobAttack,range,height,arc,(float)this.getDamage(),damage,damageBonusWithTargetsDamagedHealth(),targetHealthPer,shieldBreakTicks,fireTime,effectTicks,heal,healPer,combo,airborne,vecHit,effect,maxLv, forceAddEffect());
    }

    /**
     * Passed as the last argument to AbstractAreaAttack by both overloads.
     */
    protected boolean forceAddEffect() {
        return false;
    }
    // endregion

}
