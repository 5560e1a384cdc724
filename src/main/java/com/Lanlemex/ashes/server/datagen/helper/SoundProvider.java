/*
 * Builds sound definitions for the "ashes" namespace during data generation. Each helper creates a
 * SoundDefinition and may attach a subtitle key that getSubtitleKey derives from the event's
 * registry path. It then adds one or more sound entries and registers the result against the event
 * through the superclass's add. Entries either point at sound files (SoundType.SOUND) or reuse an
 * existing sound event (SoundType.EVENT), whose location comes from referencedSound.m_11660_().
 */
package com.Lanlemex.ashes.server.datagen.helper;

import com.Lanlemex.ashes.AshesModLoader;

import net.minecraft.data.PackOutput;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraftforge.common.data.ExistingFileHelper;
import net.minecraftforge.common.data.SoundDefinition;
import net.minecraftforge.common.data.SoundDefinitionsProvider;
import net.minecraftforge.registries.RegistryObject;

public abstract class  SoundProvider extends SoundDefinitionsProvider {
    protected SoundProvider(PackOutput output, ExistingFileHelper helper) {
        // The namespace passed here is "ashes", the same prefix that getSubtitleKey hard-codes
        // into every subtitle key it builds.
        super(output, "ashes", helper);
    }

    /**
     *  Generates a new sound with a subtitle.
     */
    public void generateNewSoundWithSubtitle(RegistryObject<SoundEvent> event, String baseSoundDirectory, int numberOfSounds,float pitch,float volume) {
        generateNewSound(event, baseSoundDirectory, numberOfSounds, true,pitch,volume);
    }

    public void generateNewSoundWithoutSubtitle(RegistryObject<SoundEvent> event, String baseSoundDirectory, int numberOfSounds,float pitch,float volume) {
        generateNewSound(event, baseSoundDirectory, numberOfSounds, false,pitch,volume);
    }

    /**
     *  Generates a new sound.
     */
    public void generateNewSound(RegistryObject<SoundEvent> event, String baseSoundDirectory, int numberOfSounds, boolean subtitle,float pitch,float volume) {
        // Initialize the SoundDefinition object
        SoundDefinition definition = SoundDefinition.definition();


        // The subtitle key comes from the event's registry path, not from baseSoundDirectory, so
        // renaming the sound files leaves the key unchanged.
        if (subtitle) {
            // Add a subtitle if desired
            String path = event.getId().m_135815_();
            // The limit of 3 keeps everything after the second dot together in the last element;
            // getSubtitleKey joins the parts back into the key.
            String[] splitSoundName = path.split("\\.",3);

            String subtitleKey = getSubtitleKey(splitSoundName,path);
            definition.subtitle(subtitleKey);
        }

        // Add sound variations to the SoundDefinition
        for (int i = 1; i <= numberOfSounds; i++) {
            // A single variant uses baseSoundDirectory as it is, while several get a 1-based
            // suffix: with a count of 3 and "mob/roar" the files are "mob/roar1", "mob/roar2" and
            // "mob/roar3". A count of zero or less skips the loop and registers a definition with
            // no sounds. Every variant gets the same pitch and volume.
            definition.with(SoundDefinition.Sound.sound(AshesModLoader.res(baseSoundDirectory + (numberOfSounds>1?i:"")), SoundDefinition.SoundType.SOUND).pitch(pitch).volume(volume));
        }

        // Register the SoundDefinition
        add(event, definition);
    }

    /**
     * Follows the same steps as generateNewSound, but ResourceLocation parses the file locations
     * itself rather than AshesModLoader.res building them, so baseSoundDirectory can name its own
     * namespace. No pitch or volume is set.
     */
    public void generateNewSoundMC(RegistryObject<SoundEvent> event, String baseSoundDirectory, int numberOfSounds, boolean subtitle) {
        // Initialize the SoundDefinition object
        SoundDefinition definition = SoundDefinition.definition();


        if (subtitle) {
            // Add a subtitle if desired
            String path = event.getId().m_135815_();
            String[] splitSoundName = path.split("\\.",3);

            String subtitleKey = getSubtitleKey(splitSoundName,path);
            definition.subtitle(subtitleKey);
        }

        // Add sound variations to the SoundDefinition
        for (int i = 1; i <= numberOfSounds; i++) {
            // A string without a colon resolves to the minecraft namespace, so "block/stone"
            // becomes minecraft:block/stone.
            definition.with(SoundDefinition.Sound.sound(new ResourceLocation(baseSoundDirectory + (numberOfSounds>1?i:"")), SoundDefinition.SoundType.SOUND));
        }

        // Register the SoundDefinition
        add(event, definition);
    }


    /**
     *  Generates an existing sound with a subtitle.
     */
    public void generateExistingSoundWithSubtitle(RegistryObject<SoundEvent> event, SoundEvent referencedSound) {
        generateExistingSound(event, referencedSound, true);
    }

    /**
     * Unlike the other event helpers, this one uses the subtitle string as given instead of
     * deriving it from the event path.
     */
    public void generateSoundWithCustomSubtitle(RegistryObject<SoundEvent> event, SoundEvent referencedSound,String subtitle) {
            add(event, SoundDefinition.definition().subtitle(subtitle)
                    .with(SoundDefinition.Sound.sound(referencedSound.m_11660_(), SoundDefinition.SoundType.EVENT)));
    }

    /**
     *  Generates an existing sound.
     */
    public void generateExistingSound(RegistryObject<SoundEvent> event, SoundEvent referencedSound, boolean subtitle) {
            // Initialize the SoundDefinition object
            SoundDefinition definition = SoundDefinition.definition();

            // Only the subtitle is optional here; the single EVENT entry is always added, so the
            // new event plays whatever the referenced event resolves to.
            if (subtitle) {
                // Add a subtitle if desired
                String path = event.getId().m_135815_();
                String[] splitSoundName = path.split("\\.",3);

                String subtitleKey = getSubtitleKey(splitSoundName,path);
                definition.subtitle(subtitleKey);
            }

            // Add the referenced sound as an event
            add(event, definition
                    .with(SoundDefinition.Sound.sound(referencedSound.m_11660_(), SoundDefinition.SoundType.EVENT)));
    }

    public void makeStepSound(RegistryObject<SoundEvent> event, SoundEvent referencedSound) {
            // Every step sound gets this one fixed subtitle key, which sits outside the ashes
            // prefix, whatever the event's path is.
            add(event, SoundDefinition.definition().subtitle("subtitles.block.generic.footsteps")
                    .with(SoundDefinition.Sound.sound(referencedSound.m_11660_(), SoundDefinition.SoundType.EVENT)));
    }

    public void makeMusicDisc(RegistryObject<SoundEvent> event,String discName)
    {
        // The track is read from music/<discName> and marked stream(), so it is streamed rather
        // than loaded whole; no subtitle is attached.
        add(event, SoundDefinition.definition()
                .with(SoundDefinition.Sound.sound(AshesModLoader.res("music/"+discName), SoundDefinition.SoundType.SOUND).stream()));
    }
    /**
     * Always sets a derived subtitle and plays the referenced event at a fixed pitch of 1.8 and
     * volume of 0.6; no parameters change them.
     */
    public void generateParrotSound(RegistryObject<SoundEvent> event, SoundEvent referencedSound) {
        // Initialize the SoundDefinition object
        SoundDefinition definition = SoundDefinition.definition();

        // Add a subtitle
        String path = event.getId().m_135815_();
        String[] splitSoundName = path.split("\\.", 3);


        String subtitleKey = getSubtitleKey(splitSoundName,path);
        definition.subtitle(subtitleKey);


        // Add the referenced sound as an event with custom properties
        add(event, definition
                .with(SoundDefinition.Sound.sound(referencedSound.m_11660_(), SoundDefinition.SoundType.EVENT)
                        .pitch(1.8F)
                        .volume(0.6F)));
    }

    /**
     * "x.y.z" maps to "subtitles.ashes.x.y.z" and "x.y" to "subtitles.ashes.x.y"; a path with no
     * dot is appended whole.
     */
    private String getSubtitleKey(String[] splitSoundName,String originalPath)
    {
        // For "a.b.c.d" the split gives ["a","b","c.d"], so the key is "subtitles.ashes.a.b.c.d";
        // each branch ends with the full original path.
        if (splitSoundName.length>=3)
        {
           return "subtitles.ashes."+splitSoundName[0]+"."+splitSoundName[1]+"."+splitSoundName[2];
        } else if (splitSoundName.length==2) {
            return "subtitles.ashes."+splitSoundName[0]+"."+splitSoundName[1];
        }
        else {
            return "subtitles.ashes."+originalPath;
        }
    }


}
