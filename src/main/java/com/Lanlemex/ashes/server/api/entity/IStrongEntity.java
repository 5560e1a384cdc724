/*
 * Gives strong mobs shared attack routines: a ground smash that walks a fan of columns in front of
 * the attacker, an area attack filtered by range and arc, a forced kill, maximum-health reduction
 * and shield breaking. Both attacks run per target through the same steps: deal damage, check
 * m_21275_ against the source and call onTargetBlocked and a shield-break helper, then apply
 * knockback or effects only when the damage call returned true. Implementers customise the attacks
 * through killLine, onTargetBlocked and extraSet. Entities that implement this interface are
 * skipped as targets by AbstractAreaAttack, and the implementing object itself is excluded from
 * every hit list.
 */
package com.Lanlemex.ashes.server.api.entity;

import com.Lanlemex.ashes.server.api.IForceEffectAdder;
import com.Lanlemex.ashes.server.api.damageSource.IDamageSource;
import com.Lanlemex.ashes.server.commons.entity.effect.MiscFallingBlockEntity;
import com.Lanlemex.ashes.server.commons.init.ModEffects;
import com.Lanlemex.ashes.server.mixin.accessors.LivingEntityAccessor;
import com.Lanlemex.ashes.server.util.EntityUtils;
import com.Lanlemex.ashes.server.util.MathUtil;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.TagKey;
import net.minecraft.util.Mth;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.ForgeHooks;
import net.minecraftforge.common.Tags;
import net.minecraftforge.event.ForgeEventFactory;

public interface IStrongEntity extends ICanApplyDataDamage {
    /**
     * Acts only when f_46443_ is false and m_21254_ is true; it calls m_41524_ on m_36335_ with
     * the item type from m_21211_ and the tick count, then broadcasts entity event 30.
     */
    static void disablePlayerShield(Player player,int ticks){
        if(!player.m_9236_().f_46443_ && player.m_21254_()) {
            player.m_36335_().m_41524_(player.m_21211_().m_41720_(), ticks);
            player.m_5810_();
            player.m_9236_().m_7605_(player,(byte)30);
        }
    }
    /**
     * Same guard and event 30 as the player variant, but instead of the item call it adds
     * ModEffects.EFFECT_STUN for the given ticks at amplifier 4, with all three flags false.
     */
    static void disableShield(LivingEntity entity, int ticks){
        if(!entity.m_9236_().f_46443_ && entity.m_21254_()) {
            entity.m_5810_();
            entity.m_7292_(new MobEffectInstance(ModEffects.EFFECT_STUN.get(), ticks, 4,false,false,false));
            entity.m_9236_().m_7605_(entity,(byte)30);
        }
    }

    /**
     * Lowers the base value of the Attributes.f_22276_ instance; does nothing when the target has
     * no such instance.
     */
    private
    static void reduceTargetMaxHpSetting(LivingEntity target, float num, boolean isPercent){
        AttributeInstance hp =  target.m_21051_(Attributes.f_22276_);
        if(hp != null) {
            float max = (float) hp.m_22115_();
            if (isPercent) {
                // Percent mode scales the current m_21233_ value by
                // MathUtil.scalingReduceByHundred(num) and subtracts that from the base.
                hp.m_22100_(max - target.m_21233_() * MathUtil.scalingReduceByHundred(num));
            } else {
                hp.m_22100_(max - num);
            }
            // After the base drops, m_21223_ can exceed the new m_21233_, so it is cut down to
            // match.
            if (target.m_21223_() > target.m_21233_()) {
                target.m_21153_(target.m_21233_());
            }
        }
    }

    default void reduceTargetMaxHp(LivingEntity target, float num){
        reduceTargetMaxHpSetting(target, num,false);
    }

    default void reduceTargetMaxHp(LivingEntity target, float num, boolean isPercent){
        reduceTargetMaxHpSetting(target, num,isPercent);
    }

    default void groundSmashAttack(LivingEntity attacker, float spreadArc, int distance,float mxy, float spawnPoint,boolean grab,boolean isAshesMob, int shieldBreakTicks, float groundSlamDamage, float groundPiecesDamage, float airborne, @Nullable TagKey<Block> blockTag) {
        // Degrees-to-radians factor (pi / 180).
        double pi = 0.017453292519943295D;
        double spread = Math.PI * spreadArc;
        @SuppressWarnings("UnnecessaryLocalVariable") double rawFacingArc = (double) attacker.f_20883_ * pi;
        // Adding a quarter turn turns the body yaw into the angle whose cos/sin give the forward
        // x/z direction used below.
        double facingAngle = rawFacingArc + (Math.PI / 2D);
        @SuppressWarnings("SuspiciousNameCombination") int hitY = Mth.m_14107_(attacker.m_20191_().f_82289_ - 0.5D);
        // One column per unit of arc length, e.g. spreadArc 0.5 and distance 4 give spread ≈ 1.571
        // and ceil(6.28) = 7 columns.
        int updateArcs = Mth.m_14165_(distance * spread);
        double minY = attacker.m_20186_() - 1;
        double maxY = attacker.m_20186_()+mxy;
        for (int i = 0; i < updateArcs; i++) {
            // Spreads the columns evenly from -spread/2 to +spread/2 around the facing; with 7
            // columns i = 0 gives -0.785 and i = 6 gives +0.785 rad, and a single column sits
            // straight ahead.
            double theta = (updateArcs > 1 ? (((double) i / ((double) updateArcs - 1) - 0.5D) * spread) : 0.0D) + facingAngle;
            double vx = Math.cos(theta);
            double vz = Math.sin(theta);
            // Shift the spawn point sideways from the body facing
            double px = attacker.m_20185_() + (double) distance * vx + spawnPoint * Math.cos((attacker.f_20883_ + 90) * pi);
            double pz = attacker.m_20189_() + (double) distance * vz + spawnPoint * Math.sin((attacker.f_20883_ + 90) * pi);
            // Scales the grab pull; distance 4 gives 0.667, so the pull factor (1 - factor) is
            // 0.333, and past distance 12 it exceeds 1.
            float factor = 1.0F - (float) distance / 12.0F;
            int hitX = Mth.m_14107_(px);
            int hitZ = Mth.m_14107_(pz);
            BlockPos pos = new BlockPos(hitX, hitY, hitZ);
            BlockState block = attacker.m_9236_().m_8055_(pos);
            int maxDepth = 128;
            int depthCount = 0;
            // Walks down at most 128 blocks until a block with render shape MODEL is found, so the
            // debris copies the first solid-looking block below the column.
            while (depthCount < maxDepth && block.m_60799_() != RenderShape.MODEL) {
                pos = pos.m_7495_();
                block = attacker.m_9236_().m_8055_(pos);
                depthCount++;
            }

            // If nothing qualified within the depth limit, the debris falls back to the default
            // state of Blocks.f_50016_.
            if (block.m_60799_() != RenderShape.MODEL) {
                block = Blocks.f_50016_.m_49966_();
            }
            if (!attacker.m_9236_().f_46443_) {
                MiscFallingBlockEntity fallingBlockEntityEffects = new MiscFallingBlockEntity(attacker.m_9236_(), hitX + 0.5, hitY + 1.0, hitZ + 0.5, block, 10, groundPiecesDamage,attacker);
                fallingBlockEntityEffects.m_5997_(0, 0.32D + attacker.m_217043_().m_188583_() * 0.15D, 0);

                attacker.m_9236_().m_7967_(fallingBlockEntityEffects);
                // Breaks the found block only if it is in the tag and the mob-griefing event
                // allows the attacker to grief.
                if (blockTag != null && !attacker.m_9236_().f_46443_ && block.m_204336_(blockTag) && ForgeEventFactory.getMobGriefingEvent(attacker.m_9236_(),attacker)) {
                    attacker.m_9236_().m_46953_(pos, false, attacker);
                }

                // One-block-square column around the point, from one below the attacker's y up to
                // mxy above it.
                AABB selection = new AABB(px - 0.5D, minY, pz - 0.5D, px + 0.5D, maxY, pz + 0.5D);
                List<LivingEntity> hit = attacker.m_9236_().m_45976_(LivingEntity.class, selection);

                for (LivingEntity entity : hit) {
                    // Compares against the implementing object, not the attacker argument.
                    if (!attacker.m_7307_(entity) && entity!=this) {
                        DamageSource source = attacker.m_269291_().m_269333_(attacker);
                        ( (IDamageSource)source).ashes$setAshesMobAttack(isAshesMob);
                        boolean flag =entity.m_6469_(source, groundSlamDamage);
                        if(entity.m_21275_(source)){
                            onTargetBlocked();
                            if (shieldBreakTicks > 0) {
                                if(entity instanceof Player player) disablePlayerShield(player,shieldBreakTicks);
                                else disableShield(entity,shieldBreakTicks);
                            }
                        }
                        if (flag) {
                            if(grab){
                                double magnitude = -4.0D;
                                // The negative magnitude reverses the outward direction, pulling
                                // toward the attacker: distance 4 gives x = vx * 0.333 * -4 ≈
                                // -1.33 * vx.
                                double x = vx * (1.0F - factor) * magnitude;
                                double y = 0.0D;
                                if(entity.m_20096_()) y+=0.144D;
                                double z = vz * (1.0F - factor) * magnitude;

                                entity.m_20256_(entity.m_20184_().m_82520_(x, y, z));
                            }
                            else entity.m_20256_(entity.m_20184_().m_82520_(0, airborne*distance+attacker.m_9236_().f_46441_.m_188500_()*0.15D, 0));
                        }
                    }
                }
            }
        }
    }

    /**
     * Forces a death: deals Float.MAX_VALUE damage and sets a huge negative health before posting
     * the death hook.
     */
    default void killTarget(DamageSource source,LivingEntity target){
        LivingEntityAccessor accessor = ((LivingEntityAccessor)target);
        target.m_6469_(source, Float.MAX_VALUE);
        target.m_21153_(-9.223372E18F);
        boolean post = ForgeHooks.onLivingDeath(target,source);
        // When the hook returns true the death steps run here through accessor fields; otherwise
        // m_6667_ handles it.
        if (post) {
            // Skipped if the target is already removed or flagged dead, so the score, loot and
            // death event are not repeated.
            if (!target.m_213877_() && !accessor.isDead$Acc_01192()) {
                Entity entity = source.m_7639_();
                LivingEntity livingentity = target.m_21232_();
                // Awards the target's death score to the m_21232_ entity only when that score is
                // non-negative and the entity exists.
                if (accessor.getEntityDeathScore$Acc_01210() >= 0 && livingentity != null) {
                    livingentity.m_5993_(target, accessor.getEntityDeathScore$Acc_01210(), source);
                }

                if (target.m_5803_()) {
                    target.m_5796_();
                }
                accessor.setDead$Acc_01192(true);
                target.m_21231_().m_19296_();
                Level level = target.m_9236_();
                if (level instanceof ServerLevel serverlevel) {
                    // Loot and the game event need either no causing entity or its m_214076_
                    // approval; entity event 3 is broadcast either way.
                    if (entity == null || entity.m_214076_(serverlevel, target)) {
                        target.m_146850_(GameEvent.f_223707_);
                        accessor.invokeDropAllDeathLoot$Inv_05577(source);
                    }
                    target.m_9236_().m_7605_(target, (byte) 3);
                }

                target.m_20124_(Pose.DYING);
            }
            Component deathMessage = target.m_21231_().m_19293_();
            // Sends the m_19293_ message to a dying server player, or to the server-player owner
            // of a tamed animal, when GameRules.f_46142_ is on.
            if (accessor.isDead$Acc_01192() && !target.m_9236_().f_46443_ && target.m_9236_().m_46469_().m_46207_(GameRules.f_46142_)) {
                if (target instanceof ServerPlayer player) {
                    player.m_213846_(deathMessage);
                }
                if (target instanceof TamableAnimal animal) {
                    if (animal.m_21824_() && animal.m_269323_() != null && animal.m_269323_() instanceof ServerPlayer owner) {
                        owner.m_213846_(deathMessage);
                    }
                }
            }
        } else target.m_6667_(source);
    }

    /**
     * Adds the target's missing health, scaled by
     * MathUtil.scalingReduceByHundred(bonusMultiplier), to amount; a target at or above its
     * m_21233_ value gets no bonus.
     */
    private
    float damageBonus(LivingEntity target, float amount, float bonusMultiplier) {
        float damaged = target.m_21233_() - target.m_21223_();
        if(damaged > 0.0F) return amount + damaged*MathUtil.scalingReduceByHundred(bonusMultiplier);
        return amount;
    }

    /**
     * Non-living targets have zero missing health, so amount comes back unchanged.
     */
    private
    float damageBonus(Entity target, float amount, float bonusMultiplier) {
        float damaged = 0.0F;
        if(target instanceof LivingEntity living){
            damaged = living.m_21233_() - living.m_21223_();
        }
        if(damaged > 0.0F) return amount + damaged*MathUtil.scalingReduceByHundred(bonusMultiplier);
        return amount;
    }

    /**
     * Health fraction at or below which non-boss targets are killed outright.
     * @return zero by default, which disables it; 1.0F or more kills every non-boss target hit
     */
    default float killLine() {return 0.0F;}

    default void AbstractAreaAttack(Mob attacker, DamageSource source, float range, float height, float arc1, float damage, float damageMultiplier, float extraDamage, float targetHealthPer, int shieldBreakTicks, int fireTime, int effectTicks, int heal, float healPer, boolean combo,float airborne,float vecHit,MobEffect effect,int maxEffectLevel,boolean forceAddEffect)
    {
        // Broad pass: a box extended by range on x and z and by height on y; the exact horizontal
        // range and arc are checked per target below.
        List<LivingEntity> entitiesHit = getEntityLivingBaseNearby(attacker, range, height, range, range);
        // Attackers whose type is in the BOSSES tag pass 0.5 to applyDamageToLivingTarget, others
        // 0.25.
        float apply = attacker.m_6095_().m_204039_(Tags.EntityTypes.BOSSES) ? 0.5F:0.25F;
        if(!attacker.m_9236_().f_46443_) {
            for (LivingEntity entityHit : entitiesHit){
                // Horizontal distance on x and z only, so height differences do not push a target
                // out of range.
                float entityHitDistance = (float) Math.sqrt((entityHit.m_20189_() - attacker.m_20189_()) * (entityHit.m_20189_() - attacker.m_20189_()) + ((entityHit.m_20185_() - attacker.m_20185_()) * (entityHit.m_20185_() - attacker.m_20185_())));
                if (entityHitDistance <= range && EntityUtils.arc.equalRelativeAngle(attacker, entityHit.m_20182_(), arc1) && !(entityHit instanceof IStrongEntity)) {
                    // Boss-tagged targets never hit the kill line; e.g. killLine 0.2 on a
                    // 50-health target kills at health 10 or less, and the rest of the attack
                    // still runs afterwards.
                    if (killLine() > 0.0F && !entityHit.m_6095_().m_204039_(Tags.EntityTypes.BOSSES)) {
                        if (killLine() < 1.0F) {
                            if (entityHit.m_21223_() <= entityHit.m_21233_() * killLine())
                                killTarget(source, entityHit);
                        } else killTarget(source, entityHit);
                    }
                    // The fire-upgrade flag is set on the shared source only around the damage
                    // call, so later uses of the same source see it false.
                    boolean fireUpgraded = entityHit.m_21023_(ModEffects.EFFECT_ASH_BURNING.get()) || entityHit.m_21023_(ModEffects.EFFECT_ASH_EROSION.get());
                    if (fireUpgraded) {
                        ((IDamageSource) source).ashes$setFireUpgrade(true);
                    }
                    // Base damage is damage * damageMultiplier plus targetHealthPer of the
                    // target's m_21233_ value; e.g. 10 * 1.5 + 40 * 0.05 = 17, before the
                    // missing-health bonus from extraDamage.
                    boolean flag = applyDamageToLivingTarget(entityHit, source, damageBonus(entityHit,damage * damageMultiplier + (entityHit.m_21233_() * targetHealthPer), extraDamage), apply);
                    if (fireUpgraded) {
                        ((IDamageSource) source).ashes$setFireUpgrade(false);
                    }
                    if(entityHit.m_21275_(source)) {
                        onTargetBlocked();
                        if (shieldBreakTicks > 0) {
                            if(entityHit instanceof Player player) disablePlayerShield(player,shieldBreakTicks);
                            else disableShield(entityHit,shieldBreakTicks);
                        }
                    }
                    if (flag) {
                        if (fireTime > 0) entityHit.m_20254_(fireTime);
                        if (effectTicks > 0) {
                            MobEffectInstance e =  entityHit.m_21124_(effect);
                            // Stacks the effect: a target already holding it at amplifier 2 gets
                            // 3, a fresh target gets 0, and the result is clamped to
                            // maxEffectLevel.
                            int i = 1;
                            if(e!=null) {
                                i += e.m_19564_();
                                // The old instance is removed first so the new amplifier and
                                // duration replace it.
                                entityHit.m_6234_(effect);
                            }
                            else  i--;
                            i = Mth.m_14045_(i,0,maxEffectLevel);
                            MobEffectInstance applyEffect =new MobEffectInstance(effect, effectTicks, i,false,true,true);
                            // With forceAddEffect, only IForceEffectAdder targets receive the
                            // effect; others get none.
                            if(forceAddEffect) {
                                if(entityHit instanceof IForceEffectAdder adder) adder.ashes$forceAddEffectUnchecked(applyEffect);
                            }
                            else entityHit.m_7292_(applyEffect);
                            // Heal grows with the stack, e.g. heal 2, healPer 0.5 and amplifier 1
                            // heal 2 * 0.5 * 2 = 2.
                            attacker.m_5634_(heal*healPer*(i+1));
                        }
                        // Called once per damaged target, with the same combo value each time.
                        extraSet(combo);

                        if(airborne > 0f || vecHit>0f) {
                            // Push the target away horizontally and lift it by airborne
                            Vec3 direction = entityHit.m_20182_().m_82546_(attacker.m_20182_());
                            double horizontalDist = Math.sqrt(direction.f_82479_ * direction.f_82479_ + direction.f_82481_ * direction.f_82481_);
                            // Guards the division when the target stands straight above or below
                            // the attacker; that case pushes along the attacker's body yaw
                            // instead.
                            if (horizontalDist > 1.401298464324817E-45D) {
                                double dx = direction.f_82479_ / horizontalDist;
                                double dz = direction.f_82481_ / horizontalDist;
                                // Horizontal speed is replaced by the unit direction times vecHit,
                                // while vertical speed keeps its current value plus airborne.
                                entityHit.m_20334_(dx * vecHit, entityHit.m_20184_().f_82480_ + airborne, dz * vecHit);
                            } else {
                                float yaw = attacker.f_20883_ * 0.017453292F;
                                entityHit.m_20334_(-Mth.m_14031_(yaw)*vecHit, entityHit.m_20184_().f_82480_ + airborne, Mth.m_14089_(yaw)*vecHit);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Hook run each time a hit target passes the m_21275_ check; does nothing by default.
     */
    default void onTargetBlocked(){}


    /**
     * Hook run after each damaged target in AbstractAreaAttack; does nothing by default.
     */
    default void extraSet(boolean set){}

    default List<LivingEntity> getEntityLivingBaseNearby(LivingEntity attacker, double distanceX, double distanceY, double distanceZ, double radius) {
        return getEntitiesNearby(attacker, LivingEntity.class, distanceX, distanceY, distanceZ, radius);
    }

    private <T extends Entity> List<T> getEntitiesNearby(LivingEntity entity, Class<T> entityClass, double dX, double dY, double dZ, double r) {
        // Keeps entities, other than this object, that lie within r of the centre plus half their
        // own width and no higher than dY above it.
        return entity.m_9236_().m_6443_(entityClass,entity.m_20191_().m_82377_(dX, dY, dZ), e -> e!=this && entity.m_20270_(e)<=r + e.m_20205_() / 2F && e.m_20186_() <= entity.m_20186_() + dY);
    }
}
