/*
 * Applies a looping two-second clip to an AshesWitherModel at three times; the clip turns the body
 * part from 0 to 90 degrees over its first second. Each time, the test checks the body's f_104203_
 * field against its rest value plus the expected angle in radians.
 */
package com.Lanlemex.simpleAnimLib.client.animation.keyframe;

import com.Lanlemex.ashes.client.model.entity.AshesWitherModel;
import com.Lanlemex.simpleAnimLib.client.animation.AnimationDefinition;
import com.Lanlemex.simpleAnimLib.client.animation.channels.AnimationChannel;
import net.minecraft.client.model.geom.ModelPart;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;

class KeyframeAnimationsTest {
    private static final AnimationDefinition NOD = AnimationDefinition.builder(2F).looping()
            .withChannel("body", new AnimationChannel(AnimationChannel.Targets.ROTATION,
                    new Keyframe(0F, KeyframeAnimations.degreeVec(0F, 0F, 0F)),
                    new Keyframe(1F, KeyframeAnimations.degreeVec(90F, 0F, 0F))))
            .build();

    @Test
    void poseBetweenKeyframesIsInterpolated() {
        AshesWitherModel model = new AshesWitherModel(AshesWitherModel.createBodyLayer().m_171564_());
        ModelPart body = model.getAnyDescendantWithName("body").orElseThrow();
        // The expected values are added to rest, and the field is set back to rest before each
        // later call.
        float rest = body.f_104203_;

        // 500 ms is halfway between the keyframes at 0 s and 1 s, so 45 degrees, which is π/4
        // radians.
        KeyframeAnimations.animate(model, NOD, 500L, 1F);
        assertEquals(rest + Math.PI / 4, body.f_104203_, 1e-4);

        // Looping time wraps into the clip: 2.5 s of a 2 s clip is 0.5 s again.
        body.f_104203_ = rest;
        KeyframeAnimations.animate(model, NOD, 2500L, 1F);
        assertEquals(rest + Math.PI / 4, body.f_104203_, 1e-4);

        // Past the last keyframe the pose holds.
        body.f_104203_ = rest;
        // 1500 ms lies after the 1 s keyframe, so the body keeps 90 degrees, which is π/2.
        KeyframeAnimations.animate(model, NOD, 1500L, 1F);
        assertEquals(rest + Math.PI / 2, body.f_104203_, 1e-4);
    }
}
