// Stand-in for Minecraft: only what the mod calls, with plain bodies.
package net.minecraft.world.entity.ai.attributes;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.common.ForgeHooks;

public class DefaultAttributes {
    /** The suppliers given by EntityAttributeCreationEvent; a type without one gets no attributes. */
    public static AttributeSupplier m_22297_(EntityType<? extends LivingEntity> p_22298_) {
        AttributeSupplier supplier = ForgeHooks.getAttributesView().get(p_22298_);
        return supplier != null ? supplier : AttributeSupplier.m_22244_().m_22265_();
    }
}
