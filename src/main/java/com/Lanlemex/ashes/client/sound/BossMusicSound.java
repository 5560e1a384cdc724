/*
 * Tickable sound on the record channel, with Attenuation.NONE, f_119578_ true and f_119579_ 0,
 * bound to one boss. Each tick m_7788_ copies the boss's m_20185_, m_20186_ and m_20189_ into
 * f_119575_, f_119576_ and f_119577_. Once the boss is null, fails m_6084_ or passes m_20067_, it
 * drops the reference and counts timeUntilFade down before m_119609_. setBoss lets BossMusicPlayer
 * re-attach a boss before that happens.
 */
package com.Lanlemex.ashes.client.sound;

import com.Lanlemex.ashes.server.commons.entity.types.BossMonster;

import net.minecraft.client.Minecraft;
import net.minecraft.client.resources.sounds.AbstractTickableSoundInstance;
import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;

public class BossMusicSound extends AbstractTickableSoundInstance
{
    private BossMonster BOSS;
    private int ticksExisted = 0;
    private int timeUntilFade;
    private int stopPlayingCooldown = 0;
    private final SoundEvent soundEvent;

    public BossMusicSound(SoundEvent sound, BossMonster BOSS)
    {
        super(sound, SoundSource.RECORDS, BOSS.m_217043_());
        this.BOSS = BOSS;
        this.soundEvent = sound;
        this.f_119580_ = SoundInstance.Attenuation.NONE;
        this.f_119578_ = true;
        this.f_119579_ = 0;
        this.f_119575_ = BOSS.m_20185_();
        this.f_119576_ = BOSS.m_20186_();
        this.f_119577_ = BOSS.m_20189_();
        // Every tick with a usable boss resets this to 15, so 80 applies only if the boss is
        // already unusable on the first tick.
        timeUntilFade = 80;
    }

    public boolean m_7767_()
    {
        return BossMusicPlayer.bossMusic == this;
    }

    @Override
    public void m_7788_()
    {
        if (BOSS == null || !BOSS.m_6084_() || BOSS.m_20067_())
        {
            // A boss failing m_6084_ zeroes the countdown, so m_119609_ runs this same tick; one
            // that only passes m_20067_ keeps the count, e.g. 15 more ticks.
            if (BOSS != null && !BOSS.m_6084_()) timeUntilFade = 0;

            //Boss gone or silent: fade out, then stop
            BOSS = null;

            if (timeUntilFade > 0) timeUntilFade--;
            else m_119609_();
        }
        else
        {
            timeUntilFade = 15;
            this.f_119575_ = BOSS.m_20185_();
            this.f_119576_ = BOSS.m_20186_();
            this.f_119577_ = BOSS.m_20189_();
        }

        if (stopPlayingCooldown > 0) stopPlayingCooldown--;
        // Tick 0 calls m_120186_ and sets the cooldown to 200; it reaches 0 at tick 200, so with a
        // live boss the calls fall at ticks 0, 200, 400 and so on, not every 100.
        if (ticksExisted % 100 == 0 && stopPlayingCooldown == 0 && BOSS != null && BOSS.m_6084_())
        {
            Minecraft.m_91087_().m_91397_().m_120186_();
            stopPlayingCooldown = 200;
        }

        ticksExisted++;
    }

    public void setBoss(BossMonster boss)
    {
        this.BOSS = boss;
    }

    public BossMonster getBoss()
    {
        return BOSS;
    }

    public SoundEvent getSoundEvent()
    {
        return soundEvent;
    }
}
