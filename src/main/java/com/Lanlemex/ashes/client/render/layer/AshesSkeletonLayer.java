/*
 * Adds a glowing texture layer to skeleton-type mobs that use AshesSkeletonModel. It extends
 * EyesLayer and supplies the render type that EyesLayer draws with.
 */
package com.Lanlemex.ashes.client.render.layer;

import com.Lanlemex.ashes.AshesModLoader;
import com.Lanlemex.ashes.client.model.entity.AshesSkeletonModel;

import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.layers.EyesLayer;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.monster.RangedAttackMob;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class AshesSkeletonLayer<T extends Mob & RangedAttackMob, M extends AshesSkeletonModel<T>>
        extends EyesLayer<T, M> {
    /**
     * The render type is built once when the class loads and is shared by every instance, since
     * the texture path never changes.
     */
    private static final RenderType GLOW_EYES = RenderType.m_110488_(
            AshesModLoader.res("textures/entity/ashes_skeleton/ashes_skeleton_layer.png"));

    public AshesSkeletonLayer(RenderLayerParent<T, M> renderer) {
        super(renderer);
    }

    /**
     * EyesLayer calls this method to choose the render type, so the same texture is returned for
     * every mob.
     */
    public RenderType m_5708_() {
        return GLOW_EYES;
    }
}
