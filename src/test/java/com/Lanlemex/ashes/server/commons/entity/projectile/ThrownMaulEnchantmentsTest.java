/*
 * Checks what a thrown iron maul does with and without three of the mod's maul enchantments by
 * playing the throw as a player would. thrownAndHit readies a maul, holds use for ten player
 * ticks, lets go and finds the new ThrownMaul near the player. It then has
 * AshArrowHitTest.blazeHurtFiveOut tick the level until the maul hurts a blaze five blocks out,
 * and each test inspects the maul or its surroundings after that hit. Every throw starts from a
 * fresh level, so entities from one throw never meet another.
 */
package com.Lanlemex.ashes.server.commons.entity.projectile;

import com.Lanlemex.ashes.server.commons.init.ModBlocks;
import com.Lanlemex.ashes.server.commons.init.ModEnchantments;
import com.Lanlemex.ashes.server.commons.init.ModMaulItems;
import com.Lanlemex.ashes.server.commons.init.TestRegistries;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.monster.Creeper;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

class ThrownMaulEnchantmentsTest {
    @BeforeAll
    static void load() {
        TestRegistries.fill();
    }

    /**
     * A player at the origin, facing along x, throws a maul with the enchantment (holds use for ten
     * ticks, then lets go) into a blaze five blocks out.
     */
    private static ThrownMaul thrownAndHit(ServerLevel level, Enchantment enchantment) {
        ServerPlayer player = new ServerPlayer(level);
        // A yaw of -90 faces the player along x, toward the blaze that blazeHurtFiveOut puts at x
        // = 5.
        player.m_146922_(-90.0F);
        level.m_7967_(player);
        ItemStack maul = new ItemStack(ModMaulItems.IRON_MAUL.get());
        // A null enchantment gives a plain maul, which is the control case in the comparison
        // tests.
        if (enchantment != null) maul.m_41663_(enchantment, 1);
        player.m_8061_(EquipmentSlot.MAINHAND, maul);
        // This only starts the use; the maul leaves the hand on release after the ten ticks below.
        player.f_8941_.m_6261_(player, level, maul, InteractionHand.MAIN_HAND);
        for (int i = 0; i < 10; i++) {
            player.m_8119_();
        }
        player.m_21253_();
        // The maul is looked up within 3 blocks of the player's box right after release, before it
        // flies off; get(0) fails the test if the throw made none.
        ThrownMaul thrown = level.m_6443_(ThrownMaul.class, player.m_20191_().m_82400_(3.0D), e -> true).get(0);
        // No effects are passed, so the blaze is plain, and the helper asserts it was hurt, so a
        // throw that misses fails here.
        AshArrowHitTest.blazeHurtFiveOut(level);
        return thrown;
    }

    @Test
    void thunderEchoCallsLightningWhereTheMaulHitsThatStrikesWhatStandsBeside() {
        // The same setup runs once with Thunder Echo and once without, so the creeper's damage and
        // fire are shown to come from the enchantment and not from the throw itself.
        for (boolean thunder : new boolean[]{true, false}) {
            ServerLevel level = new ServerLevel(null);
            Creeper beside = new Creeper(EntityType.f_20558_, level);
            // The creeper stands 2.5 blocks to the side of the blaze at (5, 0, 0), out of the
            // maul's path, so only something striking near the hit spot can reach it.
            beside.m_6034_(5, 0, 2.5);
            level.m_7967_(beside);
            thrownAndHit(level, thunder ? ModEnchantments.THUNDER_ECHO.get() : null);
            // One further level tick after the hit before the creeper is checked.
            level.m_8793_(() -> true);
            assertEquals(thunder, beside.m_21223_() < 20.0F);
            assertEquals(thunder, beside.m_6060_());
        }
    }

    @Test
    void aThrownMaulSticksInTheGroundAndItsThrowerPicksItUp() {
        ServerLevel level = new ServerLevel(null);
        // A 9 by 3 strip of ground at y = -1 under the flight path gives the maul something to
        // land in.
        for (int x = -1; x < 8; x++) {
            for (int z = -1; z <= 1; z++) {
                level.m_46597_(new BlockPos(x, -1, z), ModBlocks.ASHES_DIRT.get().m_49966_());
            }
        }
        ServerPlayer player = new ServerPlayer(level);
        player.m_146922_(-90.0F);
        // A pitch of 45 aims down, so the maul meets the ground within a few blocks.
        player.m_146926_(45.0F);
        level.m_7967_(player);
        player.m_8061_(EquipmentSlot.MAINHAND, new ItemStack(ModMaulItems.IRON_MAUL.get()));
        player.f_8941_.m_6261_(player, level, player.m_21205_(), InteractionHand.MAIN_HAND);
        for (int i = 0; i < 10; i++) {
            level.m_8793_(() -> true);
        }
        player.m_21253_();
        ThrownMaul thrown = level.m_6443_(ThrownMaul.class, player.m_20191_().m_82400_(3.0D), e -> true).get(0);
        for (int i = 0; i < 5; i++) {
            level.m_8793_(() -> true);
        }
        // Being stuck means resting at ground height (within 0.1 of y = 0) with zero motion after
        // five ticks.
        assertEquals(0.0D, thrown.m_20186_(), 0.1D);
        assertEquals(Vec3.f_82478_, thrown.m_20184_());

        // The player is moved to the maul's x and the level ticked once; the maul entity must then
        // be removed and an iron maul sit in inventory slot 0.
        player.m_6034_(thrown.m_20185_(), 0, 0);
        level.m_8793_(() -> true);
        assertTrue(thrown.m_213877_());
        assertTrue(player.m_150109_().m_8020_(0).m_150930_(ModMaulItems.IRON_MAUL.get()));
    }

    @Test
    void maulExplodeMakesTheThrownMaulExplosive() {
        // The same hit is made with and without Maul Explode, and only the enchanted maul may
        // report true.
        assertTrue(thrownAndHit(new ServerLevel(null), ModEnchantments.MAUL_EXPLODE.get()).m_6128_());
        assertFalse(thrownAndHit(new ServerLevel(null), null).m_6128_());
    }

    @Test
    void maulLoyaltyTurnsTheMaulBackToItsThrowerAfterAHit() {
        ThrownMaul loyal = thrownAndHit(new ServerLevel(null), ModEnchantments.MAUL_LOYALTY.get());
        ((ServerLevel) loyal.m_9236_()).m_8793_(() -> true);
        // One tick after the hit, a loyal maul's x motion is negative, heading back toward the
        // thrower at the origin, while a plain maul's x motion is not negative.
        assertTrue(loyal.m_20184_().f_82479_ < 0);
        ThrownMaul plain = thrownAndHit(new ServerLevel(null), null);
        ((ServerLevel) plain.m_9236_()).m_8793_(() -> true);
        assertTrue(plain.m_20184_().f_82479_ >= 0);
    }
}
