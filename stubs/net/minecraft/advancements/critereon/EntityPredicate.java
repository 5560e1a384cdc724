// Stand-in for Minecraft: only what the mod calls, with plain bodies.
package net.minecraft.advancements.critereon;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;

public class EntityPredicate {
    public static final EntityPredicate f_36550_ = new EntityPredicate();

    public static EntityPredicate m_36614_(JsonElement json) {
        return f_36550_;
    }

    public boolean m_36611_(ServerPlayer player, Entity entity) {
        return this == f_36550_;
    }

    public JsonElement m_36606_() {
        return JsonNull.INSTANCE;
    }

    public static class Builder {
        public static Builder m_36633_() {
            return new Builder();
        }

        public Builder m_36636_(EntityType<?> type) {
            return this;
        }

        public Builder m_204077_(TagKey<EntityType<?>> tag) {
            return this;
        }

        public Builder m_36646_(EntityTypePredicate type) {
            return this;
        }

        public EntityPredicate m_36662_() {
            return new EntityPredicate();
        }
    }
}
