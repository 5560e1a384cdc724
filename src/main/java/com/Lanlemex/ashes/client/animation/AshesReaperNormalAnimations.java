/*
 * Holds three fixed keyframe animations for one model: a slow looping idle, a one-shot death
 * sequence and a fast looping run. Each is a public static final AnimationDefinition built once
 * when the class is initialised, by chaining withChannel calls onto AnimationDefinition.builder
 * and ending with build. Every channel is keyed by a part name string and carries either rotation
 * keys in degrees from degreeVec or position keys from posVec, with times on the same scale as the
 * builder length. The three constants share no state, so other code can read any of them at any
 * time in any order.
 */
package com.Lanlemex.ashes.client.animation;

import com.Lanlemex.simpleAnimLib.client.animation.AnimationDefinition;
import com.Lanlemex.simpleAnimLib.client.animation.channels.AnimationChannel;
import com.Lanlemex.simpleAnimLib.client.animation.channels.Channels;
import com.Lanlemex.simpleAnimLib.client.animation.keyframe.KeyframeAnimations;

/**
 * Only static constants live here, so callers read the fields directly and never need an instance.
 * The name strings passed to withChannel recur across IDLE, DEATH and RUN, for example body,
 * rightArm and the six flag parts. A renamed model part therefore has to be renamed in every
 * constant that animates it. Values go through degreeVec for rotations and posVec for positions,
 * so every number written here is a plain degree or position amount rather than a pre-converted
 * one.
 */
public final class AshesReaperNormalAnimations {
    /**
     * Looping breathing cycle of length 8.0 for eleven rotation channels, with no position
     * channels. Each channel has keys at 0.0, 4.0 and 8.0, and both its first and last key are
     * zero rotation, so wrapping from 8.0 back to 0.0 causes no jump. The peak at 4.0 pitches body
     * by -10 on x and rolls rightArm by -5 and leftArm by +5 on z, so the arms move in mirror
     * image. Both down arms pitch 7.5 and all six flags pitch 5. A new part added here needs zero
     * keys at both ends to keep the loop seamless.
     */
    public static final AnimationDefinition IDLE = AnimationDefinition.builder(8.0f).looping()
            .withChannel(
                    "body",
                    Channels.rotation(
                            Channels.keyframe(0.0f, KeyframeAnimations.degreeVec(0.0f, 0.0f, 0.0f)),
                            Channels.keyframe(4.0f, KeyframeAnimations.degreeVec(-10.0f, 0.0f, 0.0f), AnimationChannel.Interpolations.CATMULLROM),
                            Channels.keyframe(8.0f, KeyframeAnimations.degreeVec(0.0f, 0.0f, 0.0f))
                    )
            )
            .withChannel(
                    "rightArm",
                    Channels.rotation(
                            Channels.keyframe(0.0f, KeyframeAnimations.degreeVec(0.0f, 0.0f, 0.0f)),
                            Channels.keyframe(4.0f, KeyframeAnimations.degreeVec(0.0f, 0.0f, -5.0f), AnimationChannel.Interpolations.CATMULLROM),
                            Channels.keyframe(8.0f, KeyframeAnimations.degreeVec(0.0f, 0.0f, 0.0f))
                    )
            )
            .withChannel(
                    "rightDownArm",
                    Channels.rotation(
                            Channels.keyframe(0.0f, KeyframeAnimations.degreeVec(0.0f, 0.0f, 0.0f)),
                            Channels.keyframe(4.0f, KeyframeAnimations.degreeVec(7.5f, 0.0f, 0.0f)),
                            Channels.keyframe(8.0f, KeyframeAnimations.degreeVec(0.0f, 0.0f, 0.0f))
                    )
            )
            .withChannel(
                    "rightFlag",
                    Channels.rotation(
                            Channels.keyframe(0.0f, KeyframeAnimations.degreeVec(0.0f, 0.0f, 0.0f)),
                            Channels.keyframe(4.0f, KeyframeAnimations.degreeVec(5.0f, 0.0f, 0.0f), AnimationChannel.Interpolations.CATMULLROM),
                            Channels.keyframe(8.0f, KeyframeAnimations.degreeVec(0.0f, 0.0f, 0.0f))
                    )
            )
            .withChannel(
                    "rightFlag2",
                    Channels.rotation(
                            Channels.keyframe(0.0f, KeyframeAnimations.degreeVec(0.0f, 0.0f, 0.0f)),
                            Channels.keyframe(4.0f, KeyframeAnimations.degreeVec(5.0f, 0.0f, 0.0f), AnimationChannel.Interpolations.CATMULLROM),
                            Channels.keyframe(8.0f, KeyframeAnimations.degreeVec(0.0f, 0.0f, 0.0f))
                    )
            )
            .withChannel(
                    "rightFlag3",
                    Channels.rotation(
                            Channels.keyframe(0.0f, KeyframeAnimations.degreeVec(0.0f, 0.0f, 0.0f)),
                            Channels.keyframe(4.0f, KeyframeAnimations.degreeVec(5.0f, 0.0f, 0.0f), AnimationChannel.Interpolations.CATMULLROM),
                            Channels.keyframe(8.0f, KeyframeAnimations.degreeVec(0.0f, 0.0f, 0.0f))
                    )
            )
            .withChannel(
                    "leftArm",
                    Channels.rotation(
                            Channels.keyframe(0.0f, KeyframeAnimations.degreeVec(0.0f, 0.0f, 0.0f)),
                            Channels.keyframe(4.0f, KeyframeAnimations.degreeVec(0.0f, 0.0f, 5.0f), AnimationChannel.Interpolations.CATMULLROM),
                            Channels.keyframe(8.0f, KeyframeAnimations.degreeVec(0.0f, 0.0f, 0.0f))
                    )
            )
            .withChannel(
                    "leftDownArm",
                    Channels.rotation(
                            Channels.keyframe(0.0f, KeyframeAnimations.degreeVec(0.0f, 0.0f, 0.0f)),
                            Channels.keyframe(4.0f, KeyframeAnimations.degreeVec(7.5f, 0.0f, 0.0f), AnimationChannel.Interpolations.CATMULLROM),
                            Channels.keyframe(8.0f, KeyframeAnimations.degreeVec(0.0f, 0.0f, 0.0f))
                    )
            )
            .withChannel(
                    "leftFlag",
                    Channels.rotation(
                            Channels.keyframe(0.0f, KeyframeAnimations.degreeVec(0.0f, 0.0f, 0.0f)),
                            Channels.keyframe(4.0f, KeyframeAnimations.degreeVec(5.0f, 0.0f, 0.0f), AnimationChannel.Interpolations.CATMULLROM),
                            Channels.keyframe(8.0f, KeyframeAnimations.degreeVec(0.0f, 0.0f, 0.0f))
                    )
            )
            .withChannel(
                    "leftFlag2",
                    Channels.rotation(
                            Channels.keyframe(0.0f, KeyframeAnimations.degreeVec(0.0f, 0.0f, 0.0f)),
                            Channels.keyframe(4.0f, KeyframeAnimations.degreeVec(5.0f, 0.0f, 0.0f), AnimationChannel.Interpolations.CATMULLROM),
                            Channels.keyframe(8.0f, KeyframeAnimations.degreeVec(0.0f, 0.0f, 0.0f))
                    )
            )
            .withChannel(
                    "leftFlag3",
                    Channels.rotation(
                            Channels.keyframe(0.0f, KeyframeAnimations.degreeVec(0.0f, 0.0f, 0.0f)),
                            Channels.keyframe(4.0f, KeyframeAnimations.degreeVec(5.0f, 0.0f, 0.0f), AnimationChannel.Interpolations.CATMULLROM),
                            Channels.keyframe(8.0f, KeyframeAnimations.degreeVec(0.0f, 0.0f, 0.0f))
                    )
            )
            .build();

    /**
     * One-shot death sequence of length 3.5 that is not marked looping, and it falls into three
     * phases. Up to 1.4 the legs step while anchor slides from z 0 back to -3 at 0.45 and then
     * forward to 13 at 1.0. From 1.4 to 1.85 anchor drops and the legs fold. From 1.95 on, arms
     * and flags swing up to about 45 degrees at 2.5 and then settle. Anchor gets a rotation
     * channel and a separate position channel under the same name. Several channels stop keying
     * well before 3.5, at 1.85 or 1.4, while body, head and the arms keep moving to the end.
     */
    public static final AnimationDefinition DEATH = AnimationDefinition.builder(3.5f)
            .withChannel(
                    "anchor",
                    Channels.rotation(
                            Channels.keyframe(0.0f, KeyframeAnimations.degreeVec(0.0f, 0.0f, 0.0f)),
                            Channels.keyframe(0.45f, KeyframeAnimations.degreeVec(-7.5f, 0.0f, 0.0f)),
                            Channels.keyframe(0.75f, KeyframeAnimations.degreeVec(-7.5f, 0.0f, 0.0f)),
                            Channels.keyframe(1.0f, KeyframeAnimations.degreeVec(-7.5f, 0.0f, 0.0f)),
                            Channels.keyframe(1.4f, KeyframeAnimations.degreeVec(-7.5f, 0.0f, 0.0f)),
                            Channels.keyframe(1.7f, KeyframeAnimations.degreeVec(-12.5f, 0.0f, 0.0f)),
                            Channels.keyframe(1.85f, KeyframeAnimations.degreeVec(-12.5f, 0.0f, 0.0f))
                    ))
            .withChannel(
                    "anchor",
                    Channels.position(
                            Channels.keyframe(0.0f, KeyframeAnimations.posVec(0.0f, 0.0f, 0.0f)),
                            Channels.keyframe(0.45f, KeyframeAnimations.posVec(0.0f, -1.0f, -3.0f)),
                            Channels.keyframe(0.65f, KeyframeAnimations.posVec(0.0f, -1.0f, 2.29f)),
                            Channels.keyframe(0.75f, KeyframeAnimations.posVec(0.0f, -1.0f, 6.0f)),
                            Channels.keyframe(1.0f, KeyframeAnimations.posVec(0.0f, -1.0f, 13.0f)),
                            Channels.keyframe(1.4f, KeyframeAnimations.posVec(0.0f, -1.0f, 13.0f)),
                            Channels.keyframe(1.45f, KeyframeAnimations.posVec(0.0f, -1.57f, 13.0f)),
                            Channels.keyframe(1.5f, KeyframeAnimations.posVec(0.0f, -2.31f, 13.0f)),
                            Channels.keyframe(1.55f, KeyframeAnimations.posVec(0.0f, -4.0f, 13.0f)),
                            Channels.keyframe(1.65f, KeyframeAnimations.posVec(0.0f, -9.25f, 13.0f)),
                            Channels.keyframe(1.7f, KeyframeAnimations.posVec(0.0f, -12.0f, 13.0f)),
                            Channels.keyframe(1.85f, KeyframeAnimations.posVec(0.0f, -12.0f, 13.0f))))
            .withChannel(
                    "rightLeg",
                    Channels.rotation(
                            Channels.keyframe(0.0f, KeyframeAnimations.degreeVec(0.0f, 0.0f, 0.0f)),
                            Channels.keyframe(0.45f, KeyframeAnimations.degreeVec(10.0f, 0.0f, 0.0f)),
                            Channels.keyframe(0.75f, KeyframeAnimations.degreeVec(-7.5f, 0.0f, 0.0f)),
                            Channels.keyframe(1.0f, KeyframeAnimations.degreeVec(10.0f, 0.0f, 0.0f)),
                            Channels.keyframe(1.4f, KeyframeAnimations.degreeVec(10.0f, 0.0f, 0.0f)),
                            Channels.keyframe(1.7f, KeyframeAnimations.degreeVec(-15.0f, 0.0f, 0.0f)),
                            Channels.keyframe(1.85f, KeyframeAnimations.degreeVec(-15.0f, 0.0f, 0.0f))
                    )
            )
            .withChannel(
                    "rightDownLeg",
                    Channels.rotation(
                            Channels.keyframe(0.0f, KeyframeAnimations.degreeVec(0.0f, 0.0f, 0.0f)),
                            Channels.keyframe(0.45f, KeyframeAnimations.degreeVec(12.5f, 0.0f, 0.0f)),
                            Channels.keyframe(0.75f, KeyframeAnimations.degreeVec(5.0f, 0.0f, 0.0f)),
                            Channels.keyframe(1.0f, KeyframeAnimations.degreeVec(12.5f, 0.0f, 0.0f)),
                            Channels.keyframe(1.4f, KeyframeAnimations.degreeVec(12.5f, 0.0f, 0.0f)),
                            Channels.keyframe(1.7f, KeyframeAnimations.degreeVec(115.0f, 0.0f, 0.0f)),
                            Channels.keyframe(1.85f, KeyframeAnimations.degreeVec(115.0f, 0.0f, 0.0f))
                    )
            )
            .withChannel(
                    "downBody",
                    Channels.rotation(
                            Channels.keyframe(0.0f, KeyframeAnimations.degreeVec(0.0f, 0.0f, 0.0f)),
                            Channels.keyframe(0.45f, KeyframeAnimations.degreeVec(-5.0f, 0.0f, 0.0f)),
                            Channels.keyframe(0.75f, KeyframeAnimations.degreeVec(-5.0f, 0.0f, 0.0f)),
                            Channels.keyframe(1.0f, KeyframeAnimations.degreeVec(-5.0f, 0.0f, 0.0f)),
                            Channels.keyframe(1.4f, KeyframeAnimations.degreeVec(-5.0f, 0.0f, 0.0f))
                    )
            )
            .withChannel(
                    "body",
                    Channels.rotation(
                            Channels.keyframe(0.0f, KeyframeAnimations.degreeVec(0.0f, 0.0f, 0.0f)),
                            Channels.keyframe(0.45f, KeyframeAnimations.degreeVec(-52.5f, 0.0f, 0.0f)),
                            Channels.keyframe(1.0f, KeyframeAnimations.degreeVec(-52.5f, 0.0f, 0.0f)),
                            Channels.keyframe(1.4f, KeyframeAnimations.degreeVec(-52.5f, 0.0f, 0.0f)),
                            Channels.keyframe(1.7f, KeyframeAnimations.degreeVec(-52.5f, 0.0f, 0.0f)),
                            Channels.keyframe(1.95f, KeyframeAnimations.degreeVec(-52.5f, 0.0f, 0.0f)),
                            Channels.keyframe(2.75f, KeyframeAnimations.degreeVec(-52.5f, 0.0f, 0.0f), AnimationChannel.Interpolations.CATMULLROM),
                            Channels.keyframe(3.25f, KeyframeAnimations.degreeVec(-52.5f, 0.0f, 0.0f), AnimationChannel.Interpolations.CATMULLROM),
                            Channels.keyframe(3.5f, KeyframeAnimations.degreeVec(20.0f, 0.0f, 0.0f))
                    )
            )
            .withChannel(
                    "head",
                    Channels.rotation(
                            Channels.keyframe(0.0f, KeyframeAnimations.degreeVec(0.0f, 0.0f, 0.0f)),
                            Channels.keyframe(0.45f, KeyframeAnimations.degreeVec(0.0f, 0.0f, 0.0f)),
                            Channels.keyframe(0.75f, KeyframeAnimations.degreeVec(0.0f, 0.0f, 0.0f)),
                            Channels.keyframe(1.4f, KeyframeAnimations.degreeVec(0.0f, 0.0f, 0.0f)),
                            Channels.keyframe(1.7f, KeyframeAnimations.degreeVec(0.0f, 0.0f, 0.0f)),
                            Channels.keyframe(1.95f, KeyframeAnimations.degreeVec(0.0f, 0.0f, 0.0f)),
                            Channels.keyframe(2.75f, KeyframeAnimations.degreeVec(0.0f, 0.0f, 0.0f), AnimationChannel.Interpolations.CATMULLROM),
                            Channels.keyframe(3.25f, KeyframeAnimations.degreeVec(0.0f, 0.0f, 0.0f), AnimationChannel.Interpolations.CATMULLROM),
                            Channels.keyframe(3.5f, KeyframeAnimations.degreeVec(27.5f, 0.0f, 0.0f))
                    )
            )
            .withChannel(
                    "topHead",
                    Channels.position(
                            Channels.keyframe(0.0f, KeyframeAnimations.posVec(0.0f, 0.0f, 0.0f)),
                            Channels.keyframe(0.45f, KeyframeAnimations.posVec(0.0f, 6.0f, 0.0f)),
                            Channels.keyframe(1.95f, KeyframeAnimations.posVec(0.0f, 6.0f, 0.0f)),
                            Channels.keyframe(2.75f, KeyframeAnimations.posVec(0.0f, 6.0f, 0.0f), AnimationChannel.Interpolations.CATMULLROM),
                            Channels.keyframe(3.25f, KeyframeAnimations.posVec(0.0f, 6.0f, 0.0f), AnimationChannel.Interpolations.CATMULLROM),
                            Channels.keyframe(3.5f, KeyframeAnimations.posVec(0.0f, 0.0f, 0.0f))
                    )
            )
            .withChannel(
                    "rightArm",
                    Channels.rotation(
                            Channels.keyframe(0.0f, KeyframeAnimations.degreeVec(0.0f, 0.0f, 0.0f)),
                            Channels.keyframe(0.45f, KeyframeAnimations.degreeVec(-10.0f, 0.0f, 0.0f)),
                            Channels.keyframe(0.75f, KeyframeAnimations.degreeVec(-12.5f, 0.0f, 0.0f)),
                            Channels.keyframe(1.0f, KeyframeAnimations.degreeVec(-7.5f, 0.0f, 0.0f)),
                            Channels.keyframe(1.4f, KeyframeAnimations.degreeVec(-7.5f, 0.0f, 0.0f)),
                            Channels.keyframe(1.7f, KeyframeAnimations.degreeVec(-10.0f, 0.0f, 0.0f)),
                            Channels.keyframe(1.95f, KeyframeAnimations.degreeVec(-10.0f, 0.0f, 0.0f)),
                            Channels.keyframe(2.25f, KeyframeAnimations.degreeVec(35.0f, 0.0f, 0.0f), AnimationChannel.Interpolations.CATMULLROM),
                            Channels.keyframe(2.5f, KeyframeAnimations.degreeVec(45.0f, 0.0f, 0.0f), AnimationChannel.Interpolations.CATMULLROM),
                            Channels.keyframe(2.75f, KeyframeAnimations.degreeVec(40.0f, 0.0f, 0.0f), AnimationChannel.Interpolations.CATMULLROM),
                            Channels.keyframe(3.25f, KeyframeAnimations.degreeVec(40.0f, 0.0f, 0.0f), AnimationChannel.Interpolations.CATMULLROM),
                            Channels.keyframe(3.5f, KeyframeAnimations.degreeVec(15.0f, 0.0f, 0.0f))
                    )
            )
            .withChannel(
                    "rightDownArm",
                    Channels.rotation(
                            Channels.keyframe(0.0f, KeyframeAnimations.degreeVec(0.0f, 0.0f, 0.0f)),
                            Channels.keyframe(0.45f, KeyframeAnimations.degreeVec(0.0f, 0.0f, 0.0f)),
                            Channels.keyframe(1.0f, KeyframeAnimations.degreeVec(0.0f, 0.0f, 0.0f)),
                            Channels.keyframe(1.4f, KeyframeAnimations.degreeVec(0.0f, 0.0f, 0.0f)),
                            Channels.keyframe(1.7f, KeyframeAnimations.degreeVec(0.0f, 0.0f, 0.0f)),
                            Channels.keyframe(1.95f, KeyframeAnimations.degreeVec(0.0f, 0.0f, 0.0f)),
                            Channels.keyframe(2.25f, KeyframeAnimations.degreeVec(-4.2f, 0.0f, 0.0f)),
                            Channels.keyframe(2.5f, KeyframeAnimations.degreeVec(5.8f, 0.0f, 0.0f)),
                            Channels.keyframe(2.75f, KeyframeAnimations.degreeVec(-1.7f, 0.0f, 0.0f)),
                            Channels.keyframe(3.25f, KeyframeAnimations.degreeVec(-1.7f, 0.0f, 0.0f)),
                            Channels.keyframe(3.5f, KeyframeAnimations.degreeVec(-45.0f, 0.0f, 0.0f))
                    )
            )
            .withChannel(
                    "rightFlag",
                    Channels.rotation(
                            Channels.keyframe(0.0f, KeyframeAnimations.degreeVec(0.0f, 0.0f, 0.0f)),
                            Channels.keyframe(2.25f, KeyframeAnimations.degreeVec(0.0f, 0.0f, 0.0f), AnimationChannel.Interpolations.CATMULLROM),
                            Channels.keyframe(2.5f, KeyframeAnimations.degreeVec(-27.5f, 0.0f, 0.0f), AnimationChannel.Interpolations.CATMULLROM),
                            Channels.keyframe(2.75f, KeyframeAnimations.degreeVec(-22.5f, 0.0f, 0.0f), AnimationChannel.Interpolations.CATMULLROM),
                            Channels.keyframe(3.25f, KeyframeAnimations.degreeVec(-22.5f, 0.0f, 0.0f), AnimationChannel.Interpolations.CATMULLROM),
                            Channels.keyframe(3.5f, KeyframeAnimations.degreeVec(-17.5f, 0.0f, 0.0f))
                    )
            )
            .withChannel(
                    "rightFlag2",
                    Channels.rotation(
                            Channels.keyframe(0.0f, KeyframeAnimations.degreeVec(0.0f, 0.0f, 0.0f)),
                            Channels.keyframe(2.25f, KeyframeAnimations.degreeVec(0.0f, 0.0f, 0.0f), AnimationChannel.Interpolations.CATMULLROM),
                            Channels.keyframe(2.5f, KeyframeAnimations.degreeVec(-37.5f, 0.0f, 0.0f), AnimationChannel.Interpolations.CATMULLROM),
                            Channels.keyframe(2.75f, KeyframeAnimations.degreeVec(-30.0f, 0.0f, 0.0f), AnimationChannel.Interpolations.CATMULLROM),
                            Channels.keyframe(3.25f, KeyframeAnimations.degreeVec(-30.0f, 0.0f, 0.0f), AnimationChannel.Interpolations.CATMULLROM),
                            Channels.keyframe(3.5f, KeyframeAnimations.degreeVec(-20.0f, 0.0f, 0.0f))
                    )
            )
            .withChannel(
                    "rightFlag3",
                    Channels.rotation(
                            Channels.keyframe(0.0f, KeyframeAnimations.degreeVec(0.0f, 0.0f, 0.0f)),
                            Channels.keyframe(2.25f, KeyframeAnimations.degreeVec(0.0f, 0.0f, 0.0f), AnimationChannel.Interpolations.CATMULLROM),
                            Channels.keyframe(2.5f, KeyframeAnimations.degreeVec(-22.5f, 0.0f, 0.0f), AnimationChannel.Interpolations.CATMULLROM),
                            Channels.keyframe(2.75f, KeyframeAnimations.degreeVec(-17.5f, 0.0f, 0.0f), AnimationChannel.Interpolations.CATMULLROM),
                            Channels.keyframe(3.25f, KeyframeAnimations.degreeVec(-17.5f, 0.0f, 0.0f), AnimationChannel.Interpolations.CATMULLROM),
                            Channels.keyframe(3.5f, KeyframeAnimations.degreeVec(-10.0f, 0.0f, 0.0f))
                    )
            )
            .withChannel(
                    "leftArm",
                    Channels.rotation(
                            Channels.keyframe(0.0f, KeyframeAnimations.degreeVec(0.0f, 0.0f, 0.0f)),
                            Channels.keyframe(0.45f, KeyframeAnimations.degreeVec(-12.5f, 0.0f, 0.0f)),
                            Channels.keyframe(0.75f, KeyframeAnimations.degreeVec(-10.0f, 0.0f, 0.0f)),
                            Channels.keyframe(1.0f, KeyframeAnimations.degreeVec(-15.0f, 0.0f, 0.0f)),
                            Channels.keyframe(1.4f, KeyframeAnimations.degreeVec(-15.0f, 0.0f, 0.0f)),
                            Channels.keyframe(1.7f, KeyframeAnimations.degreeVec(-12.5f, 0.0f, 0.0f)),
                            Channels.keyframe(1.95f, KeyframeAnimations.degreeVec(-12.5f, 0.0f, 0.0f)),
                            Channels.keyframe(2.25f, KeyframeAnimations.degreeVec(37.5f, 0.0f, 0.0f), AnimationChannel.Interpolations.CATMULLROM),
                            Channels.keyframe(2.5f, KeyframeAnimations.degreeVec(47.5f, 0.0f, 0.0f), AnimationChannel.Interpolations.CATMULLROM),
                            Channels.keyframe(2.75f, KeyframeAnimations.degreeVec(42.5f, 0.0f, 0.0f), AnimationChannel.Interpolations.CATMULLROM),
                            Channels.keyframe(3.25f, KeyframeAnimations.degreeVec(42.5f, 0.0f, 0.0f), AnimationChannel.Interpolations.CATMULLROM),
                            Channels.keyframe(3.5f, KeyframeAnimations.degreeVec(15.0f, 0.0f, 0.0f))
                    )
            )
            .withChannel(
                    "leftDownArm",
                    Channels.rotation(
                            Channels.keyframe(0.0f, KeyframeAnimations.degreeVec(0.0f, 0.0f, 0.0f)),
                            Channels.keyframe(0.45f, KeyframeAnimations.degreeVec(0.0f, 0.0f, 0.0f)),
                            Channels.keyframe(1.0f, KeyframeAnimations.degreeVec(0.0f, 0.0f, 0.0f)),
                            Channels.keyframe(1.4f, KeyframeAnimations.degreeVec(0.0f, 0.0f, 0.0f)),
                            Channels.keyframe(1.7f, KeyframeAnimations.degreeVec(0.0f, 0.0f, 0.0f)),
                            Channels.keyframe(1.95f, KeyframeAnimations.degreeVec(0.0f, 0.0f, 0.0f)),
                            Channels.keyframe(2.25f, KeyframeAnimations.degreeVec(3.3f, 0.0f, 0.0f), AnimationChannel.Interpolations.CATMULLROM),
                            Channels.keyframe(2.5f, KeyframeAnimations.degreeVec(15.8f, 0.0f, 0.0f), AnimationChannel.Interpolations.CATMULLROM),
                            Channels.keyframe(2.75f, KeyframeAnimations.degreeVec(10.8f, 0.0f, 0.0f), AnimationChannel.Interpolations.CATMULLROM),
                            Channels.keyframe(3.25f, KeyframeAnimations.degreeVec(10.8f, 0.0f, 0.0f), AnimationChannel.Interpolations.CATMULLROM),
                            Channels.keyframe(3.5f, KeyframeAnimations.degreeVec(-45.0f, 0.0f, 0.0f))
                    )
            )
            .withChannel(
                    "leftFlag",
                    Channels.rotation(
                            Channels.keyframe(0.0f, KeyframeAnimations.degreeVec(0.0f, 0.0f, 0.0f)),
                            Channels.keyframe(2.25f, KeyframeAnimations.degreeVec(0.0f, 0.0f, 0.0f), AnimationChannel.Interpolations.CATMULLROM),
                            Channels.keyframe(2.5f, KeyframeAnimations.degreeVec(-35.0f, 0.0f, 0.0f), AnimationChannel.Interpolations.CATMULLROM),
                            Channels.keyframe(2.75f, KeyframeAnimations.degreeVec(-30.0f, 0.0f, 0.0f), AnimationChannel.Interpolations.CATMULLROM),
                            Channels.keyframe(3.25f, KeyframeAnimations.degreeVec(-30.0f, 0.0f, 0.0f), AnimationChannel.Interpolations.CATMULLROM),
                            Channels.keyframe(3.5f, KeyframeAnimations.degreeVec(-17.5f, 0.0f, 0.0f))
                    )
            )
            .withChannel(
                    "leftFlag2",
                    Channels.rotation(
                            Channels.keyframe(0.0f, KeyframeAnimations.degreeVec(0.0f, 0.0f, 0.0f)),
                            Channels.keyframe(2.25f, KeyframeAnimations.degreeVec(0.0f, 0.0f, 0.0f), AnimationChannel.Interpolations.CATMULLROM),
                            Channels.keyframe(2.5f, KeyframeAnimations.degreeVec(-42.5f, 0.0f, 0.0f), AnimationChannel.Interpolations.CATMULLROM),
                            Channels.keyframe(2.75f, KeyframeAnimations.degreeVec(-37.5f, 0.0f, 0.0f), AnimationChannel.Interpolations.CATMULLROM),
                            Channels.keyframe(3.25f, KeyframeAnimations.degreeVec(-37.5f, 0.0f, 0.0f), AnimationChannel.Interpolations.CATMULLROM),
                            Channels.keyframe(3.5f, KeyframeAnimations.degreeVec(-20.0f, 0.0f, 0.0f))
                    )
            )
            .withChannel(
                    "leftFlag3",
                    Channels.rotation(
                            Channels.keyframe(0.0f, KeyframeAnimations.degreeVec(0.0f, 0.0f, 0.0f)),
                            Channels.keyframe(2.25f, KeyframeAnimations.degreeVec(0.0f, 0.0f, 0.0f), AnimationChannel.Interpolations.CATMULLROM),
                            Channels.keyframe(2.5f, KeyframeAnimations.degreeVec(-27.5f, 0.0f, 0.0f), AnimationChannel.Interpolations.CATMULLROM),
                            Channels.keyframe(2.75f, KeyframeAnimations.degreeVec(-22.5f, 0.0f, 0.0f), AnimationChannel.Interpolations.CATMULLROM),
                            Channels.keyframe(3.25f, KeyframeAnimations.degreeVec(-22.5f, 0.0f, 0.0f), AnimationChannel.Interpolations.CATMULLROM),
                            Channels.keyframe(3.5f, KeyframeAnimations.degreeVec(-12.5f, 0.0f, 0.0f))
                    )
            )
            .withChannel(
                    "leftLeg",
                    Channels.rotation(
                            Channels.keyframe(0.0f, KeyframeAnimations.degreeVec(0.0f, 0.0f, 0.0f)),
                            Channels.keyframe(0.45f, KeyframeAnimations.degreeVec(-7.5f, 0.0f, 0.0f)),
                            Channels.keyframe(0.75f, KeyframeAnimations.degreeVec(12.5f, 0.0f, 0.0f)),
                            Channels.keyframe(1.0f, KeyframeAnimations.degreeVec(-7.5f, 0.0f, 0.0f)),
                            Channels.keyframe(1.4f, KeyframeAnimations.degreeVec(-7.5f, 0.0f, 0.0f)),
                            Channels.keyframe(1.7f, KeyframeAnimations.degreeVec(-80.0f, 0.0f, 0.0f)),
                            Channels.keyframe(1.85f, KeyframeAnimations.degreeVec(-80.0f, 0.0f, 0.0f))
                    )
            )
            .withChannel(
                    "leftDownLeg",
                    Channels.rotation(
                            Channels.keyframe(0.0f, KeyframeAnimations.degreeVec(0.0f, 0.0f, 0.0f)),
                            Channels.keyframe(0.45f, KeyframeAnimations.degreeVec(7.5f, 0.0f, 0.0f)),
                            Channels.keyframe(0.75f, KeyframeAnimations.degreeVec(15.0f, 0.0f, 0.0f)),
                            Channels.keyframe(1.0f, KeyframeAnimations.degreeVec(7.5f, 0.0f, 0.0f)),
                            Channels.keyframe(1.4f, KeyframeAnimations.degreeVec(7.5f, 0.0f, 0.0f)),
                            Channels.keyframe(1.7f, KeyframeAnimations.degreeVec(95.0f, 0.0f, 0.0f)),
                            Channels.keyframe(1.85f, KeyframeAnimations.degreeVec(95.0f, 0.0f, 0.0f))
                    )
            )
            .build();

    /**
     * Looping run cycle of length 0.6. Anchor gets single-key channels: a constant 47.5 degree
     * pitch and a y offset of -2 that hold for the whole loop. The legs alternate by half a cycle,
     * 0.3. For example rightLeg reaches -95, -115 and -122.5 at 0.075, 0.15 and 0.225, and leftLeg
     * reaches the same values at 0.375, 0.45 and 0.525. Body and both arms repeat twice per loop,
     * with keys every 0.15: body swings between -20 and -25, and the arms swing together between
     * 50 and 45. Both down legs carry two equal keys 0.001 apart, at 0.075 and 0.076, which makes
     * a near-zero flat segment.
     */
    public static final AnimationDefinition RUN = AnimationDefinition.builder(0.6f).looping()
            .withChannel(
                    "anchor",
                    Channels.rotation(
                            Channels.keyframe(0.0f, KeyframeAnimations.degreeVec(47.5f, 0.0f, 0.0f))
                    )
            )
            .withChannel(
                    "anchor",
                    Channels.position(
                            Channels.keyframe(0.0f, KeyframeAnimations.posVec(0.0f, -2.0f, 0.0f))
                    )
            )
            .withChannel(
                    "rightLeg",
                    Channels.rotation(
                            Channels.keyframe(0.0f, KeyframeAnimations.degreeVec(5.0f, 0.0f, 0.0f)),
                            Channels.keyframe(0.075f, KeyframeAnimations.degreeVec(-95.0f, 0.0f, 0.0f), AnimationChannel.Interpolations.CATMULLROM),
                            Channels.keyframe(0.15f, KeyframeAnimations.degreeVec(-115.0f, 0.0f, 0.0f), AnimationChannel.Interpolations.CATMULLROM),
                            Channels.keyframe(0.225f, KeyframeAnimations.degreeVec(-122.5f, 0.0f, 0.0f), AnimationChannel.Interpolations.CATMULLROM),
                            Channels.keyframe(0.3f, KeyframeAnimations.degreeVec(-90.0f, 0.0f, 0.0f), AnimationChannel.Interpolations.CATMULLROM),
                            Channels.keyframe(0.375f, KeyframeAnimations.degreeVec(-15.0f, 0.0f, 0.0f), AnimationChannel.Interpolations.CATMULLROM),
                            Channels.keyframe(0.45f, KeyframeAnimations.degreeVec(-10.0f, 0.0f, 0.0f), AnimationChannel.Interpolations.CATMULLROM),
                            Channels.keyframe(0.525f, KeyframeAnimations.degreeVec(-5.0f, 0.0f, 0.0f), AnimationChannel.Interpolations.CATMULLROM),
                            Channels.keyframe(0.6f, KeyframeAnimations.degreeVec(5.0f, 0.0f, 0.0f))
                    )
            )
            .withChannel(
                    "rightDownLeg",
                    Channels.rotation(
                            Channels.keyframe(0.0f, KeyframeAnimations.degreeVec(80.0f, 0.0f, 0.0f)),
                            Channels.keyframe(0.075f, KeyframeAnimations.degreeVec(140.0f, 0.0f, 0.0f), AnimationChannel.Interpolations.CATMULLROM),
                            Channels.keyframe(0.076f, KeyframeAnimations.degreeVec(140.0f, 0.0f, 0.0f), AnimationChannel.Interpolations.CATMULLROM),
                            Channels.keyframe(0.15f, KeyframeAnimations.degreeVec(110.0f, 0.0f, 0.0f), AnimationChannel.Interpolations.CATMULLROM),
                            Channels.keyframe(0.225f, KeyframeAnimations.degreeVec(95.0f, 0.0f, 0.0f), AnimationChannel.Interpolations.CATMULLROM),
                            Channels.keyframe(0.3f, KeyframeAnimations.degreeVec(5.0f, 0.0f, 0.0f), AnimationChannel.Interpolations.CATMULLROM),
                            Channels.keyframe(0.375f, KeyframeAnimations.degreeVec(7.5f, 0.0f, 0.0f), AnimationChannel.Interpolations.CATMULLROM),
                            Channels.keyframe(0.45f, KeyframeAnimations.degreeVec(15.0f, 0.0f, 0.0f), AnimationChannel.Interpolations.CATMULLROM),
                            Channels.keyframe(0.525f, KeyframeAnimations.degreeVec(47.5f, 0.0f, 0.0f), AnimationChannel.Interpolations.CATMULLROM),
                            Channels.keyframe(0.6f, KeyframeAnimations.degreeVec(80.0f, 0.0f, 0.0f))
                    )
            )
            .withChannel(
                    "downBody",
                    Channels.rotation(
                            Channels.keyframe(0.0f, KeyframeAnimations.degreeVec(0.0f, 0.0f, 0.0f)),
                            Channels.keyframe(0.15f, KeyframeAnimations.degreeVec(2.5024f, 2.4976f, 0.1091f)),
                            Channels.keyframe(0.3f, KeyframeAnimations.degreeVec(0.0f, 0.0f, 0.0f)),
                            Channels.keyframe(0.45f, KeyframeAnimations.degreeVec(5.019f, -4.9809f, -0.4369f)),
                            Channels.keyframe(0.6f, KeyframeAnimations.degreeVec(0.0f, 0.0f, 0.0f))
                    )
            )
            .withChannel(
                    "body",
                    Channels.rotation(
                            Channels.keyframe(0.0f, KeyframeAnimations.degreeVec(-20.0f, 0.0f, 0.0f)),
                            Channels.keyframe(0.15f, KeyframeAnimations.degreeVec(-25.0f, 0.0f, 0.0f), AnimationChannel.Interpolations.CATMULLROM),
                            Channels.keyframe(0.3f, KeyframeAnimations.degreeVec(-20.0f, 0.0f, 0.0f), AnimationChannel.Interpolations.CATMULLROM),
                            Channels.keyframe(0.45f, KeyframeAnimations.degreeVec(-25.0f, 0.0f, 0.0f), AnimationChannel.Interpolations.CATMULLROM),
                            Channels.keyframe(0.6f, KeyframeAnimations.degreeVec(-20.0f, 0.0f, 0.0f))
                    )
            )
            .withChannel(
                    "rightArm",
                    Channels.rotation(
                            Channels.keyframe(0.0f, KeyframeAnimations.degreeVec(50.0f, 0.0f, 0.0f)),
                            Channels.keyframe(0.15f, KeyframeAnimations.degreeVec(45.0f, 0.0f, 0.0f), AnimationChannel.Interpolations.CATMULLROM),
                            Channels.keyframe(0.3f, KeyframeAnimations.degreeVec(50.0f, 0.0f, 0.0f), AnimationChannel.Interpolations.CATMULLROM),
                            Channels.keyframe(0.45f, KeyframeAnimations.degreeVec(45.0f, 0.0f, 0.0f), AnimationChannel.Interpolations.CATMULLROM),
                            Channels.keyframe(0.6f, KeyframeAnimations.degreeVec(50.0f, 0.0f, 0.0f))
                    )
            )
            .withChannel(
                    "rightDownArm",
                    Channels.rotation(
                            Channels.keyframe(0.0f, KeyframeAnimations.degreeVec(0.0f, 0.0f, 0.0f)),
                            Channels.keyframe(0.15f, KeyframeAnimations.degreeVec(7.5f, 0.0f, 0.0f), AnimationChannel.Interpolations.CATMULLROM),
                            Channels.keyframe(0.3f, KeyframeAnimations.degreeVec(0.0f, 0.0f, 0.0f), AnimationChannel.Interpolations.CATMULLROM),
                            Channels.keyframe(0.45f, KeyframeAnimations.degreeVec(7.5f, 0.0f, 0.0f), AnimationChannel.Interpolations.CATMULLROM),
                            Channels.keyframe(0.6f, KeyframeAnimations.degreeVec(0.0f, 0.0f, 0.0f))
                    )
            )
            .withChannel(
                    "leftArm",
                    Channels.rotation(
                            Channels.keyframe(0.0f, KeyframeAnimations.degreeVec(50.0f, 0.0f, 0.0f)),
                            Channels.keyframe(0.15f, KeyframeAnimations.degreeVec(45.0f, 0.0f, 0.0f), AnimationChannel.Interpolations.CATMULLROM),
                            Channels.keyframe(0.3f, KeyframeAnimations.degreeVec(50.0f, 0.0f, 0.0f), AnimationChannel.Interpolations.CATMULLROM),
                            Channels.keyframe(0.45f, KeyframeAnimations.degreeVec(45.0f, 0.0f, 0.0f), AnimationChannel.Interpolations.CATMULLROM),
                            Channels.keyframe(0.6f, KeyframeAnimations.degreeVec(50.0f, 0.0f, 0.0f))
                    )
            )
            .withChannel(
                    "leftDownArm",
                    Channels.rotation(
                            Channels.keyframe(0.0f, KeyframeAnimations.degreeVec(0.0f, 0.0f, 0.0f)),
                            Channels.keyframe(0.15f, KeyframeAnimations.degreeVec(7.5f, 0.0f, 0.0f), AnimationChannel.Interpolations.CATMULLROM),
                            Channels.keyframe(0.3f, KeyframeAnimations.degreeVec(0.0f, 0.0f, 0.0f), AnimationChannel.Interpolations.CATMULLROM),
                            Channels.keyframe(0.45f, KeyframeAnimations.degreeVec(7.5f, 0.0f, 0.0f), AnimationChannel.Interpolations.CATMULLROM),
                            Channels.keyframe(0.6f, KeyframeAnimations.degreeVec(0.0f, 0.0f, 0.0f))
                    )
            )
            .withChannel(
                    "leftLeg",
                    Channels.rotation(
                            Channels.keyframe(0.0f, KeyframeAnimations.degreeVec(-72.5f, 0.0f, 0.0f)),
                            Channels.keyframe(0.075f, KeyframeAnimations.degreeVec(-15.0f, 0.0f, 0.0f), AnimationChannel.Interpolations.CATMULLROM),
                            Channels.keyframe(0.15f, KeyframeAnimations.degreeVec(-10.0f, 0.0f, 0.0f), AnimationChannel.Interpolations.CATMULLROM),
                            Channels.keyframe(0.225f, KeyframeAnimations.degreeVec(-5.0f, 0.0f, 0.0f), AnimationChannel.Interpolations.CATMULLROM),
                            Channels.keyframe(0.3f, KeyframeAnimations.degreeVec(-2.5f, 0.0f, 0.0f), AnimationChannel.Interpolations.CATMULLROM),
                            Channels.keyframe(0.375f, KeyframeAnimations.degreeVec(-95.0f, 0.0f, 0.0f), AnimationChannel.Interpolations.CATMULLROM),
                            Channels.keyframe(0.45f, KeyframeAnimations.degreeVec(-115.0f, 0.0f, 0.0f), AnimationChannel.Interpolations.CATMULLROM),
                            Channels.keyframe(0.525f, KeyframeAnimations.degreeVec(-122.5f, 0.0f, 0.0f), AnimationChannel.Interpolations.CATMULLROM),
                            Channels.keyframe(0.6f, KeyframeAnimations.degreeVec(-72.5f, 0.0f, 0.0f))
                    )
            )
            .withChannel(
                    "leftDownLeg",
                    Channels.rotation(
                            Channels.keyframe(0.0f, KeyframeAnimations.degreeVec(0.0f, 0.0f, 0.0f)),
                            Channels.keyframe(0.075f, KeyframeAnimations.degreeVec(7.5f, 0.0f, 0.0f), AnimationChannel.Interpolations.CATMULLROM),
                            Channels.keyframe(0.076f, KeyframeAnimations.degreeVec(7.5f, 0.0f, 0.0f), AnimationChannel.Interpolations.CATMULLROM),
                            Channels.keyframe(0.15f, KeyframeAnimations.degreeVec(15.0f, 0.0f, 0.0f), AnimationChannel.Interpolations.CATMULLROM),
                            Channels.keyframe(0.225f, KeyframeAnimations.degreeVec(47.5f, 0.0f, 0.0f), AnimationChannel.Interpolations.CATMULLROM),
                            Channels.keyframe(0.3f, KeyframeAnimations.degreeVec(80.0f, 0.0f, 0.0f), AnimationChannel.Interpolations.CATMULLROM),
                            Channels.keyframe(0.375f, KeyframeAnimations.degreeVec(140.0f, 0.0f, 0.0f), AnimationChannel.Interpolations.CATMULLROM),
                            Channels.keyframe(0.45f, KeyframeAnimations.degreeVec(110.0f, 0.0f, 0.0f), AnimationChannel.Interpolations.CATMULLROM),
                            Channels.keyframe(0.525f, KeyframeAnimations.degreeVec(95.0f, 0.0f, 0.0f), AnimationChannel.Interpolations.CATMULLROM),
                            Channels.keyframe(0.6f, KeyframeAnimations.degreeVec(0.0f, 0.0f, 0.0f))
                    )
            )
            .build();
}
