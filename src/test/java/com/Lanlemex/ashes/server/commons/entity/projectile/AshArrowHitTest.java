package com.Lanlemex.ashes.server.commons.entity.projectile;

import com.Lanlemex.ashes.server.commons.init.ModEffects;
import com.Lanlemex.ashes.server.commons.init.ModItems;
import com.Lanlemex.ashes.server.commons.init.TestRegistries;
import com.Lanlemex.ashes.server.commons.item.AshArrowItem;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.Blaze;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

class AshArrowHitTest {
    @BeforeAll
    static void load() {
        TestRegistries.fill();
    }

    @Test
    void ashArrowHitBurnsAndErodesItsTarget() {
        ServerLevel level = new ServerLevel(null);
        ServerPlayer player = new ServerPlayer(level);
        ItemStack ammo = new ItemStack(ModItems.ASH_ARROW.get());
        AshArrowEntity arrow = (AshArrowEntity) ((AshArrowItem) ammo.m_41720_()).m_6394_(level, ammo, player);
        Blaze target = new Blaze(EntityType.f_20551_, level);

        arrow.m_5790_(new EntityHitResult(target, Vec3.f_82478_));

        assertTrue(target.m_21223_() < 20.0F);
        assertTrue(target.m_6060_());
        // On normal difficulty: ten seconds of burning at level II, erosion from level I.
        MobEffectInstance burning = target.m_21124_(ModEffects.EFFECT_ASH_BURNING.get());
        assertEquals(1, burning.m_19564_());
        assertEquals(200, burning.m_19557_());
        MobEffectInstance erosion = target.m_21124_(ModEffects.EFFECT_ASH_EROSION.get());
        assertEquals(0, erosion.m_19564_());
        assertEquals(200, erosion.m_19557_());
    }

    @Test
    void erosionFromTheArrowStopsAtTheDifficultysLevelCap() {
        ServerLevel level = new ServerLevel(null);
        ServerPlayer player = new ServerPlayer(level);
        ItemStack ammo = new ItemStack(ModItems.ASH_ARROW.get());
        AshArrowEntity arrow = (AshArrowEntity) ((AshArrowItem) ammo.m_41720_()).m_6394_(level, ammo, player);
        Blaze target = new Blaze(EntityType.f_20551_, level);
        target.m_7292_(new MobEffectInstance(ModEffects.EFFECT_ASH_EROSION.get(), 40, 8));

        arrow.m_5790_(new EntityHitResult(target, Vec3.f_82478_));

        // On normal difficulty the level stops at 6 and ten seconds add to what was left.
        MobEffectInstance erosion = target.m_21124_(ModEffects.EFFECT_ASH_EROSION.get());
        assertEquals(6, erosion.m_19564_());
        assertEquals(240, erosion.m_19557_());
    }
}
