package com.Lanlemex.ashes.server.mixin.enject;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.Lanlemex.ashes.server.api.damageSource.IDamageSource;
import com.Lanlemex.ashes.server.api.events.LivingHealthSetEvent;
import com.Lanlemex.ashes.server.commons.init.ModEffects;
import com.Lanlemex.ashes.server.commons.init.ModEntities;
import com.Lanlemex.ashes.server.commons.init.TestRegistries;
import com.Lanlemex.ashes.server.mixin.accessors.LivingEntityAccessor;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.common.MinecraftForge;
import org.junit.jupiter.api.Test;

class LivingEntityHitTest {
    @Test
    void creeperHitRunsThroughTheModsListenersToSetHealth() {
        TestRegistries.fill();
        ServerLevel level = new ServerLevel(null);
        LivingEntity victim = EntityType.f_20551_.m_20615_(level);
        DamageSource source = level.m_269111_().m_269333_(ModEntities.ASHES_CREEPER.get().m_20615_(level));
        List<Float> newHealth = new ArrayList<>();
        MinecraftForge.EVENT_BUS.addListener((LivingHealthSetEvent e) -> {
            if (e.getEntity() == victim) newHealth.add(e.getNewHealth());
        });

        assertTrue(victim.m_6469_(source, 10.0F));

        // The creeper marks the plain source at the attack stage, and the mixin makes it bypass armour.
        assertTrue(((IDamageSource) source).ashes$BypassesAll());
        assertTrue(source.m_269533_(DamageTypeTags.f_268490_));
        // Creeper preset: (10 + ceil(10 + 8 + 3 * 0.995 + 8.5) + 5) * (1 + 0.26) * (1 + 1.2 * 2.75) = 243.81, the 5
        // from the blaze's default attributes: ceil(20 * 0.05) + ceil(2 * 0.45) + ceil(0.7 * 3.1); its erosion 21
        // then gives x(1 + 0.15 * 22) at HIGH, the creeper's LOWEST pass x1.4 on NORMAL, and the erosion's
        // vulnerability x(1 + 0.06 * 22).
        assertEquals(1, newHealth.size());
        assertEquals(20.0F - 243.81F * 4.3F * 1.4F * 2.32F, newHealth.get(0), 1.0E-1F);
        MobEffectInstance erosion = victim.m_21124_(ModEffects.EFFECT_ASH_EROSION.get());
        assertEquals(21, erosion.m_19564_());
        LivingEntityAccessor accessor = (LivingEntityAccessor) victim;
        assertSame(source, accessor.getLastDamageSource$Acc_03345());
        assertTrue(accessor.isDead$Acc_01192());
    }

    @Test
    void erosionBlocksOnlyARiseInHealth() {
        TestRegistries.fill();
        LivingEntity entity = EntityType.f_20551_.m_20615_(new ServerLevel(null));
        entity.m_21153_(10.0F);
        entity.m_7292_(new MobEffectInstance(ModEffects.EFFECT_ASH_EROSION.get(), 100));

        entity.m_21153_(15.0F);
        assertEquals(10.0F, entity.m_21223_());
        entity.m_21153_(4.0F);
        assertEquals(4.0F, entity.m_21223_());
    }
}
