// Stand-in for Minecraft: only what the mod calls, with plain bodies.
package net.minecraft.advancements.critereon;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;

public class DamageSourcePredicate {
    // A killing_blow condition as the data writes it; only its direct_entity is read, the one key the mod's data gives.
    static boolean matchesJson(JsonElement json, ServerPlayer player, DamageSource source) {
        return json == null || EntityPredicate.m_36614_(json.getAsJsonObject().get("direct_entity")).m_36611_(player, source.m_7640_());
    }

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
