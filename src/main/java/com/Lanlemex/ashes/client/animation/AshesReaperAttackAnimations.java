/*
 * Defines five fixed keyframe clips for a jointed model, each built once through the animation
 * library's builder when the class is initialized. Every clip starts from a length, chains
 * withChannel calls keyed by a bone name, and ends with build(). Each channel is a rotation
 * (degreeVec), position (posVec) or scale (scaleVec) track of time-stamped keyframes. Every track
 * starts at time 0 on zero rotation and offset, or unit scale, and every rotation and position
 * track comes back to zero at the clip's length, so each clip starts and ends on the rest pose.
 * ATTACK1/ATTACK2 and HARD_ATTACK1/HARD_ATTACK2 are left-right mirror pairs.
 */
package com.Lanlemex.ashes.client.animation;

import com.Lanlemex.simpleAnimLib.client.animation.AnimationDefinition;
import com.Lanlemex.simpleAnimLib.client.animation.channels.AnimationChannel;
import com.Lanlemex.simpleAnimLib.client.animation.channels.Channels;
import com.Lanlemex.simpleAnimLib.client.animation.keyframe.KeyframeAnimations;

/**
 * Holds the clips as public static final fields, so callers read one shared instance per clip;
 * nothing here plays them or chooses between them. Java initializes the fields in source order on
 * first use of the class, and none refers to another, so their order can change freely. Bone names
 * are plain strings matched against the model's part names, so a misspelt name still compiles. In
 * every clip, the builder length equals the time of the last keyframe in its rotation and position
 * tracks, and a maintainer who stretches a clip must move both together.
 */
public final class AshesReaperAttackAnimations {
   /**
    * A four-phase lunge lasting 1.5833: wind-up to 0.4167, hold to 0.625, strike to 0.7083, hold
    * to 1.1667, then recover. The anchor position shows the size of the strike: z goes from 9 to
    * -3 at 0.6667 and to -15 at 0.7083, which is 24 units in 0.0833. Over the same span, y drops
    * from -3 to -8. "anchor", "rightArm" and "leftArm" each get two withChannel calls, one per
    * target (rotation plus position or scale). Keyframes that pass no interpolation use the
    * library default, while those passing CATMULLROM request the Catmull-Rom spline. The six flag
    * bones share one identical track, tilted to -140 for the whole attack.
    */
   public static final AnimationDefinition CHARGE_ATTACK = AnimationDefinition.builder(1.5833F).withChannel(
         "anchor",
         Channels.rotation(
            Channels.keyframe(0.0F, KeyframeAnimations.degreeVec(0.0F, 0.0F, 0.0F)),
            Channels.keyframe(0.4167F, KeyframeAnimations.degreeVec(-12.5F, 0.0F, 0.0F)),
            Channels.keyframe(0.625F, KeyframeAnimations.degreeVec(-12.5F, 0.0F, 0.0F)),
            Channels.keyframe(1.1667F, KeyframeAnimations.degreeVec(-12.5F, 0.0F, 0.0F)),
            Channels.keyframe(1.5833F, KeyframeAnimations.degreeVec(0.0F, 0.0F, 0.0F))
         )
      )
      .withChannel(
         "anchor",
         Channels.position(
            Channels.keyframe(0.0F, KeyframeAnimations.posVec(0.0F, 0.0F, 0.0F)),
            Channels.keyframe(0.4167F, KeyframeAnimations.posVec(0.0F, -3.0F, 9.0F)),
            Channels.keyframe(0.625F, KeyframeAnimations.posVec(0.0F, -3.0F, 9.0F)),
            Channels.keyframe(0.6667F, KeyframeAnimations.posVec(0.0F, -2.0F, -3.0F)),
            Channels.keyframe(0.7083F, KeyframeAnimations.posVec(0.0F, -8.0F, -15.0F)),
            Channels.keyframe(1.1667F, KeyframeAnimations.posVec(0.0F, -8.0F, -15.0F)),
            Channels.keyframe(1.5833F, KeyframeAnimations.posVec(0.0F, 0.0F, 0.0F))
         )
      )
      .withChannel(
         "rightLeg",
         Channels.rotation(
            Channels.keyframe(0.0F, KeyframeAnimations.degreeVec(0.0F, 0.0F, 0.0F)),
            Channels.keyframe(0.4167F, KeyframeAnimations.degreeVec(-27.5F, 0.0F, 0.0F)),
            Channels.keyframe(0.625F, KeyframeAnimations.degreeVec(-27.5F, 0.0F, 0.0F)),
            Channels.keyframe(0.7083F, KeyframeAnimations.degreeVec(40.0F, 0.0F, 0.0F)),
            Channels.keyframe(1.1667F, KeyframeAnimations.degreeVec(40.0F, 0.0F, 0.0F)),
            Channels.keyframe(1.5833F, KeyframeAnimations.degreeVec(0.0F, 0.0F, 0.0F))
         )
      )
      .withChannel(
         "rightDownLeg",
         Channels.rotation(
            Channels.keyframe(0.0F, KeyframeAnimations.degreeVec(0.0F, 0.0F, 0.0F)),
            Channels.keyframe(0.4167F, KeyframeAnimations.degreeVec(32.5F, 0.0F, 0.0F)),
            Channels.keyframe(0.625F, KeyframeAnimations.degreeVec(32.5F, 0.0F, 0.0F)),
            Channels.keyframe(0.7083F, KeyframeAnimations.degreeVec(35.0F, 0.0F, 0.0F)),
            Channels.keyframe(1.1667F, KeyframeAnimations.degreeVec(35.0F, 0.0F, 0.0F)),
            Channels.keyframe(1.5833F, KeyframeAnimations.degreeVec(0.0F, 0.0F, 0.0F))
         )
      )
      .withChannel(
         "downBody",
         Channels.rotation(
            Channels.keyframe(0.0F, KeyframeAnimations.degreeVec(0.0F, 0.0F, 0.0F)),
            Channels.keyframe(0.625F, KeyframeAnimations.degreeVec(0.0F, 0.0F, 0.0F)),
            Channels.keyframe(0.7083F, KeyframeAnimations.degreeVec(42.5F, 0.0F, 0.0F), AnimationChannel.Interpolations.CATMULLROM),
            Channels.keyframe(1.1667F, KeyframeAnimations.degreeVec(42.5F, 0.0F, 0.0F)),
            Channels.keyframe(1.5833F, KeyframeAnimations.degreeVec(0.0F, 0.0F, 0.0F))
         )
      )
      .withChannel(
         "body",
         Channels.rotation(
            Channels.keyframe(0.0F, KeyframeAnimations.degreeVec(0.0F, 0.0F, 0.0F)),
            Channels.keyframe(0.4167F, KeyframeAnimations.degreeVec(-32.5F, 0.0F, 0.0F)),
            Channels.keyframe(0.625F, KeyframeAnimations.degreeVec(-32.5F, 0.0F, 0.0F)),
            Channels.keyframe(1.1667F, KeyframeAnimations.degreeVec(-32.5F, 0.0F, 0.0F)),
            Channels.keyframe(1.5833F, KeyframeAnimations.degreeVec(0.0F, 0.0F, 0.0F))
         )
      )
      .withChannel(
         "rightArm",
         Channels.rotation(
            Channels.keyframe(0.0F, KeyframeAnimations.degreeVec(0.0F, 0.0F, 0.0F)),
            Channels.keyframe(0.4167F, KeyframeAnimations.degreeVec(-43.2662F, -11.6497F, 27.665F)),
            Channels.keyframe(0.625F, KeyframeAnimations.degreeVec(-43.2662F, -11.6497F, 27.665F)),
            Channels.keyframe(0.7083F, KeyframeAnimations.degreeVec(78.0142F, -11.2642F, 9.9701F), AnimationChannel.Interpolations.CATMULLROM),
            Channels.keyframe(1.1667F, KeyframeAnimations.degreeVec(78.0142F, -11.2642F, 9.9701F)),
            Channels.keyframe(1.5833F, KeyframeAnimations.degreeVec(0.0F, 0.0F, 0.0F))
         )
      )
      .withChannel(
         "rightArm",
         Channels.scale(
            Channels.keyframe(0.0F, KeyframeAnimations.scaleVec(1.0, 1.0, 1.0)),
            Channels.keyframe(0.625F, KeyframeAnimations.scaleVec(1.0, 1.0, 1.0), AnimationChannel.Interpolations.CATMULLROM),
            Channels.keyframe(0.7083F, KeyframeAnimations.scaleVec(1.0, 1.2F, 1.0), AnimationChannel.Interpolations.CATMULLROM),
            Channels.keyframe(0.7917F, KeyframeAnimations.scaleVec(1.0, 1.0, 1.0), AnimationChannel.Interpolations.CATMULLROM)
         )
      )
      .withChannel(
         "rightDownArm",
         Channels.rotation(
            Channels.keyframe(0.0F, KeyframeAnimations.degreeVec(0.0F, 0.0F, 0.0F)),
            Channels.keyframe(0.4167F, KeyframeAnimations.degreeVec(-92.5F, 0.0F, 0.0F)),
            Channels.keyframe(0.625F, KeyframeAnimations.degreeVec(-92.5F, 0.0F, 0.0F)),
            Channels.keyframe(0.7083F, KeyframeAnimations.degreeVec(7.5F, 0.0F, 0.0F)),
            Channels.keyframe(1.1667F, KeyframeAnimations.degreeVec(7.5F, 0.0F, 0.0F)),
            Channels.keyframe(1.5833F, KeyframeAnimations.degreeVec(0.0F, 0.0F, 0.0F))
         )
      )
      .withChannel(
         "rightFlag",
         Channels.rotation(
            Channels.keyframe(0.0F, KeyframeAnimations.degreeVec(0.0F, 0.0F, 0.0F)),
            Channels.keyframe(0.4167F, KeyframeAnimations.degreeVec(-140.0F, 0.0F, 0.0F)),
            Channels.keyframe(0.625F, KeyframeAnimations.degreeVec(-140.0F, 0.0F, 0.0F)),
            Channels.keyframe(0.7083F, KeyframeAnimations.degreeVec(-140.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.CATMULLROM),
            Channels.keyframe(1.1667F, KeyframeAnimations.degreeVec(-140.0F, 0.0F, 0.0F)),
            Channels.keyframe(1.5833F, KeyframeAnimations.degreeVec(0.0F, 0.0F, 0.0F))
         )
      )
      .withChannel(
         "rightFlag2",
         Channels.rotation(
            Channels.keyframe(0.0F, KeyframeAnimations.degreeVec(0.0F, 0.0F, 0.0F)),
            Channels.keyframe(0.4167F, KeyframeAnimations.degreeVec(-140.0F, 0.0F, 0.0F)),
            Channels.keyframe(0.625F, KeyframeAnimations.degreeVec(-140.0F, 0.0F, 0.0F)),
            Channels.keyframe(0.7083F, KeyframeAnimations.degreeVec(-140.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.CATMULLROM),
            Channels.keyframe(1.1667F, KeyframeAnimations.degreeVec(-140.0F, 0.0F, 0.0F)),
            Channels.keyframe(1.5833F, KeyframeAnimations.degreeVec(0.0F, 0.0F, 0.0F))
         )
      )
      .withChannel(
         "rightFlag3",
         Channels.rotation(
            Channels.keyframe(0.0F, KeyframeAnimations.degreeVec(0.0F, 0.0F, 0.0F)),
            Channels.keyframe(0.4167F, KeyframeAnimations.degreeVec(-140.0F, 0.0F, 0.0F)),
            Channels.keyframe(0.625F, KeyframeAnimations.degreeVec(-140.0F, 0.0F, 0.0F)),
            Channels.keyframe(0.7083F, KeyframeAnimations.degreeVec(-140.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.CATMULLROM),
            Channels.keyframe(1.1667F, KeyframeAnimations.degreeVec(-140.0F, 0.0F, 0.0F)),
            Channels.keyframe(1.5833F, KeyframeAnimations.degreeVec(0.0F, 0.0F, 0.0F))
         )
      )
      .withChannel(
         "leftArm",
         Channels.rotation(
            Channels.keyframe(0.0F, KeyframeAnimations.degreeVec(0.0F, 0.0F, 0.0F)),
            Channels.keyframe(0.4167F, KeyframeAnimations.degreeVec(-51.5415F, 5.3536F, -32.1038F)),
            Channels.keyframe(0.625F, KeyframeAnimations.degreeVec(-51.5415F, 5.3536F, -32.1038F)),
            Channels.keyframe(0.7083F, KeyframeAnimations.degreeVec(78.0142F, 11.2642F, -9.9701F), AnimationChannel.Interpolations.CATMULLROM),
            Channels.keyframe(1.1667F, KeyframeAnimations.degreeVec(78.0142F, 11.2642F, -9.9701F)),
            Channels.keyframe(1.5833F, KeyframeAnimations.degreeVec(0.0F, 0.0F, 0.0F))
         )
      )
      .withChannel(
         "leftArm",
         Channels.scale(
            Channels.keyframe(0.0F, KeyframeAnimations.scaleVec(1.0, 1.0, 1.0)),
            Channels.keyframe(0.625F, KeyframeAnimations.scaleVec(1.0, 1.0, 1.0), AnimationChannel.Interpolations.CATMULLROM),
            Channels.keyframe(0.7083F, KeyframeAnimations.scaleVec(1.0, 1.2F, 1.0), AnimationChannel.Interpolations.CATMULLROM),
            Channels.keyframe(0.7917F, KeyframeAnimations.scaleVec(1.0, 1.0, 1.0), AnimationChannel.Interpolations.CATMULLROM)
         )
      )
      .withChannel(
         "leftDownArm",
         Channels.rotation(
            Channels.keyframe(0.0F, KeyframeAnimations.degreeVec(0.0F, 0.0F, 0.0F)),
            Channels.keyframe(0.4167F, KeyframeAnimations.degreeVec(-70.0F, 0.0F, 0.0F)),
            Channels.keyframe(0.625F, KeyframeAnimations.degreeVec(-70.0F, 0.0F, 0.0F)),
            Channels.keyframe(0.7083F, KeyframeAnimations.degreeVec(7.5F, 0.0F, 0.0F), AnimationChannel.Interpolations.CATMULLROM),
            Channels.keyframe(1.1667F, KeyframeAnimations.degreeVec(7.5F, 0.0F, 0.0F)),
            Channels.keyframe(1.5833F, KeyframeAnimations.degreeVec(0.0F, 0.0F, 0.0F))
         )
      )
      .withChannel(
         "leftFlag",
         Channels.rotation(
            Channels.keyframe(0.0F, KeyframeAnimations.degreeVec(0.0F, 0.0F, 0.0F)),
            Channels.keyframe(0.4167F, KeyframeAnimations.degreeVec(-140.0F, 0.0F, 0.0F)),
            Channels.keyframe(0.625F, KeyframeAnimations.degreeVec(-140.0F, 0.0F, 0.0F)),
            Channels.keyframe(0.7083F, KeyframeAnimations.degreeVec(-140.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.CATMULLROM),
            Channels.keyframe(1.1667F, KeyframeAnimations.degreeVec(-140.0F, 0.0F, 0.0F)),
            Channels.keyframe(1.5833F, KeyframeAnimations.degreeVec(0.0F, 0.0F, 0.0F))
         )
      )
      .withChannel(
         "leftFlag2",
         Channels.rotation(
            Channels.keyframe(0.0F, KeyframeAnimations.degreeVec(0.0F, 0.0F, 0.0F)),
            Channels.keyframe(0.4167F, KeyframeAnimations.degreeVec(-140.0F, 0.0F, 0.0F)),
            Channels.keyframe(0.625F, KeyframeAnimations.degreeVec(-140.0F, 0.0F, 0.0F)),
            Channels.keyframe(0.7083F, KeyframeAnimations.degreeVec(-140.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.CATMULLROM),
            Channels.keyframe(1.1667F, KeyframeAnimations.degreeVec(-140.0F, 0.0F, 0.0F)),
            Channels.keyframe(1.5833F, KeyframeAnimations.degreeVec(0.0F, 0.0F, 0.0F))
         )
      )
      .withChannel(
         "leftFlag3",
         Channels.rotation(
            Channels.keyframe(0.0F, KeyframeAnimations.degreeVec(0.0F, 0.0F, 0.0F)),
            Channels.keyframe(0.4167F, KeyframeAnimations.degreeVec(-140.0F, 0.0F, 0.0F)),
            Channels.keyframe(0.625F, KeyframeAnimations.degreeVec(-140.0F, 0.0F, 0.0F)),
            Channels.keyframe(0.7083F, KeyframeAnimations.degreeVec(-140.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.CATMULLROM),
            Channels.keyframe(1.1667F, KeyframeAnimations.degreeVec(-140.0F, 0.0F, 0.0F)),
            Channels.keyframe(1.5833F, KeyframeAnimations.degreeVec(0.0F, 0.0F, 0.0F))
         )
      )
      .withChannel(
         "leftLeg",
         Channels.rotation(
            Channels.keyframe(0.0F, KeyframeAnimations.degreeVec(0.0F, 0.0F, 0.0F)),
            Channels.keyframe(0.4167F, KeyframeAnimations.degreeVec(15.0F, 0.0F, 0.0F)),
            Channels.keyframe(0.625F, KeyframeAnimations.degreeVec(15.0F, 0.0F, 0.0F)),
            Channels.keyframe(0.7083F, KeyframeAnimations.degreeVec(-50.0F, 0.0F, 0.0F)),
            Channels.keyframe(1.1667F, KeyframeAnimations.degreeVec(-50.0F, 0.0F, 0.0F)),
            Channels.keyframe(1.5833F, KeyframeAnimations.degreeVec(0.0F, 0.0F, 0.0F))
         )
      )
      .withChannel(
         "leftDownLeg",
         Channels.rotation(
            Channels.keyframe(0.0F, KeyframeAnimations.degreeVec(0.0F, 0.0F, 0.0F)),
            Channels.keyframe(0.4167F, KeyframeAnimations.degreeVec(40.0F, 0.0F, 0.0F)),
            Channels.keyframe(0.625F, KeyframeAnimations.degreeVec(40.0F, 0.0F, 0.0F)),
            Channels.keyframe(0.7083F, KeyframeAnimations.degreeVec(90.0F, 0.0F, 0.0F)),
            Channels.keyframe(1.1667F, KeyframeAnimations.degreeVec(90.0F, 0.0F, 0.0F)),
            Channels.keyframe(1.5833F, KeyframeAnimations.degreeVec(0.0F, 0.0F, 0.0F))
         )
      )
      .build();
   /**
    * A 1.25-long swing led by the right arm. The body crouches by 0.2 and holds to 0.3, the right
    * arm winds up to about -112 degrees by 0.3 and holds to 0.4, and everything lands on its
    * struck pose at 0.5. That pose is held until 0.85 and eased back to zero by 1.25. The right
    * arm's scale track stretches z to 1.2 at 0.4 and returns to 1.0 at 0.5, so the stretch lasts
    * only around the swing itself. The left arm stays at zero until 0.3 and then follows through.
    * Only the right flag bones get tracks in this clip, swinging from -35 to -142.5 degrees.
    */
   public static final AnimationDefinition ATTACK1 = AnimationDefinition.builder(1.25F)
      .withChannel(
         "anchor",
         Channels.rotation(
            Channels.keyframe(0.0F, KeyframeAnimations.degreeVec(0.0F, 0.0F, 0.0F)),
            Channels.keyframe(0.2F, KeyframeAnimations.degreeVec(-2.5F, 0.0F, 0.0F)),
            Channels.keyframe(0.3F, KeyframeAnimations.degreeVec(-2.5F, 0.0F, 0.0F)),
            Channels.keyframe(0.5F, KeyframeAnimations.degreeVec(-2.5F, 0.0F, 0.0F)),
            Channels.keyframe(0.85F, KeyframeAnimations.degreeVec(-2.5F, 0.0F, 0.0F)),
            Channels.keyframe(1.25F, KeyframeAnimations.degreeVec(0.0F, 0.0F, 0.0F))
         )
      )
      .withChannel(
         "anchor",
         Channels.position(
            Channels.keyframe(0.0F, KeyframeAnimations.posVec(0.0F, 0.0F, 0.0F)),
            Channels.keyframe(0.2F, KeyframeAnimations.posVec(0.0F, -0.5F, 3.0F)),
            Channels.keyframe(0.3F, KeyframeAnimations.posVec(0.0F, -0.5F, 3.0F)),
            Channels.keyframe(0.5F, KeyframeAnimations.posVec(0.0F, -0.5F, -3.0F)),
            Channels.keyframe(0.85F, KeyframeAnimations.posVec(0.0F, -0.5F, -3.0F)),
            Channels.keyframe(1.25F, KeyframeAnimations.posVec(0.0F, 0.0F, 0.0F))
         )
      )
      .withChannel(
         "rightLeg",
         Channels.rotation(
            Channels.keyframe(0.0F, KeyframeAnimations.degreeVec(0.0F, 0.0F, 0.0F)),
            Channels.keyframe(0.2F, KeyframeAnimations.degreeVec(7.5F, 0.0F, 0.0F), AnimationChannel.Interpolations.CATMULLROM),
            Channels.keyframe(0.3F, KeyframeAnimations.degreeVec(7.5F, 0.0F, 0.0F), AnimationChannel.Interpolations.CATMULLROM),
            Channels.keyframe(0.5F, KeyframeAnimations.degreeVec(-12.5F, 0.0F, 0.0F)),
            Channels.keyframe(0.85F, KeyframeAnimations.degreeVec(-12.5F, 0.0F, 0.0F)),
            Channels.keyframe(1.25F, KeyframeAnimations.degreeVec(0.0F, 0.0F, 0.0F))
         )
      )
      .withChannel(
         "rightDownLeg",
         Channels.rotation(
            Channels.keyframe(0.0F, KeyframeAnimations.degreeVec(0.0F, 0.0F, 0.0F)),
            Channels.keyframe(0.2F, KeyframeAnimations.degreeVec(10.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.CATMULLROM),
            Channels.keyframe(0.3F, KeyframeAnimations.degreeVec(10.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.CATMULLROM),
            Channels.keyframe(0.5F, KeyframeAnimations.degreeVec(10.0F, 0.0F, 0.0F)),
            Channels.keyframe(0.85F, KeyframeAnimations.degreeVec(10.0F, 0.0F, 0.0F)),
            Channels.keyframe(1.25F, KeyframeAnimations.degreeVec(0.0F, 0.0F, 0.0F))
         )
      )
      .withChannel(
         "downBody",
         Channels.rotation(
            Channels.keyframe(0.0F, KeyframeAnimations.degreeVec(0.0F, 0.0F, 0.0F)),
            Channels.keyframe(0.2F, KeyframeAnimations.degreeVec(-12.6044F, 7.3212F, -1.6322F), AnimationChannel.Interpolations.CATMULLROM),
            Channels.keyframe(0.3F, KeyframeAnimations.degreeVec(-12.6044F, 7.3212F, -1.6322F), AnimationChannel.Interpolations.CATMULLROM),
            Channels.keyframe(0.5F, KeyframeAnimations.degreeVec(13.1147F, -27.3167F, -1.0372F)),
            Channels.keyframe(0.85F, KeyframeAnimations.degreeVec(13.1147F, -27.3167F, -1.0372F)),
            Channels.keyframe(1.25F, KeyframeAnimations.degreeVec(0.0F, 0.0F, 0.0F))
         )
      )
      .withChannel(
         "body",
         Channels.rotation(
            Channels.keyframe(0.0F, KeyframeAnimations.degreeVec(0.0F, 0.0F, 0.0F)),
            Channels.keyframe(0.2F, KeyframeAnimations.degreeVec(-54.9538F, 4.8812F, 1.0848F), AnimationChannel.Interpolations.CATMULLROM),
            Channels.keyframe(0.3F, KeyframeAnimations.degreeVec(-54.9538F, 4.8812F, 1.0848F), AnimationChannel.Interpolations.CATMULLROM),
            Channels.keyframe(0.5F, KeyframeAnimations.degreeVec(-10.6584F, -28.7847F, -15.6223F)),
            Channels.keyframe(0.85F, KeyframeAnimations.degreeVec(-10.6584F, -28.7847F, -15.6223F)),
            Channels.keyframe(1.25F, KeyframeAnimations.degreeVec(0.0F, 0.0F, 0.0F))
         )
      )
      .withChannel(
         "rightArm",
         Channels.rotation(
            Channels.keyframe(0.0F, KeyframeAnimations.degreeVec(0.0F, 0.0F, 0.0F)),
            Channels.keyframe(0.3F, KeyframeAnimations.degreeVec(-111.8801F, 21.1392F, -42.5763F), AnimationChannel.Interpolations.CATMULLROM),
            Channels.keyframe(0.4F, KeyframeAnimations.degreeVec(-111.8801F, 21.1392F, -42.5763F), AnimationChannel.Interpolations.CATMULLROM),
            Channels.keyframe(0.5F, KeyframeAnimations.degreeVec(-27.5606F, -4.0403F, -14.5584F)),
            Channels.keyframe(0.85F, KeyframeAnimations.degreeVec(-27.5606F, -4.0403F, -14.5584F)),
            Channels.keyframe(1.25F, KeyframeAnimations.degreeVec(0.0F, 0.0F, 0.0F))
         )
      )
      .withChannel(
         "rightArm",
         Channels.scale(
            Channels.keyframe(0.0F, KeyframeAnimations.scaleVec(1.0, 1.0, 1.0)),
            Channels.keyframe(0.3F, KeyframeAnimations.scaleVec(1.0, 1.0, 1.0), AnimationChannel.Interpolations.CATMULLROM),
            Channels.keyframe(0.4F, KeyframeAnimations.scaleVec(1.0, 1.0, 1.2F), AnimationChannel.Interpolations.CATMULLROM),
            Channels.keyframe(0.5F, KeyframeAnimations.scaleVec(1.0, 1.0, 1.0), AnimationChannel.Interpolations.CATMULLROM)
         )
      )
      .withChannel(
         "rightDownArm",
         Channels.rotation(
            Channels.keyframe(0.0F, KeyframeAnimations.degreeVec(0.0F, 0.0F, 0.0F)),
            Channels.keyframe(0.3F, KeyframeAnimations.degreeVec(-45.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.CATMULLROM),
            Channels.keyframe(0.4F, KeyframeAnimations.degreeVec(-45.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.CATMULLROM),
            Channels.keyframe(0.5F, KeyframeAnimations.degreeVec(5.0F, 0.0F, 0.0F)),
            Channels.keyframe(0.85F, KeyframeAnimations.degreeVec(5.0F, 0.0F, 0.0F)),
            Channels.keyframe(1.25F, KeyframeAnimations.degreeVec(0.0F, 0.0F, 0.0F))
         )
      )
      .withChannel(
         "rightFlag",
         Channels.rotation(
            Channels.keyframe(0.0F, KeyframeAnimations.degreeVec(0.0F, 0.0F, 0.0F)),
            Channels.keyframe(0.2F, KeyframeAnimations.degreeVec(-35.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.CATMULLROM),
            Channels.keyframe(0.3F, KeyframeAnimations.degreeVec(-35.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.CATMULLROM),
            Channels.keyframe(0.5F, KeyframeAnimations.degreeVec(-142.5F, 0.0F, 0.0F)),
            Channels.keyframe(0.85F, KeyframeAnimations.degreeVec(-142.5F, 0.0F, 0.0F)),
            Channels.keyframe(1.25F, KeyframeAnimations.degreeVec(0.0F, 0.0F, 0.0F))
         )
      )
      .withChannel(
         "rightFlag2",
         Channels.rotation(
            Channels.keyframe(0.0F, KeyframeAnimations.degreeVec(0.0F, 0.0F, 0.0F)),
            Channels.keyframe(0.2F, KeyframeAnimations.degreeVec(-35.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.CATMULLROM),
            Channels.keyframe(0.3F, KeyframeAnimations.degreeVec(-35.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.CATMULLROM),
            Channels.keyframe(0.5F, KeyframeAnimations.degreeVec(-142.5F, 0.0F, 0.0F)),
            Channels.keyframe(0.85F, KeyframeAnimations.degreeVec(-142.5F, 0.0F, 0.0F)),
            Channels.keyframe(1.25F, KeyframeAnimations.degreeVec(0.0F, 0.0F, 0.0F))
         )
      )
      .withChannel(
         "rightFlag3",
         Channels.rotation(
            Channels.keyframe(0.0F, KeyframeAnimations.degreeVec(0.0F, 0.0F, 0.0F)),
            Channels.keyframe(0.2F, KeyframeAnimations.degreeVec(-35.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.CATMULLROM),
            Channels.keyframe(0.3F, KeyframeAnimations.degreeVec(-35.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.CATMULLROM),
            Channels.keyframe(0.5F, KeyframeAnimations.degreeVec(-142.5F, 0.0F, 0.0F)),
            Channels.keyframe(0.85F, KeyframeAnimations.degreeVec(-142.5F, 0.0F, 0.0F)),
            Channels.keyframe(1.25F, KeyframeAnimations.degreeVec(0.0F, 0.0F, 0.0F))
         )
      )
      .withChannel(
         "leftArm",
         Channels.rotation(
            Channels.keyframe(0.0F, KeyframeAnimations.degreeVec(0.0F, 0.0F, 0.0F)),
            Channels.keyframe(0.3F, KeyframeAnimations.degreeVec(0.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.CATMULLROM),
            Channels.keyframe(0.5F, KeyframeAnimations.degreeVec(22.5071F, -0.3262F, -2.4786F)),
            Channels.keyframe(0.85F, KeyframeAnimations.degreeVec(22.5071F, -0.3262F, -2.4786F)),
            Channels.keyframe(1.25F, KeyframeAnimations.degreeVec(0.0F, 0.0F, 0.0F))
         )
      )
      .withChannel(
         "leftDownArm",
         Channels.rotation(
            Channels.keyframe(0.0F, KeyframeAnimations.degreeVec(0.0F, 0.0F, 0.0F)),
            Channels.keyframe(0.3F, KeyframeAnimations.degreeVec(0.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.CATMULLROM),
            Channels.keyframe(0.5F, KeyframeAnimations.degreeVec(-20.0F, 0.0F, 0.0F)),
            Channels.keyframe(0.85F, KeyframeAnimations.degreeVec(-20.0F, 0.0F, 0.0F)),
            Channels.keyframe(1.25F, KeyframeAnimations.degreeVec(0.0F, 0.0F, 0.0F))
         )
      )
      .withChannel(
         "leftLeg",
         Channels.rotation(
            Channels.keyframe(0.0F, KeyframeAnimations.degreeVec(0.0F, 0.0F, 0.0F)),
            Channels.keyframe(0.2F, KeyframeAnimations.degreeVec(-10.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.CATMULLROM),
            Channels.keyframe(0.3F, KeyframeAnimations.degreeVec(-10.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.CATMULLROM),
            Channels.keyframe(0.5F, KeyframeAnimations.degreeVec(7.5F, 0.0F, 0.0F)),
            Channels.keyframe(0.85F, KeyframeAnimations.degreeVec(7.5F, 0.0F, 0.0F)),
            Channels.keyframe(1.25F, KeyframeAnimations.degreeVec(0.0F, 0.0F, 0.0F))
         )
      )
      .withChannel(
         "leftDownLeg",
         Channels.rotation(
            Channels.keyframe(0.0F, KeyframeAnimations.degreeVec(0.0F, 0.0F, 0.0F)),
            Channels.keyframe(0.2F, KeyframeAnimations.degreeVec(10.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.CATMULLROM),
            Channels.keyframe(0.3F, KeyframeAnimations.degreeVec(10.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.CATMULLROM),
            Channels.keyframe(0.5F, KeyframeAnimations.degreeVec(10.0F, 0.0F, 0.0F)),
            Channels.keyframe(0.85F, KeyframeAnimations.degreeVec(10.0F, 0.0F, 0.0F)),
            Channels.keyframe(1.25F, KeyframeAnimations.degreeVec(0.0F, 0.0F, 0.0F))
         )
      )
      .build();
   /**
    * Mirror of ATTACK1 with the sides swapped: the lead arm, the arm scale stretch and the flag
    * tracks move to the left bones. On mirrored keyframes, y and z rotations are negated while x
    * is kept, for example downBody at 0.5 is (13.1147, 27.3167, 1.0372) here and (13.1147,
    * -27.3167, -1.0372) in ATTACK1. The match is not exact: the crouch and lunge differ, with
    * anchor rotation going to -5 instead of -2.5 and the final z offset reaching -4 instead of -3.
    * Both clips share the 1.25 length and the 0.2/0.3/0.5/0.85 timing. rightDownLeg and
    * leftDownLeg skip the 0.5 keyframe, but their values stay constant from 0.2 to 0.85 anyway.
    */
   public static final AnimationDefinition ATTACK2 = AnimationDefinition.builder(1.25F)
      .withChannel(
         "anchor",
         Channels.rotation(
            Channels.keyframe(0.0F, KeyframeAnimations.degreeVec(0.0F, 0.0F, 0.0F)),
            Channels.keyframe(0.2F, KeyframeAnimations.degreeVec(-5.0F, 0.0F, 0.0F)),
            Channels.keyframe(0.3F, KeyframeAnimations.degreeVec(-5.0F, 0.0F, 0.0F)),
            Channels.keyframe(0.5F, KeyframeAnimations.degreeVec(-2.5F, 0.0F, 0.0F)),
            Channels.keyframe(0.85F, KeyframeAnimations.degreeVec(-2.5F, 0.0F, 0.0F)),
            Channels.keyframe(1.25F, KeyframeAnimations.degreeVec(0.0F, 0.0F, 0.0F))
         )
      )
      .withChannel(
         "anchor",
         Channels.position(
            Channels.keyframe(0.0F, KeyframeAnimations.posVec(0.0F, 0.0F, 0.0F)),
            Channels.keyframe(0.2F, KeyframeAnimations.posVec(0.0F, -0.5F, 3.0F)),
            Channels.keyframe(0.3F, KeyframeAnimations.posVec(0.0F, -0.5F, 3.0F)),
            Channels.keyframe(0.5F, KeyframeAnimations.posVec(0.0F, -0.5F, -4.0F)),
            Channels.keyframe(0.85F, KeyframeAnimations.posVec(0.0F, -0.5F, -4.0F)),
            Channels.keyframe(1.25F, KeyframeAnimations.posVec(0.0F, 0.0F, 0.0F))
         )
      )
      .withChannel(
         "rightLeg",
         Channels.rotation(
            Channels.keyframe(0.0F, KeyframeAnimations.degreeVec(0.0F, 0.0F, 0.0F)),
            Channels.keyframe(0.2F, KeyframeAnimations.degreeVec(-7.5F, 0.0F, 0.0F), AnimationChannel.Interpolations.CATMULLROM),
            Channels.keyframe(0.3F, KeyframeAnimations.degreeVec(-7.5F, 0.0F, 0.0F), AnimationChannel.Interpolations.CATMULLROM),
            Channels.keyframe(0.5F, KeyframeAnimations.degreeVec(7.5F, 0.0F, 0.0F)),
            Channels.keyframe(0.85F, KeyframeAnimations.degreeVec(7.5F, 0.0F, 0.0F)),
            Channels.keyframe(1.25F, KeyframeAnimations.degreeVec(0.0F, 0.0F, 0.0F))
         )
      )
      .withChannel(
         "rightDownLeg",
         Channels.rotation(
            Channels.keyframe(0.0F, KeyframeAnimations.degreeVec(0.0F, 0.0F, 0.0F)),
            Channels.keyframe(0.2F, KeyframeAnimations.degreeVec(7.5F, 0.0F, 0.0F), AnimationChannel.Interpolations.CATMULLROM),
            Channels.keyframe(0.3F, KeyframeAnimations.degreeVec(7.5F, 0.0F, 0.0F), AnimationChannel.Interpolations.CATMULLROM),
            Channels.keyframe(0.85F, KeyframeAnimations.degreeVec(7.5F, 0.0F, 0.0F)),
            Channels.keyframe(1.25F, KeyframeAnimations.degreeVec(0.0F, 0.0F, 0.0F))
         )
      )
      .withChannel(
         "downBody",
         Channels.rotation(
            Channels.keyframe(0.0F, KeyframeAnimations.degreeVec(0.0F, 0.0F, 0.0F)),
            Channels.keyframe(0.2F, KeyframeAnimations.degreeVec(-5.0F, -5.0F, 0.0F), AnimationChannel.Interpolations.CATMULLROM),
            Channels.keyframe(0.3F, KeyframeAnimations.degreeVec(-5.0F, -5.0F, 0.0F), AnimationChannel.Interpolations.CATMULLROM),
            Channels.keyframe(0.5F, KeyframeAnimations.degreeVec(13.1147F, 27.3167F, 1.0372F)),
            Channels.keyframe(0.85F, KeyframeAnimations.degreeVec(13.1147F, 27.3167F, 1.0372F)),
            Channels.keyframe(1.25F, KeyframeAnimations.degreeVec(0.0F, 0.0F, 0.0F))
         )
      )
      .withChannel(
         "body",
         Channels.rotation(
            Channels.keyframe(0.0F, KeyframeAnimations.degreeVec(0.0F, 0.0F, 0.0F)),
            Channels.keyframe(0.2F, KeyframeAnimations.degreeVec(-57.3583F, -7.151F, -2.2671F), AnimationChannel.Interpolations.CATMULLROM),
            Channels.keyframe(0.3F, KeyframeAnimations.degreeVec(-57.3583F, -7.151F, -2.2671F), AnimationChannel.Interpolations.CATMULLROM),
            Channels.keyframe(0.5F, KeyframeAnimations.degreeVec(-10.6584F, 28.7847F, 15.6223F)),
            Channels.keyframe(0.85F, KeyframeAnimations.degreeVec(-10.6584F, 28.7847F, 15.6223F)),
            Channels.keyframe(1.25F, KeyframeAnimations.degreeVec(0.0F, 0.0F, 0.0F))
         )
      )
      .withChannel(
         "rightArm",
         Channels.rotation(
            Channels.keyframe(0.0F, KeyframeAnimations.degreeVec(0.0F, 0.0F, 0.0F)),
            Channels.keyframe(0.3F, KeyframeAnimations.degreeVec(0.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.CATMULLROM),
            Channels.keyframe(0.5F, KeyframeAnimations.degreeVec(22.5071F, 0.3262F, 2.4786F)),
            Channels.keyframe(0.85F, KeyframeAnimations.degreeVec(22.5071F, 0.3262F, 2.4786F)),
            Channels.keyframe(1.25F, KeyframeAnimations.degreeVec(0.0F, 0.0F, 0.0F))
         )
      )
      .withChannel(
         "rightDownArm",
         Channels.rotation(
            Channels.keyframe(0.0F, KeyframeAnimations.degreeVec(0.0F, 0.0F, 0.0F)),
            Channels.keyframe(0.3F, KeyframeAnimations.degreeVec(0.0F, 0.0F, 0.0F)),
            Channels.keyframe(0.5F, KeyframeAnimations.degreeVec(-20.0F, 0.0F, 0.0F)),
            Channels.keyframe(0.85F, KeyframeAnimations.degreeVec(-20.0F, 0.0F, 0.0F)),
            Channels.keyframe(1.25F, KeyframeAnimations.degreeVec(0.0F, 0.0F, 0.0F))
         )
      )
      .withChannel(
         "leftArm",
         Channels.rotation(
            Channels.keyframe(0.0F, KeyframeAnimations.degreeVec(0.0F, 0.0F, 0.0F)),
            Channels.keyframe(0.3F, KeyframeAnimations.degreeVec(-132.983F, -25.2725F, 37.4128F), AnimationChannel.Interpolations.CATMULLROM),
            Channels.keyframe(0.4F, KeyframeAnimations.degreeVec(-132.983F, -25.2725F, 37.4128F), AnimationChannel.Interpolations.CATMULLROM),
            Channels.keyframe(0.5F, KeyframeAnimations.degreeVec(-27.5606F, -4.0403F, 14.5584F)),
            Channels.keyframe(0.85F, KeyframeAnimations.degreeVec(-27.5606F, -4.0403F, 14.5584F)),
            Channels.keyframe(1.25F, KeyframeAnimations.degreeVec(0.0F, 0.0F, 0.0F))
         )
      )
      .withChannel(
         "leftArm",
         Channels.scale(
            Channels.keyframe(0.0F, KeyframeAnimations.scaleVec(1.0, 1.0, 1.0)),
            Channels.keyframe(0.3F, KeyframeAnimations.scaleVec(1.0, 1.0, 1.0), AnimationChannel.Interpolations.CATMULLROM),
            Channels.keyframe(0.4F, KeyframeAnimations.scaleVec(1.0, 1.0, 1.2F), AnimationChannel.Interpolations.CATMULLROM),
            Channels.keyframe(0.5F, KeyframeAnimations.scaleVec(1.0, 1.0, 1.0), AnimationChannel.Interpolations.CATMULLROM)
         )
      )
      .withChannel(
         "leftDownArm",
         Channels.rotation(
            Channels.keyframe(0.0F, KeyframeAnimations.degreeVec(0.0F, 0.0F, 0.0F)),
            Channels.keyframe(0.3F, KeyframeAnimations.degreeVec(-32.5F, 0.0F, 0.0F), AnimationChannel.Interpolations.CATMULLROM),
            Channels.keyframe(0.4F, KeyframeAnimations.degreeVec(-32.5F, 0.0F, 0.0F), AnimationChannel.Interpolations.CATMULLROM),
            Channels.keyframe(0.5F, KeyframeAnimations.degreeVec(5.0F, 0.0F, 0.0F)),
            Channels.keyframe(0.85F, KeyframeAnimations.degreeVec(5.0F, 0.0F, 0.0F)),
            Channels.keyframe(1.25F, KeyframeAnimations.degreeVec(0.0F, 0.0F, 0.0F))
         )
      )
      .withChannel(
         "leftFlag",
         Channels.rotation(
            Channels.keyframe(0.0F, KeyframeAnimations.degreeVec(0.0F, 0.0F, 0.0F)),
            Channels.keyframe(0.2F, KeyframeAnimations.degreeVec(-35.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.CATMULLROM),
            Channels.keyframe(0.3F, KeyframeAnimations.degreeVec(-35.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.CATMULLROM),
            Channels.keyframe(0.5F, KeyframeAnimations.degreeVec(-142.5F, 0.0F, 0.0F)),
            Channels.keyframe(0.85F, KeyframeAnimations.degreeVec(-142.5F, 0.0F, 0.0F)),
            Channels.keyframe(1.25F, KeyframeAnimations.degreeVec(0.0F, 0.0F, 0.0F))
         )
      )
      .withChannel(
         "leftFlag2",
         Channels.rotation(
            Channels.keyframe(0.0F, KeyframeAnimations.degreeVec(0.0F, 0.0F, 0.0F)),
            Channels.keyframe(0.2F, KeyframeAnimations.degreeVec(-35.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.CATMULLROM),
            Channels.keyframe(0.3F, KeyframeAnimations.degreeVec(-35.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.CATMULLROM),
            Channels.keyframe(0.5F, KeyframeAnimations.degreeVec(-142.5F, 0.0F, 0.0F)),
            Channels.keyframe(0.85F, KeyframeAnimations.degreeVec(-142.5F, 0.0F, 0.0F)),
            Channels.keyframe(1.25F, KeyframeAnimations.degreeVec(0.0F, 0.0F, 0.0F))
         )
      )
      .withChannel(
         "leftFlag3",
         Channels.rotation(
            Channels.keyframe(0.0F, KeyframeAnimations.degreeVec(0.0F, 0.0F, 0.0F)),
            Channels.keyframe(0.2F, KeyframeAnimations.degreeVec(-35.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.CATMULLROM),
            Channels.keyframe(0.3F, KeyframeAnimations.degreeVec(-35.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.CATMULLROM),
            Channels.keyframe(0.5F, KeyframeAnimations.degreeVec(-142.5F, 0.0F, 0.0F)),
            Channels.keyframe(0.85F, KeyframeAnimations.degreeVec(-142.5F, 0.0F, 0.0F)),
            Channels.keyframe(1.25F, KeyframeAnimations.degreeVec(0.0F, 0.0F, 0.0F))
         )
      )
      .withChannel(
         "leftLeg",
         Channels.rotation(
            Channels.keyframe(0.0F, KeyframeAnimations.degreeVec(0.0F, 0.0F, 0.0F)),
            Channels.keyframe(0.2F, KeyframeAnimations.degreeVec(7.5F, 0.0F, 0.0F), AnimationChannel.Interpolations.CATMULLROM),
            Channels.keyframe(0.3F, KeyframeAnimations.degreeVec(7.5F, 0.0F, 0.0F), AnimationChannel.Interpolations.CATMULLROM),
            Channels.keyframe(0.5F, KeyframeAnimations.degreeVec(-12.5F, 0.0F, 0.0F)),
            Channels.keyframe(0.85F, KeyframeAnimations.degreeVec(-12.5F, 0.0F, 0.0F)),
            Channels.keyframe(1.25F, KeyframeAnimations.degreeVec(0.0F, 0.0F, 0.0F))
         )
      )
      .withChannel(
         "leftDownLeg",
         Channels.rotation(
            Channels.keyframe(0.0F, KeyframeAnimations.degreeVec(0.0F, 0.0F, 0.0F)),
            Channels.keyframe(0.2F, KeyframeAnimations.degreeVec(10.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.CATMULLROM),
            Channels.keyframe(0.3F, KeyframeAnimations.degreeVec(10.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.CATMULLROM),
            Channels.keyframe(0.85F, KeyframeAnimations.degreeVec(10.0F, 0.0F, 0.0F)),
            Channels.keyframe(1.25F, KeyframeAnimations.degreeVec(0.0F, 0.0F, 0.0F))
         )
      )
      .build();
   /**
    * A heavier 1.4-long follow-up. Its first pose at 0.25 matches ATTACK2's held pose: downBody is
    * (13.1147, 27.3167, 1.0372) and body is (-10.6584, 28.7847, 15.6223) in both. Editing either
    * clip therefore changes how smoothly one can lead into the other. From 0.35 the body whips
    * across through 0.45 to 0.5, the right arm rises to -75 degrees by 0.55, and the anchor slides
    * from z 4 to -5. The pose holds from 0.75 to 1.0 before easing home by 1.4. The right arm's
    * scale passes through a z-heavy stretch at 0.4 and a uniform 1.2 at 0.45, then returns to 1.0
    * at 0.55. All six flag bones lift to 30 degrees and hold there.
    */
   public static final AnimationDefinition HARD_ATTACK2 = AnimationDefinition.builder(1.4F)
      .withChannel(
         "anchor",
         Channels.rotation(
            Channels.keyframe(0.0F, KeyframeAnimations.degreeVec(0.0F, 0.0F, 0.0F)),
            Channels.keyframe(0.25F, KeyframeAnimations.degreeVec(-2.5F, 0.0F, 0.0F)),
            Channels.keyframe(0.35F, KeyframeAnimations.degreeVec(-2.5F, 0.0F, 0.0F), AnimationChannel.Interpolations.CATMULLROM),
            Channels.keyframe(0.5F, KeyframeAnimations.degreeVec(-2.5386F, -9.9904F, 0.4406F), AnimationChannel.Interpolations.CATMULLROM),
            Channels.keyframe(0.75F, KeyframeAnimations.degreeVec(-2.5386F, -9.9904F, 0.4406F)),
            Channels.keyframe(1.0F, KeyframeAnimations.degreeVec(-2.5386F, -9.9904F, 0.4406F)),
            Channels.keyframe(1.4F, KeyframeAnimations.degreeVec(0.0F, 0.0F, 0.0F))
         )
      )
      .withChannel(
         "anchor",
         Channels.position(
            Channels.keyframe(0.0F, KeyframeAnimations.posVec(0.0F, 0.0F, 0.0F)),
            Channels.keyframe(0.25F, KeyframeAnimations.posVec(0.0F, -0.5F, 4.0F)),
            Channels.keyframe(0.35F, KeyframeAnimations.posVec(0.0F, -0.5F, 4.0F), AnimationChannel.Interpolations.CATMULLROM),
            Channels.keyframe(0.55F, KeyframeAnimations.posVec(0.0F, -0.5F, -5.0F), AnimationChannel.Interpolations.CATMULLROM),
            Channels.keyframe(0.75F, KeyframeAnimations.posVec(0.0F, -0.5F, -5.0F)),
            Channels.keyframe(1.0F, KeyframeAnimations.posVec(0.0F, -0.5F, -5.0F)),
            Channels.keyframe(1.4F, KeyframeAnimations.posVec(0.0F, 0.0F, 0.0F))
         )
      )
      .withChannel(
         "rightLeg",
         Channels.rotation(
            Channels.keyframe(0.0F, KeyframeAnimations.degreeVec(0.0F, 0.0F, 0.0F)),
            Channels.keyframe(0.25F, KeyframeAnimations.degreeVec(7.5F, 0.0F, 0.0F)),
            Channels.keyframe(0.35F, KeyframeAnimations.degreeVec(7.5F, 0.0F, 0.0F), AnimationChannel.Interpolations.CATMULLROM),
            Channels.keyframe(0.55F, KeyframeAnimations.degreeVec(-10.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.CATMULLROM),
            Channels.keyframe(0.75F, KeyframeAnimations.degreeVec(-10.0F, 0.0F, 0.0F)),
            Channels.keyframe(1.0F, KeyframeAnimations.degreeVec(-10.0F, 0.0F, 0.0F)),
            Channels.keyframe(1.4F, KeyframeAnimations.degreeVec(0.0F, 0.0F, 0.0F))
         )
      )
      .withChannel(
         "rightDownLeg",
         Channels.rotation(
            Channels.keyframe(0.0F, KeyframeAnimations.degreeVec(0.0F, 0.0F, 0.0F)),
            Channels.keyframe(0.25F, KeyframeAnimations.degreeVec(2.5F, 0.0F, 0.0F)),
            Channels.keyframe(0.75F, KeyframeAnimations.degreeVec(2.5F, 0.0F, 0.0F)),
            Channels.keyframe(1.0F, KeyframeAnimations.degreeVec(2.5F, 0.0F, 0.0F)),
            Channels.keyframe(1.4F, KeyframeAnimations.degreeVec(0.0F, 0.0F, 0.0F))
         )
      )
      .withChannel(
         "downBody",
         Channels.rotation(
            Channels.keyframe(0.0F, KeyframeAnimations.degreeVec(0.0F, 0.0F, 0.0F)),
            Channels.keyframe(0.25F, KeyframeAnimations.degreeVec(13.1147F, 27.3167F, 1.0372F)),
            Channels.keyframe(0.35F, KeyframeAnimations.degreeVec(13.1147F, 27.3167F, 1.0372F), AnimationChannel.Interpolations.CATMULLROM),
            Channels.keyframe(0.55F, KeyframeAnimations.degreeVec(2.0862F, -9.2058F, -8.3216F), AnimationChannel.Interpolations.CATMULLROM),
            Channels.keyframe(0.75F, KeyframeAnimations.degreeVec(2.0862F, -9.2058F, -8.3216F)),
            Channels.keyframe(1.0F, KeyframeAnimations.degreeVec(2.0862F, -9.2058F, -8.3216F)),
            Channels.keyframe(1.4F, KeyframeAnimations.degreeVec(0.0F, 0.0F, 0.0F))
         )
      )
      .withChannel(
         "body",
         Channels.rotation(
            Channels.keyframe(0.0F, KeyframeAnimations.degreeVec(0.0F, 0.0F, 0.0F)),
            Channels.keyframe(0.25F, KeyframeAnimations.degreeVec(-10.6584F, 28.7847F, 15.6223F)),
            Channels.keyframe(0.35F, KeyframeAnimations.degreeVec(-10.6584F, 28.7847F, 15.6223F), AnimationChannel.Interpolations.CATMULLROM),
            Channels.keyframe(0.45F, KeyframeAnimations.degreeVec(-12.5922F, -22.7028F, -16.3547F), AnimationChannel.Interpolations.CATMULLROM),
            Channels.keyframe(0.5F, KeyframeAnimations.degreeVec(-36.45F, -36.6647F, 1.4075F), AnimationChannel.Interpolations.CATMULLROM),
            Channels.keyframe(0.75F, KeyframeAnimations.degreeVec(-36.45F, -36.6647F, 1.4075F)),
            Channels.keyframe(1.0F, KeyframeAnimations.degreeVec(-36.45F, -36.6647F, 1.4075F)),
            Channels.keyframe(1.4F, KeyframeAnimations.degreeVec(0.0F, 0.0F, 0.0F))
         )
      )
      .withChannel(
         "rightArm",
         Channels.rotation(
            Channels.keyframe(0.0F, KeyframeAnimations.degreeVec(0.0F, 0.0F, 0.0F)),
            Channels.keyframe(0.25F, KeyframeAnimations.degreeVec(20.0F, 0.0F, 30.0F)),
            Channels.keyframe(0.35F, KeyframeAnimations.degreeVec(20.0F, 0.0F, 30.0F), AnimationChannel.Interpolations.CATMULLROM),
            Channels.keyframe(0.45F, KeyframeAnimations.degreeVec(-32.5F, 0.0F, 30.0F), AnimationChannel.Interpolations.CATMULLROM),
            Channels.keyframe(0.55F, KeyframeAnimations.degreeVec(-75.0F, 0.0F, 30.0F), AnimationChannel.Interpolations.CATMULLROM),
            Channels.keyframe(0.75F, KeyframeAnimations.degreeVec(-75.0F, 0.0F, 30.0F)),
            Channels.keyframe(1.0F, KeyframeAnimations.degreeVec(-75.0F, 0.0F, 30.0F)),
            Channels.keyframe(1.4F, KeyframeAnimations.degreeVec(0.0F, 0.0F, 0.0F))
         )
      )
      .withChannel(
         "rightArm",
         Channels.scale(
            Channels.keyframe(0.0F, KeyframeAnimations.scaleVec(1.0, 1.0, 1.0)),
            Channels.keyframe(0.35F, KeyframeAnimations.scaleVec(1.0, 1.0, 1.0), AnimationChannel.Interpolations.CATMULLROM),
            Channels.keyframe(0.4F, KeyframeAnimations.scaleVec(1.1125F, 1.1125F, 1.3125F), AnimationChannel.Interpolations.CATMULLROM),
            Channels.keyframe(0.45F, KeyframeAnimations.scaleVec(1.2F, 1.2F, 1.2F), AnimationChannel.Interpolations.CATMULLROM),
            Channels.keyframe(0.5F, KeyframeAnimations.scaleVec(1.1055F, 1.1055F, 1.193F), AnimationChannel.Interpolations.CATMULLROM),
            Channels.keyframe(0.55F, KeyframeAnimations.scaleVec(1.0, 1.0, 1.0), AnimationChannel.Interpolations.CATMULLROM)
         )
      )
      .withChannel(
         "rightDownArm",
         Channels.rotation(
            Channels.keyframe(0.0F, KeyframeAnimations.degreeVec(0.0F, 0.0F, 0.0F)),
            Channels.keyframe(0.25F, KeyframeAnimations.degreeVec(7.5F, 0.0F, 0.0F)),
            Channels.keyframe(0.35F, KeyframeAnimations.degreeVec(7.5F, 0.0F, 0.0F), AnimationChannel.Interpolations.CATMULLROM),
            Channels.keyframe(0.45F, KeyframeAnimations.degreeVec(-75.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.CATMULLROM),
            Channels.keyframe(0.55F, KeyframeAnimations.degreeVec(-75.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.CATMULLROM),
            Channels.keyframe(0.75F, KeyframeAnimations.degreeVec(-75.0F, 0.0F, 0.0F)),
            Channels.keyframe(1.0F, KeyframeAnimations.degreeVec(-75.0F, 0.0F, 0.0F)),
            Channels.keyframe(1.4F, KeyframeAnimations.degreeVec(0.0F, 0.0F, 0.0F))
         )
      )
      .withChannel(
         "leftArm",
         Channels.rotation(
            Channels.keyframe(0.0F, KeyframeAnimations.degreeVec(0.0F, 0.0F, 0.0F)),
            Channels.keyframe(0.25F, KeyframeAnimations.degreeVec(-2.5F, 0.0F, -35.0F)),
            Channels.keyframe(0.35F, KeyframeAnimations.degreeVec(-2.5F, 0.0F, -35.0F), AnimationChannel.Interpolations.CATMULLROM),
            Channels.keyframe(0.45F, KeyframeAnimations.degreeVec(17.4419F, 17.9497F, -4.4359F), AnimationChannel.Interpolations.CATMULLROM),
            Channels.keyframe(0.55F, KeyframeAnimations.degreeVec(49.9419F, 17.9497F, -4.4359F), AnimationChannel.Interpolations.CATMULLROM),
            Channels.keyframe(0.75F, KeyframeAnimations.degreeVec(49.9419F, 17.9497F, -4.4359F)),
            Channels.keyframe(1.0F, KeyframeAnimations.degreeVec(49.9419F, 17.9497F, -4.4359F)),
            Channels.keyframe(1.4F, KeyframeAnimations.degreeVec(0.0F, 0.0F, 0.0F))
         )
      )
      .withChannel(
         "leftDownArm",
         Channels.rotation(
            Channels.keyframe(0.0F, KeyframeAnimations.degreeVec(0.0F, 0.0F, 0.0F)),
            Channels.keyframe(0.25F, KeyframeAnimations.degreeVec(-40.0F, 0.0F, 0.0F)),
            Channels.keyframe(0.35F, KeyframeAnimations.degreeVec(-40.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.CATMULLROM),
            Channels.keyframe(0.45F, KeyframeAnimations.degreeVec(-62.5F, 0.0F, 0.0F), AnimationChannel.Interpolations.CATMULLROM),
            Channels.keyframe(0.55F, KeyframeAnimations.degreeVec(-75.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.CATMULLROM),
            Channels.keyframe(0.75F, KeyframeAnimations.degreeVec(-75.0F, 0.0F, 0.0F)),
            Channels.keyframe(1.0F, KeyframeAnimations.degreeVec(-75.0F, 0.0F, 0.0F)),
            Channels.keyframe(1.4F, KeyframeAnimations.degreeVec(0.0F, 0.0F, 0.0F))
         )
      )
      .withChannel(
         "leftFlag",
         Channels.rotation(
            Channels.keyframe(0.0F, KeyframeAnimations.degreeVec(0.0F, 0.0F, 0.0F)),
            Channels.keyframe(0.25F, KeyframeAnimations.degreeVec(30.0F, 0.0F, 0.0F)),
            Channels.keyframe(0.75F, KeyframeAnimations.degreeVec(30.0F, 0.0F, 0.0F)),
            Channels.keyframe(1.0F, KeyframeAnimations.degreeVec(30.0F, 0.0F, 0.0F)),
            Channels.keyframe(1.4F, KeyframeAnimations.degreeVec(0.0F, 0.0F, 0.0F))
         )
      )
      .withChannel(
         "leftFlag2",
         Channels.rotation(
            Channels.keyframe(0.0F, KeyframeAnimations.degreeVec(0.0F, 0.0F, 0.0F)),
            Channels.keyframe(0.25F, KeyframeAnimations.degreeVec(30.0F, 0.0F, 0.0F)),
            Channels.keyframe(0.75F, KeyframeAnimations.degreeVec(30.0F, 0.0F, 0.0F)),
            Channels.keyframe(1.0F, KeyframeAnimations.degreeVec(30.0F, 0.0F, 0.0F)),
            Channels.keyframe(1.4F, KeyframeAnimations.degreeVec(0.0F, 0.0F, 0.0F))
         )
      )
      .withChannel(
         "leftFlag3",
         Channels.rotation(
            Channels.keyframe(0.0F, KeyframeAnimations.degreeVec(0.0F, 0.0F, 0.0F)),
            Channels.keyframe(0.25F, KeyframeAnimations.degreeVec(30.0F, 0.0F, 0.0F)),
            Channels.keyframe(0.75F, KeyframeAnimations.degreeVec(30.0F, 0.0F, 0.0F)),
            Channels.keyframe(1.0F, KeyframeAnimations.degreeVec(30.0F, 0.0F, 0.0F)),
            Channels.keyframe(1.4F, KeyframeAnimations.degreeVec(0.0F, 0.0F, 0.0F))
         )
      )
      .withChannel(
         "leftLeg",
         Channels.rotation(
            Channels.keyframe(0.0F, KeyframeAnimations.degreeVec(0.0F, 0.0F, 0.0F)),
            Channels.keyframe(0.25F, KeyframeAnimations.degreeVec(-12.5F, 0.0F, 0.0F)),
            Channels.keyframe(0.35F, KeyframeAnimations.degreeVec(-12.5F, 0.0F, 0.0F), AnimationChannel.Interpolations.CATMULLROM),
            Channels.keyframe(0.55F, KeyframeAnimations.degreeVec(10.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.CATMULLROM),
            Channels.keyframe(0.75F, KeyframeAnimations.degreeVec(10.0F, 0.0F, 0.0F)),
            Channels.keyframe(1.0F, KeyframeAnimations.degreeVec(10.0F, 0.0F, 0.0F)),
            Channels.keyframe(1.4F, KeyframeAnimations.degreeVec(0.0F, 0.0F, 0.0F))
         )
      )
      .withChannel(
         "leftDownLeg",
         Channels.rotation(
            Channels.keyframe(0.0F, KeyframeAnimations.degreeVec(0.0F, 0.0F, 0.0F)),
            Channels.keyframe(0.25F, KeyframeAnimations.degreeVec(10.0F, 0.0F, 0.0F)),
            Channels.keyframe(0.75F, KeyframeAnimations.degreeVec(10.0F, 0.0F, 0.0F)),
            Channels.keyframe(1.0F, KeyframeAnimations.degreeVec(10.0F, 0.0F, 0.0F)),
            Channels.keyframe(1.4F, KeyframeAnimations.degreeVec(0.0F, 0.0F, 0.0F))
         )
      )
      .withChannel(
         "rightFlag",
         Channels.rotation(
            Channels.keyframe(0.0F, KeyframeAnimations.degreeVec(0.0F, 0.0F, 0.0F)),
            Channels.keyframe(0.25F, KeyframeAnimations.degreeVec(30.0F, 0.0F, 0.0F)),
            Channels.keyframe(0.75F, KeyframeAnimations.degreeVec(30.0F, 0.0F, 0.0F)),
            Channels.keyframe(1.0F, KeyframeAnimations.degreeVec(30.0F, 0.0F, 0.0F)),
            Channels.keyframe(1.4F, KeyframeAnimations.degreeVec(0.0F, 0.0F, 0.0F))
         )
      )
      .withChannel(
         "rightFlag2",
         Channels.rotation(
            Channels.keyframe(0.0F, KeyframeAnimations.degreeVec(0.0F, 0.0F, 0.0F)),
            Channels.keyframe(0.25F, KeyframeAnimations.degreeVec(30.0F, 0.0F, 0.0F)),
            Channels.keyframe(0.75F, KeyframeAnimations.degreeVec(30.0F, 0.0F, 0.0F)),
            Channels.keyframe(1.0F, KeyframeAnimations.degreeVec(30.0F, 0.0F, 0.0F)),
            Channels.keyframe(1.4F, KeyframeAnimations.degreeVec(0.0F, 0.0F, 0.0F))
         )
      )
      .withChannel(
         "rightFlag3",
         Channels.rotation(
            Channels.keyframe(0.0F, KeyframeAnimations.degreeVec(0.0F, 0.0F, 0.0F)),
            Channels.keyframe(0.25F, KeyframeAnimations.degreeVec(30.0F, 0.0F, 0.0F)),
            Channels.keyframe(0.75F, KeyframeAnimations.degreeVec(30.0F, 0.0F, 0.0F)),
            Channels.keyframe(1.0F, KeyframeAnimations.degreeVec(30.0F, 0.0F, 0.0F)),
            Channels.keyframe(1.4F, KeyframeAnimations.degreeVec(0.0F, 0.0F, 0.0F))
         )
      )
      .build();
   /**
    * Mirror of HARD_ATTACK2 with the same 1.4 length and the same keyframe times, with the lead
    * arm and its scale track moved to the left side. The y and z rotations are negated, for
    * example anchor at 0.5 is (-2.5386, 9.9904, -0.4406) here and (-2.5386, -9.9904, 0.4406)
    * there. Position, the flag angles and the scale values are the same in both clips. Its
    * starting pose at 0.25 equals ATTACK1's held pose, downBody (13.1147, -27.3167, -1.0372) and
    * body (-10.6584, -28.7847, -15.6223), so it pairs with ATTACK1 the way HARD_ATTACK2 pairs with
    * ATTACK2. An edit to one side of either mirror pair needs the matching negated edit on the
    * other side to keep the two symmetric.
    */
   public static final AnimationDefinition HARD_ATTACK1 = AnimationDefinition.builder(1.4F)
      .withChannel(
         "anchor",
         Channels.rotation(
            Channels.keyframe(0.0F, KeyframeAnimations.degreeVec(0.0F, 0.0F, 0.0F)),
            Channels.keyframe(0.25F, KeyframeAnimations.degreeVec(-2.5F, 0.0F, 0.0F)),
            Channels.keyframe(0.35F, KeyframeAnimations.degreeVec(-2.5F, 0.0F, 0.0F), AnimationChannel.Interpolations.CATMULLROM),
            Channels.keyframe(0.5F, KeyframeAnimations.degreeVec(-2.5386F, 9.9904F, -0.4406F), AnimationChannel.Interpolations.CATMULLROM),
            Channels.keyframe(0.75F, KeyframeAnimations.degreeVec(-2.5386F, 9.9904F, -0.4406F)),
            Channels.keyframe(1.0F, KeyframeAnimations.degreeVec(-2.5386F, 9.9904F, -0.4406F)),
            Channels.keyframe(1.4F, KeyframeAnimations.degreeVec(0.0F, 0.0F, 0.0F))
         )
      )
      .withChannel(
         "anchor",
         Channels.position(
            Channels.keyframe(0.0F, KeyframeAnimations.posVec(0.0F, 0.0F, 0.0F)),
            Channels.keyframe(0.25F, KeyframeAnimations.posVec(0.0F, -0.5F, 4.0F)),
            Channels.keyframe(0.35F, KeyframeAnimations.posVec(0.0F, -0.5F, 4.0F), AnimationChannel.Interpolations.CATMULLROM),
            Channels.keyframe(0.55F, KeyframeAnimations.posVec(0.0F, -0.5F, -5.0F), AnimationChannel.Interpolations.CATMULLROM),
            Channels.keyframe(0.75F, KeyframeAnimations.posVec(0.0F, -0.5F, -5.0F)),
            Channels.keyframe(1.0F, KeyframeAnimations.posVec(0.0F, -0.5F, -5.0F)),
            Channels.keyframe(1.4F, KeyframeAnimations.posVec(0.0F, 0.0F, 0.0F))
         )
      )
      .withChannel(
         "rightLeg",
         Channels.rotation(
            Channels.keyframe(0.0F, KeyframeAnimations.degreeVec(0.0F, 0.0F, 0.0F)),
            Channels.keyframe(0.25F, KeyframeAnimations.degreeVec(-12.5F, 0.0F, 0.0F)),
            Channels.keyframe(0.35F, KeyframeAnimations.degreeVec(-12.5F, 0.0F, 0.0F), AnimationChannel.Interpolations.CATMULLROM),
            Channels.keyframe(0.55F, KeyframeAnimations.degreeVec(10.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.CATMULLROM),
            Channels.keyframe(0.75F, KeyframeAnimations.degreeVec(10.0F, 0.0F, 0.0F)),
            Channels.keyframe(1.0F, KeyframeAnimations.degreeVec(10.0F, 0.0F, 0.0F)),
            Channels.keyframe(1.4F, KeyframeAnimations.degreeVec(0.0F, 0.0F, 0.0F))
         )
      )
      .withChannel(
         "rightDownLeg",
         Channels.rotation(
            Channels.keyframe(0.0F, KeyframeAnimations.degreeVec(0.0F, 0.0F, 0.0F)),
            Channels.keyframe(0.25F, KeyframeAnimations.degreeVec(10.0F, 0.0F, 0.0F)),
            Channels.keyframe(0.75F, KeyframeAnimations.degreeVec(10.0F, 0.0F, 0.0F)),
            Channels.keyframe(1.0F, KeyframeAnimations.degreeVec(10.0F, 0.0F, 0.0F)),
            Channels.keyframe(1.4F, KeyframeAnimations.degreeVec(0.0F, 0.0F, 0.0F))
         )
      )
      .withChannel(
         "downBody",
         Channels.rotation(
            Channels.keyframe(0.0F, KeyframeAnimations.degreeVec(0.0F, 0.0F, 0.0F)),
            Channels.keyframe(0.25F, KeyframeAnimations.degreeVec(13.1147F, -27.3167F, -1.0372F)),
            Channels.keyframe(0.35F, KeyframeAnimations.degreeVec(13.1147F, -27.3167F, -1.0372F), AnimationChannel.Interpolations.CATMULLROM),
            Channels.keyframe(0.55F, KeyframeAnimations.degreeVec(2.0862F, 9.2058F, 8.3216F), AnimationChannel.Interpolations.CATMULLROM),
            Channels.keyframe(0.75F, KeyframeAnimations.degreeVec(2.0862F, 9.2058F, 8.3216F)),
            Channels.keyframe(1.0F, KeyframeAnimations.degreeVec(2.0862F, 9.2058F, 8.3216F)),
            Channels.keyframe(1.4F, KeyframeAnimations.degreeVec(0.0F, 0.0F, 0.0F))
         )
      )
      .withChannel(
         "body",
         Channels.rotation(
            Channels.keyframe(0.0F, KeyframeAnimations.degreeVec(0.0F, 0.0F, 0.0F)),
            Channels.keyframe(0.25F, KeyframeAnimations.degreeVec(-10.6584F, -28.7847F, -15.6223F)),
            Channels.keyframe(0.35F, KeyframeAnimations.degreeVec(-10.6584F, -28.7847F, -15.6223F), AnimationChannel.Interpolations.CATMULLROM),
            Channels.keyframe(0.45F, KeyframeAnimations.degreeVec(-12.5922F, 22.7028F, 16.3547F), AnimationChannel.Interpolations.CATMULLROM),
            Channels.keyframe(0.5F, KeyframeAnimations.degreeVec(-36.45F, 36.6647F, -1.4075F), AnimationChannel.Interpolations.CATMULLROM),
            Channels.keyframe(0.75F, KeyframeAnimations.degreeVec(-36.45F, 36.6647F, -1.4075F)),
            Channels.keyframe(1.0F, KeyframeAnimations.degreeVec(-36.45F, 36.6647F, -1.4075F)),
            Channels.keyframe(1.4F, KeyframeAnimations.degreeVec(0.0F, 0.0F, 0.0F))
         )
      )
      .withChannel(
         "rightArm",
         Channels.rotation(
            Channels.keyframe(0.0F, KeyframeAnimations.degreeVec(0.0F, 0.0F, 0.0F)),
            Channels.keyframe(0.25F, KeyframeAnimations.degreeVec(-2.5F, 0.0F, 35.0F)),
            Channels.keyframe(0.35F, KeyframeAnimations.degreeVec(-2.5F, 0.0F, 35.0F), AnimationChannel.Interpolations.CATMULLROM),
            Channels.keyframe(0.45F, KeyframeAnimations.degreeVec(17.4419F, -17.9497F, 4.4359F), AnimationChannel.Interpolations.CATMULLROM),
            Channels.keyframe(0.55F, KeyframeAnimations.degreeVec(49.9419F, -17.9497F, 4.4359F), AnimationChannel.Interpolations.CATMULLROM),
            Channels.keyframe(0.75F, KeyframeAnimations.degreeVec(49.9419F, -17.9497F, 4.4359F)),
            Channels.keyframe(1.0F, KeyframeAnimations.degreeVec(49.9419F, -17.9497F, 4.4359F)),
            Channels.keyframe(1.4F, KeyframeAnimations.degreeVec(0.0F, 0.0F, 0.0F))
         )
      )
      .withChannel(
         "rightDownArm",
         Channels.rotation(
            Channels.keyframe(0.0F, KeyframeAnimations.degreeVec(0.0F, 0.0F, 0.0F)),
            Channels.keyframe(0.25F, KeyframeAnimations.degreeVec(-40.0F, 0.0F, 0.0F)),
            Channels.keyframe(0.35F, KeyframeAnimations.degreeVec(-40.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.CATMULLROM),
            Channels.keyframe(0.45F, KeyframeAnimations.degreeVec(-62.5F, 0.0F, 0.0F), AnimationChannel.Interpolations.CATMULLROM),
            Channels.keyframe(0.55F, KeyframeAnimations.degreeVec(-75.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.CATMULLROM),
            Channels.keyframe(0.75F, KeyframeAnimations.degreeVec(-75.0F, 0.0F, 0.0F)),
            Channels.keyframe(1.0F, KeyframeAnimations.degreeVec(-75.0F, 0.0F, 0.0F)),
            Channels.keyframe(1.4F, KeyframeAnimations.degreeVec(0.0F, 0.0F, 0.0F))
         )
      )
      .withChannel(
         "leftArm",
         Channels.rotation(
            Channels.keyframe(0.0F, KeyframeAnimations.degreeVec(0.0F, 0.0F, 0.0F)),
            Channels.keyframe(0.25F, KeyframeAnimations.degreeVec(20.0F, 0.0F, -30.0F)),
            Channels.keyframe(0.35F, KeyframeAnimations.degreeVec(20.0F, 0.0F, -30.0F), AnimationChannel.Interpolations.CATMULLROM),
            Channels.keyframe(0.45F, KeyframeAnimations.degreeVec(-32.5F, 0.0F, -30.0F), AnimationChannel.Interpolations.CATMULLROM),
            Channels.keyframe(0.55F, KeyframeAnimations.degreeVec(-75.0F, 0.0F, -30.0F), AnimationChannel.Interpolations.CATMULLROM),
            Channels.keyframe(0.75F, KeyframeAnimations.degreeVec(-75.0F, 0.0F, -30.0F)),
            Channels.keyframe(1.0F, KeyframeAnimations.degreeVec(-75.0F, 0.0F, -30.0F)),
            Channels.keyframe(1.4F, KeyframeAnimations.degreeVec(0.0F, 0.0F, 0.0F))
         )
      )
      .withChannel(
         "leftArm",
         Channels.scale(
            Channels.keyframe(0.0F, KeyframeAnimations.scaleVec(1.0, 1.0, 1.0)),
            Channels.keyframe(0.35F, KeyframeAnimations.scaleVec(1.0, 1.0, 1.0), AnimationChannel.Interpolations.CATMULLROM),
            Channels.keyframe(0.4F, KeyframeAnimations.scaleVec(1.1125F, 1.1125F, 1.3125F), AnimationChannel.Interpolations.CATMULLROM),
            Channels.keyframe(0.45F, KeyframeAnimations.scaleVec(1.2F, 1.2F, 1.2F), AnimationChannel.Interpolations.CATMULLROM),
            Channels.keyframe(0.5F, KeyframeAnimations.scaleVec(1.1055F, 1.1055F, 1.193F), AnimationChannel.Interpolations.CATMULLROM),
            Channels.keyframe(0.55F, KeyframeAnimations.scaleVec(1.0, 1.0, 1.0), AnimationChannel.Interpolations.CATMULLROM)
         )
      )
      .withChannel(
         "leftDownArm",
         Channels.rotation(
            Channels.keyframe(0.0F, KeyframeAnimations.degreeVec(0.0F, 0.0F, 0.0F)),
            Channels.keyframe(0.25F, KeyframeAnimations.degreeVec(7.5F, 0.0F, 0.0F)),
            Channels.keyframe(0.35F, KeyframeAnimations.degreeVec(7.5F, 0.0F, 0.0F), AnimationChannel.Interpolations.CATMULLROM),
            Channels.keyframe(0.45F, KeyframeAnimations.degreeVec(-75.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.CATMULLROM),
            Channels.keyframe(0.55F, KeyframeAnimations.degreeVec(-75.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.CATMULLROM),
            Channels.keyframe(0.75F, KeyframeAnimations.degreeVec(-75.0F, 0.0F, 0.0F)),
            Channels.keyframe(1.0F, KeyframeAnimations.degreeVec(-75.0F, 0.0F, 0.0F)),
            Channels.keyframe(1.4F, KeyframeAnimations.degreeVec(0.0F, 0.0F, 0.0F))
         )
      )
      .withChannel(
         "leftFlag",
         Channels.rotation(
            Channels.keyframe(0.0F, KeyframeAnimations.degreeVec(0.0F, 0.0F, 0.0F)),
            Channels.keyframe(0.25F, KeyframeAnimations.degreeVec(30.0F, 0.0F, 0.0F)),
            Channels.keyframe(0.75F, KeyframeAnimations.degreeVec(30.0F, 0.0F, 0.0F)),
            Channels.keyframe(1.0F, KeyframeAnimations.degreeVec(30.0F, 0.0F, 0.0F)),
            Channels.keyframe(1.4F, KeyframeAnimations.degreeVec(0.0F, 0.0F, 0.0F))
         )
      )
      .withChannel(
         "leftFlag2",
         Channels.rotation(
            Channels.keyframe(0.0F, KeyframeAnimations.degreeVec(0.0F, 0.0F, 0.0F)),
            Channels.keyframe(0.25F, KeyframeAnimations.degreeVec(30.0F, 0.0F, 0.0F)),
            Channels.keyframe(0.75F, KeyframeAnimations.degreeVec(30.0F, 0.0F, 0.0F)),
            Channels.keyframe(1.0F, KeyframeAnimations.degreeVec(30.0F, 0.0F, 0.0F)),
            Channels.keyframe(1.4F, KeyframeAnimations.degreeVec(0.0F, 0.0F, 0.0F))
         )
      )
      .withChannel(
         "leftFlag3",
         Channels.rotation(
            Channels.keyframe(0.0F, KeyframeAnimations.degreeVec(0.0F, 0.0F, 0.0F)),
            Channels.keyframe(0.25F, KeyframeAnimations.degreeVec(30.0F, 0.0F, 0.0F)),
            Channels.keyframe(0.75F, KeyframeAnimations.degreeVec(30.0F, 0.0F, 0.0F)),
            Channels.keyframe(1.0F, KeyframeAnimations.degreeVec(30.0F, 0.0F, 0.0F)),
            Channels.keyframe(1.4F, KeyframeAnimations.degreeVec(0.0F, 0.0F, 0.0F))
         )
      )
      .withChannel(
         "leftLeg",
         Channels.rotation(
            Channels.keyframe(0.0F, KeyframeAnimations.degreeVec(0.0F, 0.0F, 0.0F)),
            Channels.keyframe(0.25F, KeyframeAnimations.degreeVec(7.5F, 0.0F, 0.0F)),
            Channels.keyframe(0.35F, KeyframeAnimations.degreeVec(7.5F, 0.0F, 0.0F), AnimationChannel.Interpolations.CATMULLROM),
            Channels.keyframe(0.55F, KeyframeAnimations.degreeVec(-10.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.CATMULLROM),
            Channels.keyframe(0.75F, KeyframeAnimations.degreeVec(-10.0F, 0.0F, 0.0F)),
            Channels.keyframe(1.0F, KeyframeAnimations.degreeVec(-10.0F, 0.0F, 0.0F)),
            Channels.keyframe(1.4F, KeyframeAnimations.degreeVec(0.0F, 0.0F, 0.0F))
         )
      )
      .withChannel(
         "leftDownLeg",
         Channels.rotation(
            Channels.keyframe(0.0F, KeyframeAnimations.degreeVec(0.0F, 0.0F, 0.0F)),
            Channels.keyframe(0.25F, KeyframeAnimations.degreeVec(2.5F, 0.0F, 0.0F)),
            Channels.keyframe(0.75F, KeyframeAnimations.degreeVec(2.5F, 0.0F, 0.0F)),
            Channels.keyframe(1.0F, KeyframeAnimations.degreeVec(2.5F, 0.0F, 0.0F)),
            Channels.keyframe(1.4F, KeyframeAnimations.degreeVec(0.0F, 0.0F, 0.0F))
         )
      )
      .withChannel(
         "rightFlag",
         Channels.rotation(
            Channels.keyframe(0.0F, KeyframeAnimations.degreeVec(0.0F, 0.0F, 0.0F)),
            Channels.keyframe(0.25F, KeyframeAnimations.degreeVec(30.0F, 0.0F, 0.0F)),
            Channels.keyframe(0.75F, KeyframeAnimations.degreeVec(30.0F, 0.0F, 0.0F)),
            Channels.keyframe(1.0F, KeyframeAnimations.degreeVec(30.0F, 0.0F, 0.0F)),
            Channels.keyframe(1.4F, KeyframeAnimations.degreeVec(0.0F, 0.0F, 0.0F))
         )
      )
      .withChannel(
         "rightFlag2",
         Channels.rotation(
            Channels.keyframe(0.0F, KeyframeAnimations.degreeVec(0.0F, 0.0F, 0.0F)),
            Channels.keyframe(0.25F, KeyframeAnimations.degreeVec(30.0F, 0.0F, 0.0F)),
            Channels.keyframe(0.75F, KeyframeAnimations.degreeVec(30.0F, 0.0F, 0.0F)),
            Channels.keyframe(1.0F, KeyframeAnimations.degreeVec(30.0F, 0.0F, 0.0F)),
            Channels.keyframe(1.4F, KeyframeAnimations.degreeVec(0.0F, 0.0F, 0.0F))
         )
      )
      .withChannel(
         "rightFlag3",
         Channels.rotation(
            Channels.keyframe(0.0F, KeyframeAnimations.degreeVec(0.0F, 0.0F, 0.0F)),
            Channels.keyframe(0.25F, KeyframeAnimations.degreeVec(30.0F, 0.0F, 0.0F)),
            Channels.keyframe(0.75F, KeyframeAnimations.degreeVec(30.0F, 0.0F, 0.0F)),
            Channels.keyframe(1.0F, KeyframeAnimations.degreeVec(30.0F, 0.0F, 0.0F)),
            Channels.keyframe(1.4F, KeyframeAnimations.degreeVec(0.0F, 0.0F, 0.0F))
         )
      )
      .build();
}
