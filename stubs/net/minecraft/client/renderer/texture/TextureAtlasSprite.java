// Stand-in for Minecraft: only what the mod calls, with plain bodies.
package net.minecraft.client.renderer.texture;

public class TextureAtlasSprite {
    private final float u0;
    private final float u1;
    private final float v0;
    private final float v1;

    /**
     * Takes UV bounds directly; Minecraft derives them from the sprite's atlas position.
     */
    protected TextureAtlasSprite(float u0, float u1, float v0, float v1) {
        this.u0 = u0;
        this.u1 = u1;
        this.v0 = v0;
        this.v1 = v1;
    }

    public float m_118367_(double u) {
        float f = this.u1 - this.u0;
        return this.u0 + f * (float) u / 16.0F;
    }

    public float m_118393_(double v) {
        float f = this.v1 - this.v0;
        return this.v0 + f * (float) v / 16.0F;
    }
}
