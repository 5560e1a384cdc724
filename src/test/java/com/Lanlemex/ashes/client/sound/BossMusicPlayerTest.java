package com.Lanlemex.ashes.client.sound;

import com.Lanlemex.ashes.server.commons.entity.boss.AshesWitherBoss.AshesWitherBoss;
import com.Lanlemex.ashes.server.commons.init.ModEntities;
import com.Lanlemex.ashes.server.commons.init.ModSounds;
import com.Lanlemex.ashes.server.commons.init.TestRegistries;
import com.Lanlemex.ashes.server.config.AMConfig;

import net.minecraft.client.Minecraft;
import net.minecraft.client.sounds.SoundManager;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.server.ServerLifecycleHooks;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

class BossMusicPlayerTest {
    @Test
    void theWithersMusicPlaysWhileItHasThePlayerInSightFollowsItsWitherAndStopsWhenThePlayerLeaves() {
        TestRegistries.fillClient();
        AMConfig.BossMusic = true;
        Minecraft minecraft = Minecraft.m_91087_();
        SoundManager sounds = minecraft.m_91106_();
        ServerPlayer player = ServerLifecycleHooks.getCurrentServer().m_6846_().m_11314_().get(0);
        ServerLevel level = (ServerLevel) player.m_9236_();
        AshesWitherBoss wither = ModEntities.ASHES_WITHER.get().m_20615_(level);
        wither.m_6034_(100, 0, 0);
        level.m_7967_(wither);

        // Moved from out of sight to beside the player: its client copy follows it, so the client hears it.
        wither.m_6034_(10, 0, 0);
        for (int i = 0; i < 40 && BossMusicPlayer.bossMusic == null; i++) level.m_8793_(() -> true);
        BossMusicSound music = BossMusicPlayer.bossMusic;
        assertNotNull(music);
        // The track follows the client's copy of the wither.
        assertSame(minecraft.f_91073_.m_6815_(wither.m_19879_()), music.getBoss());
        assertSame(ModSounds.ASHES_WITHER_MUSIC.get(), music.getSoundEvent());
        assertTrue(sounds.m_120403_(music));

        // A second wither of the same music takes the track over; the client's next tick, which ticks the playing sounds, moves it to that wither.
        AshesWitherBoss second = ModEntities.ASHES_WITHER.get().m_20615_(level);
        second.m_6034_(-10, 0, 0);
        level.m_7967_(second);
        Entity secondCopy = minecraft.f_91073_.m_6815_(second.m_19879_());
        for (int i = 0; i < 40 && music.getBoss() != secondCopy; i++) level.m_8793_(() -> true);
        assertSame(secondCopy, music.getBoss());
        assertNotEquals(secondCopy.m_20185_(), music.m_7772_());
        minecraft.m_91398_();
        assertEquals(secondCopy.m_20185_(), music.m_7772_());

        // Teleported out of the withers' 40-block follow range, the player is dropped and the track stops.
        player.m_6021_(100, 0, 0);
        for (int i = 0; i < 40 && BossMusicPlayer.bossMusic != null; i++) level.m_8793_(() -> true);
        assertNull(BossMusicPlayer.bossMusic);
        assertFalse(sounds.m_120403_(music));

        // The wither comes after the player: the client's player is where the teleport put it, and the client hears it again.
        wither.m_6034_(110, 0, 0);
        for (int i = 0; i < 40 && BossMusicPlayer.bossMusic == null; i++) level.m_8793_(() -> true);
        assertNotNull(BossMusicPlayer.bossMusic);
        assertSame(minecraft.f_91073_.m_6815_(wither.m_19879_()), BossMusicPlayer.bossMusic.getBoss());
    }
}
