/*
 * Implements ash erosion, which fires every tick and splits by side. On the client it only spawns
 * particles. On the server it kills outright any target at or below the configured kill line.
 * Otherwise it strips one effect each tick, wears worn armor once a second, and drains health
 * every 40 ticks, paced by the entity's tickCount. The forced kill sets the mod's force-kill flag
 * on its damage source, and unless the victim is a boss it runs a replay of vanilla death steps
 * that still finishes the death when a listener cancels the death event.
 */
package com.Lanlemex.ashes.server.commons.effects;

import com.Lanlemex.ashes.server.api.IEffectParticles;
import com.Lanlemex.ashes.server.api.damageSource.IDamageSource;
import com.Lanlemex.ashes.server.commons.entity.types.base.AbstractBossMonster;
import com.Lanlemex.ashes.server.commons.init.ModAttributes;
import com.Lanlemex.ashes.server.commons.init.ModParticles;
import com.Lanlemex.ashes.server.commons.item.AshesiteArmorItem;
import com.Lanlemex.ashes.server.commons.item.CinderIronArmorItem;
import com.Lanlemex.ashes.server.config.AMConfig;
import com.Lanlemex.ashes.server.mixin.accessors.LivingEntityAccessor;
import com.Lanlemex.ashes.server.util.AshesModDamageTypes;
import com.mojang.logging.LogUtils;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraftforge.common.ForgeHooks;

import org.slf4j.Logger;

// 灰烬侵蚀效果类
public class EffectAshErosion extends MobEffect implements IEffectParticles {
    private static final Logger LOGGER = LogUtils.getLogger();
    private static final int PARTICLE_INTERVAL = 2; // 粒子生成间隔（tick）

    public EffectAshErosion() {
        super(MobEffectCategory.BENEFICIAL, 0x171717); // 暗灰色

        // 添加属性修饰符
        this.m_19472_(Attributes.f_22284_, "6659017b-728f-46c4-b3d9-329b51bcc9e0", -0.12, AttributeModifier.Operation.MULTIPLY_TOTAL);
        this.m_19472_(Attributes.f_22285_, "4d72f22c-e505-439e-850f-cd59af5cef11", -0.12, AttributeModifier.Operation.MULTIPLY_TOTAL);
        this.m_19472_(Attributes.f_22281_, "e3d705a8-ed1d-42b7-80bd-561673eeb164", -0.12, AttributeModifier.Operation.MULTIPLY_TOTAL);
        this.m_19472_(ModAttributes.ALL_DAMAGE.get(), "857c2d7d-cac9-41f8-8d11-20815afebd05", -0.05, AttributeModifier.Operation.MULTIPLY_TOTAL);
        this.m_19472_(ModAttributes.VULNERABILITY.get(), "87cb5a98-5583-43e0-9d0a-25784868c9e4", 0.06, AttributeModifier.Operation.MULTIPLY_TOTAL);

    }

    /**
     * Returning true on every tick hands all pacing to the tickCount checks inside m_6742_.
     */
    @Override
    public boolean m_6584_(int duration, int amplifier) {
        return duration > 0; // 效果持续期间每tick触发
    }

    @Override
    public void m_6742_(LivingEntity entity, int amplifier) {
        if (entity.m_9236_().f_46443_) {
            // With an interval of 2, ash particles appear on even ticks and the second particle
            // type on every fourth tick.
            if (entity.f_19797_ % PARTICLE_INTERVAL == 0) {
                // 灰色粒子
                spawnCustomParticles(entity, ModParticles.ASH.get());

                if (entity.f_19797_ % (PARTICLE_INTERVAL * 2) == 0) {
                    spawnCustomParticles(entity, ParticleTypes.f_123783_);
                }
            }

        } else {
            if (entity.m_21224_() || entity.m_21223_() <= 0.0F || entity.m_213877_()) {
                return;
            }

            entity.m_269291_().m_269425_();

            // Health is checked again before the kill-line logic so that an entity already dying
            // is not killed a second time.
            if (entity.m_21224_()) return;

            // A kill line of 1 or more puts every health value at or below it, so the target dies
            // regardless of its health.
            if (AMConfig.AshesErosionKillLine >= 1) {
                killEntity(entity);
                return;
            }

            //灰烬侵蚀会直接寄掉生物
            if (entity.m_21223_() <= entity.m_21233_() * AMConfig.AshesErosionKillLine) {

                // With a kill line of 0.2 and 50 max health, the target dies once its health is 10
                // or less.
                killEntity(entity);
                return;
            }

            // The listed effect is stripped on every tick while erosion lasts, so it cannot
            // persist alongside it.
            if (entity.m_21023_(MobEffects.f_19617_)) {
                entity.m_21195_(MobEffects.f_19617_);
            }

            // Armor wears every 20 ticks. Amplifier 2 gives 0.03, and from amplifier 9 up the
            // share is capped at 0.1.
            if (entity.f_19797_ % 20 == 0) {
                //侵蚀装备耐久每秒（20 tick）损耗整件装备总耐久的0.01 + 等级*0.01
                double DURABILITY_DAMAGE_PERCENT = 0.01 * (amplifier + 1);
                //单次损耗上限为总耐久的10%
                double MAX = 0.1;

                // 装备耐久损耗逻辑
                for (EquipmentSlot slot : EquipmentSlot.values()) {
                    if (slot.m_20743_() == EquipmentSlot.Type.ARMOR) {
                        ItemStack armorStack = entity.m_6844_(slot);
                        // Empty stacks, stacks that cannot take damage, and the two mod armor
                        // types are skipped.
                        if (!armorStack.m_41619_() && armorStack.m_41763_() && !(armorStack.m_41720_() instanceof AshesiteArmorItem) && !(armorStack.m_41720_() instanceof CinderIronArmorItem)) {
                            int maxDurability = armorStack.m_41776_();
                            // The int cast truncates: 363 max durability at 0.03 gives 10.89, so
                            // 10 points. Items with low durability still lose at least 1 point.
                            int damageAmount = (int) Math.max(1, maxDurability * Math.min(MAX, DURABILITY_DAMAGE_PERCENT));
                            // The callback runs if the item breaks and reports the break for this
                            // slot.
                            armorStack.m_41622_(damageAmount, entity, (e) -> e.m_21166_(slot));
                        }
                    }
                }
            }

            // 生命值侵蚀逻辑（每40tick触发）
            if (entity.f_19797_ % 40 == 0) {
                float maxHealth = entity.m_21233_();
                double threshold = maxHealth * AMConfig.AshesErosionKillLine;
                float currentHealth = entity.m_21223_();

                // Health loss only runs above the kill line; at or below it, the check above has
                // already killed the entity.
                if (currentHealth > threshold) {
                    // 每级1%，玩家上限10%，其他生物上限15%
                    float cap = entity instanceof Player ? numberFix(0.1f) : numberFix(0.15f);
                    float percent = 0.01f * (amplifier + 1);
                    // For a non-player with 100 max health at amplifier 4, percent is 0.05 against
                    // a cap of 0.15, so erosion is 5 and currentApply is 2.5.
                    float erosion = maxHealth * Math.min(percent, cap);
                    float currentApply = erosion * 0.5f;

                    LivingEntityAccessor accessor = (LivingEntityAccessor) entity;

                    // Health is lowered through m_21153_, and then the synced health entry is
                    // lowered by currentApply once more, written straight through the accessor's
                    // data key and floored at zero.
                    entity.m_21153_(currentHealth - currentApply);
                    entity.m_20088_().m_135381_(accessor.getDataHealthId$Acc_02301(), Math.max(0.0F, entity.m_20088_().m_135370_(accessor.getDataHealthId$Acc_02301()) - currentApply));

                    // 记录侵蚀量
                    if (entity instanceof AbstractBossMonster bossMonster) {
                        // The boss records the full erosion value, not the halved amount that was
                        // applied.
                        bossMonster.setErosion(erosion);
                    }
                }
            }
        }
    }

    private void killEntity(LivingEntity entity, DamageSource damageSource) {
        ((IDamageSource) damageSource).ashes$setForceKill(true);
        entity.m_6469_(damageSource, Float.MAX_VALUE);

        //这里的血量为负数
        entity.m_21153_(-entity.m_21233_() - 2f);
        noEventDeath(entity, damageSource);
    }

    private void killEntity(LivingEntity entity) {
        // The force-kill flag is set on the damage source before the Float.MAX_VALUE hit, so that
        // hit runs with the flag on.
        DamageSource damageSource = AshesModDamageTypes.getDamageSource(entity.m_9236_(), AshesModDamageTypes.ASHES_DAMAGE);
        ((IDamageSource) damageSource).ashes$setForceKill(true);
        entity.m_6469_(damageSource, Float.MAX_VALUE);

        //这里的血量为负数
        entity.m_21153_(-entity.m_21233_() - 2f);
        // Bosses only get the hit and the health change, and they skip the event-free death
        // replay.
        if (!(entity instanceof AbstractBossMonster bossMonster)) {
            noEventDeath(entity, damageSource);
        }
    }

    /**
     * 逻辑源于live实体死亡逻辑，去除事件部分
     *
     * @see LivingEntity#m_6667_(DamageSource)
     */
    private void noEventDeath(LivingEntity victim, DamageSource damageSource) {
        // 击杀伤害已执行过死亡逻辑时不再重复
        if (((LivingEntityAccessor) victim).isDead$Acc_01192()) {
            return;
        }
        // post is true when a listener cancels the Forge death event; in that case the death steps
        // below run anyway without firing it again.
        boolean post = ForgeHooks.onLivingDeath(victim, damageSource);

        if (post) {
            LivingEntityAccessor accessor = (LivingEntityAccessor) victim;

            // 实体未移除且未死亡时执行死亡逻辑
            if (!victim.m_213877_() && !accessor.isDead$Acc_01192()) {
                Entity killer = damageSource.m_7639_();
                LivingEntity killCredit = victim.m_21232_();

                // A negative death score awards nothing, and without a kill-credit entity no one
                // is scored.
                if (accessor.getEntityDeathScore$Acc_01210() >= 0 && killCredit != null) {
                    killCredit.m_5993_(victim, accessor.getEntityDeathScore$Acc_01210(), damageSource);
                }

                if (victim.m_5803_()) {
                    victim.m_5796_();
                }

                // A named entity's death is logged with its combat-tracker death message.
                if (!victim.m_9236_().f_46443_ && victim.m_8077_()) {
                    LOGGER.info("Named entity {} died: {}", victim, victim.m_21231_().m_19293_().getString());
                }

                // 标记为实体已死
                accessor.setDead$Acc_01192(true);
                // The dead flag is set before the combat tracker update and the loot drop, so a
                // later call returns at the first check.
                victim.m_21231_().m_19296_();
                Level level = victim.m_9236_();

                if (level instanceof ServerLevel serverLevel) {
                    // Loot and the death game event only happen when there is no killer or when
                    // the killer's m_214076_ returns true.
                    if (killer == null || killer.m_214076_(serverLevel, victim)) {
                        // 触发游戏事件并掉落战利品
                        victim.m_146850_(GameEvent.f_223707_);
                        accessor.invokeDropAllDeathLoot$Inv_05577(damageSource);
                    }

                    // Entity event 3 is broadcast to the level so that clients can play the death.
                    victim.m_9236_().m_7605_(victim, (byte) 3);
                }

                victim.m_20124_(Pose.DYING);
            }
        } else {
            // When the event was not cancelled, the normal m_6667_ death path runs, which fires
            // the event again.
            victim.m_6667_(damageSource);
        }
    }

    private float numberFix(float number) {
        //特殊数值修复 当斩杀线等于或大于100%时，将侵蚀上限锁定为5
        if (AMConfig.AshesErosionKillLine >= 1.0) {
            return 5.0f;
        }
        return number;
    }
}
