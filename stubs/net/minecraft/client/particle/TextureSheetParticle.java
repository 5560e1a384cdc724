// Stand-in for Minecraft: only what the mod calls, with plain bodies.
package net.minecraft.client.particle;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;

public abstract class TextureSheetParticle extends SingleQuadParticle {
    protected TextureAtlasSprite f_108321_;

    protected TextureSheetParticle(ClientLevel level, double x, double y, double z) {
        super(level, x, y, z);
    }

    protected TextureSheetParticle(ClientLevel level, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
        super(level, x, y, z, xSpeed, ySpeed, zSpeed);
    }

    protected void m_108337_(TextureAtlasSprite sprite) {
        this.f_108321_ = sprite;
    }

    protected float m_5952_() {
        return this.f_108321_.m_118367_(0.0D);
    }

    protected float m_5970_() {
        return this.f_108321_.m_118367_(16.0D);
    }

    protected float m_5951_() {
        return this.f_108321_.m_118393_(0.0D);
    }

    protected float m_5950_() {
        return this.f_108321_.m_118393_(16.0D);
    }

    public void m_108335_(SpriteSet sprites) {
        this.m_108337_(sprites.m_213979_(this.f_107223_));
    }

    public void m_108339_(SpriteSet sprites) {
        if (!this.f_107220_) this.m_108337_(sprites.m_5819_(this.f_107224_, this.f_107225_));
    }
}
