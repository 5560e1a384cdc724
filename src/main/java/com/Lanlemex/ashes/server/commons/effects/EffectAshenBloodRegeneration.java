/*
 * Defines a beneficial effect that, on the server, runs every tick: it strips harmful effects,
 * plus ash erosion above amplifier 5, and on a paced tick heals a share of maximum health. Healing
 * goes through the Forge heal event first. If that event yields nothing, the heal is forced
 * anyway, through the boss hook or by writing the synced health entry directly. Any heal is
 * quartered while ash erosion is present. On the client it only spawns particles.
 */
package com.Lanlemex.ashes.server.commons.effects;

import com.Lanlemex.ashes.server.api.IEffectParticles;
import com.Lanlemex.ashes.server.commons.entity.types.base.AbstractBossMonster;
import com.Lanlemex.ashes.server.commons.init.ModAttributes;
import com.Lanlemex.ashes.server.commons.init.ModEffects;
import com.Lanlemex.ashes.server.mixin.accessors.LivingEntityAccessor;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraftforge.event.ForgeEventFactory;

public class EffectAshenBloodRegeneration extends MobEffect implements IEffectParticles {

    public EffectAshenBloodRegeneration() {
        super(MobEffectCategory.BENEFICIAL, 0xFF2727);

        // Two attributes get a flat +2, and the rest are raised by MULTIPLY_TOTAL shares from 8%
        // to 20%.
        this.m_19472_(Attributes.f_22281_, "bdbcdf32-4f7b-45ce-8900-52a8218631b1", (double)2, AttributeModifier.Operation.ADDITION);

        this.m_19472_(Attributes.f_22284_, "041eae60-1202-4b26-80f2-72b1a62bcb47", (double)2, AttributeModifier.Operation.ADDITION);
        this.m_19472_(Attributes.f_22285_, "b363b648-6e0a-48dd-8535-8ec0de560d60", 0.12, AttributeModifier.Operation.MULTIPLY_TOTAL);
        this.m_19472_(ModAttributes.ALL_DAMAGE_BONUS.get(), "844205e9-b97c-4959-bad4-5e8f81a3954c", 0.15, AttributeModifier.Operation.MULTIPLY_TOTAL);

        this.m_19472_(Attributes.f_22283_, "cfcc9f02-0cdd-4f6d-9d65-aacd7d4cf780", 0.08, AttributeModifier.Operation.MULTIPLY_TOTAL);
        this.m_19472_(Attributes.f_22278_, "b462caae-6c46-4f6c-a082-747cef5a0086", 0.2, AttributeModifier.Operation.MULTIPLY_TOTAL);
        this.m_19472_(Attributes.f_22279_, "53fb5dcd-bc7b-438c-a209-82f57fa3abed", 0.2, AttributeModifier.Operation.MULTIPLY_TOTAL);

    }

    @Override
    public void m_6742_(LivingEntity entityIn, int amplifier) {
        if (entityIn.m_9236_().f_46443_) {
            if (entityIn.f_19797_ % 2 == 0) {
                // 德古拉粒子
                spawnCustomParticles(entityIn, ParticleTypes.f_123784_);
            }

        } else {
            LivingEntityAccessor accessor = (LivingEntityAccessor) entityIn;
            double maxHealth = entityIn.m_21233_();
            double currentHealth = entityIn.m_21223_();

            //每级1%，上限8%
            double adds = maxHealth * Math.min(0.01 * (1 + amplifier), 0.08);

            float currentHealNum = getHealNumber(entityIn, (float) adds);

            // Effects are first collected and removed afterwards, because removing them while
            // looping over the active-effect map would change that map mid-loop.
            List<MobEffect> effectsToRemove = new ArrayList<>();

            //移除所有有害效果（灰烬侵蚀除外）
            for (MobEffect effect : entityIn.m_21221_().keySet()) {
                if (effect.m_19483_() == MobEffectCategory.HARMFUL) {
                    effectsToRemove.add(effect);
                }
            }

            //灰烬侵蚀等级超过5时同样移除
            for (MobEffectInstance mobeffectinstance : entityIn.m_21220_()) {
                // Erosion gets its own check because the loop above only collects HARMFUL effects,
                // and here only an amplifier above 5 qualifies.
                int effectAmplifier = mobeffectinstance.m_19564_();
                if (mobeffectinstance.m_19544_().equals(ModEffects.EFFECT_ASH_EROSION.get()) && effectAmplifier > 5) {
                    effectsToRemove.add(mobeffectinstance.m_19544_());
                }
            }


            for (MobEffect effect : effectsToRemove) {
                entityIn.m_21195_(effect);
            }

            // The heal interval is 50 ticks at amplifier 0 and 30 at amplifier 4, with a 5-tick
            // floor from amplifier 9 up.
            int TICK = Math.max(5, 50 - (amplifier * 5));

            // currentHealth was read before the effect removal; the heal also needs the entity
            // below max health and not dying.
            if (entityIn.f_19797_ % TICK == 0 && currentHealth < maxHealth && !entityIn.m_21224_()) {
                float getNumber = ForgeEventFactory.onLivingHeal(entityIn, (float) adds);

                // A result of zero or less, which includes a cancelled heal event, still heals by
                // the erosion-adjusted adds, capped at max health.
                if (getNumber <= 0) {
                    if (entityIn instanceof AbstractBossMonster bossMonster) {
                        bossMonster.forceHealPub(currentHealNum);
                    } else {
                        entityIn.m_20088_().m_135381_(accessor.getDataHealthId$Acc_02301(), Math.min(entityIn.m_21233_(), entityIn.m_20088_().m_135370_(accessor.getDataHealthId$Acc_02301()) + currentHealNum));
                    }

                } else {
                    // This path heals the amount returned by the heal event, cut by erosion.
                    entityIn.m_21153_(Math.min(entityIn.m_21233_(), entityIn.m_21223_() + getHealNumber(entityIn, getNumber)));
                }
            }
        }
    }

    /**
     * With erosion present, a heal of 1.2 becomes 0.3.
     */
    private float getHealNumber(LivingEntity entity, float num) {
        //侵蚀状态减少治疗数值，少75%
        if (entity.m_21023_(ModEffects.EFFECT_ASH_EROSION.get())) {
            num = num * 0.25f;
        }

        return num;
    }

    @Override
    public boolean m_6584_(int duration, int amplifier) {
        // Firing on every tick lets harmful effects be stripped the tick they land, while healing
        // follows its own interval.
        return duration > 0; // 效果持续期间每tick触发
    }
}
