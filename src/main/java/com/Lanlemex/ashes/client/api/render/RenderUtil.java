/*
 * A default method lets any renderer implementing this interface pick a texture: the baby one when
 * the entity's m_6162_() is true, otherwise the adult one.
 */
package com.Lanlemex.ashes.client.api.render;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.AgeableMob;

public interface RenderUtil {
    default ResourceLocation getTextureLocationWithAgeableState(AgeableMob pEntity, ResourceLocation adult, ResourceLocation baby){
        if (pEntity.m_6162_()){
            return baby;
        }else {
            return adult;
        }
    }
}
