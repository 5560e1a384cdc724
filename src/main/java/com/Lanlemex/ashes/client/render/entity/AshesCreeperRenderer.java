package com.Lanlemex.ashes.client.render.entity;

import com.Lanlemex.ashes.AshesModLoader;
import com.Lanlemex.ashes.client.model.entity.AshesCreeperModel;
import com.Lanlemex.ashes.client.render.layer.AshesCreeperLayer;
import com.Lanlemex.ashes.client.render.layer.AshesCreeperPowerLayer;
import com.Lanlemex.ashes.server.commons.entity.mob.hostile.AshesCreeper;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

/**
 * Vanilla creeper body with the mod texture, the charged swirl and the glowing overlay. While it
 * swells before exploding it puffs up and flashes white.
 */
@OnlyIn(Dist.CLIENT)
public class AshesCreeperRenderer extends MobRenderer<AshesCreeper, AshesCreeperModel<AshesCreeper>> {
    private static final ResourceLocation TEXTURE = AshesModLoader.res("textures/entity/ashes_creeper/ashes_creeper.png");

    public AshesCreeperRenderer(EntityRendererProvider.Context context) {
        super(context, new AshesCreeperModel<>(context.m_174023_(ModelLayers.f_171285_)), 0.5F);
        this.m_115326_(new AshesCreeperPowerLayer(this, context.m_174027_()));
        this.m_115326_(new AshesCreeperLayer(this));
    }

    /**
     * The body widens by up to 40% and grows by up to 10% as the swelling reaches 1, with a small
     * wobble on top that trades width against height.
     */
    @Override
    protected void m_7546_(AshesCreeper creeper, PoseStack poseStack, float partialTicks) {
        float swelling = creeper.getSwelling(partialTicks);
        float wobble = 1.0F + Mth.m_14031_(swelling * 100.0F) * swelling * 0.01F;
        swelling = Mth.m_14036_(swelling, 0.0F, 1.0F);
        swelling = swelling * swelling * swelling;
        float width = (1.0F + swelling * 0.4F) * wobble;
        float height = (1.0F + swelling * 0.1F) / wobble;
        poseStack.m_85841_(width, height, width);
    }

    /**
     * Flashes every tenth of the swelling; a flash is at least half white.
     */
    @Override
    protected float m_6931_(AshesCreeper creeper, float partialTicks) {
        float swelling = creeper.getSwelling(partialTicks);
        return (int) (swelling * 10.0F) % 2 == 0 ? 0.0F : Mth.m_14036_(swelling, 0.5F, 1.0F);
    }

    @Override
    public ResourceLocation m_5478_(AshesCreeper entity) {
        return TEXTURE;
    }
}
