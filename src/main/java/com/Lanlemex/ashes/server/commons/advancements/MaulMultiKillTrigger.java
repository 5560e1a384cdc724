/*
 * Advancement criterion keyed on a kill count. trigger passes the count the player reached, and an
 * instance matches when that count is at least its own threshold. The threshold is read from and
 * written back to the JSON property count.
 */
package com.Lanlemex.ashes.server.commons.advancements;

import com.Lanlemex.ashes.AshesModLoader;
import com.google.gson.JsonObject;

import net.minecraft.advancements.critereon.AbstractCriterionTriggerInstance;
import net.minecraft.advancements.critereon.ContextAwarePredicate;
import net.minecraft.advancements.critereon.DeserializationContext;
import net.minecraft.advancements.critereon.SerializationContext;
import net.minecraft.advancements.critereon.SimpleCriterionTrigger;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;

public class MaulMultiKillTrigger extends SimpleCriterionTrigger<MaulMultiKillTrigger.TriggerInstance> {

    private static final ResourceLocation ID = AshesModLoader.prefix("maul_multi_kill");

    @Override
    public ResourceLocation m_7295_() {
        return ID;
    }

    @Override
    protected TriggerInstance m_7214_(JsonObject json, ContextAwarePredicate predicate, DeserializationContext context) {
        // The count key is required: Gson returns null for a missing key, so getAsInt then throws.
        int count = json.get("count").getAsInt();
        return new TriggerInstance(predicate, count);
    }

    public void trigger(ServerPlayer player, int count) {
        this.m_66234_(player, instance -> instance.matches(count));
    }

    public static class TriggerInstance extends AbstractCriterionTriggerInstance {

        private final int count;

        public TriggerInstance(ContextAwarePredicate predicate, int count) {
            super(MaulMultiKillTrigger.ID, predicate);
            this.count = count;
        }

        public boolean matches(int count) {
            // Example: a threshold of 3 matches counts 3, 4 and 5 but not 2.
            return this.count <= count;
        }

        /**
         * Example: multiKill(3) builds an instance that passes once trigger reports 3 or more.
         */
        public static TriggerInstance multiKill(int count) {
            return new TriggerInstance(ContextAwarePredicate.f_285567_, count);
        }

        @Override
        public JsonObject m_7683_(SerializationContext context) {
            JsonObject json = super.m_7683_(context);
            json.addProperty("count", count);
            return json;
        }
    }
}
