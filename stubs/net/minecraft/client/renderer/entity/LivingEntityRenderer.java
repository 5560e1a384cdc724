// Stand-in for Minecraft: only what the mod calls, with plain bodies.
package net.minecraft.client.renderer.entity;

import com.google.common.collect.Lists;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import java.util.List;
import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.util.Mth;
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

    /** The game's steps: the model's pose (limbs swung by the walk animation), its body in the render type of the texture, then each layer; nothing is drawn. */
    public void m_7392_(T entity, float entityYaw, float partialTicks, PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
        poseStack.m_85836_();
        this.f_115290_.f_102609_ = entity.m_20159_();
        this.f_115290_.f_102610_ = entity.m_6162_();
        float bodyRot = Mth.m_14189_(partialTicks, entity.f_20884_, entity.f_20883_);
        float netHeadYaw = Mth.m_14189_(partialTicks, entity.f_20886_, entity.f_20885_) - bodyRot;
        float headPitch = Mth.m_14179_(partialTicks, entity.f_19860_, entity.m_146909_());
        float ageInTicks = this.m_6930_(entity, partialTicks);
        poseStack.m_85841_(-1.0F, -1.0F, 1.0F);
        // Unlike the game, the pose is not first turned by the body's yaw (setupRotations), so the
        // model faces the same way whatever the entity's facing.
        this.m_7546_(entity, poseStack, partialTicks);
        poseStack.m_252880_(0.0F, -1.501F, 0.0F);
        float limbSwing = entity.f_267362_.m_267590_(partialTicks);
        float limbSwingAmount = Math.min(entity.f_267362_.m_267711_(partialTicks), 1.0F);
        this.f_115290_.m_6839_(entity, limbSwing, limbSwingAmount, partialTicks);
        this.f_115290_.m_6973_(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch);
        // The game may still draw an invisible body see-through for a viewer able to see it; here
        // the body is just skipped.
        if (!entity.m_20145_()) {
            VertexConsumer consumer = buffer.m_6299_(this.f_115290_.m_103119_(this.m_5478_(entity)));
            this.f_115290_.m_7695_(poseStack, consumer, packedLight, m_115338_(entity, this.m_6931_(entity, partialTicks)), 1.0F, 1.0F, 1.0F, 1.0F);
        }
        if (!entity.m_5833_()) {
            for (RenderLayer<T, M> layer : this.f_115291_)
                layer.m_6494_(poseStack, buffer, packedLight, entity, limbSwing, limbSwingAmount, partialTicks, ageInTicks, netHeadYaw, headPitch);
        }
        poseStack.m_85849_();
        super.m_7392_(entity, entityYaw, partialTicks, poseStack, buffer, packedLight);
    }

    /** The overlay: the white flash's share, and red while hurt or dying. */
    public static int m_115338_(LivingEntity entity, float whiteOverlayProgress) {
        return OverlayTexture.m_118090_(whiteOverlayProgress, entity.f_20916_ > 0 || entity.f_20919_ > 0);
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
