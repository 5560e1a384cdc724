/*
 * A client-only particle drawn as two fixed-angle textured quads, held back for a given number of
 * m_5989_ calls. While delay is positive, m_5989_ only counts down and m_5744_ draws nothing.
 * After that the superclass m_5989_ runs, and each render fades f_107230_ from 1 to 0 with
 * f_107224_ / f_107225_. renderRotatedParticle builds the quad corners, rotates and scales them,
 * offsets them by the camera-relative position and hands each one to makeCornerVertex. Provider
 * reads the delay from NormalShriekParticleOption.
 */
package com.Lanlemex.ashes.client.particle;

import com.Lanlemex.ashes.client.particle.option.NormalShriekParticleOption;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.function.Consumer;

import net.minecraft.client.Camera;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.particle.ParticleRenderType;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.client.particle.TextureSheetParticle;
import net.minecraft.util.Mth;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import org.joml.Quaternionf;
import org.joml.Vector3f;

@OnlyIn(Dist.CLIENT)
public class NormalShriekParticle extends TextureSheetParticle {
    /**
     * A normalised diagonal axis, used only as the axis of a zero-angle rotation in
     * renderRotatedParticle.
     */
    private static final Vector3f ROTATION_VECTOR = (new Vector3f(0.5F, 0.5F, 0.5F)).normalize();
    private static final Vector3f TRANSFORM_VECTOR = new Vector3f(-1.0F, -1.0F, 0.0F);
    /**
     * An angle in radians for JOML: negated about X for the first quad, and used as the X part of
     * a YXZ rotation for the second.
     */
    private static final float MAGICAL_X_ROT = 1.0472F;
    private int delay;
    NormalShriekParticle(ClientLevel pLevel, double pX, double pY, double pZ, int pDelay) {
        super(pLevel, pX, pY, pZ, 0.0D, 0.0D, 0.0D);
        this.f_107663_ = 0.85F;
        this.delay = pDelay;
        // A fixed f_107225_ of 30; it is the divisor for both the size growth and the fade.
        this.f_107225_ = 30;
        this.f_107226_ = 0.0F;
        this.f_107215_ = 0.0D;
        this.f_107216_ = 0.1D;
        this.f_107217_ = 0.0D;
    }

    @Override
    public float m_5902_(float pScaleFactor) {
        // Size grows with the ratio times 0.75, clamped to [0, 1]. It starts at zero and reaches
        // 0.85 * 0.75 = 0.6375 as the corner offset at the end.
        return this.f_107663_ * Mth.m_14036_(((float)this.f_107224_ + pScaleFactor) / (float)this.f_107225_ * 0.75F, 0.0F, 1.0F);
    }

    public void m_5744_(VertexConsumer pBuffer, Camera pRenderInfo, float pPartialTicks) {
        if (this.delay <= 0) {
            // Becomes the fourth colour value of every vertex: 1 at the start, 0.5 halfway, and 0
            // once the ratio reaches 1.
            this.f_107230_ = 1.0F - Mth.m_14036_(((float)this.f_107224_ + pPartialTicks) / (float)this.f_107225_, 0.0F, 1.0F);
            // Two passes with different rotations give two quads through the particle's position;
            // the second also turns by -π about Y.
            this.renderRotatedParticle(pBuffer, pRenderInfo, pPartialTicks, (rotation) -> rotation.mul((new Quaternionf()).rotationX(-MAGICAL_X_ROT)));
            this.renderRotatedParticle(pBuffer, pRenderInfo, pPartialTicks, (rotation) -> rotation.mul((new Quaternionf()).rotationYXZ(-(float)Math.PI, MAGICAL_X_ROT, 0.0F)));
        }
    }

    private void renderRotatedParticle(VertexConsumer pConsumer, Camera pCamera, float pPartialTick, Consumer<Quaternionf> pQuaternion) {
        Vec3 vec3 = pCamera.m_90583_();
        // Each coordinate is blended by pPartialTick between f_107209_ and f_107212_ (and the
        // matching pairs), minus the camera position, so the corners end up camera-relative.
        float f = (float)(Mth.m_14139_((double)pPartialTick, this.f_107209_, this.f_107212_) - vec3.m_7096_());
        float f1 = (float)(Mth.m_14139_((double)pPartialTick, this.f_107210_, this.f_107213_) - vec3.m_7098_());
        float f2 = (float)(Mth.m_14139_((double)pPartialTick, this.f_107211_, this.f_107214_) - vec3.m_7094_());
        // A zero angle about any axis is the identity, so the final rotation is exactly what
        // pQuaternion multiplies in.
        Quaternionf quaternionf = (new Quaternionf()).setAngleAxis(0.0F, ROTATION_VECTOR.x(), ROTATION_VECTOR.y(), ROTATION_VECTOR.z());
        pQuaternion.accept(quaternionf);
        quaternionf.transform(TRANSFORM_VECTOR);
        // Corners of a 2-by-2 square centred on the origin. Their order fixes which u and v edges
        // each corner receives below.
        Vector3f[] avector3f = new Vector3f[]{new Vector3f(-1.0F, -1.0F, 0.0F), new Vector3f(-1.0F, 1.0F, 0.0F), new Vector3f(1.0F, 1.0F, 0.0F), new Vector3f(1.0F, -1.0F, 0.0F)};
        float f3 = this.m_5902_(pPartialTick);

        for(int i = 0; i < 4; ++i) {
            Vector3f vector3f1 = avector3f[i];
            // The order matters: rotate about the centre first, then scale by f3, then add the
            // camera-relative offset.
            vector3f1.rotate(quaternionf);
            vector3f1.mul(f3);
            vector3f1.add(f, f1, f2);
        }

        int j = this.m_6355_(pPartialTick);
        this.makeCornerVertex(pConsumer, avector3f[0], this.m_5952_(), this.m_5950_(), j);
        this.makeCornerVertex(pConsumer, avector3f[1], this.m_5952_(), this.m_5951_(), j);
        this.makeCornerVertex(pConsumer, avector3f[2], this.m_5970_(), this.m_5951_(), j);
        this.makeCornerVertex(pConsumer, avector3f[3], this.m_5970_(), this.m_5950_(), j);
    }

    private void makeCornerVertex(VertexConsumer pConsumer, Vector3f pVertex, float pU, float pV, int pPackedLight) {
        pConsumer.m_5483_((double)pVertex.x(), (double)pVertex.y(), (double)pVertex.z()).m_7421_(pU, pV).m_85950_(this.f_107227_, this.f_107228_, this.f_107229_, this.f_107230_).m_85969_(pPackedLight).m_5752_();
    }

    @Override
    public int m_6355_(float pPartialTick) {
        // A constant 240, whatever pPartialTick is.
        return 240;
    }

    public ParticleRenderType m_7556_() {
        return ParticleRenderType.f_107431_;
    }

    @Override
    public void m_5989_() {
        // While delayed, none of the superclass m_5989_ runs; each call just uses up one unit of
        // delay.
        if (this.delay > 0) {
            --this.delay;
        } else {
            super.m_5989_();
        }

    }
    @OnlyIn(Dist.CLIENT)
    public static class Provider implements ParticleProvider<NormalShriekParticleOption> {
        private final SpriteSet sprite;

        public Provider(SpriteSet pSprite) {
            this.sprite = pSprite;
        }

        @Override
        public Particle m_6966_(NormalShriekParticleOption pType, ClientLevel pLevel, double pX, double pY, double pZ, double pXSpeed, double pYSpeed, double pZSpeed) {
            // The option's delay() becomes the starting countdown; a value of 0 or less makes the
            // particle act from its first call.
            NormalShriekParticle shriekparticle = new NormalShriekParticle(pLevel, pX, pY, pZ, pType.delay());
            shriekparticle.m_108335_(this.sprite);
            shriekparticle.m_107271_(1.0F);
            return shriekparticle;
        }
    }
}
