// Stand-in for Minecraft: only what the mod calls, with plain bodies.
package net.minecraft.client.particle;

import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.Tesselator;
import net.minecraft.client.renderer.texture.TextureManager;

public interface ParticleRenderType {
    ParticleRenderType f_107429_ = new Sheet("TERRAIN_SHEET");
    ParticleRenderType f_107430_ = new Sheet("PARTICLE_SHEET_OPAQUE");
    ParticleRenderType f_107431_ = new Sheet("PARTICLE_SHEET_TRANSLUCENT");

    void m_6505_(BufferBuilder builder, TextureManager textureManager);

    void m_6294_(Tesselator tesselator);

    final class Sheet implements ParticleRenderType {
        private final String name;

        Sheet(String name) {
            this.name = name;
        }

        /**
         * Does nothing here; in Minecraft each sheet's begin sets render state, binds its atlas
         * and starts the buffer.
         */
        public void m_6505_(BufferBuilder builder, TextureManager textureManager) {
        }

        public void m_6294_(Tesselator tesselator) {
        }

        public String toString() {
            return this.name;
        }
    }
}
