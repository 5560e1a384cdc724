/*
 * Draws the hostile ash allay with its own model, a held-item layer and a glow layer for the eyes.
 * It picks a normal or a charging texture each frame from the entity's charging flag. It returns a
 * constant 15 from m_6086_ wherever the allay stands.
 */
package com.Lanlemex.ashes.client.render.entity;

import com.Lanlemex.ashes.AshesModLoader;
import com.Lanlemex.ashes.client.model.entity.AshesAllayModel;
import com.Lanlemex.ashes.client.render.layer.LayerGlow;
import com.Lanlemex.ashes.server.commons.entity.mob.hostile.AshesAllay;

import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.client.renderer.entity.layers.ItemInHandLayer;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class AshesAllayRender extends MobRenderer<AshesAllay, AshesAllayModel> {
    private static final ResourceLocation ASHES_ALLAY_LOCATION =
            AshesModLoader.res("textures/entity/ashes_allay/ashes_allay.png");
    private static final ResourceLocation ASHES_ALLAY_CHARGING_LOCATION =
            AshesModLoader.res("textures/entity/ashes_allay/ashes_allay_charging.png");
    private static final ResourceLocation EYES =
            AshesModLoader.res("textures/entity/ashes_allay/ashes_allay_eyes.png");
    /**
     * The model is baked from the stock ModelLayers.f_171209_ layer and handed to the parent with
     * 0.3F. Layers are added in order: the held item first, then the eye glow drawn from EYES.
     */
    public AshesAllayRender(EntityRendererProvider.Context pContext) {
        super(pContext, new AshesAllayModel(pContext.m_174023_(ModelLayers.f_171209_)), 0.3F);
        this.m_115326_((RenderLayer) new ItemInHandLayer(this, pContext.m_234598_()));
        this.m_115326_(new LayerGlow<>(this, EYES));
    }

    /**
     * Ignores both the entity and the position and always yields 15.
     */
    @Override
    protected int m_6086_(AshesAllay pEntity, BlockPos pPos) {
        return 15;
    }

    /**
     * Checked on every call with no cached state, so the texture flips as soon as isCharging
     * changes.
     */
    @Override
    public ResourceLocation m_5478_(AshesAllay pEntity) {
        return pEntity.isCharging() ? ASHES_ALLAY_CHARGING_LOCATION : ASHES_ALLAY_LOCATION;
    }
}
