/*
 * Holds the roamer model's keyframe animations as four static AnimationDefinition constants, each
 * built with simpleAnimLib's builder: a length, an optional looping() flag, one withChannel call
 * per bone name and transform, then build(). Bones are picked by the string names passed to
 * withChannel. Channels.rotation and Channels.position take keyframes in rising time order, each
 * pairing a time, in the same units as the builder length, with a vector from KeyframeAnimations.
 */
package com.Lanlemex.ashes.client.animation;

import com.Lanlemex.simpleAnimLib.client.animation.AnimationDefinition;
import com.Lanlemex.simpleAnimLib.client.animation.channels.AnimationChannel;
import com.Lanlemex.simpleAnimLib.client.animation.channels.Channels;

import net.minecraft.client.animation.KeyframeAnimations;

/**
 * Final and holding only static constants, so every definition is built once, when the class is
 * first loaded.
 */
public final class AshesRoamerAnimations {
    /**
     * SHOOT lasts 1.125 and does not loop. The head pitches to -22.5 on x by 0.25 and holds until
     * 0.5. It then eases to -2.5 by 0.625 and holds to 0.7917, while its position moves 3 along z
     * between 0.25 and 0.625. upperHead rises 6 along y in the 0.5 to 0.625 window. Every
     * channel's last keyframe sits at 1.125 with a zero vector, so the pose ends where it began.
     * "head" gets two withChannel calls, one for rotation and one for position.
     */
    public static final AnimationDefinition SHOOT = AnimationDefinition.builder(1.125f).withChannel("head",
            Channels.rotation(
                    Channels.keyframe(0.f, KeyframeAnimations.m_253186_(0.f,0.f,0.f)),
                    Channels.keyframe(0.25f, KeyframeAnimations.m_253186_(-22.5f,0.f,0.f),
                            AnimationChannel.Interpolations.CATMULLROM),
                    Channels.keyframe(0.5f, KeyframeAnimations.m_253186_(-22.5f,0.f,0.f),
                            AnimationChannel.Interpolations.CATMULLROM),
                    Channels.keyframe(0.625f, KeyframeAnimations.m_253186_(-2.5f,0.f,0.f),
                            AnimationChannel.Interpolations.CATMULLROM),
                    Channels.keyframe(0.7917f, KeyframeAnimations.m_253186_(-2.5f,0.f,0.f),
                            AnimationChannel.Interpolations.CATMULLROM),
                    Channels.keyframe(1.125f, KeyframeAnimations.m_253186_(0.f,0.f,0.f))
            )
    ).withChannel("head",
            Channels.position(
                    Channels.keyframe(0.f, KeyframeAnimations.m_253126_(0.f,0.f,0.f),AnimationChannel.Interpolations.CATMULLROM),
                    Channels.keyframe(0.25f, KeyframeAnimations.m_253126_(0.f,0.f,0.f),AnimationChannel.Interpolations.CATMULLROM),
                    Channels.keyframe(0.625f, KeyframeAnimations.m_253126_(0.f,0.f,3.f),AnimationChannel.Interpolations.CATMULLROM),
                    Channels.keyframe(0.7917f, KeyframeAnimations.m_253126_(0.f,0.f,3.f),AnimationChannel.Interpolations.CATMULLROM),
                    Channels.keyframe(1.125f, KeyframeAnimations.m_253126_(0.f,0.f,0.f))
            )
    ).withChannel("upperHead",
            Channels.position(
                    Channels.keyframe(0.f, KeyframeAnimations.m_253126_(0.f,0.f,0.f)),
                    Channels.keyframe(0.5f, KeyframeAnimations.m_253126_(0.f,0.f,0.f),AnimationChannel.Interpolations.CATMULLROM),
                    Channels.keyframe(0.625f, KeyframeAnimations.m_253126_(0.f,6.f,0.f),AnimationChannel.Interpolations.CATMULLROM),
                    Channels.keyframe(0.7917f, KeyframeAnimations.m_253126_(0.f,6.f,0.f),AnimationChannel.Interpolations.CATMULLROM),
                    Channels.keyframe(1.125f, KeyframeAnimations.m_253126_(0.f,0.f,0.f))
            )
    ).build();
    /**
     * CHARGING lasts 1.5 and does not loop. Body and head both reach 20 on x at 0.6, hold until
     * 1.3 and return to zero at 1.5, while upperHead rises 3 along y over the same span. At 0.45
     * the head is already at 12.5 against the body's 9.58, so the head leads the lean.
     */
    public static final AnimationDefinition CHARGING = AnimationDefinition.builder(1.5f).
            withChannel("body",
            Channels.rotation(
                    Channels.keyframe(0.f, KeyframeAnimations.m_253186_(0.f,0.f,0.f)),
                    Channels.keyframe(0.45f, KeyframeAnimations.m_253186_(9.58f,0.f,0.f),AnimationChannel.Interpolations.CATMULLROM),
                    Channels.keyframe(0.6f, KeyframeAnimations.m_253186_(20f,0.f,0.f),AnimationChannel.Interpolations.CATMULLROM),
                    Channels.keyframe(1.3f, KeyframeAnimations.m_253186_(20f,0.f,0.f),AnimationChannel.Interpolations.CATMULLROM),
                    Channels.keyframe(1.5f, KeyframeAnimations.m_253186_(0.f,0.f,0.f))
            )
    ).withChannel("head",
            Channels.rotation(
                    Channels.keyframe(0.f, KeyframeAnimations.m_253186_(0.f,0.f,0.f)),
                    Channels.keyframe(0.45f, KeyframeAnimations.m_253186_(12.5f,0.f,0.f),AnimationChannel.Interpolations.CATMULLROM),
                    Channels.keyframe(0.6f, KeyframeAnimations.m_253186_(20f,0.f,0.f),AnimationChannel.Interpolations.CATMULLROM),
                    Channels.keyframe(1.3f, KeyframeAnimations.m_253186_(20f,0.f,0.f),AnimationChannel.Interpolations.CATMULLROM),
                    Channels.keyframe(1.5f, KeyframeAnimations.m_253186_(0.f,0.f,0.f))
            )
    ).withChannel("upperHead",
            Channels.position(
                    Channels.keyframe(0.f, KeyframeAnimations.m_253126_(0.f,0.f,0.f)),
                    Channels.keyframe(0.45f, KeyframeAnimations.m_253126_(0.f,0.f,0.f),AnimationChannel.Interpolations.CATMULLROM),
                    Channels.keyframe(0.6f, KeyframeAnimations.m_253126_(0.f,3.f,0.f),AnimationChannel.Interpolations.CATMULLROM),
                    Channels.keyframe(1.3f, KeyframeAnimations.m_253126_(0.f,3.f,0.f),AnimationChannel.Interpolations.CATMULLROM),
                    Channels.keyframe(1.5f, KeyframeAnimations.m_253126_(0.f,0.f,0.f))
            )
    ).build();
    /**
     * IDLE loops every 8: upperHead bobs to 0, +0.25, -0.25, +0.25 and 0 on y at times 0, 2, 4, 6
     * and 8, with the int literals widened to float. Starting and ending at zero keeps the loop
     * seam free of a jump.
     */
    public static final AnimationDefinition IDLE = AnimationDefinition.builder(8f).looping()
            .withChannel("upperHead", Channels.position(
                    Channels.keyframe(0, KeyframeAnimations.m_253126_(0f,0f,0f)),
                    Channels.keyframe(2, KeyframeAnimations.m_253126_(0f,0.25f,0f)),
                    Channels.keyframe(4, KeyframeAnimations.m_253126_(0f,-0.25f,0f)),
                    Channels.keyframe(6, KeyframeAnimations.m_253126_(0f,0.25f,0f)),
                    Channels.keyframe(8, KeyframeAnimations.m_253126_(0f,0f,0f))
            )).build();
    /**
     * MOVE has length 0 and a single keyframe, so the body is held at 12.5 on x with no change
     * over time while it plays.
     */
    public static final AnimationDefinition MOVE = AnimationDefinition.builder(0f).looping()
            .withChannel("body", Channels.rotation(
                    Channels.keyframe(0, KeyframeAnimations.m_253186_(12.5f, 0f, 0f))
            )).build();
}
