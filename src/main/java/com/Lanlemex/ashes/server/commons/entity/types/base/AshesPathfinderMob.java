/*
 * Base for the mod's pathfinding mobs, adding animation state, skill ids and a staged damage model
 * to the vanilla mob. A hit passes through m_6469_ (ally and damage-type filters, a 20-tick window
 * where later hits count only their excess), then m_6475_ (Forge hooks, optional adaptation, armor
 * and health-percentage reductions, absorption, per-type multipliers), then m_21153_, which on
 * damage-limited mobs scales, caps and rate-limits loss. shadowHealth follows each value m_21153_
 * stores and acts as a floor while the window is open. Skills start on the server via
 * setSkillState and reach clients as a negative entity-event byte.
 */
package com.Lanlemex.ashes.server.commons.entity.types.base;

import com.Lanlemex.ashes.server.api.DamageInfoSetting;
import com.Lanlemex.ashes.server.api.damageSource.IDamageSource;
import com.Lanlemex.ashes.server.api.entity.IDamagedHealthBonus;
import com.Lanlemex.ashes.server.api.entity.IHasTimerEntity;
import com.Lanlemex.ashes.server.commons.init.ModEffects;
import com.Lanlemex.ashes.server.commons.init.ModParticles;
import com.Lanlemex.ashes.server.commons.init.ModTags;
import com.Lanlemex.ashes.server.util.AshesModDamageTypes;
import com.Lanlemex.simpleAnimLib.client.animation.state.OverlapAnimationState;
import com.Lanlemex.simpleAnimLib.server.animate.Animation;
import com.Lanlemex.simpleAnimLib.server.api.SimpleAnimEntity;
import com.Lanlemex.simpleAnimLib.server.handler.AnimateSender;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.util.Mth;
import net.minecraft.world.damagesource.CombatRules;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.AnimationState;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraftforge.common.ForgeHooks;
import net.minecraftforge.entity.IEntityAdditionalSpawnData;

import org.apache.commons.lang3.ArrayUtils;
import org.jetbrains.annotations.NotNull;

public abstract class AshesPathfinderMob extends PathfinderMob implements SimpleAnimEntity, IHasTimerEntity, IDamagedHealthBonus, IEntityAdditionalSpawnData {
    /**
     * Set by m_6074_ on damage-limited mobs; while true, each server tick forces health to zero
     * and m_21153_ stores the raw value before its own adjustments.
     */
    private static final EntityDataAccessor<Boolean> CAUSE_BY_KILL_COMMAND = SynchedEntityData.m_135353_(AshesPathfinderMob.class, EntityDataSerializers.f_135035_);
    private static final EntityDataAccessor<Boolean> IS_KILLED = SynchedEntityData.m_135353_(AshesPathfinderMob.class, EntityDataSerializers.f_135035_);
    private static final EntityDataAccessor<Boolean> IS_ATTACKING = SynchedEntityData.m_135353_(AshesPathfinderMob.class, EntityDataSerializers.f_135035_);
    /**
     * Hit window in ticks: m_6469_ sets it to 20 on a full hit and m_6075_ steps it each server
     * tick. Above 10, new hits only deal their excess over ashesLastHurt.
     */
    private int ashesMobsInvulnerableTime;
    protected static final float DEFAULT_WALK_TARGET_VALUE = 0.0f;
    /**
     * Last health value stored by m_21153_; while the window is open, m_6075_ raises health back
     * to it and the death checks read it instead of real health.
     */
    private float shadowHealth;
    private float ashesLastHurt;
    private int attackId;
    private int attackTick;
    /**
     * Cooldown set to 10 after every health loss on damage-limited mobs; while above zero, further
     * loss through m_21153_ is dropped. Stepped in m_8107_ on the server.
     */
    private int customHurtTicks;
    /**
     * True only during m_7378_, so health restored from the saved tag is stored as is instead of
     * being scaled or capped like a loss.
     */
    private boolean loadingSavedData;
    protected DamageInfoSetting damageInfoSetting;

    protected AshesPathfinderMob(EntityType<? extends AshesPathfinderMob> pEntityType, Level pLevel) {
        super(pEntityType, pLevel);
        this.ashesMobsInvulnerableTime = 0;
        this.customHurtTicks = 0;
        this.damageInfoSetting = new DamageInfoSetting();
        this.currentAnim = SimpleAnimEntity.NO_ANIMATION;
        this.animTick = 0;
        this.animStates = new HashMap<>();
        this.overlapStates = new HashMap<>();
        this.overlapTicks = new HashMap<>();
        this.hurtInterruptsAnimation = false;
        this.canPlayHurtAnimation = true;
        this.shadowHealth = this.m_21233_();
    }

    @Override
    public void writeSpawnData(FriendlyByteBuf buf) {
        // Sends the index of the current animation in getAllAnimations, or -1 when none matches,
        // so both sides must build that array in the same order.
        buf.writeInt(ArrayUtils.indexOf(this.getAllAnimations(), this.getCurrentAnimation()));
        buf.writeInt(this.getAnimationTick());
    }

    @Override
    public void readSpawnData(FriendlyByteBuf buf) {
        int animIndex = buf.readInt();
        int tick = buf.readInt();
        // -1 maps back to NO_ANIMATION; any other index is looked up in this side's array.
        // setCurrentAnimation ignores it on non-animated mobs.
        this.setCurrentAnimation(animIndex == -1 ? SimpleAnimEntity.NO_ANIMATION : this.getAllAnimations()[animIndex]);
        this.setAnimationTick(tick);
    }

    public boolean isAttacking() {
        return this.f_19804_.m_135370_(IS_ATTACKING);
    }

    protected void setAttacking(boolean shouldKnockback) {
        this.f_19804_.m_135381_(IS_ATTACKING, shouldKnockback);
    }

    protected boolean isAnimate() {
        return false;
    }

    private Animation currentAnim;

    @Override
    public Animation getCurrentAnimation() {
        return isAnimate() ? this.currentAnim : null;
    }

    @Override
    public void setCurrentAnimation(Animation anim) {
        if (!isAnimate()) return;
        // The start hook gets the new animation; clearing instead calls the finish hook with the
        // outgoing one, and only then is the field replaced.
        if (anim != SimpleAnimEntity.NO_ANIMATION) {
            this.onAnimationStart(anim);
        } else {
            this.onAnimationFinish(this.currentAnim);
        }
        this.currentAnim = anim;
    }

    public void playAnimation(Animation anim) {
        if (!isAnimate()) return;
        if (anim != null && !this.m_9236_().f_46443_) {
            this.play(anim);
        }
    }

    public void stopAllSuperpositionAnimation() {
        if (!isAnimate()) return;
        AnimateSender.INSTANCE.stopAnimation(this, true);
        for (AnimationState state : this.overlapStates.values()) {
            state.m_216973_();
        }
    }

    protected void dyingAnim() {
        if (!isAnimate()) return;
        Animation death = getDeathAnimation();
        // Called on each death tick; comparing with the current animation starts the death
        // animation once, stopping overlaps first when clearRedundantAnimationsOnDeath is set.
        if (death != null && this.getCurrentAnimation() != death) {
            if (this.clearRedundantAnimationsOnDeath) {
                this.stopAllSuperpositionAnimation();
            }
            this.playAnimation(death);
        }
    }

    protected void atTickSet(int start) {
        if (!isAnimate()) return;
        int tick = this.getAnimationTick();
        // A start of 0 sets the attacking flag on every call; any other start sets it only on the
        // tick equal to it. Clearing is left to onAnimationFinish.
        if (start == 0) {
            this.setAttacking(true);
        } else if(tick == start){
            this.setAttacking(true);
        }
    }

    protected void onAnimationStart(Animation anim) {
    }

    protected void onAnimationFinish(Animation anim) {
        this.setAttacking(false);
    }

    public Animation getDeathAnimation() {
        return null;
    }

    public Animation getHurtAnimation() {
        return null;
    }

    private int animTick;
    private final Map<Animation, AnimationState> animStates;
    private final Map<Animation, AnimationState> overlapStates;
    private final Map<Animation, Integer> overlapTicks;
    public boolean hurtInterruptsAnimation;
    public boolean clearRedundantAnimationsOnDeath;
    public boolean canPlayHurtAnimation;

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

    @Override
    public AnimationState getAnimationState(Animation animation) {
        return this.animStates.computeIfAbsent(animation, k -> new AnimationState());
    }

    @Override
    public AnimationState getOverlapAnimState(Animation animation) {
        return this.overlapStates.computeIfAbsent(animation, k -> new OverlapAnimationState(k.getDuration()));
    }

    @Override
    public Map<Animation, AnimationState> getOverlapAnimStates() {
        return this.overlapStates;
    }

    @Override
    public Map<Animation, Integer> getOverlapTicks() {
        return this.overlapTicks;
    }

    public int getAttackId() {
        return this.attackId;
    }

    public void setAttackId(int id) {
        this.attackId = id;
    }

    public int getAttackTick() {
        return this.attackTick;
    }

    public void setAttackTick(int tick) {
        this.attackTick = tick;
    }

    protected boolean getCurrentSkill(int skillID) {
        return this.getAttackId() == skillID;
    }

    protected boolean hasDamageLimit() {
        return false;
    }

    @Override
    public void m_6074_() {
        if (this.hasDamageLimit()) {
            this.f_19804_.m_135381_(CAUSE_BY_KILL_COMMAND, true);
            // Hurts with Float.MAX_VALUE after the flag is set, so m_21153_ takes the resulting
            // health unreduced; m_8119_ then keeps forcing zero if anything remains.
            this.m_6469_(this.m_269291_().m_287172_(), Float.MAX_VALUE);
            this.f_19804_.m_135381_(IS_KILLED, true);
        } else {
            super.m_6074_();
        }
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        this.f_19804_.m_135372_(CAUSE_BY_KILL_COMMAND, false);
        this.f_19804_.m_135372_(IS_KILLED, false);
        this.f_19804_.m_135372_(IS_ATTACKING, false);
    }

    protected boolean isCanUseSkillEntity() {
        return false;
    }

    @Override
    public void m_7380_(CompoundTag pCompound) {
        super.m_7380_(pCompound);
        this.damageInfoSetting.saveAdaptNbtData(pCompound);
    }

    protected final boolean isDeath() {
        return this.f_19804_.m_135370_(IS_KILLED);
    }

    @Override
    public void m_7378_(CompoundTag pCompound) {
        this.loadingSavedData = true;
        try {
            super.m_7378_(pCompound);
        } finally {
            this.loadingSavedData = false;
        }
        this.damageInfoSetting.loadAdaptNbtData(pCompound);
    }

    public boolean isAshesMob() {
        return true;
    }

    public boolean isUndead() {
        return false;
    }

    @Override
    public boolean m_6040_() {
        return super.m_6040_() || this.isUndead();
    }

    public void m_20093_() {
        // Heals 1% of max health on ticks divisible by 20; with 300 max health that is 3 per
        // second.
        if (this.f_19797_ % 20 == 0) {
            this.m_5634_(this.m_21233_() * 0.01f);
        }
    }

    @Override
    protected void m_8024_() {
        super.m_8024_();
        // Regeneration runs after the superclass server AI step: getHealAmount every getHealTicks
        // ticks, 2 health per 20 ticks by default.
        this.healSetting(this.getHealTicks(), this.getHealAmount());
    }

    private void healSetting(int per, float amount) {
        if (this.f_19797_ % per == 0) {
            this.m_5634_(amount);
        }
    }

    protected int getInvulnerableTicks() {
        return this.ashesMobsInvulnerableTime;
    }

    private void setInvulnerableTicks(int pInvulnerableTicks) {
        this.ashesMobsInvulnerableTime = pInvulnerableTicks;
    }

    public int getHealTicks() {
        return 20;
    }

    public float getHealAmount() {
        return 2.0F;
    }

    @Override
    public boolean m_6469_(DamageSource source, float damage) {
        // Hits from allies, from ASHES_DAMAGE unless the attacker is an AbstractBossMonster, and
        // from ashes fire are refused before any window logic, leaving the window untouched.
        if (source.m_7639_() != null && this.m_7307_(source.m_7639_())) {
            return false;
        } else if (!(source.m_7639_() instanceof AbstractBossMonster) && source.m_276093_(AshesModDamageTypes.ASHES_DAMAGE)) {
            return false;
        } else if (((IDamageSource) source).ashes$isAshesFire()) {
            return false;
        } else if (this.getInvulnerableTicks() <= 10 || source.m_269533_(DamageTypeTags.f_273918_)) {
            this.ashesLastHurt = damage;
            this.setInvulnerableTicks(20);
        } else {
            // Inside the window only the excess over the last hit lands, at 70%. Example: last 10,
            // new 16 gives (16-10)*0.7 = 4.2, and 16 becomes the new baseline.
            if (damage <= this.ashesLastHurt) {
                return false;
            }
            float realDamage = damage;
            damage = (damage - this.ashesLastHurt) * 0.7F;
            this.ashesLastHurt = realDamage;
            // Clears the vanilla invulnerability counter so the superclass treats the reduced
            // amount as a fresh hit.
            this.f_19802_ = 0;
        }
        boolean hurt = super.m_6469_(source, damage);
        if (hurt) this.playHurtAnim();
        return hurt;
    }

    @Override
    public void m_7822_(byte id) {
        // Non-positive events on skill entities carry a skill id: -3 sets attackId to 3 and
        // restarts attackTick, and 0 clears the skill. Other events go to the superclass.
        if (id <= 0 && this.isCanUseSkillEntity()) {
            this.attackId = Math.abs(id);
            this.attackTick = 0;
        } else {
            super.m_7822_(id);
        }
    }


    @Override
    public void m_269138_(DamageSource pDamageSource) {
        // Opens a fresh 20-tick window before the zero-damage hurt and the superclass handling
        // run.
        this.setInvulnerableTicks(20);
        this.m_6469_(this.m_269291_().m_269264_(), 0.0F);
        super.m_269138_(pDamageSource);
    }

    protected float damageLimitCap() {
        return Float.MAX_VALUE;
    }

    @Override
    public void m_8107_() {
        if (this.m_9236_().m_5776_()) {
            for (int i = 0; i < 2; i++) {
                // Client only: two ash particles per tick, plus two of a vanilla particle on every
                // fourth tick, since that check sits inside the loop.
                this.m_9236_().m_7106_(ModParticles.ASH.get(), this.m_20208_(0.5), this.m_20187_(), this.m_20262_(0.5), 0, 0, 0);
                if (this.f_19797_ % 4 == 0) {
                    this.m_9236_().m_7106_(ParticleTypes.f_123783_, this.m_20208_(0.6), this.m_20187_(), this.m_20262_(0.6), 0, 0, 0);
                }
            }
        } else if (this.hasDamageLimit()) {
            this.customHurtTicks = this.numberToZero(this.customHurtTicks);
        }
        super.m_8107_();
        // Runs on both sides after the superclass step; clients get attackId from the entity
        // event, so their attackTick counts too.
        if (this.isCanUseSkillEntity() && this.attackId != 0) {
            ++this.attackTick;
        }
    }

    protected void setSkillState(int id) {
        if (!this.isCanUseSkillEntity()) return;
        this.setAttackId(id);
        this.setAttackTick(0);
        // The negated id is sent as the event byte; ids above 128 do not become negative bytes and
        // land in the superclass handler.
        this.m_9236_().m_7605_(this, (byte) (-id));
    }

    protected boolean hasHealthPerReduceDamage() {
        return false;
    }

    @Override
    public void m_21153_(float pHealth) {
        if (this.hasDamageLimit() && !this.loadingSavedData) {
            if (Float.isNaN(pHealth)) return;
            if (this.f_19804_.m_135370_(CAUSE_BY_KILL_COMMAND)) {
                // After a kill command the raw value is stored first, so the health read below
                // already equals it and it is stored again unchanged.
                super.m_21153_(pHealth);
            }
            int hitCount = this.customHurtTicks;
            // With no cooldown running this passes the value through as is, since healthNumber
            // returns its input when customHurtTicks is not positive.
            if (hitCount <= 0) {
                pHealth = this.healthNumber(pHealth);
            }
            float currentHealth = this.m_21223_();
            float subNum = pHealth - currentHealth;
            // Health loss is reduced and capped; further loss is ignored while the hurt cooldown runs
            if (subNum < 0.f) {
                float limit = this.damageLimitCap();
                // Example: health 100 set to 40 with reduction 0.25 and cap 30 gives min(60 *
                // 0.75, 30) = 30, so health becomes 70.
                subNum = -Math.min(-subNum * (1.0f - this.getReduceForSetHealth()), limit);
                if (hitCount > 0) {
                    subNum = 0.0f;
                }
                pHealth = subNum + currentHealth;
                // Every loss, even one zeroed by the cooldown, restarts the 10-tick cooldown;
                // gains leave it alone.
                this.customHurtTicks = 10;
            }
            super.m_21153_(pHealth);
        } else {
            super.m_21153_(pHealth);
        }
        this.shadowHealth = pHealth;
    }

    protected float getReduceForSetHealth() {
        return 0.0f;
    }

    private float healthNumber(float srcHealth) {
        // Returns the input unless the cooldown runs; then a lower value is replaced by the
        // current health, so only gains get through.
        if (this.customHurtTicks <= 0) {
            return srcHealth;
        } else {
            float beforeChangeHealth = this.m_21223_();
            boolean damaged = srcHealth - beforeChangeHealth < 0.f;
            if (damaged) {
                if (this.customHurtTicks <= 0) {
                    return srcHealth;
                }
                srcHealth = beforeChangeHealth;
            }
            return srcHealth;
        }
    }

    protected abstract void onDeathAIUpdate();

    public int deathTimer() {
        Animation death = this.getDeathAnimation();
        boolean isAnimated = this.isAnimate();
        // Death lasts the death animation's duration on animated mobs that have one, otherwise 20
        // ticks.
        return death != null && isAnimated ? death.getDuration() : 20;
    }

    protected void m_6153_() {
        this.onDeathUpdate(this.deathTimer());
    }

    private void onDeathUpdate(int deathTime) {
        ++this.f_20919_;
        this.onDeathAIUpdate();
        this.dyingAnim();
        // Once deathTime reaches the timer on the server, the mob broadcasts event 60 and is
        // removed; the hooks run on every tick before that.
        if (this.f_20919_ >= deathTime && !this.m_9236_().m_5776_() && !this.m_213877_()) {
            this.m_9236_().m_7605_(this, (byte) 60);
            this.m_142687_(Entity.RemovalReason.KILLED);
        }
    }

    @Override
    public void m_6075_() {
        if (!this.m_9236_().f_46443_) {
            this.ashesMobsInvulnerableTime = this.numberToZero(this.ashesMobsInvulnerableTime);
            float realHealth = this.m_21223_();
            // While the window is open, health below shadowHealth is set back to it; once the
            // window closes, shadowHealth just follows real health.
            if (this.getInvulnerableTicks() > 0 && realHealth < this.shadowHealth) {
                this.m_21153_(this.shadowHealth);
            } else if (this.getInvulnerableTicks() <= 0) {
                this.shadowHealth = realHealth;
            }
        }
        super.m_6075_();
    }

    protected boolean hasDamageAdaptation() {
        return false;
    }

    private boolean shouldApplyDamage(DamageSource source, float damage) {
        // Lethal damage applies only when checkDeathProtection refuses; otherwise m_6475_ sets
        // health to 1 instead.
        return damage >= this.m_21223_() ? !this.checkDeathProtection(source) : true;
    }

    protected boolean useCustomArmorAbsorb() {
        return false;
    }

    // Scales damage by the remaining health ratio and the effective armor
    private float extraReduceDamage(float damage, float totalArmor, float toughnessAttribute) {
        // Example with 10 damage, 10 armor, 0 toughness and half health: f = 2, effective armor
        // clamp(10 - 5, 3, 80) = 5, ratio 0.5 is not below 0.3 so the multiplier is 0.5, giving 5,
        // then 5 * (1 - 0.6) = 2.
        float f = 2.0F + toughnessAttribute / 4.0F;
        float effectiveArmor = Mth.m_14036_(totalArmor - damage / f, totalArmor * 0.3F, 80.0F);
        float maxHealth = this.m_21233_();
        double health = this.m_21223_();
        double healthRatio = health / maxHealth;
        float armorFactor;
        if (effectiveArmor < 80.0F) {
            armorFactor = effectiveArmor;
        } else {
            armorFactor = effectiveArmor - effectiveArmor * 0.6F;
        }

        double multiplier;
        if (healthRatio < 0.3) {
            // Below 30% health armor weighs in: at ratio 0.2 with armor factor 5, (0.8 * 0.2 +
            // 1.5) * 0.4224 is about 0.70. The multiplier never drops under 0.015.
            multiplier = ((1.0 - healthRatio) * healthRatio + armorFactor * 0.3F) * 0.42239999771118164;
        } else {
            multiplier = healthRatio;
        }

        damage = damage * (float)Math.max(multiplier, 0.015);
        // At about 16.7 armor or more the last factor is zero or negative, so the result bottoms
        // out at Float.MIN_VALUE rather than reaching zero.
        return Math.max(Float.MIN_VALUE, damage * (1.0F - totalArmor * 0.06F));
    }

    protected float m_21161_(DamageSource pDamageSource, float damage) {
        if (!pDamageSource.m_269533_(DamageTypeTags.f_268490_)) {
            this.m_6472_(pDamageSource, damage);
            // Unless the source is in the tag checked above, armor is damaged, the vanilla armor
            // formula runs and its result is raised by 30%, then the optional custom curve
            // applies.
            damage = CombatRules.m_19272_(damage, (float) this.m_21230_(), (float) this.m_21133_(Attributes.f_22285_)) * 1.3f;
            boolean flag = this.useCustomArmorAbsorb();
            if(flag){
                damage = this.extraReduceDamage(damage, (float) this.m_21230_(), (float) this.m_21133_(Attributes.f_22285_));
            }
        }
        return damage;
    }

    protected boolean checkDeathProtection(DamageSource source) {
        return false;
    }

    public void m_6475_(DamageSource source, float damage) {
        // Order: Forge hurt hook (stops at zero or below), optional adaptation,
        // damageInfoSetting's armor step, magic absorb, optional health-percentage reduction,
        // absorption, Forge damage hook, per-type multiplier, then health.
        if (!this.m_6673_(source)) {
            damage = ForgeHooks.onLivingHurt(this, source, damage);
            if (damage <= 0.0F) {
                return;
            }
            if (hasDamageAdaptation()) {
                damage = damageInfoSetting.getAdaptedDamage(this, source, damage);
            }
            damage = damageInfoSetting.customGetDamageAfterArmorAbsorb(this, source, damage);
            damage = this.m_6515_(source, damage);
            if (hasHealthPerReduceDamage()) {
                damage = damageInfoSetting.getDamageAfterHealthPer(this, source, damage);
            }
            // Absorption takes what it can first: 20 damage against 5 absorption leaves f1 = 15
            // and absorption 0.
            float f1 = Math.max(damage - this.m_6103_(), 0.0F);
            this.m_7911_(this.m_6103_() - (damage - f1));
            f1 = ForgeHooks.onLivingDamage(this, source, f1);
            // Final multipliers by damage type: 0.33, 1.2 or 0.04 for three vanilla types and 0.95
            // for all others, so 15 becomes 14.25 under the default.
            if(source.m_276093_(DamageTypes.f_268515_)){
                f1 *= 0.33f;
            }else if(source.m_276093_(DamageTypes.f_268444_)){
                f1 *= 1.2f;
            }else if(source.m_276093_(DamageTypes.f_268493_)){
                f1 *= 0.04f;
            }else{
                f1 *= 0.95f;
            }
            if (f1 != 0.0F) {
                this.m_21231_().m_289194_(source, f1);
                if (this.shouldApplyDamage(source, f1)) {
                    this.finalDamageApply(source, f1);
                } else {
                    this.m_21153_(1);
                }
                this.m_7911_(this.m_6103_() - f1);
                this.m_146850_(GameEvent.f_223706_);
            }
        }
    }

    protected void finalDamageApply(DamageSource source, float damage) {
        this.m_21153_(this.m_21223_() - damage);
    }

    @Override
    public boolean m_21224_() {
        // Dead only when the window-aware health is zero or less, so during the window a positive
        // shadowHealth keeps the mob counted as alive.
        return this.getHealthFix() <= 0.0f;
    }

    protected float getHealthFix() {
        return this.getInvulnerableTicks() > 0 ? this.shadowHealth : this.m_21223_();
    }

    @Override
    public void m_6667_(DamageSource cause) {
        // Death is skipped while the window is open and real health is under shadowHealth,
        // matching the restore m_6075_ will do.
        if (!this.testHealth()) return;
        super.m_6667_(cause);
    }

    protected boolean shouldPathfind() {
        return true;
    }

    @Override
    public boolean m_7301_(MobEffectInstance effect) {
        if (this.isUndead()) {
            MobEffect mobEffect = effect.m_19544_();
            // Undead mobs refuse these two vanilla effects; every mob refuses effects in
            // ASHES_MOB_IMMUNE_LOOKUP.
            if (mobEffect == MobEffects.f_19605_ || mobEffect == MobEffects.f_19614_) {
                return false;

            }
        }
        return !ModTags.MobEffectTags.ASHES_MOB_IMMUNE_LOOKUP.contains(effect.m_19544_()) && super.m_7301_(effect);
    }

    @Override
    public boolean m_21222_() {
        return this.isUndead() || super.m_21222_();
    }

    @Override
    public boolean m_5825_() {
        return true;
    }

    @Override
    public float m_21692_(BlockPos pPos) {
        return this.m_5610_(pPos, this.m_9236_());
    }

    @Override
    public float m_5610_(BlockPos pPos, LevelReader pLevel) {
        // Every position scores 0, so the spawn rule below, which needs at least 0, passes unless
        // a subclass returns a negative score.
        return 0.0F;
    }

    @Override
    public boolean m_5545_(@NotNull LevelAccessor pLevel, @NotNull MobSpawnType pSpawnReason) {
        return this.m_5610_(this.m_20183_(), pLevel) >= 0.0F;
    }

    private boolean testHealth() {
        return this.getInvulnerableTicks() <= 0 || !(this.m_21223_() < this.shadowHealth);
    }

    @Override
    public void m_8119_() {
        // Ash erosion is removed at the start of each tick, so it never stays on these mobs into a
        // later tick.
        if(this.m_21023_(ModEffects.EFFECT_ASH_EROSION.get())){
            this.m_21195_(ModEffects.EFFECT_ASH_EROSION.get());
        }
        super.m_8119_();
        if (!this.m_9236_().m_5776_()) {
            // Keeps forcing zero health after a kill command, since m_21153_ stores the raw value
            // while the flag is set.
            if (this.f_19804_.m_135370_(CAUSE_BY_KILL_COMMAND) && this.m_21223_() > 0.0F) {
                this.m_21153_(0.0F);
            }
            if (isAnimate()) {
                AnimateSender.INSTANCE.tickAnimation(this);
            }
        }
        damageInfoSetting.decayAdaptationBySecond(this);
    }

    private void playHurtAnim() {
        // The hurt animation needs an animated mob that is still alive, with hurt animations
        // allowed and either no animation running or hurtInterruptsAnimation set.
        if (isAnimate() && this.canPlayHurtAnimation && this.m_21223_() > 0.0F && (this.isNoAnimation() || this.hurtInterruptsAnimation)) {
            Animation hurtAnim = this.getHurtAnimation();
            if (hurtAnim != null) {
                this.playAnimation(hurtAnim);
            }
        }
    }

    @Override
    public boolean m_21691_() {
        if (!this.shouldPathfind()) return true;
        return super.m_21691_();
    }

    protected boolean canUseSkill(int cooldown, boolean cond) {
        // A skill may start only with cooldown at 0 or below, AI enabled, a living target, the
        // extra condition true and no skill already running.
        return cooldown <= 0 && !this.m_21525_() && this.m_5448_() != null && this.m_5448_().m_6084_() && cond && this.attackId == 0;
    }
}
