// Stand-in for Minecraft: only what the mod calls, with plain bodies.
package net.minecraft.advancements.critereon;

import com.google.gson.JsonObject;

public class DamageSourcePredicate {
    public static class Builder {
        private final JsonObject json = new JsonObject();

        public static Builder m_25471_() {
            return new Builder();
        }

        public Builder m_25472_(EntityPredicate.Builder directEntity) {
            json.add("direct_entity", directEntity.m_36662_().m_36606_());
            return this;
        }

        JsonObject toJson() {
            return json.deepCopy();
        }
    }
}
