/*
 * Keeps one boss music track in the static bossMusic field, which BossMusicSound also reads
 * through m_7767_. playBossMusic does nothing when AMConfig.BossMusic is off, when the boss gives
 * no sound event, when m_6084_ is false, or when there is no player. Otherwise it drops the track
 * when recordVolume is zero or less, and drops a track that belongs to another boss with another
 * sound. It then starts a track, re-binds the current one or resubmits it. stopBossMusic clears
 * the field only for the boss that owns the track.
 */
package com.Lanlemex.ashes.client.sound;

import com.Lanlemex.ashes.server.commons.entity.types.BossMonster;
import com.Lanlemex.ashes.server.config.AMConfig;

import net.minecraft.client.Minecraft;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.player.Player;

public class BossMusicPlayer
{
    /**
     * BossMusicSound.m_7767_ returns true only while an instance is this field, so nulling or
     * replacing the field changes that answer for the old instance.
     */
    public static BossMusicSound bossMusic;

    public static void playBossMusic(BossMonster entity)
    {
        if (!AMConfig.BossMusic) {
            return;
        }

        SoundEvent soundEvent = entity.getBossMusic();
        if (soundEvent != null && entity.m_6084_())
        {
            Player player = Minecraft.m_91087_().f_91074_;
            if (player == null) return;

            // canHear gates only starting a new track or taking one over; the branch for the boss
            // that already owns bossMusic ignores it.
            boolean canHear = entity.canPlayerHearMusic(player);
            float recordVolume = Minecraft.m_91087_().f_91066_.m_92147_(SoundSource.RECORDS);

            //No music if record volume option is 0.0
            if (recordVolume <= 0.0F)
            {
                if (bossMusic != null)
                {
                    Minecraft.m_91087_().m_91106_().m_120399_(bossMusic);
                    bossMusic = null;
                }
                return;
            }

            //Stop music of another boss that uses a different sound event
            if (bossMusic != null && bossMusic.getBoss() != entity && bossMusic.getSoundEvent() != soundEvent)
            {
                // Both the boss and the sound must differ to reach here; another boss with the
                // same sound event keeps the track and reaches the last branch instead.
                Minecraft.m_91087_().m_91106_().m_120399_(bossMusic);
                bossMusic = null;
            }

            //Start player
            if (bossMusic == null && canHear)
            {
                // Example: boss A's track uses sound S and boss B with sound T calls in; the block
                // above cleared A's track, so B gets a new one here if canHear.
                bossMusic = new BossMusicSound(soundEvent, entity);
                Minecraft.m_91087_().m_91106_().m_120367_(bossMusic);
            }
            ///Restart this boss's music if it is no longer playing
            else if (bossMusic != null && bossMusic.getBoss() == entity)
            {
                bossMusic.setBoss(entity);
                if (!Minecraft.m_91087_().m_91106_().m_120403_(bossMusic)) Minecraft.m_91087_().m_91106_().m_120367_(bossMusic);
            }
            ///If same music and playing, need to re-assign boss with new one
            else if (bossMusic != null && bossMusic.getSoundEvent() == soundEvent && canHear)
            {
                // Same sound from a different boss: the running instance is handed over, so the
                // music continues; a new instance is built only when m_120403_ returns false for
                // it.
                bossMusic.setBoss(entity);
                if (!Minecraft.m_91087_().m_91106_().m_120403_(bossMusic))
                {
                    bossMusic = new BossMusicSound(soundEvent, entity);
                    Minecraft.m_91087_().m_91106_().m_120367_(bossMusic);
                }
            }
        }
    }

    public static void stopBossMusic(BossMonster entity)
    {
        if (!AMConfig.BossMusic) {
            return;
        }

        // Comparison is by reference, so a call from any other boss leaves the current track
        // untouched.
        if (bossMusic != null && bossMusic.getBoss() == entity)
        {
            Minecraft.m_91087_().m_91106_().m_120399_(bossMusic);
            bossMusic = null;
        }
    }
}
