/*
 * Abstract base for pathfinding mobs that reshapes how they take damage and handles skill
 * animation state. m_6469_ drops hits from allies and ASHES_DAMAGE from anything but an
 * AbstractBossMonster, and opens a 20-tick window in which weaker repeat hits are ignored. During
 * that window shadowHealth is the health of record, read by m_6075_, m_21224_ and m_6667_. m_6475_
 * runs a hurt pipeline through DamageInfoSetting and scales the result by damage type. When
 * hasDamageLimit is on, m_21153_ caps each loss and zeroes further losses for 10 ticks. attackId
 * and attackTick are synced to clients by negative entity-event bytes.
 */
package com.Lanlemex.ashes.entity.types.base;

import com.Lanlemex.ashes.api.DamageInfoSetting;
import com.Lanlemex.ashes.api.entity.IDamagedHealthBonus;
import com.Lanlemex.ashes.api.entity.IHasTimerEntity;
import com.Lanlemex.ashes.init.ModEffects;
import com.Lanlemex.ashes.init.ModParticles;
import com.Lanlemex.ashes.init.ModTags;
import com.Lanlemex.ashes.util.AshesModDamageTypes;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraftforge.common.ForgeHooks;

import org.jetbrains.annotations.NotNull;

import software.bernie.geckolib.animatable.GeoEntity;

public abstract class AshesPathfinderMob extends PathfinderMob implements IHasTimerEntity, IDamagedHealthBonus {
    /**
     * Synced flag set to true in m_8097_, written as "isAshesMob" only when true, and overwritten
     * from that key on load.
     */
    private static final EntityDataAccessor<Boolean> IS_ASHES_MOB = SynchedEntityData.m_135353_(AshesPathfinderMob.class, EntityDataSerializers.f_135035_);

    /**
     * Set by m_6074_ when hasDamageLimit is on; m_21153_ then also passes health straight to
     * super, and m_8119_ keeps forcing server health to 0.
     */
    private static final EntityDataAccessor<Boolean> CAUSE_BY_KILL_COMMAND = SynchedEntityData.m_135353_(AshesPathfinderMob.class, EntityDataSerializers.f_135035_);

    private static final EntityDataAccessor<Boolean> IS_KILLED = SynchedEntityData.m_135353_(AshesPathfinderMob.class, EntityDataSerializers.f_135035_);

    /**
     * Window counter: set to 20 by a hit that opens a window and by m_269138_, then passed through
     * numberToZero on each server tick in m_6075_.
     */
    private int ashesMobsInvulnerableTime = 0;

    protected static final float DEFAULT_WALK_TARGET_VALUE = 0.0F;
    /**
     * Health of record while the window counter is above 0; m_21153_ overwrites it on every call.
     */
    private float shadowHealth;

    /**
     * Raw damage of the hit that opened the window, or of the latest larger hit inside it, which
     * later hits must exceed.
     */
    private float asheslastHurt;

    //动画
    private int attackId;
    /**
     * Advanced once per m_8107_ tick while attackId is nonzero and the entity can use skills;
     * reset to 0 whenever a new skill id is set.
     */
    private int attackTick;

    public int getAttackId() {
        return this.attackId;
    }

    public void setAttackId(int attackId) {
        this.attackId = attackId;
    }

    public int getAttackTick() {
        return this.attackTick;
    }

    // 设置攻击帧计时
    public void setAttackTick(int tick) {
        this.attackTick = tick;
    }

    // 判断当前是否是 指定ID 的攻击状态
    protected boolean getCurrentSkill(int skillID) {
        return getAttackId() == skillID;
    }

    // 单次伤害限制的计时标志
    private int customHurtTicks = 0;
    /**
     * True only while super loads saved data, so health restored from a save skips the damage cap.
     */
    private boolean loadingSavedData;

    protected boolean hasDamageLimit() {
        return false;
    }

    @Override
    public void m_6074_() {
        // The flag is raised before the Float.MAX_VALUE hit so that m_21153_ and m_8119_ already
        // see it when that hit lands.
        if (hasDamageLimit()) {
            f_19804_.m_135381_(CAUSE_BY_KILL_COMMAND, true);
            m_6469_(m_269291_().m_287172_(), Float.MAX_VALUE);
            f_19804_.m_135381_(IS_KILLED, true);
        } else {
            super.m_6074_();
        }
    }

    protected AshesPathfinderMob(EntityType<? extends AshesPathfinderMob> type, Level worldIn) {
        super(type, worldIn);
        // shadowHealth starts at the same m_21233_ value that m_20093_ heals 1% of.
        this.shadowHealth = this.m_21233_();
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        f_19804_.m_135372_(IS_ASHES_MOB, true);
        // 初始化时将标志设为false（非由kill命令触发）
        f_19804_.m_135372_(CAUSE_BY_KILL_COMMAND, false);
        f_19804_.m_135372_(IS_KILLED, false);
    }

    protected boolean isCanUseSkillEntity() {
        return false;
    }

    /**
     * 添加数据保存
     */
    @Override
    public void m_7380_(CompoundTag compound) {
        super.m_7380_(compound);
        if (f_19804_.m_135370_(IS_ASHES_MOB)) {
            compound.m_128379_("isAshesMob", true);
        }

        damageInfoSetting.saveAdaptNbtData(compound);
    }

    protected final boolean isDeath() {
        return f_19804_.m_135370_(IS_KILLED);
    }

    /**
     * 添加数据读取
     */
    @Override
    public void m_7378_(CompoundTag compound) {
        // The finally clause resets the flag even if loading throws; if it stayed set, every later
        // health change would skip the cap.
        loadingSavedData = true;
        try {
            super.m_7378_(compound);
        } finally {
            loadingSavedData = false;
        }
        f_19804_.m_135381_(IS_ASHES_MOB, compound.m_128471_("isAshesMob"));

        damageInfoSetting.loadAdaptNbtData(compound);
    }

    public boolean isAshesMob() {
        return f_19804_.m_135370_(IS_ASHES_MOB);
    }

    public boolean isUndead() {
        return false;
    }

    @Override
    public boolean m_6040_() {
        return super.m_6040_() || isUndead();
    }

    /**
     * 处于岩浆中时不受伤害，而是每20 tick恢复1%最大生命值
     */
    @Override
    public void m_20093_() {
        // Replaces the inherited method without calling super. With m_21233_ at 300, this adds 3.0
        // health whenever f_19797_ is a multiple of 20.
        if (this.f_19797_ % 20 == 0) {
            this.m_5634_(this.m_21233_() * 0.01F);
        }
    }

    @Override
    protected void m_8024_() {
        super.m_8024_();
        // With the defaults this heals 2.0 every 20 ticks; a getHealTicks override returning 0
        // makes the modulo throw ArithmeticException.
        healSetting(this.getHealTicks(), this.getHealAmount());
    }


    private void healSetting(int per, float amount) {
        if (this.f_19797_ % per == 0) {
            m_5634_(amount);
        }
    }

    // 没错你还有无敌时间
    protected int getInvulnerableTicks() {
        return ashesMobsInvulnerableTime;
    }

    private void setInvulnerableTicks(int invulnerableTicks) {
        this.ashesMobsInvulnerableTime = invulnerableTicks;
    }

    public int getHealTicks() {
        return 20;
    }

    public float getHealAmount() {
        return 2.0F;
    }

    protected boolean hasDamageAdaptation() {
        return false;
    }

    @Override
    public boolean m_6469_(@NotNull DamageSource source, float damage) {
        // 防止队友伤害
        if (source.m_7639_() != null && this.m_7307_(source.m_7639_())) {
            return false;
        }
        // 非Boss造成的灰烬伤害直接返回false，防止造成伤害
        if (!(source.m_7639_() instanceof AbstractBossMonster) && source.m_276093_(AshesModDamageTypes.ASHES_DAMAGE)) {
            return false;
        }
        // Example: a hit of 10 opens a window (asheslastHurt 10, counter 20). While the counter is
        // above 10, a hit of 8 is rejected. A hit of 16 deals (16-10)*0.7 = 4.2, raises
        // asheslastHurt to 16 and zeroes f_19802_. Sources tagged f_273918_, or any hit once the
        // counter is 10 or less, open a new window.
        if (getInvulnerableTicks() > 10 && !source.m_269533_(DamageTypeTags.f_273918_)) {
            // 如果伤害不大于上次记录的伤害，则不造成伤害
            if (damage <= asheslastHurt) {
                return false;
            } else {
                // 超过上次伤害值则受到伤害为新伤害 扣除上次伤害值 剩余的70%
                float realDamage = damage;
                damage = (damage - asheslastHurt) * 0.7F;
                asheslastHurt = realDamage;
                f_19802_ = 0;
            }
        } else {
            asheslastHurt = damage;
            setInvulnerableTicks(20);
        }
        return super.m_6469_(source, damage);
    }

    @Override
    public void m_7822_(byte id) {
        // setSkillState broadcasts the skill id negated, so nonpositive ids are skill states and
        // Math.abs recovers the id; id 0 clears attackId.
        if (id <= 0 && this.isCanUseSkillEntity() && this instanceof GeoEntity) {
            this.attackId = Math.abs(id);
            this.attackTick = 0;
        } else {
            super.m_7822_(id);
        }
    }

    @Override
    public void m_269138_(@NotNull DamageSource damageSource) {
        // The counter is raised first so that the zero-damage m_6469_ call is checked against
        // asheslastHurt instead of opening a new window, unless its source is tagged f_273918_.
        this.setInvulnerableTicks(20);
        m_6469_(
                m_269291_().m_269264_(), 0F
        );
        super.m_269138_(damageSource);
    }

    /**
     * 子类重写此方法以定义独立的单次伤害上限
     */
    protected float damageLimitCap() {
        // Math.min with Float.MAX_VALUE leaves any loss unchanged, so there is no cap unless a
        // subclass lowers this.
        return Float.MAX_VALUE;
    }

    @Override
    public void m_8107_() {
        // Client side spawns two ASH particles per tick, plus two f_123783_ particles on ticks
        // divisible by 4; the server side only runs the damage-limit countdown.
        if (m_9236_().m_5776_()) {
            for (int i = 0; i < 2; ++i) {
                m_9236_().m_7106_(
                        ModParticles.ASH.get(),
                        this.m_20208_(0.5D),
                        this.m_20187_(),
                        this.m_20262_(0.5D),
                        0.0D, 0.0D, 0.0D);
                if (this.f_19797_ % 4 == 0) {
                    m_9236_().m_7106_(
                            ParticleTypes.f_123783_,
                            this.m_20208_(0.6D),
                            this.m_20187_(),
                            this.m_20262_(0.6D),
                            0.0D, 0.0D, 0.0D);
                }
            }

        } else {
            if (hasDamageLimit()) {
                customHurtTicks = numberToZero(customHurtTicks);
            }
        }
        super.m_8107_();
        if (isCanUseSkillEntity() && this instanceof GeoEntity) {
            if (this.attackId != 0) {
                this.attackTick++;
            }
        }
    }

    protected void setSkillState(int entityState) {
        // Same guard as m_7822_, so the sender and receiver agree on which entities carry skill
        // state. Because the id is negated into a byte, ids above 128 wrap.
        if (!isCanUseSkillEntity() || !(this instanceof GeoEntity)) return;
        setAttackId(entityState);
        setAttackTick(0);
        m_9236_().m_7605_(this, (byte) -entityState);
    }

    protected boolean hasHealthPerReduceDamage() {
        return false;
    }

    @Override
    public void m_21153_(float health) {
        // 添加单次伤害限制
        if (hasDamageLimit() && !loadingSavedData) {
            // 防止 NAN
            if (Float.isNaN(health)) return;
            //判断是否为kill命令触发（安全处理）
            if (f_19804_.m_135370_(CAUSE_BY_KILL_COMMAND)) {
                super.m_21153_(health);
            }

            // 标志大于0时为第二次及以后，伤害直接清零
            int hitCount = customHurtTicks;
            if (hitCount <= 0) {
                health = healthNumber(health);
            }
            // 获取设置之前的生命值
            float currentHealth = this.m_21223_();
            // 计算将要发生的伤害（新生命值 - 当前生命值）
            float subNum = health - currentHealth;
            // 检查是否为伤害（新生命值 < 当前生命值）
            if (subNum < 0) {
                // 对伤害应用上限
                float limit = damageLimitCap();
                subNum = -Math.min(-subNum, limit);
                // 第二次及以后将伤害设为零
                if (hitCount > 0) {
                    subNum = 0.0F;
                }
                // 计算应用上限后的新生命值
                health = subNum + currentHealth;
                // 重置计数器
                customHurtTicks = 10;
            }
            // 调用父类方法应用新的生命值
            super.m_21153_(health);
        } else {
            // 所有其他实体直接调用父类方法
            super.m_21153_(health);
        }
        // 更新存储的生命值
        this.shadowHealth = health;
    }

    /**
     * 如果标志位大于0，则拒绝本次扣血
     *
     * @param srcHealth 将要设置的血量
     * @return 处理后的血量
     */
    private float healthNumber(float srcHealth) {
        // 检查是否处于特殊时期
        if (customHurtTicks <= 0) {
            return srcHealth;
        }

        // 获取当前实际生命值
        float beforeChangeHealth = this.m_21223_();

        // 判断是否为伤害（新生命值 < 当前生命值）
        boolean damaged = srcHealth - beforeChangeHealth < 0;


        // 特殊时期：拒绝伤害
        if (damaged) {
            // 检查标志位
            if (customHurtTicks <= 0) {
                return srcHealth;
            }
            // 拒绝伤害：新生命值 = 当前生命值
            srcHealth =  beforeChangeHealth;
        }
        return srcHealth;
    }

    /**
     * Called on every death tick before the removal check, so subclasses can act during the death
     * delay.
     */
    protected abstract void onDeathAIUpdate();

    public int deathTimer() {
        return 20;
    }

    protected void m_6153_() {
        this.onDeathUpdate(deathTimer());
    }

    private void onDeathUpdate(int deathTime) {
        ++this.f_20919_;
        this.onDeathAIUpdate();
        // Only the server removes the entity, after deathTime ticks. The m_213877_ check keeps the
        // event 60 broadcast and the removal from repeating.
        if (this.f_20919_ >= deathTime && !this.m_9236_().m_5776_() && !this.m_213877_()) {
            this.m_9236_().m_7605_(this, (byte) 60);
            this.m_142687_(Entity.RemovalReason.KILLED);
        }

    }

    @Override
    public void m_6075_() {
        // Runs when f_46443_ is false. While the counter is above 0, health lowered without a
        // matching m_21153_ update is raised back to shadowHealth. After the window, shadowHealth
        // follows the real health.
        if (!this.m_9236_().f_46443_) {
            this.ashesMobsInvulnerableTime = numberToZero(this.ashesMobsInvulnerableTime);
            float realHealth = this.m_21223_();
            if (this.getInvulnerableTicks() > 0 && realHealth < this.shadowHealth) {
                this.m_21153_(this.shadowHealth);
            } else if (this.getInvulnerableTicks() <= 0) {
                this.shadowHealth = realHealth;
            }
        }
        super.m_6075_();
    }


    private boolean shouldApplyDamage(DamageSource damageSource, float finalDamage){
        // A hit that would reach 0 health asks checkDeathProtection; if that returns true, m_6475_
        // sets health to 1 instead.
        if (finalDamage >= this.m_21223_()){
            return !checkDeathProtection(damageSource);
        }
        return true;
    }

    /**
     * 自定义-检查触发特殊死亡的条件是否被满足
     */
    protected boolean checkDeathProtection(DamageSource source) {
        return false;
    }

    /**
     * 自定义受伤流程：伤害适应、护甲、血量比例减伤与按伤害类型缩放
     */
    @Override
    public void m_6475_(DamageSource damageSrc, float damageAmount) {
        // Order matters: Forge can cancel the hit with a value of 0 or less, then adaptation,
        // armor, m_6515_ and the health-percent reduction run before absorption is consumed.
        if (!this.m_6673_(damageSrc)) {
            // 预防伤害被取消
            damageAmount = ForgeHooks.onLivingHurt(this, damageSrc, damageAmount);
            if (damageAmount <= 0) return;
            if(hasDamageAdaptation()) damageAmount = damageInfoSetting.getAdaptedDamage(this, damageSrc, damageAmount);
            damageAmount = damageInfoSetting.customGetDamageAfterArmorAbsorb(this, damageSrc, damageAmount);
            damageAmount = this.m_6515_(damageSrc, damageAmount);
            if(hasHealthPerReduceDamage()) damageAmount = damageInfoSetting.getDamageAfterHealthPer(this, damageSrc, damageAmount);
            // Example: damage 10 with absorption 4 leaves 6 for health, and absorption becomes
            // 4-(10-6) = 0.
            float absorbAmount = Math.max(damageAmount - this.m_6103_(), 0);
            this.m_7911_(this.m_6103_() - (damageAmount - absorbAmount));
            absorbAmount = ForgeHooks.onLivingDamage(this, damageSrc, absorbAmount);
            // Only the first matching type applies. Example: 6 from an unlisted type becomes
            // 6*0.95 = 5.7; f_268444_ raises it to 7.2.
            if (damageSrc.m_276093_(DamageTypes.f_268515_)) {
                absorbAmount *= 0.33F;
            }
            else if (damageSrc.m_276093_(DamageTypes.f_268444_)) {
                absorbAmount *= 1.20F;
            }
            else if (damageSrc.m_276093_(DamageTypes.f_268493_)) {
                absorbAmount *= 0.04F;
            }
            else {
                absorbAmount *= 0.95F;
            }
            if (absorbAmount != 0.0F) {
                this.m_21231_().m_289194_(damageSrc, absorbAmount);

                if(shouldApplyDamage(damageSrc, absorbAmount)){
                    this.m_21153_(this.m_21223_() - absorbAmount);
                }
                else {
                    this.m_21153_(1f);
                }
                this.m_7911_(this.m_6103_() - absorbAmount);
                this.m_146850_(GameEvent.f_223706_);
            }
        }
    }

    @Override
    public boolean m_21224_() {
        // Inside the window, death is judged by shadowHealth rather than the live health value.
        return this.getHealthFix() <= 0.0F;
    }

    // 无敌时间内以 shadowHealth 为准
    protected float getHealthFix() {
        return this.getInvulnerableTicks() > 0 ? shadowHealth : m_21223_();
    }

    @Override
    public void m_6667_(@NotNull DamageSource cause) {
        // Skips the inherited death handling while the window is open and the real health is below
        // shadowHealth.
        if (!testHealth()) return;
        super.m_6667_(cause);
    }


    protected boolean shouldPathfind() {
        return true;
    }

    @Override
    public boolean m_7301_(@NotNull MobEffectInstance effectInstance) {
        // Undead variants refuse f_19605_ and f_19614_; every instance also refuses effects in
        // ASHES_MOB_IMMUNE_LOOKUP.
        if (isUndead()) {
            MobEffect effect = effectInstance.m_19544_();
            if (effect == MobEffects.f_19605_ ||
                    effect == MobEffects.f_19614_) {
                return false;
            }
        }
        return !ModTags.MobEffectTags.ASHES_MOB_IMMUNE_LOOKUP.contains(effectInstance.m_19544_()) && super.m_7301_(effectInstance);
    }

    @Override
    public boolean m_21222_() {
        return isUndead() || super.m_21222_();
    }

    @Override
    public boolean m_5825_() {
        return true;
    }

    @Override
    public float m_21692_(@NotNull BlockPos pos) {
        return m_5610_(pos, m_9236_());
    }

    @Override
    public float m_5610_(@NotNull BlockPos pos, @NotNull LevelReader level) {
        return AshesPathfinderMob.DEFAULT_WALK_TARGET_VALUE;
    }

    @Override
    public boolean m_5545_(@NotNull LevelAccessor level, @NotNull MobSpawnType reason) {
        // With the default m_5610_ this is 0 >= 0, which is true; a subclass that overrides
        // m_5610_ changes both spawning and m_21692_.
        return m_5610_(m_20183_(), level) >= AshesPathfinderMob.DEFAULT_WALK_TARGET_VALUE;
    }

    //抽离的判断血量方法
    private boolean testHealth() {
        // False only when the window is open and the real health has dropped below shadowHealth.
        return getInvulnerableTicks() <= 0 || !(m_21223_() < shadowHealth);
    }

    @Override
    public void m_8119_() {
        if (m_21023_(ModEffects.EFFECT_ASH_EROSION.get())) {
            m_21195_(ModEffects.EFFECT_ASH_EROSION.get());
        }
        super.m_8119_();
        //同步生命值最终确认
        if (!this.m_9236_().m_5776_() && f_19804_.m_135370_(CAUSE_BY_KILL_COMMAND) && this.m_21223_() > 0.0F) {
            this.m_21153_(0.0F);
        }

        // Runs every tick so that the adaptation state saved with the entity keeps decaying.
        this.damageInfoSetting.decayAdaptationBySecond(this);

    }

    @Override
    public boolean m_21691_() {
        // Returning true whenever shouldPathfind is false skips the inherited check.
        if (!this.shouldPathfind()) return true;
        return super.m_21691_();
    }

    /**
     * 判断是否可以使用技能。
     *
     * @param cooldown 剩余冷却 tick
     * @param cond     附加条件(例如距离、阶段等)
     * @return true 如果可以使用技能
     */
    protected boolean canUseSkill(int cooldown, boolean cond) {
        // Needs an expired cooldown, m_21525_ false, a target passing m_6084_, the extra
        // condition, and no skill already running.
        if (cooldown <= 0
                && !m_21525_()
                && m_5448_() != null
                && m_5448_().m_6084_()
                && cond
                && this.attackId == 0) {
            return true;
        }
        return false;
    }

    /**
     * Per-mob adaptation and damage-math state, used in m_6475_, decayed in m_8119_, and saved and
     * loaded with the entity.
     */
    DamageInfoSetting damageInfoSetting = new DamageInfoSetting();
}
