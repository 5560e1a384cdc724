/*
 * Reuses AshesGlowBallRender unchanged, so the large glow ball draws exactly like its parent.
 */
package com.Lanlemex.ashes.client.render.entity;

import net.minecraft.client.renderer.entity.EntityRendererProvider;

public class LargeAshesGlowBallRenderer extends AshesGlowBallRender {
    public LargeAshesGlowBallRenderer(EntityRendererProvider.Context ctext) {
        super(ctext);
    }

}
