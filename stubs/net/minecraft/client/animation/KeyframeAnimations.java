// Stand-in for Minecraft: only what the mod calls, with plain bodies.
package net.minecraft.client.animation;

import java.util.List;
import java.util.Map;
import net.minecraft.client.model.HierarchicalModel;
import net.minecraft.util.Mth;
import org.joml.Vector3f;

public class KeyframeAnimations {
    /** Offsets each animated bone of the model by its channels' values at the elapsed time (wrapped when the animation loops). */
    public static void m_232319_(HierarchicalModel<?> model, AnimationDefinition definition, long accumulatedMillis, float scale, Vector3f cache) {
        float seconds = accumulatedMillis / 1000.0F;
        if (definition.f_232256_()) seconds %= definition.f_232255_();
        for (Map.Entry<String, List<AnimationChannel>> bone : definition.f_232257_().entrySet()) {
            float time = seconds;
            model.m_233393_(bone.getKey()).ifPresent(part -> bone.getValue().forEach(channel -> {
                Keyframe[] keyframes = channel.f_232212_();
                int current = 0;
                while (current + 1 < keyframes.length && keyframes[current + 1].f_232284_() <= time) current++;
                int next = Math.min(keyframes.length - 1, current + 1);
                float span = keyframes[next].f_232284_() - keyframes[current].f_232284_();
                float alpha = span <= 0.0F ? 0.0F : Mth.m_14036_((time - keyframes[current].f_232284_()) / span, 0.0F, 1.0F);
                keyframes[next].f_232286_().m_232222_(cache, alpha, keyframes, current, next, scale);
                channel.f_232211_().m_232247_(part, cache);
            }));
        }
    }

    public static Vector3f m_253126_(float x, float y, float z) {
        return new Vector3f(x, -y, z);
    }

    public static Vector3f m_253186_(float x, float y, float z) {
        return new Vector3f(x * ((float) Math.PI / 180F), y * ((float) Math.PI / 180F), z * ((float) Math.PI / 180F));
    }
}
