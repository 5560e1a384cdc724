/*
 * Places held items on a GeckoLib mob's hand bones. getStackForBone maps the two hand bones to the
 * mob's hand stacks. renderStackForBone then rotates each stack, shifts shields further, and
 * passes the stack to the base layer to draw.
 */
package com.Lanlemex.ashes.client.render.layer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ShieldItem;

import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.renderer.GeoRenderer;
import software.bernie.geckolib.renderer.layer.BlockAndItemGeoLayer;

public class ItemDisplayLayer<T extends Mob & GeoAnimatable> extends BlockAndItemGeoLayer<T> {
    public ItemDisplayLayer(GeoRenderer<T> renderer) {
        super(renderer);
    }

    @Override
    protected void renderStackForBone(PoseStack poseStack, GeoBone geoBone, ItemStack stack, T animatable, MultiBufferSource source, float partialTick, int packedLight, int packedOverlay) {
        // The check compares object identity, so only the exact stack instances the mob holds
        // match. Any other stack is drawn without adjustment.
        if (stack == animatable.m_21205_()) {
            // Rotates the stack -90 degrees around Axis.f_252529_ before it is drawn at the bone.
            poseStack.m_252781_(Axis.f_252529_.m_252977_(-90.0F));
            if (stack.m_41720_() instanceof ShieldItem) {
                // Shields are moved 0.125 along y and -0.25 along z, applied after the rotation.
                poseStack.m_85837_(0.0D, (double) 0.125F, (double) -0.25F);
            }
        } else if (stack == animatable.m_21206_()) {
            poseStack.m_252781_(Axis.f_252529_.m_252977_(-90.0F));
            if (stack.m_41720_() instanceof ShieldItem) {
                poseStack.m_85837_(0.0D, (double) 0.125F, (double) -0.25F);
            } else {
                // For a non-shield item in this hand, translateBlockingShield is called on the
                // pose stack.
                this.translateBlockingShield(poseStack);
            }
        }
        // Every stack reaches the base method, whether or not it was adjusted above.
        super.renderStackForBone(poseStack, geoBone, stack, animatable, source, partialTick, packedLight, packedOverlay);
    }

    @Override
    protected ItemStack getStackForBone(GeoBone geoBone, T animatable) {
        return switch (geoBone.getName()) {
            // m_21526_ decides which stack goes to which bone. When it returns false, the hands
            // are swapped, so the main-hand bone shows m_21206_.
            case "heldItemMainHand" -> animatable.m_21526_() ? animatable.m_21205_() : animatable.m_21206_();
            case "heldItemOffhand" -> animatable.m_21526_() ? animatable.m_21206_() : animatable.m_21205_();
            // Any other bone gets null, meaning no item is attached to it.
            default -> null;
        };
    }

    public void translateBlockingShield(PoseStack matrixStack) {
    }
}
