// Stand-in for Minecraft: only what the mod calls, with plain bodies.
package net.minecraft.client.renderer.entity;

import com.google.common.collect.Lists;
import com.mojang.blaze3d.vertex.PoseStack;
import java.util.List;
import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.world.entity.LivingEntity;

public abstract class LivingEntityRenderer<T extends LivingEntity, M extends EntityModel<T>> extends EntityRenderer<T> implements RenderLayerParent<T, M> {
    protected M f_115290_;
    protected final List<RenderLayer<T, M>> f_115291_ = Lists.newArrayList();

    public LivingEntityRenderer(EntityRendererProvider.Context context, M model, float shadowRadius) {
        super(context);
        this.f_115290_ = model;
        this.f_114477_ = shadowRadius;
    }

    public final boolean m_115326_(RenderLayer<T, M> layer) {
        return this.f_115291_.add(layer);
    }

    public M m_7200_() {
        return this.f_115290_;
    }

    public void m_7392_(T entity, float entityYaw, float partialTicks, PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
    }

    protected float m_6930_(T livingBase, float partialTick) {
        return (float) livingBase.f_19797_ + partialTick;
    }

    protected float m_6441_(T livingEntity) {
        return 90.0F;
    }

    protected float m_6931_(T livingEntity, float partialTicks) {
        return 0.0F;
    }

    protected void m_7546_(T livingEntity, PoseStack poseStack, float partialTickTime) {
    }
}
