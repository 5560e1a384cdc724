package com.Lanlemex.ashes.server.commons.entity.mob.hostile.AshesWarden;

import com.Lanlemex.ashes.server.commons.init.ModSounds;

import net.minecraft.sounds.SoundEvent;
import net.minecraftforge.registries.RegistryObject;

/**
 * Anger bands of the AshesWarden, each from its minimum anger up, with the ambient and listening
 * sounds played while in it.
 */
public enum AngerLevel {
    CALM(0, ModSounds.ASHES_WARDEN_IDLE, ModSounds.ASHES_WARDEN_LISTENING),
    AGITATED(40, ModSounds.ASHES_WARDEN_AGITATED, ModSounds.ASHES_WARDEN_LISTENING_ANGRY),
    ANGRY(80, ModSounds.ASHES_WARDEN_ANGRY, ModSounds.ASHES_WARDEN_LISTENING_ANGRY);

    private final int minimumAnger;
    private final RegistryObject<SoundEvent> ambientSound;
    private final RegistryObject<SoundEvent> listeningSound;

    AngerLevel(int pMinimumAnger, RegistryObject<SoundEvent> pAmbientSound, RegistryObject<SoundEvent> pListeningSound) {
        this.minimumAnger = pMinimumAnger;
        this.ambientSound = pAmbientSound;
        this.listeningSound = pListeningSound;
    }

    public int getMinimumAnger() {
        return this.minimumAnger;
    }

    public SoundEvent getAmbientSound() {
        return this.ambientSound.get();
    }

    public SoundEvent getListeningSound() {
        return this.listeningSound.get();
    }

    /**
     * The highest level whose minimum the anger reaches. Levels are declared from the lowest
     * minimum up.
     */
    public static AngerLevel byAnger(int pAnger) {
        AngerLevel[] levels = values();
        for (int i = levels.length - 1; i > 0; i--) {
            if (pAnger >= levels[i].minimumAnger) {
                return levels[i];
            }
        }
        return CALM;
    }

    public boolean isAngry() {
        return this == ANGRY;
    }
}
