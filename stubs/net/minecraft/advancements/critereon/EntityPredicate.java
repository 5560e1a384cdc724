// Stand-in for Minecraft: only what the mod calls, with plain bodies.
package net.minecraft.advancements.critereon;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;

public class EntityPredicate {
    public static final EntityPredicate f_36550_ = new EntityPredicate(new JsonObject(), EntityTypePredicate.f_37636_);
    private final JsonObject json;
    private final EntityTypePredicate type;

    private EntityPredicate(JsonObject json, EntityTypePredicate type) {
        this.json = json;
        this.type = type;
    }

    /** Read from JSON: only "type" (an entity type id, or "#" and a tag id), the one key the mod's data gives. */
    public static EntityPredicate m_36614_(JsonElement json) {
        if (json == null || json.isJsonNull() || json.getAsJsonObject().size() == 0) return f_36550_;
        JsonObject object = json.getAsJsonObject();
        EntityTypePredicate type = object.has("type") ? EntityTypePredicate.read(object.get("type").getAsString()) : EntityTypePredicate.f_37636_;
        return new EntityPredicate(object.deepCopy(), type);
    }

    /** Only the entity's type is looked at. */
    public boolean m_36611_(ServerPlayer player, Entity entity) {
        return this == f_36550_ || entity != null && this.type.m_7484_(entity.m_6095_());
    }

    public JsonElement m_36606_() {
        return this == f_36550_ ? JsonNull.INSTANCE : json.deepCopy();
    }

    // The player-context form a trigger writes: one entity_properties condition on "this".
    static JsonElement wrapJson(EntityPredicate predicate) {
        if (predicate == f_36550_) return JsonNull.INSTANCE;
        JsonObject condition = new JsonObject();
        condition.addProperty("condition", "minecraft:entity_properties");
        condition.addProperty("entity", "this");
        condition.add("predicate", predicate.m_36606_());
        JsonArray array = new JsonArray();
        array.add(condition);
        return array;
    }

    // A trigger's entity condition as the data writes it: the predicate itself, or entity_properties conditions on "this".
    static boolean matchesJson(JsonElement json, ServerPlayer player, Entity entity) {
        if (json == null || !json.isJsonArray()) return m_36614_(json).m_36611_(player, entity);
        for (JsonElement condition : json.getAsJsonArray()) {
            if (!m_36614_(condition.getAsJsonObject().get("predicate")).m_36611_(player, entity)) return false;
        }
        return true;
    }

    public static class Builder {
        private EntityTypePredicate type = EntityTypePredicate.f_37636_;

        public static Builder m_36633_() {
            return new Builder();
        }

        public Builder m_36636_(EntityType<?> type) {
            return m_36646_(EntityTypePredicate.m_37647_(type));
        }

        public Builder m_204077_(TagKey<EntityType<?>> tag) {
            return m_36646_(EntityTypePredicate.m_204081_(tag));
        }

        public Builder m_36646_(EntityTypePredicate type) {
            this.type = type;
            return this;
        }

        public EntityPredicate m_36662_() {
            JsonObject json = new JsonObject();
            if (type.type != null) json.addProperty("type", type.type);
            return new EntityPredicate(json, type);
        }
    }
}
