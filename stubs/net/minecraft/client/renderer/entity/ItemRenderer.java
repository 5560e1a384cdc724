// Stand-in for Minecraft: only what the mod calls, with plain bodies.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.VertexConsumer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.block.model.ItemOverrides;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.client.model.data.ModelData;

public class ItemRenderer {
    /** The stand-in loads no item models: each item has this plain one, whose particle icon spans its texture. */
    private static final BakedModel ITEM_MODEL = new BakedModel() {
        private final ItemOverrides overrides = new ItemOverrides();
        private final TextureAtlasSprite icon = new TextureAtlasSprite(0.0F, 1.0F, 0.0F, 1.0F) {};

        public ItemOverrides m_7343_() {
            return this.overrides;
        }

        public TextureAtlasSprite getParticleIcon(ModelData data) {
            return this.icon;
        }
    };

    public BakedModel m_174264_(ItemStack stack, Level level, LivingEntity entity, int seed) {
        return ITEM_MODEL;
    }

    public static VertexConsumer m_115222_(MultiBufferSource buffer, RenderType renderType, boolean noEntity, boolean withGlint) {
        return buffer.m_6299_(renderType);
    }
}
