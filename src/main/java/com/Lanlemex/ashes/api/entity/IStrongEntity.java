/*
 * Gives strong mobs a server-side area melee attack. AbstractAreaAttack gathers living entities in
 * a box around the attacker and keeps those within a horizontal radius and arc. For each one it
 * may execute the target through killTarget, then deals scaled damage and breaks a raised shield.
 * A successful hit then adds fire, a stacking effect, healing and knockback. killLine and extraSet
 * are overridable hooks whose defaults do no execution and nothing. The fire-upgrade flag is set
 * on the shared damage source only around each target's damage call.
 */
package com.Lanlemex.ashes.api.entity;

import com.Lanlemex.ashes.api.IForceEffectAdder;
import com.Lanlemex.ashes.api.damageSource.IDamageSource;
import com.Lanlemex.ashes.init.ModEffects;
import com.Lanlemex.ashes.mixin.accessors.LivingEntityAccessor;
import com.Lanlemex.ashes.util.EntityUtils;
import com.Lanlemex.ashes.util.MathUtil;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.Mth;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.ForgeHooks;
import net.minecraftforge.common.Tags;

public interface IStrongEntity extends ICanApplyDataDamage {

    /**
     * Runs only on the server while the player is blocking: puts the item in use on cooldown for
     * the given ticks, ends the block and broadcasts entity event 30.
     */
    static void disablePlayerShield(final Player player,final int ticks) {
        if (!player.m_9236_().f_46443_ && player.m_21254_()) {
            player.m_36335_().m_41524_(player.m_21211_().m_41720_(), ticks);
            player.m_5810_();
            player.m_9236_().m_7605_(player, (byte)30);
        }
    }

    /**
     * Non-player version: instead of an item cooldown, the blocker stops using its item and gets
     * the mod's stun effect at amplifier 4 for the given ticks, with the three display flags all
     * false.
     */
    static void disableShield(LivingEntity entity,final int ticks) {
        if (!entity.m_9236_().f_46443_ && entity.m_21254_()) {
            entity.m_5810_();
            entity.m_7292_(new MobEffectInstance(ModEffects.EFFECT_STUN.get(),ticks,4,false,false,false));
            entity.m_9236_().m_7605_(entity, (byte) 30);
        }
    }

    /**
     * Forces a death even when normal damage is not enough: it hurts with Float.MAX_VALUE, sets
     * health far below zero, then posts the Forge death hook. When the hook returns true, the
     * death steps run here through the accessor; otherwise the entity's own die path runs.
     */
    default void killTarget(DamageSource source,LivingEntity target){
        LivingEntityAccessor accessor = (LivingEntityAccessor) target;
        target.m_6469_(source, Float.MAX_VALUE);
        target.m_21153_(-9.223372E18F);
        boolean post = ForgeHooks.onLivingDeath(target, source);
        if (post){
            // Skipped if the entity is already removed or marked dead, so score, loot and the
            // dying pose are not produced twice.
            if (!target.m_213877_() && !accessor.isDead$Acc_01192()) {
                Entity entity = source.m_7639_();
                LivingEntity livingentity = target.m_21232_();
                // A negative death score awards nothing; points go to the target's recorded kill
                // credit, which need not be the source's entity.
                if (accessor.getEntityDeathScore$Acc_01210() >= 0 && livingentity != null) {
                    livingentity.m_5993_(target, accessor.getEntityDeathScore$Acc_01210(), source);
                }
                if (target.m_5803_()) {
                    target.m_5796_();
                }
                accessor.setDead$Acc_01192(true);
                target.m_21231_().m_19296_();
                Level level = target.m_9236_();
                if (level instanceof ServerLevel) {
                    ServerLevel serverlevel = (ServerLevel)level;
                    // With no causing entity, loot always drops; otherwise the killer's callback
                    // must return true before the die game event and the loot drop.
                    if (entity == null || entity.m_214076_(serverlevel, target)) {
                        target.m_146850_(GameEvent.f_223707_);
                        accessor.invokeDropAllDeathLoot$Inv_05577(source);
                    }
                    target.m_9236_().m_7605_(target, (byte)3);
                }
                target.m_20124_(Pose.DYING);
            }
            Component deathMessage = target.m_21231_().m_19293_();
            // The message goes only to the dying player and to a tamed animal's owner who is a
            // server player. It is sent only when marked dead, on the server, with the
            // death-message game rule on.
            if (accessor.isDead$Acc_01192() && !target.m_9236_().f_46443_ && target.m_9236_().m_46469_().m_46207_(GameRules.f_46142_)) {
                if (target instanceof ServerPlayer player){
                    player.m_213846_(deathMessage);
                }
                if (target instanceof TamableAnimal animal && animal.m_21824_() && (animal.m_269323_() != null && animal.m_269323_() instanceof ServerPlayer)) {
                    animal.m_269323_().m_213846_(deathMessage);
                }
            }
        }else {
            target.m_6667_(source);
        }
    }

    /**
     * Adds a bonus that grows with missing health: missing health times
     * scalingReduceByHundred(bonusMultiplier). Example: max 40 and health 30 give 10 missing; an
     * unhurt target gets amount back unchanged.
     */
    private float damageBonus(LivingEntity target, float amount, float bonusMultiplier) {
        float damaged = target.m_21233_() - target.m_21223_();
        if (damaged > 0) {
            return amount + damaged * MathUtil.scalingReduceByHundred(bonusMultiplier);
        }
        return amount;
    }

    /**
     * Same rule for any entity; a non-living entity counts as zero missing health, so amount comes
     * back unchanged.
     */
    private float damageBonus(Entity target, float amount, float bonusMultiplier) {
        float damaged = 0;
        if (target instanceof LivingEntity living){
            damaged = living.m_21233_() - living.m_21223_();
        }
        if (damaged > 0) {
            return amount + damaged * MathUtil.scalingReduceByHundred(bonusMultiplier);
        }
        return amount;
    }

    /**
     * Execution threshold read by AbstractAreaAttack: 0 or less disables it, a value below 1 is a
     * fraction of max health, and 1 or more executes every non-boss target hit.
     */
    default float killLine(){
        return 0;
    }

    default void AbstractAreaAttack(Mob attacker, DamageSource source, float range, float height, float arc1, float damage, float damageMultiplier , float extraDamage, float targetHealthPer, int shieldBreakTicks, int fireTime, int effectTicks, int heal, float healPer, boolean combo, float airborne, float vecHit, MobEffect effect,final int maxEffectLevel,boolean forceAddEffect){
        // The box reaches range horizontally and height vertically, and range is also the radius
        // passed to the nearby filter.
        List<LivingEntity> entitiesHit = getEntityLivingBaseNearby(attacker, range, height, range, range);
        // Boss-tagged attackers pass 1.5 instead of 1 to applyDamageToLivingTarget.
        float apply = attacker.m_6095_().m_204039_(Tags.EntityTypes.BOSSES) ? 1.5f : 1f;
        if (!attacker.m_9236_().f_46443_) {
            for (LivingEntity entityHit : entitiesHit) {
                // Uses horizontal distance only, from X and Z, so height differences inside the
                // box do not shorten reach.
                float entityHitDistance = (float) Math.sqrt((entityHit.m_20189_() - attacker.m_20189_()) * (entityHit.m_20189_() - attacker.m_20189_()) + (entityHit.m_20185_() - attacker.m_20185_()) * (entityHit.m_20185_() - attacker.m_20185_()));
                // Other strong entities are never hit, so these mobs cannot damage one another
                // with this attack.
                if (entityHitDistance <= range && EntityUtils.arc.equalRelativeAngle(attacker, entityHit.m_20182_(),arc1) && !(entityHit instanceof IStrongEntity)) {
                    //判定斩杀
                    if (killLine() > 0 && !entityHit.m_6095_().m_204039_(Tags.EntityTypes.BOSSES)){
                        if (killLine() < 1){
                            // Example: killLine 0.2 and max health 50 execute at health 10 or
                            // less.
                            if (entityHit.m_21223_() <= entityHit.m_21233_() * killLine()){
                                killTarget(source,entityHit);
                            }
                        }else {
                            killTarget(source,entityHit);
                        }
                    }

                    //判定使用灰烬燃烧致死
                    boolean fireUpgraded = entityHit.m_21023_(ModEffects.EFFECT_ASH_BURNING.get()) || entityHit.m_21023_(ModEffects.EFFECT_ASH_EROSION.get());
                    // The flag is set on the shared source for this target only and cleared right
                    // after the damage call, so it does not carry over to the next target in the
                    // loop.
                    if (fireUpgraded){
                        ((IDamageSource) source).ashes$setFireUpgrade(true);
                    }
                    // Base damage is damage times damageMultiplier plus targetHealthPer of max
                    // health, e.g. 5 * 2 + 40 * 0.1 = 14. damageBonus then raises it, with
                    // extraDamage as the bonus multiplier.
                    boolean flag = applyDamageToLivingTarget(entityHit, source, damageBonus(entityHit,damage * damageMultiplier + entityHit.m_21233_() * targetHealthPer,extraDamage), apply);
                    if (fireUpgraded){
                        ((IDamageSource) source).ashes$setFireUpgrade(false);
                    }

                    // Checked after the damage call, so the shield breaks whether or not that
                    // damage landed.
                    if (entityHit.m_21275_(source) && shieldBreakTicks > 0) {
                        if (entityHit instanceof Player player) {
                            disablePlayerShield(player, shieldBreakTicks);
                        } else {
                            disableShield(entityHit,shieldBreakTicks);
                        }
                    }
                    // Fire, effect, healing, the combo hook and knockback follow only when
                    // applyDamageToLivingTarget returned true.
                    if (flag) {
                        if (fireTime > 0){
                            entityHit.m_20254_(fireTime);
                        }
                        if (effectTicks > 0){
                            MobEffectInstance applyStartEffect = entityHit.m_21124_(effect);
                            // The new amplifier is the old one plus 1 when the effect is present,
                            // removing the old instance first, else 0. It is then clamped to
                            // 0..maxEffectLevel: an old amplifier of 2 with max 3 gives 3, and 3
                            // stays 3.
                            int i = 1;
                            if (applyStartEffect != null){
                                i += applyStartEffect.m_19564_();
                                entityHit.m_6234_(effect);
                            }else {
                                i-=1;
                            }
                            i = Mth.m_14045_(i,0,maxEffectLevel);
                            MobEffectInstance applyEffect = new MobEffectInstance(effect, effectTicks,i , false, true, true);
                            // With forceAddEffect, the effect goes through IForceEffectAdder and
                            // is added only when the target implements it.
                            if (forceAddEffect){
                                if (entityHit instanceof IForceEffectAdder adder){
                                    adder.ashes$forceAddEffectUnchecked(applyEffect);
                                }
                            }else {
                                entityHit.m_7292_(applyEffect);
                            }
                            // Healing scales with the new level as heal * healPer * (amplifier +
                            // 1), e.g. 4 * 0.5 * 4 = 8 at amplifier 3.
                            attacker.m_5634_(heal * healPer * (i + 1));
                        }

                        // Hook called once per successful hit with the combo flag; the default
                        // does nothing.
                        extraSet(combo);
                        if (airborne > 0 || vecHit > 0) {
                            Vec3 direction = entityHit.m_20182_().m_82546_(attacker.m_20182_());
                            double horizontalDist = Math.sqrt(direction.f_82479_ * direction.f_82479_ + direction.f_82481_ * direction.f_82481_);
                            // The direction is normalized in the horizontal plane, so vecHit is
                            // the exact horizontal speed, and airborne is added to the current
                            // vertical speed.
                            if (horizontalDist > 1.401298464324817e-45) {
                                //自定义击退公式
                                double dx = direction.f_82479_ / horizontalDist;
                                double dz = direction.f_82481_ / horizontalDist;
                                entityHit.m_20334_(dx * vecHit, entityHit.m_20184_().f_82480_ + airborne, dz * vecHit);
                            } else {
                                // The target sits on the attacker horizontally, so the push
                                // follows the attacker's body yaw instead: yaw 0 gives (0, 1) and
                                // pushes along +Z.
                                float yaw = attacker.f_20883_ * ((float)Math.PI / 180F);
                                entityHit.m_20334_(-Mth.m_14031_(yaw) * vecHit, entityHit.m_20184_().f_82480_ + airborne, Mth.m_14089_(yaw) * vecHit);
                            }
                        }
                    }
                }
            }
        }
    }

    default void extraSet(boolean set){

    }


    private List<LivingEntity> getEntityLivingBaseNearby(LivingEntity attacker, double distanceX, double distanceY, double distanceZ, double radius) {
        return getEntitiesNearby(attacker, LivingEntity.class, distanceX, distanceY, distanceZ, radius);
    }

    private <T extends Entity> List<T> getEntitiesNearby(LivingEntity entity, Class<T> entityClass, double dX, double dY, double dZ, double r) {
        // Keeps entities other than this object that lie within r plus half their width and whose
        // Y is no higher than the attacker's Y plus dY.
        return entity.m_9236_().m_6443_(entityClass, entity.m_20191_().m_82377_(dX, dY, dZ), e -> e != this && entity.m_20270_(e) <= r + e.m_20205_() / 2f && e.m_20186_() <= entity.m_20186_() + dY);
    }
}
