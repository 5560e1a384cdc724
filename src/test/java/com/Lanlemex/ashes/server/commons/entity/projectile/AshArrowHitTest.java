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

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

class AshArrowHitTest {
    @BeforeAll
    static void load() {
        TestRegistries.fill();
    }

    /** A player's ash arrow shot along x from its eyes flies into a blaze 5 blocks away. */
    private static Blaze shootAtBlaze(MobEffectInstance... effects) {
        ServerLevel level = new ServerLevel(null);
        shootAlongX(level);
        return blazeHurtFiveOut(level, effects);
    }

    private static AshArrowEntity shootAlongX(ServerLevel level) {
        ServerPlayer player = new ServerPlayer(level);
        ItemStack ammo = new ItemStack(ModItems.ASH_ARROW.get());
        AshArrowEntity arrow = (AshArrowEntity) ((AshArrowItem) ammo.m_41720_()).m_6394_(level, ammo, player);
        arrow.m_37251_(player, 0.0F, -90.0F, 0.0F, 3.0F, 0.0F);
        level.m_7967_(arrow);
        return arrow;
    }

    /** A blaze (with the effects) put 5 blocks out along x, the level ticked until what flies there hurts it. */
    static Blaze blazeHurtFiveOut(ServerLevel level, MobEffectInstance... effects) {
        Blaze target = new Blaze(EntityType.f_20551_, level);
        for (MobEffectInstance effect : effects) target.m_7292_(effect);
        target.m_6034_(5, 0, 0);
        level.m_7967_(target);
        for (int i = 0; i < 10 && target.m_21223_() == 20.0F; i++) {
            level.m_8793_(() -> true);
        }
        assertTrue(target.m_21223_() < 20.0F);
        return target;
    }

    @Test
    void ashArrowHitBurnsAndErodesItsTarget() {
        Blaze target = shootAtBlaze();

        // Set alight: a blaze, fire immune, holds the fire ticks without burning.
        assertTrue(target.m_20094_() > 0);
        // On normal difficulty: ten seconds of burning at level II, erosion from level I (the
        // blaze's own tick after the hit has spent one of each).
        MobEffectInstance burning = target.m_21124_(ModEffects.EFFECT_ASH_BURNING.get());
        assertEquals(1, burning.m_19564_());
        assertEquals(199, burning.m_19557_());
        MobEffectInstance erosion = target.m_21124_(ModEffects.EFFECT_ASH_EROSION.get());
        assertEquals(0, erosion.m_19564_());
        assertEquals(199, erosion.m_19557_());
    }

    @Test
    void anArrowWithoutPiercingIsGoneAfterItsHit() {
        ServerLevel level = new ServerLevel(null);
        AshArrowEntity arrow = shootAlongX(level);
        blazeHurtFiveOut(level);

        assertTrue(arrow.m_213877_());
    }

    @Test
    void erosionFromTheArrowStopsAtTheDifficultysLevelCap() {
        Blaze target = shootAtBlaze(new MobEffectInstance(ModEffects.EFFECT_ASH_EROSION.get(), 400, 8));

        // On normal difficulty the level stops at 6 and ten seconds add to what was left.
        MobEffectInstance erosion = target.m_21124_(ModEffects.EFFECT_ASH_EROSION.get());
        assertEquals(6, erosion.m_19564_());
        assertTrue(erosion.m_19557_() > 400);
    }
}
