/*
 * A client-only rising particle with the same black-to-grey colour ramp as AshParticle, plus its
 * own size curve, packed-int adjustment and bounding-box movement. The constructor sets the colour
 * to black. Each m_5989_ call recomputes the colour from f_107224_ / f_107225_ and passes
 * spriteSet to m_108339_. Three nested providers build it from a shared SpriteSet; they differ
 * only in the factor given to m_6569_: none, 0.75 or 0.5.
 */
package com.Lanlemex.ashes.client.particle;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.particle.ParticleRenderType;
import net.minecraft.client.particle.RisingParticle;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.util.Mth;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class AshesFlameParticle extends RisingParticle {
   private final SpriteSet spriteSet;
   /**
    * Initialised inline, so the arrays already exist when the constructor body copies startColor
    * into the colour fields.
    */
   private final float[] startColor = { 0.0F, 0.0F, 0.0F };
   private final float[] endColor = { 0.675F, 0.675F, 0.675F };


   public AshesFlameParticle(ClientLevel pLevel, double pX, double pY, double pZ, double pXSpeed, double pYSpeed, double pZSpeed, SpriteSet set) {
      super(pLevel, pX, pY, pZ, pXSpeed, pYSpeed, pZSpeed);
      this.spriteSet = set;
      this.f_107227_ = startColor[0];
      this.f_107228_ = startColor[1];
      this.f_107229_ = startColor[2];
   }
   @Override
   public ParticleRenderType m_7556_() {
      return ParticleRenderType.f_107430_;
   }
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
      // The same two-leg ramp as AshParticle: about 0.284 grey at the midpoint, then from 0.341 up
      // to about 0.619 at prog 1.0.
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

      this.m_108339_(spriteSet);
      this.m_107250_(0.05F, 0.05F);
      this.f_107219_ = true;
   }


   // Moves the bounding box directly, without collision checks
   public void m_6257_(double pX, double pY, double pZ) {
      this.m_107259_(this.m_107277_().m_82386_(pX, pY, pZ));
      this.m_107275_();
   }

   public float m_5902_(float pScaleFactor) {
      float f = ((float)this.f_107224_ + pScaleFactor) / (float)this.f_107225_;
      // Shrinks quadratically with the ratio f: the full f_107663_ at f = 0, 0.875 of it at f =
      // 0.5, and half at f = 1. f is not clamped here.
      return this.f_107663_ * (1.0F - f * f * 0.5F);
   }

   @Override
   public int m_6355_(float pPartialTick) {
      float f = ((float)this.f_107224_ + pPartialTick) / (float)this.f_107225_;
      f = Mth.m_14036_(f, 0.0F, 1.0F);
      int i = super.m_6355_(pPartialTick);
      // Splits the packed int: j is the low 8 bits and k the 8 bits from bit 16. Any other bits
      // are dropped when the value is repacked below.
      int j = i & 255;
      int k = i >> 16 & 255;
      // Adds up to 240 (15 * 16) as the clamped ratio grows. For example, j = 48 and f = 0.5 gives
      // 168. The check below caps j at 240.
      j += (int)(f * 15.0F * 16.0F);
      if (j > 240) {
         j = 240;
      }

      return j | k << 16;
   }

   @OnlyIn(Dist.CLIENT)
   public static class Provider implements ParticleProvider<SimpleParticleType> {
      private final SpriteSet sprite;

      public Provider(SpriteSet pSprites) {
         this.sprite = pSprites;
      }

      @Override
      public Particle m_6966_(SimpleParticleType pType, ClientLevel pLevel, double pX, double pY, double pZ, double pXSpeed, double pYSpeed, double pZSpeed) {
         AshesFlameParticle flameparticle = new AshesFlameParticle(pLevel, pX, pY, pZ, pXSpeed, pYSpeed, pZSpeed, this.sprite );
         // The constructor only stores the SpriteSet; this call hands it to m_108335_ before the
         // particle is returned, ahead of any m_5989_ call.
         flameparticle.m_108335_(this.sprite);
         return flameparticle;
      }
   }

   @OnlyIn(Dist.CLIENT)
   public static class MiddleFlameProvider implements ParticleProvider<SimpleParticleType> {
      private final SpriteSet sprite;

      public MiddleFlameProvider(SpriteSet pSprites) {
         this.sprite = pSprites;
      }

      @Override
      public Particle m_6966_(SimpleParticleType pType, ClientLevel pLevel, double pX, double pY, double pZ, double pXSpeed, double pYSpeed, double pZSpeed) {
         AshesFlameParticle flameparticle = new AshesFlameParticle(pLevel, pX, pY, pZ, pXSpeed, pYSpeed, pZSpeed, sprite);
         flameparticle.m_108335_(this.sprite);
         // Same as Provider except for m_6569_(0.75F); SmallFlameProvider passes 0.5F instead.
         flameparticle.m_6569_(0.75F);
         return flameparticle;
      }
   }

   @OnlyIn(Dist.CLIENT)
   public static class SmallFlameProvider implements ParticleProvider<SimpleParticleType> {
      private final SpriteSet sprite;

      public SmallFlameProvider(SpriteSet pSprites) {
         this.sprite = pSprites;
      }

      @Override
      public Particle m_6966_(SimpleParticleType pType, ClientLevel pLevel, double pX, double pY, double pZ, double pXSpeed, double pYSpeed, double pZSpeed) {
         AshesFlameParticle flameparticle = new AshesFlameParticle(pLevel, pX, pY, pZ, pXSpeed, pYSpeed, pZSpeed, sprite);
         flameparticle.m_108335_(this.sprite);
         flameparticle.m_6569_(0.5F);
         return flameparticle;
      }
   }
}
