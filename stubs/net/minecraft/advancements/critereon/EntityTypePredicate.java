// Stand-in for Minecraft: only what the mod calls, with plain bodies.
package net.minecraft.advancements.critereon;

import com.google.gson.JsonSyntaxException;
import java.util.function.Predicate;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.EntityType;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * An unknown type id throws with just that id in its message, where Minecraft's message also lists
 * the valid types.
 */
public class EntityTypePredicate {
    public static final EntityTypePredicate f_37636_ = new EntityTypePredicate(null, t -> true);
    // The type id, or "#" and the tag id; null matches any type.
    final String type;
    private final Predicate<EntityType<?>> test;

    private EntityTypePredicate(String type, Predicate<EntityType<?>> test) {
        this.type = type;
        this.test = test;
    }

    public static EntityTypePredicate m_37647_(EntityType<?> type) {
        return new EntityTypePredicate(ForgeRegistries.ENTITY_TYPES.getKey(type).toString(), t -> t == type);
    }

    public static EntityTypePredicate m_204081_(TagKey<EntityType<?>> tag) {
        return new EntityTypePredicate("#" + tag.f_203868_(), t -> t.m_204039_(tag));
    }

    static EntityTypePredicate read(String type) {
        if (type.startsWith("#")) return m_204081_(TagKey.m_203882_(Registries.f_256939_, new ResourceLocation(type.substring(1))));
        EntityType<?> entityType = ForgeRegistries.ENTITY_TYPES.getValue(new ResourceLocation(type));
        if (entityType == null) throw new JsonSyntaxException("Unknown entity type '" + type + "'");
        return m_37647_(entityType);
    }

    public boolean m_7484_(EntityType<?> p_37642_) {
        return this.test.test(p_37642_);
    }
}
