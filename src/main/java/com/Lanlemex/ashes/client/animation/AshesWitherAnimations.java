/*
 * Builds a set of fixed keyframe animation clips once, when the class is initialised, and exposes
 * each clip as a public static final AnimationDefinition. Every clip uses the same chain:
 * builder(length) sets the clip length, looping() appears on the idle clip alone, each withChannel
 * pairs a bone name with one rotation or position channel, and build() produces the result.
 * Rotation channels take degreeVec values in degrees about the x, y and z axes, and position
 * channels take posVec offsets. Bone names are plain strings with no compile-time link to any
 * model, so a misspelt name is not caught here.
 */
package com.Lanlemex.ashes.client.animation;

import com.Lanlemex.simpleAnimLib.client.animation.AnimationDefinition;
import com.Lanlemex.simpleAnimLib.client.animation.channels.AnimationChannel;
import com.Lanlemex.simpleAnimLib.client.animation.channels.Channels;
import com.Lanlemex.simpleAnimLib.client.animation.keyframe.KeyframeAnimations;

/**
 * Holds constants only. No constructor, instance field or method is declared, so callers read the
 * clips straight off the class. The fields are final references, but whether a built definition
 * can still be changed depends on the library type and is not decided here. Clip lengths run from
 * 1.7083 for the charge clip to 10 for the death clip. Every keyframe time below is in the same
 * unit as the length passed to builder. Several clips place their last keyframe before that
 * length.
 */
public final class AshesWitherAnimations {
    /**
     * Pitches seven bones about the x axis only over 1.7083, which is about 41/24 (41 / 24 =
     * 1.70833). Every channel is zero at 0 and again at 1.7083, so the last keyframed pose has no
     * rotation on any channel. Between 0.625 and 1.25 each bone holds its peak. The main bone goes
     * from 15 to 60 degrees in the 0.125 between 0.625 and 0.75, a rate of 360 degrees per unit.
     * Left and right heads share 32.5 degrees, and both outer heads share -17.5 and then -12.5, so
     * an edit to one side needs the same edit on the other.
     */
    public static final AnimationDefinition CHARGE_ATTACK = AnimationDefinition.builder(1.7083f)
        .withChannel("main", Channels.rotation(
            Channels.keyframe(0f, KeyframeAnimations.degreeVec(0f, 0f, 0f)),
            Channels.keyframe(0.625f, KeyframeAnimations.degreeVec(15f, 0f, 0f)),
            Channels.keyframe(0.75f, KeyframeAnimations.degreeVec(60f, 0f, 0f)),
            Channels.keyframe(1.25f, KeyframeAnimations.degreeVec(60f, 0f, 0f)),
            Channels.keyframe(1.7083f, KeyframeAnimations.degreeVec(0f, 0f, 0f))
        ))
        .withChannel("center_head", Channels.rotation(
            Channels.keyframe(0f, KeyframeAnimations.degreeVec(0f, 0f, 0f)),
            Channels.keyframe(0.625f, KeyframeAnimations.degreeVec(15f, 0f, 0f)),
            Channels.keyframe(1.25f, KeyframeAnimations.degreeVec(15f, 0f, 0f)),
            Channels.keyframe(1.7083f, KeyframeAnimations.degreeVec(0f, 0f, 0f))
        ))
        .withChannel("left_head", Channels.rotation(
            Channels.keyframe(0f, KeyframeAnimations.degreeVec(0f, 0f, 0f)),
            Channels.keyframe(0.625f, KeyframeAnimations.degreeVec(32.5f, 0f, 0f)),
            Channels.keyframe(1.25f, KeyframeAnimations.degreeVec(32.5f, 0f, 0f)),
            Channels.keyframe(1.7083f, KeyframeAnimations.degreeVec(0f, 0f, 0f))
        ))
        .withChannel("out_head", Channels.rotation(
            Channels.keyframe(0f, KeyframeAnimations.degreeVec(0f, 0f, 0f)),
            Channels.keyframe(0.625f, KeyframeAnimations.degreeVec(-10f, 0f, 0f)),
            Channels.keyframe(0.75f, KeyframeAnimations.degreeVec(-7.5f, 0f, 0f)),
            Channels.keyframe(1.25f, KeyframeAnimations.degreeVec(-7.5f, 0f, 0f)),
            Channels.keyframe(1.7083f, KeyframeAnimations.degreeVec(0f, 0f, 0f))
        ))
        .withChannel("left_out_head", Channels.rotation(
            Channels.keyframe(0f, KeyframeAnimations.degreeVec(0f, 0f, 0f)),
            Channels.keyframe(0.625f, KeyframeAnimations.degreeVec(-17.5f, 0f, 0f)),
            Channels.keyframe(0.75f, KeyframeAnimations.degreeVec(-12.5f, 0f, 0f)),
            Channels.keyframe(1.25f, KeyframeAnimations.degreeVec(-12.5f, 0f, 0f)),
            Channels.keyframe(1.7083f, KeyframeAnimations.degreeVec(0f, 0f, 0f))
        ))
        .withChannel("right_head", Channels.rotation(
            Channels.keyframe(0f, KeyframeAnimations.degreeVec(0f, 0f, 0f)),
            Channels.keyframe(0.625f, KeyframeAnimations.degreeVec(32.5f, 0f, 0f)),
            Channels.keyframe(1.25f, KeyframeAnimations.degreeVec(32.5f, 0f, 0f)),
            Channels.keyframe(1.7083f, KeyframeAnimations.degreeVec(0f, 0f, 0f))
        ))
        .withChannel("right_out_head", Channels.rotation(
            Channels.keyframe(0f, KeyframeAnimations.degreeVec(0f, 0f, 0f)),
            Channels.keyframe(0.625f, KeyframeAnimations.degreeVec(-17.5f, 0f, 0f)),
            Channels.keyframe(0.75f, KeyframeAnimations.degreeVec(-12.5f, 0f, 0f)),
            Channels.keyframe(1.25f, KeyframeAnimations.degreeVec(-12.5f, 0f, 0f)),
            Channels.keyframe(1.7083f, KeyframeAnimations.degreeVec(0f, 0f, 0f))
        ))
    .build();

    /**
     * Uses the same seven bones and the same angles as CHARGE_ATTACK, stretched in time: the keys
     * at 0.625, 0.75, 1.25 and 1.7083 become 1, 1.5, 2 and 2.5. The main bone's rise from 15 to 60
     * degrees now takes 0.5 instead of 0.125, so it turns at 90 degrees per unit rather than 360.
     * The last key sits at 2.5 while the builder length is 2.7, which leaves 0.2 after every
     * channel has returned to zero. The two clips are separate copies, so an angle changed in one
     * does not reach the other.
     */
    public static final AnimationDefinition DIVING_ATTACK = AnimationDefinition.builder(2.7f)
        .withChannel("main", Channels.rotation(
            Channels.keyframe(0f, KeyframeAnimations.degreeVec(0f, 0f, 0f)),
            Channels.keyframe(1f, KeyframeAnimations.degreeVec(15f, 0f, 0f)),
            Channels.keyframe(1.5f, KeyframeAnimations.degreeVec(60f, 0f, 0f)),
            Channels.keyframe(2f, KeyframeAnimations.degreeVec(60f, 0f, 0f)),
            Channels.keyframe(2.5f, KeyframeAnimations.degreeVec(0f, 0f, 0f))
        ))
        .withChannel("center_head", Channels.rotation(
            Channels.keyframe(0f, KeyframeAnimations.degreeVec(0f, 0f, 0f)),
            Channels.keyframe(1f, KeyframeAnimations.degreeVec(15f, 0f, 0f)),
            Channels.keyframe(2f, KeyframeAnimations.degreeVec(15f, 0f, 0f)),
            Channels.keyframe(2.5f, KeyframeAnimations.degreeVec(0f, 0f, 0f))
        ))
        .withChannel("left_head", Channels.rotation(
            Channels.keyframe(0f, KeyframeAnimations.degreeVec(0f, 0f, 0f)),
            Channels.keyframe(1f, KeyframeAnimations.degreeVec(32.5f, 0f, 0f)),
            Channels.keyframe(2f, KeyframeAnimations.degreeVec(32.5f, 0f, 0f)),
            Channels.keyframe(2.5f, KeyframeAnimations.degreeVec(0f, 0f, 0f))
        ))
        .withChannel("out_head", Channels.rotation(
            Channels.keyframe(0f, KeyframeAnimations.degreeVec(0f, 0f, 0f)),
            Channels.keyframe(1f, KeyframeAnimations.degreeVec(-10f, 0f, 0f)),
            Channels.keyframe(1.5f, KeyframeAnimations.degreeVec(-7.5f, 0f, 0f)),
            Channels.keyframe(2f, KeyframeAnimations.degreeVec(-7.5f, 0f, 0f)),
            Channels.keyframe(2.5f, KeyframeAnimations.degreeVec(0f, 0f, 0f))
        ))
        .withChannel("left_out_head", Channels.rotation(
            Channels.keyframe(0f, KeyframeAnimations.degreeVec(0f, 0f, 0f)),
            Channels.keyframe(1f, KeyframeAnimations.degreeVec(-17.5f, 0f, 0f)),
            Channels.keyframe(1.5f, KeyframeAnimations.degreeVec(-12.5f, 0f, 0f)),
            Channels.keyframe(2f, KeyframeAnimations.degreeVec(-12.5f, 0f, 0f)),
            Channels.keyframe(2.5f, KeyframeAnimations.degreeVec(0f, 0f, 0f))
        ))
        .withChannel("right_head", Channels.rotation(
            Channels.keyframe(0f, KeyframeAnimations.degreeVec(0f, 0f, 0f)),
            Channels.keyframe(1f, KeyframeAnimations.degreeVec(32.5f, 0f, 0f)),
            Channels.keyframe(2f, KeyframeAnimations.degreeVec(32.5f, 0f, 0f)),
            Channels.keyframe(2.5f, KeyframeAnimations.degreeVec(0f, 0f, 0f))
        ))
        .withChannel("right_out_head", Channels.rotation(
            Channels.keyframe(0f, KeyframeAnimations.degreeVec(0f, 0f, 0f)),
            Channels.keyframe(1f, KeyframeAnimations.degreeVec(-17.5f, 0f, 0f)),
            Channels.keyframe(1.5f, KeyframeAnimations.degreeVec(-12.5f, 0f, 0f)),
            Channels.keyframe(2f, KeyframeAnimations.degreeVec(-12.5f, 0f, 0f)),
            Channels.keyframe(2.5f, KeyframeAnimations.degreeVec(0f, 0f, 0f))
        ))
    .build();

    /**
     * Runs a 9-unit blast in three phases. From 0 to 1.9167 (23/12) the main bone pitches to -37.5
     * degrees and moves -1 on z. It holds that pose until 3.8333 (46/12), then in one twelfth
     * (0.0833) snaps to 47.5 degrees and offset (0, 3, 4). The times written 84/12f, 87/12f and
     * 96/12f are float divisions giving 7.0, 7.25 and 8.0. Without the f they would be integer
     * divisions, and both 84/12 and 87/12 would give 7, so two keys would share a time. The outer
     * side heads have no key at 3.9167 and hold -15 until 7.25.
     */
    public static final AnimationDefinition ASHES_BLAST_ATTACK = AnimationDefinition.builder(9f)
        .withChannel("main", Channels.rotation(
            Channels.keyframe(0f, KeyframeAnimations.degreeVec(0f, 0f, 0f)),
            Channels.keyframe(1.9167f, KeyframeAnimations.degreeVec(-37.5f, 0f, 0f)),
            Channels.keyframe(3.8333f, KeyframeAnimations.degreeVec(-37.5f, 0f, 0f)),
            Channels.keyframe(3.9167f, KeyframeAnimations.degreeVec(47.5f, 0f, 0f)),
            Channels.keyframe(84/12f, KeyframeAnimations.degreeVec(47.5f, 0f, 0f)),
            Channels.keyframe(87/12f, KeyframeAnimations.degreeVec(47.5f, 0f, 0f)),
            Channels.keyframe(96/12f, KeyframeAnimations.degreeVec(0f, 0f, 0f))
        ))
        .withChannel("main", Channels.position(
            Channels.keyframe(0f, KeyframeAnimations.posVec(0f, 0f, 0f)),
            Channels.keyframe(1.9167f, KeyframeAnimations.posVec(0f, 0f, -1f)),
            Channels.keyframe(3.8333f, KeyframeAnimations.posVec(0f, 0f, -1f)),
            Channels.keyframe(3.9167f, KeyframeAnimations.posVec(0f, 3f, 4f)),
            Channels.keyframe(84/12f, KeyframeAnimations.posVec(0f, 3f, 4f)),
            Channels.keyframe(87/12f, KeyframeAnimations.posVec(0f, 3f, 4f)),
            Channels.keyframe(96/12f, KeyframeAnimations.posVec(0f, 0f, 0f))
        ))
        .withChannel("center_head", Channels.rotation(
            Channels.keyframe(0f, KeyframeAnimations.degreeVec(0f, 0f, 0f)),
            Channels.keyframe(1.9167f, KeyframeAnimations.degreeVec(-5f, 0f, 0f)),
            Channels.keyframe(3.8333f, KeyframeAnimations.degreeVec(-5f, 0f, 0f)),
            Channels.keyframe(3.9167f, KeyframeAnimations.degreeVec(22.5f, 0f, 0f)),
            Channels.keyframe(84/12f, KeyframeAnimations.degreeVec(22.5f, 0f, 0f)),
            Channels.keyframe(87/12f, KeyframeAnimations.degreeVec(22.5f, 0f, 0f)),
            Channels.keyframe(96/12f, KeyframeAnimations.degreeVec(0f, 0f, 0f))
        ))
        .withChannel("out_head", Channels.rotation(
            Channels.keyframe(0f, KeyframeAnimations.degreeVec(0f, 0f, 0f)),
            Channels.keyframe(1.9167f, KeyframeAnimations.degreeVec(-15f, 0f, 0f)),
            Channels.keyframe(3.8333f, KeyframeAnimations.degreeVec(-15f, 0f, 0f)),
            Channels.keyframe(3.9167f, KeyframeAnimations.degreeVec(-67.5f, 0f, 0f)),
            Channels.keyframe(84/12f, KeyframeAnimations.degreeVec(-67.5f, 0f, 0f)),
            Channels.keyframe(87/12f, KeyframeAnimations.degreeVec(-67.5f, 0f, 0f)),
            Channels.keyframe(96/12f, KeyframeAnimations.degreeVec(0f, 0f, 0f))
        ))
        .withChannel("model", Channels.position(
            Channels.keyframe(0f, KeyframeAnimations.posVec(0f, 0f, 0f)),
            Channels.keyframe(3.8333f, KeyframeAnimations.posVec(0f, 0f, 0f)),
            Channels.keyframe(3.9167f, KeyframeAnimations.posVec(0.1902f, 0f, 0.0102f)),
            Channels.keyframe(84/12f, KeyframeAnimations.posVec(0f, 0f, 0f))
        ))
        .withChannel("right_out_head", Channels.rotation(
            Channels.keyframe(0f, KeyframeAnimations.degreeVec(0f, 0f, 0f)),
            Channels.keyframe(1.9167f, KeyframeAnimations.degreeVec(-15f, 0f, 0f)),
            Channels.keyframe(3.8333f, KeyframeAnimations.degreeVec(-15f, 0f, 0f)),
            Channels.keyframe(84/12f, KeyframeAnimations.degreeVec(-15f, 0f, 0f)),
            Channels.keyframe(87/12f, KeyframeAnimations.degreeVec(-15f, 0f, 0f)),
            Channels.keyframe(96/12f, KeyframeAnimations.degreeVec(0f, 0f, 0f))
        ))
        .withChannel("left_out_head", Channels.rotation(
            Channels.keyframe(0f, KeyframeAnimations.degreeVec(0f, 0f, 0f)),
            Channels.keyframe(1.9167f, KeyframeAnimations.degreeVec(-15f, 0f, 0f)),
            Channels.keyframe(3.8333f, KeyframeAnimations.degreeVec(-15f, 0f, 0f)),
            Channels.keyframe(84/12f, KeyframeAnimations.degreeVec(-15f, 0f, 0f)),
            Channels.keyframe(87/12f, KeyframeAnimations.degreeVec(-15f, 0f, 0f)),
            Channels.keyframe(96/12f, KeyframeAnimations.degreeVec(0f, 0f, 0f))
        ))
    .build();

    /**
     * Drives a 7.5-unit barrage on ten channels across nine bones. As in the blast clip, main
     * receives both a rotation and a position channel through two withChannel calls. At 0.0417
     * (about 1/24) main snaps to 18, 7 and -21 degrees, the only rotation in this clip off the x
     * axis, and reaches a 47.5 pitch by 1.75. Main's position channel has no key before 2.7083,
     * where it starts at z = 5, and it reaches (0, -3, 3) by 3. From 3 to 6 every channel except
     * model holds its value. The float divisions 26/4f and 1f/8f give 6.5 and 0.125. Main's
     * rotation then stays at zero from 6.5 to 7.2083.
     */
    public static final AnimationDefinition BARRAGE_ATTACK = AnimationDefinition.builder(7.5f)
        .withChannel("main", Channels.rotation(
            Channels.keyframe(0f, KeyframeAnimations.degreeVec(0f, 0f, 0f)),
            Channels.keyframe(0.0417f, KeyframeAnimations.degreeVec(18f, 7f, -21f)),
            Channels.keyframe(1f, KeyframeAnimations.degreeVec(18f, 7f, -21f)),
            Channels.keyframe(1.75f, KeyframeAnimations.degreeVec(47.5f, 0f, 0f)),
            Channels.keyframe(2.5f, KeyframeAnimations.degreeVec(47.5f, 0f, 0f)),
            Channels.keyframe(2.7083f, KeyframeAnimations.degreeVec(22.5f, 0f, 0f)),
            Channels.keyframe(3f, KeyframeAnimations.degreeVec(115f, 0f, 0f)),
            Channels.keyframe(6f, KeyframeAnimations.degreeVec(115f, 0f, 0f)),
            Channels.keyframe(6.5f, KeyframeAnimations.degreeVec(0f, 0f, 0f)),
            Channels.keyframe(7.2083f, KeyframeAnimations.degreeVec(0f, 0f, 0f))
        ))
        .withChannel("main", Channels.position(
            Channels.keyframe(2.7083f, KeyframeAnimations.posVec(0f, 0f, 5f)),
            Channels.keyframe(3f, KeyframeAnimations.posVec(0f, -3f, 3f)),
            Channels.keyframe(6f, KeyframeAnimations.posVec(0f, -3f, 3f)),
            Channels.keyframe(6.5f, KeyframeAnimations.posVec(0f, 0f, 0f))
        ))
        .withChannel("center_head", Channels.rotation(
            Channels.keyframe(0f, KeyframeAnimations.degreeVec(0f, 0f, 0f)),
            Channels.keyframe(0.125f, KeyframeAnimations.degreeVec(55f, 0f, 0f)),
            Channels.keyframe(1.5f, KeyframeAnimations.degreeVec(55f, 0f, 0f)),
            Channels.keyframe(1.75f, KeyframeAnimations.degreeVec(47.5f, 0f, 0f)),
            Channels.keyframe(2.75f, KeyframeAnimations.degreeVec(47.5f, 0f, 0f)),
            Channels.keyframe(3f, KeyframeAnimations.degreeVec(10f, 0f, 0f)),
            Channels.keyframe(6f, KeyframeAnimations.degreeVec(10f, 0f, 0f)),
            Channels.keyframe(6.5f, KeyframeAnimations.degreeVec(0f, 0f, 0f))
        ))
        .withChannel("left_head", Channels.rotation(
            Channels.keyframe(0f, KeyframeAnimations.degreeVec(0f, 0f, 0f)),
            Channels.keyframe(0.125f, KeyframeAnimations.degreeVec(50f, 0f, 0f)),
            Channels.keyframe(1.5f, KeyframeAnimations.degreeVec(50f, 0f, 0f)),
            Channels.keyframe(1.75f, KeyframeAnimations.degreeVec(45f, 0f, 0f)),
            Channels.keyframe(2.75f, KeyframeAnimations.degreeVec(45f, 0f, 0f)),
            Channels.keyframe(3f, KeyframeAnimations.degreeVec(22.5f, 0f, 0f)),
            Channels.keyframe(6f, KeyframeAnimations.degreeVec(22.5f, 0f, 0f)),
            Channels.keyframe(6.5f, KeyframeAnimations.degreeVec(0f, 0f, 0f))
        ))
        .withChannel("down_body", Channels.rotation(
            Channels.keyframe(0f, KeyframeAnimations.degreeVec(0f, 0f, 0f)),
            Channels.keyframe(2.7917f, KeyframeAnimations.degreeVec(0f, 0f, 0f)),
            Channels.keyframe(3f, KeyframeAnimations.degreeVec(-10f, 0f, 0f)),
            Channels.keyframe(6f, KeyframeAnimations.degreeVec(-10f, 0f, 0f)),
            Channels.keyframe(6.5f, KeyframeAnimations.degreeVec(0f, 0f, 0f))
            ))
        .withChannel("out_head", Channels.rotation(
            Channels.keyframe(0f, KeyframeAnimations.degreeVec(0f, 0f, 0f)),
            Channels.keyframe(2.75f, KeyframeAnimations.degreeVec(0f, 0f, 0f)),
            Channels.keyframe(3f, KeyframeAnimations.degreeVec(-62.5f, 0f, 0f)),
            Channels.keyframe(6f, KeyframeAnimations.degreeVec(-62.5f, 0f, 0f)),
            Channels.keyframe(26/4f, KeyframeAnimations.degreeVec(0f, 0f, 0f))
        ))
        .withChannel("left_out_head", Channels.rotation(
            Channels.keyframe(0f, KeyframeAnimations.degreeVec(0f, 0f, 0f)),
            Channels.keyframe(2.75f, KeyframeAnimations.degreeVec(0f, 0f, 0f)),
            Channels.keyframe(3f, KeyframeAnimations.degreeVec(-50f, 0f, 0f)),
            Channels.keyframe(6f, KeyframeAnimations.degreeVec(-50f, 0f, 0f)),
            Channels.keyframe(6.5f, KeyframeAnimations.degreeVec(0f, 0f, 0f))
        ))
        .withChannel("right_head", Channels.rotation(
            Channels.keyframe(0f, KeyframeAnimations.degreeVec(0f, 0f, 0f)),
            Channels.keyframe(1f/8f, KeyframeAnimations.degreeVec(50f, 0f, 0f)),
            Channels.keyframe(1.5f, KeyframeAnimations.degreeVec(50f, 0f, 0f)),
            Channels.keyframe(1.75f, KeyframeAnimations.degreeVec(45f, 0f, 0f)),
            Channels.keyframe(2.75f, KeyframeAnimations.degreeVec(45f, 0f, 0f)),
            Channels.keyframe(3f, KeyframeAnimations.degreeVec(22.5f, 0f, 0f)),
            Channels.keyframe(6f, KeyframeAnimations.degreeVec(22.5f, 0f, 0f)),
            Channels.keyframe(6.5f, KeyframeAnimations.degreeVec(0f, 0f, 0f))
        ))
        .withChannel("right_out_head", Channels.rotation(
            Channels.keyframe(0f, KeyframeAnimations.degreeVec(0f, 0f, 0f)),
            Channels.keyframe(2.75f, KeyframeAnimations.degreeVec(0f, 0f, 0f)),
            Channels.keyframe(3f, KeyframeAnimations.degreeVec(-50f, 0f, 0f)),
            Channels.keyframe(6f, KeyframeAnimations.degreeVec(-50f, 0f, 0f)),
            Channels.keyframe(6.5f, KeyframeAnimations.degreeVec(0f, 0f, 0f))
        ))
        .withChannel("model", Channels.position(
            Channels.keyframe(0f, KeyframeAnimations.posVec(0f, 0f, 0f)),
            Channels.keyframe(2.9583f, KeyframeAnimations.posVec(0f, 0f, 0f)),
            Channels.keyframe(3f, KeyframeAnimations.posVec(0.1154f, 0f, 0.457f)),
            Channels.keyframe(6f, KeyframeAnimations.posVec(0f, 0f, 0f))
        ))
    .build();

    /**
     * Loops an 8-unit sway and is the only clip here that calls looping(). Each of its eight
     * channels is 0 at times 0 and 8, with a single peak at 4. As a result, the end of one pass
     * matches the start of the next, and the loop shows no jump. Changing a peak value keeps this
     * property, but moving or removing the key at 0 or at 8 breaks it. All rotations are about x.
     * Body peaks at 20 degrees and down_body at 10. The side heads reach 12.5, the centre head
     * 7.5, and the outer heads -5 or -10.
     */
    public static final AnimationDefinition IDLE = AnimationDefinition.builder(8f)
        .looping()
        .withChannel("body", Channels.rotation(
            Channels.keyframe(0f, KeyframeAnimations.degreeVec(0f, 0f, 0f)),
            Channels.keyframe(4f, KeyframeAnimations.degreeVec(20f, 0f, 0f)),
            Channels.keyframe(8f, KeyframeAnimations.degreeVec(0f, 0f, 0f))
        ))
        .withChannel("center_head", Channels.rotation(
            Channels.keyframe(0f, KeyframeAnimations.degreeVec(0f, 0f, 0f)),
            Channels.keyframe(4f, KeyframeAnimations.degreeVec(7.5f, 0f, 0f)),
            Channels.keyframe(8f, KeyframeAnimations.degreeVec(0f, 0f, 0f))
        ))
        .withChannel("left_head", Channels.rotation(
            Channels.keyframe(0f, KeyframeAnimations.degreeVec(0f, 0f, 0f)),
            Channels.keyframe(4f, KeyframeAnimations.degreeVec(12.5f, 0f, 0f)),
            Channels.keyframe(8f, KeyframeAnimations.degreeVec(0f, 0f, 0f))
        ))
        .withChannel("down_body", Channels.rotation(
            Channels.keyframe(0f, KeyframeAnimations.degreeVec(0f, 0f, 0f)),
            Channels.keyframe(4f, KeyframeAnimations.degreeVec(10f, 0f, 0f)),
            Channels.keyframe(8f, KeyframeAnimations.degreeVec(0f, 0f, 0f))
        ))
        .withChannel("out_head", Channels.rotation(
            Channels.keyframe(0f, KeyframeAnimations.degreeVec(0f, 0f, 0f)),
            Channels.keyframe(4f, KeyframeAnimations.degreeVec(-5f, 0f, 0f)),
            Channels.keyframe(8f, KeyframeAnimations.degreeVec(0f, 0f, 0f))
        ))
        .withChannel("left_out_head", Channels.rotation(
            Channels.keyframe(0f, KeyframeAnimations.degreeVec(0f, 0f, 0f)),
            Channels.keyframe(4f, KeyframeAnimations.degreeVec(-10f, 0f, 0f)),
            Channels.keyframe(8f, KeyframeAnimations.degreeVec(0f, 0f, 0f))
        ))
        .withChannel("right_head", Channels.rotation(
            Channels.keyframe(0f, KeyframeAnimations.degreeVec(0f, 0f, 0f)),
            Channels.keyframe(4f, KeyframeAnimations.degreeVec(12.5f, 0f, 0f)),
            Channels.keyframe(8f, KeyframeAnimations.degreeVec(0f, 0f, 0f))
        ))
        .withChannel("right_out_head", Channels.rotation(
            Channels.keyframe(0f, KeyframeAnimations.degreeVec(0f, 0f, 0f)),
            Channels.keyframe(4f, KeyframeAnimations.degreeVec(-10f, 0f, 0f)),
            Channels.keyframe(8f, KeyframeAnimations.degreeVec(0f, 0f, 0f))
        ))
    .build();

    /**
     * Plays a collapse whose keyframes all fall within the first 0.5417 (13/24) of a 10-unit
     * length. Main's position channel has a single key, so main carries the constant offset
     * (-0.3659, 0, -0.1724) instead of any motion. By 0.4583 (11/24), the side heads yaw to -50
     * and 50 and move 2 units in opposite directions on x. In the last 0.0833 (2/24), both pitch
     * to 100 degrees and move to (0, -2, 2). The outer side heads stay at zero until 0.4583 and
     * then drop to -45. Both left_head and right_head get a rotation and a position channel from
     * separate withChannel calls.
     */
    public static final AnimationDefinition DEATH = AnimationDefinition.builder(10f)
        .withChannel("main",
            Channels.position(Channels.keyframe(0f, KeyframeAnimations.posVec(-0.3659f, 0f, -0.1724f)))
        )
        .withChannel("center_head",
            Channels.rotation(
            Channels.keyframe(0f, KeyframeAnimations.degreeVec(0f, 0f, 0f)),
            Channels.keyframe(0.4583f, KeyframeAnimations.degreeVec(-5f, 0f, 0f)),
            Channels.keyframe(0.5417f, KeyframeAnimations.degreeVec(-12.5f, 0f, 0f))
        ))
        .withChannel("left_head",
            Channels.rotation(
            Channels.keyframe(0f, KeyframeAnimations.degreeVec(0f, 0f, 0f)),
            Channels.keyframe(0.4583f, KeyframeAnimations.degreeVec(0f, -50f, 0f)),
            Channels.keyframe(0.5417f, KeyframeAnimations.degreeVec(100f, -50f, 0f))
        ))
        .withChannel("left_head",
            Channels.position(
            Channels.keyframe(0f, KeyframeAnimations.posVec(0f, 0f, 0f)),
            Channels.keyframe(0.4583f, KeyframeAnimations.posVec(2f, 0f, 0f)),
            Channels.keyframe(0.5417f, KeyframeAnimations.posVec(0f, -2f, 2f))
        ))
        .withChannel("out_head",
            Channels.rotation(
            Channels.keyframe(0f, KeyframeAnimations.degreeVec(0f, 0f, 0f)),
            Channels.keyframe(0.4583f, KeyframeAnimations.degreeVec(-20f, 0f, 0f)),
            Channels.keyframe(0.5417f, KeyframeAnimations.degreeVec(-50f, 0f, 0f))
        ))
        .withChannel("right_head",
            Channels.rotation(
            Channels.keyframe(0f, KeyframeAnimations.degreeVec(0f, 0f, 0f)),
            Channels.keyframe(0.4583f, KeyframeAnimations.degreeVec(0f, 50f, 0f)),
            Channels.keyframe(0.5417f, KeyframeAnimations.degreeVec(100f, 50f, 0f))
        ))
        .withChannel("right_head",
            Channels.position(
            Channels.keyframe(0f, KeyframeAnimations.posVec(0f, 0f, 0f)),
            Channels.keyframe(0.4583f, KeyframeAnimations.posVec(-2f, 0f, 0f)),
            Channels.keyframe(0.5417f, KeyframeAnimations.posVec(0f, -2f, 2f))
        ))
        .withChannel("right_out_head",
            Channels.rotation(
            Channels.keyframe(0f, KeyframeAnimations.degreeVec(0f, 0f, 0f)),
            Channels.keyframe(0.4583f, KeyframeAnimations.degreeVec(0f, 0f, 0f)),
            Channels.keyframe(0.5417f, KeyframeAnimations.degreeVec(-45f, 0f, 0f))
        ))
        .withChannel("left_out_head",
            Channels.rotation(
            Channels.keyframe(0f, KeyframeAnimations.degreeVec(0f, 0f, 0f)),
            Channels.keyframe(0.4583f, KeyframeAnimations.degreeVec(0f, 0f, 0f)),
            Channels.keyframe(0.5417f, KeyframeAnimations.degreeVec(-45f, 0f, 0f))
        ))
    .build();

    /**
     * Turns part_root through eight full yaw turns while the side heads hold a sideways pose, over
     * a 6-unit length. Left_head reaches -90 yaw and 30 roll by 2.75, and right_head mirrors it at
     * 90 and -30. Both outer heads reach -50 pitch. All four head channels repeat the same value
     * at 2.751, 3 and 5, then return to zero at 5.5. These posed keys request Catmull-Rom
     * interpolation, which blends using neighbouring keys, so changing one value also reshapes the
     * curve beside it. Part_root stays at 0 until 3, then reaches -8*360 = -2880 degrees by 5.5, a
     * rate of 1152 degrees per unit. Because -2880 is a whole number of turns, the final
     * orientation matches the start.
     */
    public static final AnimationDefinition SHOOTING_CIRCLE_SKULL = AnimationDefinition.builder(6f)
    .withChannel("right_head", 
        Channels.rotation(
        Channels.keyframe(0f, KeyframeAnimations.degreeVec(0f, 0f, 0f)),
        Channels.keyframe(2.75f, KeyframeAnimations.degreeVec(0f, 90f, -30f), AnimationChannel.Interpolations.CATMULLROM),
        Channels.keyframe(2.751f, KeyframeAnimations.degreeVec(0f, 90f, -30f), AnimationChannel.Interpolations.CATMULLROM),
        Channels.keyframe(3f, KeyframeAnimations.degreeVec(0f, 90f, -30f), AnimationChannel.Interpolations.CATMULLROM),
        Channels.keyframe(5f, KeyframeAnimations.degreeVec(0f, 90f, -30f), AnimationChannel.Interpolations.CATMULLROM),
        Channels.keyframe(5.5f, KeyframeAnimations.degreeVec(0f, 0f, 0f))
    ))
    .withChannel("right_out_head", 
        Channels.rotation(
        Channels.keyframe(0f, KeyframeAnimations.degreeVec(0f, 0f, 0f)),
        Channels.keyframe(2.75f, KeyframeAnimations.degreeVec(-50f, 0f, 0f), AnimationChannel.Interpolations.CATMULLROM),
        Channels.keyframe(2.751f, KeyframeAnimations.degreeVec(-50f, 0f, 0f), AnimationChannel.Interpolations.CATMULLROM),
        Channels.keyframe(3f, KeyframeAnimations.degreeVec(-50f, 0f, 0f), AnimationChannel.Interpolations.CATMULLROM),
        Channels.keyframe(5f, KeyframeAnimations.degreeVec(-50f, 0f, 0f), AnimationChannel.Interpolations.CATMULLROM),
        Channels.keyframe(5.5f, KeyframeAnimations.degreeVec(0f, 0f, 0f))
    ))
    .withChannel("left_head", 
        Channels.rotation(
        Channels.keyframe(0f, KeyframeAnimations.degreeVec(0f, 0f, 0f)),
        Channels.keyframe(2.75f, KeyframeAnimations.degreeVec(0f, -90f, 30f), AnimationChannel.Interpolations.CATMULLROM),
        Channels.keyframe(2.751f, KeyframeAnimations.degreeVec(0f, -90f, 30f), AnimationChannel.Interpolations.CATMULLROM),
        Channels.keyframe(3f, KeyframeAnimations.degreeVec(0f, -90f, 30f), AnimationChannel.Interpolations.CATMULLROM),
        Channels.keyframe(5f, KeyframeAnimations.degreeVec(0f, -90f, 30f), AnimationChannel.Interpolations.CATMULLROM),
        Channels.keyframe(5.5f, KeyframeAnimations.degreeVec(0f, 0f, 0f))
    ))
    .withChannel("left_out_head", 
        Channels.rotation(
        Channels.keyframe(0f, KeyframeAnimations.degreeVec(0f, 0f, 0f)),
        Channels.keyframe(2.75f, KeyframeAnimations.degreeVec(-50f, 0f, 0f), AnimationChannel.Interpolations.CATMULLROM),
        Channels.keyframe(2.751f, KeyframeAnimations.degreeVec(-50f, 0f, 0f), AnimationChannel.Interpolations.CATMULLROM),
        Channels.keyframe(3f, KeyframeAnimations.degreeVec(-50f, 0f, 0f), AnimationChannel.Interpolations.CATMULLROM),
        Channels.keyframe(5f, KeyframeAnimations.degreeVec(-50f, 0f, 0f), AnimationChannel.Interpolations.CATMULLROM),
        Channels.keyframe(5.5f, KeyframeAnimations.degreeVec(0f, 0f, 0f))
    ))
    .withChannel("part_root", 
        Channels.rotation(
        Channels.keyframe(0f, KeyframeAnimations.degreeVec(0f, 0f, 0f)),
        Channels.keyframe(2.75f, KeyframeAnimations.degreeVec(0f, 0f, 0f)),
        Channels.keyframe(3f, KeyframeAnimations.degreeVec(0f, 0f, 0f)),
        Channels.keyframe(5.5f, KeyframeAnimations.degreeVec(0f, -8*360f, 0f))
    ))
    .build();
}
