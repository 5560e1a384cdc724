/*
 * A client-only textured particle whose RGB fields start at black and are recomputed on every
 * m_5989_ call from the ratio f_107224_ / f_107225_, passing a 0.341 grey on the way toward
 * endColor. The constructor sets the motion, a random f_107225_ and the starting colour. m_5902_
 * scales f_107663_ by the same ratio. The nested Provider builds instances that share the
 * SpriteSet it was given.
 */
package com.Lanlemex.ashes.client.particle;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.particle.ParticleRenderType;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.client.particle.TextureSheetParticle;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.util.Mth;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class AshParticle extends TextureSheetParticle {
    private final SpriteSet spriteSet;
    private final float[] startColor;
    private final float[] endColor;

    public AshParticle(ClientLevel world, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed, SpriteSet spriteSet) {
        super(world, x, y, z, xSpeed, ySpeed, zSpeed);
        this.spriteSet = spriteSet;
        // Works out to 30 * (r + 1) for r in [0, 1), so after the int cast f_107225_ lands between
        // 30 and 59; the colour ratio in m_5989_ divides by it.
        this.f_107225_ = (int) (20D * (Math.random() + 1D) * 1.5D);
        this.f_107215_ = xSpeed;
        this.f_107216_ = ySpeed;
        this.f_107217_ = zSpeed;
        // Cuts whatever the superclass left in f_107663_ to 0.195 of it; m_5902_ never returns
        // more than this.
        this.f_107663_ *= 0.19500001F;
        double random = Math.random();
        // A random value in [0, 0.01).
        this.f_107226_ = (float) (0.0F + random * 0.01D);
        this.f_172258_ = 0.9F;
        this.m_108339_(spriteSet);

        this.startColor = new float[]{0.0F, 0.0F, 0.0F};
        this.endColor = new float[]{0.675F, 0.675F, 0.675F};
        this.f_107227_ = startColor[0];
        this.f_107228_ = startColor[1];
        this.f_107229_ = startColor[2];
    }

    /**
     * Blends each channel linearly. t is not clamped, so callers must keep it in range; here it
     * stays at most about 0.83.
     */
    protected float[] lerpColor(float[] a, float[] b, float t) {
        return new float[]{
                a[0] + (b[0] - a[0]) * t,
                a[1] + (b[1] - a[1]) * t,
                a[2] + (b[2] - a[2]) * t
        };
    }

    @Override
    public void m_5989_() {
        super.m_5989_();

        float prog = (float) this.f_107224_ / this.f_107225_;

        float[] color;
        // Two legs around a 0.341 grey, both divided by 0.6. At prog 0.5 the first gives 0.341 *
        // 0.833 ≈ 0.284; at prog 1.0 the second gives 0.341 + 0.334 * 0.833 ≈ 0.619.
        if (prog <= 0.5F) {
            float t = prog / 0.6F;
            color = lerpColor(startColor, new float[]{0.341F, 0.341F, 0.341F}, t);
        } else {
            float t = (prog - 0.5F) / 0.6F;
            color = lerpColor(new float[]{0.341F, 0.341F, 0.341F}, endColor, t);
        }

        this.f_107227_ = color[0];
        this.f_107228_ = color[1];
        this.f_107229_ = color[2];

        // Repeated on every m_5989_ call after the colour update, with the same spriteSet that the
        // constructor used.
        this.m_108339_(spriteSet);

        this.m_107250_(0.05F, 0.05F);

        this.f_107219_ = true;
    }


    @Override
    public ParticleRenderType m_7556_() {
        return ParticleRenderType.f_107430_;
    }

    @Override
    public float m_5902_(float pScaleFactor) {
        // The ratio times 32 is clamped to 1, so the full f_107663_ is reached 1/32 of the way
        // through. For example, with f_107225_ of 32 that happens after one tick. pScaleFactor
        // adds the partial tick to f_107224_.
        return this.f_107663_ * Mth.m_14036_(((float)this.f_107224_ + pScaleFactor) / (float)this.f_107225_ * 32.0F, 0.0F, 1.0F);
    }

    @OnlyIn(Dist.CLIENT)
    public static class Provider implements ParticleProvider<SimpleParticleType> {
        private final SpriteSet sprite;

        public Provider(SpriteSet pSprites) {
            this.sprite = pSprites;
        }

        @Override
        public Particle m_6966_(SimpleParticleType pType, ClientLevel pLevel, double pX, double pY, double pZ, double pXSpeed, double pYSpeed, double pZSpeed) {
            // Speeds pass through unchanged, and every particle gets this provider's SpriteSet.
            return new AshParticle(pLevel, pX, pY, pZ, pXSpeed, pYSpeed, pZSpeed, this.sprite);
        }
    }

}
