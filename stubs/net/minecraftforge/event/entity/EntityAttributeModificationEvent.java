// Stand-in for Forge: only what the mod calls, with plain bodies.
package net.minecraftforge.event.entity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraftforge.eventbus.api.Event;

public class EntityAttributeModificationEvent extends Event {
    private final Map<EntityType<? extends LivingEntity>, AttributeSupplier.Builder> entityAttributes;

    public EntityAttributeModificationEvent(Map<EntityType<? extends LivingEntity>, AttributeSupplier.Builder> mapIn) { entityAttributes = mapIn; }

    public void add(EntityType<? extends LivingEntity> entityType, Attribute attribute) {
        // A type missing from the map throws NullPointerException here, unlike Forge, which first
        // makes an empty builder for it.
        entityAttributes.get(entityType).m_22266_(attribute);
    }

    /** Whether the type's attributes already hold the attribute. */
    public boolean has(EntityType<? extends LivingEntity> entityType, Attribute attribute) {
        return entityAttributes.get(entityType).m_22265_().m_22250_(attribute) != null;
    }

    public List<EntityType<? extends LivingEntity>> getTypes() { return new ArrayList<>(entityAttributes.keySet()); }
}
