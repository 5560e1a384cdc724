/*
 * Advancement criterion matched on a recipe-type string. trigger passes the type of the smithing
 * step just done, and an instance matches when its stored recipe_type is equal to it, case
 * included. The type is read from and written to JSON under recipe_type.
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

public class SmithingTrigger extends SimpleCriterionTrigger<SmithingTrigger.TriggerInstance> {

    private static final ResourceLocation ID = AshesModLoader.res("smithing");

    @Override
    public ResourceLocation m_7295_() {
        return ID;
    }

    @Override
    protected TriggerInstance m_7214_(JsonObject json, ContextAwarePredicate playerPredicate, DeserializationContext context) {

        // The key is required: Gson returns null when it is missing, and getAsString then throws.
        String recipeType = json.get("recipe_type").getAsString();

        return new TriggerInstance(playerPredicate, recipeType);
    }

    public void trigger(ServerPlayer playerMP, String recipeType) {
        this.m_66234_(playerMP, instance -> instance.matches(recipeType));
    }

    public static class TriggerInstance extends AbstractCriterionTriggerInstance {
        private final String recipeType;

        public TriggerInstance(ContextAwarePredicate playerPredicate, String recipeType) {
            super(ID, playerPredicate);
            this.recipeType = recipeType;
        }

        public boolean matches(String recipeType) {
            // Case-sensitive: "Upgrade" does not match "upgrade", and a null argument yields
            // false.
            return this.recipeType.equals(recipeType);
        }

        @Override
        public JsonObject m_7683_(SerializationContext context) {
            JsonObject json = super.m_7683_(context);
            json.addProperty("recipe_type", recipeType);
            return json;
        }
    }
}
