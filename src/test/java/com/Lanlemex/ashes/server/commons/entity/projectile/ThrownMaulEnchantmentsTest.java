package com.Lanlemex.ashes.server.commons.entity.projectile;

import com.Lanlemex.ashes.server.commons.init.ModEnchantments;
import com.Lanlemex.ashes.server.commons.init.ModMaulItems;
import com.Lanlemex.ashes.server.commons.init.TestRegistries;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.entity.monster.Blaze;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

class ThrownMaulEnchantmentsTest {
    private static final AABB EVERYWHERE = new AABB(-100, -100, -100, 100, 100, 100);

    @BeforeAll
    static void load() {
        TestRegistries.fill();
    }

    /** A maul with the enchantment, thrown by a player at the origin, hitting a blaze ten blocks out. */
    private static ThrownMaul thrownAndHit(ServerLevel level, Enchantment enchantment) {
        ServerPlayer player = new ServerPlayer(level);
        ItemStack maul = new ItemStack(ModMaulItems.IRON_MAUL.get());
        if (enchantment != null) maul.m_41663_(enchantment, 1);
        ThrownMaul thrown = new ThrownMaul(level, player, maul);
        thrown.m_6034_(10, 0, 0);
        thrown.m_20256_(new Vec3(1, 0, 0));
        level.m_7967_(thrown);
        Blaze target = new Blaze(EntityType.f_20551_, level);
        target.m_6034_(10, 0, 0);
        thrown.m_5790_(new EntityHitResult(target, new Vec3(10, 0, 0)));
        assertTrue(target.m_21223_() < 20.0F);
        return thrown;
    }

    @Test
    void thunderEchoCallsLightningWhereTheMaulHits() {
        ServerLevel level = new ServerLevel(null);
        thrownAndHit(level, ModEnchantments.THUNDER_ECHO.get());
        LightningBolt bolt = level.m_6443_(LightningBolt.class, EVERYWHERE, e -> true).get(0);
        assertEquals(10.0D, bolt.m_20185_());
        ServerLevel plain = new ServerLevel(null);
        thrownAndHit(plain, null);
        assertTrue(plain.m_6443_(LightningBolt.class, EVERYWHERE, e -> true).isEmpty());
    }

    @Test
    void maulExplodeMakesTheThrownMaulExplosive() {
        assertTrue(thrownAndHit(new ServerLevel(null), ModEnchantments.MAUL_EXPLODE.get()).m_6128_());
        assertFalse(thrownAndHit(new ServerLevel(null), null).m_6128_());
    }

    @Test
    void maulLoyaltyTurnsTheMaulBackToItsThrowerAfterAHit() {
        ThrownMaul loyal = thrownAndHit(new ServerLevel(null), ModEnchantments.MAUL_LOYALTY.get());
        loyal.m_8119_();
        assertTrue(loyal.m_20184_().f_82479_ < 0);
        ThrownMaul plain = thrownAndHit(new ServerLevel(null), null);
        plain.m_8119_();
        assertTrue(plain.m_20184_().f_82479_ >= 0);
    }
}
