/*
 * Defines four block animations as keyframe tracks keyed by bone name, each built once through the
 * animation library's builder when the class initializes. BLOCK_PRE moves each listed bone from
 * rest into a guard pose within 0.0833 seconds, and BLOCK_HOLD loops that same pose. BLOCK_END and
 * BLOCK_HIT both start from the guard pose and finish with every channel at zero. The pose values
 * are repeated by hand in all four constants, so playing PRE, then HOLD, then END or HIT shows no
 * visible jump. A guard-pose value changed in one constant must be changed in every constant that
 * repeats it.
 */
package com.Lanlemex.ashes.client.animation;

import com.Lanlemex.simpleAnimLib.client.animation.AnimationDefinition;
import com.Lanlemex.simpleAnimLib.client.animation.channels.AnimationChannel;
import com.Lanlemex.simpleAnimLib.client.animation.channels.Channels;
import com.Lanlemex.simpleAnimLib.client.animation.keyframe.KeyframeAnimations;

/**
 * Static holder with no instance state; the four public static final definitions are its only
 * members. PRE, HOLD and END animate the same sixteen bone keys, from anchor through leftLeg.
 * BLOCK_HIT also adds leftDownLeg and puts a second channel on rightLeg, rightArm and leftLeg. A
 * key added to the guard pose needs matching entries in all four constants, or the bone will jump
 * when one animation hands over to the next.
 */
public final class AshesReaperBlockAnimations {
    /**
     * Length 0.0833 s, about one twelfth of a second (1/12 ≈ 0.08333). Each channel has exactly
     * two keys, rest at 0 and the guard pose at 0.0833, so the change spans the whole length. Most
     * end keys request CATMULLROM. The anchor and rightDownArm end keys pass no interpolation
     * argument, so they use the library's default. The anchor is the only positional track,
     * shifting z from 0 to 1. Every end value here is the value BLOCK_HOLD keeps. For example,
     * body ends at (-11.2577, -14.6914, -9.6153), so HOLD must start from exactly those numbers.
     */
    public static final AnimationDefinition BLOCK_PRE = AnimationDefinition.builder(0.0833f).withChannel(
                    "anchor",
                    Channels.position(
                            Channels.keyframe(
                                    0.0f,
                                    KeyframeAnimations.posVec(0.0f, 0.0f, 0.0f)
                            ),
                            Channels.keyframe(
                                    0.0833f,
                                    KeyframeAnimations.posVec(0.0f, 0.0f, 1.0f)
                            )
                    )
            ).withChannel(
                    "rightLeg",
                    Channels.rotation(
                            Channels.keyframe(
                                    0.0f,
                                    KeyframeAnimations.degreeVec(0.0f, 0.0f, 0.0f)
                            ),
                            Channels.keyframe(
                                    0.0833f,
                                    KeyframeAnimations.degreeVec(-5.0f, 0.0f, 0.0f),
                                    AnimationChannel.Interpolations.CATMULLROM
                            )
                    )
            ).withChannel(
                    "rightDownLeg",
                    Channels.rotation(
                            Channels.keyframe(
                                    0.0f,
                                    KeyframeAnimations.degreeVec(0.0f, 0.0f, 0.0f)
                            ),
                            Channels.keyframe(
                                    0.0833f,
                                    KeyframeAnimations.degreeVec(5.0f, 0.0f, 0.0f),
                                    AnimationChannel.Interpolations.CATMULLROM
                            )
                    )
            ).withChannel(
                    "downBody",
                    Channels.rotation(
                            Channels.keyframe(
                                    0.0f,
                                    KeyframeAnimations.degreeVec(0.0f, 0.0f, 0.0f)
                            ),
                            Channels.keyframe(
                                    0.0833f,
                                    KeyframeAnimations.degreeVec(0.0f, -5.0f, 0.0f),
                                    AnimationChannel.Interpolations.CATMULLROM
                            )
                    )
            ).withChannel(
                    "body",
                    Channels.rotation(
                            Channels.keyframe(
                                    0.0f,
                                    KeyframeAnimations.degreeVec(0.0f, 0.0f, 0.0f)
                            ),
                            Channels.keyframe(
                                    0.0833f,
                                    KeyframeAnimations.degreeVec(-11.2577f, -14.6914f, -9.6153f),
                                    AnimationChannel.Interpolations.CATMULLROM
                            )
                    )
            ).withChannel(
                    "rightArm",
                    Channels.rotation(
                            Channels.keyframe(
                                    0.0f,
                                    KeyframeAnimations.degreeVec(0.0f, 0.0f, 0.0f)
                            ),
                            Channels.keyframe(
                                    0.0833f,
                                    KeyframeAnimations.degreeVec(-47.5401f, -24.805f, 35.1277f),
                                    AnimationChannel.Interpolations.CATMULLROM
                            )
                    )
            ).withChannel(
                    "rightDownArm",
                    Channels.rotation(
                            Channels.keyframe(
                                    0.0f,
                                    KeyframeAnimations.degreeVec(0.0f, 0.0f, 0.0f)
                            ),
                            Channels.keyframe(
                                    0.0833f,
                                    KeyframeAnimations.degreeVec(-95.48f, 11.8655f, 19.2566f)
                            )
                    )
            ).withChannel(
                    "rightFlag",
                    Channels.rotation(
                            Channels.keyframe(
                                    0.0f,
                                    KeyframeAnimations.degreeVec(0.0f, 0.0f, 0.0f)
                            ),
                            Channels.keyframe(
                                    0.0833f,
                                    KeyframeAnimations.degreeVec(25.0f, 0.0f, 0.0f),
                                    AnimationChannel.Interpolations.CATMULLROM
                            )
                    )
            ).withChannel(
                    "rightFlag2",
                    Channels.rotation(
                            Channels.keyframe(
                                    0.0f,
                                    KeyframeAnimations.degreeVec(0.0f, 0.0f, 0.0f)
                            ),
                            Channels.keyframe(
                                    0.0833f,
                                    KeyframeAnimations.degreeVec(25.0f, 0.0f, 0.0f),
                                    AnimationChannel.Interpolations.CATMULLROM
                            )
                    )
            ).withChannel(
                    "rightFlag3",
                    Channels.rotation(
                            Channels.keyframe(
                                    0.0f,
                                    KeyframeAnimations.degreeVec(0.0f, 0.0f, 0.0f)
                            ),
                            Channels.keyframe(
                                    0.0833f,
                                    KeyframeAnimations.degreeVec(25.0f, 0.0f, 0.0f),
                                    AnimationChannel.Interpolations.CATMULLROM
                            )
                    )
            ).withChannel(
                    "leftArm",
                    Channels.rotation(
                            Channels.keyframe(
                                    0.0f,
                                    KeyframeAnimations.degreeVec(0.0f, 0.0f, 0.0f)
                            ),
                            Channels.keyframe(
                                    0.0833f,
                                    KeyframeAnimations.degreeVec(5.0f, 0.0f, 10.0f),
                                    AnimationChannel.Interpolations.CATMULLROM
                            )
                    )
            ).withChannel(
                    "leftDownArm",
                    Channels.rotation(
                            Channels.keyframe(
                                    0.0f,
                                    KeyframeAnimations.degreeVec(0.0f, 0.0f, 0.0f)
                            ),
                            Channels.keyframe(
                                    0.0833f,
                                    KeyframeAnimations.degreeVec(5.0f, 0.0f, 0.0f),
                                    AnimationChannel.Interpolations.CATMULLROM
                            )
                    )
            ).withChannel(
                    "leftFlag",
                    Channels.rotation(
                            Channels.keyframe(
                                    0.0f,
                                    KeyframeAnimations.degreeVec(0.0f, 0.0f, 0.0f)
                            ),
                            Channels.keyframe(
                                    0.0833f,
                                    KeyframeAnimations.degreeVec(20.0f, 0.0f, 0.0f),
                                    AnimationChannel.Interpolations.CATMULLROM
                            )
                    )
            ).withChannel(
                    "leftFlag2",
                    Channels.rotation(
                            Channels.keyframe(
                                    0.0f,
                                    KeyframeAnimations.degreeVec(0.0f, 0.0f, 0.0f)
                            ),
                            Channels.keyframe(
                                    0.0833f,
                                    KeyframeAnimations.degreeVec(20.0f, 0.0f, 0.0f),
                                    AnimationChannel.Interpolations.CATMULLROM
                            )
                    )
            ).withChannel(
                    "leftFlag3",
                    Channels.rotation(
                            Channels.keyframe(
                                    0.0f,
                                    KeyframeAnimations.degreeVec(0.0f, 0.0f, 0.0f)
                            ),
                            Channels.keyframe(
                                    0.0833f,
                                    KeyframeAnimations.degreeVec(20.0f, 0.0f, 0.0f),
                                    AnimationChannel.Interpolations.CATMULLROM
                            )
                    )
            ).withChannel(
                    "leftLeg",
                    Channels.rotation(
                            Channels.keyframe(
                                    0.0f,
                                    KeyframeAnimations.degreeVec(0.0f, 0.0f, 0.0f)
                            ),
                            Channels.keyframe(
                                    0.0833f,
                                    KeyframeAnimations.degreeVec(2.5f, 0.0f, 0.0f),
                                    AnimationChannel.Interpolations.CATMULLROM
                            )
                    )
            ).build();

    /**
     * Looping and 3 s long, yet each channel has a single key at time 0. The sampled pose
     * therefore stays fixed, and the 3 s length only sets how often the loop wraps. Each key
     * equals the last key of BLOCK_PRE for the same bone and the first key of BLOCK_END and
     * BLOCK_HIT. For example, rightDownArm is (-95.48, 11.8655, 19.2566) in all four, so this
     * constant is the fixed point the other three are built around. No interpolation argument is
     * given because each track has only one key.
     */
    public static final AnimationDefinition BLOCK_HOLD = AnimationDefinition.builder(3f).looping().withChannel(
                    "anchor",
                    Channels.position(
                            Channels.keyframe(
                                    0.0f,
                                    KeyframeAnimations.posVec(0.0f, 0.0f, 1.0f)
                            )
                    )
            ).withChannel(
                    "rightLeg",
                    Channels.rotation(
                            Channels.keyframe(
                                    0.0f,
                                    KeyframeAnimations.degreeVec(-5.0f, 0.0f, 0.0f)
                            )
                    )
            ).withChannel(
                    "rightDownLeg",
                    Channels.rotation(
                            Channels.keyframe(
                                    0.0f,
                                    KeyframeAnimations.degreeVec(5.0f, 0.0f, 0.0f)
                            )
                    )
            ).withChannel(
                    "downBody",
                    Channels.rotation(
                            Channels.keyframe(
                                    0.0f,
                                    KeyframeAnimations.degreeVec(0.0f, -5.0f, 0.0f)
                            )
                    )
            ).withChannel(
                    "body",
                    Channels.rotation(
                            Channels.keyframe(
                                    0.0f,
                                    KeyframeAnimations.degreeVec(-11.2577f, -14.6914f, -9.6153f)
                            )
                    )
            ).withChannel(
                    "rightArm",
                    Channels.rotation(
                            Channels.keyframe(
                                    0.0f,
                                    KeyframeAnimations.degreeVec(-47.5401f, -24.805f, 35.1277f)
                            )
                    )
            ).withChannel(
                    "rightDownArm",
                    Channels.rotation(
                            Channels.keyframe(
                                    0.0f,
                                    KeyframeAnimations.degreeVec(-95.48f, 11.8655f, 19.2566f)
                            )
                    )
            ).withChannel(
                    "rightFlag",
                    Channels.rotation(
                            Channels.keyframe(
                                    0.0f,
                                    KeyframeAnimations.degreeVec(25.0f, 0.0f, 0.0f)
                            )
                    )
            ).withChannel(
                    "rightFlag2",
                    Channels.rotation(
                            Channels.keyframe(
                                    0.0f,
                                    KeyframeAnimations.degreeVec(25.0f, 0.0f, 0.0f)
                            )
                    )
            ).withChannel(
                    "rightFlag3",
                    Channels.rotation(
                            Channels.keyframe(
                                    0.0f,
                                    KeyframeAnimations.degreeVec(25.0f, 0.0f, 0.0f)
                            )
                    )
            ).withChannel(
                    "leftArm",
                    Channels.rotation(
                            Channels.keyframe(
                                    0.0f,
                                    KeyframeAnimations.degreeVec(5.0f, 0.0f, 10.0f)
                            )
                    )
            ).withChannel(
                    "leftDownArm",
                    Channels.rotation(
                            Channels.keyframe(
                                    0.0f,
                                    KeyframeAnimations.degreeVec(5.0f, 0.0f, 0.0f)
                            )
                    )
            ).withChannel(
                    "leftFlag",
                    Channels.rotation(
                            Channels.keyframe(
                                    0.0f,
                                    KeyframeAnimations.degreeVec(20.0f, 0.0f, 0.0f)
                            )
                    )
            ).withChannel(
                    "leftFlag2",
                    Channels.rotation(
                            Channels.keyframe(
                                    0.0f,
                                    KeyframeAnimations.degreeVec(20.0f, 0.0f, 0.0f)
                            )
                    )
            ).withChannel(
                    "leftFlag3",
                    Channels.rotation(
                            Channels.keyframe(
                                    0.0f,
                                    KeyframeAnimations.degreeVec(20.0f, 0.0f, 0.0f)
                            )
                    )
            ).withChannel(
                    "leftLeg",
                    Channels.rotation(
                            Channels.keyframe(
                                    0.0f,
                                    KeyframeAnimations.degreeVec(2.5f, 0.0f, 0.0f)
                            )
                    )
            ).build();

    /**
     * Half a second, with exactly two keys per channel: the HOLD pose at 0 and zero at 0.5. Unlike
     * PRE and HIT, none of its keys request CATMULLROM, so every track uses the library's default
     * interpolation. The anchor z goes from 1 back to 0, undoing the offset BLOCK_PRE applied. The
     * distance each bone travels varies widely in the same 0.5 s. rightDownArm moves 95.48° in x,
     * about 191° per second on average, while leftLeg moves only 2.5°. leftDownLeg is not animated
     * here, matching HOLD.
     */
    public static final AnimationDefinition BLOCK_END = AnimationDefinition.builder(0.5f).withChannel(
                    "anchor",
                    Channels.position(
                            Channels.keyframe(
                                    0.0f,
                                    KeyframeAnimations.posVec(0.0f, 0.0f, 1.0f)
                            ),
                            Channels.keyframe(
                                    0.5f,
                                    KeyframeAnimations.posVec(0.0f, 0.0f, 0.0f)
                            )
                    )
            ).withChannel(
                    "rightLeg",
                    Channels.rotation(
                            Channels.keyframe(
                                    0.0f,
                                    KeyframeAnimations.degreeVec(-5.0f, 0.0f, 0.0f)
                            ),
                            Channels.keyframe(
                                    0.5f,
                                    KeyframeAnimations.degreeVec(0.0f, 0.0f, 0.0f)
                            )
                    )
            ).withChannel(
                    "rightDownLeg",
                    Channels.rotation(
                            Channels.keyframe(
                                    0.0f,
                                    KeyframeAnimations.degreeVec(5.0f, 0.0f, 0.0f)
                            ),
                            Channels.keyframe(
                                    0.5f,
                                    KeyframeAnimations.degreeVec(0.0f, 0.0f, 0.0f)
                            )
                    )
            ).withChannel(
                    "downBody",
                    Channels.rotation(
                            Channels.keyframe(
                                    0.0f,
                                    KeyframeAnimations.degreeVec(0.0f, -5.0f, 0.0f)
                            ),
                            Channels.keyframe(
                                    0.5f,
                                    KeyframeAnimations.degreeVec(0.0f, 0.0f, 0.0f)
                            )
                    )
            ).withChannel(
                    "body",
                    Channels.rotation(
                            Channels.keyframe(
                                    0.0f,
                                    KeyframeAnimations.degreeVec(-11.2577f, -14.6914f, -9.6153f)
                            ),
                            Channels.keyframe(
                                    0.5f,
                                    KeyframeAnimations.degreeVec(0.0f, 0.0f, 0.0f)
                            )
                    )
            ).withChannel(
                    "rightArm",
                    Channels.rotation(
                            Channels.keyframe(
                                    0.0f,
                                    KeyframeAnimations.degreeVec(-47.5401f, -24.805f, 35.1277f)
                            ),
                            Channels.keyframe(
                                    0.5f,
                                    KeyframeAnimations.degreeVec(0.0f, 0.0f, 0.0f)
                            )
                    )
            ).withChannel(
                    "rightDownArm",
                    Channels.rotation(
                            Channels.keyframe(
                                    0.0f,
                                    KeyframeAnimations.degreeVec(-95.48f, 11.8655f, 19.2566f)
                            ),
                            Channels.keyframe(
                                    0.5f,
                                    KeyframeAnimations.degreeVec(0.0f, 0.0f, 0.0f)
                            )
                    )
            ).withChannel(
                    "rightFlag",
                    Channels.rotation(
                            Channels.keyframe(
                                    0.0f,
                                    KeyframeAnimations.degreeVec(25.0f, 0.0f, 0.0f)
                            ),
                            Channels.keyframe(
                                    0.5f,
                                    KeyframeAnimations.degreeVec(0.0f, 0.0f, 0.0f)
                            )
                    )
            ).withChannel(
                    "rightFlag2",
                    Channels.rotation(
                            Channels.keyframe(
                                    0.0f,
                                    KeyframeAnimations.degreeVec(25.0f, 0.0f, 0.0f)
                            ),
                            Channels.keyframe(
                                    0.5f,
                                    KeyframeAnimations.degreeVec(0.0f, 0.0f, 0.0f)
                            )
                    )
            ).withChannel(
                    "rightFlag3",
                    Channels.rotation(
                            Channels.keyframe(
                                    0.0f,
                                    KeyframeAnimations.degreeVec(25.0f, 0.0f, 0.0f)
                            ),
                            Channels.keyframe(
                                    0.5f,
                                    KeyframeAnimations.degreeVec(0.0f, 0.0f, 0.0f)
                            )
                    )
            ).withChannel(
                    "leftArm",
                    Channels.rotation(
                            Channels.keyframe(
                                    0.0f,
                                    KeyframeAnimations.degreeVec(5.0f, 0.0f, 10.0f)
                            ),
                            Channels.keyframe(
                                    0.5f,
                                    KeyframeAnimations.degreeVec(0.0f, 0.0f, 0.0f)
                            )
                    )
            ).withChannel(
                    "leftDownArm",
                    Channels.rotation(
                            Channels.keyframe(
                                    0.0f,
                                    KeyframeAnimations.degreeVec(5.0f, 0.0f, 0.0f)
                            ),
                            Channels.keyframe(
                                    0.5f,
                                    KeyframeAnimations.degreeVec(0.0f, 0.0f, 0.0f)
                            )
                    )
            ).withChannel(
                    "leftFlag",
                    Channels.rotation(
                            Channels.keyframe(
                                    0.0f,
                                    KeyframeAnimations.degreeVec(20.0f, 0.0f, 0.0f)
                            ),
                            Channels.keyframe(
                                    0.5f,
                                    KeyframeAnimations.degreeVec(0.0f, 0.0f, 0.0f)
                            )
                    )
            ).withChannel(
                    "leftFlag2",
                    Channels.rotation(
                            Channels.keyframe(
                                    0.0f,
                                    KeyframeAnimations.degreeVec(20.0f, 0.0f, 0.0f)
                            ),
                            Channels.keyframe(
                                    0.5f,
                                    KeyframeAnimations.degreeVec(0.0f, 0.0f, 0.0f)
                            )
                    )
            ).withChannel(
                    "leftFlag3",
                    Channels.rotation(
                            Channels.keyframe(
                                    0.0f,
                                    KeyframeAnimations.degreeVec(20.0f, 0.0f, 0.0f)
                            ),
                            Channels.keyframe(
                                    0.5f,
                                    KeyframeAnimations.degreeVec(0.0f, 0.0f, 0.0f)
                            )
                    )
            ).withChannel(
                    "leftLeg",
                    Channels.rotation(
                            Channels.keyframe(
                                    0.0f,
                                    KeyframeAnimations.degreeVec(2.5f, 0.0f, 0.0f)
                            ),
                            Channels.keyframe(
                                    0.5f,
                                    KeyframeAnimations.degreeVec(0.0f, 0.0f, 0.0f)
                            )
                    )
            ).build();

    /**
     * 0.75 s long; most tracks have four keys: the HOLD pose at 0, a recoil pose at 0.125, the
     * same pose held until 0.375, and zero at 0.75. The anchor goes from (0,0,1) to (0,-1,-6),
     * moving 7 units along z and 1 down in 0.125 s, then holds for 0.25 s. rightDownArm x swings
     * from -95.48 to -7.98, a change of 87.5°. The flag tracks have no key at 0.125, so they hold
     * near their guard angle until 0.375; only rightFlag3 eases to 22.5. The rightArm scale pulse
     * peaks at y 1.2 (written as its float value widened to double) and ends by 0.25.
     */
    public static final AnimationDefinition BLOCK_HIT = AnimationDefinition.builder(0.75f).withChannel(
                    "anchor",
                    Channels.position(
                            Channels.keyframe(
                                    0.0f,
                                    KeyframeAnimations.posVec(0.0f, 0.0f, 1.0f)
                            ),
                            Channels.keyframe(
                                    0.125f,
                                    KeyframeAnimations.posVec(0.0f, -1.0f, -6.0f)
                            ),
                            Channels.keyframe(
                                    0.375f,
                                    KeyframeAnimations.posVec(0.0f, -1.0f, -6.0f)
                            ),
                            Channels.keyframe(
                                    0.75f,
                                    KeyframeAnimations.posVec(0.0f, 0.0f, 0.0f)
                            )
                    )
            ).withChannel(
                    "rightLeg",
                    Channels.rotation(
                            Channels.keyframe(
                                    0.0f,
                                    KeyframeAnimations.degreeVec(-5.0f, 0.0f, 0.0f)
                            ),
                            Channels.keyframe(
                                    0.125f,
                                    KeyframeAnimations.degreeVec(10.0f, 0.0f, 0.0f),
                                    AnimationChannel.Interpolations.CATMULLROM
                            ),
                            Channels.keyframe(
                                    0.375f,
                                    KeyframeAnimations.degreeVec(10.0f, 0.0f, 0.0f),
                                    AnimationChannel.Interpolations.CATMULLROM
                            ),
                            Channels.keyframe(
                                    0.75f,
                                    KeyframeAnimations.degreeVec(0.0f, 0.0f, 0.0f)
                            )
                    )
            ).withChannel(
                    "rightLeg",
                    Channels.position(
                            Channels.keyframe(
                                    0.0f,
                                    KeyframeAnimations.posVec(0.0f, 0.0f, 0.0f)
                            ),
                            Channels.keyframe(
                                    0.125f,
                                    KeyframeAnimations.posVec(0.0f, 0.0f, 1.0f),
                                    AnimationChannel.Interpolations.CATMULLROM
                            ),
                            Channels.keyframe(
                                    0.375f,
                                    KeyframeAnimations.posVec(0.0f, 0.0f, 1.0f),
                                    AnimationChannel.Interpolations.CATMULLROM
                            ),
                            Channels.keyframe(
                                    0.75f,
                                    KeyframeAnimations.posVec(0.0f, 0.0f, 0.0f)
                            )
                    )
            ).withChannel(
                    "rightDownLeg",
                    Channels.rotation(
                            Channels.keyframe(
                                    0.0f,
                                    KeyframeAnimations.degreeVec(5.0f, 0.0f, 0.0f)
                            ),
                            Channels.keyframe(
                                    0.125f,
                                    KeyframeAnimations.degreeVec(5.0f, 0.0f, 0.0f)
                            ),
                            Channels.keyframe(
                                    0.375f,
                                    KeyframeAnimations.degreeVec(5.0f, 0.0f, 0.0f)
                            ),
                            Channels.keyframe(
                                    0.75f,
                                    KeyframeAnimations.degreeVec(0.0f, 0.0f, 0.0f)
                            )
                    )
            ).withChannel(
                    "downBody",
                    Channels.rotation(
                            Channels.keyframe(
                                    0.0f,
                                    KeyframeAnimations.degreeVec(0.0f, -5.0f, 0.0f)
                            ),
                            Channels.keyframe(
                                    0.125f,
                                    KeyframeAnimations.degreeVec(0.0f, 35.0f, 0.0f),
                                    AnimationChannel.Interpolations.CATMULLROM
                            ),
                            Channels.keyframe(
                                    0.375f,
                                    KeyframeAnimations.degreeVec(0.0f, 35.0f, 0.0f),
                                    AnimationChannel.Interpolations.CATMULLROM
                            ),
                            Channels.keyframe(
                                    0.75f,
                                    KeyframeAnimations.degreeVec(0.0f, 0.0f, 0.0f)
                            )
                    )
            ).withChannel(
                    "body",
                    Channels.rotation(
                            Channels.keyframe(
                                    0.0f,
                                    KeyframeAnimations.degreeVec(-11.2577f, -14.6914f, -9.6153f)
                            ),
                            Channels.keyframe(
                                    0.125f,
                                    KeyframeAnimations.degreeVec(-18.3646f, 16.7657f, 11.0652f),
                                    AnimationChannel.Interpolations.CATMULLROM
                            ),
                            Channels.keyframe(
                                    0.375f,
                                    KeyframeAnimations.degreeVec(-18.3646f, 16.7657f, 11.0652f),
                                    AnimationChannel.Interpolations.CATMULLROM
                            ),
                            Channels.keyframe(
                                    0.75f,
                                    KeyframeAnimations.degreeVec(0.0f, 0.0f, 0.0f)
                            )
                    )
            ).withChannel(
                    "rightArm",
                    Channels.rotation(
                            Channels.keyframe(
                                    0.0f,
                                    KeyframeAnimations.degreeVec(-47.5401f, -24.805f, 35.1277f)
                            ),
                            Channels.keyframe(
                                    0.125f,
                                    KeyframeAnimations.degreeVec(10.4801f, -19.9285f, 53.3213f),
                                    AnimationChannel.Interpolations.CATMULLROM
                            ),
                            Channels.keyframe(
                                    0.375f,
                                    KeyframeAnimations.degreeVec(10.4801f, -19.9285f, 53.3213f),
                                    AnimationChannel.Interpolations.CATMULLROM
                            ),
                            Channels.keyframe(
                                    0.75f,
                                    KeyframeAnimations.degreeVec(0.0f, 0.0f, 0.0f)
                            )
                    )
            ).withChannel(
                    "rightArm",
                    Channels.scale(
                            Channels.keyframe(
                                    0.0f,
                                    KeyframeAnimations.scaleVec(1.0d, 1.0d, 1.0d),
                                    AnimationChannel.Interpolations.CATMULLROM
                            ),
                            Channels.keyframe(
                                    0.125f,
                                    KeyframeAnimations.scaleVec(1.0d, 1.2000000476837158d, 1.0d),
                                    AnimationChannel.Interpolations.CATMULLROM
                            ),
                            Channels.keyframe(
                                    0.25f,
                                    KeyframeAnimations.scaleVec(1.0d, 1.0d, 1.0d),
                                    AnimationChannel.Interpolations.CATMULLROM
                            )
                    )
            ).withChannel(
                    "rightDownArm",
                    Channels.rotation(
                            Channels.keyframe(
                                    0.0f,
                                    KeyframeAnimations.degreeVec(-95.48f, 11.8655f, 19.2566f)
                            ),
                            Channels.keyframe(
                                    0.125f,
                                    KeyframeAnimations.degreeVec(-7.98f, 11.8655f, 19.2566f)
                            ),
                            Channels.keyframe(
                                    0.375f,
                                    KeyframeAnimations.degreeVec(-7.98f, 11.8655f, 19.2566f)
                            ),
                            Channels.keyframe(
                                    0.75f,
                                    KeyframeAnimations.degreeVec(0.0f, 0.0f, 0.0f)
                            )
                    )
            ).withChannel(
                    "rightFlag",
                    Channels.rotation(
                            Channels.keyframe(
                                    0.0f,
                                    KeyframeAnimations.degreeVec(25.0f, 0.0f, 0.0f)
                            ),
                            Channels.keyframe(
                                    0.375f,
                                    KeyframeAnimations.degreeVec(25.0f, 0.0f, 0.0f),
                                    AnimationChannel.Interpolations.CATMULLROM
                            ),
                            Channels.keyframe(
                                    0.75f,
                                    KeyframeAnimations.degreeVec(0.0f, 0.0f, 0.0f)
                            )
                    )
            ).withChannel(
                    "rightFlag2",
                    Channels.rotation(
                            Channels.keyframe(
                                    0.0f,
                                    KeyframeAnimations.degreeVec(25.0f, 0.0f, 0.0f)
                            ),
                            Channels.keyframe(
                                    0.375f,
                                    KeyframeAnimations.degreeVec(25.0f, 0.0f, 0.0f),
                                    AnimationChannel.Interpolations.CATMULLROM
                            ),
                            Channels.keyframe(
                                    0.75f,
                                    KeyframeAnimations.degreeVec(0.0f, 0.0f, 0.0f)
                            )
                    )
            ).withChannel(
                    "rightFlag3",
                    Channels.rotation(
                            Channels.keyframe(
                                    0.0f,
                                    KeyframeAnimations.degreeVec(25.0f, 0.0f, 0.0f)
                            ),
                            Channels.keyframe(
                                    0.375f,
                                    KeyframeAnimations.degreeVec(22.5f, 0.0f, 0.0f),
                                    AnimationChannel.Interpolations.CATMULLROM
                            ),
                            Channels.keyframe(
                                    0.75f,
                                    KeyframeAnimations.degreeVec(0.0f, 0.0f, 0.0f)
                            )
                    )
            ).withChannel(
                    "leftArm",
                    Channels.rotation(
                            Channels.keyframe(
                                    0.0f,
                                    KeyframeAnimations.degreeVec(5.0f, 0.0f, 10.0f)
                            ),
                            Channels.keyframe(
                                    0.125f,
                                    KeyframeAnimations.degreeVec(-5.8069f, -9.3072f, -10.5763f),
                                    AnimationChannel.Interpolations.CATMULLROM
                            ),
                            Channels.keyframe(
                                    0.375f,
                                    KeyframeAnimations.degreeVec(-5.8069f, -9.3072f, -10.5763f),
                                    AnimationChannel.Interpolations.CATMULLROM
                            ),
                            Channels.keyframe(
                                    0.75f,
                                    KeyframeAnimations.degreeVec(0.0f, 0.0f, 0.0f)
                            )
                    )
            ).withChannel(
                    "leftDownArm",
                    Channels.rotation(
                            Channels.keyframe(
                                    0.0f,
                                    KeyframeAnimations.degreeVec(5.0f, 0.0f, 0.0f)
                            ),
                            Channels.keyframe(
                                    0.125f,
                                    KeyframeAnimations.degreeVec(-27.5f, 0.0f, 0.0f),
                                    AnimationChannel.Interpolations.CATMULLROM
                            ),
                            Channels.keyframe(
                                    0.375f,
                                    KeyframeAnimations.degreeVec(-27.5f, 0.0f, 0.0f),
                                    AnimationChannel.Interpolations.CATMULLROM
                            ),
                            Channels.keyframe(
                                    0.75f,
                                    KeyframeAnimations.degreeVec(0.0f, 0.0f, 0.0f)
                            )
                    )
            ).withChannel(
                    "leftFlag",
                    Channels.rotation(
                            Channels.keyframe(
                                    0.0f,
                                    KeyframeAnimations.degreeVec(20.0f, 0.0f, 0.0f)
                            ),
                            Channels.keyframe(
                                    0.375f,
                                    KeyframeAnimations.degreeVec(20.0f, 0.0f, 0.0f),
                                    AnimationChannel.Interpolations.CATMULLROM
                            ),
                            Channels.keyframe(
                                    0.75f,
                                    KeyframeAnimations.degreeVec(0.0f, 0.0f, 0.0f)
                            )
                    )
            ).withChannel(
                    "leftFlag2",
                    Channels.rotation(
                            Channels.keyframe(
                                    0.0f,
                                    KeyframeAnimations.degreeVec(20.0f, 0.0f, 0.0f)
                            ),
                            Channels.keyframe(
                                    0.375f,
                                    KeyframeAnimations.degreeVec(20.0f, 0.0f, 0.0f),
                                    AnimationChannel.Interpolations.CATMULLROM
                            ),
                            Channels.keyframe(
                                    0.75f,
                                    KeyframeAnimations.degreeVec(0.0f, 0.0f, 0.0f)
                            )
                    )
            ).withChannel(
                    "leftFlag3",
                    Channels.rotation(
                            Channels.keyframe(
                                    0.0f,
                                    KeyframeAnimations.degreeVec(20.0f, 0.0f, 0.0f)
                            ),
                            Channels.keyframe(
                                    0.375f,
                                    KeyframeAnimations.degreeVec(20.0f, 0.0f, 0.0f),
                                    AnimationChannel.Interpolations.CATMULLROM
                            ),
                            Channels.keyframe(
                                    0.75f,
                                    KeyframeAnimations.degreeVec(0.0f, 0.0f, 0.0f)
                            )
                    )
            ).withChannel(
                    "leftLeg",
                    Channels.rotation(
                            Channels.keyframe(
                                    0.0f,
                                    KeyframeAnimations.degreeVec(2.5f, 0.0f, 0.0f)
                            ),
                            Channels.keyframe(
                                    0.125f,
                                    KeyframeAnimations.degreeVec(-17.5f, 0.0f, 0.0f),
                                    AnimationChannel.Interpolations.CATMULLROM
                            ),
                            Channels.keyframe(
                                    0.375f,
                                    KeyframeAnimations.degreeVec(-17.5f, 0.0f, 0.0f),
                                    AnimationChannel.Interpolations.CATMULLROM
                            ),
                            Channels.keyframe(
                                    0.75f,
                                    KeyframeAnimations.degreeVec(0.0f, 0.0f, 0.0f)
                            )
                    )
            ).withChannel(
                    "leftLeg",
                    Channels.position(
                            Channels.keyframe(
                                    0.0f,
                                    KeyframeAnimations.posVec(0.0f, 0.0f, 0.0f)
                            ),
                            Channels.keyframe(
                                    0.125f,
                                    KeyframeAnimations.posVec(0.0f, 0.0f, -1.0f),
                                    AnimationChannel.Interpolations.CATMULLROM
                            ),
                            Channels.keyframe(
                                    0.375f,
                                    KeyframeAnimations.posVec(0.0f, 0.0f, -1.0f),
                                    AnimationChannel.Interpolations.CATMULLROM
                            ),
                            Channels.keyframe(
                                    0.75f,
                                    KeyframeAnimations.posVec(0.0f, 0.0f, 0.0f)
                            )
                    )
            ).withChannel(
                    "leftDownLeg",
                    Channels.rotation(
                            Channels.keyframe(
                                    0.0f,
                                    KeyframeAnimations.degreeVec(0.0f, 0.0f, 0.0f)
                            ),
                            Channels.keyframe(
                                    0.125f,
                                    KeyframeAnimations.degreeVec(15.0f, 0.0f, 0.0f)
                            ),
                            Channels.keyframe(
                                    0.375f,
                                    KeyframeAnimations.degreeVec(15.0f, 0.0f, 0.0f)
                            ),
                            Channels.keyframe(
                                    0.75f,
                                    KeyframeAnimations.degreeVec(0.0f, 0.0f, 0.0f)
                            )
                    )
            ).build();
}
