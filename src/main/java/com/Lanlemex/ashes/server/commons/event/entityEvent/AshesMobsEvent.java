/*
 * Controls targeting and death outcomes for this mod's mobs. Target changes are cancelled so that
 * an AshesMonster does not pick another AshesMonster or an ashes-flagged boss, and a boss does not
 * pick an AshesMonster. On death, two independent handlers may drop ASH_DUST. One rolls a small
 * chance for tagged damage sources. The other acts when the source reports ashes fire and the
 * entity has the ash burning effect. There, a matching TransformRule may instead replace the
 * entity with a new one of another type. Equipment, effects and taming data carry over, and ash
 * particles are spawned.
 */
package com.Lanlemex.ashes.server.commons.event.entityEvent;

import com.Lanlemex.ashes.server.api.damageSource.IDamageSource;
import com.Lanlemex.ashes.server.commons.entity.types.AshesMonster;
import com.Lanlemex.ashes.server.commons.entity.types.base.AbstractBossMonster;
import com.Lanlemex.ashes.server.commons.init.ModEffects;
import com.Lanlemex.ashes.server.commons.init.ModItems;
import com.Lanlemex.ashes.server.commons.init.ModParticles;
import com.Lanlemex.ashes.server.util.TransformRule;
import com.Lanlemex.ashes.server.util.TransformRules;

import java.util.function.Supplier;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.entity.living.LivingChangeTargetEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "ashes", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class AshesMobsEvent {
    /**
     * One shared RandomSource feeds the dust roll, the dust counts and the transform roll.
     */
    private static final RandomSource RANDOM = RandomSource.m_216327_();
    private static final Supplier<Item> ASH_DUST = ModItems.ASH_DUST;
    
    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public void ashesMobsChangeTarget(LivingChangeTargetEvent event) {
        // Only a non-null new target is checked, so clearing a target is never blocked here.
        if (event.getNewTarget() != null && event.getEntity() instanceof AshesMonster){

            if(event.getNewTarget() instanceof AshesMonster ||
                    (event.getNewTarget() instanceof AbstractBossMonster boss && boss.isAshesMob())
            ) {
                event.setCanceled(true);
            }
        }

        // 逻辑：阻止boss对Ashes生物仇恨
        if(((event.getEntity() instanceof AbstractBossMonster) && event.getNewTarget() instanceof AshesMonster)) {
            event.setCanceled(true);
        }
    }
    
    /**
     * 掉落物处理
     */
    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public static void ashes$lootDust(LivingDeathEvent event) {
        final DamageSource source = event.getSource();
        // A source outside DamageTypeTags.f_268745_ yields no dust from this handler.
        if (!source.m_269533_(DamageTypeTags.f_268745_)) return;

        final LivingEntity entity = event.getEntity();
        final Level level = entity.m_9236_();
        if (level.f_46443_) return;

        // Dust drops only when m_188501_() falls below 0.03f. The count is 1 plus m_188503_(2).
        if (RANDOM.m_188501_() < 0.03f) {
            final int index = 1 + RANDOM.m_188503_(2);
            entity.m_20000_(ASH_DUST.get(), index);
        }
    }

    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public static void ashes$onLivingDeath(LivingDeathEvent event) {
        final DamageSource source = event.getSource();
        // c needs both ashes$isAshesFire() on the source and the ash burning effect on the dying
        // entity. This handler is independent of ashes$lootDust, so one death can produce dust
        // from both.
        final boolean c = ((IDamageSource) source).ashes$isAshesFire() && event.getEntity().m_21023_(ModEffects.EFFECT_ASH_BURNING.get());

        if (!c) return;

        final LivingEntity entity = event.getEntity();
        final Level level = entity.m_9236_();
        if (level.f_46443_) return;

        final TransformRule rule = TransformRules.getMatchingRule(entity);
        // With no matching rule, dust always drops instead of a transform.
        if (rule == null) {
            final int index = 1 + RANDOM.m_188503_(2);
            entity.m_20000_(ASH_DUST.get(), index);
            return;
        }

        final boolean forceTransform = TransformRules.shouldForceTransform(entity, rule);
        // A forced transform uses chance 1.0f. Otherwise the base chance is used: with 0.25f, a
        // roll under 0.25f transforms and any other roll drops dust.
        final float chance = forceTransform ? 1.0f : rule.getBaseChance();

        if (RANDOM.m_188501_() < chance) {
            performTransform(entity, rule.getTargetType(), level);
        } else {
            final int index = 1 + RANDOM.m_188503_(2);
            entity.m_20000_(ASH_DUST.get(), index);
        }
    }

    private static void performTransform(LivingEntity oldEntity, EntityType<?> targetType, Level level) {
        // 创建新实体
        final Entity newEntity = targetType.m_20615_(level);
        // If m_20615_ yields null, nothing happens at all: the caller has already skipped the dust
        // branch, so there is no dust, no transform, and the old entity is left as it is.
        if (newEntity == null) return;

        // Precondition: the target type must build a LivingEntity, or this cast throws
        // ClassCastException.
        final LivingEntity newLiving = (LivingEntity) newEntity;

        // 基础数据迁移
        newLiving.m_20359_(oldEntity);
        newLiving.m_146922_(oldEntity.m_146908_());
        newLiving.m_146926_(oldEntity.m_146909_());

        // 生命值迁移
        newLiving.m_21153_(oldEntity.m_21233_());

        // 装备迁移
        for (final EquipmentSlot slot : EquipmentSlot.values()) {
            final ItemStack stack = oldEntity.m_6844_(slot);
            // The old slot is emptied before the stack moves, so the two entities never hold the
            // same stack object.
            oldEntity.m_8061_(slot, ItemStack.f_41583_);
            newLiving.m_8061_(slot, stack);
        }

        // 药水效果迁移
        for (final MobEffectInstance effect : oldEntity.m_21220_()) {
            // Each effect is copied into a new MobEffectInstance, so the new entity does not share
            // instances with the old one.
            newLiving.m_7292_(new MobEffectInstance(effect));
        }

        // 驯养状态迁移
        if (oldEntity instanceof TamableAnimal oldTamable && newLiving instanceof TamableAnimal newTamable) {
            newTamable.m_7105_(oldTamable.m_21824_());
            newTamable.m_21816_(oldTamable.m_21805_());
        }

        // 移除旧实体并添加新实体
        level.m_7967_(newLiving);
        // The old position is still read after m_146870_() for the particle spot.
        oldEntity.m_146870_();

        // 粒子效果
        spawnTransformParticles(level, oldEntity.m_20182_());
    }

    private static void spawnTransformParticles(Level level, Vec3 pos) {
        // Particles are sent only on a ServerLevel: count 20, half a block above pos, with 0.5
        // spreads and 0.1 as the last argument.
        if (level instanceof ServerLevel serverLevel) {
            serverLevel.m_8767_(ModParticles.ASH.get(),
                    pos.f_82479_, pos.f_82480_ + 0.5, pos.f_82481_,
                    20, 0.5, 0.5, 0.5, 0.1);
        }
    }
}
