/*
 * Couples a ring particle with its option type. DrawData carries ten values that travel as command
 * text, as a codec string made of the same words, or through a network buffer; the Provider turns
 * a received DrawData into a RingParticle and hands it the sprite set. The particle copies colour,
 * alpha, size and lifetime from the data once, then on each draw either uses the parent's
 * camera-facing quad or builds its own fixed-orientation quad, and picks its light from drawType.
 */
package com.Lanlemex.ashes.client.particle.option;

import com.Lanlemex.ashes.server.commons.init.ModParticles;
import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.serialization.Codec;

import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.Locale;

import net.minecraft.client.Camera;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.particle.ParticleRenderType;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.client.particle.TextureSheetParticle;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.util.Mth;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import org.joml.Quaternionf;
import org.joml.Vector3f;

/**
 * Ring particle data. A ring is drawn in the plane given by yaw and pitch (radians), with an RGBA
 * colour, a scale and a lifetime in ticks; facesCamera turns it towards the viewer instead.
 */
public class RingParticle extends TextureSheetParticle {
    private final DrawData data;

    RingParticle(ClientLevel pLevel, double pX, double pY, double pZ, DrawData pData) {
        // The parent receives zero speeds, and the provider's speed arguments never reach this
        // constructor.
        super(pLevel, pX, pY, pZ, 0.0D, 0.0D, 0.0D);
        this.data = pData;
        this.f_107227_ = pData.r;
        this.f_107228_ = pData.g;
        this.f_107229_ = pData.b;
        this.m_107271_(pData.a);
        this.f_107663_ = pData.scale;
        this.f_107225_ = pData.duration;
        this.f_107226_ = 0.0F;
        this.f_107215_ = 0.0D;
        this.f_107216_ = 0.0D;
        this.f_107217_ = 0.0D;
    }

    /**
     * Facing the camera it is an ordinary quad; otherwise one quad turned by yaw, then pitch, about
     * its centre.
     */
    @Override
    public void m_5744_(VertexConsumer pBuffer, Camera pCamera, float pPartialTicks) {
        if (this.data.facesCamera) {
            super.m_5744_(pBuffer, pCamera, pPartialTicks);
            return;
        }
        Vec3 vec3 = pCamera.m_90583_();
        // The position is blended between the last and current tick and made relative to the
        // camera, because the vertices are written in camera-relative coordinates.
        float x = (float)(Mth.m_14139_((double)pPartialTicks, this.f_107209_, this.f_107212_) - vec3.m_7096_());
        float y = (float)(Mth.m_14139_((double)pPartialTicks, this.f_107210_, this.f_107213_) - vec3.m_7098_());
        float z = (float)(Mth.m_14139_((double)pPartialTicks, this.f_107211_, this.f_107214_) - vec3.m_7094_());
        // With roll fixed at zero, pitch π/2 lays the ring flat for any yaw, while pitch 0 and yaw
        // 0 leave it upright in the XY plane, facing along Z.
        Quaternionf rotation = new Quaternionf().rotationYXZ(this.data.yaw, this.data.pitch, 0.0F);
        Vector3f[] corners = new Vector3f[]{new Vector3f(-1.0F, -1.0F, 0.0F), new Vector3f(-1.0F, 1.0F, 0.0F), new Vector3f(1.0F, 1.0F, 0.0F), new Vector3f(1.0F, -1.0F, 0.0F)};
        // The corners sit at ±1, so the quad's edge is twice this size; a size of 0.5 gives a ring
        // one block across.
        float size = this.m_5902_(pPartialTicks);
        for (Vector3f corner : corners) {
            // Each corner is turned, then scaled, then moved; because the scale is uniform,
            // scaling after the turn gives the same shape as scaling before it.
            corner.rotate(rotation).mul(size).add(x, y, z);
        }
        int light = this.m_6355_(pPartialTicks);
        // The uv pairs are listed in corner order, so each corner takes the sprite corner on its
        // own side.
        float[][] uv = {{this.m_5952_(), this.m_5950_()}, {this.m_5952_(), this.m_5951_()}, {this.m_5970_(), this.m_5951_()}, {this.m_5970_(), this.m_5950_()}};
        for (int i = 0; i < 4; ++i) {
            // Position, texture, colour and light are written in the order of the particle vertex
            // layout before each vertex is ended; all four corners share one colour and one light
            // value.
            pBuffer.m_5483_(corners[i].x(), corners[i].y(), corners[i].z()).m_7421_(uv[i][0], uv[i][1]).m_85950_(this.f_107227_, this.f_107228_, this.f_107229_, this.f_107230_).m_85969_(light).m_5752_();
        }
    }

    @Override
    public int m_6355_(float pPartialTick) {
        // A glowing ring is drawn at full brightness.
        return this.data.drawType == DrawType.GLOW ? 240 : super.m_6355_(pPartialTick);
    }

    @Override
    public ParticleRenderType m_7556_() {
        return ParticleRenderType.f_107431_;
    }

    @OnlyIn(Dist.CLIENT)
    public static class Provider implements ParticleProvider<DrawData> {
        private final SpriteSet sprite;

        public Provider(SpriteSet pSprite) {
            this.sprite = pSprite;
        }

        @Override
        public Particle m_6966_(DrawData pType, ClientLevel pLevel, double pX, double pY, double pZ, double pXSpeed, double pYSpeed, double pZSpeed) {
            RingParticle ring = new RingParticle(pLevel, pX, pY, pZ, pType);
            ring.m_108335_(this.sprite);
            return ring;
        }
    }

    public enum DrawType {
        /**
         * GLOW is the only type, so any ring built by the deserializers or the codec is lit at 240
         * whatever its surroundings.
         */
        GLOW
    }

    public static class DrawData implements ParticleOptions {
        public static final ParticleOptions.Deserializer<DrawData> DESERIALIZER = new ParticleOptions.Deserializer<DrawData>() {
            @Override
            public DrawData m_5739_(ParticleType<DrawData> pParticleType, StringReader pReader) throws CommandSyntaxException {
                // The command text is ten words after the type key, each preceded by one space and
                // given in field order, such as "1 0.5 0 1 0 1.5708 0.5 20 false glow"; the last
                // word is upper-cased and must name a DrawType, or valueOf throws
                // IllegalArgumentException.
                pReader.expect(' ');
                float r = pReader.readFloat();
                pReader.expect(' ');
                float g = pReader.readFloat();
                pReader.expect(' ');
                float b = pReader.readFloat();
                pReader.expect(' ');
                float a = pReader.readFloat();
                pReader.expect(' ');
                float yaw = pReader.readFloat();
                pReader.expect(' ');
                float pitch = pReader.readFloat();
                pReader.expect(' ');
                float scale = pReader.readFloat();
                pReader.expect(' ');
                int duration = pReader.readInt();
                pReader.expect(' ');
                boolean facesCamera = pReader.readBoolean();
                pReader.expect(' ');
                DrawType drawType = DrawType.valueOf(pReader.readString().toUpperCase(Locale.ROOT));
                return new DrawData(r, g, b, a, yaw, pitch, scale, duration, facesCamera, drawType);
            }

            @Override
            public DrawData m_6507_(ParticleType<DrawData> pParticleType, FriendlyByteBuf pBuffer) {
                // Java evaluates arguments left to right, so the buffer is read in the same field
                // order that m_7711_ writes it.
                return new DrawData(pBuffer.readFloat(), pBuffer.readFloat(), pBuffer.readFloat(), pBuffer.readFloat(),
                        pBuffer.readFloat(), pBuffer.readFloat(), pBuffer.readFloat(), pBuffer.readInt(),
                        pBuffer.readBoolean(), pBuffer.m_130066_(DrawType.class));
            }
        };

        private final float r, g, b, a;
        private final float yaw, pitch;
        private final float scale;
        private final int duration;
        private final boolean facesCamera;
        private final DrawType drawType;

        public DrawData(float r, float g, float b, float a, float yaw, float pitch, float scale, int duration, boolean facesCamera, DrawType drawType) {
            this.r = r;
            this.g = g;
            this.b = b;
            this.a = a;
            this.yaw = yaw;
            this.pitch = pitch;
            this.scale = scale;
            this.duration = duration;
            this.facesCamera = facesCamera;
            this.drawType = drawType;
        }

        /**
         * The data is kept as its command text (without the type id), the same text m_5739_
         * reads.
         */
        public static Codec<DrawData> CODEC(ParticleType<DrawData> particleType) {
            // Splitting on single spaces means the string must hold the ten words arguments()
            // prints; fewer throw ArrayIndexOutOfBoundsException, and a bad number throws
            // NumberFormatException.
            return Codec.STRING.xmap(text -> parse(text.split(" ")), DrawData::arguments);
        }

        private static DrawData parse(String[] p) {
            return new DrawData(Float.parseFloat(p[0]), Float.parseFloat(p[1]), Float.parseFloat(p[2]), Float.parseFloat(p[3]),
                    Float.parseFloat(p[4]), Float.parseFloat(p[5]), Float.parseFloat(p[6]), Integer.parseInt(p[7]),
                    Boolean.parseBoolean(p[8]), DrawType.valueOf(p[9].toUpperCase(Locale.ROOT)));
        }

        private String arguments() {
            // Floats print in Float.toString form, such as 0.5 or 1.0E-4, which Float.parseFloat
            // reads back to the same value; the type prints in lower case, and parse upper-cases
            // it again.
            return this.r + " " + this.g + " " + this.b + " " + this.a + " " + this.yaw + " " + this.pitch + " "
                    + this.scale + " " + this.duration + " " + this.facesCamera + " " + this.drawType.name().toLowerCase(Locale.ROOT);
        }

        @Override
        public ParticleType<DrawData> m_6012_() {
            return ModParticles.RING.get();
        }

        @Override
        public void m_7711_(FriendlyByteBuf pBuffer) {
            pBuffer.writeFloat(this.r);
            pBuffer.writeFloat(this.g);
            pBuffer.writeFloat(this.b);
            pBuffer.writeFloat(this.a);
            pBuffer.writeFloat(this.yaw);
            pBuffer.writeFloat(this.pitch);
            pBuffer.writeFloat(this.scale);
            pBuffer.writeInt(this.duration);
            pBuffer.writeBoolean(this.facesCamera);
            pBuffer.m_130068_(this.drawType);
        }

        @Override
        public String m_5942_() {
            // The same words follow the type key here, so m_5739_ can read back what this prints.
            return BuiltInRegistries.f_257034_.m_7981_(this.m_6012_()) + " " + this.arguments();
        }
    }
}
