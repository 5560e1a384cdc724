/*
 * Base for hostile mobs whose melee and area attacks scale from an attribute, stack ash effects on
 * the target and can execute weakened targets that are not bosses. Damage is built from
 * getBaseDamageAttr, getDamageMultiplier and getExtraDamageBonus in getDamage, which both m_7327_
 * and the AreaAttack overloads use. m_7327_ then adds enchantment bonuses and passes the total
 * through damageBonus. Every attack builds its source through m_269291_().m_269333_(this) and
 * flags it as an ashes mob attack. A synced ally-alert range and a stored damage counter persist
 * through the NBT save and load pair, and on death nearby mobs of the same class are turned on the
 * killer.
 */
package com.Lanlemex.ashes.server.commons.entity.types;

import com.Lanlemex.ashes.server.api.damageSource.IDamageSource;
import com.Lanlemex.ashes.server.api.entity.IHasPlayerProtectMode;
import com.Lanlemex.ashes.server.api.entity.IStrongEntity;
import com.Lanlemex.ashes.server.commons.entity.types.base.AbstractBossMonster;
import com.Lanlemex.ashes.server.commons.entity.types.base.AshesPathfinderMob;
import com.Lanlemex.ashes.server.commons.init.ModEffects;
import com.Lanlemex.ashes.server.config.AMConfig;
import com.Lanlemex.ashes.server.util.MathUtil;

import java.util.List;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.util.Mth;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.common.Tags;

import org.jetbrains.annotations.NotNull;

public class AshesAggressiveMob extends AshesPathfinderMob implements IStrongEntity, IHasPlayerProtectMode {
    /**
     * Latched to true by extraSet; nothing in this class sets it back to false.
     */
    private boolean Combo = false;
    /**
     * Running damage total that subclasses adjust through the store, add, remove and reset
     * helpers; it is saved and loaded under the "storeDamage" key.
     */
    private float storeDamage = 0F;
    /**
     * Synced float that multiplies AMConfig.AshesMobsAllyAlertRange to size the death alert box;
     * it is registered with a default of 1 in m_8097_ and saved as "dieAllyRange".
     */
    private static final EntityDataAccessor<Float> DIE_ALLY_RANGE = SynchedEntityData.m_135353_(AshesAggressiveMob.class, EntityDataSerializers.f_135029_);

    protected AshesAggressiveMob(EntityType<? extends AshesPathfinderMob> pEntityType, Level pLevel) {
        super(pEntityType, pLevel);
    }

    /**
     * Melee hit. Damage starts as getDamage() plus extraDamage() and gains enchantment bonuses
     * against a living target. The total goes through damageBonus with
     * damageBonusWithTargetsDamagedHealth() before m_6469_, and the method returns whether that
     * call reported a hit.
     */
    public boolean m_7327_(@NotNull Entity pEntity) {
        float damage = (float) (this.getDamage() + this.extraDamage());
        float knockback = (float) this.m_21133_(Attributes.f_22282_);
        DamageSource AshesMobAttack = this.m_269291_().m_269333_(this);
        ((IDamageSource) AshesMobAttack).ashes$setAshesMobAttack(true);
        if (pEntity instanceof LivingEntity livingTarget) {
            damage += EnchantmentHelper.m_44833_(this.m_21205_(), livingTarget.m_6336_());
            knockback += (float) EnchantmentHelper.m_44894_(this);
            // Targets in player protect mode never get the fire upgrade flag; other targets get it
            // only when they already carry ash burning or ash erosion.
            if (!this.isPlayerProtectMode(livingTarget)) {
                if (livingTarget.m_21023_(ModEffects.EFFECT_ASH_BURNING.get()) || livingTarget.m_21023_(ModEffects.EFFECT_ASH_EROSION.get())) {
                    ((IDamageSource) AshesMobAttack).ashes$setFireUpgrade(true);
                }
            }
        }
        int fireLevel = EnchantmentHelper.m_44914_(this);
        // Fire is applied before the damage call and regardless of its result; the value passed is
        // four times the level, so level 2 gives 8.
        if (fireLevel > 0) {
            pEntity.m_20254_(fireLevel * 4);
        }

        boolean hit = pEntity.m_6469_(AshesMobAttack, this.damageBonus(pEntity, damage, this.damageBonusWithTargetsDamagedHealth()));
        if (hit) {
            // Knockback is half the summed value, pushed along the sine and negative cosine of
            // this mob's m_146908_ angle converted to radians; this mob's own motion is then cut
            // to 60% horizontally.
            if (knockback > 0.0F && pEntity instanceof LivingEntity) {
                ((LivingEntity)pEntity).m_147240_((double)(knockback * 0.5F), (double)Mth.m_14031_(this.m_146908_() * ((float)Math.PI / 180F)), (double)(-Mth.m_14089_(this.m_146908_() * ((float)Math.PI / 180F))));
                this.m_20256_(this.m_20184_().m_82542_(0.6, 1.0, 0.6));
            }
            if (pEntity instanceof LivingEntity livingTarget) {
                // Ashes mobs choose between ash burning and ash erosion for each target; other
                // mobs use getNotAshesMobAttackEffect().
                MobEffect effect = this.isAshesMob() ? this.getEffectWithEntity(livingTarget, ModEffects.EFFECT_ASH_BURNING.get(), ModEffects.EFFECT_ASH_EROSION.get()) : this.getNotAshesMobAttackEffect();
                MobEffectInstance effectInstance = livingTarget.m_21124_(effect);
                // Stacks one level per hit. An existing amplifier a is removed and re-added as a +
                // 1, so 2 becomes 3; a new effect starts at 0, and the result is held to 0..10.
                // The duration restarts at 240 ticks each time.
                int lv = 1;
                if (effectInstance != null) {
                    lv += effectInstance.m_19564_();
                    livingTarget.m_6234_(effect);
                }else{
                    lv -- ;
                }
                lv = Mth.m_14045_(lv, 0, 10);

                MobEffectInstance instance = new MobEffectInstance(effect, 240, lv, false, true, true);
                livingTarget.m_7292_(instance);

                // Execution skips AbstractBossMonster and entities tagged as bosses. A killLine
                // below 1 acts as a health fraction: 0.25 on a target with 40 max health kills it
                // at 10 health or less. A killLine of 1 or more kills outright.
                if (this.killLine() > 0F && !(pEntity instanceof AbstractBossMonster) && !pEntity.m_6095_().m_204039_(Tags.EntityTypes.BOSSES)) {
                    if (this.killLine() < 1F) {
                        if (livingTarget.m_21223_() <= livingTarget.m_21233_() * this.killLine()) killTarget(AshesMobAttack, livingTarget);
                    } else {
                        killTarget(AshesMobAttack, livingTarget);
                    }
                }
            }
            // These two follow-up calls run only after m_6469_ reports a hit.
            this.m_19970_(this, pEntity);
            this.m_21335_(pEntity);
        } else {
            // A failed hit still applies the same execution rule, so a target under the kill line
            // dies even when m_6469_ returns false.
            if (pEntity instanceof LivingEntity livingTarget && (this.killLine() > 0F && !(livingTarget instanceof AbstractBossMonster) && !livingTarget.m_6095_().m_204039_(Tags.EntityTypes.BOSSES))) {
                if (this.killLine() < 1F) {
                    if (livingTarget.m_21223_() <= livingTarget.m_21233_() * this.killLine()) killTarget(AshesMobAttack, livingTarget);
                } else {
                    killTarget(AshesMobAttack, livingTarget);
                }
            }
        }
        return hit;
    }

    /**
     * Effect that a mob which is not an ashes mob stacks on hit in m_7327_; subclasses may
     * override it.
     */
    protected MobEffect getNotAshesMobAttackEffect() {
        return MobEffects.f_19613_;
    }

    /**
     * Targets with more max health than this line earn bonus damage; by default the line is this
     * mob's own max health.
     */
    protected float addDamageBonusLine() { return this.m_21233_(); }
    protected float getMaxExtraDamageBonus() { return 2F; }
    /**
     * Returns 1 plus a bonus for targets whose max health exceeds addDamageBonusLine(). The bonus
     * is MathUtil.scalingReduceByHundred of the excess, capped at getMaxExtraDamageBonus(), so the
     * result is at most 3 by default. With no target, or a target at or below the line, the result
     * is exactly 1.
     */
    protected final float getExtraDamageBonus() {
        float bonus = 0F;
        LivingEntity target = this.m_5448_();
        if (target != null && target.m_21233_() > this.addDamageBonusLine()) {
            bonus = Math.min(this.getMaxExtraDamageBonus(), MathUtil.scalingReduceByHundred(Math.max(0F, target.m_21233_() - this.addDamageBonusLine())));
        }
        return 1F + bonus;
    }

    /**
     * Health attackers scale from the f_22276_ attribute and others from f_22281_;
     * getDamageMultiplier picks the matching multiplier.
     */
    protected double getBaseDamageAttr() {
        return this.isHealthAttacker() ? this.m_21133_(Attributes.f_22276_) : this.m_21133_(Attributes.f_22281_);
    }

    protected final float getStoreDamage() {
        return this.storeDamage;
    }

    protected final void setStoreDamage(float damage) {
        this.storeDamage = damage;
    }

    protected final void addStoreDamage(float damage) {
        this.storeDamage += damage;
    }

    protected final void removeStoreDamage(float damage) {
        this.storeDamage -= damage;
    }

    protected final void resetStoreDamage() {
        this.storeDamage = 0F;
    }

    protected float attackMultiplier() { return 1F; }
    /**
     * By default, health attackers use a tenth of their base attribute.
     */
    protected float healthAttackMultiplier() { return 0.1F; }

    private float getDamageMultiplier() {
        return this.isHealthAttacker() ? this.healthAttackMultiplier() : this.attackMultiplier();
    }

    /**
     * Example: a health attacker with 200 in its base attribute, facing a target within the bonus
     * line, deals 200 * 0.1 * 1 = 20.
     */
    protected final double getDamage() {
        return this.getBaseDamageAttr() * this.getDamageMultiplier() * this.getExtraDamageBonus();
    }

    /**
     * Flat damage added only in m_7327_; the AreaAttack overloads pass getDamage() without it.
     */
    protected double extraDamage() { return 0D; }
    /**
     * Handed to damageBonus in m_7327_ and to AbstractAreaAttack in every AreaAttack overload.
     */
    protected float damageBonusWithTargetsDamagedHealth() { return 4F; }
    protected boolean isHealthAttacker() { return false; }

    public void m_8107_() {
        super.m_8107_();
    }

    /**
     * Empty hook for subclasses; nothing in this class calls it.
     */
    protected void onDeathAIUpdate() {

    }

    protected void m_8097_() {
        super.m_8097_();
        // Registering the default of 1 here lets getDieAllyRange return a value before any load or
        // set.
        this.f_19804_.m_135372_(DIE_ALLY_RANGE, 1F);
    }

    public void m_7380_(CompoundTag pCompound) {
        super.m_7380_(pCompound);
        pCompound.m_128350_("dieAllyRange", this.f_19804_.m_135370_(DIE_ALLY_RANGE));
        pCompound.m_128350_("storeDamage", this.storeDamage);
    }

    public void m_7378_(CompoundTag pCompound) {
        super.m_7378_(pCompound);
        // The keys must match the ones written in m_7380_.
        this.f_19804_.m_135381_(DIE_ALLY_RANGE, pCompound.m_128457_("dieAllyRange"));
        this.storeDamage = pCompound.m_128457_("storeDamage");
    }

    /**
     * Only ever sets Combo to true; passing false leaves it unchanged.
     */
    public void extraSet(boolean set) {
        if (set && !this.Combo) {
            this.Combo = true;
        }
    }

    public float getDieAllyRange() {
        return this.f_19804_.m_135370_(DIE_ALLY_RANGE);
    }

    public void setDieAllyRange(float range) {
        this.f_19804_.m_135381_(DIE_ALLY_RANGE, range);
    }

    /**
     * Runs only on the server side with a killer that is m_6084_. Mobs nearby are turned on the
     * killer before the base death handling runs; otherwise only the base handling runs.
     */
    public void m_6667_(@NotNull DamageSource pDamageSource) {
        LivingEntity self = self();
        LivingEntity killer = self.m_21188_();
        if (!self.m_9236_().f_46443_ && killer != null && killer.m_6084_()) {
            // Searching by the dying mob's runtime class alerts only mobs of that class or its
            // subclasses, not every AshesAggressiveMob.
            Class<? extends AshesAggressiveMob> deadClass = self.getClass().asSubclass(AshesAggressiveMob.class);
            AABB area = self.m_20191_().m_82400_(AMConfig.AshesMobsAllyAlertRange * this.getDieAllyRange());
            // Excludes the dying mob itself and any ally that is not m_6084_.
            List<? extends AshesAggressiveMob> allies = self.m_9236_().m_6443_(deadClass, area, (e) -> {
                return e != self && e.m_6084_();
            });
            for (AshesAggressiveMob ally : allies) {
                // Skips allies that already target the killer. Killers that are AshesAggressiveMob
                // instances, or Players with m_7500_, trigger no retargeting.
                if (ally.m_5448_() != killer && (!(killer instanceof Player) || !((Player) killer).m_7500_()) && !(killer instanceof AshesAggressiveMob)) {
                    ally.m_6710_(killer);
                    ally.m_6703_(killer);

                    // The new target is kept only while the killer is still m_6084_, is not
                    // m_213877_, and is not a Player with m_7500_; otherwise both target fields
                    // are cleared again.
                    if (killer.m_6084_() && !killer.m_213877_() && (!(killer instanceof Player) || !((Player) killer).m_7500_())) continue;
                    ally.m_6710_(null);
                    ally.m_6703_(null);
                }
            }
            super.m_6667_(pDamageSource);
        } else {
            super.m_6667_(pDamageSource);
        }
    }

    /**
     * All three overloads build the same flagged damage source and pass AbstractAreaAttack
     * getDamage() as the base, plus the fixed arguments 0.5F and 10. This overload always uses ash
     * erosion and never forces the effect.
     */
    protected void AreaAttack(float range, float height, float arc, float damage, float targetHealthPer, int shieldBreakTicks, int fireTime, int effectTicks, int heal, boolean combo, float airborne, float vecHit) {
        DamageSource AshesMobAttack = this.m_269291_().m_269333_(this);
        ((IDamageSource) AshesMobAttack).ashes$setAshesMobAttack(true);
        AbstractAreaAttack(this, AshesMobAttack, range, height, arc, (float)this.getDamage(), damage, this.damageBonusWithTargetsDamagedHealth(), targetHealthPer, shieldBreakTicks, fireTime, effectTicks, heal, 0.5F, combo, airborne, vecHit, ModEffects.EFFECT_ASH_EROSION.get(), 10, false);
    }

    /**
     * Picks ash burning or ash erosion based on the current target, falling back to ash erosion
     * when there is none; that single choice applies to every entity the area attack hits.
     */
    protected void AreaAttack(float range, float height, float arc, float damage, float targetHealthPer, int shieldBreakTicks, int fireTime, int effectTicks, int heal, boolean combo, float airborne, float vecHit, boolean forceAddEffect) {
        DamageSource AshesMobAttack = this.m_269291_().m_269333_(this);
        ((IDamageSource) AshesMobAttack).ashes$setAshesMobAttack(true);
        LivingEntity target = this.m_5448_();
        MobEffect getEffect = ModEffects.EFFECT_ASH_EROSION.get();
        if (target != null) {
            getEffect = this.getEffectWithEntity(target, ModEffects.EFFECT_ASH_BURNING.get(), ModEffects.EFFECT_ASH_EROSION.get());
        }
        AbstractAreaAttack(this, AshesMobAttack, range, height, arc, (float)this.getDamage(), damage, this.damageBonusWithTargetsDamagedHealth(), targetHealthPer, shieldBreakTicks, fireTime, effectTicks, heal, 0.5F, combo, airborne, vecHit, getEffect, 10, forceAddEffect);
    }

    /**
     * The caller chooses the effect directly.
     */
    protected void AreaAttack(float range, float height, float arc, float damage, float targetHealthPer, int shieldBreakTicks, int fireTime, int effectTicks, int heal, boolean combo, float airborne, float vecHit, MobEffect effect, boolean forceAddEffect) {
        DamageSource AshesMobAttack = this.m_269291_().m_269333_(this);
        ((IDamageSource) AshesMobAttack).ashes$setAshesMobAttack(true);
        AbstractAreaAttack(this, AshesMobAttack, range, height, arc, (float)this.getDamage(), damage, this.damageBonusWithTargetsDamagedHealth(), targetHealthPer, shieldBreakTicks, fireTime, effectTicks, heal, 0.5F, combo, airborne, vecHit, effect, 10, forceAddEffect);
    }
}
