/*
 * Ranged beam attack that the AshesWarden's brain runs for DURATION ticks. It can start only when
 * the target memory holds an entity 1 to 60 blocks away and f_217775_ is absent. Starting sets the
 * timed memories, plays the charge sound and sends an entity event. Each later tick turns the
 * warden toward the target, and once the f_217777_ timer is gone the tick fires a single boom. The
 * boom draws a particle line, deals scaled damage and knockback, and can force-kill non-player,
 * non-boss targets through explosionTarget and setDeath. Stopping writes the f_217775_ cooldown,
 * which blocks a restart for 40 ticks.
 */
package com.Lanlemex.ashes.server.commons.entity.mob.hostile.AshesWarden.module;

import com.Lanlemex.ashes.server.api.IForceEffectAdder;
import com.Lanlemex.ashes.server.api.damageSource.IDamageSource;
import com.Lanlemex.ashes.server.commons.entity.mob.hostile.AshesWarden.AshesWarden;
import com.Lanlemex.ashes.server.commons.entity.types.base.AbstractBossMonster;
import com.Lanlemex.ashes.server.commons.init.ModParticles;
import com.Lanlemex.ashes.server.commons.init.ModSounds;
import com.Lanlemex.ashes.server.mixin.accessors.LivingEntityAccessor;
import com.google.common.collect.ImmutableMap;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.util.Unit;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.behavior.Behavior;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.ai.memory.MemoryStatus;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.phys.Vec3;

public class SonicBoom extends Behavior<AshesWarden> {

    /**
     * Charge delay before the boom, 34 ticks from 34.0. With DURATION at 60, the lockout set when
     * the boom fires lasts 60 - 34 = 26 ticks.
     */
    private static final int TICKS_BEFORE_PLAYING_SOUND = Mth.m_14165_(34.0D);
    private static final int DURATION;

    private final RandomSource random = RandomSource.m_216327_();

    public SonicBoom() {
        // f_217775_ must be absent, and setCooldown writes that same memory, so a running cooldown
        // blocks a restart. The two timer memories only need to be registered, and DURATION is
        // passed as the run length.
        super(ImmutableMap.of(MemoryModuleType.f_26372_, MemoryStatus.VALUE_PRESENT, MemoryModuleType.f_217775_, MemoryStatus.VALUE_ABSENT, MemoryModuleType.f_217776_, MemoryStatus.REGISTERED, MemoryModuleType.f_217777_, MemoryStatus.REGISTERED), DURATION);
    }

    @Override
    protected boolean m_6114_(ServerLevel level, AshesWarden owner) {
        LivingEntity target = owner.m_6274_().m_21952_(MemoryModuleType.f_26372_).orElse(null);
        if (target == null) return false;
        // distSq is a squared distance, so the bounds 1.0 and 3600.0 mean 1 to 60 blocks. A target
        // at 61 blocks gives 3721, and the attack does not start.
        double distSq = owner.m_20280_(target);
        return distSq >= 1.0D && distSq <= 3600.0D;
    }

    @Override
    protected boolean m_6737_(ServerLevel level, AshesWarden entity, long gameTime) {
        // No condition ends the attack early; only the run length passed to super bounds it.
        return true;
    }

    @Override
    protected void m_6735_(ServerLevel level, AshesWarden entity, long gameTime) {
        // Both memories expire on their own: the first after the full DURATION, and f_217777_
        // after TICKS_BEFORE_PLAYING_SOUND, which the tick treats as the moment to fire.
        entity.m_6274_().m_21882_(MemoryModuleType.f_26373_, true, DURATION);
        entity.m_6274_().m_21882_(MemoryModuleType.f_217777_, Unit.INSTANCE, TICKS_BEFORE_PLAYING_SOUND);
        level.m_7605_(entity, (byte)62);
        entity.m_5496_(ModSounds.ASHES_WARDEN_SONIC_CHARGE.get(), 3.0F, 1.0F);
    }

    @Override
    protected void m_6725_(ServerLevel level, AshesWarden owner, long gameTime) {
        // maxDamage is zeroed on every tick and set only when the boom fires, so it holds the last
        // boom's damage only until the next tick.
        owner.maxDamage = 0;
        owner.m_6274_().m_21952_(MemoryModuleType.f_26372_).ifPresent((targetEntity) -> {
            owner.m_21563_().m_24964_(targetEntity.m_20182_());
        });
        // The boom fires only after the charge timer is gone and before f_217776_ exists.
        // f_217776_ is set right away for the remaining 26 ticks, so every later tick of the run
        // skips this block and each run fires at most once.
        if (!owner.m_6274_().m_21874_(MemoryModuleType.f_217777_) && !owner.m_6274_().m_21874_(MemoryModuleType.f_217776_)) {
            //Avoid continuing to send sound after discharge
            owner.m_6274_().m_21882_(MemoryModuleType.f_217776_, Unit.INSTANCE, DURATION - TICKS_BEFORE_PLAYING_SOUND);
            // The target must pass canTargetEntity and the owner's m_216992_ check with 40.0 and
            // 60.0. If either fails, the timer is still used up and this run fires nothing.
            owner.m_6274_().m_21952_(MemoryModuleType.f_26372_).filter(owner::canTargetEntity).filter((candidate) -> {
                return owner.m_216992_(candidate, 40.0D, 60.0D);
            }).ifPresent((mulTarget) -> {
                // The beam starts 1.6 above the warden's position and aims at the target's
                // m_146892_ position. vec32 is the unit direction, which the knockback reuses.
                Vec3 vec3 = owner.m_20182_().m_82520_(0D, 1.6000000238418579D, 0.0D);
                Vec3 vec31 = mulTarget.m_146892_().m_82546_(vec3);
                Vec3 vec32 = vec31.m_82541_();
                // Spawns one particle per block step from 1 to floor(length) + 29, so the line
                // overshoots the target: a 10-block gap spawns 39 particles.
                for(int i = 1; i < Mth.m_14107_(vec31.m_82553_()) + 30; ++i) {
                    Vec3 vec33 = vec3.m_82549_(vec32.m_82490_(i));
                    level.m_8767_(ModParticles.NORMAL_SONIC_BOOM.get(), vec33.f_82479_, vec33.f_82480_, vec33.f_82481_, 1, 0.0D, 0.0D, 0.0D, 0.0D);
                }

                owner.m_5496_(ModSounds.ASHES_WARDEN_SONIC_BOOM.get(), 3.0F, 1.0F);
                DamageSource sonic = level.m_269111_().m_269285_(owner);
                ((IDamageSource) sonic).ashes$setBypassesAll(true);
                double exATK = mulTarget.m_21233_() * 0.7;
                // remainingPercent is the share of hits left. With 4 of 10 hits taken it is 0.6,
                // so extra = 10 * 0.6 * 0.2 = 1.2, which is 0.2 per remaining hit.
                double remainingPercent = 1.0 - (double) owner.getHitCount() / owner.getMaxHitCount();
                double extra = owner.getMaxHitCount() * remainingPercent * 0.2;
                // Damage is five times the owner's f_22276_ attribute, plus 70% of the target's
                // m_21233_ value, plus storeDamage and extra. Attribute 10, target value 20,
                // storeDamage 0 and extra 1.2 give 50 + 14 + 0 + 1.2 = 65.2.
                double damage = owner.m_21133_(Attributes.f_22276_) * 5.0 + exATK + owner.storeDamage + extra;
                owner.maxDamage = (float) damage;
                boolean flag = mulTarget.m_6469_(sonic, (float) damage);
                //Attempt to kill
                if (!flag) {
                    // When the hit is rejected, a non-player, non-boss target loses health
                    // directly unless its f_19802_ is above zero. Every third such rejection
                    // counted in killCount triggers explosionTarget.
                    if (!(mulTarget instanceof Player) && !(mulTarget instanceof AbstractBossMonster)) {
                        if (mulTarget.f_19802_ <= 0) {
                            mulTarget.m_21153_(mulTarget.m_21223_() - (float) damage);
                        }
                        owner.killCount++;
                        if (owner.killCount >= 3) {
                            explosionTarget(sonic, mulTarget, owner);
                            owner.killCount = 0;
                        }
                    }
                } else {
                    // On a landed hit, a non-player, non-boss target is executed with 35% chance,
                    // or always when its health is at or below 35% of m_21233_, for example 7 of
                    // 20.
                    if (!(mulTarget instanceof Player) && !(mulTarget instanceof AbstractBossMonster) && (random.m_188501_() < 0.35F || mulTarget.m_21223_() <= mulTarget.m_21233_() * 0.35F)) {
                        explosionTarget(sonic, mulTarget, owner);
                    }
                }
                // Keeps 30% of storeDamage after each boom, so 100 becomes 30; Math.max keeps it
                // from going below zero.
                owner.storeDamage = Math.max(0.0F, owner.storeDamage - owner.storeDamage * 0.7F);
                // Knockback scales with 1 minus the target's f_22278_ attribute. At 0 the push
                // along the beam is 2.5 horizontally and 0.5 vertically; at 1 there is none.
                double d1 = 0.5D * (1.0D - mulTarget.m_21133_(Attributes.f_22278_));
                double d0 = 2.5D * (1.0D - mulTarget.m_21133_(Attributes.f_22278_));
                mulTarget.m_5997_(vec32.m_7096_() * d0, vec32.m_7098_() * d1, vec32.m_7094_() * d0);
            });
        }
    }

    /**
     * Tries an overwhelming hit, then sets health far below zero. If the target then passes
     * m_21224_, it dies through m_6667_. Otherwise, unless the accessor already flags it dead, it
     * gets a forced 600-tick effect, the warden's explosionTargetEffects and a manual death.
     */
    private void explosionTarget(DamageSource source, LivingEntity target, AshesWarden ashesWarden) {
        LivingEntityAccessor accessor = (LivingEntityAccessor) target;
        target.m_6469_(source, 3.4028235E38F);
        target.m_21153_(-9.223372E18F);
        if (target.m_21224_()) {
            target.m_6667_(source);
        } else if (!(accessor.isDead$Acc_01192())) {
            if (target instanceof IForceEffectAdder) {
                ((IForceEffectAdder) target).ashes$forceAddEffectUnchecked(new MobEffectInstance(MobEffects.f_19609_, 600, 1, false, false, false));
            }
            ashesWarden.explosionTargetEffects(target);
            setDeath(target, source);
        }
    }

    private void setDeath(LivingEntity target, DamageSource damageSource) {
        LivingEntityAccessor accessor = (LivingEntityAccessor) target;
        Level level = target.m_9236_();
        Entity entity = damageSource.m_7639_();
        if (level instanceof ServerLevel serverlevel) {
            // The game event, loot and death sound happen only on a server level, and only when
            // the source has no entity or that entity's m_214076_ check passes.
            if (entity == null || entity.m_214076_(serverlevel, target)) {
                target.m_146850_(GameEvent.f_223707_);
                accessor.invokeDropAllDeathLoot$Inv_05577(damageSource);
                SoundEvent deathSound = accessor.getEntityDeathSound$Inv_02334();
                if (deathSound != null) {
                    target.m_216990_(deathSound);
                }
            }
        }
        // Removal runs in every case, even when no loot was dropped.
        removeEntity(Entity.RemovalReason.KILLED, target);
    }


    /**
     * Removes the entity with the given reason, then calls invalidateCaps and m_276084_ on its
     * brain.
     */
    private void removeEntity(Entity.RemovalReason reason, LivingEntity entity) {
        entity.m_142467_(reason);
        entity.invalidateCaps();
        entity.m_6274_().m_276084_();
    }

    @Override
    protected void m_6732_(ServerLevel level, AshesWarden entity, long gameTime) {
        // A 40-tick cooldown, which the constructor's VALUE_ABSENT rule on f_217775_ turns into a
        // restart lockout.
        setCooldown(entity, 40);
    }

    /**
     * Stores Unit in f_217775_, expiring after cooldown ticks; while it is present this behavior
     * cannot start.
     */
    public static void setCooldown(LivingEntity entity, int cooldown) {
        entity.m_6274_().m_21882_(MemoryModuleType.f_217775_, Unit.INSTANCE, cooldown);
    }

    static {
        // Run length of 60 ticks from 60.0, split into 34 charge ticks and 26 lockout ticks.
        DURATION = Mth.m_14167_(60.0F);
    }
}
