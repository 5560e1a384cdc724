/*
 * Defines an advancement criterion that is met when a smithing action reports a recipe type string
 * equal to the one in the criterion. m_7214_ reads the required "recipe_type" field into a
 * TriggerInstance, and m_7683_ writes that field back. Server code calls trigger with the player
 * and the type string, and each listening instance tests it with case-sensitive equality.
 */
package com.Lanlemex.ashes.advancements;

import com.Lanlemex.ashes.AshesModLoader;
import com.google.gson.JsonObject;

import net.minecraft.advancements.critereon.AbstractCriterionTriggerInstance;
import net.minecraft.advancements.critereon.ContextAwarePredicate;
import net.minecraft.advancements.critereon.DeserializationContext;
import net.minecraft.advancements.critereon.SerializationContext;
import net.minecraft.advancements.critereon.SimpleCriterionTrigger;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;

public class SmithingTrigger extends SimpleCriterionTrigger<SmithingTrigger.TriggerInstance> {
    private static final ResourceLocation ID = AshesModLoader.res("smithing");

    @Override
    public ResourceLocation m_7295_() {
        return ID;
    }

    @Override
    protected TriggerInstance m_7214_(JsonObject json, ContextAwarePredicate playerPredicate, DeserializationContext context) {
        // Gson returns null for a missing member, so a criterion without "recipe_type" throws a
        // NullPointerException here.
        var recipeType = json.get("recipe_type").getAsString();

        return new SmithingTrigger.TriggerInstance(playerPredicate, recipeType);
    }

    public void trigger(ServerPlayer player, String recipeType) {
        this.m_66234_(player, instance -> instance.matches(recipeType));
    }

    public static class TriggerInstance extends AbstractCriterionTriggerInstance {
        private final String recipeType;

        public TriggerInstance(ContextAwarePredicate playerPredicate, String recipeType) {
            super(SmithingTrigger.ID, playerPredicate);
            this.recipeType = recipeType;
        }

        public boolean matches(String type) {
            // The stored string is the receiver, so a null type simply fails the match; a null
            // stored type would throw instead.
            return this.recipeType.equals(type);
        }

        @Override
        public JsonObject m_7683_(SerializationContext context) {
            JsonObject json = super.m_7683_(context);
            // Writing the same key that m_7214_ reads lets the criterion be read back unchanged.
            json.addProperty("recipe_type", this.recipeType);
            return json;
        }
    }
}
