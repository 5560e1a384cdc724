// Stand-in for Minecraft: only what the mod calls, with plain bodies.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;
import java.util.Map;
import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.renderer.ItemInHandRenderer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.server.packs.resources.ResourceManagerReloadListener;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;

/** The client's entity renderers, built on each resource load; it renders an entity with its type's renderer. */
public class EntityRenderDispatcher implements ResourceManagerReloadListener {
    private final EntityModelSet entityModels;
    private final ItemInHandRenderer itemInHandRenderer = new ItemInHandRenderer();
    private Map<EntityType<?>, EntityRenderer<?>> renderers = Map.of();

    public EntityRenderDispatcher(EntityModelSet entityModels) {
        this.entityModels = entityModels;
    }

    @SuppressWarnings("unchecked")
    public <T extends Entity> EntityRenderer<? super T> m_114382_(T entity) {
        return (EntityRenderer<? super T>) this.renderers.get(entity.m_6095_());
    }

    /**
     * Only translates and calls the renderer here; Minecraft also applies the renderer's offset
     * and draws shadows, fire and hitboxes.
     */
    public <E extends Entity> void m_114384_(E entity, double x, double y, double z, float rotationYaw, float partialTicks, PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
        poseStack.m_85836_();
        poseStack.m_85837_(x, y, z);
        this.m_114382_(entity).m_7392_(entity, rotationYaw, partialTicks, poseStack, buffer, packedLight);
        poseStack.m_85849_();
    }

    public ItemInHandRenderer m_234586_() {
        return this.itemInHandRenderer;
    }

    @Override
    public void m_6213_(ResourceManager resourceManager) {
        // The model manager is null in this stub's context.
        this.renderers = EntityRenderers.m_174049_(new EntityRendererProvider.Context(this.entityModels, null, this.itemInHandRenderer));
    }
}
