// Stand-in for Minecraft: only what the mod calls, with plain bodies.
package net.minecraft.world.level.block;

import net.minecraft.sounds.SoundEvent;

/**
 * Every shared sound type in this stub has volume and pitch 1.0 and null for all five sounds, and
 * no getter reads the sounds back; Minecraft's shared sound types carry real sound events that
 * callers can read through getters.
 */
public class SoundType {
    public static final SoundType f_154654_ = new SoundType(1.0F, 1.0F, null, null, null, null, null);
    public static final SoundType f_154655_ = new SoundType(1.0F, 1.0F, null, null, null, null, null);
    public static final SoundType f_154656_ = new SoundType(1.0F, 1.0F, null, null, null, null, null);
    public static final SoundType f_154657_ = new SoundType(1.0F, 1.0F, null, null, null, null, null);
    public static final SoundType f_154658_ = new SoundType(1.0F, 1.0F, null, null, null, null, null);
    public static final SoundType f_154659_ = new SoundType(1.0F, 1.0F, null, null, null, null, null);
    public static final SoundType f_154662_ = new SoundType(1.0F, 1.0F, null, null, null, null, null);
    public static final SoundType f_154677_ = new SoundType(1.0F, 1.0F, null, null, null, null, null);
    public static final SoundType f_222475_ = new SoundType(1.0F, 1.0F, null, null, null, null, null);
    public static final SoundType f_56720_ = new SoundType(1.0F, 1.0F, null, null, null, null, null);
    public static final SoundType f_56725_ = new SoundType(1.0F, 1.0F, null, null, null, null, null);
    public static final SoundType f_56739_ = new SoundType(1.0F, 1.0F, null, null, null, null, null);
    public static final SoundType f_56740_ = new SoundType(1.0F, 1.0F, null, null, null, null, null);
    public static final SoundType f_56742_ = new SoundType(1.0F, 1.0F, null, null, null, null, null);
    public static final SoundType f_56743_ = new SoundType(1.0F, 1.0F, null, null, null, null, null);
    public static final SoundType f_56744_ = new SoundType(1.0F, 1.0F, null, null, null, null, null);
    public static final SoundType f_56745_ = new SoundType(1.0F, 1.0F, null, null, null, null, null);

    public final float f_56726_;
    public final float f_56727_;
    private final SoundEvent breakSound;
    private final SoundEvent stepSound;
    private final SoundEvent placeSound;
    private final SoundEvent hitSound;
    private final SoundEvent fallSound;

    public SoundType(float volume, float pitch, SoundEvent breakSound, SoundEvent stepSound, SoundEvent placeSound, SoundEvent hitSound, SoundEvent fallSound) {
        this.f_56726_ = volume;
        this.f_56727_ = pitch;
        this.breakSound = breakSound;
        this.stepSound = stepSound;
        this.placeSound = placeSound;
        this.hitSound = hitSound;
        this.fallSound = fallSound;
    }
}
