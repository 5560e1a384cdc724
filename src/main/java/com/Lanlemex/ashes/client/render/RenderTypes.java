/*
 * Defines custom render types and one particle render type for the client. Three of the render
 * types are static Function fields, each built once by passing a lambda to Util.m_143827_, and
 * each has a small static getter that applies it to a texture location. energySwirlEX instead
 * builds a new RenderType on every call from its texture and UV offsets. The particle type sets
 * its own blend, depth and cull state, and its end step calls m_85914_ on the Tesselator it is
 * given.
 */
package com.Lanlemex.ashes.client.render;

import com.mojang.blaze3d.platform.GlStateManager;
import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.Tesselator;
import com.mojang.blaze3d.vertex.VertexFormat;

import java.util.function.Function;

import net.minecraft.Util;
import net.minecraft.client.Minecraft;
import net.minecraft.client.particle.ParticleRenderType;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.client.renderer.RenderStateShard;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.texture.TextureAtlas;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

/**
 * Subclassing RenderType lets the static members below use its inherited shard fields, such as
 * f_110139_, and its nested shard classes without qualifying them.
 */
@OnlyIn(Dist.CLIENT)
public class RenderTypes extends RenderType {

    /**
     * Forwards all eight arguments unchanged, including the setup and clear runnables.
     */
    public RenderTypes(String nameIn, VertexFormat formatIn, VertexFormat.Mode drawModeIn, int bufferSizeIn, boolean useDelegateIn, boolean needsSortingIn, Runnable setupTaskIn, Runnable clearTaskIn) {
        super(nameIn, formatIn, drawModeIn, bufferSizeIn, useDelegateIn, needsSortingIn, setupTaskIn, clearTaskIn);
    }


    /**
     * The method reference is stored rather than called, so the shader is not looked up while this
     * class initializes.
     */
    public static final ShaderStateShard SHADER_OF_ENTITY_TRANSLUCENT = new ShaderStateShard(GameRenderer::m_172679_);


    /**
     * Each location yields a type named entity_translucent_no_depth that uses the shader shard
     * above. It sets the same four shard fields as GLOWING_EFFECT (f_110139_, f_110110_,
     * f_110115_, f_110154_) but ends with m_110691_(true) rather than false.
     */
    public static final Function<ResourceLocation, RenderType> ENTITY_TRANSLUCENT_NO_DEPTH_TEST = Util.m_143827_((location) ->
            RenderType.m_173215_("entity_translucent_no_depth", DefaultVertexFormat.f_85812_, VertexFormat.Mode.QUADS, 256,
                    true, true, RenderType.CompositeState.m_110628_().m_173292_(SHADER_OF_ENTITY_TRANSLUCENT).
                            m_173290_(new TextureStateShard(location, false, false)).
                            m_110685_(f_110139_).m_110661_(f_110110_).
                            m_110687_(f_110115_).m_110677_(f_110154_).m_110691_(true)));

    /**
     * Goes through the shared function field rather than building the type here.
     */
    public static RenderType entityTranslucentNoDepth(ResourceLocation entityLocation) {
        return ENTITY_TRANSLUCENT_NO_DEPTH_TEST.apply(entityLocation);
    }



    /**
     * Depth testing stays enabled while depthMask(false) stops depth writes, so these particles
     * are still hidden by nearer geometry that wrote depth, but they leave no depth of their own
     * to hide later draws.
     */
    public static ParticleRenderType PARTICLE_SHEET_TRANSLUCENT_NO_DEPTH = new ParticleRenderType() {
        public void m_6505_(BufferBuilder bufferBuilder, TextureManager textureManager) {
            Minecraft.m_91087_().f_91063_.m_109154_().m_109896_();
            RenderSystem.enableDepthTest();
            RenderSystem.depthMask(false);
            // With culling off, a quad seen from behind is still drawn.
            RenderSystem.disableCull();
            // Binds TextureAtlas.f_118260_ to shader texture unit 0, so every particle drawn with
            // this type must take its sprite from that atlas.
            RenderSystem.setShaderTexture(0, TextureAtlas.f_118260_);
            RenderSystem.enableBlend();
            // Standard alpha blending: a texel with alpha 0.25 contributes 25% of its colour and
            // the background keeps 75%.
            RenderSystem.blendFunc(GlStateManager.SourceFactor.SRC_ALPHA, GlStateManager.DestFactor.ONE_MINUS_SRC_ALPHA);
            // Vertices written by particles of this type must match DefaultVertexFormat.f_85813_,
            // not f_85812_, which the render types above use.
            bufferBuilder.m_166779_(VertexFormat.Mode.QUADS, DefaultVertexFormat.f_85813_);
        }

        // Nothing here resets the blend, depth mask or cull settings made in the begin step, so
        // they remain in effect after this call.
        public void m_6294_(Tesselator tessellator) {
            tessellator.m_85914_();
        }

        public String toString() {
            return "PARTICLE_SHEET_TRANSLUCENT_NO_DEPTH";
        }
    };





    /**
     * Not cached, so each call creates a new RenderType and new shards. This lets the offsets
     * passed to OffsetTexturingStateShard differ from call to call. It is the only one of the four
     * with false in the fifth argument position.
     */
    public static RenderType energySwirlEX(ResourceLocation resourcelocation, float offsetU, float offsetV) {
        return RenderTypes.m_173215_("energy_swirl_ex", DefaultVertexFormat.f_85812_, VertexFormat.Mode.QUADS, 256, false, true, RenderType.CompositeState.m_110628_().m_173292_(f_173074_).m_173290_(new TextureStateShard(resourcelocation, false, false)).m_110683_(new OffsetTexturingStateShard(offsetU, offsetV)).m_110685_(f_110135_).m_110661_(f_110158_).m_110671_(f_110152_).m_110677_(f_110154_).m_110691_(true));
    }

    /**
     * The only type here that ends its composite state with m_110691_(false).
     */
    public static final Function<ResourceLocation, RenderType> GLOWING_EFFECT = Util.m_143827_((location) -> {
        CompositeState rendertype$state = CompositeState.m_110628_()
                .m_173290_(new RenderStateShard.TextureStateShard(location, false, false))
                .m_173292_(f_173068_)
                .m_110685_(f_110139_)
                .m_110661_(f_110110_)
                .m_110677_(f_110154_)
                .m_110687_(f_110115_)
                .m_110691_(false);
        return RenderTypes.m_173215_("glow_effect", DefaultVertexFormat.f_85812_, VertexFormat.Mode.QUADS, 256, true, true, rendertype$state);
    });

    public static RenderType getGlowingEffect(ResourceLocation location) {
        return GLOWING_EFFECT.apply(location);
    }

    /**
     * Passes 1600 where the other three pass 256. It is the only type that adds
     * m_110675_(f_110129_), and it uses f_110114_ in m_110687_ where the others use f_110115_.
     */
    public static final Function<ResourceLocation, RenderType> TRAIL_EFFECT = Util.m_143827_((location) -> {
        CompositeState rendertype$state = CompositeState.m_110628_()
                .m_173292_(f_173064_)
                .m_173290_(new RenderStateShard.TextureStateShard(location, false, false))
                .m_110685_(f_110139_)
                .m_110675_(f_110129_)
                .m_110671_(f_110152_)
                .m_110661_(f_110110_)
                .m_110677_(f_110154_)
                .m_110687_(f_110114_)
                .m_110691_(true);
        return RenderTypes.m_173215_("trail_effect", DefaultVertexFormat.f_85812_, VertexFormat.Mode.QUADS, 1600, true, true, rendertype$state);
    });

    public static RenderType getTrailEffect(ResourceLocation location) {
        return TRAIL_EFFECT.apply(location);
    }
}
