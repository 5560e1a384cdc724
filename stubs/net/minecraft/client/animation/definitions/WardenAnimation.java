// Stand-in for Minecraft: the warden's six animations as plain definitions of the stand-in's own
// (a few keyframes on the vanilla warden layer's bones), not the game's keyframes.
package net.minecraft.client.animation.definitions;

import net.minecraft.client.animation.AnimationChannel;
import net.minecraft.client.animation.AnimationDefinition;
import net.minecraft.client.animation.Keyframe;
import net.minecraft.client.animation.KeyframeAnimations;

public class WardenAnimation {
    /** Emerge: rises from below the ground, bent forward, then straightens. */
    public static final AnimationDefinition f_232343_ = AnimationDefinition.Builder.m_232275_(6.0F)
            .m_232279_("bone", position(0.0F, -40.0F, 5.0F, 0.0F))
            .m_232279_("body", rotation(0.0F, 60.0F, 6.0F, 0.0F)).m_232282_();
    /** Dig: bends forward and sinks into the ground. */
    public static final AnimationDefinition f_232344_ = AnimationDefinition.Builder.m_232275_(5.0F)
            .m_232279_("body", rotation(0.0F, 0.0F, 2.0F, 60.0F))
            .m_232279_("bone", position(1.0F, 0.0F, 5.0F, -40.0F)).m_232282_();
    /** Roar: throws its head back and spreads its arms, then recovers. */
    public static final AnimationDefinition f_232345_ = AnimationDefinition.Builder.m_232275_(4.0F)
            .m_232279_("head", rotation(0.0F, 0.0F, 1.0F, -45.0F, 4.0F, 0.0F))
            .m_232279_("right_arm", roll(0.0F, 0.0F, 1.0F, 40.0F, 4.0F, 0.0F))
            .m_232279_("left_arm", roll(0.0F, 0.0F, 1.0F, -40.0F, 4.0F, 0.0F)).m_232282_();
    /** Sniff: turns its head to one side and the other. */
    public static final AnimationDefinition f_232346_ = AnimationDefinition.Builder.m_232275_(4.0F)
            .m_232279_("head", new AnimationChannel(AnimationChannel.Targets.f_232249_, key(0.0F, 0.0F, 0.0F), key(1.5F, 0.0F, 30.0F), key(2.5F, 0.0F, -30.0F), key(4.0F, 0.0F, 0.0F))).m_232282_();
    /** Attack: swings both arms down. */
    public static final AnimationDefinition f_232347_ = AnimationDefinition.Builder.m_232275_(0.35F)
            .m_232279_("right_arm", rotation(0.0F, -90.0F, 0.35F, 0.0F))
            .m_232279_("left_arm", rotation(0.0F, -90.0F, 0.35F, 0.0F)).m_232282_();
    /** Sonic boom: leans back to charge, then thrusts its chest forward. */
    public static final AnimationDefinition f_232348_ = AnimationDefinition.Builder.m_232275_(3.0F)
            .m_232279_("body", rotation(0.0F, 0.0F, 1.5F, -30.0F, 2.0F, 20.0F, 3.0F, 0.0F)).m_232282_();

    /** Rotations about x, at the times given with their angles in degrees. */
    private static AnimationChannel rotation(float... timesAndDegrees) {
        Keyframe[] keyframes = new Keyframe[timesAndDegrees.length / 2];
        for (int i = 0; i < keyframes.length; i++) keyframes[i] = key(timesAndDegrees[2 * i], timesAndDegrees[2 * i + 1], 0.0F);
        return new AnimationChannel(AnimationChannel.Targets.f_232249_, keyframes);
    }

    private static AnimationChannel roll(float... timesAndDegrees) {
        Keyframe[] keyframes = new Keyframe[timesAndDegrees.length / 2];
        for (int i = 0; i < keyframes.length; i++) keyframes[i] = new Keyframe(timesAndDegrees[2 * i], KeyframeAnimations.m_253186_(0.0F, 0.0F, timesAndDegrees[2 * i + 1]), AnimationChannel.Interpolations.f_232229_);
        return new AnimationChannel(AnimationChannel.Targets.f_232249_, keyframes);
    }

    private static AnimationChannel position(float... timesAndHeights) {
        Keyframe[] keyframes = new Keyframe[timesAndHeights.length / 2];
        for (int i = 0; i < keyframes.length; i++) keyframes[i] = new Keyframe(timesAndHeights[2 * i], KeyframeAnimations.m_253126_(0.0F, timesAndHeights[2 * i + 1], 0.0F), AnimationChannel.Interpolations.f_232229_);
        return new AnimationChannel(AnimationChannel.Targets.f_232248_, keyframes);
    }

    private static Keyframe key(float time, float xDegrees, float yDegrees) {
        return new Keyframe(time, KeyframeAnimations.m_253186_(xDegrees, yDegrees, 0.0F), AnimationChannel.Interpolations.f_232229_);
    }
}
