/*
 * Client-side renderer for AshesWolf. It builds one AshesWolfModel from both the adult and baby
 * model parts and adds a collar layer and an AshesWolfLayer. It tints the model while a wet wolf
 * is drawn and picks the base texture from the tamed, angry and baby state.
 */
package com.Lanlemex.ashes.client.render.entity;

import com.Lanlemex.ashes.AshesModLoader;
import com.Lanlemex.ashes.client.ModResLayer;
import com.Lanlemex.ashes.client.api.render.RenderUtil;
import com.Lanlemex.ashes.client.model.entity.AshesWolfModel;
import com.Lanlemex.ashes.client.render.layer.AshesWolfCollarLayer;
import com.Lanlemex.ashes.client.render.layer.AshesWolfLayer;
import com.Lanlemex.ashes.server.commons.entity.mob.AshesWolf;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class AshesWolfRenderer extends MobRenderer<AshesWolf, AshesWolfModel<AshesWolf>> implements RenderUtil {
    private static final ResourceLocation WOLF_LOCATION = AshesModLoader.res("textures/entity/ashes_wolf/ashes_wolf.png");
    /**
     * Same file as WOLF_LOCATION, so taming alone does not change an adult's texture.
     */
    private static final ResourceLocation WOLF_TAME_LOCATION = AshesModLoader.res("textures/entity/ashes_wolf/ashes_wolf.png");
    private static final ResourceLocation WOLF_ANGRY_LOCATION = AshesModLoader.res("textures/entity/ashes_wolf/ashes_wolf_angry.png");
    private static final ResourceLocation BABY_WOLF_LOCATION = AshesModLoader.res("textures/entity/ashes_wolf/ashes_wolf_baby.png");
    /**
     * Same file as BABY_WOLF_LOCATION, so tamed and untamed calm pups look the same.
     */
    private static final ResourceLocation BABY_WOLF_TAME_LOCATION = AshesModLoader.res("textures/entity/ashes_wolf/ashes_wolf_baby.png");
    private static final ResourceLocation BABY_WOLF_ANGRY_LOCATION = AshesModLoader.res("textures/entity/ashes_wolf/ashes_wolf_angry_baby.png");

    public AshesWolfRenderer(EntityRendererProvider.Context ctx) {
        // The model receives both the adult and baby parts, so one model instance serves wolves of
        // either age.
        super(ctx,new AshesWolfModel<>(ctx.m_174023_(ModResLayer.ASHES_WOLF_LAYER),ctx.m_174023_(ModResLayer.BABY_ASHES_WOLF_LAYER)), 0.7F);
        this.m_115326_(new AshesWolfCollarLayer(this));
        this.m_115326_(new AshesWolfLayer(this));
    }

    /**
     * 获取小狼的摇尾幅度。
     *
     * @param pLivingBase   要渲染的实体
     * @param pPartialTicks 部分刻
     * @return 摇尾幅度
     */
    @Override
    protected float m_6930_(AshesWolf pLivingBase, float pPartialTicks) {
        // Returns the angle that the entity stores through getTailAngle instead of the inherited
        // value.
        return pLivingBase.getTailAngle();
    }

    @Override
    public void m_7392_(AshesWolf pEntity, float pEntityYaw, float pPartialTicks, PoseStack pPoseStack, MultiBufferSource pBuffer, int pPackedLight) {
        // The wet shade is written to the model's three colour factors before drawing; a shade of
        // 0.7 scales each one to 0.7.
        if (pEntity.isWet()) {
            float f = pEntity.getWetShade(pPartialTicks);
            this.f_115290_.m_102419_(f, f, f);
        }

        super.m_7392_(pEntity, pEntityYaw, pPartialTicks, pPoseStack, pBuffer, pPackedLight);
        // The colours are reset to 1 because this single model draws every wolf, so a dry wolf
        // drawn next would otherwise keep the tint.
        if (pEntity.isWet()) {
            this.f_115290_.m_102419_(1.0F, 1.0F, 1.0F);
        }

    }

    @Override
    public ResourceLocation m_5478_(AshesWolf pEntity) {
        // The tamed check comes first, so a tamed wolf never receives an angry texture.
        if (pEntity.m_21824_()) {
            return pEntity.m_6162_() ? BABY_WOLF_TAME_LOCATION : WOLF_TAME_LOCATION;
        } else {
            // Untamed wolves pick the angry or the calm pair, and the RenderUtil helper receives
            // the adult texture first and the baby texture second.
            return pEntity.m_21660_() ? getTextureLocationWithAgeableState(pEntity,WOLF_ANGRY_LOCATION,BABY_WOLF_ANGRY_LOCATION) : getTextureLocationWithAgeableState(pEntity,WOLF_LOCATION,BABY_WOLF_LOCATION);
        }
    }
}
