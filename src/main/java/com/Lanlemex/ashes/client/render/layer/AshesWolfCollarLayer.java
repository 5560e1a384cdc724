/*
 * Draws a tinted collar over the AshesWolf model. When the wolf passes two state checks, the
 * collar colour's float components tint a collar texture, drawn with the parent model.
 * RenderUtil's getTextureLocationWithAgeableState picks that texture from an adult and a baby
 * location.
 */
package com.Lanlemex.ashes.client.render.layer;

import com.Lanlemex.ashes.AshesModLoader;
import com.Lanlemex.ashes.client.api.render.RenderUtil;
import com.Lanlemex.ashes.client.model.entity.AshesWolfModel;
import com.Lanlemex.ashes.server.commons.entity.mob.AshesWolf;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class AshesWolfCollarLayer extends RenderLayer<AshesWolf, AshesWolfModel<AshesWolf>> implements RenderUtil {
    /**
     * Built without AshesModLoader.res, so it resolves in the default minecraft namespace and
     * reuses the vanilla wolf collar, while the baby texture sits in this mod's namespace.
     */
    private static final ResourceLocation WOLF_COLLAR_LOCATION = new ResourceLocation("textures/entity/wolf/wolf_collar.png");
    private static final ResourceLocation BABY_WOLF_COLLAR_LOCATION = AshesModLoader.res("textures/entity/ashes_wolf/ashes_wolf_baby_collar.png");


    public AshesWolfCollarLayer(RenderLayerParent<AshesWolf, AshesWolfModel<AshesWolf>> renderer) {
        super(renderer);
    }

    @Override
    public void m_6494_(PoseStack poseStack, MultiBufferSource buffer, int packedLight, AshesWolf wolf, float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks, float netHeadYaw, float headPitch) {
        // Nothing is drawn unless m_21824_() is true and m_20145_() is false.
        if (wolf.m_21824_() && !wolf.m_20145_()) {
            // Only the first three entries are read; they become the three colour arguments of
            // m_117376_.
            float[] afloat = wolf.getCollarColor().m_41068_();
            m_117376_(this.m_117386_(), this.getTextureLocationWithAgeableState(wolf, WOLF_COLLAR_LOCATION, BABY_WOLF_COLLAR_LOCATION), poseStack, buffer, packedLight, wolf, afloat[0], afloat[1], afloat[2]);
        }
    }
}
