package com.Lanlemex.ashes.server.commons.entity.boss.AshesWitherBoss;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertIterableEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.Lanlemex.ashes.AshesModLoader;
import com.Lanlemex.ashes.client.ModLoaderClientProxy;
import com.Lanlemex.ashes.server.commons.entity.projectile.AshesBlastEntity;
import com.Lanlemex.ashes.server.commons.entity.projectile.AshesWitherSkullEntity;
import com.Lanlemex.ashes.server.commons.init.ModEntities;
import com.Lanlemex.ashes.server.commons.init.ModItems;
import com.Lanlemex.ashes.server.commons.init.ModSounds;
import com.Lanlemex.ashes.server.commons.init.TestRegistries;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Item;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class AshesWitherBossTest {
    private final ServerLevel level = new ServerLevel(null);

    @BeforeAll
    static void start() {
        TestRegistries.fill();
    }

    /** The player, then an Ashes Wither, put in the level. */
    private AshesWitherBoss witherAnd(ServerPlayer player) {
        this.level.m_7967_(player);
        AshesWitherBoss wither = ModEntities.ASHES_WITHER.get().m_20615_(this.level);
        this.level.m_7967_(wither);
        return wither;
    }

    @Test
    void secondPhaseWitherTurnsEachOfItsAttackGoalsOnANearbyPlayer() {
        ServerPlayer player = new ServerPlayer(this.level);
        player.m_6034_(6, 0, 0);
        // Its dives explode: an invulnerable player outlives all five attacks.
        player.m_20331_(true);
        AshesWitherBoss wither = this.witherAnd(player);
        wither.setPhase(2);

        Set<String> used = new HashSet<>();
        boolean skulls = false;
        boolean blasts = false;
        // Runs until all five have started, and 300 ticks more for the last one to fire.
        for (int i = 0, after = 0; i < 20000 && after < 300; i++) {
            after += used.size() == 5 ? 1 : 0;
            wither.m_8119_();
            // The player keeps close to the boss, which its charges carry away (the stand-in has no ground).
            if (wither.m_20280_(player) > 16 * 16) player.m_6034_(wither.m_20185_() + 6, wither.m_20186_(), wither.m_20189_());
            if (wither.isBarraging()) used.add("barrage");
            if (wither.isBlastAttack()) used.add("blast");
            if (wither.isCharging()) used.add("charge");
            if (wither.isDiving()) used.add("diving");
            if (wither.isShootingCircleSkull()) used.add("circle of skulls");
            // What they fire, seen while it flies (a blast may be gone by the end).
            skulls |= !this.level.m_45976_(AshesWitherSkullEntity.class, wither.m_20191_().m_82400_(64)).isEmpty();
            blasts |= !this.level.m_45976_(AshesBlastEntity.class, wither.m_20191_().m_82400_(64)).isEmpty();
        }
        assertEquals(Set.of("barrage", "blast", "charge", "diving", "circle of skulls"), used);
        assertTrue(skulls);
        assertTrue(blasts);
    }

    @Test
    void theWitherHasItsMusicForPlayersWithinFiftyBlocks() {
        AshesWitherBoss wither = ModEntities.ASHES_WITHER.get().m_20615_(this.level);
        this.level.m_7967_(wither);
        assertSame(ModSounds.ASHES_WITHER_MUSIC.get(), wither.getBossMusic());
        ServerPlayer near = new ServerPlayer(this.level);
        near.m_6034_(40, 0, 0);
        ServerPlayer far = new ServerPlayer(this.level);
        far.m_6034_(1000, 0, 0);
        assertTrue(wither.canPlayerHearMusic(near));
        assertFalse(wither.canPlayerHearMusic(far));
    }

    @Test
    void oneHugeHitIsCappedAndLeavesTheWitherAlive() {
        ServerPlayer player = new ServerPlayer(this.level);
        AshesWitherBoss wither = this.witherAnd(player);
        float before = wither.m_21223_();
        wither.m_6469_(this.level.m_269111_().m_269075_(player), 100000.0F);
        assertTrue(wither.m_6084_());
        assertTrue(wither.m_21223_() < before);
    }

    @Test
    void killedByAPlayerItDropsTheItemsOfItsLootTable() {
        ServerPlayer player = new ServerPlayer(this.level);
        AshesWitherBoss wither = this.witherAnd(player);
        // Hit by the player, then killed by command down through its phases until it drops its loot.
        for (int i = 0; i < 2000 && this.level.m_45976_(ItemEntity.class, wither.m_20191_().m_82400_(1)).isEmpty(); i++) {
            wither.m_6469_(this.level.m_269111_().m_269075_(player), 1.0F);
            wither.m_6074_();
            wither.m_8119_();
        }
        Map<Item, Integer> drops = new HashMap<>();
        for (ItemEntity drop : this.level.m_45976_(ItemEntity.class, wither.m_20191_().m_82400_(1))) {
            drops.merge(drop.m_32055_().m_41720_(), drop.m_32055_().m_41613_(), Integer::sum);
        }
        // The pools with one roll always drop; the player's kill adds the star.
        assertEquals(1, drops.get(ModItems.ASHED_NETHER_STAR.get()));
        assertTrue(drops.get(ModItems.ASH_DUST.get()) >= 4 && drops.get(ModItems.ASH_DUST.get()) <= 6, drops::toString);
    }

    @Test
    void aWitherSavedWhileDyingStillDiesWhenLoaded() {
        // Its saved death flag depends on its UUID: sixteen withers cover the UUIDs of every kind.
        for (int n = 0; n < 16; n++) {
            ServerLevel level = new ServerLevel(null);
            ServerPlayer player = new ServerPlayer(level);
            level.m_7967_(player);
            AshesWitherBoss wither = ModEntities.ASHES_WITHER.get().m_20615_(level);
            level.m_7967_(wither);
            for (int i = 0; i < 2000 && level.m_45976_(ItemEntity.class, wither.m_20191_().m_82400_(1)).isEmpty(); i++) {
                wither.m_6469_(level.m_269111_().m_269075_(player), 1.0F);
                wither.m_6074_();
                wither.m_8119_();
            }
            // Saved in its death animation and loaded again, it finishes dying and leaves the level.
            AshesWitherBoss loaded = ModEntities.ASHES_WITHER.get().m_20615_(level);
            loaded.m_20258_(wither.m_20240_(new CompoundTag()));
            for (int i = 0; i < 200 && !loaded.m_213877_(); i++) {
                loaded.m_8119_();
            }
            assertTrue(loaded.m_213877_(), loaded.m_20148_()::toString);
        }
    }

    @Test
    void aPlayerComingIntoSightGetsTheBossBarsRenderTypesAndLosesThemOnLeaving() {
        new Minecraft().f_91073_ = new ClientLevel();
        AshesModLoader.modLoaderCommonProxy = new ModLoaderClientProxy();
        AshesWitherBoss wither = ModEntities.ASHES_WITHER.get().m_20615_(this.level);
        this.level.m_7967_(wither);
        ServerPlayer player = new ServerPlayer(this.level);
        this.level.m_7967_(player);
        assertIterableEquals(List.of(0, 1), ModLoaderClientProxy.BossBarRenderTypes.values().stream().sorted().toList());
        // It leaves the level, which the level's next tick takes it out of.
        player.m_142687_(Entity.RemovalReason.CHANGED_DIMENSION);
        this.level.m_8793_(() -> true);
        assertTrue(ModLoaderClientProxy.BossBarRenderTypes.isEmpty());
    }
}
