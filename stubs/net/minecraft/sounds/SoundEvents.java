// Stand-in for Minecraft: only what the mod calls, with plain bodies.
package net.minecraft.sounds;

import net.minecraft.core.Holder;

/**
 * Every event here is built with a null location, and each holder gets a null first argument,
 * unlike Minecraft, where each sound event carries its registered id; so reading any of these
 * locations gives null.
 */
public class SoundEvents {
    public static final SoundEvent f_11668_ = SoundEvent.m_262824_(null);
    public static final SoundEvent f_11677_ = SoundEvent.m_262824_(null);
    public static final SoundEvent f_11679_ = SoundEvent.m_262824_(null);
    public static final SoundEvent f_11687_ = SoundEvent.m_262824_(null);
    public static final SoundEvent f_11837_ = SoundEvent.m_262824_(null);
    public static final SoundEvent f_11852_ = SoundEvent.m_262824_(null);
    public static final SoundEvent f_11857_ = SoundEvent.m_262824_(null);
    public static final SoundEvent f_11874_ = SoundEvent.m_262824_(null);
    public static final SoundEvent f_11936_ = SoundEvent.m_262824_(null);
    public static final SoundEvent f_11942_ = SoundEvent.m_262824_(null);
    public static final SoundEvent f_12031_ = SoundEvent.m_262824_(null);
    public static final SoundEvent f_12037_ = SoundEvent.m_262824_(null);
    public static final SoundEvent f_12038_ = SoundEvent.m_262824_(null);
    public static final SoundEvent f_12039_ = SoundEvent.m_262824_(null);
    public static final SoundEvent f_12040_ = SoundEvent.m_262824_(null);
    public static final SoundEvent f_12041_ = SoundEvent.m_262824_(null);
    public static final SoundEvent f_12042_ = SoundEvent.m_262824_(null);
    public static final Holder.Reference<SoundEvent> f_12060_ = new Holder.Reference<>(null, SoundEvent.m_262824_(null));
    public static final Holder.Reference<SoundEvent> f_12113_ = new Holder.Reference<>(null, SoundEvent.m_262824_(null));
    public static final Holder.Reference<SoundEvent> f_12155_ = new Holder.Reference<>(null, SoundEvent.m_262824_(null));
    public static final Holder.Reference<SoundEvent> f_12166_ = new Holder.Reference<>(null, SoundEvent.m_262824_(null));
    public static final SoundEvent f_12313_ = SoundEvent.m_262824_(null);
    public static final SoundEvent f_12317_ = SoundEvent.m_262824_(null);
    public static final SoundEvent f_12346_ = SoundEvent.m_262824_(null);
    public static final SoundEvent f_12347_ = SoundEvent.m_262824_(null);
    public static final SoundEvent f_12382_ = SoundEvent.m_262824_(null);
    public static final SoundEvent f_12384_ = SoundEvent.m_262824_(null);
    public static final SoundEvent f_12513_ = SoundEvent.m_262824_(null);
    public static final SoundEvent f_12516_ = SoundEvent.m_262824_(null);
    public static final SoundEvent f_12520_ = SoundEvent.m_262824_(null);
}
