package com.Lanlemex.ashes.client.particle.option;

import com.Lanlemex.ashes.server.commons.init.ModParticles;
import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.serialization.Codec;

import java.util.Locale;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.FriendlyByteBuf;

/**
 * Ring particle data. A ring is drawn in the plane given by yaw and pitch (radians), with an RGBA
 * colour, a scale and a lifetime in ticks; facesCamera turns it towards the viewer instead.
 */
public class RingParticle {

    public enum DrawType {
        GLOW
    }

    public static class DrawData implements ParticleOptions {
        public static final ParticleOptions.Deserializer<DrawData> DESERIALIZER = new ParticleOptions.Deserializer<DrawData>() {
            @Override
            public DrawData m_5739_(ParticleType<DrawData> pParticleType, StringReader pReader) throws CommandSyntaxException {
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
            return Codec.STRING.xmap(text -> parse(text.split(" ")), DrawData::arguments);
        }

        private static DrawData parse(String[] p) {
            return new DrawData(Float.parseFloat(p[0]), Float.parseFloat(p[1]), Float.parseFloat(p[2]), Float.parseFloat(p[3]),
                    Float.parseFloat(p[4]), Float.parseFloat(p[5]), Float.parseFloat(p[6]), Integer.parseInt(p[7]),
                    Boolean.parseBoolean(p[8]), DrawType.valueOf(p[9].toUpperCase(Locale.ROOT)));
        }

        private String arguments() {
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
            return BuiltInRegistries.f_257034_.m_7981_(this.m_6012_()) + " " + this.arguments();
        }
    }
}
