// Stand-in for Minecraft: only what the mod calls, with plain bodies.
package net.minecraft.advancements.critereon;

import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.EntityType;

public class EntityTypePredicate {
    public static final EntityTypePredicate f_37636_ = new EntityTypePredicate();

    public static EntityTypePredicate m_37647_(EntityType<?> type) {
        return new EntityTypePredicate();
    }

    public static EntityTypePredicate m_204081_(TagKey<EntityType<?>> tag) {
        return new EntityTypePredicate();
    }
}
