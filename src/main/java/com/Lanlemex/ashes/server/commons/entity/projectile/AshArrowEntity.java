/*
 * Custom arrow that layers several damage passes and status effects onto a living target it hits.
 * Damage starts from baseATK and is scaled by difficulty and m_36792_ in ModArrowDamage. It is
 * dealt as an armor-bypassing arrow hit, followed by a freeze or fire hit whose result picks one
 * of two effects. addEffectLv and addEffectDur stack effects by folding the target's current level
 * and remaining time into a new instance. A synced SMITHING_EFFECT id selects an optional extra
 * effect, m_5603_ skips the ids recorded in piercingIgnoreEntityIds, and the arrow discards itself
 * after 600 of its own ticks.
 */
package com.Lanlemex.ashes.server.commons.entity.projectile;

import com.Lanlemex.ashes.server.api.IForceEffectAdder;
import com.Lanlemex.ashes.server.api.damageSource.IDamageSource;
import com.Lanlemex.ashes.server.api.entity.IDamagedHealthBonus;
import com.Lanlemex.ashes.server.commons.init.ModEffects;
import com.Lanlemex.ashes.server.commons.init.ModEntities;
import com.Lanlemex.ashes.server.commons.init.ModItems;
import com.Lanlemex.ashes.server.commons.init.ModParticles;
import com.Lanlemex.ashes.server.config.AMConfig;
import com.Lanlemex.ashes.server.util.MathUtil;
import com.google.common.collect.Lists;

import it.unimi.dsi.fastutil.ints.IntOpenHashSet;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.util.Mth;
import net.minecraft.world.Difficulty;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.boss.EnderDragonPart;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.entity.projectile.Arrow;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.NotNull;

public class AshArrowEntity
        extends Arrow
        implements IDamagedHealthBonus {
    /**
     * Base damage read by m_5790_; it starts from the config value and is replaced through
     * m_36781_.
     */
    private double baseATK = AMConfig.AshesArrowDamage;
    @Nullable
    private IntOpenHashSet piercingIgnoreEntityIds;
    @Nullable
    private List<Entity> piercedAndKilledEntities;

    /**
     * Synced smithing id: the default -1 and any id other than 0 or 1 select no effect.
     */
    private static final EntityDataAccessor<Integer> SMITHING_EFFECT = SynchedEntityData.m_135353_(AshArrowEntity.class, EntityDataSerializers.f_135028_);
    /**
     * Counts this arrow's own ticks, whether it is flying or stuck; at 600 the arrow is discarded.
     */
    private int discardTick = 0;

    public AshArrowEntity(EntityType<? extends AshArrowEntity> entityType, Level level) {
        super(entityType, level);
    }

    public AshArrowEntity(Level world, Entity shooter, double xPos, double yPos, double zPos) {
        this(ModEntities.ASH_ARROW.get(), world);
        m_5602_(shooter);
        m_6034_(xPos, yPos, zPos);
    }

    public AshArrowEntity(Level world, Entity shooter) {
        // Spawns at the shooter's x and z, at height m_20188_ minus 0.1; only player shooters get
        // Pickup.ALLOWED.
        this(world, shooter, shooter.m_20185_(), shooter.m_20188_() - (double) 0.1f, shooter.m_20189_());
        if (shooter instanceof Player) {
            this.f_36705_ = AbstractArrow.Pickup.ALLOWED;
        }
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        // Registered as -1, so no smithing effect applies until setSmithingEffect writes 0 or 1.
        this.f_19804_.m_135372_(SMITHING_EFFECT, -1);
    }

    public void setSmithingEffect(int id) {
        this.f_19804_.m_135381_(SMITHING_EFFECT, id);
    }

    /**
     * Non-player owners, including no owner at all, get 1.5 on NORMAL and 2.45 on HARD, and
     * m_36792_ adds 1.75 on top. A mob's arrow on HARD with m_36792_ set turns base 2 into 2 * 4.2
     * = 8.4; a player's turns it into 2 * 2.75 = 5.5.
     */
    public double ModArrowDamage(double damage) {
        double multiplier = 1;
        if (!(this.m_19749_() instanceof Player)) {
            if (this.m_9236_().m_46791_() == Difficulty.NORMAL) {
                multiplier = 1.5D;
            } else if (this.m_9236_().m_46791_() == Difficulty.HARD) {
                multiplier = 2.45D;
            }
        }
        if (this.m_36792_()) multiplier += 1.75D;
        return damage * multiplier;
    }

    @Nullable
    private MobEffect smithingEffect() {
        MobEffect effect = null;
        switch (this.f_19804_.m_135370_(SMITHING_EFFECT)) {
            case 0:
                effect = ModEffects.EFFECT_STUN.get();
                break;
            case 1:
                effect = ModEffects.EFFECT_SCARLET_LACERATION.get();
                break;
        }
        return effect;
    }

    @Override
    public void m_36781_(double pBaseDamage) {
        this.baseATK = pBaseDamage;
    }

    @Override
    public double m_36789_() {
        return this.baseATK;
    }

    /**
     * Adds 1 on NORMAL and 2 on HARD; other difficulties leave the level unchanged.
     */
    public int ModEffectLevel(int b) {
        if (this.m_9236_().m_46791_() == Difficulty.NORMAL) {
            b += 1;
        } else if (this.m_9236_().m_46791_() == Difficulty.HARD) {
            b += 2;
        }
        return b;
    }

    @Override
    public void m_8119_() {
        // Spawns two ash particles per tick, only when the level's f_46443_ flag is set.
        if (m_9236_().f_46443_) {
            for (int i = 0; i < 2; i++) {
                m_9236_().m_7106_(ModParticles.ASH.get(), m_20208_(0.5), m_20187_(), m_20262_(0.5), 0.0, 0.0, 0.0);
            }
        }
        discardTick++;
        if (discardTick >= 600) {
            this.m_146870_();
        }
        super.m_8119_();
        Vec3 vec3 = this.m_20184_();
        double motionX = vec3.f_82479_;
        double motionY = vec3.f_82480_;
        double motionZ = vec3.f_82481_;
        if (!this.m_20096_() && this.m_9236_().m_5776_()) {
            for (int i = 0; i < 4; ++i) {
                // Four trail particles sit a quarter of the current motion apart, drifting against
                // the motion with 0.2 extra upward speed.
                this.m_9236_().m_7106_(ParticleTypes.f_123783_, this.m_20185_() + motionX * (double) i / 4.0, this.m_20186_() + motionY * (double) i / 4.0, this.m_20189_() + motionZ * (double) i / 4.0, -motionX, -motionY + 0.2, -motionZ);
            }
        }
        if (this.m_36792_()) {
            for (int i = 0; i < 4; ++i) {
                this.m_9236_().m_7106_(ParticleTypes.f_123808_, this.m_20185_() + motionX * (double) i / 4.0, this.m_20186_() + motionY * (double) i / 4.0, this.m_20189_() + motionZ * (double) i / 4.0, -motionX, -motionY + 0.2, -motionZ);
            }
        }
    }

    @Override
    protected boolean m_5603_(@NotNull Entity target) {
        if (!super.m_5603_(target)) {
            return false;
        }
        // Keeps the parent's filter and also rejects ids already recorded as pierced.
        return piercingIgnoreEntityIds == null || !piercingIgnoreEntityIds.contains(target.m_19879_());
    }

    @Override
    protected void m_5790_(EntityHitResult pResult) {
        Entity entity = pResult.m_82443_();
        LivingEntity owner = (LivingEntity) this.m_19749_();

        LivingEntity target;
        // A dragon part redirects the hit to its parent. Non-living entities fall back to the
        // parent's hit logic and skip every effect here.
        if (entity instanceof EnderDragonPart) {
            EnderDragonPart dragonPart = (EnderDragonPart) entity;
            target = dragonPart.f_31010_;
        } else if (entity instanceof LivingEntity) {
            target = (LivingEntity) entity;
        } else {
            super.m_5790_(pResult);
            return;
        }
        double damage = ModArrowDamage(this.baseATK);
        int baseLevel = 0;
        DamageSource arrowSource = this.m_269291_().m_269299_(this, owner);
        // Unlike arrowSource, the freeze and fire sources are built without this arrow or its
        // owner. All three sources are flagged to bypass adaptation and armor.
        DamageSource freeze = new DamageSource(this.m_269291_().m_269109_().m_269150_());
        DamageSource fire = new DamageSource(this.m_269291_().m_269549_().m_269150_());
        ((IDamageSource) arrowSource).ashes$setBypassesAdaptationAndArmor(true);
        ((IDamageSource) freeze).ashes$setBypassesAdaptationAndArmor(true);
        ((IDamageSource) fire).ashes$setBypassesAdaptationAndArmor(true);
        // The added term is capped at damage, so the amount passed to damageBonus with 3.0 is at
        // most twice the scaled damage. For damage 8 it adds min(8, m_21233_ *
        // scalingReduceByHundred(1.35)).
        boolean damaged = target.m_6469_(arrowSource, damageBonus(target, (float) (damage + Math.min(damage, target.m_21233_() * MathUtil.scalingReduceByHundred(1.35)))
                , 3.f));
        // Applied whether or not the hit was accepted.
        target.m_20254_(3);
        if (this.m_36796_() > 0) {
            if (this.piercingIgnoreEntityIds == null) {
                this.piercingIgnoreEntityIds = new IntOpenHashSet(5);
            }

            if (this.piercedAndKilledEntities == null) {
                this.piercedAndKilledEntities = Lists.newArrayListWithCapacity(5);
            }

            // With a pierce level of 2 the set holds at most 3 ids. A further hit still takes the
            // damage above, but the arrow is discarded and returns before any effect is applied.
            if (this.piercingIgnoreEntityIds.size() >= this.m_36796_() + 1) {
                this.m_146870_();
                return;
            }

            this.piercingIgnoreEntityIds.add(entity.m_19879_());
        } else {
            // Without piercing, the arrow is discarded on its first hit, but the effects below
            // still run.
            this.m_146870_();
        }
        if (damaged) {
            // Difficulties other than NORMAL and HARD keep 5 seconds and cap 4; NORMAL gives 10
            // and 6, HARD 15 and 8.
            int seconds = 5;
            int levelCap = 4;
            if (this.m_9236_().m_46791_() == Difficulty.NORMAL) {
                seconds = 10;
                levelCap = 6;
            } else if (this.m_9236_().m_46791_() == Difficulty.HARD) {
                seconds = 15;
                levelCap = 8;
            }
            // owner is null when the arrow has none, so an ownerless arrow burns for a fixed 60
            // ticks instead of 20 * seconds. The burn level is ModEffectLevel(0): 0, 1 or 2
            // depending on difficulty.
            if (owner instanceof LivingEntity) {
                target.m_147207_(new MobEffectInstance(ModEffects.EFFECT_ASH_BURNING.get(), 20 * seconds, ModEffectLevel(baseLevel)), this.m_150173_());
            } else {
                target.m_147207_(new MobEffectInstance(ModEffects.EFFECT_ASH_BURNING.get(), 60, ModEffectLevel(baseLevel)), this.m_150173_());
            }
            target.m_7292_(addEffectLv(target, ModEffects.EFFECT_ASH_EROSION.get(), levelCap, seconds));
        }


        boolean frozenDamaged;
        // If m_5825_ holds, the second hit uses the freeze source. Otherwise it uses fire, scaled
        // by 3 if m_6060_ holds and by 2 if m_20069_ holds: damage 10 with both gives 10 * 0.3 * 3
        // * 2 = 18, plus the capped health term.
        if (target.m_5825_()) {
            frozenDamaged = target.m_6469_(freeze, (float) (damage * 0.3F + Math.min(damage, target.m_21233_() * MathUtil.scalingReduceByHundred(0.5D))));
        } else {
            float burnMultiplier = target.m_6060_() ? 3.0F : 1.0F;
            float waterMultiplier = target.m_20069_() ? 2.0F : 1.0F;
            frozenDamaged = target.m_6469_(fire, (float) (damage * 0.3F * burnMultiplier * waterMultiplier + Math.min(damage, (target.m_21233_() * MathUtil.scalingReduceByHundred(0.5D)))));
        }
        // Whether this second hit landed decides the stacked effect: f_19613_ up to level 4 for 10
        // seconds, or f_19615_ up to level 2 for 6 seconds.
        if (frozenDamaged) {
            target.m_7292_(addEffectLv(target, MobEffects.f_19613_, 4, 10));
        } else {
            target.m_7292_(addEffectLv(target, MobEffects.f_19615_, 2, 6));
        }
        // Stacks the smithing effect up to level 5 and adds 60 seconds (1200 ticks) to any
        // remaining time.
        addExtraSmithingEffect(target, 5, 60, false);
    }

    /**
     * Does nothing when no smithing effect is selected. With force set, the instance goes through
     * IForceEffectAdder and is not applied to entities lacking it; otherwise it is added normally.
     */
    private void addExtraSmithingEffect(LivingEntity entity, int maxLevel, int duration, boolean force) {
        if (smithingEffect() == null) return;
        MobEffectInstance instance = addEffectLv(entity, smithingEffect(), maxLevel, duration);
        if (force) {
            if (entity instanceof IForceEffectAdder) {
                ((IForceEffectAdder) entity).ashes$forceAddEffectUnchecked(instance);
            }
        } else {
            entity.m_7292_(instance);
        }
    }

    /**
     * An existing effect with amplifier a yields level a+1, and no effect yields 0, clamped to
     * 0..exLv. The duration is read before the old effect is removed, so its remaining time still
     * counts. Amplifier 2 with 100 ticks left, called with 10 seconds, gives level 3 for 300
     * ticks. The instance is returned, not applied.
     */
    private MobEffectInstance addEffectLv(LivingEntity livingentity, MobEffect effect, int exLv, int duration) {
        MobEffectInstance effectInstance = livingentity.m_21124_(effect);
        int lv = 1;
        int durationTicks = addEffectDur(livingentity, effect, duration);
        if (effectInstance != null) {
            lv += effectInstance.m_19564_();
            livingentity.m_6234_(effect);
        } else lv--;
        lv = Mth.m_14045_(lv, 0, exLv);
        return new MobEffectInstance(effect, durationTicks, lv, false, false, true);
    }

    /**
     * exLv is a length in seconds here: 6 gives 120 ticks, plus whatever the current instance has
     * left.
     */
    private int addEffectDur(LivingEntity livingentity, MobEffect effect, int exLv) {
        MobEffectInstance effectInstance = livingentity.m_21124_(effect);
        int ticks = 20 * exLv;
        // Non-positive durations fall back to one second
        if (exLv <= 0) {
            ticks = 20;
        }
        if (effectInstance != null) {
            ticks += effectInstance.m_19557_();
        }
        return ticks;
    }

    @NotNull
    @Override
    protected ItemStack m_7941_() {
        return new ItemStack(ModItems.ASH_ARROW.get());
    }
}
