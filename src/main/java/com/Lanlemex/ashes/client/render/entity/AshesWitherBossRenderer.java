/*
 * Bakes the wither model from the mod's own layer and adds a single armour layer, which the parent
 * draws after the body.
 */
package com.Lanlemex.ashes.client.render.entity;

import com.Lanlemex.ashes.AshesModLoader;
import com.Lanlemex.ashes.client.ModResLayer;
import com.Lanlemex.ashes.client.model.entity.AshesWitherModel;
import com.Lanlemex.ashes.client.render.layer.AshesWitherArmorLayer;
import com.Lanlemex.ashes.server.commons.entity.boss.AshesWitherBoss.AshesWitherBoss;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

/**
 * The wither boss body from ASHES_WITHER_LAYER plus the shield swirl baked from its armor layer.
 */
@OnlyIn(Dist.CLIENT)
public class AshesWitherBossRenderer extends MobRenderer<AshesWitherBoss, AshesWitherModel> {
    private static final ResourceLocation TEXTURE = AshesModLoader.res("textures/entity/ashes_wither/ashes_wither.png");

    public AshesWitherBossRenderer(EntityRendererProvider.Context context) {
        // 1.0 is the shadow radius in blocks.
        super(context, new AshesWitherModel(context.m_174023_(ModResLayer.ASHES_WITHER_LAYER)), 1.0F);
        this.m_115326_(new AshesWitherArmorLayer(this, context.m_174027_()));
    }

    @Override
    public ResourceLocation m_5478_(AshesWitherBoss entity) {
        return TEXTURE;
    }
}
