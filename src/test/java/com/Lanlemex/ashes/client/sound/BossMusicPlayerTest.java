package com.Lanlemex.ashes.client.sound;

import com.Lanlemex.ashes.AshesModLoader;
import com.Lanlemex.ashes.server.commons.entity.types.BossMonster;
import com.Lanlemex.ashes.server.commons.init.ModEntities;
import com.Lanlemex.ashes.server.commons.init.ModSounds;
import com.Lanlemex.ashes.server.commons.init.TestRegistries;
import com.Lanlemex.ashes.server.config.AMConfig;
import com.Lanlemex.ashes.server.message.MessageMusic;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.sounds.SoundManager;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.sounds.SoundEvent;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

class BossMusicPlayerTest {
    /** A boss with a track: the mod's own bosses give none (getBossMusic is null for each). */
    static class MusicBoss extends BossMonster {
        MusicBoss(ClientLevel level) {
            super(ModEntities.ASHES_WITHER.get(), level);
        }

        @Override
        public SoundEvent getBossMusic() {
            return ModSounds.ASHES_WITHER_MUSIC.get();
        }
    }

    /** The message as the client's channel receives it from the server. */
    private static void receive(MessageMusic message) {
        ByteBuf bytes = Unpooled.buffer();
        AshesModLoader.NETWORK_SEVER.encodeMessage(message, new FriendlyByteBuf(bytes));
        AshesModLoader.NETWORK_SEVER.consume(new FriendlyByteBuf(bytes), new NetworkEvent.Context(NetworkDirection.PLAY_TO_CLIENT, null));
    }

    @Test
    void theMusicMessageStartsTheBossTrackAndStopsItWhenTheBossIsGone() {
        TestRegistries.fillClient();
        AMConfig.BossMusic = true;
        Minecraft minecraft = Minecraft.m_91087_();
        SoundManager sounds = minecraft.m_91106_();
        ClientLevel level = new ClientLevel();
        minecraft.f_91073_ = level;
        minecraft.f_91074_ = new LocalPlayer(level);
        MusicBoss boss = new MusicBoss(level);
        level.m_7967_(boss);
        MusicBoss other = new MusicBoss(level);
        level.m_7967_(other);

        receive(new MessageMusic(boss.m_19879_(), true));
        BossMusicSound music = BossMusicPlayer.bossMusic;
        assertSame(boss, music.getBoss());
        assertTrue(sounds.m_120403_(music));
        // Only the boss whose track it is can stop it.
        receive(new MessageMusic(other.m_19879_(), false));
        assertSame(music, BossMusicPlayer.bossMusic);
        receive(new MessageMusic(boss.m_19879_(), false));
        assertNull(BossMusicPlayer.bossMusic);
        assertFalse(sounds.m_120403_(music));
    }
}
