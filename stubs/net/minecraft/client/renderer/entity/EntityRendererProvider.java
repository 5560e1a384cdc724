// Stand-in for Minecraft: only what the mod calls, with plain bodies.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.ItemInHandRenderer;
import net.minecraft.client.renderer.block.BlockRenderDispatcher;
import net.minecraft.client.resources.model.ModelManager;
import net.minecraft.world.entity.Entity;

@FunctionalInterface
public interface EntityRendererProvider<T extends Entity> {
    EntityRenderer<T> m_174009_(EntityRendererProvider.Context context);

    public static class Context {
        private final EntityModelSet modelSet;
        private final ModelManager modelManager;
        private final ItemInHandRenderer itemInHandRenderer;
        /**
         * A fresh, empty dispatcher per context here; Minecraft passes in the client's shared one.
         */
        private final BlockRenderDispatcher blockRenderDispatcher = new BlockRenderDispatcher();

        public Context(EntityModelSet modelSet, ModelManager modelManager, ItemInHandRenderer itemInHandRenderer) {
            this.modelSet = modelSet;
            this.modelManager = modelManager;
            this.itemInHandRenderer = itemInHandRenderer;
        }

        public ModelManager m_266367_() {
            return this.modelManager;
        }

        public ItemInHandRenderer m_234598_() {
            return this.itemInHandRenderer;
        }

        public BlockRenderDispatcher m_234597_() {
            return this.blockRenderDispatcher;
        }

        public EntityModelSet m_174027_() {
            return this.modelSet;
        }

        public ModelPart m_174023_(ModelLayerLocation location) {
            return this.modelSet.m_171103_(location);
        }
    }
}
