// Stand-in for Minecraft: only what the mod calls, with plain bodies.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.VertexFormat;
import net.minecraft.resources.ResourceLocation;

public abstract class RenderType extends RenderStateShard {
    private final VertexFormat format;
    private final VertexFormat.Mode mode;
    private final int bufferSize;

    /**
     * affectsCrumbling and sortOnUpload are dropped here; Minecraft keeps them on the type.
     */
    public RenderType(String name, VertexFormat format, VertexFormat.Mode mode, int bufferSize, boolean affectsCrumbling, boolean sortOnUpload, Runnable setupState, Runnable clearState) {
        super(name, setupState, clearState);
        this.format = format;
        this.mode = mode;
        this.bufferSize = bufferSize;
    }

    /**
     * Each call builds a new type here; Minecraft caches most of these factories per texture, so
     * one location yields one instance.
     */
    public static RenderType m_110458_(ResourceLocation location) {
        return textured("entity_cutout_no_cull", location);
    }

    public static RenderType m_110464_(ResourceLocation location) {
        return textured("entity_cutout_no_cull_z_offset", location);
    }

    public static RenderType m_110473_(ResourceLocation location) {
        return textured("entity_translucent", location);
    }

    /**
     * outline is ignored here; Minecraft passes it on as the state's affectsOutline.
     */
    public static RenderType m_110454_(ResourceLocation location, boolean outline) {
        return textured("entity_translucent", location);
    }

    public static RenderType m_110488_(ResourceLocation location) {
        return textured("eyes", location);
    }

    public static RenderType m_110431_(ResourceLocation location) {
        return textured("armor_cutout_no_cull", location);
    }

    /**
     * u and v are ignored here; Minecraft builds an offset texturing and additive translucency
     * from them.
     */
    public static RenderType m_110436_(ResourceLocation location, float u, float v) {
        return textured("energy_swirl", location);
    }

    /** A type drawn with the texture, named after it; the stand-in keeps no other state. */
    private static RenderType textured(String name, ResourceLocation location) {
        return m_173215_(name, DefaultVertexFormat.f_85812_, VertexFormat.Mode.QUADS, 256, true, false,
                RenderType.CompositeState.m_110628_().m_173290_(new RenderStateShard.TextureStateShard(location, false, false)).m_110691_(true));
    }

    public static RenderType.CompositeRenderType m_173215_(String name, VertexFormat format, VertexFormat.Mode mode, int bufferSize, boolean affectsCrumbling, boolean sortOnUpload, RenderType.CompositeState state) {
        return new RenderType.CompositeRenderType(name, format, mode, bufferSize, affectsCrumbling, sortOnUpload, state);
    }

    static final class CompositeRenderType extends RenderType {
        private final RenderType.CompositeState state;

        CompositeRenderType(String name, VertexFormat format, VertexFormat.Mode mode, int bufferSize, boolean affectsCrumbling, boolean sortOnUpload, RenderType.CompositeState state) {
            super(name, format, mode, bufferSize, affectsCrumbling, sortOnUpload, () -> {}, () -> {});
            this.state = state;
        }

        public String toString() {
            return "RenderType[" + this.f_110133_ + ":" + this.state + "]";
        }
    }

    public static final class CompositeState {
        private final RenderStateShard.EmptyTextureStateShard texture;

        CompositeState(RenderStateShard.EmptyTextureStateShard texture) {
            this.texture = texture;
        }

        public String toString() {
            // Only the texture is shown here; Minecraft lists every shard of the state.
            return "CompositeState[" + this.texture + "]";
        }

        public static RenderType.CompositeState.CompositeStateBuilder m_110628_() {
            return new RenderType.CompositeState.CompositeStateBuilder();
        }

        public static class CompositeStateBuilder {
            private RenderStateShard.EmptyTextureStateShard texture = new RenderStateShard.EmptyTextureStateShard(() -> {}, () -> {});

            CompositeStateBuilder() {
            }

            public RenderType.CompositeState.CompositeStateBuilder m_173290_(RenderStateShard.EmptyTextureStateShard state) {
                this.texture = state;
                return this;
            }

            /**
             * This and the setters below drop their shard, so only the texture reaches the built
             * state; Minecraft keeps each one.
             */
            public RenderType.CompositeState.CompositeStateBuilder m_173292_(RenderStateShard.ShaderStateShard state) {
                return this;
            }

            public RenderType.CompositeState.CompositeStateBuilder m_110685_(RenderStateShard.TransparencyStateShard state) {
                return this;
            }

            public RenderType.CompositeState.CompositeStateBuilder m_110661_(RenderStateShard.CullStateShard state) {
                return this;
            }

            public RenderType.CompositeState.CompositeStateBuilder m_110671_(RenderStateShard.LightmapStateShard state) {
                return this;
            }

            public RenderType.CompositeState.CompositeStateBuilder m_110677_(RenderStateShard.OverlayStateShard state) {
                return this;
            }

            public RenderType.CompositeState.CompositeStateBuilder m_110675_(RenderStateShard.OutputStateShard state) {
                return this;
            }

            public RenderType.CompositeState.CompositeStateBuilder m_110683_(RenderStateShard.TexturingStateShard state) {
                return this;
            }

            public RenderType.CompositeState.CompositeStateBuilder m_110687_(RenderStateShard.WriteMaskStateShard state) {
                return this;
            }

            /**
             * affectsOutline is ignored here; Minecraft records it as the state's outline
             * property.
             */
            public RenderType.CompositeState m_110691_(boolean affectsOutline) {
                return new RenderType.CompositeState(this.texture);
            }
        }
    }
}
