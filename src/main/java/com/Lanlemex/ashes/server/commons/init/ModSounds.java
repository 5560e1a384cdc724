/*
 * Declares the mod's sound events and hands them to Forge. A single DeferredRegister under the
 * "ashes" namespace collects every entry, and each public field is a RegistryObject whose supplier
 * builds a SoundEvent through SoundEvent.m_262824_ from a location made by AshesModLoader.res.
 * Nothing is built when the class loads. The suppliers run only after register attaches SOUNDS to
 * an event bus and Forge fires its registry event, and until then the RegistryObject fields hold
 * no value for other code to read.
 */
package com.Lanlemex.ashes.server.commons.init;

import com.Lanlemex.ashes.AshesModLoader;

import net.minecraft.sounds.SoundEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * Holds only static state: the fields are shared by any code that plays these sounds, which reads
 * them through RegistryObject.get once registration has run.
 */
public class ModSounds {
    /**
     * The second argument is the namespace of every registry key below, so "mace.hit" ends up as
     * ashes:mace.hit. Changing it renames all entries at once and breaks any lookup by the old
     * keys, while the locations built by AshesModLoader.res are unaffected.
     */
    public static final DeferredRegister<SoundEvent> SOUNDS = DeferredRegister.create(ForgeRegistries.SOUND_EVENTS,
            "ashes");

    /**
     * The registry key and the name given to AshesModLoader.res are written separately and need
     * not match. Here the key is small_ashes_magma_cube.hurt while res gets
     * ashes_magma_cube_hurt_small: the size word moves from front to back and the dot becomes an
     * underscore. Renaming one side does not rename the other.
     */
    public static final RegistryObject<SoundEvent> ASHES_MAGMA_CUBE_HURT_SMALL = SOUNDS.register("small_ashes_magma_cube.hurt", () -> SoundEvent.m_262824_(AshesModLoader.res("ashes_magma_cube_hurt_small")));
    public static final RegistryObject<SoundEvent> ASHES_MAGMA_CUBE_DEATH_SMALL = SOUNDS.register("small_ashes_magma_cube.death", () -> SoundEvent.m_262824_(AshesModLoader.res("ashes_magma_cube_death_small")));
    public static final RegistryObject<SoundEvent> ASHES_MAGMA_CUBE_SQUISH_SMALL = SOUNDS.register("small_ashes_magma_cube.squish", () -> SoundEvent.m_262824_(AshesModLoader.res("ashes_magma_cube_squish_small")));

    /**
     * The large-cube set repeats the small one (hurt, death, squish) and adds jump, for which no
     * small variant is registered.
     */
    public static final RegistryObject<SoundEvent> ASHES_MAGMA_CUBE_HURT = SOUNDS.register("ashes_magma_cube.hurt", () -> SoundEvent.m_262824_(AshesModLoader.res("ashes_magma_cube_hurt")));
    public static final RegistryObject<SoundEvent> ASHES_MAGMA_CUBE_DEATH = SOUNDS.register("ashes_magma_cube.death", () -> SoundEvent.m_262824_(AshesModLoader.res("ashes_magma_cube_death")));
    public static final RegistryObject<SoundEvent> ASHES_MAGMA_CUBE_SQUISH = SOUNDS.register("ashes_magma_cube.squish", () -> SoundEvent.m_262824_(AshesModLoader.res("ashes_magma_cube_squish")));
    public static final RegistryObject<SoundEvent> ASHES_MAGMA_CUBE_JUMP = SOUNDS.register("ashes_magma_cube.jump", () -> SoundEvent.m_262824_(AshesModLoader.res("ashes_magma_cube_jump")));

    /**
     * This lone entry follows the pattern most entries use: the key and the res name differ only
     * by a dot against an underscore, ashes_shrieker.shriek against ashes_shrieker_shriek.
     */
    public static final RegistryObject<SoundEvent> ASHES_SHRIEKER_SHRIEK = SOUNDS.register("ashes_shrieker.shriek", () -> SoundEvent.m_262824_(AshesModLoader.res("ashes_shrieker_shriek")));

    public static final RegistryObject<SoundEvent> MACE_HIT = SOUNDS.register("mace.hit", () -> SoundEvent.m_262824_(AshesModLoader.res("mace_hit")));
    public static final RegistryObject<SoundEvent> MACE_HIT_GROUND = SOUNDS.register("mace.hit_ground", () -> SoundEvent.m_262824_(AshesModLoader.res("mace_hit_ground")));
    /**
     * Registry paths may hold more than one dot, so mace.hit_ground.heavy is a valid key and is
     * distinct from mace.hit_ground on the line above. The res name flattens both dots to
     * underscores.
     */
    public static final RegistryObject<SoundEvent> MACE_HIT_GROUND_HEAVY = SOUNDS.register("mace.hit_ground.heavy", () -> SoundEvent.m_262824_(AshesModLoader.res("mace_hit_ground_heavy")));

    /**
     * The wither set carries a music entry next to the usual hurt, idle and death cues. All six
     * keep the key-with-dot, res-with-underscore pattern.
     */
    public static final RegistryObject<SoundEvent> ASHES_WITHER_MUSIC = SOUNDS.register("ashes_wither.music", () -> SoundEvent.m_262824_(AshesModLoader.res("ashes_wither_music")));
    public static final RegistryObject<SoundEvent> ASHES_WITHER_HURT = SOUNDS.register("ashes_wither.hurt", () -> SoundEvent.m_262824_(AshesModLoader.res("ashes_wither_hurt")));
    public static final RegistryObject<SoundEvent> ASHES_WITHER_IDLE = SOUNDS.register("ashes_wither.idle", () -> SoundEvent.m_262824_(AshesModLoader.res("ashes_wither_idle")));
    public static final RegistryObject<SoundEvent> ASHES_WITHER_SPAWN = SOUNDS.register("ashes_wither.spawn", () -> SoundEvent.m_262824_(AshesModLoader.res("ashes_wither_spawn")));
    public static final RegistryObject<SoundEvent> ASHES_WITHER_SHOOT = SOUNDS.register("ashes_wither.shoot", () -> SoundEvent.m_262824_(AshesModLoader.res("ashes_wither_shoot")));
    public static final RegistryObject<SoundEvent> ASHES_WITHER_DEATH = SOUNDS.register("ashes_wither.death", () -> SoundEvent.m_262824_(AshesModLoader.res("ashes_wither_death")));

    /**
     * Field and key say howl but res is given ashes_wolf_ambient, so a search for howl among the
     * res names finds nothing. The other eight wolf entries match word for word.
     */
    public static final RegistryObject<SoundEvent> ASHES_WOLF_HOWL = SOUNDS.register("ashes_wolf.howl", () -> SoundEvent.m_262824_(AshesModLoader.res("ashes_wolf_ambient")));
    public static final RegistryObject<SoundEvent> ASHES_WOLF_DEATH = SOUNDS.register("ashes_wolf.death", () -> SoundEvent.m_262824_(AshesModLoader.res("ashes_wolf_death")));
    public static final RegistryObject<SoundEvent> ASHES_WOLF_HURT = SOUNDS.register("ashes_wolf.hurt", () -> SoundEvent.m_262824_(AshesModLoader.res("ashes_wolf_hurt")));
    public static final RegistryObject<SoundEvent> ASHES_WOLF_BARK = SOUNDS.register("ashes_wolf.bark", () -> SoundEvent.m_262824_(AshesModLoader.res("ashes_wolf_bark")));
    public static final RegistryObject<SoundEvent> ASHES_WOLF_GROWL = SOUNDS.register("ashes_wolf.growl", () -> SoundEvent.m_262824_(AshesModLoader.res("ashes_wolf_growl")));
    public static final RegistryObject<SoundEvent> ASHES_WOLF_PANT = SOUNDS.register("ashes_wolf.pant", () -> SoundEvent.m_262824_(AshesModLoader.res("ashes_wolf_pant")));
    public static final RegistryObject<SoundEvent> ASHES_WOLF_SHAKE = SOUNDS.register("ashes_wolf.shake", () -> SoundEvent.m_262824_(AshesModLoader.res("ashes_wolf_shake")));
    public static final RegistryObject<SoundEvent> ASHES_WOLF_WHINE = SOUNDS.register("ashes_wolf.whine", () -> SoundEvent.m_262824_(AshesModLoader.res("ashes_wolf_whine")));
    public static final RegistryObject<SoundEvent> ASHES_WOLF_STEP = SOUNDS.register("ashes_wolf.step", () -> SoundEvent.m_262824_(AshesModLoader.res("ashes_wolf_step")));

    /**
     * Each of the roamer, skeleton and reaper sets below keeps the key and res names in step,
     * differing only by the dot.
     */
    public static final RegistryObject<SoundEvent> ASHES_ROAMER_HURT = SOUNDS.register("ashes_roamer.hurt", () -> SoundEvent.m_262824_(AshesModLoader.res("ashes_roamer_hurt")));
    public static final RegistryObject<SoundEvent> ASHES_ROAMER_IDLE = SOUNDS.register("ashes_roamer.idle", () -> SoundEvent.m_262824_(AshesModLoader.res("ashes_roamer_idle")));
    public static final RegistryObject<SoundEvent> ASHES_ROAMER_DEATH = SOUNDS.register("ashes_roamer.death", () -> SoundEvent.m_262824_(AshesModLoader.res("ashes_roamer_death")));

    /**
     * Skeleton and reaper use the same four cues (idle, hurt, step, death), so code switching
     * between the two mobs can map cue to cue directly.
     */
    public static final RegistryObject<SoundEvent> ASHES_SKELETON_IDLE = SOUNDS.register("ashes_skeleton.idle", () -> SoundEvent.m_262824_(AshesModLoader.res("ashes_skeleton_idle")));
    public static final RegistryObject<SoundEvent> ASHES_SKELETON_HURT = SOUNDS.register("ashes_skeleton.hurt", () -> SoundEvent.m_262824_(AshesModLoader.res("ashes_skeleton_hurt")));
    public static final RegistryObject<SoundEvent> ASHES_SKELETON_STEP = SOUNDS.register("ashes_skeleton.step", () -> SoundEvent.m_262824_(AshesModLoader.res("ashes_skeleton_step")));
    public static final RegistryObject<SoundEvent> ASHES_SKELETON_DEATH = SOUNDS.register("ashes_skeleton.death", () -> SoundEvent.m_262824_(AshesModLoader.res("ashes_skeleton_death")));

    public static final RegistryObject<SoundEvent> ASHES_REAPER_IDLE = SOUNDS.register("ashes_reaper.idle", () -> SoundEvent.m_262824_(AshesModLoader.res("ashes_reaper_idle")));
    public static final RegistryObject<SoundEvent> ASHES_REAPER_HURT = SOUNDS.register("ashes_reaper.hurt", () -> SoundEvent.m_262824_(AshesModLoader.res("ashes_reaper_hurt")));
    public static final RegistryObject<SoundEvent> ASHES_REAPER_STEP = SOUNDS.register("ashes_reaper.step", () -> SoundEvent.m_262824_(AshesModLoader.res("ashes_reaper_step")));
    public static final RegistryObject<SoundEvent> ASHES_REAPER_DEATH = SOUNDS.register("ashes_reaper.death", () -> SoundEvent.m_262824_(AshesModLoader.res("ashes_reaper_death")));

    /**
     * The field says IDLE while both the key and the res name say ambient. Code refers to this
     * entry as idle, and the registry refers to it as ashes_warden.ambient.
     */
    public static final RegistryObject<SoundEvent> ASHES_WARDEN_IDLE = SOUNDS.register("ashes_warden.ambient", () -> SoundEvent.m_262824_(AshesModLoader.res("ashes_warden_ambient")));
    public static final RegistryObject<SoundEvent> ASHES_WARDEN_AGITATED = SOUNDS.register("ashes_warden.agitated", () -> SoundEvent.m_262824_(AshesModLoader.res("ashes_warden_agitated")));
    public static final RegistryObject<SoundEvent> ASHES_WARDEN_ANGRY = SOUNDS.register("ashes_warden.angry", () -> SoundEvent.m_262824_(AshesModLoader.res("ashes_warden_angry")));
    public static final RegistryObject<SoundEvent> ASHES_WARDEN_ATTACK_IMPACT = SOUNDS.register("ashes_warden.attack_impact", () -> SoundEvent.m_262824_(AshesModLoader.res("ashes_warden_attack_impact")));
    public static final RegistryObject<SoundEvent> ASHES_WARDEN_DEATH = SOUNDS.register("ashes_warden.death", () -> SoundEvent.m_262824_(AshesModLoader.res("ashes_warden_death")));
    public static final RegistryObject<SoundEvent> ASHES_WARDEN_DIG = SOUNDS.register("ashes_warden.dig", () -> SoundEvent.m_262824_(AshesModLoader.res("ashes_warden_dig")));
    public static final RegistryObject<SoundEvent> ASHES_WARDEN_EMERGE = SOUNDS.register("ashes_warden.emerge", () -> SoundEvent.m_262824_(AshesModLoader.res("ashes_warden_emerge")));
    public static final RegistryObject<SoundEvent> ASHES_WARDEN_HEARTBEAT = SOUNDS.register("ashes_warden.heartbeat", () -> SoundEvent.m_262824_(AshesModLoader.res("ashes_warden_heartbeat")));
    public static final RegistryObject<SoundEvent> ASHES_WARDEN_HURT = SOUNDS.register("ashes_warden.hurt", () -> SoundEvent.m_262824_(AshesModLoader.res("ashes_warden_hurt")));
    public static final RegistryObject<SoundEvent> ASHES_WARDEN_LISTENING = SOUNDS.register("ashes_warden.listening", () -> SoundEvent.m_262824_(AshesModLoader.res("ashes_warden_listening")));
    public static final RegistryObject<SoundEvent> ASHES_WARDEN_LISTENING_ANGRY = SOUNDS.register("ashes_warden.listening_angry", () -> SoundEvent.m_262824_(AshesModLoader.res("ashes_warden_listening_angry")));
    /**
     * Only the field names of the three nearby entries drop the word nearby (CLOSE, CLOSER,
     * CLOSEST). The keys and res names keep it, as in ashes_warden.nearby_close and
     * ashes_warden_nearby_close.
     */
    public static final RegistryObject<SoundEvent> ASHES_WARDEN_CLOSE = SOUNDS.register("ashes_warden.nearby_close", () -> SoundEvent.m_262824_(AshesModLoader.res("ashes_warden_nearby_close")));
    public static final RegistryObject<SoundEvent> ASHES_WARDEN_CLOSER = SOUNDS.register("ashes_warden.nearby_closer", () -> SoundEvent.m_262824_(AshesModLoader.res("ashes_warden_nearby_closer")));
    public static final RegistryObject<SoundEvent> ASHES_WARDEN_CLOSEST = SOUNDS.register("ashes_warden.nearby_closest", () -> SoundEvent.m_262824_(AshesModLoader.res("ashes_warden_nearby_closest")));
    public static final RegistryObject<SoundEvent> ASHES_WARDEN_ROAR = SOUNDS.register("ashes_warden.roar", () -> SoundEvent.m_262824_(AshesModLoader.res("ashes_warden_roar")));
    public static final RegistryObject<SoundEvent> ASHES_WARDEN_SNIFF = SOUNDS.register("ashes_warden.sniff", () -> SoundEvent.m_262824_(AshesModLoader.res("ashes_warden_sniff")));
    public static final RegistryObject<SoundEvent> ASHES_WARDEN_SONIC_BOOM = SOUNDS.register("ashes_warden.sonic_boom", () -> SoundEvent.m_262824_(AshesModLoader.res("ashes_warden_sonic_boom")));
    public static final RegistryObject<SoundEvent> ASHES_WARDEN_SONIC_CHARGE = SOUNDS.register("ashes_warden.sonic_charge", () -> SoundEvent.m_262824_(AshesModLoader.res("ashes_warden_sonic_charge")));
    public static final RegistryObject<SoundEvent> ASHES_WARDEN_STEP = SOUNDS.register("ashes_warden.step", () -> SoundEvent.m_262824_(AshesModLoader.res("ashes_warden_step")));
    public static final RegistryObject<SoundEvent> ASHES_WARDEN_TENDRIL_CLICKS = SOUNDS.register("ashes_warden.tendril_clicks", () -> SoundEvent.m_262824_(AshesModLoader.res("ashes_warden_tendril_clicks")));

    /**
     * Allay entries follow the plain pattern; charge is the only cue in this set not shared with
     * the other mobs above.
     */
    public static final RegistryObject<SoundEvent> ASHES_ALLAY_IDLE = SOUNDS.register("ashes_allay.idle", () -> SoundEvent.m_262824_(AshesModLoader.res("ashes_allay_idle")));
    public static final RegistryObject<SoundEvent> ASHES_ALLAY_HURT = SOUNDS.register("ashes_allay.hurt", () -> SoundEvent.m_262824_(AshesModLoader.res("ashes_allay_hurt")));
    public static final RegistryObject<SoundEvent> ASHES_ALLAY_CHARGE = SOUNDS.register("ashes_allay.charge", () -> SoundEvent.m_262824_(AshesModLoader.res("ashes_allay_charge")));
    public static final RegistryObject<SoundEvent> ASHES_ALLAY_DEATH = SOUNDS.register("ashes_allay.death", () -> SoundEvent.m_262824_(AshesModLoader.res("ashes_allay_death")));

    /**
     * Only death and hurt are registered for the creeper; it has no idle or step entry here.
     */
    public static final RegistryObject<SoundEvent> ASHES_CREEPER_DEATH = SOUNDS.register("ashes_creeper.death", () -> SoundEvent.m_262824_(AshesModLoader.res("ashes_creeper_death")));
    public static final RegistryObject<SoundEvent> ASHES_CREEPER_HURT = SOUNDS.register("ashes_creeper.hurt", () -> SoundEvent.m_262824_(AshesModLoader.res("ashes_creeper_hurt")));

    /**
     * Unlike every other entry, this key has no dot, so the key and the res name are the same
     * string, ashes_blast.
     */
    public static final RegistryObject<SoundEvent> ASHES_BLAST = SOUNDS.register("ashes_blast", () -> SoundEvent.m_262824_(AshesModLoader.res("ashes_blast")));

    /**
     * Must be given the bus on which Forge fires registry events. Without this call none of the
     * suppliers above run and every RegistryObject in this class stays empty. DeferredRegister
     * rejects a second call that attaches it to another bus.
     */
    public static void register(IEventBus eventBus)
    {
        SOUNDS.register(eventBus);
    }
}
