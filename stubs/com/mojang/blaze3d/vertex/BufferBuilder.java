// Stand-in for Minecraft (Mojang libraries): only what the mod calls, with plain bodies.
package com.mojang.blaze3d.vertex;

import org.joml.Matrix3f;
import org.joml.Matrix4f;

/**
 * Every method ignores its arguments and stores no vertex data, unlike Minecraft's BufferBuilder,
 * which fills a buffer.
 */
public class BufferBuilder implements VertexConsumer {
    public void m_166779_(VertexFormat.Mode mode, VertexFormat format) {
    }

    public VertexConsumer m_5483_(double x, double y, double z) {
        return this;
    }

    public VertexConsumer m_7421_(float u, float v) {
        return this;
    }

    public VertexConsumer m_85950_(float red, float green, float blue, float alpha) {
        return this;
    }

    public VertexConsumer m_85969_(int packedLight) {
        return this;
    }

    public VertexConsumer m_86008_(int packedOverlay) {
        return this;
    }

    public VertexConsumer m_252986_(Matrix4f matrix, float x, float y, float z) {
        return this;
    }

    public VertexConsumer m_252939_(Matrix3f matrix, float x, float y, float z) {
        return this;
    }

    public void m_5752_() {
    }
}
