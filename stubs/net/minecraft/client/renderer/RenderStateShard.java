// Stand-in for Minecraft: only what the mod calls, with plain bodies.
package net.minecraft.client.renderer;

import java.util.function.Supplier;
import net.minecraft.resources.ResourceLocation;

public abstract class RenderStateShard {
    /**
     * All three supply the stub GameRenderer's null shader; in Minecraft each supplies its own
     * entity shader.
     */
    protected static final RenderStateShard.ShaderStateShard f_173064_ = new RenderStateShard.ShaderStateShard(GameRenderer::m_172679_);
    protected static final RenderStateShard.ShaderStateShard f_173068_ = new RenderStateShard.ShaderStateShard(GameRenderer::m_172679_);
    protected static final RenderStateShard.ShaderStateShard f_173074_ = new RenderStateShard.ShaderStateShard(GameRenderer::m_172679_);
    /**
     * Set-up and clear do nothing here; Minecraft's turn blending on with a given blend function
     * and then off.
     */
    protected static final RenderStateShard.TransparencyStateShard f_110135_ = new RenderStateShard.TransparencyStateShard("lightning_transparency", () -> {}, () -> {});
    protected static final RenderStateShard.TransparencyStateShard f_110139_ = new RenderStateShard.TransparencyStateShard("translucent_transparency", () -> {}, () -> {});
    protected static final RenderStateShard.CullStateShard f_110110_ = new RenderStateShard.CullStateShard(false);
    protected static final RenderStateShard.CullStateShard f_110158_ = new RenderStateShard.CullStateShard(false);
    protected static final RenderStateShard.LightmapStateShard f_110152_ = new RenderStateShard.LightmapStateShard(true);
    protected static final RenderStateShard.OverlayStateShard f_110154_ = new RenderStateShard.OverlayStateShard(true);
    protected static final RenderStateShard.WriteMaskStateShard f_110114_ = new RenderStateShard.WriteMaskStateShard(true, true);
    protected static final RenderStateShard.WriteMaskStateShard f_110115_ = new RenderStateShard.WriteMaskStateShard(true, false);
    /**
     * Empty here; Minecraft binds the translucent render target when Fabulous graphics are on.
     */
    protected static final RenderStateShard.OutputStateShard f_110129_ = new RenderStateShard.OutputStateShard("translucent_target", () -> {}, () -> {});

    protected final String f_110133_;
    private final Runnable setupState;
    private final Runnable clearState;

    /**
     * Neither runnable is ever run here; Minecraft calls them from setupRenderState and
     * clearRenderState.
     */
    public RenderStateShard(String name, Runnable setupState, Runnable clearState) {
        this.f_110133_ = name;
        this.setupState = setupState;
        this.clearState = clearState;
    }

    public String toString() {
        return this.f_110133_;
    }

    public static class BooleanStateShard extends RenderStateShard {
        /**
         * enabled is dropped here; Minecraft keeps it and shows it in toString.
         */
        public BooleanStateShard(String name, Runnable setupState, Runnable clearState, boolean enabled) {
            super(name, setupState, clearState);
        }
    }

    public static class CullStateShard extends RenderStateShard.BooleanStateShard {
        public CullStateShard(boolean useCull) {
            super("cull", () -> {}, () -> {}, useCull);
        }
    }

    public static class LightmapStateShard extends RenderStateShard.BooleanStateShard {
        public LightmapStateShard(boolean useLightmap) {
            super("lightmap", () -> {}, () -> {}, useLightmap);
        }
    }

    public static class OverlayStateShard extends RenderStateShard.BooleanStateShard {
        public OverlayStateShard(boolean useOverlay) {
            super("overlay", () -> {}, () -> {}, useOverlay);
        }
    }

    public static class EmptyTextureStateShard extends RenderStateShard {
        public EmptyTextureStateShard(Runnable setupState, Runnable clearState) {
            super("texture", setupState, clearState);
        }
    }

    public static class TextureStateShard extends RenderStateShard.EmptyTextureStateShard {
        private final ResourceLocation texture;

        /**
         * blur and mipmap are ignored here; Minecraft binds the texture with those settings.
         */
        public TextureStateShard(ResourceLocation texture, boolean blur, boolean mipmap) {
            super(() -> {}, () -> {});
            this.texture = texture;
        }

        public String toString() {
            return this.f_110133_ + "[" + this.texture + "]";
        }
    }

    public static class TexturingStateShard extends RenderStateShard {
        public TexturingStateShard(String name, Runnable setupState, Runnable clearState) {
            super(name, setupState, clearState);
        }
    }

    public static final class OffsetTexturingStateShard extends RenderStateShard.TexturingStateShard {
        /**
         * u and v are ignored here; Minecraft shifts the texture matrix by them.
         */
        public OffsetTexturingStateShard(float u, float v) {
            super("offset_texturing", () -> {}, () -> {});
        }
    }

    public static class ShaderStateShard extends RenderStateShard {
        private final Supplier<ShaderInstance> shader;

        public ShaderStateShard(Supplier<ShaderInstance> shader) {
            super("shader", () -> {}, () -> {});
            this.shader = shader;
        }
    }

    public static class TransparencyStateShard extends RenderStateShard {
        public TransparencyStateShard(String name, Runnable setupState, Runnable clearState) {
            super(name, setupState, clearState);
        }
    }

    public static class WriteMaskStateShard extends RenderStateShard {
        /**
         * Both flags are ignored here; Minecraft sets the color and depth masks from them.
         */
        public WriteMaskStateShard(boolean writeColor, boolean writeDepth) {
            super("write_mask_state", () -> {}, () -> {});
        }
    }

    public static class OutputStateShard extends RenderStateShard {
        public OutputStateShard(String name, Runnable setupState, Runnable clearState) {
            super(name, setupState, clearState);
        }
    }
}
