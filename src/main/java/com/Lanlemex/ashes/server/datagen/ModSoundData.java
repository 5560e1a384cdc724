/*
 * Declares the sound definitions for this mod's data generation, one definition per ModSounds
 * event. Each definition passes the event, a resource path, an integer and two floats to helpers
 * inherited from SoundProvider. registerSounds overrides the base method and only makes these
 * calls, in a fixed order. Every entry but the wither music goes through the subtitle variant.
 */
package com.Lanlemex.ashes.server.datagen;

import com.Lanlemex.ashes.server.commons.init.ModSounds;
import com.Lanlemex.ashes.server.datagen.helper.SoundProvider;

import net.minecraft.data.PackOutput;
import net.minecraftforge.common.data.ExistingFileHelper;

/**
 * Adds no fields; everything this class contributes lives in registerSounds, and the output
 * location and file checks come from the constructor arguments.
 */
public class ModSoundData extends SoundProvider {

    /**
     * Protected, so only code in this package or a subclass can create it; both arguments are
     * handed straight to SoundProvider.
     */
    protected ModSoundData(PackOutput output, ExistingFileHelper helper) {
        super(output, helper);
    }

    /**
     * Each call pairs an event with a path under entity/, item/ or block/. The numbers go to the
     * helper exactly as written and this method checks none of them, so a path or integer that
     * does not match the sound assets is not caught here.
     */
    @Override
    public void registerSounds() {
        this.generateNewSoundWithSubtitle(ModSounds.ASHES_MAGMA_CUBE_JUMP, "entity/ashes_magma_cube/jump", 4, 0.6F, 1.0F);
        // The three small magma cube events share the "small" path and the integer 5, and the
        // three big ones share "big" with 4. Changing a shared path's integer therefore means
        // changing it on every line that uses that path.
        this.generateNewSoundWithSubtitle(ModSounds.ASHES_MAGMA_CUBE_HURT_SMALL, "entity/ashes_magma_cube/small", 5, 0.6F, 1.0F);
        this.generateNewSoundWithSubtitle(ModSounds.ASHES_MAGMA_CUBE_DEATH_SMALL, "entity/ashes_magma_cube/small", 5, 0.6F, 1.0F);
        this.generateNewSoundWithSubtitle(ModSounds.ASHES_MAGMA_CUBE_SQUISH_SMALL, "entity/ashes_magma_cube/small", 5, 0.6F, 1.0F);
        this.generateNewSoundWithSubtitle(ModSounds.ASHES_MAGMA_CUBE_HURT, "entity/ashes_magma_cube/big", 4, 0.6F, 1.0F);
        this.generateNewSoundWithSubtitle(ModSounds.ASHES_MAGMA_CUBE_DEATH, "entity/ashes_magma_cube/big", 4, 0.6F, 1.0F);
        this.generateNewSoundWithSubtitle(ModSounds.ASHES_MAGMA_CUBE_SQUISH, "entity/ashes_magma_cube/big", 4, 0.6F, 1.0F);
        // Within each creature or item group the first float is usually the same, for example 0.6
        // for the magma cube and 0.9 for the mace. Here the heavy ground smash passes integer 1,
        // against 3 and 4 for the other two smashes.
        this.generateNewSoundWithSubtitle(ModSounds.MACE_HIT, "item/abs_mace/smash_air", 3, 0.9F, 1.0F);
        this.generateNewSoundWithSubtitle(ModSounds.MACE_HIT_GROUND, "item/abs_mace/smash_ground", 4, 0.9F, 1.0F);
        this.generateNewSoundWithSubtitle(ModSounds.MACE_HIT_GROUND_HEAVY, "item/abs_mace/smash_ground_heavy", 1, 0.9F, 1.0F);
        // This is the only entry whose second float is not 1.0: the shrieker passes 1.2 and 1.5,
        // while every other call passes 1.0 in that slot.
        this.generateNewSoundWithSubtitle(ModSounds.ASHES_SHRIEKER_SHRIEK, "block/ashes_shrieker/shriek", 5, 1.2F, 1.5F);
        this.generateNewSoundWithSubtitle(ModSounds.ASHES_CREEPER_DEATH, "entity/ashes_creeper/death", 1, 0.8F, 1.0F);
        this.generateNewSoundWithSubtitle(ModSounds.ASHES_CREEPER_HURT, "entity/ashes_creeper/hurt", 4, 0.8F, 1.0F);
        this.generateNewSoundWithSubtitle(ModSounds.ASHES_ROAMER_DEATH, "entity/ashes_roamer/death", 1, 0.7F, 1.0F);
        this.generateNewSoundWithSubtitle(ModSounds.ASHES_ROAMER_HURT, "entity/ashes_roamer/hurt", 4, 0.7F, 1.0F);
        this.generateNewSoundWithSubtitle(ModSounds.ASHES_ROAMER_IDLE, "entity/ashes_roamer/idle", 5, 0.7F, 1.0F);
        this.generateNewSoundWithSubtitle(ModSounds.ASHES_WOLF_DEATH, "entity/ashes_wolf/death", 1, 0.7F, 1.0F);
        this.generateNewSoundWithSubtitle(ModSounds.ASHES_WOLF_HURT, "entity/ashes_wolf/hurt", 3, 0.7F, 1.0F);
        this.generateNewSoundWithSubtitle(ModSounds.ASHES_WOLF_HOWL, "entity/ashes_wolf/howl", 2, 0.7F, 1.0F);
        this.generateNewSoundWithSubtitle(ModSounds.ASHES_WOLF_BARK, "entity/ashes_wolf/bark", 3, 0.7F, 1.0F);
        this.generateNewSoundWithSubtitle(ModSounds.ASHES_WOLF_PANT, "entity/ashes_wolf/panting", 1, 0.7F, 1.0F);
        this.generateNewSoundWithSubtitle(ModSounds.ASHES_WOLF_GROWL, "entity/ashes_wolf/growl", 3, 0.7F, 1.0F);
        // Shake is the only wolf entry with 1.0 as its first float; the other wolf sounds pass
        // 0.7.
        this.generateNewSoundWithSubtitle(ModSounds.ASHES_WOLF_SHAKE, "entity/ashes_wolf/shake", 1, 1.0F, 1.0F);
        this.generateNewSoundWithSubtitle(ModSounds.ASHES_WOLF_STEP, "entity/ashes_wolf/step", 5, 0.7F, 1.0F);
        this.generateNewSoundWithSubtitle(ModSounds.ASHES_WOLF_WHINE, "entity/ashes_wolf/whine", 1, 0.7F, 1.0F);
        this.generateNewSoundWithSubtitle(ModSounds.ASHES_WITHER_HURT, "entity/ashes_wither/hurt", 4, 0.8F, 1.0F);
        this.generateNewSoundWithSubtitle(ModSounds.ASHES_WITHER_IDLE, "entity/ashes_wither/idle", 4, 0.8F, 1.0F);
        this.generateNewSoundWithSubtitle(ModSounds.ASHES_WITHER_SHOOT, "entity/ashes_wither/shoot", 1, 0.8F, 1.0F);
        this.generateNewSoundWithSubtitle(ModSounds.ASHES_WITHER_SPAWN, "entity/ashes_wither/spawn", 1, 0.8F, 1.0F);
        this.generateNewSoundWithSubtitle(ModSounds.ASHES_WITHER_DEATH, "entity/ashes_wither/death", 1, 0.8F, 1.0F);
        // The boss music, played while the wither fights: no subtitle, and its track at its own pitch.
        this.generateNewSoundWithoutSubtitle(ModSounds.ASHES_WITHER_MUSIC, "entity/ashes_wither/music", 1, 1.0F, 1.0F);
        this.generateNewSoundWithSubtitle(ModSounds.ASHES_SKELETON_IDLE, "entity/ashes_skeleton/idle", 3, 0.8F, 1.0F);
        this.generateNewSoundWithSubtitle(ModSounds.ASHES_SKELETON_HURT, "entity/ashes_skeleton/hurt", 4, 0.8F, 1.0F);
        this.generateNewSoundWithSubtitle(ModSounds.ASHES_SKELETON_STEP, "entity/ashes_skeleton/step", 4, 0.8F, 1.0F);
        this.generateNewSoundWithSubtitle(ModSounds.ASHES_SKELETON_DEATH, "entity/ashes_skeleton/death", 2, 0.8F, 1.0F);

        // The reaper events reuse the skeleton paths, integers and floats exactly, so both
        // creatures point at the same sound assets. Giving the reaper its own sounds means
        // changing all four reaper paths.
        this.generateNewSoundWithSubtitle(ModSounds.ASHES_REAPER_IDLE, "entity/ashes_skeleton/idle", 3, 0.8F, 1.0F);
        this.generateNewSoundWithSubtitle(ModSounds.ASHES_REAPER_HURT, "entity/ashes_skeleton/hurt", 4, 0.8F, 1.0F);
        this.generateNewSoundWithSubtitle(ModSounds.ASHES_REAPER_STEP, "entity/ashes_skeleton/step", 4, 0.8F, 1.0F);
        this.generateNewSoundWithSubtitle(ModSounds.ASHES_REAPER_DEATH, "entity/ashes_skeleton/death", 2, 0.8F, 1.0F);

        this.generateNewSoundWithSubtitle(ModSounds.ASHES_ALLAY_CHARGE, "entity/ashes_allay/charge", 3, 0.8F, 1.0F);
        this.generateNewSoundWithSubtitle(ModSounds.ASHES_ALLAY_HURT, "entity/ashes_allay/hurt", 2, 0.8F, 1.0F);
        this.generateNewSoundWithSubtitle(ModSounds.ASHES_ALLAY_IDLE, "entity/ashes_allay/idle", 4, 0.8F, 1.0F);
        this.generateNewSoundWithSubtitle(ModSounds.ASHES_ALLAY_DEATH, "entity/ashes_allay/death", 2, 0.8F, 1.0F);

        this.generateNewSoundWithSubtitle(ModSounds.ASHES_WARDEN_LISTENING, "entity/ashes_warden/listening", 5, 0.8F, 1.0F);
        this.generateNewSoundWithSubtitle(ModSounds.ASHES_WARDEN_AGITATED, "entity/ashes_warden/agitated", 6, 0.8F, 1.0F);
        this.generateNewSoundWithSubtitle(ModSounds.ASHES_WARDEN_ANGRY, "entity/ashes_warden/angry", 6, 0.8F, 1.0F);
        this.generateNewSoundWithSubtitle(ModSounds.ASHES_WARDEN_ATTACK_IMPACT, "entity/ashes_warden/attack_impact", 2, 0.8F, 1.0F);
        this.generateNewSoundWithSubtitle(ModSounds.ASHES_WARDEN_DEATH, "entity/ashes_warden/death", 2, 0.8F, 1.0F);
        this.generateNewSoundWithSubtitle(ModSounds.ASHES_WARDEN_DIG, "entity/ashes_warden/dig", 1, 0.8F, 1.0F);
        this.generateNewSoundWithSubtitle(ModSounds.ASHES_WARDEN_EMERGE, "entity/ashes_warden/emerge", 1, 0.8F, 1.0F);
        this.generateNewSoundWithSubtitle(ModSounds.ASHES_WARDEN_HEARTBEAT, "entity/ashes_warden/heartbeat", 4, 0.8F, 1.0F);
        this.generateNewSoundWithSubtitle(ModSounds.ASHES_WARDEN_HURT, "entity/ashes_warden/hurt", 4, 0.8F, 1.0F);
        // Idle passes 12, the largest integer in this method; no other entry goes above 6.
        this.generateNewSoundWithSubtitle(ModSounds.ASHES_WARDEN_IDLE, "entity/ashes_warden/idle", 12, 0.8F, 1.0F);
        this.generateNewSoundWithSubtitle(ModSounds.ASHES_WARDEN_ROAR, "entity/ashes_warden/roar", 5, 0.8F, 1.0F);
        this.generateNewSoundWithSubtitle(ModSounds.ASHES_WARDEN_SNIFF, "entity/ashes_warden/sniff", 4, 0.8F, 1.0F);
        this.generateNewSoundWithSubtitle(ModSounds.ASHES_WARDEN_STEP, "entity/ashes_warden/step", 4, 0.8F, 1.0F);
        this.generateNewSoundWithSubtitle(ModSounds.ASHES_WARDEN_SONIC_BOOM, "entity/ashes_warden/sonic_boom", 4, 0.8F, 1.0F);
        this.generateNewSoundWithSubtitle(ModSounds.ASHES_WARDEN_SONIC_CHARGE, "entity/ashes_warden/sonic_charge", 4, 0.8F, 1.0F);
        this.generateNewSoundWithSubtitle(ModSounds.ASHES_WARDEN_LISTENING_ANGRY, "entity/ashes_warden/listening_angry", 5, 0.8F, 1.0F);
        // The close, closer and closest events map to the nearby_close, nearby_closer and
        // nearby_closest paths, with integers 4, 3 and 3.
        this.generateNewSoundWithSubtitle(ModSounds.ASHES_WARDEN_CLOSE, "entity/ashes_warden/nearby_close", 4, 0.8F, 1.0F);
        this.generateNewSoundWithSubtitle(ModSounds.ASHES_WARDEN_CLOSER, "entity/ashes_warden/nearby_closer", 3, 0.8F, 1.0F);
        this.generateNewSoundWithSubtitle(ModSounds.ASHES_WARDEN_CLOSEST, "entity/ashes_warden/nearby_closest", 3, 0.8F, 1.0F);
        this.generateNewSoundWithSubtitle(ModSounds.ASHES_WARDEN_TENDRIL_CLICKS, "entity/ashes_warden/tendril_clicks", 6, 0.8F, 1.0F);

        // ASHES_BLAST is declared after the warden group, but its path lies in the ashes_wither
        // folder beside the other wither sounds.
        this.generateNewSoundWithSubtitle(ModSounds.ASHES_BLAST, "entity/ashes_wither/ashes_blast", 1, 0.8F, 1.0F);
    }
}
