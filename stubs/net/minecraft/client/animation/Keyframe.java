// Stand-in for Minecraft: only what the mod calls, with plain bodies.
package net.minecraft.client.animation;

import org.joml.Vector3f;

/** A bone property's value at a time in seconds, and how it is reached from the keyframe before. */
public record Keyframe(float f_232284_, Vector3f f_232285_, AnimationChannel.Interpolation f_232286_) {
}
